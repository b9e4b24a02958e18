package auth

import app.auth.AuthConfig
import app.auth.AuthRepository as LoginRadiusRepository
import app.auth2.AuthRepository
import auth.session.AppClient
import auth.session.CbcAuthConfig
import auth.session.SignedIn
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import logging.Logger

class ListenAuthManager(val settings: CbcAuthConfig) {
    val authManager: AuthRepository

    init {
        val appClient = AppClient.LISTEN_ANDROID
        val userAgent = "kmp-auth - CBCListen/Android/${settings.appVersion}"
        val logger = Logger()
        val authConfig = AuthConfig()
        // The same Logger instance is given to both this repository and AuthRepository
        // below.
        val loginRadius = LoginRadiusRepository(
            logger,
            authConfig,
            LoginRadiusRepository::class.simpleName!!,
            HttpClient(OkHttp) {
                install(UserAgent) { agent = userAgent }
                install(ContentNegotiation) { json() }
            }
        )
        authManager = AuthRepository(
            settings.storage,
            loginRadius,
            logger,
            settings.visitorIdProvider
        )
    }

    /**
     * The signed-in user's account id (cbcPlusId), which its callers send as the user's id (user preferences,
     * likes, analytics). Reads only the current state value, so this is null whenever the state is
     * anything other than SignedIn at the moment of the call.
     */
    fun accessToken(): String? =
        (authManager.authState.value as? SignedIn)?.data?.cbcPlusId

    /**
     * Null unless signed in, like accessToken().
     */
    fun subject(): String? =
        (authManager.authState.value as? SignedIn)?.data?.userData?.loginRadiusUid
}
