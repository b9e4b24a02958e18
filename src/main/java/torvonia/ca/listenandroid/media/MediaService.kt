/*
 * Runs a media library session that plays catalogue audio on either a local ExoPlayer or a cast
 * player, and answers browse, search and custom-command requests from connected controllers. On
 * creation it starts a local data update, picks the starting player and builds the session around
 * it. Cast session callbacks then move playback between players by loading the catalogue playlist
 * on the new player at the old item and position. The inner session callback resolves media IDs
 * through MediaCatalog and serves the root and search only to auto companion controllers. The
 * scope shared by the data update, state listener and auto content provider is cancelled last in
 * onDestroy.
 */
package torvonia.ca.listenandroid.media

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.util.UpdateLocalDataUseCase
import torvonia.ca.listenandroid.media.cast.CastMediaItemConverter
import torvonia.ca.listenandroid.media.util.AutoMediaProvider
import torvonia.ca.listenandroid.media.util.MediaNotificationUtil
import torvonia.ca.listenandroid.media.util.MusicPlaylistHandler
import torvonia.ca.listenandroid.media.util.PlayerStateListener
import com.google.android.gms.cast.framework.CastContext
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@AndroidEntryPoint
@SuppressLint("UnsafeOptInUsageError")
class MediaService : Hilt_MediaService(), SessionAvailabilityListener {
    @Inject
    lateinit var castMediaConverter: CastMediaItemConverter

    @Inject
    lateinit var autoMediaProvider: AutoMediaProvider

    @Inject
    lateinit var playerStateListener: PlayerStateListener

    @Inject
    lateinit var updateLocalData: UpdateLocalDataUseCase

    @Inject
    lateinit var musicPlaylistHandler: MusicPlaylistHandler

    /**
     * Label sent with the cast analytics event; the callback methods also use it as the receiver
     * of run blocks, which only wrap their bodies and do not change any result.
     */
    private val tag = "media." + MediaService::class.simpleName
    /**
     * Assigned only after the first switchCurrentPlayer call, which is why that method checks
     * isInitialized before touching it.
     */
    private lateinit var session: MediaLibrarySession
    private val sessionCallback = CustomMediaLibrarySessionCallback()
    /**
     * The player the session drives; custom commands, preparation and onTaskRemoved all act on
     * whichever player this points to at the time.
     */
    private lateinit var currentPlayer: Player
    private val notification = MediaNotificationUtil()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * The Lazy is kept separately so onDestroy can ask isInitialized and avoid building an
     * ExoPlayer just to release it.
     */
    private val localPlayerDelegate = lazy { createLocalPlayer() }
    private val localPlayer by localPlayerDelegate
    /**
     * Null when creation throws, so every use falls back to localPlayer or skips the cast work.
     */
    private val castPlayer by lazy { createCastPlayer() }

    override fun onCreate() {
        super.onCreate()
        // Started before any player exists; the work runs in the service scope and is cancelled
        // with it.
        updateLocalData.invoke(scope)
        initializeSessionAndPlayers()
    }

