/*
 * Holds a session identifier and timestamp, both optional and mutable, defaulting to null.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsSession(
    var id: String? = null,
    var ts: Long? = null
)
