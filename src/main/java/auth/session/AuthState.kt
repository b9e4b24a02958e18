package auth.session

/**
 * The signed-in state of the account: Initial before anything is known, then Loading, SignedIn or
 * SignedOut.
 */
sealed interface AuthState {
    data object Initial : AuthState
}
