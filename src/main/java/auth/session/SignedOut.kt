package auth.session

/**
 * No account is signed in.
 */
data object SignedOut : AuthState
