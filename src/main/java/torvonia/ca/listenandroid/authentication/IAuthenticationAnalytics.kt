/*
 * Declares setters and a clearer for analytics identity fields, plus suspending sign-in and
 * sign-out events.
 */
package torvonia.ca.listenandroid.authentication

interface IAuthenticationAnalytics {

    fun setLoginRadiusId(loginRadiusId: String)

    fun setCbcPlusId(cbcPlusId: String)

    fun setUserTier(userTier: String)

    fun clearAuthenticationIds()

    suspend fun onSignedIn()

    suspend fun onSignedOut()
}
