/*
 * Declares suspending calls that validate, invalidate and refresh tokens, and that fetch user
 * data, the user tier and an id by loginRadiusUid.
 */
package torvonia.ca.listenandroid.authentication

interface IAuthRepository {

    suspend fun validateToken(token: String): Boolean

    suspend fun invalidateToken(token: String): Boolean

    suspend fun fetchCbcPlusId(loginRadiusUid: String): String?

    suspend fun fetchUserTier(loginRadiusUid: String): String?

    suspend fun fetchUserData(token: String): UserData?

    suspend fun refreshToken(token: String): String?
}
