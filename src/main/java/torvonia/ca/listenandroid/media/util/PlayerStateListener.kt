/*
 * Bridges a Media3 Player to app-facing state flows: player callbacks become PlayerState values
 * and playback positions, which an observer coroutine feeds to analytics, playlist, history and
 * saved-clip-position handling. onMediaItemTransition records the transition reason, and onEvents
 * then rebuilds the state from the player, first emitting an Ended state for the previous item
 * when the transition was automatic or a seek. setPlayerListener attaches the listener and starts
 * the collector, and cancelStateObserver stops it. The flags shouldUpdateHistory and
 * listenedSignalSent are shared between the callbacks and the collector, and each transition
 * resets them.
 */
package torvonia.ca.listenandroid.media.util

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
import androidx.media3.common.Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import com.comscore.Analytics
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlayerStateListener(
    private val mediaAnalytics: MediaAnalytics,
    private val mediaHistoryHandler: MediaHistoryHandler,
    private val musicPlaylistHandler: MusicPlaylistHandler,
    private val clipSavedPositionRepo: IClipSavedPositionRepository,
    private val observePlaybackPosition: ObservePlaybackPositionUseCase,
) {

    private val tag = "media.${this::class.simpleName}"

    /**
     * Read from musicPlaylistHandler on each access, so it reflects the skips that handleSkips
     * counts in updatePlayerState.
     */
    val musicSkipsCount get() = musicPlaylistHandler.musicSkipsCount

    /**
     * Starts as Idle with no media. As a StateFlow, it emits nothing when assigned a value equal
     * to the current one, and a value replaced before the collector runs may be skipped.
     */
    private val mutablePlayerState = MutableStateFlow<PlayerState>(PlayerState.Idle(null))
    val playerState: StateFlow<PlayerState> get() = mutablePlayerState
    /**
     * Written by onMediaItemTransition and consumed once by updatePlayerState, which resets it to
     * null so later events without a transition emit no extra Ended state.
     */
    private var mediaItemTransitionReason: Int? = null

    /**
     * Last position reported through observePlaybackPosition; handleClipSavedPosition saves this
     * value, not the player's live position.
     */
    private val mutablePlaybackPosition = MutableStateFlow(0L)
    val playbackPosition: StateFlow<Long> get() = mutablePlaybackPosition

    /**
     * Set on every media item transition and cleared by handleHistory after one history update, so
     * each item is recorded once per transition.
     */
    private var shouldUpdateHistory = false

    /**
     * Lets sendListenedSignal fire at most once per media item; each transition resets it.
     */
    private var listenedSignalSent = false

    /**
     * The collector coroutine started by setPlayerListener. Position observation and
     * listened-signal launches run in its scope, so cancelling it cancels them too.
     */
    private var job: Job? = null

    private val playerListener = object : Player.Listener {
        // Media3 calls this before onEvents for the same batch of events, so the reason is already
        // stored when updatePlayerState reads it.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            mediaItemTransitionReason = reason
            shouldUpdateHistory = true
            listenedSignalSent = false
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Forwards the playing or not-playing change to the comScore Analytics UX activity
            // notifications.
            if (isPlaying) Analytics.notifyUxActive() else Analytics.notifyUxInactive()
        }

        // Only batches that contain a playback-state, is-playing or transition event rebuild the
        // state; the callbacks below do nothing.
        override fun onEvents(player: Player, events: Player.Events) {
            when (shouldUpdatePlayerState(events)) {
                true -> updatePlayerState(player)
                false -> { /* no-op */ }
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCues(cues: MutableList<Cue>) { /* no-op */ }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) { /* no-op */ }

        override fun onAudioSessionIdChanged(audioSessionId: Int) { /* no-op */ }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) { /* no-op */ }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) { /* no-op */ }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { /* no-op */ }

        override fun onIsLoadingChanged(isLoading: Boolean) { /* no-op */ }

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) { /* no-op */ }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) { /* no-op */ }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { /* no-op */ }

        override fun onMetadata(metadata: Metadata) { /* no-op */ }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { /* no-op */ }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { /* no-op */ }

        override fun onPlaybackStateChanged(playbackState: Int) { /* no-op */ }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { /* no-op */ }

        override fun onPlayerError(error: PlaybackException) { /* no-op */ }

        override fun onPlayerErrorChanged(error: PlaybackException?) { /* no-op */ }

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { /* no-op */ }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) { /* no-op */ }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) { /* no-op */ }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) { /* no-op */ }

        override fun onRenderedFirstFrame() { /* no-op */ }

        override fun onRepeatModeChanged(repeatMode: Int) { /* no-op */ }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) { /* no-op */ }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) { /* no-op */ }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { /* no-op */ }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { /* no-op */ }

        override fun onSurfaceSizeChanged(width: Int, height: Int) { /* no-op */ }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) { /* no-op */ }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) { /* no-op */ }

        override fun onTracksChanged(tracks: Tracks) { /* no-op */ }

        override fun onVideoSizeChanged(videoSize: VideoSize) { /* no-op */ }

        override fun onVolumeChanged(volume: Float) { /* no-op */ }

        override fun onCues(cueGroup: CueGroup) { /* no-op */ }
    }

    /**
     * Cast state comes first: if the remote player reports the ended value, the result is Ended
     * even when there is a local error. Otherwise an error gives Error with its code name, and
     * anything else gives Idle.
     */
    private fun getIdleState(
        playerError: PlaybackException?,
        currentMedia: ListenMediaItem?,
    ): PlayerState {
        return when {
            isCastStateEnded() -> PlayerState.Ended(currentMedia, false)
            playerError != null -> PlayerState.Error(playerError.errorCodeName, currentMedia)
            else -> PlayerState.Idle(currentMedia)
        }
    }

    /**
     * Returns null when there is no previous item or when reading it throws, so the Ended state
     * emitted for a skip can carry null media.
     */
    private fun getPreviousMediaItem(player: Player): ListenMediaItem? = try {
        player.hasPreviousMediaItem().takeIf { it }?.let {
            mapMediaItemToListenMediaItem(player.getMediaItemAt(player.previousMediaItemIndex))
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Saves a clip's position when it ends or is paused while ready. Ended saves, Ready with
     * playWhenReady false saves, and Ready while playing does nothing; any other state or non-clip
     * media returns early. Example: a clip with duration 90 paused at position 30000 is saved with
     * duration 90000.
     */
    private fun handleClipSavedPosition(state: PlayerState) {
        val currentMedia = state.currentMedia
        if (currentMedia?.isClip != true) return

        val isClipEnded = when (state) {
            is PlayerState.Ended -> true
            is PlayerState.Ready -> !state.playWhenReady
            else -> return
        }

        if (isClipEnded) {
            clipSavedPositionRepo.saveClipPosition(
                clipId = currentMedia.id.toInt(),
                position = playbackPosition.value,
                duration = currentMedia.duration * 1000
            )
        }
    }

    private suspend fun handleHistory(state: PlayerState) {
        val currentMedia = state.currentMedia
        // Runs only on a Ready state with media after a transition. Buffering or idle states leave
        // the flag set, so the next Ready state records the item.
        if (!shouldUpdateHistory || state !is PlayerState.Ready || currentMedia == null) return
        mediaHistoryHandler.updateHistory(currentMedia)
        // Cleared only after the suspend call returns, so if updateHistory throws the flag stays
        // set and a later Ready state tries again.
        shouldUpdateHistory = false
    }

    /**
     * Adds the listener, then cancels any previous collector before starting a new one on the
     * given scope.
     */
    fun setPlayerListener(player: Player, scope: CoroutineScope) {
        player.addListener(playerListener)

        cancelStateObserver()

        // buffer(Channel.UNLIMITED) sits after onEach, so handlePlayerState runs upstream of the
        // buffer and launchIn only drains it. launchIn(this) makes the collection a child of job,
        // and the scope handed to handlePlayerState is this launch's scope.
        job = scope.launch {
            mutablePlayerState
                .onEach { playerState ->
                    handlePlayerState(
                        state = playerState,
                        player = player,
                        scope = this,
                    )
                }
                .buffer(Channel.UNLIMITED)
                .launchIn(this)
        }
    }

    /**
     * Every state goes to startSignals first, even one with no media. The rest, including position
     * observation, runs only when the state has a current media item.
     */
    private suspend fun handlePlayerState(
        state: PlayerState,
        player: Player,
        scope: CoroutineScope,
    ) {
        mediaAnalytics.startSignals(state)
        val currentMedia = state.currentMedia ?: return
        musicPlaylistHandler.handleMusicPlaylist(player, state)
        handleHistory(state)
        handleClipSavedPosition(state)

        // Called on each state emission. Each reported position goes through
        // updatePlaybackPosition, with the player's duration read at the time of that callback.
        observePlaybackPosition(
            player = player,
            mediaItem = currentMedia,
            scope = scope,
            onPositionChanged = { position ->
                updatePlaybackPosition(
                    scope = scope,
                    mediaItem = currentMedia,
                    position = position,
                    duration = player.duration,
                )
            }
        )
    }

    suspend fun getLastPlayedMedia() = mediaHistoryHandler.getLastPlayedMedia()

    /**
     * Compares the shared Cast session's remote player state with 1. A missing context, session or
     * client anywhere in the chain gives false.
     */
    private fun isCastStateEnded(): Boolean {
        return CastContext.getSharedInstance()
            ?.sessionManager
            ?.currentCastSession
            ?.remoteMediaClient
            ?.playerState == 1
    }

    private fun shouldUpdatePlayerState(events: Player.Events) =
        events.containsAny(
            Player.EVENT_PLAYBACK_STATE_CHANGED,
            Player.EVENT_IS_PLAYING_CHANGED,
            Player.EVENT_MEDIA_ITEM_TRANSITION,
        )

    /**
     * Live media compare the raw position with 75; other media compare the value from getProgress
     * with 75. Example: on-demand media for which getProgress returns 80 counts as listened, and
     * 74 does not.
     */
    private fun isListened(
        isLive: Boolean, playbackPosition: Long, playbackDuration: Long,
    ): Boolean = when (isLive) {
        true -> playbackPosition
        false -> ObservePlaybackPositionUseCase.getProgress(playbackPosition, playbackDuration)
    } >= 75L

    private fun updatePlaybackPosition(
        scope: CoroutineScope, mediaItem: ListenMediaItem, position: Long, duration: Long,
    ) {
        // The position is published on every callback, before the listened check.
        mutablePlaybackPosition.value = position

        mediaAnalytics.updatePlayhead(position)

        // After the first crossing, the flag blocks further sends until the next transition. The
        // send is launched in the collector scope, so this callback does not suspend.
        if (!listenedSignalSent && isListened(mediaItem.isLive, position, duration)) {
            listenedSignalSent = true
            scope.launch {
                mediaAnalytics.sendListenedSignal(mediaItem)
            }
        }
    }

    /**
     * Maps the player's current item, then consumes the stored transition reason so each
     * transition triggers at most one extra Ended emission.
     */
    private fun updatePlayerState(player: Player) {
        val currentMedia = player.currentMediaItem?.let { mapMediaItemToListenMediaItem(it) }
        val isAutoTransition = mediaItemTransitionReason == MEDIA_ITEM_TRANSITION_REASON_AUTO
        val isSeekTransition = mediaItemTransitionReason == MEDIA_ITEM_TRANSITION_REASON_SEEK
        mediaItemTransitionReason = null

        // the player skipped to the next item after ending (automatically or due to the next button)
        if (isAutoTransition || isSeekTransition) {
            // Emitted before the state for the new current item, which replaces it in the same
            // call, so a collector may never see it: a skip is counted here. The flag is true only
            // for seek transitions and false for auto ones.
            mutablePlayerState.value = PlayerState.Ended(getPreviousMediaItem(player), isSeekTransition)
                .also { musicPlaylistHandler.handleSkips(it) }
        }
        // Any other playbackState value leaves the state unchanged.
        when (player.playbackState) {
            Player.STATE_IDLE -> mutablePlayerState.value = getIdleState(player.playerError, currentMedia)
            Player.STATE_BUFFERING -> mutablePlayerState.value = PlayerState.Buffering(currentMedia)
            Player.STATE_READY -> mutablePlayerState.value = PlayerState.Ready(player.isPlaying, player.playWhenReady, currentMedia)
            Player.STATE_ENDED -> mutablePlayerState.value = PlayerState.Ended(currentMedia, false)
        }
    }

    /**
     * Calling it with no job does nothing; the listener added in setPlayerListener stays attached
     * to the player.
     */
    fun cancelStateObserver() {
        job?.cancel()
        job = null
    }
}
