/*
 * AuthEvent variant carrying the id string set under this name.
 */
package auth.session

data class OnLoginRadiusSet(val id: String) : AuthEvent()
