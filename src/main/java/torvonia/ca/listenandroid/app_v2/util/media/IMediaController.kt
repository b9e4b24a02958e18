package torvonia.ca.listenandroid.app_v2.util.media

import kotlinx.coroutines.flow.StateFlow
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.util.PlaybackSpeed
import torvonia.ca.listenandroid.media.util.PlayerState

interface IMediaController {

    /**
     * Every flow here is nullable and a StateFlow replays its latest value to new collectors, so a
     * collector may receive null first and must handle it alongside real values.
     */
    val playerState: StateFlow<PlayerState?>
    val playbackPosition: StateFlow<Long?>

    val musicSkipsCount: StateFlow<Int?>

    val playbackSpeed: StateFlow<PlaybackSpeed?>

    /**
     * This suspends, so it must be called from a coroutine or another suspend function, unlike the
     * other playback calls.
     */
    suspend fun loadLastPlayedMedia()

    /** Plays a single clip. */
    fun playClip(clip: Clip, featurePosition: String)

    /** Plays [clips] as a playlist starting at [startAtIndex]. */
    fun playClips(
        clips: List<Clip>,
        featurePosition: String,
        startAtIndex: Int = 0,
    )

    /** Plays the clip of a play history entry. */
    fun playPlayHistoryClip(playHistory: PlayHistory, featurePosition: String)

    /** Plays a details item together with [clips]. */
    fun playDetails(details: Details, clips: List<Clip> = emptyList())

    /** Updates metadata for a live program. */
    fun updateLiveProgramMetadata(newLiveProgram: LiveProgram, featurePosition: String)

    /** Plays a live program. */
    fun playLiveProgram(liveProgram: LiveProgram, featurePosition: String)

    /** Plays a music playlist by [playlistId]. */
    fun playMusicPlaylist(playlistId: String, featurePosition: String)

    /**
     * Failures are passed to onError, not thrown, so callers must handle errors inside the
     * callback.
     */
    fun playNext(isMusicPlaylist: Boolean, onError: (String) -> Unit)
    fun pause()
    fun canSkip(): Boolean
    fun hasPrevious(): Boolean
    fun seekToPosition(positionMs: Long)
    fun getMediaDuration(): Long
    fun seekForward()
    fun seekBack()
    fun playPrevious()
    fun changePlaybackSpeed(playbackSpeed: PlaybackSpeed)

    /** Plays a [ListenMediaItem] directly. */
    fun playMediaItem(mediaItem: ListenMediaItem)
}
