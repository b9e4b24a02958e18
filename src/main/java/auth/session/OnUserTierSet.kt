/*
 * AuthEvent variant carrying the user tier, which may be null.
 */
package auth.session

data class OnUserTierSet(val tier: String?) : AuthEvent()
