/*
 * Holds the endpoint URLs for token validation, user data and membership lookups, and the web
 * pages opened in tabs.
 */
package torvonia.ca.listenandroid.authentication

object AuthEndpoints {

    // Login Radius
    private const val apiKey = "YOUR_LOGINRADIUS_API_KEY"
    private const val baseLoginRadiusUrl = "https://api.loginradius.com/identity/v2/auth"
    /**
     * These three share the base URL and pass the API key as an apikey query parameter.
     */
    const val VALIDATE_TOKEN = "$baseLoginRadiusUrl/access_token/validate?apikey=$apiKey"
    const val INVALIDATE_TOKEN = "$baseLoginRadiusUrl/access_token/inValidate?apikey=$apiKey"
    const val FETCH_USER_DATA = "$baseLoginRadiusUrl/account?apikey=$apiKey"

    // CBC Plus
    const val FETCH_CBC_PLUS_ID = "https://uie.data.broadcaster.example/v0/login"
    const val REFRESH_USER_TOKEN = "https://www.broadcaster.example/membership/refresh_token"
    const val FETCH_USER_TIER = "https://www.broadcaster.example/membership/ott/profile"

    const val PROFILE_URL = "https://broadcaster.example/account/profile"
    const val SIGNOUT_URL = "https://broadcaster.example/account/logout"
    const val DELETE_URL =
        "https://help.broadcaster.example/hc/en-ca/articles/217732637-Can-I-delete-my-Account-"
    /**
     * The returnto and referrer values use the cbclisten scheme that AuthCustomTabs.isAuthSignIn
     * checks for.
     */
    const val SIGNIN_URL =
        "https://broadcaster.example/account/login?returnto=cbclisten://authenticate&referrer=cbclisten://authenticate&webview=true&mobile=true&appname=listen-android-app"

    /**
     * PROFILE_URL has no '?', so it gains ?didomiConfig.notice.enable=false. SIGNIN_URL already
     * has a query, so the parameter is joined with & instead.
     */
    fun addCmpDisablerQuery(url: String): String {
        return if (url.contains("?")) {
            "$url&didomiConfig.notice.enable=false"
        } else {
            "$url?didomiConfig.notice.enable=false"
        }
    }
}
