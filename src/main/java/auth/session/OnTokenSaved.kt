/*
 * AuthEvent variant carrying the token string that has been saved.
 */
package auth.session

data class OnTokenSaved(val token: String) : AuthEvent()
