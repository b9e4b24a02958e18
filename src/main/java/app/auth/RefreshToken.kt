/*
 * Holds an access token, a refresh token and an expiry, each an optional string defaulting to
 * null, encoded through RefreshTokenSerializer.
 */
package app.auth

import kotlinx.serialization.Serializable

  @Serializable(RefreshTokenSerializer::class)
public data class RefreshToken(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: String? = null
  ) {
    // labels follow the serial names
    override fun toString(): String =
        "RefreshToken(access_token=$accessToken, refresh_token=$refreshToken, expires_in=$expiresIn)"
  }
