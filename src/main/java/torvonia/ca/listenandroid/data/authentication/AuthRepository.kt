/*
 * Wraps each AuthApi call in a suspend function that runs on the IO dispatcher and turns the
 * AuthApiResult into a plain value. A successful result's response is cast to the type that
 * endpoint returns, and the needed fields are read from it. A failed call gives null or false,
 * except in refreshToken. refreshToken returns null for an invalid token but hands back the token
 * it was given on any other error. User data is built only when every required field is present.
 */
package torvonia.ca.listenandroid.data.authentication

import torvonia.ca.listenandroid.authentication.IAuthRepository
import torvonia.ca.listenandroid.authentication.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository(private val authApi: AuthApi) : IAuthRepository {
    override suspend fun fetchCbcPlusId(loginRadiusUid: String): String? {
        return withContext(Dispatchers.IO) {
            val authApiResult = authApi.fetchCbcPlusId(loginRadiusUid)
            when(authApiResult) {
                is AuthApiResult.Success -> {
                    // The cast assumes AuthApi pairs each call with its own response type, so a
                    // Success here always carries an AuthUserPlusId.
                    val apiResponse: AuthApiResponses.AuthUserPlusId =
                        (authApiResult.response as AuthApiResponses.AuthUserPlusId)

                    apiResponse.getCbcPlusId()
                }
                else -> null
            }
        }
    }

    override suspend fun fetchUserData(token: String) : UserData? {
        return withContext(Dispatchers.IO) {
            val authApiResult = authApi.fetchUserData(token)
            val apiResponse: AuthApiResponses.AuthUserDataResponse? =
                when (authApiResult) {
                    is AuthApiResult.Success -> {
                        authApiResult.response as AuthApiResponses.AuthUserDataResponse
                    }

                    else -> null
                }

            // return@let null leaves only the lambda, so a missing uid, first name, last name or
            // email value makes the whole result null rather than a partial UserData.
            apiResponse?.let { userApiResponse ->
                val uid = userApiResponse.Uid ?: return@let null
                val firstName = userApiResponse.FirstName ?: return@let null
                val lastName = userApiResponse.LastName ?: return@let null
                val emailAddress = userApiResponse.getUserEmail()?.Value ?: return@let null
                // For example, "ada" and "lovelace" give "AL", while a blank last name gives "--".
                val initials = getInitials(firstName, lastName)

                UserData(uid, firstName, lastName, emailAddress, initials)
            }
        }
    }

    override suspend fun fetchUserTier(loginRadiusUid: String): String? {
        return withContext(Dispatchers.IO) {
            val authApiResult = authApi.fetchUserTier(loginRadiusUid)
            when (authApiResult) {
                is AuthApiResult.Success -> {
                    val apiResponse: AuthApiResponses.AuthUserTierResponse =
                        (authApiResult.response as AuthApiResponses.AuthUserTierResponse)

                    // The tier string is passed through unchanged, so it may be null if the
                    // response carried none.
                    apiResponse.tier
                }
                else -> null
            }
        }
    }

    /**
     * Only Success counts as invalidated, and InvalidToken and Error both give false.
     */
    override suspend fun invalidateToken(token: String): Boolean {
        return withContext(Dispatchers.IO) {
            when (authApi.invalidateToken(token)) {
                is AuthApiResult.Success -> true
                else -> false
            }
        }
    }

    override suspend fun refreshToken(token: String): String? {
        return withContext(Dispatchers.IO) {
            val authApiResult = authApi.refreshToken(token)

            // This when is an expression, so its three branches must cover every result the
            // compiler accepts for it.
            when (authApiResult) {
                is AuthApiResult.Success -> {
                    val apiResponse: AuthApiResponses.AuthRefreshTokenResponse =
                        (authApiResult.response as AuthApiResponses.AuthRefreshTokenResponse)

                    apiResponse.access_token
                }
                is AuthApiResult.InvalidToken -> null
                is AuthApiResult.Error -> {
                    // On error, keep returning the current token
                    token
                }
            }
        }
    }

    /**
     * Any result other than Success, including a network error, reports the token as not valid.
     */
    override suspend fun validateToken(token: String): Boolean {
        return withContext(Dispatchers.IO) {
            when (authApi.validateToken(token)) {
                is AuthApiResult.Success -> true
                else -> false
            }
        }
    }

    private fun getInitials(firstName: String, lastName: String): String {
        // Both names must be non-blank before indexing, because taking [0] of an empty string
        // would throw.
        if (!firstName.isBlank() && !lastName.isBlank()) return "${firstName[0].uppercaseChar()}${lastName[0].uppercaseChar()}"

        return "--"
    }
}
