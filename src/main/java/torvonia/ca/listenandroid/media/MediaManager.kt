/*
 * Connects to MediaService through a MediaBrowser and a MediaController, both built asynchronously
 * in init, and offers play, seek, speed and quality actions on top of them. Most actions use the
 * controller only once its future is done; before that they do nothing or return a default.
 * Playlist loading writes items into MediaCatalog under Catalog.AppPlaylist, reads that path back
 * as browser children and hands them to the browser. Player state, position and skip counts come
 * from PlayerStateListener's flows, while playback speed is kept here.
 */
package torvonia.ca.listenandroid.media

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import torvonia.ca.listenandroid.media.data.BaseMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.util.BitRateQuality
import torvonia.ca.listenandroid.media.util.PlaybackSpeed
import torvonia.ca.listenandroid.media.util.PlayerState
import torvonia.ca.listenandroid.media.util.PlayerStateListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.Log

@OptIn(UnstableApi::class)
class MediaManager(
    private val context: Context,
    private val playerStateListener: PlayerStateListener
) {
    private val tag = "media.${MediaManager::class.simpleName}"

    /**
     * Holds the last speed passed to changePlaybackSpeed while a controller was connected; it is
     * not read back from the player.
     */
    private val playbackSpeed: MutableStateFlow<PlaybackSpeed> =
        MutableStateFlow(PlaybackSpeed.Normal)
    /**
     * Both futures are assigned in init, which runs before any other member can be called, so the
     * lateinit fields are always set when used.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    private lateinit var browserFuture: ListenableFuture<MediaBrowser>

    init {
        initMediaBrowser()
        initMediaController()
    }

    private fun getBrowser(): MediaBrowser? {
        // Returns null while the connection is still pending; once the future is done, get()
        // returns without blocking, and a failed connection makes it throw.
        return if (browserFuture.isDone) browserFuture.get() else null
    }

    private fun getBrowserChildren(
        browser: MediaBrowser,
        onResult: (List<MediaItem>) -> Unit
    ) {
        // Page 0 with a page size of Int.MAX_VALUE asks for every child of the playlist path in a
        // single page.
        val childrenFuture = browser.getChildren(
            Catalog.AppPlaylist.path, 0, Int.MAX_VALUE, null
        )
        // With directExecutor the listener runs on the thread that completes the future, or at
        // once if it is already done.
        childrenFuture.addListener(
            {
                // A failed lookup is logged and then handled like an empty result.
                val playlist = try {
                    childrenFuture.get().value
                } catch (e: Exception) {
                    Log.w(tag, "Loading playlist children failed", e)
                    null
                }
                // A result without a value is logged, and onResult is not called.
                if (playlist == null) {
                    Log.w(tag, "Playlist children returned no value")
                    return@addListener
                }

                onResult(playlist)
            },
            MoreExecutors.directExecutor()
        )
    }

    private fun getController(): MediaController? {
        val controller = if (controllerFuture.isDone) controllerFuture.get() else null

        return controller
    }

    private fun getMediaBrowser(): ListenableFuture<MediaBrowser> {
        // Each call makes a new token for the same service, so the browser and the controller are
        // separate connections to one session.
        val sessionToken = SessionToken(context, ComponentName(context, MediaService::class.java))

        return MediaBrowser.Builder(context, sessionToken)
            .buildAsync()
    }

    private fun getMediaController(): ListenableFuture<MediaController> {
        val sessionToken = SessionToken(context, ComponentName(context, MediaService::class.java))

        return MediaController.Builder(context, sessionToken)
            .buildAsync()
    }

    private fun initMediaBrowser() {
        browserFuture = getMediaBrowser()
        browserFuture.addListener({}, MoreExecutors.directExecutor())
    }

    private fun initMediaController() {
        controllerFuture = getMediaController()
        controllerFuture.addListener({}, MoreExecutors.directExecutor())
    }

    /**
     * Returns without effect if the browser has not connected yet.
     */
    private fun playAppPlaylist(startAtIndex: Int = 0, startAtPosition: Long = 0) {
        val browser = getBrowser() ?: return

        // Set before the children arrive, so playback starts as soon as prepare completes.
        browser.playWhenReady = true
        // The fetched children replace the browser's items, starting at startAtIndex and
        // startAtPosition in milliseconds.
        getBrowserChildren(browser) { root ->
            browser.setMediaItems(
                root,
                startAtIndex,
                startAtPosition
            )

            browser.prepare()
            browser.play()
        }
    }

    fun changePlaybackSpeed(playbackSpeed: PlaybackSpeed) {
        // The speed flow changes only when a controller exists, so the flow and the player stay in
        // step.
        val controller = getController() ?: return
        this.playbackSpeed.value = playbackSpeed

        controller.setPlaybackSpeed(playbackSpeed.speed)
    }

    fun getCurrentMedia(): ListenMediaItem? {
        return playerStateListener.playerState.value.currentMedia
    }

    fun getCurrentMediaIndex(): Int {
        val controller = getController() ?: return 0
        return controller.getCurrentMediaItemIndex()
    }

    fun getMediaDuration(): Long {
        val controller = getController() ?: return 0
        val dur = controller.getDuration()
        // An unknown duration arrives as a negative value and is reported as 0.
        return if (dur < 0) 0 else dur
    }

    fun getMusicSkipsCount(): StateFlow<Int> {
        return playerStateListener.musicSkipsCount
    }

    fun getPlaybackPosition(): StateFlow<Long> {
        return playerStateListener.playbackPosition
    }

    fun getPlaybackSpeed(): StateFlow<PlaybackSpeed> {
        return playbackSpeed
    }

    fun getPlayerState(): StateFlow<PlayerState> {
        return playerStateListener.playerState
    }

    fun hasNext(): Boolean {
        val controller = getController() ?: return false
        return controller.hasNextMediaItem()
    }

    fun hasPrevious(): Boolean {
        val controller = getController() ?: return false
        return controller.hasPreviousMediaItem()
    }

    fun isPlaying(): Boolean {
        val controller = getController()
        val currentMedia = controller?.getCurrentMediaItem()
        val playerState = getPlayerState().value

        // The answer comes only from the listener's state flow: true only for Ready with isPlaying
        // set.
        return playerState is PlayerState.Ready && playerState.isPlaying
    }

    suspend fun loadLastPlayedMedia() {
        val lastPlayedMedia = playerStateListener.getLastPlayedMedia()
        if (lastPlayedMedia == null) {
            return
        }

        // Defers the metadata update until the browser has connected; if it already has, the
        // update runs immediately on this thread.
        browserFuture.addListener({
            updatePlayerMetadata(lastPlayedMedia)
        }, MoreExecutors.directExecutor())
    }

    fun pause() {
        val controller = getController()
        // Pauses only when the state flow reports playback, so a second pause is ignored.
        if (controller != null && isPlaying()) {
            controller.pause()
        }
    }

    fun playAppPlaylist(
        items: List<BaseMediaItem>,
        startAtIndex: Int = 0,
        startAtPosition: Long = 0
    ) {
        items.size
        // The catalog is replaced before playback, so the browser children read next are these
        // items; for three items and startAtIndex 2, playback begins at the third.
        MediaCatalog.setPlayableMedia(items, Catalog.AppPlaylist)
        playAppPlaylist(startAtIndex, startAtPosition)
    }

    fun playPauseCurrentItem(startAtPosition: Long = 0) {
        if (startAtPosition > 0) {
            StringBuilder("startAtPosition: ").append(startAtPosition)
        }

        val controller = getController() ?: return
        val currentItem = getCurrentMedia()
        // With no current media the item counts as not live.
        val isLiveRadio = currentItem?.isLive ?: false
        // Toggles playback: pause when playing; otherwise live items restart at their default
        // position and others resume, optionally after a seek.
        if (isPlaying()) {
            controller.pause()
        } else if (isLiveRadio) {
            controller.seekToDefaultPosition()
            controller.play()
        } else {
            // A position of 0 or less resumes from wherever the player currently is.
            if (startAtPosition > 0) {
                controller.seekTo(startAtPosition)
            }
            controller.play()
        }
    }

    fun seekBack() {
        val controller = getController() ?: return
        controller.seekBack()
    }

    fun seekForward() {
        val controller = getController() ?: return
        controller.seekForward()
    }

    fun seekToNext() {
        val controller = getController() ?: return
        controller.seekToNextMediaItem()
    }

    fun seekToNextMusicTrack() {
        val controller = getController() ?: return
        // The skip is requested through a custom session command with empty extras rather than a
        // direct seek, and the returned result is not inspected.
        controller.sendCustomCommand(
            SessionCommand(
                "media.custom.limited_skip",
                Bundle.EMPTY
            ),
            Bundle.EMPTY
        )
    }

    fun seekToPosition(positionMs: Long) {
        val controller = getController() ?: return
        controller.seekTo(positionMs)
    }

    fun seekToPrevious() {
        val controller = getController() ?: return
        controller.seekToPreviousMediaItem()
    }

    fun setBitRateQuality(bitRateQuality: BitRateQuality) {
        // Before the controller has connected, this runs again once it has.
        val controller = getController()
            ?: return controllerFuture.addListener({ setBitRateQuality(bitRateQuality) }, MoreExecutors.directExecutor())
        // Builds on the current parameters, so only the maximum audio bitrate changes and every
        // other track selection setting is kept.
        val trackSelectionParameters = controller.getTrackSelectionParameters()
            .buildUpon()
            .setMaxAudioBitrate(bitRateQuality.value)
            .build()

        controller.setTrackSelectionParameters(trackSelectionParameters)
    }

    fun updatePlayerMetadata(item: BaseMediaItem) {
        val currentItem = getCurrentMedia()
        // An item equal to the current media is ignored, so repeating the call does not reload the
        // player.
        if (item == currentItem) {
            return
        }

        // The playlist catalog is replaced by this single item before the browser reads it back.
        MediaCatalog.setPlayableMedia(
            listOf(item),
            Catalog.AppPlaylist
        )

        val browser = getBrowser() ?: return
        // Items are loaded and prepared but not played, so metadata shows without starting
        // playback.
        getBrowserChildren(browser) {
            browser.setMediaItems(it)
            browser.prepare()
        }
    }
}
