/*
 * Holds an optional access token and expiry, and toString labels them with their wire key names.
 */
package app.auth

@kotlinx.serialization.Serializable(with = ValidateTokenSerializer::class)
data class ValidateToken(
    val accessToken: String? = null,
    val expiresIn: String? = null,
) {
    override fun toString(): String = "ValidateToken(access_token=$accessToken, expires_in=$expiresIn)"
}
