/*
 * Nullable chapter length, position and offset, all starting as null.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingHeartbeatPlayerComponentMediaChapter(
    var length: Long? = null,
    var position: Int? = null,
    var offset: Int? = null,
)
