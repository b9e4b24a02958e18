package auth

import app.auth.AuthConfig
import app.auth.LoginRadiusRepository
import app.auth2.AuthRepository
import app.server.TargetServer
import auth.session.AppClient
import auth.session.CbcAuthConfig
import auth.session.SignedIn
import compat.CompatHolder

class ListenAuthManager(val settings: CbcAuthConfig) {
    val authManager: AuthRepository

    init {
        val appClient = AppClient.LISTEN_ANDROID
        val userAgent = "kmp-auth - CBCListen/Android/$settings.appVersion"
        val targetServer = TargetServer()
        val authConfig = AuthConfig()
        // The same TargetServer instance is given to both this repository and AuthRepository
        // below.
        val loginRadius = LoginRadiusRepository().apply {
            this.targetServer = targetServer
            this.authConfig = authConfig
            tag = LoginRadiusRepository::class.simpleName
            client = CompatHolder(userAgent)
        }
        authManager = AuthRepository(
            settings.storage,
            loginRadius,
            targetServer,
            settings.visitorIdProvider
        )
    }

    /**
     * Reads only the current state value, so this is null whenever the state is anything other
     * than SignedIn at the moment of the call.
     */
    fun accessToken(): String? =
        (authManager.authState.value as? SignedIn)?.data?.token

    /**
     * Null unless signed in, like accessToken().
     */
    fun subject(): String? =
        (authManager.authState.value as? SignedIn)?.data?.userData?.loginRadiusUid
}
