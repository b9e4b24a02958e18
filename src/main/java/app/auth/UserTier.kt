/*
 * Holds a required tier string and three optional fields defaulting to null.
 */
package app.auth

@kotlinx.serialization.Serializable(with = UserTierSerializer::class)
data class UserTier(
    val tier: String,
    val claimsToken: String? = null,
    val paymentType: String? = null,
    val subscriptionCancelled: Boolean? = null,
) {
}
