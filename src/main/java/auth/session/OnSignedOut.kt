package auth.session

/**
 * The user signed out on purpose (not forced).
 */
data object OnSignedOut : AuthEvent()
