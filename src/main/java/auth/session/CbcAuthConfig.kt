package auth.session

import torvonia.ca.listenandroid.data.authentication.ListenVisitorIdProvider
import torvonia.ca.listenandroid.data.preferences.UserEncryptedStorage

/**
 * What the auth manager needs from the app: where the session is stored, who the visitor is and
 * the app's version (for the sign-in client's user agent).
 */
class CbcAuthConfig(
    val storage: UserEncryptedStorage,
    val visitorIdProvider: ListenVisitorIdProvider,
    val appVersion: String
)
