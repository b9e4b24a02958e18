/*
 * Data holder pairing a user string with an idsOnly flag that defaults to true.
 */
package ule.android.cbc.ca.listenandroid.data.api.entity

data class ESSRecommendationsRequest(
    val user: String,
    val idsOnly: Boolean = true
)
