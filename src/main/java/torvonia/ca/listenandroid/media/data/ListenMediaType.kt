/*
 * Serializable sealed set of media kinds. Shows carry live and podcast flags, clips only a podcast
 * flag, and music playlists hold no data.
 */
package torvonia.ca.listenandroid.media.data

import kotlinx.serialization.Serializable

@Serializable
sealed class ListenMediaType {
    @Serializable
    data class Show(val isLive: Boolean, val isPodcast: Boolean
    ): ListenMediaType()

    @Serializable
    data class Clip(val isPodcast: Boolean
    ): ListenMediaType()

    @Serializable
    data object MusicPlaylist : ListenMediaType()
}
