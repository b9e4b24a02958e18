package torvonia.ca.listenandroid.media.util

/**
 * These strings are the keys the MediaItem getters in MediaItemExtrasKt read. Changing a value
 * means extras stored under the old key are no longer found.
 */
internal object MediaItemExtras {
    const val PARENT_ID_KEY = "parentId"
    const val HOST_KEY = "host"
    const val AIR_DATE_KEY = "airDate"
    const val DURATION_KEY = "duration"
    const val MEDIA_URL_KEY = "mediaUrl"
    const val RELEASE_DATE_KEY = "releaseDate"
    const val LIVE_EPOCH_START_KEY = "liveEpochStart"
    const val LIVE_EPOCH_END_KEY = "liveEpochEnd"
    const val NETWORK_ID_KEY = "networkId"
    const val IS_PODCAST_KEY = "isPodcast"
    const val IS_LIVE_KEY = "isLive"
    const val MEDIA_TYPE_KEY = "mediaType"
    const val TITLE_KEY = "title"
    const val WEB_URL = "webUrl"
    const val IS_EXCLUSIVE_CONTENT_KEY = "isExclusiveContent"
    const val IS_SPONSORED = "isSponsored"
    const val SPONSOR_NAME = "sponsorName"
    const val CATEGORY = "category"
    const val FEATURE_POSITION = "featurePosition"
    const val STREAM_TYPE = "streamType"
    const val STREAM_REGION = "streamRegion"
}
