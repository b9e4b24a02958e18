package auth.session

/**
 * The tier may be null (its lookup does not force a sign-out); the other fields are always set,
 * so a session always holds a token.
 */
data class AuthSessionData(
    val userData: UserData,
    val userTier: String?,
    val cbcPlusId: String,
    val token: String,
)
