/*
 * Backs the profile screen by turning repository flows into screen state and running its user
 * actions in viewModelScope. Stored favourites are split by type, their targets are looked up in
 * the show, playlist and live-program repositories, and the results are rebuilt in stored order.
 * getFavourites and getBookmarks must be called to start filling the favourites and bookmarks
 * state flows, and they share the refreshing flag with refresh. Download, bookmark and favourite
 * actions report outcomes through caller-supplied callbacks. Actions that start from a
 * play-history entry first fetch the clip details and copy the sponsor fields onto them.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ListenAuthManager
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CardItemAction
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CardItemPlayableSecondaryAction
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.PlayHistoryCardData
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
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
 * Most repositories are only delegated to. Outcomes of favourite, bookmark and download operations
 * reach the UI through callback lambdas rather than state flows.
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
    internal val syncEssLikesUseCase: SyncEssLikesUseCase,
    val cbcAuth: ListenAuthManager
) : ViewModel() {

    internal val tag = "ProfileViewModel"

    /**
     * Written only by the collector started in getFavourites; the UI reads the read-only
     * favourites view below.
     */
    internal val _favourites = MutableStateFlow<List<FavouriteItem>>(listOf())
    val favourites: StateFlow<List<FavouriteItem>> = _favourites

    /**
     * Written only by the collector started in getBookmarks.
     */
    internal val _bookmarks = MutableStateFlow<List<Clip>>(listOf())
    val bookmarks: StateFlow<List<Clip>> = _bookmarks

    /**
     * Shared by getFavourites, getBookmarks and refresh, so whichever finishes first clears it.
     * For example, the first bookmarks emission sets it false even while favourites are still
     * loading.
     */
    val refreshing = MutableStateFlow(false)

    /**
     * Non-numeric ids are dropped silently, so ["12", "abc"] becomes [12].
     */
    private fun toListInt(ids: List<String>): List<Int> {
        return ids.mapNotNull { it.toIntOrNull() }
    }

    /**
     * Keeps the relative order of matching entries from favouriteList.
     */
    internal fun getIdsByType(favouriteList: List<Favourite>, type: FavouriteType): List<String> {
        return favouriteList.filter { it.type == type }.map { it.id }
    }

    /**
     * Passes the current time so the repository can pick the programs airing now. Ids that are not
     * numbers are discarded by toListInt.
     */
    internal suspend fun getLiveProgram(ids: List<String>) =
        showsRepo.getLiveProgramsForStreamsIds(toListInt(ids), System.currentTimeMillis())

    /**
     * When no remote URL is found (null or blank), the history entry is removed, because it cannot
     * be replayed. Otherwise the entry is pointed at the remote URL instead of the local file.
     */
    internal suspend fun updatePlayHistoryClipMediaUrl(clipId: Int) {
        val downloadedClipMediaUrl = downloadedClipsRepo.getRemoteClipMediaUrl(clipId)
        if (downloadedClipMediaUrl.isNullOrBlank()) {
            playHistoryRepo.deletePlayHistoryItem(clipId.toString())
        } else {
            playHistoryRepo.updatePlayHistoryMediaUrl(clipId.toString(), downloadedClipMediaUrl)
        }
    }

    internal suspend fun getPlaylists(ids: List<String>) =
        musicRepo.getPlaylistsByIds(ids).map { it.playlist }

    internal suspend fun getShows(ids: List<String>) =
        showsRepo.getShowsByIds(ids)

    /**
     * One of three overloads, picked by the element type of the first list. Each returns null when
     * the favourite's target is missing, so getFavouriteItemsFlow's mapNotNull drops that
     * favourite.
     */
    internal fun buildFavouriteItem(shows: List<Show>, favourite: Favourite): FavouriteShowItem? {
        val show = shows.firstOrNull { it.id == favourite.id }
        return if (show != null) FavouriteShowItem(favourite.pk, favourite.id, show) else null
    }

    internal fun buildFavouriteItem(
        playlists: List<Playlist>, favourite: Favourite
    ): FavouritePlaylistItem? {
        val playlist = playlists.firstOrNull { it.id == favourite.id }
        return if (playlist != null) FavouritePlaylistItem(favourite.pk, favourite.id, playlist) else null
    }

    internal fun buildFavouriteItem(
        livePrograms: List<LiveProgram>, favourite: Favourite
    ): FavouriteStationItem? {
        // Matches by comparing stream.newId as text with the favourite id. A favourite id like
        // "007" would not match newId 7, although toListInt would still query for 7.
        val liveProgram = livePrograms.firstOrNull { it.streamNetwork.stream.newId.toString() == favourite.id }
        return if (liveProgram != null) FavouriteStationItem(favourite.pk, favourite.id, liveProgram) else null
    }

    /**
     * Each emission of stored favourites runs the three lookups one after another before emitting.
     * Types outside the handled groups, such as CLIP, fall to else and are dropped. Example:
     * favourites [station "5", show "a", clip "x"] yield at most [station item, show item], in
     * that order, and each appears only if its lookup found it.
     */
    private fun getFavouriteItemsFlow(): Flow<List<FavouriteItem>> =
        favouritesRepo.getFavourites().map { favourites ->
            val liveProgramsIds: List<String> =
                getIdsByType(favourites, FavouriteType.STATION_CBC_RADIO)
            val showsIds: List<String> = getIdsByType(
                favourites, FavouriteType.SHOW_CBC_RADIO
            ) + getIdsByType(
                favourites, FavouriteType.SHOW_ESS
            )
            val playlistsIds: List<String> =
                getIdsByType(favourites, FavouriteType.PLAYLIST_ESS) + getIdsByType(
                    favourites, FavouriteType.PLAYLIST_GENERAL
                )

            val livePrograms = getLiveProgram(liveProgramsIds)
            val shows = getShows(showsIds)
            val playlists = getPlaylists(playlistsIds)

            // Keeps the order of the stored favourites
            favourites.mapNotNull { favourite ->
                when (favourite.type) {
                    FavouriteType.STATION_CBC_RADIO -> buildFavouriteItem(livePrograms, favourite)
                    FavouriteType.SHOW_CBC_RADIO, FavouriteType.SHOW_ESS -> buildFavouriteItem(shows, favourite)
                    FavouriteType.PLAYLIST_ESS, FavouriteType.PLAYLIST_GENERAL ->
                        buildFavouriteItem(playlists, favourite)
                    else -> null
                }
            }
        }

    /**
     * Loads shows for every reminder's showId in one query. Reminders whose show is not found are
     * dropped, and the remaining ones keep their repository order.
     */
    private fun getRemindersFlow(): Flow<List<ReminderViewData>> =
        remindersRepo.getReminders().map { reminders ->
            val shows = getShows(reminders.map { it.showId })
            reminders.mapNotNull { reminder ->
                shows.firstOrNull { it.id == reminder.showId }?.let { ReminderViewData(reminder, it) }
            }
        }

    /**
     * The flag is set true before collecting and set false on every emission. The flow stays
     * collected until viewModelScope is cancelled, so later database changes keep updating
     * _favourites.
     */
    fun getFavourites() {
        viewModelScope.launch {
            refreshing.value = true
            getFavouriteItemsFlow().collectLatest { favouriteItems ->
                refreshing.value = false
                _favourites.value = favouriteItems
            }
        }
    }

    /**
     * Same pattern as getFavourites, and it also writes the shared refreshing flag.
     */
    fun getBookmarks() {
        viewModelScope.launch {
            refreshing.value = true
            bookmarksRepo.getBookmarks().collectLatest { bookmarks ->
                refreshing.value = false
                _bookmarks.value = bookmarks
            }
        }
    }

    /**
     * Favourites are swapped by their stored pk, while bookmarks and downloads are swapped by clip
     * id.
     */
    fun swapFavouritesOrder(pk1: Int, pk2: Int) = viewModelScope.launch {
        favouritesRepo.swapOrder(pk1, pk2)
    }

    fun undoFavouriteDeletion() = viewModelScope.launch {
        favouritesRepo.undoDeletion()
    }

    fun swapBookmarksOrder(clipId1: Int, clipId2: Int) = viewModelScope.launch {
        bookmarksRepo.swapOrder(clipId1, clipId2)
    }

    fun swapDownloadedClipsOrder(clipId1: Int, clipId2: Int) = viewModelScope.launch {
        downloadedClipsRepo.swapOrder(clipId1, clipId2)
    }

    fun undoBookmarkDeletion() = viewModelScope.launch {
        bookmarksRepo.undoDeletion()
    }

    /**
     * The callback is handed to the repository, which decides when and with what result to call
     * it.
     */
    fun deleteBookmark(clipId: Int, result: (BookmarkResult) -> Unit) = viewModelScope.launch {
        bookmarksRepo.unbookmark(clipId, result)
    }

    fun clearAllHistory() = viewModelScope.launch { playHistoryRepo.deletePlayHistory() }

    fun savePreferredRadioOneStreamId(streamId: Int) = viewModelScope.launch {
        localStationsRepository.savePreferredRadioOneStream(streamId)
    }

    fun savePreferredCbcMusicStreamId(streamId: Int) = viewModelScope.launch {
        localStationsRepository.savePreferredCbcMusicStream(streamId)
    }

    /**
     * The database is updated only inside the downloader's callback, after it reports the file
     * deletion. The play-history URL is updated before the downloaded-clip row is removed.
     */
    fun deleteDownloadedClip(downloadedClip: Clip) {
        mp3Downloader.deleteMp3(downloadedClip.clipID, Mp3Downloader.Mp3Folder.Podcasts) {
            viewModelScope.launch {
                updatePlayHistoryClipMediaUrl(downloadedClip.clipID)
                downloadedClipsRepo.deleteDownloadedClip(downloadedClip.clipID)
            }
        }
    }

    /**
     * The event is logged before the download starts, whatever its outcome. The data-download
     * preference is read at call time. On success, the clip row is inserted before onDownloaded
     * runs. CantDownloadOnData gets its own callback, so the UI can ask the user and call
     * allowDownloadsOnData. Other errors pass their message to onError.
     */
    fun downloadClip(
        clip: Clip,
        onDownloaded: () -> Unit,
        onCantDownloadOnData: () -> Unit,
        onError: (String) -> Unit
    ) {
        logFirebaseClipEvent(FirebaseEvents.Event.DOWNLOAD, clip)
        mp3Downloader.downloadMp3(
            clip.clipID,
            clip.mediaUrl,
            Mp3Downloader.Mp3Folder.Podcasts,
            isDownloadOnDataAllowed
        ) { status ->
            when (status) {
                is Mp3Downloader.Status.Downloaded -> viewModelScope.launch {
                    downloadedClipsRepo.insertDownloadedClip(clip)
                    onDownloaded()
                }

                is Mp3Downloader.Status.Error -> if (status.error == Mp3Downloader.Error.CantDownloadOnData) {
                    onCantDownloadOnData()
                } else {
                    onError(status.error.message)
                }
            }
        }
    }

    fun downloadClip(
        playHistory: PlayHistory,
        onDownloaded: () -> Unit,
        onCantDownloadOnData: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Only CLIP entries with numeric ids can be downloaded; any other entry returns without
        // calling any callback.
        if (playHistory.type != PlayHistoryType.CLIP || !playHistory.id.isNumeric()) return
        viewModelScope.launch {
            // If the clip details cannot be fetched, the coroutine ends quietly and no callback
            // fires.
            val clip = clipsRepo.fetchClipDetails(playHistory.id.toInt()) ?: return@launch
            // Sponsor fields come from the history entry, so the downloaded clip keeps them.
            clip.isSponsored = playHistory.isSponsored
            clip.sponsorName = playHistory.sponsorName
            downloadClip(
                clip,
                onDownloaded,
                onCantDownloadOnData,
                onError
            )
        }
    }

    /**
     * Derives per-entry actions from lookup lists supplied by the caller. Favourites are matched
     * on parentId, while downloads and bookmarks are matched on id. Example: a podcast CLIP with
     * id "42", where 42 is in downloadedClipsIds, gets no primary action, Bookmark or Unbookmark
     * as secondary, and DeleteDownload as tertiary. A non-podcast clip gets no tertiary action.
     * SHOW and PLAYLIST entries get only Favourite or Unfavourite.
     */
    fun buildPlayHistoryCardsData(
        playHistory: List<PlayHistory>,
        downloadedClipsIds: List<Int>,
        favourites: List<FavouriteItem>,
        bookmarksIds: List<Int>
    ): List<PlayHistoryCardData> =
        playHistory.map { ph ->
            val isDownloaded =
                ph.id.isNumeric() && downloadedClipsIds.contains(ph.id.toInt())
            val isFavourite = favourites.any { it.id == ph.parentId }
            val isBookmarked = bookmarksIds.any { it.toString() == ph.id }
            PlayHistoryCardData(
                playHistory = ph,
                primaryAction = when (ph.type) {
                    PlayHistoryType.SHOW, PlayHistoryType.PLAYLIST -> {
                        if (isFavourite) {
                            CardItemAction.Unfavourite
                        } else {
                            CardItemAction.Favourite
                        }
                    }

                    PlayHistoryType.CLIP -> null
                },
                secondaryAction = when (ph.type) {
                    PlayHistoryType.CLIP -> if (isBookmarked) {
                        CardItemPlayablePrimaryAction.Unbookmark
                    } else {
                        CardItemPlayablePrimaryAction.Bookmark
                    }

                    PlayHistoryType.SHOW, PlayHistoryType.PLAYLIST -> null
                },
                tertiaryAction = if (ph.type == PlayHistoryType.CLIP) {
                    if (ph.isPodcast && !isDownloaded) {
                        CardItemPlayableSecondaryAction.Download
                    } else if (ph.isPodcast && isDownloaded) {
                        CardItemPlayableSecondaryAction.DeleteDownload
                    } else {
                        null
                    }
                } else {
                    null
                },
            )
        }

    /**
     * Returns an empty list when the show has no stream mapping. Streams are sorted by province,
     * and groupBy keeps that order. Each province starts with a header row whose locationKey is
     * empty, followed by its streams sorted by title, with the selected flag set where the key
     * equals currentLocationKey. Example: ON streams "B" and "A" plus BC stream "C" give [BC
     * header, C, ON header, A, B].
     */
    suspend fun getReminderEditOptions(showId: String, currentLocationKey: String?): List<ReminderEditOption> {
        val showToStreamMap = showsRepo.getStreamIdsForShow(showId) ?: return emptyList()
        return streamsRepo.getStreamsByOldIds(showToStreamMap.liveStreams)
            .sortedBy { it.stream.province }
            .groupBy { it.stream.province }
            .flatMap { streamsPerProvince ->
                val items: MutableList<ReminderEditOption> = mutableListOf(
                    ReminderEditOption(
                        isHeader = true,
                        text = streamsPerProvince.key,
                        locationKey = ""
                    )
                )

                val streams = streamsPerProvince.value.map {
                    ReminderEditOption(
                        isHeader = false,
                        it.stream.title,
                        it.stream.programGuideLocationKey,
                        it.stream.programGuideLocationKey == currentLocationKey
                    )
                }.sortedBy { it.text }
                items.addAll(streams)
                items
            }
    }

    /**
     * Logs the reminder event before delegating, then returns the handler's result unchanged. The
     * current time is passed so the handler can schedule from now.
     */
    suspend fun setReminderForNewLocation(
        reminderData: ReminderViewData,
        newLocationKey: String
    ): RemindersHandler.Companion.Result {
        FirebaseEvents.log(
            FirebaseEvents.Event.REMINDER, tag, reminderData.show.title,
            itemId = reminderData.reminder.showId
        )
        return remindersHandler.setReminder(
            showId = reminderData.reminder.showId,
            showTitle = reminderData.show.title,
            host = reminderData.show.hosts,
            currentTimeMs = System.currentTimeMillis(),
            selectedLocationKey = newLocationKey
        )
    }

    fun deleteReminder(showId: String) = viewModelScope.launch {
        remindersHandler.deleteReminder(showId)
    }

    fun favourite(favItem: FavouriteItem, result: (FavouriteResult) -> Unit) =
        viewModelScope.launch {
            // The favourite type depends on both the item subtype and the isESS flag of its show
            // or playlist; the title is used only for logging.
            val type = when (favItem) {
                is FavouriteStationItem -> FavouriteType.STATION_CBC_RADIO
                is FavouriteShowItem -> if (favItem.show.isESS) FavouriteType.SHOW_ESS else FavouriteType.SHOW_CBC_RADIO
                is FavouritePlaylistItem -> if (favItem.playlist.isESS) FavouriteType.PLAYLIST_ESS else FavouriteType.PLAYLIST_GENERAL
            }
            val title = when (favItem) {
                is FavouriteStationItem -> favItem.liveProgram.streamNetwork.stream.title
                is FavouriteShowItem -> favItem.show.title
                is FavouritePlaylistItem -> favItem.playlist.title
            }
            favouriteItem(type, favItem.id, title, result)
        }

    /**
     * Uses parentId rather than id, so favouriting a history entry targets its parent show or
     * playlist. The entry's name is used only for logging.
     */
    fun favourite(playHistory: PlayHistory, result: (FavouriteResult) -> Unit) =
        viewModelScope.launch {
            val type = when (playHistory.type) {
                PlayHistoryType.CLIP -> FavouriteType.CLIP
                PlayHistoryType.SHOW -> FavouriteType.SHOW_CBC_RADIO
                PlayHistoryType.PLAYLIST -> FavouriteType.PLAYLIST_GENERAL
            }
            favouriteItem(type, playHistory.parentId, playHistory.name, result)
        }

    fun bookmark(playHistory: PlayHistory, result: (BookmarkResult) -> Unit) {
        // Same guard as downloadClip: non-clip or non-numeric entries are ignored without calling
        // result.
        if (playHistory.type != PlayHistoryType.CLIP || !playHistory.id.isNumeric()) return
        viewModelScope.launch {
            clipsRepo.fetchClipDetails(playHistory.id.toInt())?.apply {
                isSponsored = playHistory.isSponsored
                sponsorName = playHistory.sponsorName
                // Inside apply, this is the fetched clip with sponsor fields copied. The result
                // callback runs first, and the event is logged only when the outcome is
                // Bookmarked.
                bookmarksRepo.bookmark(this) { bookmarkResult ->
                    result(bookmarkResult)
                    if (bookmarkResult is BookmarkResult.Bookmarked) {
                        logFirebaseClipEvent(FirebaseEvents.Event.BOOKMARK, this@apply)
                    }
                }
            }
        }
    }

    /**
     * Launches its own coroutine and calls result before logging. Any outcome other than
     * Favourited is logged as UNFAVOURITE.
     */
    internal fun favouriteItem(
        type: FavouriteType, id: String, logTitle: String, result: (FavouriteResult) -> Unit
    ) = viewModelScope.launch {
        val favouriteResult = favouritesRepo.favourite(id, type.name)
        result(favouriteResult)
        FirebaseEvents.log(
            if (favouriteResult is FavouriteResult.Favourited) FirebaseEvents.Event.FAVOURITE
            else FirebaseEvents.Event.UNFAVOURITE,
            tag, logTitle
        )
    }

    /**
     * Persists the opt-in; isDownloadOnDataAllowed reads it on the next downloadClip call.
     */
    fun allowDownloadsOnData() {
        sharedPrefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, true)
    }

    /**
     * Reads shared preferences on each access and defaults to false when the key was never
     * written.
     */
    private val isDownloadOnDataAllowed
        get() = sharedPrefs.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false)

    /**
     * Holds refreshing true only for the duration of the ESS likes sync.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshing.value = true
            syncEssLikesUseCase()
            refreshing.value = false
        }
    }

    fun signOut() = viewModelScope.launch {
        cbcAuth.session.signOut()
    }

    /**
     * groupBy keeps the order in which network ids first appear, and the order of streams within
     * each network.
     */
    fun mapStreamsByNetworkId(streams: List<StreamNetwork>): Map<Int, List<Stream>> =
        streams.groupBy { it.networkId }.mapValues { (_, networks) -> networks.map { it.stream } }

    private fun logFirebaseClipEvent(event: FirebaseEvents.Event, clip: Clip) {
        FirebaseEvents.log(
            event, tag, clip.showName, itemId = clip.clipID.toString()
        )
    }

    /**
     * Each of these getters asks its repository again on every access rather than caching a flow.
     */
    val preferredLocalStations
        get() = localStationsRepository.getAllUPSSettings()

    /**
     * Each access builds a new mapped flow through getRemindersFlow.
     */
    val reminders: Flow<List<ReminderViewData>>
        get() = getRemindersFlow()

    val streams
        get() = streamsRepo.getStreams()

    val playHistory
        get() = playHistoryRepo.getPlayHistory()

    val downloadedClips
        get() = downloadedClipsRepo.getDownloadedClips()

    val downloadedClipsIds
        get() = downloadedClipsRepo.getDownloadedClipsIds()

    val bookmarksIds
        get() = bookmarksRepo.getBookmarksIds()

    val userState
        get() = cbcAuth.session.userState
}
