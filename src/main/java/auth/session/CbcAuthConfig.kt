package auth.session

import torvonia.ca.listenandroid.data.authentication.ListenVisitorIdProvider
import torvonia.ca.listenandroid.data.preferences.UserEncryptedStorage

/**
 * What the auth manager needs from the app: where the session is stored and who the visitor is.
 */
class CbcAuthConfig(
    val storage: UserEncryptedStorage,
    val visitorIdProvider: ListenVisitorIdProvider
)
