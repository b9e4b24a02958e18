/*
 * Carries one optional flag, isPosted, null by default and encoded through
 * InvalidateTokenSerializer.
 */
package app.auth

import kotlinx.serialization.Serializable

  @Serializable(InvalidateTokenSerializer::class)
public data class InvalidateToken(val isPosted: Boolean? = null) {
    // labels follow the serial names
    override fun toString(): String = "InvalidateToken(IsPosted=$isPosted)"
}
