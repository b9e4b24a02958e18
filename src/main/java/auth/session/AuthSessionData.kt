package auth.session

/**
 * All four fields are non-null, so a session always holds a token.
 */
data class AuthSessionData(
    val userData: UserData,
    val userTier: String,
    val cbcPlusId: String,
    val token: String,
)
