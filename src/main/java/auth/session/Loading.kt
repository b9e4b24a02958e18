package auth.session

/**
 * A sign-in, refresh or sign-out is in progress.
 */
data object Loading : AuthState
