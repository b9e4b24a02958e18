/*
 * Describes an ad break by name, offset and pod index, each nullable.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingHeartbeatMediaAdBreak(
    var name: String? = null,
    var offset: Long? = null,
    var podIndex: Int? = null
)
