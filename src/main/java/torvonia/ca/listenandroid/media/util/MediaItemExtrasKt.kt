@file:JvmName("MediaItemExtrasKt")

package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.media.data.ListenMediaType
import x2.E_2

// TODO: There must be a way to not have to change two places when adding an item to the extras/bundle
internal val E_2.parentId: String
    get() = this.d.I?.getString(MediaItemExtras.PARENT_ID_KEY) ?: ""

/**
 * Each getter falls back to "", 0 or false when d.I is null, so callers never get null.
 */
internal val E_2.host: String
    get() = this.d.I?.getString(MediaItemExtras.HOST_KEY) ?: ""

internal val E_2.airDate: Long
    get() = this.d.I?.getLong(MediaItemExtras.AIR_DATE_KEY) ?: 0

internal val E_2.duration: Long
    get() = this.d.I?.getLong(MediaItemExtras.DURATION_KEY) ?: 0

internal val E_2.mediaUrl: String
    get() = this.d.I?.getString(MediaItemExtras.MEDIA_URL_KEY) ?: ""

internal val E_2.releaseDate: Long
    get() = this.d.I?.getLong(MediaItemExtras.RELEASE_DATE_KEY) ?: 0

internal val E_2.liveEpochStart: Long
    get() = this.d.I?.getLong(MediaItemExtras.LIVE_EPOCH_START_KEY) ?: 0

internal val E_2.liveEpochEnd: Long
    get() = this.d.I?.getLong(MediaItemExtras.LIVE_EPOCH_END_KEY) ?: 0

// -1 is treated as a missing network id and falls back to 1
internal val E_2.networkId: Int
    get() = this.d.I?.let {
        // The value is read twice. A null d.I and a stored -1 both give 1, and a stored 5 gives 5.
        if (it.getInt(MediaItemExtras.NETWORK_ID_KEY) == -1) 1 else it.getInt(MediaItemExtras.NETWORK_ID_KEY)
    } ?: 1

internal val E_2.mediaType: ListenMediaType?
    get() {
        // Returns null when d.I is null, when the type string is missing, or when it is not
        // "music", "show" or "clip".
        this.d.I?.run bundle@{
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

internal val E_2.title: String
    get() = this.d.I?.getString(MediaItemExtras.TITLE_KEY) ?: ""

internal val E_2.webUrl: String
    get() = this.d.I?.getString(MediaItemExtras.WEB_URL) ?: ""

/**
 * Without this, a property named isExclusiveContent gets the Java getter isExclusiveContent().
 * Java callers call getIsExclusiveContent() instead.
 */
@get:JvmName("getIsExclusiveContent")
internal val E_2.isExclusiveContent: Boolean
    get() = this.d.I?.getBoolean(MediaItemExtras.IS_EXCLUSIVE_CONTENT_KEY) ?: false
@get:JvmName("getIsSponsored")
internal val E_2.isSponsored: Boolean
    get() = this.d.I?.getBoolean(MediaItemExtras.IS_SPONSORED) ?: false

internal val E_2.sponsorName: String
    get() = this.d.I?.getString(MediaItemExtras.SPONSOR_NAME) ?: ""

internal val E_2.category: String
    get() = this.d.I?.getString(MediaItemExtras.CATEGORY) ?: ""

internal val E_2.featurePosition: String
    get() = this.d.I?.getString(MediaItemExtras.FEATURE_POSITION) ?: ""

internal val E_2.streamType: String
    get() = this.d.I?.getString(MediaItemExtras.STREAM_TYPE) ?: ""

internal val E_2.streamRegion: String
    get() = this.d.I?.getString(MediaItemExtras.STREAM_REGION) ?: ""
