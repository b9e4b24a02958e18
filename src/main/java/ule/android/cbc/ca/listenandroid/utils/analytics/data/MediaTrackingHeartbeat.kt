/*
 * Models a media-tracking heartbeat event whose constructor holds event and timestamp, with
 * optional nested records attached afterwards.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter for this class at build time.
 */
@JsonClass(generateAdapter = true)
data class MediaTrackingHeartbeat(
    var event: String? = null,
    var ts: Long? = null
) {
    /**
     * Body properties are left out of equals, hashCode, toString and copy.
     */
    var content: ListenAnalyticsContent? = null
    var session: MediaTrackingHeartbeatSession? = null
    var player: MediaTrackingHeartbeatPlayer? = null
    var app: ListenAnalyticsApp? = null
    var device: ListenAnalyticsDevice? = null
    var user: ListenAnalyticsUser? = null
}
