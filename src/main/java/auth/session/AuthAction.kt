package auth.session

/**
 * Which account page the auth launcher opens.
 */
enum class AuthAction {
    SignIn,
    SignUp,
    DeleteAccount
}
