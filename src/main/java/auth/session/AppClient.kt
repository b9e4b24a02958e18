package auth.session

/**
 * The client app the auth session is opened for.
 */
enum class AppClient {
    LISTEN_ANDROID
}
