/*
 * Backs the profile screen. It exposes favourites, bookmarks, play history, downloaded podcasts,
 * reminders, local station choices and auth state as flows read from the injected repositories,
 * and it turns user actions into repository, downloader and reminder calls launched in
 * viewModelScope. Favourites and bookmarks are copied into private MutableStateFlows by collectors
 * that getFavourites and getBookmarks restart on each call, and refresh runs syncEssLikesUseCase
 * before restarting both. The refreshing flag is shared, and refresh and both collectors set and
 * clear it. Downloading a clip and deleting a download both end by updating that clip's play
 * history entry through updatePlayHistoryClipMediaUrl.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ListenAuthManager
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayableSecondaryAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.PlayHistoryCardData
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.app_v2.util.isNumeric
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Favourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.entities.Stream
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Every dependency arrives through the constructor. favouritesRepo, downloadedClipsRepo and
 * showsRepo are internal rather than private, so other code in the same module can reach them.
 */
class ProfileViewModel(
    internal val favouritesRepo: IFavouritesRepository,
    private val bookmarksRepo: IBookmarksRepository,
    internal val downloadedClipsRepo: IDownloadedClipsRepository,
    private val playHistoryRepo: IPlayHistoryRepository,
    internal val showsRepo: IShowsRepository,
    private val clipsRepo: IClipsRepository,
    private val musicRepo: IMusicLineupsRepository,
    private val remindersRepo: IRemindersRepository,
    private val streamsRepo: IStreamsRepository,
    private val localStationsRepository: ILocalStationsRepository,
    private val mp3Downloader: Mp3Downloader,
    private val remindersHandler: RemindersHandler,
    private val sharedPrefs: SharedPreferencesHandler,
    val mediaController: MediaController,
    private val syncEssLikesUseCase: SyncEssLikesUseCase,
    val cbcAuth: ListenAuthManager,
) : ViewModel() {

    /**
     * Simple class name, passed as className on both analytics calls made here: reminder logging
     * and logFirebaseClipEvent.
     */
    internal val tag = ProfileViewModel::class.java.simpleName

    /**
     * Starts empty, and within this class only the getFavourites collector writes it, so the list
     * stays empty until that collector's first emission.
     */
    internal val _favourites = MutableStateFlow<List<FavouriteItem>>(emptyList())
    val favourites: StateFlow<List<FavouriteItem>> = _favourites

    /**
     * A getter, so each read calls getAllUPSSettings again instead of holding one result;
     * bookmarksIds, playHistory, downloadedClips and the other get() properties behave the same
     * way.
     */
    val preferredLocalStations get() = localStationsRepository.getAllUPSSettings()

    /**
     * Starts empty, and within this class only the getBookmarks collector writes it.
     */
    internal val _bookmarks = MutableStateFlow<List<Clip>>(emptyList())

    val bookmarks: StateFlow<List<Clip>>
        get() = _bookmarks

    val bookmarksIds get() = bookmarksRepo.getBookmarksIds()

    // region FAVOURITES

    val refreshing = MutableStateFlow(false)

    /**
     * Sets refreshing, runs the LocalSync through syncEssLikesUseCase with a callback that
     * restarts the favourites and bookmarks collectors, then clears refreshing once invoke
     * returns. The restarted collectors also set the same flag and clear it on their first
     * emission.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshing.value = true
            syncEssLikesUseCase.invoke(SyncEssLikesUseCase.SyncType.LocalSync) {
                getFavourites()
                getBookmarks()
            }
            refreshing.value = false
        }
    }

    /**
     * Builds the location picker for a show's reminder. It returns an empty list when showsRepo
     * has no stream ids for the show; otherwise it loads the show's live streams and groups them
     * by province.
     */
    suspend fun getReminderEditOptions(showId: String, currentLocationKey: String): List<ReminderEditOption> {
        val showIds = showsRepo.getStreamIdsForShow(showId)
        if (showIds == null) return emptyList()

        val streamNetworks = streamsRepo.getStreamsByOldIds(showIds.liveStreams)
        // groupBy keeps keys in first-seen order, so sorting by province first makes the province
        // groups come out in alphabetical order.
        val sortedStreamNetworks = streamNetworks.sortedBy { it.stream.province }
        // One header option per province, followed by that province's stations
        return sortedStreamNetworks
            .groupBy { it.stream.province }
            .flatMap { (province, networks) ->
                val stations = networks
                    .map {
                        // The leading false marks a station row. The header rows built below pass
                        // true.
                        ReminderEditOption(
                            false,
                            text = it.stream.title,
                            locationKey = it.stream.programGuideLocationKey,
                            isSelected = it.stream.programGuideLocationKey == currentLocationKey
                        )
                    }
                    .sortedBy { it.text }
                // Each province header comes first, with an empty location key, followed by its
                // stations sorted by title. For example, stations B and A in province P give P, A,
                // B. isSelected is true only for stations whose programGuideLocationKey equals
                // currentLocationKey.
                listOf(ReminderEditOption(true, province, "")) + stations
            }
    }

    suspend fun setReminderForNewLocation(
        reminderData: ReminderViewData,
        newLocationKey: String
    ): RemindersHandler.Companion.Result {
        // The event is logged before the handler runs, so it is logged whatever the handler
        // returns.
        FirebaseEvents.log(
            FirebaseEvents.Event.REMINDER,
            className = tag,
            description1 = reminderData.show.title,
            itemId = reminderData.reminder.showId,
        )
        // Sets the reminder for the show using newLocationKey and the current time, and returns
        // the handler's Result unchanged.
        val result = remindersHandler.setReminder(
            showId = reminderData.reminder.showId,
            showTitle = reminderData.show.title,
            host = reminderData.show.hosts,
            currentTimeMs = System.currentTimeMillis(),
            mLocationKey = newLocationKey
        )

        return result
    }

    /**
     * Returns the launched Job. The caller does not wait for the write; the same holds for the Cbc
     * music save below.
     */
    fun savePreferredRadioOneStreamId(streamId: Int) = viewModelScope.launch {
        localStationsRepository.savePreferredRadioOneStream(streamId)
    }

    fun savePreferredCbcMusicStreamId(streamId: Int) = viewModelScope.launch {
        localStationsRepository.savePreferredCbcMusicStream(streamId)
    }

    /**
     * Groups the entries by networkId and keeps only each entry's Stream, preserving input order
     * within each list. For example, (1,a), (2,b), (1,c) gives 1 to [a, c] and 2 to [b]. A network
     * that is absent from the input gets no key, not an empty list.
     */
    fun mapStreamsByNetworkId(streams: List<StreamNetwork>): Map<Int, List<Stream>> =
        streams
            .groupBy {
                it.networkId
            }
            .mapValues { (_, value) -> value.map { it.stream } }

    /**
     * Holds the running bookmarks collector so that getBookmarks can cancel it before starting a
     * new one.
     */
    private var bookmarksJob: Job? = null

    fun getBookmarks() {
        bookmarksJob?.cancel()
        bookmarksJob = viewModelScope.launch {
            refreshing.value = true
            // collectLatest does not return while the flow is active. The flag is cleared on each
            // emission, and each call replaces the previous collector.
            bookmarksRepo.getBookmarks().collectLatest {
                _bookmarks.value = it
                refreshing.value = false
            }
        }
    }

    /**
     * Holds the running favourites collector so that getFavourites can cancel it before starting a
     * new one.
     */
    private var favouritesJob: Job? = null

    fun getFavourites() {
        favouritesJob?.cancel()
        favouritesJob = viewModelScope.launch {
            refreshing.value = true
            // As with bookmarks, this collector runs until the next call replaces it, and each
            // emission clears the refreshing flag.
            getFavouriteItemsFlow().collectLatest {
                _favourites.value = it
                refreshing.value = false
            }
        }
    }

    /**
     * For each emitted favourites list, this makes one lookup for all show ids, one for all
     * station ids and one for all playlist ids. It then maps each favourite back to its entity in
     * the list's own order. mapNotNull drops any favourite whose entity the lookup did not return.
     */
    private fun getFavouriteItemsFlow(): Flow<List<FavouriteItem>> =
        favouritesRepo.getFavourites().map { favourites ->
            val shows = getShows(favourites.getIdsByType(FavouriteType.SHOW))
            // Station favourite ids are stream ids held as strings, and getLiveProgram parses them
            // to Int.
            val livePrograms = getLiveProgram(favourites.getIdsByType(FavouriteType.STATION))
            val playlists = getPlaylists(favourites.getIdsByType(FavouriteType.PLAYLIST))
            favourites.mapNotNull { favourite ->
                when (favourite.type) {
                    FavouriteType.SHOW -> shows.buildFavouriteItem(favourite)
                    FavouriteType.STATION -> livePrograms.buildFavouriteItem(favourite)
                    FavouriteType.PLAYLIST -> playlists.buildFavouriteItem(favourite)
                }
            }
        }

    private fun List<Favourite>.getIdsByType(type: FavouriteType): List<String> =
        filter { it.type == type }.map { it.id }

    /**
     * Each buildFavouriteItem overload returns null when no entity matches the favourite's id. The
     * item keeps the favourite's pk, which swapFavouritesOrder later uses.
     */
    internal fun List<Show>.buildFavouriteItem(favourite: Favourite): FavouriteShowItem? =
        firstOrNull { it.id == favourite.id }
            ?.let { FavouriteShowItem(favourite.pk, favourite.id, it) }

    internal fun List<Playlist>.buildFavouriteItem(favourite: Favourite): FavouritePlaylistItem? =
        firstOrNull { it.id == favourite.id }
            ?.let { FavouritePlaylistItem(favourite.pk, favourite.id, it) }

    /**
     * Stations match on the stream's newId converted to a string, so favourite id "12" matches the
     * program whose stream newId is 12.
     */
    internal fun List<LiveProgram>.buildFavouriteItem(favourite: Favourite): FavouriteStationItem? =
        firstOrNull { it.streamNetwork.stream.newId.toString() == favourite.id }
            ?.let { FavouriteStationItem(favourite.pk, favourite.id, it) }

    internal suspend fun getShows(showIds: List<String>): List<Show> =
        showsRepo.getShowsByIds(showIds)

    internal suspend fun getPlaylists(playlistIds: List<String>): List<Playlist> =
        musicRepo.getPlaylistsByIds(playlistIds).map { it.playlist }

    /**
     * Passes the current time along with the parsed stream ids and removes null entries from the
     * result.
     */
    internal suspend fun getLiveProgram(programIds: List<String>): List<LiveProgram> =
        showsRepo.getLiveProgramsForStreamsIds(
            streamsIds = programIds.toListInt(),
            currentTime = System.currentTimeMillis()
        ).filterNotNull()

    /**
     * Strings that do not parse are dropped, so ["3", "x"] becomes [3].
     */
    private fun List<String>.toListInt(): List<Int> = mapNotNull { it.toIntOrNull() }

    /**
     * Launches the repository's favourite call for this type and id and passes result to it as the
     * callback. The outcome reaches the caller only through that callback, not through the
     * returned Job.
     */
    internal fun favouriteItem(
        type: FavouriteType,
        id: String,
        logTitle: String,
        result: (FavouriteResult) -> Unit
    ) = viewModelScope.launch {
        favouritesRepo.favourite(
            type = type,
            id = id,
            callback = result,
        )
    }

    /**
     * Maps each FavouriteItem subtype to its FavouriteType and id. For any other subtype nothing
     * runs and result is not called.
     */
    fun favourite(favItem: FavouriteItem, result: (FavouriteResult) -> Unit) =
        viewModelScope.launch {
            when (favItem) {
                is FavouriteShowItem -> {
                    favouriteItem(
                        FavouriteType.SHOW,
                        favItem.id,
                        favItem.show.title,
                        result
                    )
                }

                is FavouritePlaylistItem -> {
                    favouriteItem(
                        FavouriteType.PLAYLIST,
                        favItem.id,
                        favItem.playlist.title,
                        result
                    )
                }

                is FavouriteStationItem -> {
                    favouriteItem(
                        FavouriteType.STATION,
                        favItem.id,
                        favItem.liveProgram.program.displayTitle,
                        result
                    )
                }

                else -> Unit
            }
        }

    /**
     * The outcome of the unbookmark arrives through result.
     */
    fun deleteBookmark(
        clipId: Int,
        result: (result: BookmarkResult) -> Unit
    ) = viewModelScope.launch {
        bookmarksRepo.unbookmark(clipId, result)
    }

    fun undoBookmarkDeletion() = viewModelScope.launch {
        bookmarksRepo.undoDeletion()
    }

    fun swapBookmarksOrder(clipId1: Int, clipId2: Int) = viewModelScope.launch {
        bookmarksRepo.swapOrder(clipId1, clipId2)
    }

    fun undoFavouriteDeletion() = viewModelScope.launch {
        favouritesRepo.undoDeletion()
    }

    /**
     * Favourites are reordered by pk, while bookmarks and downloads are reordered by clip id.
     */
    fun swapFavouritesOrder(pk1: Int, pk2: Int) = viewModelScope.launch {
        favouritesRepo.swapOrder(pk1, pk2)
    }

    // endregion

    // region PLAY HISTORY

    val playHistory get() = playHistoryRepo.getPlayHistory()

    fun clearAllHistory() = viewModelScope.launch {
        playHistoryRepo.deletePlayHistory()
    }

    /**
     * A clip's play history id is its clip id as a string. If downloadedClipsRepo has no remote
     * URL for the clip, or a blank one, the history entry is deleted; otherwise the entry's media
     * URL is set to that remote URL.
     */
    internal suspend fun updatePlayHistoryClipMediaUrl(clipId: Int) {
        val remoteUrl = downloadedClipsRepo.getRemoteClipMediaUrl(clipId = clipId)
        val playHistoryId = clipId.toString()
        if (remoteUrl.isNullOrBlank()) {
            playHistoryRepo.deletePlayHistoryItem(playHistoryId)
        } else {
            playHistoryRepo.updatePlayHistoryMediaUrl(playHistoryId, remoteUrl)
        }
    }

    /**
     * Clip rows return without calling result. Show and playlist rows are favourited by parentId,
     * not by the row's own id.
     */
    fun favourite(
        playHistory: PlayHistory,
        result: (FavouriteResult) -> Unit,
    ) = viewModelScope.launch {
        when (playHistory.type) {
            PlayHistoryType.CLIP -> {
                return@launch
            }

            PlayHistoryType.SHOW -> {
                favouriteItem(
                    FavouriteType.SHOW,
                    playHistory.parentId,
                    "${playHistory.title}_${playHistory.type}",
                    result
                )
            }

            PlayHistoryType.PLAYLIST -> {
                favouriteItem(
                    FavouriteType.PLAYLIST,
                    playHistory.parentId,
                    "${playHistory.title}_${playHistory.type}",
                    result
                )
            }
        }
    }

    /**
     * Only clip rows do anything. The clip's details are fetched by the row's id, and the row's
     * sponsor fields are copied onto the fetched clip before it is bookmarked. If the fetch
     * returns null, result is never called.
     */
    fun bookmark(
        playHistory: PlayHistory,
        result: (result: BookmarkResult) -> Unit
    ) {
        when (playHistory.type) {
            PlayHistoryType.CLIP -> {
                viewModelScope.launch {
                    clipsRepo.fetchClipDetails(playHistory.id.toInt())?.let { cbcCLip ->
                        cbcCLip.isSponsored = playHistory.isSponsored
                        cbcCLip.sponsorName = playHistory.sponsorName
                        bookmarksRepo.bookmark(cbcCLip) {
                            result(it)
                            // result receives every outcome first, and the bookmark event is
                            // logged only for Bookmarked.
                            if (it is BookmarkResult.Bookmarked) {
                                logFirebaseClipEvent(FirebaseEvents.Event.BOOKMARK, cbcCLip)
                            }
                        }
                    }
                }
            }

            PlayHistoryType.SHOW -> {}
            PlayHistoryType.PLAYLIST -> {}
        }
    }

    /**
     * Chooses the card actions for each history row from the current downloads, favourites and
     * bookmarks. Clip rows get a bookmark toggle and, if they are podcasts, a download or
     * delete-download action. Show and playlist rows get only a favourite toggle.
     */
    fun buildPlayHistoryCardsData(
        playHistory: List<PlayHistory>,
        downloadedClipsIds: List<Int>,
        favourites: List<FavouriteItem>,
        bookmarksIds: List<Int>,
    ): List<PlayHistoryCardData> =
        playHistory.map {
            // isNumeric runs before toInt, so a row with a non-numeric id counts as not
            // downloaded.
            val isPodcastDownloaded = it.id.isNumeric() && downloadedClipsIds.contains(it.id.toInt())
            // Favourite state compares parentId with favourite ids. Bookmark state compares the
            // row's own id with bookmark ids turned into strings, so bookmark 42 matches history
            // id "42".
            val isFavourite = favourites.any { fav -> fav.id == it.parentId }
            val isBookmarked = bookmarksIds.any { bk -> bk.toString() == it.id }

            PlayHistoryCardData(
                playHistory = it,
                cardItemAction = when (it.type) {
                    PlayHistoryType.CLIP -> {
                        null
                    }

                    PlayHistoryType.SHOW, PlayHistoryType.PLAYLIST -> {
                        if (isFavourite) {
                            CardItemAction.Unfavourite
                        } else CardItemAction.Favourite
                    }
                },
                cardItemPlayablePrimaryAction = when (it.type) {
                    PlayHistoryType.CLIP -> {
                        if (isBookmarked) {
                            CardItemPlayablePrimaryAction.Unbookmark
                        } else CardItemPlayablePrimaryAction.Bookmark
                    }

                    PlayHistoryType.SHOW, PlayHistoryType.PLAYLIST -> {
                        null
                    }
                },
                cardItemPlayableSecondaryAction = when (it.type) {
                    PlayHistoryType.CLIP -> {
                        // Clips that are not podcasts get no secondary action.
                        if (it.isPodcast && !isPodcastDownloaded) {
                            CardItemPlayableSecondaryAction.Download
                        } else if (it.isPodcast && isPodcastDownloaded) {
                            CardItemPlayableSecondaryAction.DeleteDownload
                        } else {
                            null
                        }
                    }

                    PlayHistoryType.SHOW, PlayHistoryType.PLAYLIST -> {
                        null
                    }
                }
            )
        }

    // endregion

    // region DOWNLOADED PODCASTS

    val downloadedClips get() = downloadedClipsRepo.getDownloadedClips()

    val downloadedClipsIds get() = downloadedClipsRepo.getDownloadedClipsIds()

    fun downloadClip(
        clip: Clip,
        onDownloaded: () -> Unit,
        onCantDownloadOnData: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The download event is logged before the network check, so it is logged even when the
        // download is refused on mobile data.
        logFirebaseClipEvent(FirebaseEvents.Event.DOWNLOAD, clip)

        // Read at call time, so calling allowDownloadsOnData affects only downloads started after
        // it.
        val allowDownloadsOnData = isDownloadOnDataAllowed()
        mp3Downloader.downloadMp3(
            clip.clipID,
            clip.mediaUrl,
            Mp3Downloader.Mp3Folder.Podcasts,
            allowDownloadsOnData
        ) { status ->
            when (status) {
                is Mp3Downloader.Status.Downloaded -> {
                    // On success, the history URL is updated first, then the clip is recorded as
                    // downloaded, and onDownloaded runs last, all inside one coroutine.
                    viewModelScope.launch {
                        updatePlayHistoryClipMediaUrl(clip.clipID)
                        downloadedClipsRepo.addDownloadedClip(clip)
                        onDownloaded()
                    }
                }

                is Mp3Downloader.Status.Error -> {
                    // Only the CantDownloadOnData error is routed to its own callback; every other
                    // error passes its message to onError.
                    if (status.error == Mp3Downloader.Error.CantDownloadOnData) {
                        onCantDownloadOnData()
                    } else {
                        onError(status.error.message)
                    }
                }
            }
        }
    }

    /**
     * Persists permission to download on mobile data. Nothing here retries a download that was
     * refused, so the next downloadClip call is the first to read the new value.
     */
    fun allowDownloadsOnData() {
        sharedPrefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, true)
    }

    /**
     * Removes the file first. The database row is removed and the history entry updated only
     * inside deleteMp3's callback, in that order.
     */
    fun deleteDownloadedClip(downloadedClip: Clip) {
        mp3Downloader.deleteMp3(
            downloadedClip.clipID,
            Mp3Downloader.Mp3Folder.Podcasts
        ) {
            viewModelScope.launch {
                downloadedClipsRepo.removeDownloadedClip(downloadedClip.clipID)
                updatePlayHistoryClipMediaUrl(downloadedClip.clipID)
            }
        }
    }

    fun swapDownloadedClipsOrder(clipId1: Int, clipId2: Int) = viewModelScope.launch {
        downloadedClipsRepo.swapOrder(clipId1, clipId2)
    }

    // endregion

    // region REMINDERS

    val reminders get() = getRemindersFlow()

    val streams get() = streamsRepo.getStreams()

    /**
     * Each read of reminders builds a new RemindersViewDataFlow over the repository's reminders
     * and passes this view model to it.
     */
    private fun getRemindersFlow(): Flow<List<ReminderViewData>> =
        RemindersViewDataFlow(remindersRepo.getReminders(), this)

    fun deleteReminder(showId: String) = viewModelScope.launch {
        remindersHandler.deleteReminder(showId)
    }

    // endregion

    // region OTHER
    val userState get() = cbcAuth.authManager.authState

    fun signOut() = viewModelScope.launch {
        cbcAuth.authManager.signOut()
    }

    /**
     * Uses the clip's show name as the description and the clip id, as a string, as the item id.
     */
    private fun logFirebaseClipEvent(event: FirebaseEvents.Event, clip: Clip) {
        FirebaseEvents.log(
            event,
            className = tag,
            description1 = clip.showName,
            itemId = clip.clipID.toString()
        )
    }

    /**
     * Returns false when the key has never been stored.
     */
    private fun isDownloadOnDataAllowed() = sharedPrefs.getBoolean(
        SpKey.ALLOW_DOWNLOADS_ON_DATA,
        false
    )

    /**
     * Acts only on clip rows with a numeric id. It fetches the clip's details, copies the row's
     * sponsor fields onto the clip, and then calls the Clip overload above. A null fetch or any
     * other row type calls none of the callbacks.
     */
    fun downloadClip(
        playHistory: PlayHistory,
        onDownloaded: () -> Unit,
        onCantDownloadOnData: () -> Unit,
        onError: (String) -> Unit
    ) {
        when (playHistory.type) {
            PlayHistoryType.CLIP -> {
                if (playHistory.id.isNumeric()) {
                    viewModelScope.launch {
                        clipsRepo.fetchClipDetails(playHistory.id.toInt())?.let {
                            it.isSponsored = playHistory.isSponsored
                            it.sponsorName = playHistory.sponsorName
                            downloadClip(it, onDownloaded, onCantDownloadOnData, onError)
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    // endregion
}
