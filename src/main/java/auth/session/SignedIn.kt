/*
 * AuthState for a signed-in session, holding its complete AuthSessionData.
 */
package auth.session

data class SignedIn(val data: AuthSessionData) : AuthState
