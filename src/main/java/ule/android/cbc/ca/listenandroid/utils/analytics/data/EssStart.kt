package ule.android.cbc.ca.listenandroid.utils.analytics.data

/**
 * Pairs an ESS item type with its id when listening starts.
 */
data class EssStart(
    // ESS event stream item type that we started listening to
    val type: String,
    // ESS id of the event stream item we're starting to listen to
    val id: Long
)
