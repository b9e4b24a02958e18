package auth.session

/**
 * The client app the auth session is opened for.
 */
enum class AppClient(val clientId: String) {
    LISTEN_ANDROID("listen-android")
}
