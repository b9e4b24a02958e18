/*
 * Holds the fixed URLs that membership code uses for the identity service, tier lookup, token
 * refresh, id lookup and account web pages.
 */
package ule.android.cbc.ca.listenandroid.membership

object MembershipEndpoints {
    private val apiKey = "YOUR_LOGINRADIUS_API_KEY"
    private val baseLoginRadiusUrl = "https://api.loginradius.com/identity/v2/auth"
    /**
     * The three identity-service URLs carry apiKey as a query parameter and are built once, when
     * the object is first accessed.
     */
    val validateTokenUrl = "$baseLoginRadiusUrl/access_token/validate?apikey=$apiKey"
    val invalidateTokenUrl = "$baseLoginRadiusUrl/access_token/inValidate?apikey=$apiKey"
    val fetchUserDataUrl = "$baseLoginRadiusUrl/account?apikey=$apiKey"
    /**
     * Ends with an empty token parameter, so the token has to be appended to this string.
     */
    val fetchUserTierUrl = "https://www.broadcaster.example/membership/ott/profile?token="
    val refreshUserTokenUrl = "https://www.broadcaster.example/membership/refresh_token"
    val fetchCbcPlusIdUrl = "https://uie.data.broadcaster.example/v0/login"
    val signInUrl = "https://broadcaster.example/account/login?returnto=cbclisten://authenticate&referrer=cbclisten://authenticate&webview=true&mobile=true"
    val profileUrl = "https://broadcaster.example/account/profile"
    val deleteUrl = "https://help.broadcaster.example/hc/en-ca/articles/217732637-Can-I-delete-my-Account-"
}
