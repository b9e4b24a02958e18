/*
 * Translates clips, details pages, live programs, play history and music playlists into
 * ListenMediaItem values and hands them to IMediaApi, which does the actual playback. Non-clip
 * items go straight to the player. Clip items are resolved on a main-thread coroutine: each gets
 * its downloaded URL or, if frequently updated, the latest clip details, plus a saved start
 * position. Music playback is refused when location rules disallow it, and live and music playback
 * always reset the speed to normal. Bit rate quality is applied from preferences when the
 * controller is constructed.
 */
package torvonia.ca.listenandroid.app_v2.util.media

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider
import torvonia.ca.listenandroid.app_v2.util.getDownloadedMediaUrl
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.media.IMediaApi
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.util.BitRateQuality
import torvonia.ca.listenandroid.media.util.DetailsToListenMediaItemUseCase
import torvonia.ca.listenandroid.media.util.LiveToListenMediaItemUseCase
import torvonia.ca.listenandroid.media.util.PlaybackSpeed
import torvonia.ca.listenandroid.media.util.mapClipToListenMediaItem
import torvonia.ca.listenandroid.media.util.mapPlayHistoryToListenMediaItem
import torvonia.ca.listenandroid.media.util.mapPlaylistTrackToListenMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MediaController(
    private val mediaApi: IMediaApi,
    private val resources: ResourceProvider,
    private val sharedPrefs: SharedPreferencesHandler,
    private val locationProvider: LocationProvider,
    private val mp3Downloader: Mp3Downloader,
    private val clipSavedPositionRepo: IClipSavedPositionRepository,
    private val frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository,
    private val musicRepo: IMusicLineupsRepository,
    private val mapLiveToMediaItem: LiveToListenMediaItemUseCase,
    private val mapDetailsToMediaItem: DetailsToListenMediaItemUseCase
) : IMediaController {

    /**
     * Log tag, used only by the error log in playDetails.
     */
    private val tag = MediaController::class.simpleName

    /**
     * Init blocks and property initializers run in declaration order, so scope is not yet assigned
     * here; setBitRateQuality must keep using only constructor parameters.
     */
    init {
        setBitRateQuality()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the other playback coroutines, and
     * Main keeps every mediaApi call made from them on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun seekBack() {
        mediaApi.seekBack()
    }

    override fun seekForward() {
        mediaApi.seekForward()
    }

    override fun hasPrevious() = mediaApi.hasPrevious()

    override suspend fun loadLastPlayedMedia() {
        mediaApi.loadLastPlayedMedia()
    }

    override fun seekToPosition(positionMs: Long) {
        mediaApi.seekToPosition(positionMs)
    }

    override fun pause() {
        mediaApi.pause()
    }

    override fun playClip(clip: Clip, featurePosition: String) {
        playItem(mapClipToListenMediaItem(clip, featurePosition))
    }

    /**
     * A single clip goes through playItem, which checks for frequently updated clips; larger lists
     * go through playItems, which only swaps in downloaded URLs.
     */
    override fun playClips(clips: List<Clip>, featurePosition: String, startAtIndex: Int) {
        if (clips.isEmpty()) return
        if (clips.size == 1) {
            playClip(clips.first(), featurePosition)
        } else {
            val mediaItems = clips.map { mapClipToListenMediaItem(it, featurePosition) }
            playItems(mediaItems, startAtIndex)
        }
    }

    /**
     * A playlist type wins over everything else. Otherwise a details page with no own URL falls
     * back to its clips, and one with a URL is mapped asynchronously.
     */
    override fun playDetails(details: Details, clips: List<Clip>) {
        val featurePosition = AnalyticsValues.FeaturePosition.DETAILS_PAGE.value
        if (details.type == DetailsType.PLAYLIST) {
            playMusicPlaylist(details.id, featurePosition)
            return
        }
        if (details.mediaUrl.isNullOrBlank() && clips.isNotEmpty()) {
            // If the player already holds media from this same parent, the tap toggles play or
            // pause instead of restarting the clip list.
            val mediaId = mediaApi.currentMedia?.parentId
            if (mediaId == details.parentId) {
                mediaApi.playPauseCurrent()
                return
            }
            playClips(clips, featurePosition)
        } else {
            scope.launch {
                val item = mapDetailsToMediaItem(details)
                // The mapper returns null when the details have no playable URL, so nothing is
                // played and only an error is logged.
                if (item == null) {
                    android.util.Log.e(
                        tag,
                        "playDetails: Unable to play. mediaUrl is null. " +
                                "Consider Playing the show's episodes/segments instead by passing the list of clips"
                    )
                } else {
                    playItem(item)
                }
            }
        }
    }

    override fun playLiveProgram(liveProgram: LiveProgram, featurePosition: String) {
        // The speed is reset before the coroutine starts, so it applies even while mapping is
        // still in progress.
        changePlaybackSpeed(PlaybackSpeed.Normal)
        scope.launch {
            val mediaItem = mapLiveToMediaItem(liveProgram, featurePosition)
            playItem(mediaItem)
        }
    }

    override fun playMediaItem(mediaItem: ListenMediaItem) {
        playItem(mediaItem)
    }

    /**
     * When skipping is not allowed, onError gets a message specific to music or to clip playlists,
     * and the player is not touched.
     */
    override fun playNext(isMusicPlaylist: Boolean, onError: (String) -> Unit) {
        if (!canSkip()) {
            if (isMusicPlaylist) {
                onError(resources.getString(R.string.error_msg_end_of_music2))
            } else {
                onError(resources.getString(R.string.error_msg_end_of_monthly_playlist2))
            }
        } else {
            if (isMusicPlaylist) {
                mediaApi.seekToNextMusicTrack()
            } else { // by clips
                mediaApi.seekToNext()
            }
        }
    }

    override fun playPlayHistoryClip(playHistory: PlayHistory, featurePosition: String) {
        playItem(mapPlayHistoryToListenMediaItem(playHistory, featurePosition))
    }

    override fun playMusicPlaylist(playlistId: String, featurePosition: String) {
        // A location value that is not yet known counts as not allowed, so the call silently does
        // nothing.
        val musicAllowed = locationProvider.isMusicContentAllowed().value ?: false
        if (!musicAllowed) return
        changePlaybackSpeed(PlaybackSpeed.Normal)
        // Tapping a playlist that is already loaded toggles play or pause instead of refetching
        // its tracks.
        if (mediaApi.isActiveInPlayer(playlistId)) {
            mediaApi.playPauseCurrent()
        } else {
            scope.launch {
                val mediaItems = fetchMusicTracks(playlistId, featurePosition)
                playItems(mediaItems)
            }
        }
    }

    override fun playPrevious() {
        val item = mediaApi.currentMedia ?: return
        // Going back is only allowed in clip queues, never in music playlists or live streams.
        if (hasPrevious() && !item.isMusicPlaylist && !item.isLive) {
            mediaApi.seekToPrevious()
        }
    }

    /**
     * Clip queue: skipping depends on whether the player has a next item. Music playlist: it
     * depends only on the remaining skips. Examples: a music item with 3 skips gives true, with 0
     * gives false; a clip with no next item gives false; no current media gives false.
     */
    override fun canSkip(): Boolean {
        val item = mediaApi.currentMedia
        if (item == null || item.isMusicPlaylist || !mediaApi.hasNext()) {
            val hasMusicSkips = musicSkipsCount.value > 0
            if (item == null || !item.isMusicPlaylist || !hasMusicSkips) return false
        }
        return true
    }

    override fun updateLiveProgramMetadata(newLiveProgram: LiveProgram, featurePosition: String) {
        val oldItem = mediaApi.currentMedia ?: return
        // Only live items with numeric IDs are compared, because the ID is converted with toInt.
        if (oldItem.isLive && oldItem.isIdNumeric) {
            val oldId = oldItem.id.toInt()
            val newId = newLiveProgram.streamNetwork.stream.newId
            if (oldId == newId) {
                // When playing, the whole program is replayed with the new data, which also resets
                // the speed. When paused, only the displayed metadata is swapped.
                if (mediaApi.isPlaying()) {
                    playLiveProgram(newLiveProgram, featurePosition)
                } else {
                    scope.launch {
                        val newMediaItem = mapLiveToMediaItem(newLiveProgram, featurePosition)
                        mediaApi.updatePlayerMetadata(newMediaItem)
                    }
                }
            }
        }
    }

    override val playbackPosition get() = mediaApi.playbackPosition
    override fun getMediaDuration() = mediaApi.mediaDuration
    override val playerState get() = mediaApi.playerState
    override val musicSkipsCount get() = mediaApi.musicSkipsCount
    override val playbackSpeed get() = mediaApi.playbackSpeed
    override fun changePlaybackSpeed(playbackSpeed: PlaybackSpeed) {
        mediaApi.changePlaybackSpeed(playbackSpeed)
    }

    /**
     * Returns an empty list when the playlist is unknown or has no tracks; each track carries the
     * playlist's title, summary, web URL, genre and feature position.
     */
    private suspend fun fetchMusicTracks(
        playlistId: String,
        featurePosition: String
    ): List<ListenMediaItem> {
        val musicPlaylist = musicRepo.getPlaylistById(playlistId) ?: return emptyList()
        val availableTracks = musicRepo.fetchPlaylistTracks(playlistId, "null")
        if (availableTracks.isEmpty()) return emptyList()
        return availableTracks.map {
            mapPlaylistTrackToListenMediaItem(
                it,
                musicPlaylistId = playlistId,
                musicPlaylistName = musicPlaylist.playlist.title,
                musicPlaylistDescription = musicPlaylist.playlist.summary,
                musicPlaylistWebUrl = musicPlaylist.playlist.webURL,
                musicPlaylistFeaturePosition = featurePosition,
                musicPlaylistCategory = musicPlaylist.playlist.genreName
            )
        }
    }

    /**
     * The start index is clamped to the list: with 5 items, 9 becomes 4 and -2 becomes 0. Only the
     * first item decides whether the whole list is treated as clips.
     */
    private fun playItems(mediaItems: List<ListenMediaItem>, startAtIndex: Int = 0) {
        if (mediaItems.isEmpty()) return
        val index = startAtIndex.coerceIn(0, mediaItems.size - 1)
        if (mediaItems.first().isClip) {
            scope.launch {
                val clipsWithUrls = mediaItems.map { item ->
                    item.getDownloadedMediaUrl(mp3Downloader)
                }
                val item = mediaItems[index]
                // The saved position is looked up for the starting item only; later items start
                // from their own defaults in the player.
                val position = getClipSavedPosition(item)
                mediaApi.playAppPlaylist(clipsWithUrls, index, position)
            }
        } else {
            mediaApi.playAppPlaylist(mediaItems, index)
        }
    }

    /**
     * Clips need suspend lookups, so they are played from a coroutine; other items are played at
     * once on the calling thread.
     */
    private fun playItem(mediaItem: ListenMediaItem) {
        if (!mediaItem.isClip) {
            mediaApi.playAppItem(mediaItem)
        } else {
            scope.launch {
                val item = if (!isFrequentlyUpdatedClip(mediaItem)) {
                    mediaItem.getDownloadedMediaUrl(mp3Downloader)
                } else {
                    updateWithLatestClip(mediaItem)
                }
                val position = getClipSavedPosition(item)
                mediaApi.playAppItem(item, position)
            }
        }
    }

    fun setBitRateQuality() {
        // The preference defaults to false, so the High quality is used unless low bandwidth was
        // turned on.
        val bitRateQuality = if (sharedPrefs.getBoolean(SpKey.LOW_BANDWIDTH, false)) {
            BitRateQuality.Low
        } else {
            BitRateQuality.High
        }
        mediaApi.setBitRateQuality(bitRateQuality)
    }

    private suspend fun isFrequentlyUpdatedClip(item: ListenMediaItem): Boolean {
        return if (item.isClip) {
            // Clip IDs must be numeric; toInt throws NumberFormatException otherwise.
            val clipId = item.id.toInt()
            frequentlyUpdatedClipsRepo.isFrequentlyUpdatedClip(clipId)
        } else false
    }

    /**
     * Returns 0 for non-clips, for frequently updated clips and for clips with no stored position;
     * otherwise returns the stored position.
     */
    private suspend fun getClipSavedPosition(mediaItem: ListenMediaItem): Long {
        var position = 0L
        if (mediaItem.isClip && !isFrequentlyUpdatedClip(mediaItem)) {
            val mediaId = mediaItem.id.toInt()
            val savedPosition = clipSavedPositionRepo.getClipSavedPosition(mediaId)
            if (savedPosition != null) {
                position = savedPosition.position
            }
        }
        return position
    }

    private suspend fun updateWithLatestClip(item: ListenMediaItem): ListenMediaItem {
        if (!item.isClip) return item
        var newItem = item
        val clipId = item.id.toInt()
        // If the fetch returns null, the original item is kept unchanged, including its URL.
        val clip = frequentlyUpdatedClipsRepo.fetchClipDetails(clipId)
        if (clip != null) newItem = mapClipToListenMediaItem(clip, item.featurePosition)
        return newItem
    }
}
