/*
 * Turns player state changes for one media item at a time into analytics signals sent through the
 * analytics repository. startSignals compares each incoming player state with the remembered
 * current item to choose which heartbeat events to send, resets per-item state when a new item
 * starts playing, and starts or stops a coroutine that pings every pingInterval while playback
 * continues. updatePlayhead maintains the playhead that pings and the pause and end events report,
 * and sendListenedSignal sends a listened signal for non-live media once per item. The playhead,
 * current item and listened flag are plain fields shared by these calls and by the ping coroutine
 * on Dispatchers.Default.
 */
package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MediaAnalytics(private val analyticsRepo: IAnalyticsRepository) {

    private val tag: String = "media.${MediaAnalytics::class.simpleName}"
    /**
     * Set by sendListenedSignal and cleared only when startSignals sees a new item playing, so
     * each item gets at most one listened signal.
     */
    private var didSendListenedSignal = false
    private var currentMediaItem: ListenMediaItem? = null
    /**
     * Whole seconds for non-live items; for live items it counts updatePlayhead calls instead.
     */
    private var playhead: Int = 0
    private val pingScope = CoroutineScope(Dispatchers.Default)
    private var pingJob: Job? = null
    /**
     * 10 * 1000 ms, so pings go out every 10 seconds.
     */
    private val pingInterval: Long = 10 * 1_000L

    private fun getContentTitle(mediaItem: ListenMediaItem): String {
        return when {
            // A live item needs both a stream type and a region for this form, e.g. type "Radio"
            // and region "East" give "Radio: East"; if either is blank it falls through to the
            // later branches.
            mediaItem.isLive && mediaItem.streamType.isNotBlank() && mediaItem.streamRegion.isNotBlank() -> {
                "${mediaItem.streamType}: ${mediaItem.streamRegion}"
            }
            mediaItem.type is ListenMediaType.Clip -> {
                mediaItem.mediaDisplaySubtitle
            }
            else -> {
                mediaItem.title
            }
        }
    }

    private fun getMediaSignalType(mediaItem: ListenMediaItem): AnalyticsValues.MediaSignalType {
        // The first matching branch wins, so an item flagged as both a music playlist and live
        // reports MUSIC.
        val mediaType = when {
            mediaItem.isMusicPlaylist -> {
                AnalyticsValues.MediaSignalType.MUSIC
            }
            mediaItem.isLive -> {
                AnalyticsValues.MediaSignalType.LIVE
            }
            mediaItem.isPodcast -> {
                AnalyticsValues.MediaSignalType.PODCAST
            }
            mediaItem.isClip -> {
                AnalyticsValues.MediaSignalType.CLIP
            }
            else -> {
                // Default to clip if we dont know what type it is
                AnalyticsValues.MediaSignalType.CLIP
            }
        }
        return mediaType
    }

    private fun getShowTitle(mediaItem: ListenMediaItem): String {
        // This checks the type against MusicPlaylist, while getMediaSignalType checks the
        // isMusicPlaylist flag.
        return if (mediaItem.type == ListenMediaType.MusicPlaylist) {
            mediaItem.mediaDisplayTitle
        } else {
            mediaItem.title
        }
    }

    private suspend fun sendHeartBeatSignal(
        event: AnalyticsValues.HeartBeatEvent,
        signalType: AnalyticsValues.MediaSignalType,
        mediaItem: ListenMediaItem,
        showTitle: String,
        contentTitle: String,
        playhead: Int
    ) {
        analyticsRepo.sendMediaSignal(
            event,
            signalType,
            playhead,
            mediaItem.duration,
            LocationProvider.countryCode,
            LocationProvider.province,
            LocationProvider.city,
            mediaItem.id,
            showTitle,
            contentTitle,
            mediaItem.streamType,
            mediaItem.featurePosition
        )
    }

    private suspend fun sendStreamedSignal(
        signalType: AnalyticsValues.MediaSignalType,
        mediaItem: ListenMediaItem,
        showTitle: String,
        contentTitle: String
    ) {
        analyticsRepo.sendStreamedSignal(
            signalType,
            mediaItem.duration,
            LocationProvider.countryCode,
            LocationProvider.province,
            LocationProvider.city,
            mediaItem.id,
            mediaItem.parentId,
            showTitle,
            contentTitle,
            mediaItem.streamType,
            mediaItem.featurePosition
        )
    }

    private fun startPings(
        mediaType: AnalyticsValues.MediaSignalType,
        mediaItem: ListenMediaItem,
        showTitle: String,
        contentTitle: String
    ) {
        // Cancelling any earlier loop before launching keeps a single ping loop per instance.
        pingJob?.cancel(null)
        pingJob =
            pingScope.launch {
                // The first ping goes out right away, then one every interval; playhead is read on
                // each pass, so each ping carries the latest value set by updatePlayhead.
                while (isActive) {
                    sendHeartBeatSignal(
                        AnalyticsValues.HeartBeatEvent.PINGED,
                        mediaType,
                        mediaItem,
                        showTitle,
                        contentTitle,
                        playhead
                    )
                    // delay is a cancellation point, so a cancelled job stops here rather than
                    // sending another ping.
                    delay(pingInterval)
                }
            }
    }

    private fun stopPings() {
        pingJob?.cancel(null)
    }

    suspend fun sendListenedSignal(mediaItem: ListenMediaItem) {
        // Make sure that we haven't send this signal already for the current item
        if (didSendListenedSignal) {
            return
        }

        // Must not be live
        if (mediaItem.isLive) {
            return
        }

        analyticsRepo.sendListenedSignal(
            getMediaSignalType(mediaItem),
            mediaItem.duration,
            LocationProvider.countryCode,
            LocationProvider.province,
            LocationProvider.city,
            mediaItem.id,
            getShowTitle(mediaItem),
            getContentTitle(mediaItem),
            mediaItem.streamType,
            mediaItem.featurePosition
        )
        // Set only after the repository call returns; if that call throws, the flag stays false
        // and a later call tries again.
        didSendListenedSignal = true
    }

    /**
     * Sends the heartbeat for the case that matches, then stops pings for any non-playing state.
     * For example, the current item arriving as Ready but not playing sends PAUSED and then
     * cancels the ping loop.
     */
    suspend fun startSignals(playerState: PlayerState) {
        val mediaItem = playerState.currentMedia
        if (mediaItem == null) return
        val mediaType = getMediaSignalType(mediaItem)
        val showTitle = getShowTitle(mediaItem)
        val contentTitle = getContentTitle(mediaItem)

        when {
            // A different item counts as new only once it is Ready and playing; in any other state
            // no branch matches and currentMediaItem keeps the previous item.
            currentMediaItem != mediaItem && playerState is PlayerState.Ready && playerState.isPlaying -> {
                // Reset our state since there is new media playing
                currentMediaItem = mediaItem
                // When we play a new item, reset these flags
                didSendListenedSignal = false
                // Reset before the pings start, so the first ping for the new item reports 0
                // rather than the previous item's position.
                playhead = 0

                // The order is streamed, then PLAYED and STARTED at position 0, then the ping
                // loop.
                sendStreamedSignal(mediaType, mediaItem, showTitle, contentTitle)
                sendHeartBeatSignal(
                    AnalyticsValues.HeartBeatEvent.PLAYED,
                    mediaType,
                    mediaItem,
                    showTitle,
                    contentTitle,
                    0
                )
                sendHeartBeatSignal(
                    AnalyticsValues.HeartBeatEvent.STARTED,
                    mediaType,
                    mediaItem,
                    showTitle,
                    contentTitle,
                    0
                )
                startPings(mediaType, mediaItem, showTitle, contentTitle)
            }
            // This matches every Ready, not-playing state for the current item, so repeated paused
            // states send repeated PAUSED events.
            currentMediaItem == mediaItem && playerState is PlayerState.Ready && !playerState.isPlaying -> {
                // When we're transitioning from playing to not playing, we're paused
                sendHeartBeatSignal(
                    AnalyticsValues.HeartBeatEvent.PAUSED,
                    mediaType,
                    mediaItem,
                    showTitle,
                    contentTitle,
                    playhead
                )
            }
            // A resume sends PLAYED at the kept playhead, and startPings replaces the loop that
            // was stopped on pause.
            currentMediaItem == mediaItem && playerState is PlayerState.Ready && playerState.isPlaying -> {
                // Start pinging again if it's still playing
                sendHeartBeatSignal(
                    AnalyticsValues.HeartBeatEvent.PLAYED,
                    mediaType,
                    mediaItem,
                    showTitle,
                    contentTitle,
                    playhead
                )
                startPings(mediaType, mediaItem, showTitle, contentTitle)
            }
            currentMediaItem == mediaItem && playerState is PlayerState.Ended -> {
                // wasSkipped chooses the end event: true sends SKIPPED, false sends COMPLETED.
                val event = if (playerState.wasSkipped) {
                    AnalyticsValues.HeartBeatEvent.SKIPPED
                } else {
                    AnalyticsValues.HeartBeatEvent.COMPLETED
                }

                sendHeartBeatSignal(
                    event,
                    mediaType,
                    mediaItem,
                    showTitle,
                    contentTitle,
                    playhead
                )
            }
        }

        // Always stop pings when a stopped or ended event occurs
        if (
            playerState is PlayerState.Idle ||
            playerState is PlayerState.Error ||
            playerState is PlayerState.Ended ||
            (playerState is PlayerState.Ready && !playerState.isPlaying)
        ) {
            // Runs after the when, so pings stop even for states that matched no branch, such as
            // Idle or an Ended state for a different item.
            stopPings()
        }
    }

    fun updatePlayhead(playbackPosition: Long) {
        // With no current item the position is treated as non-live.
        val isCurrentMediaLive = currentMediaItem?.isLive ?: false
        playhead = if (isCurrentMediaLive) {
            // Live streams have no useful position, so each call adds one; three calls move 0 to
            // 3.
            playhead + 1
        } else {
            // Milliseconds become whole seconds by truncation, e.g. 12,345 ms gives 12.
            playbackPosition.toInt() / 1_000
        }

        // Negative positions are clamped to zero, e.g. -2,000 ms gives -2 and is stored as 0.
        if (playhead < 0) {
            playhead = 0
        }
    }
}
