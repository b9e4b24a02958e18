/*
 * Groups a playhead with optional chapter, ad-break and ad objects in one mutable data holder.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingHeartbeatPlayer(
    var playhead: Int? = null,
    var mediaChapter: MediaTrackingHeartbeatPlayerComponentMediaChapter? = null,
    var mediaAdBreak: MediaTrackingHeartbeatMediaAdBreak? = null,
    var mediaAd: MediaTrackingHeartbeatMediaAd? = null,
)