    private fun initializeSessionAndPlayers() {
        // Start on the cast player only when a cast session is already running.
        currentPlayer = castPlayer?.takeIf { it.isCastSessionAvailable } ?: localPlayer
        // With no previous player nothing is transferred, and because the session is not built
        // yet, this call only sets the current player and attaches the state listener.
        switchCurrentPlayer(null, currentPlayer)
        val sessionActivity =
            TaskStackBuilder.create(this).run {
                // setPackage makes the intent explicit, so only a component of this app can
                // receive the session activity.
                addNextIntent(Intent("media.service").setPackage(packageName))
                // FLAG_IMMUTABLE is required for pending intents on recent Android versions;
                // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with
                // request code 0.
                getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
        session =
            MediaLibrarySession.Builder(this, currentPlayer, sessionCallback)
                .setSessionActivity(sessionActivity)
                .build()
        // Installs the notification helper's buttons; onConnect grants the matching session
        // commands so controllers may send them.
        session.setCustomLayout(notification.customLayout)
    }

    private fun createLocalPlayer(): ExoPlayer {
        // Media is loaded through the data source returned by the playlist handler, so every URI
        // the local player opens passes through it.
        val mediaSourceFactory =
            DefaultMediaSourceFactory(
                musicPlaylistHandler.getResolvingDataSource(this),
                DefaultExtractorsFactory()
            )

        // Passing true with the audio attributes lets ExoPlayer manage audio focus; noisy handling
        // pauses when output becomes noisy, and the network wake mode keeps the device and Wi-Fi
        // awake during streaming. The 30 000 ms increments are what the custom forward and rewind
        // actions use on this player.
        return ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .setSeekBackIncrementMs(30_000L)
            .setSeekForwardIncrementMs(30_000L)
            .build()
    }

    /**
     * Any exception while obtaining the cast context or building the player yields null, so the
     * service then plays locally only.
     */
    private fun createCastPlayer(): CastPlayer? =
        try {
            // Registering the service as availability listener is what makes
            // onCastSessionAvailable and onCastSessionUnavailable fire.
            CastPlayer(
                CastContext.getSharedInstance(this),
                castMediaConverter
            )
                .apply { setSessionAvailabilityListener(this@MediaService) }
        } catch (e: Exception) {
            e.message
            null
        }

    private fun preparePlayer(
        mediaItems: List<MediaItem>,
        itemToPlay: MediaItem?,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long
    ) {
        // The start item is found by equality in the list; with no item, playback starts at index
        // 0, and an item third in the list gives index 2.
        val startIndex = itemToPlay?.let { mediaItems.indexOf(it) } ?: 0
        // Set before stop and prepare so the player starts as soon as it is ready when the
        // previous player was playing.
        currentPlayer.playWhenReady = playWhenReady
        // Stopping first drops any loaded media and returns the player to idle before the new
        // items are set.
        currentPlayer.stop()

        currentPlayer.setMediaItems(
            mediaItems,
            startIndex,
            if (playbackStartPositionMs < 0) {
                0L
            } else {
                playbackStartPositionMs
            }
        )
        // Preparation starts loading; playback itself depends on the playWhenReady value set
        // above.
        currentPlayer.prepare()
    }

    /**
     * Every controller receives the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession = session

    override fun onCastSessionAvailable() {
        // The event is logged only when a cast player exists; without one the switch below targets
        // localPlayer, which is ignored if it is already current.
        if (castPlayer != null) {
            FirebaseEvents.log(FirebaseEvents.Event.CAST, tag)
        }
        switchCurrentPlayer(currentPlayer, castPlayer ?: localPlayer)
    }

    override fun onCastSessionUnavailable() {
        // Returns playback to the local player, creating it lazily if it was never used.
        switchCurrentPlayer(currentPlayer, localPlayer)
    }

    private fun switchCurrentPlayer(
        previousPlayer: Player?,
        newPlayer: Player
    ) {
        // Repeated callbacks, such as cast becoming unavailable while already local, change
        // nothing.
        if (previousPlayer == newPlayer) {
            return
        }

        currentPlayer = newPlayer
        // Moves state observation to the new player so it follows the one actually playing.
        playerStateListener.setPlayerListener(currentPlayer, scope)

        // Play the same content as the previous player.
        newPlayer.toString()
        // Only a real switch transfers content; the initial call from initialize passes null and
        // skips this block.
        previousPlayer?.let {
            // State, item and position are read here, before the previous player is stopped at the
            // end of this method.
            val playbackState = previousPlayer.playbackState
            val mediaItem = it.currentMediaItem
            // The new player gets the app playlist from the catalogue, not the previous player's
            // queue; the previous current item is then located within it.
            val playlist =
                MediaCatalog
                    .getChildren(Catalog.AppPlaylist.path)
                    .orEmpty()
            // With no playlist, the new player is cleared and stopped so it cannot keep stale
            // media.
            if (playlist.isEmpty()) {
                currentPlayer.clearMediaItems()
                currentPlayer.stop()
            } else if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                // Buffering or ready players are reproduced on the new one with the same item,
                // play flag and position; idle or ended players leave the new player untouched.
                preparePlayer(
                    playlist,
                    mediaItem,
                    it.playWhenReady,
                    it.currentPosition
                )
            }
        }

        // The first call happens before the session is built, so the player is only assigned to
        // the session on later switches.
        if (::session.isInitialized) {
            session.player = currentPlayer
        }

        // Stop the previous player.
        previousPlayer?.stop()
    }

    /**
     * When the app task is removed, playback is paused and stopped, the foreground notification is
     * removed and the service stops itself.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        currentPlayer.playWhenReady = false
        currentPlayer.stop()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        // The current player is released first; the two checks below skip it so no player is
        // released twice.
        currentPlayer.release()
        if (currentPlayer != castPlayer) {
            castPlayer?.release()
        }
        // isInitialized prevents the lazy property from creating a local player only to release
        // it.
        if (localPlayerDelegate.isInitialized() && currentPlayer != localPlayer) {
            localPlayer.release()
        }
        // The session is released after its players and before the listener, state observer and
        // scope are cleared.
        session.release()
        clearListener()
        playerStateListener.cancelStateObserver()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Called when the system's foreground service time limit is reached; stopping the service ends
     * it.
     */
    override fun onTimeout(startId: Int) {
        stopSelf()
    }

    /**
     * Inner class, so it reads the service's current player, session, notification helper and
     * scope directly.
     */
    inner class CustomMediaLibrarySessionCallback : MediaLibrarySession.Callback {
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<List<MediaItem>> {
            tag.run {
                // Each requested item is replaced by the full catalogue entry with the same media
                // ID, or kept as given when the catalogue has none; an empty request returns an
                // empty list.
                val fullMediaItems =
                    mediaItems.map { mediaItem ->
                        MediaCatalog.getItem(mediaItem.mediaId) ?: mediaItem
                    }
                if (fullMediaItems.isNotEmpty()) {
                    // Notification commands are refreshed for the first item only.
                    notification.updateNotificationCommands(fullMediaItems.first(), currentPlayer, session)
                }
                return Futures.immediateFuture(fullMediaItems)
            }
        }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // Controllers that are not auto companion controllers get no root, and requests for
            // recent items are refused as well.
            val isAuthorizedRequest = session.isAutoCompanionController(browser)
            tag.run {
                return when {
                    !isAuthorizedRequest ->
                        Futures.immediateFuture(LibraryResult.ofError<MediaItem>(SessionError.ERROR_NOT_SUPPORTED))
                    params?.isRecent == true ->
                        Futures.immediateFuture(LibraryResult.ofError<MediaItem>(SessionError.ERROR_NOT_SUPPORTED))
                    else -> autoMediaProvider.getFutureAutoContent(scope)
                }
            }
        }

        /**
         * An unknown media ID yields ERROR_BAD_VALUE rather than an empty result.
         */
        override fun onGetItem(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String
        ): ListenableFuture<LibraryResult<MediaItem>> =
            tag.run {
                (
                    MediaCatalog.getItem(mediaId)
                        ?.let { LibraryResult.ofItem(it, null) }
                        ?: LibraryResult.ofError<MediaItem>(SessionError.ERROR_BAD_VALUE)
                    ).run { Futures.immediateFuture(this) }
            }

        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
            // An unknown parent ID yields ERROR_BAD_VALUE; a known one returns its whole child
            // list together with the caller's params.
            tag.run {
                return MediaCatalog.getChildren(parentId)?.run {
                    Futures.immediateFuture(LibraryResult.ofItemList(this, params))
                } ?: Futures.immediateFuture(
                    LibraryResult.ofError<ImmutableList<MediaItem>>(SessionError.ERROR_BAD_VALUE)
                )
            }
        }

