/*
 * Wraps an optional list of session id strings, null until set.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingHeartbeatSession(
    var ids: List<String>? = null,
)
