/*
 * Backs the player screen: it turns player actions on the current media item into repository calls
 * for bookmarks, downloads, favourites, reminders and saved clip positions, and exposes id lists
 * from those repositories as getters. Bookmarking, downloading, favouriting and reminders first
 * check the sign-in state and, when signed out, call the restricted callback or return a
 * restricted result. The callback-style methods run in viewModelScope and report back through the
 * caller's lambdas, while the suspend methods return their result to the awaiting caller. The
 * playlog helpers are meant to be used as a pair: fetch today's metadata, then find the entry
 * closest to now.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import auth.ListenAuthManager
import auth.session.SignedIn
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PlayerViewModel(
    private val favouritesRepo: IFavouritesRepository,
    private val bookmarksRepo: IBookmarksRepository,
    private val downloadedClipsRepo: IDownloadedClipsRepository,
    private val remindersRepo: IRemindersRepository,
    private val showsRepo: IShowsRepository,
    private val clipsRepo: IClipsRepository,
    private val programRepo: IProgramRepository,
    private val clipSavedPositionRepo: IClipSavedPositionRepository,
    private val mp3Downloader: Mp3Downloader,
    private val remindersHandler: RemindersHandler,
    private val sharedPrefs: SharedPreferencesHandler,
    val cbcAuth: ListenAuthManager
) : ViewModel() {

    /**
     * The repository result is forwarded to the caller first, and the analytics event is logged
     * only for a Favourited result, so any other result goes unlogged.
     */
    private suspend fun favourite(type: FavouriteType, id: String, title: String, result:  (FavouriteResult) -> Unit) {
        favouritesRepo.favourite(type, id) { favouriteResult ->
            result(favouriteResult)
            if (favouriteResult is FavouriteResult.Favourited) {
                FirebaseEvents.logFavourite(tag, type, title, id)
            }
        }
    }

    /**
     * Asks for the program airing on the stream at the current wall-clock time, so the answer
     * changes as the schedule moves.
     */
    private suspend fun getLiveProgramForStreamId(streamId: Int): LiveProgram? {
        return showsRepo.getLiveProgramForStreamId(streamId, System.currentTimeMillis())
    }

    private val tag = "PlayerViewModel"

    /**
     * Each getter calls its repository again on every access rather than holding one value.
     */
    val bookmarksIds get() =  bookmarksRepo.getBookmarksIds()
    val programs get() = programRepo.getPrograms()
    val remindersIds get() = remindersRepo.getRemindersIds()
    val downloadedClipsIds get() = downloadedClipsRepo.getDownloadedClipsIds()

    /**
     * Only show and playlist favourites are requested, leaving other favourite types out.
     */
    val favouriteShowsAndPlaylistsIds
        get() = favouritesRepo.getFavouritesIdsByTypes(listOf(FavouriteType.SHOW, FavouriteType.PLAYLIST))

    // Cannot download or bookmark if user is signed out
    private fun isDownloadOnDataAllowed(): Boolean = sharedPrefs.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false)
    /**
     * Any auth state that is not SignedIn counts as signed out.
     */
    private fun isUserSignedOut() = cbcAuth.authManager.authState.value !is SignedIn
    /**
     * The preference defaults to false until this stores true, and each download reads it at the
     * moment it starts.
     */
    fun allowDownloadOnData() = sharedPrefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, true)

    fun bookmarkMediaItem(mediaItem: ListenMediaItem, onRestricted: () -> Unit, result: (BookmarkResult) -> Unit) {
        // Returns right after onRestricted, so result is never called for a signed-out user.
        if (isUserSignedOut()) return onRestricted()
        viewModelScope.launch {
            // Items that are not clips, or that have a blank media URL, do nothing and never call
            // result; the same holds when fetchClipDetails returns null.
            if(mediaItem.isClip && !mediaItem.mediaUrl.isBlank()) {
                // The id must parse as an Int, or toInt throws NumberFormatException.
                val clipId = mediaItem.id.toInt()
                clipsRepo.fetchClipDetails(clipId)?.let { clip ->
                    clip.isSponsored = mediaItem.isSponsored
                    clip.sponsorName = mediaItem.sponsorName
                    bookmarksRepo.bookmark(clip) { bookmarkResult ->

                        result(bookmarkResult)

                        if (bookmarkResult is BookmarkResult.Bookmarked) {
                            FirebaseEvents.log(FirebaseEvents.Event.BOOKMARK, tag, clip.showName, itemId = clip.clipID.toString())
                        }
                    }
                }
            }
        }
    }

    fun downloadMediaClip(
        mediaItem: ListenMediaItem,
        onRestricted: () -> Unit,
        onDownloaded: () -> Unit,
        onCantDownloadOnData: () -> Unit,
        onError: (String) -> Unit) {

        if (isUserSignedOut()) return onRestricted()

        viewModelScope.launch {
            // A null from fetchClipDetails ends the call without invoking any callback.
            clipsRepo.fetchClipDetails(mediaItem.id.toInt())?.let { clip ->
                clip.isSponsored = mediaItem.isSponsored
                clip.sponsorName = mediaItem.sponsorName

                // The download event is logged before the download starts, so it is recorded even
                // when the download later fails.
                FirebaseEvents.log(FirebaseEvents.Event.DOWNLOAD, tag, clip.showName, itemId = clip.clipID.toString())

                // The data-download flag is read now, so a later allowDownloadOnData affects only
                // the next call.
                mp3Downloader.downloadMp3(
                    clip.clipID,
                    clip.mediaUrl,
                    Mp3Downloader.Mp3Folder.Podcasts,
                    isDownloadOnDataAllowed()
                ) {
                    when (it) {
                        is Mp3Downloader.Status.Downloaded -> {
                            // A fresh launch runs the insert and then onDownloaded, so the caller
                            // hears of success only after the clip is recorded.
                            viewModelScope.launch {
                                downloadedClipsRepo.addDownloadedClip(clip)
                                onDownloaded()
                            }
                        }
                        is Mp3Downloader.Status.Error -> {
                            // CantDownloadOnData gets its own callback, which a caller can follow
                            // with allowDownloadOnData and a retry; other errors pass only their
                            // message.
                            if (it.error == Mp3Downloader.Error.CantDownloadOnData) onCantDownloadOnData()
                            else onError(it.error.message)
                        }
                    }
                }
            }
        }
    }

    suspend fun fetchPlaylogMetadata(mediaItem: ListenMediaItem): List<PlaylogMetadata> {
        // Music playlists and podcasts get an empty list without querying the repository.
        if (mediaItem.isMusicPlaylist || mediaItem.isPodcast) return emptyList()

        // Only the device's current date is requested, so entries from earlier days are never
        // included.
        val dateYyyyMmDd = TimeUtil.getCurrentDateYyyyMmDd()

        return showsRepo
            .fetchPlaylogMetadata(
                networkId = mediaItem.networkId,
                showId = mediaItem.parentId,
                yyyyMmDd = dateYyyyMmDd
            )
            .ifEmpty { return emptyList() }
    }

    /**
     * Returns the index of the latest entry broadcast before now, 0 when every entry is still in
     * the future, and -1 for an empty list. For times 100, 200 and 300 with now at 250, the
     * earlier times are 100 and 200, the maximum is 200, and the result is 1. With now at 50 the
     * result is 0.
     */
    fun findPositionOfClosestPlaylog(playlogMetadata: List<PlaylogMetadata>): Int {
        if (playlogMetadata.isNotEmpty()) {
            val currentTimeInMillis = System.currentTimeMillis()

            val broadcastedTimes = playlogMetadata.map { it.broadcastedTime }

            val prevCastTimes = broadcastedTimes.filter { it < currentTimeInMillis }

            if (prevCastTimes.isEmpty()) return 0

            val nearestCastToPresentTime = prevCastTimes.maxOrNull()

            // On duplicate broadcast times the first matching index wins.
            playlogMetadata.forEachIndexed { index, playlog ->
                if (nearestCastToPresentTime != null && playlog.broadcastedTime == nearestCastToPresentTime) {
                    return index
                }
            }
        }
        return -1
    }

    fun favouriteMediaItem(mediaItem: ListenMediaItem, onRestricted: () -> Unit, result: (FavouriteResult) -> Unit) {
        if (isUserSignedOut()) return onRestricted()

        viewModelScope.launch {
            // Clips are ignored: nothing is favourited and result is never called.
            when (mediaItem.type) {
                is ListenMediaType.Clip -> {}
                is ListenMediaType.Show -> {
                    val type = FavouriteType.SHOW
                    // For a livestream the 'parentId' is the id of the show,
                    // for on-demand the 'id' is the show id
                    val id = if (mediaItem.isLive) mediaItem.parentId else mediaItem.id
                    favourite(type, id, mediaItem.title, result)
                }
                // Playlists are keyed by parentId and logged under the display title rather than
                // the plain title.
                ListenMediaType.MusicPlaylist -> {
                    favourite(FavouriteType.PLAYLIST, mediaItem.parentId, mediaItem.mediaDisplayTitle, result)
                }
            }
        }
    }

    /**
     * Only non-null clips are saved, and the duration is scaled by 1000 before being passed with
     * the position, so 90 becomes 90000.
     */
    fun savePlaybackPositionIfClip(mediaItem: ListenMediaItem?, playbackPosition: Long) {
        if (mediaItem != null && mediaItem.isClip)
            clipSavedPositionRepo.saveClipPosition(mediaItem.id.toInt(), playbackPosition, mediaItem.duration * 1000)
    }

    /**
     * Acts as a toggle keyed on the parent program: an existing reminder is deleted, otherwise one
     * is logged and created, and the handler's result is returned either way.
     */
    suspend fun setReminder(mediaItem: ListenMediaItem): RemindersHandler.Companion.Result {
        return if (isUserSignedOut()) RemindersHandler.Companion.Result.IsRestricted else {
            val programId = mediaItem.parentId
            if (remindersRepo.isReminderSet(programId)) {
                remindersHandler.deleteReminder(programId)
            } else {

                FirebaseEvents.log(FirebaseEvents.Event.REMINDER, tag, mediaItem.title, itemId = programId)

                remindersHandler.setReminder(
                    programId,
                    mediaItem.title,
                    mediaItem.host,
                    currentTimeMs = System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * A program is returned only when the stream's current program belongs to a show other than
     * the item's parentId. For example, parentId "42" with a live show id of "57" returns the
     * program, while matching ids return null. Null also comes back for items that are not live or
     * have no numeric id.
     */
    suspend fun getNewLiveProgram(currentMediaItem: ListenMediaItem): LiveProgram? {
        if (currentMediaItem.isLive && currentMediaItem.isIdNumeric) {
            val liveProgram = getLiveProgramForStreamId(currentMediaItem.id.toInt())
            if (liveProgram != null && currentMediaItem.parentId != liveProgram.show.id)
                return liveProgram
        }
        return null
    }
}
