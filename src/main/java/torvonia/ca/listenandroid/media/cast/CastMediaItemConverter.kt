/*
 * Converts between Media3 media items and Cast queue items so playback can move to a Cast
 * receiver. Going out, it copies the title, artist and artwork into generic Cast metadata. It also
 * resolves music track placeholder URLs through the repository, blocking until the lookup returns.
 * The media type then picks live HLS or buffered MPEG stream settings. Coming back, only the
 * content URL is rebuilt, and the original queue item is carried as the tag.
 */
package torvonia.ca.listenandroid.media.cast

import android.annotation.SuppressLint
import androidx.core.net.toUri
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.media.data.ListenMediaType
import torvonia.ca.listenandroid.media.util.mediaType
import torvonia.ca.listenandroid.media.util.mediaUrl
import torvonia.ca.listenandroid.media.util.duration
import com.google.android.gms.cast.HlsSegmentFormat
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import kotlinx.coroutines.runBlocking

@SuppressLint("UnsafeOptInUsageError")
class CastMediaItemConverter(
    private val musicRepo: IMusicLineupsRepository,
) : MediaItemConverter {

    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        val mediaMetadata = mediaItem.mediaMetadata
        // Each field is copied only when it is non-null, and the artist is shown as the Cast
        // subtitle.
        mediaMetadata.title?.let { metadata.putString(MediaMetadata.KEY_TITLE, it.toString()) }
        mediaMetadata.artist?.let { metadata.putString(MediaMetadata.KEY_SUBTITLE, it.toString()) }
        mediaMetadata.artworkUri?.let { uri ->
            metadata.addImage(
                WebImage(uri, 0, 0)
            )
        }

        val mediaUrl = getMediaUrl(mediaItem)
        val mediaType = mediaItem.mediaType
        // Only a Show with isLive set counts as live; clips, music playlists and non-live shows
        // all take the buffered path.
        val isLiveStream = (mediaType as? ListenMediaType.Show)?.isLive == true
        // A live item gets unknown duration, the live stream type and an m3u8 content type, while
        // anything else gets the item's own duration, buffered type and audio/mpeg.
        val duration = if (isLiveStream) MediaInfo.UNKNOWN_DURATION else mediaItem.duration
        val streamType = if (isLiveStream) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
        val contentType = if (isLiveStream) MimeTypes.APPLICATION_M3U8 else MimeTypes.AUDIO_MPEG

        // The resolved URL serves as both the content ID and the content URL.
        val mediaInfo = MediaInfo.Builder(mediaUrl)
            .setStreamType(streamType)
            .setContentType(contentType)
            .setMetadata(metadata)
            .setStreamDuration(duration)
            .setContentUrl(mediaUrl)
            .setHlsSegmentFormat(if (isLiveStream) HlsSegmentFormat.AAC else null)
            .build()

        return MediaQueueItem.Builder(mediaInfo).build()
    }

    /**
     * No title, artist or artwork is restored here, and a queue item without media info yields a
     * null URI.
     */
    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        val builder = MediaItem.Builder()
        val mediaInfo = mediaQueueItem.media

        return builder
            .setMediaId("")
            .setUri(mediaInfo?.contentUrl?.toUri())
            .setTag(mediaQueueItem)
            .build()
    }

    /**
     * For example, "music.track.wamId:42" gives ID 42, which is fetched through the repository.
     * "music.track.wamId:abc" has no numeric ID, so the placeholder string itself is returned.
     */
    private fun getMediaUrl(mediaItem: MediaItem): String {
        val mediaUrl = mediaItem.mediaUrl
        // Music track placeholders are resolved to the real track url through the repository
        return if (mediaUrl.isMusicTrackPlaceholder()) {
            // runBlocking holds the calling thread until the repository returns the track URL.
            mediaUrl.getWamId()?.let { wamId ->
                runBlocking { musicRepo.fetchPlaylistTrackUrl(wamId) }
            } ?: mediaUrl
        } else mediaUrl
    }

    /**
     * substringAfter would return the whole string if the prefix were absent, but this is only
     * reached after the prefix check.
     */
    private fun String.getWamId(): Int? = this
            .substringAfter("music.track.wamId:")
            .takeIf { it.isNumeric() }
            ?.toInt()

    private fun String.isMusicTrackPlaceholder(): Boolean = startsWith("music.track.wamId:")

    /**
     * Blank text is rejected, and only digits pass, so signs or spaces make the ID null.
     */
    private fun String.isNumeric() = !isBlank() && all { char -> char.isDigit() }
}
