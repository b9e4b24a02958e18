/*
 * Declares what callers may use of the player: observable StateFlows for state, position, skips
 * and speed, plain reads of the current item, and commands for seeking, playback and quality.
 */
package torvonia.ca.listenandroid.media

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.util.BitRateQuality
import torvonia.ca.listenandroid.media.util.PlaybackSpeed
import torvonia.ca.listenandroid.media.util.PlayerState
import kotlinx.coroutines.flow.StateFlow

/**
 * IMediaApi is a public interface that provides limited access to media manager.
 */
interface IMediaApi {
    val playerState: StateFlow<PlayerState>
    val playbackPosition: StateFlow<Long>
    val musicSkipsCount: StateFlow<Int>
    val playbackSpeed: StateFlow<PlaybackSpeed>
    val currentMedia: ListenMediaItem?
    val currentMediaIndex: Int
    val mediaDuration: Long

    fun isPlaying(): Boolean
    fun isActiveInPlayer(playlistId: String): Boolean
    fun seekToNext()
    fun seekToPrevious()
    fun seekToNextMusicTrack()
    fun seekToPosition(positionMs: Long)
    fun hasNext(): Boolean
    fun hasPrevious(): Boolean
    fun seekBack()
    fun seekForward()
    fun changePlaybackSpeed(playbackSpeed: PlaybackSpeed)
    fun setBitRateQuality(bitRateQuality: BitRateQuality)
    fun updatePlayerMetadata(item: ListenMediaItem)
    /**
     * startAtIndex and startAtPosition default to 0, so a bare call starts the first item from its
     * beginning.
     */
    fun playAppPlaylist(items: List<ListenMediaItem>, startAtIndex: Int = 0, startAtPosition: Long = 0)
    fun playAppItem(item: ListenMediaItem, startAtPosition: Long = 0)
    fun playPauseCurrent()
    fun pause()

    /**
     * Suspends, so it can only be called from a coroutine.
     */
    suspend fun loadLastPlayedMedia()
}
