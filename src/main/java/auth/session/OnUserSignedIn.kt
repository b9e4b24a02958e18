/*
 * AuthEvent variant carrying the full session data for a sign-in.
 */
package auth.session

data class OnUserSignedIn(val data: AuthSessionData) : AuthEvent()
