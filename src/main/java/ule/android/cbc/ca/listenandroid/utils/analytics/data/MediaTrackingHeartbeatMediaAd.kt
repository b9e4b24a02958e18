/*
 * Describes one ad for media tracking: player name, length, name, id and pod position.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

/**
 * Every field is optional and mutable, so partially known ads can be recorded.
 */
data class MediaTrackingHeartbeatMediaAd(
    var playerName: String? = null,
    var length: Long? = null,
    var name: String? = null,
    var id: String? = null,
    var podPosition: Int? = null
)