        override fun onSubscribe(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<Void>> =
            tag.run {
                // An unknown parent returns early with an error; otherwise the subscriber is told
                // at once how many children exist, so it can fetch them.
                val childrenSize =
                    MediaCatalog.getChildren(parentId)?.size
                        ?: return@run Futures.immediateFuture(LibraryResult.ofError<Void>(SessionError.ERROR_BAD_VALUE))
                session.notifyChildrenChanged(browser, parentId, childrenSize, params)
                LibraryResult.ofVoid()
                    .run { Futures.immediateFuture(this) }
            }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            tag.run {
                val success = Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                val bad = Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))

                // Forward and rewind use the current player's seek increments, 30 s on the local
                // player; unknown actions get ERROR_NOT_SUPPORTED.
                return when (customCommand.customAction) {
                    "media.custom.forward" -> {
                        currentPlayer.seekForward()
                        success
                    }
                    "media.custom.rewind" -> {
                        currentPlayer.seekBack()
                        success
                    }
                    "media.custom.limited_skip" -> {
                        // The companion flag is read on each command, so changing it affects the
                        // next limited skip request.
                        if (blockCustomLimitedSkip) {
                            bad
                        } else {
                            currentPlayer.seekToNextMediaItem()
                            success
                        }
                    }
                    else -> bad
                }
            }
        }

        /**
         * Every player command from every controller is accepted.
         */
        @Suppress("DEPRECATION")
        override fun onPlayerCommandRequest(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            playerCommand: Int
        ): Int = SessionResult.RESULT_SUCCESS

        override fun onMediaButtonEvent(
            session: MediaSession,
            controllerInfo: MediaSession.ControllerInfo,
            intent: Intent
        ): Boolean = super.onMediaButtonEvent(session, controllerInfo, intent)

        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            // Playback resumption is refused by returning a future that already holds an
            // exception.
            val settable = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()
            settable.setException(UnsupportedOperationException())
            return settable
        }

        override fun onPostConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ) {
            super.onPostConnect(session, controller)
        }

        /**
         * Here session is the service's own session field, since the parameter is named
         * mediaSession.
         */
        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            var searchQuery: String? = null
            val permission = session.isAutoCompanionController(controller)
            if (mediaItems.isNotEmpty()) {
                // Only the first item's search query is considered.
                searchQuery = mediaItems.first().requestMetadata.searchQuery
            }

            return tag.run {
                // For an auto companion controller with a query, the search results replace the
                // requested items, keeping the given start index and position unchanged.
                if (permission && searchQuery != null) {
                    val autoItem =
                        MediaSession.MediaItemsWithStartPosition(
                            MediaCatalog.searchAutoCatalog(searchQuery),
                            startIndex,
                            startPositionMs
                        )
                    return Futures.immediateFuture(autoItem)
                }

                // All other requests reuse onAddMediaItems; the direct executor is enough because
                // that future is already complete.
                return Futures.transformAsync(
                    onAddMediaItems(mediaSession, controller, mediaItems),
                    { mediaItemsWithStartPosition: List<MediaItem> ->
                        Futures.immediateFuture(
                            MediaSession.MediaItemsWithStartPosition(mediaItemsWithStartPosition, startIndex, startPositionMs)
                        )
                    },
                    MoreExecutors.directExecutor()
                )
            }
        }

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            tag.run {
                // This default result is built only to read the standard player and session
                // commands.
                val connectionResult = MediaSession.ConnectionResult.AcceptedResultBuilder(session).build()
                val playerCommands = connectionResult.availablePlayerCommands

                // Each notification custom command that has a session command is added, so
                // controllers are allowed to send the actions handled in onCustomCommand; entries
                // without one are skipped.
                val customCommands =
                    connectionResult
                        .availableSessionCommands
                        .buildUpon()
                        .also { builder ->
                            notification
                                .customCommands
                                .forEach { it.sessionCommand?.let { customCommand -> builder.add(customCommand) } }
                        }.build()

                return MediaSession
                    .ConnectionResult
                    .AcceptedResultBuilder(session)
                    .setAvailablePlayerCommands(playerCommands)
                    .setAvailableSessionCommands(customCommands)
                    .build()
            }
        }

        override fun onDisconnected(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ) {
            super.onDisconnected(session, controller)
        }

        override fun onSearch(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<Void>> =
            tag.run {
                if (session.isAutoCompanionController(browser)) {
                    // Only the result count is sent here; the items are fetched later through
                    // onGetSearchResult, which runs the same search again.
                    MediaCatalog.searchAutoCatalog(query).size.let { searchResultCount ->
                        session.notifySearchResultChanged(browser, query, searchResultCount, params)
                        LibraryResult.ofVoid()
                            .run { Futures.immediateFuture(this) }
                    }
                } else {
                    Futures.immediateFuture(LibraryResult.ofError<Void>(SessionError.ERROR_NOT_SUPPORTED))
                }
            }

        override fun onSetRating(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaId: String,
            rating: Rating
        ): ListenableFuture<SessionResult> =
            tag.run {
                // Rating by media ID is refused for every controller.
                Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))
            }

        override fun onSetRating(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            rating: Rating
        ): ListenableFuture<SessionResult> =
            tag.run {
                // Rating the current item is refused for every controller.
                Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))
            }

        override fun onUnsubscribe(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String
        ): ListenableFuture<LibraryResult<Void>> = super.onUnsubscribe(session, browser, parentId)

        override fun onPlayerInteractionFinished(
            session: MediaSession,
            controllerInfo: MediaSession.ControllerInfo,
            playerCommands: Player.Commands
        ) {
            super.onPlayerInteractionFinished(session, controllerInfo, playerCommands)
        }

        override fun onGetSearchResult(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            page: Int,
            pageSize: Int,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
            tag.run {
                if (session.isAutoCompanionController(browser)) {
                    // The whole search result is returned in one list with the caller's params.
                    val childList = MediaCatalog.searchAutoCatalog(query)
                    val searchResult = LibraryResult.ofItemList(childList, params)
                    Futures.immediateFuture(searchResult)
                } else {
                    Futures.immediateFuture(
                        LibraryResult.ofError<ImmutableList<MediaItem>>(SessionError.ERROR_NOT_SUPPORTED)
                    )
                }
            }
    }

    companion object {
        /**
         * Shared by all service instances; when true, the limited skip custom action is refused
         * with ERROR_NOT_SUPPORTED.
         */
        var blockCustomLimitedSkip = false
    }
}
