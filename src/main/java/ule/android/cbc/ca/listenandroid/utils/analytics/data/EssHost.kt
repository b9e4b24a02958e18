package ule.android.cbc.ca.listenandroid.utils.analytics.data

/**
 * Names the software that hosts an ESS engage event.
 */
data class EssHost(
    val type: String,
    val id: String
)
