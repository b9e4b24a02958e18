/*
 * AuthEvent variant reporting a forced sign-out along with its reason text.
 */
package auth.session

data class OnForcedSignedOut(val reason: String) : AuthEvent()
