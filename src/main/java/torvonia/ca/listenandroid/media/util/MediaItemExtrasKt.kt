@file:JvmName("MediaItemExtrasKt")

package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.media.data.ListenMediaType
import androidx.media3.common.MediaItem

// TODO: There must be a way to not have to change two places when adding an item to the extras/bundle
internal val MediaItem.parentId: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.PARENT_ID_KEY) ?: ""

/**
 * Each getter falls back to "", 0 or false when extras is null, so callers never get null.
 */
internal val MediaItem.host: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.HOST_KEY) ?: ""

internal val MediaItem.airDate: Long
    get() = this.mediaMetadata.extras?.getLong(MediaItemExtras.AIR_DATE_KEY) ?: 0

internal val MediaItem.duration: Long
    get() = this.mediaMetadata.extras?.getLong(MediaItemExtras.DURATION_KEY) ?: 0

internal val MediaItem.mediaUrl: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.MEDIA_URL_KEY) ?: ""

internal val MediaItem.releaseDate: Long
    get() = this.mediaMetadata.extras?.getLong(MediaItemExtras.RELEASE_DATE_KEY) ?: 0

internal val MediaItem.liveEpochStart: Long
    get() = this.mediaMetadata.extras?.getLong(MediaItemExtras.LIVE_EPOCH_START_KEY) ?: 0

internal val MediaItem.liveEpochEnd: Long
    get() = this.mediaMetadata.extras?.getLong(MediaItemExtras.LIVE_EPOCH_END_KEY) ?: 0

// -1 is treated as a missing network id and falls back to 1
internal val MediaItem.networkId: Int
    get() = this.mediaMetadata.extras?.let {
        // The value is read twice. A null extras and a stored -1 both give 1, and a stored 5 gives 5.
        if (it.getInt(MediaItemExtras.NETWORK_ID_KEY) == -1) 1 else it.getInt(MediaItemExtras.NETWORK_ID_KEY)
    } ?: 1

internal val MediaItem.mediaType: ListenMediaType?
    get() {
        // Returns null when extras is null, when the type string is missing, or when it is not
        // "music", "show" or "clip".
        this.mediaMetadata.extras?.run bundle@{
            getString(MediaItemExtras.MEDIA_TYPE_KEY)?.run {
                // Both flags are read before the match, but only "show" uses both and "clip" uses
                // only isPodcast. "music" ignores them.
                val isLive = this@bundle.getBoolean(MediaItemExtras.IS_LIVE_KEY)
                val isPodcast = this@bundle.getBoolean(MediaItemExtras.IS_PODCAST_KEY)

                return when (this) {
                    "music" -> return ListenMediaType.MusicPlaylist
                    "show" -> ListenMediaType.Show(isLive, isPodcast)
                    "clip" -> ListenMediaType.Clip(isPodcast)
                    else -> return null
                }
            }

            return null
        }
    return null
    }

internal val MediaItem.title: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.TITLE_KEY) ?: ""

internal val MediaItem.webUrl: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.WEB_URL) ?: ""

/**
 * Without this, a property named isExclusiveContent gets the Java getter isExclusiveContent().
 * Java callers call getIsExclusiveContent() instead.
 */
@get:JvmName("getIsExclusiveContent")
internal val MediaItem.isExclusiveContent: Boolean
    get() = this.mediaMetadata.extras?.getBoolean(MediaItemExtras.IS_EXCLUSIVE_CONTENT_KEY) ?: false
@get:JvmName("getIsSponsored")
internal val MediaItem.isSponsored: Boolean
    get() = this.mediaMetadata.extras?.getBoolean(MediaItemExtras.IS_SPONSORED) ?: false

internal val MediaItem.sponsorName: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.SPONSOR_NAME) ?: ""

internal val MediaItem.category: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.CATEGORY) ?: ""

internal val MediaItem.featurePosition: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.FEATURE_POSITION) ?: ""

internal val MediaItem.streamType: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.STREAM_TYPE) ?: ""

internal val MediaItem.streamRegion: String
    get() = this.mediaMetadata.extras?.getString(MediaItemExtras.STREAM_REGION) ?: ""
