package auth.session

/**
 * One-off happenings of the auth session, sent once to whoever collects at the time.
 */
sealed class AuthEvent
