/*
 * Loads and holds the data for one details screen (a show, a single clip or a playlist) and
 * handles the screen's bookmark, favourite, download and reminder actions. getDetails picks a
 * loader by type. Loading a show starts coroutines that page episodes, segments and playlogs into
 * private caches, and chooseClipsToDisplay turns those caches plus the selected tab into the
 * values posted to LiveData. loadMore and updateSelectedTab drive paging and tab switching through
 * shared page counters, end-of-list flags and job handles. Bookmark, favourite, download and
 * reminder actions first check the current auth state and report a restricted result when signed
 * out.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import auth.ListenAuthManager
import auth.session.SignedIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.app_v2.ui.adapters.ClipsTabAdapter.Companion.ClipsTabType
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContent
import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContentType
import torvonia.ca.listenandroid.app_v2.util.RelatedMediaIdFormatter
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.isNumeric
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.Playlog
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.entities.UPSSettings
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Nothing in this class clears the caches, page counters or end flags, so they last for the
 * lifetime of the instance.
 */
class DetailsViewModel constructor(
  private val showsRepo: IShowsRepository,
  private val clipsRepo: IClipsRepository,
  private val musicRepo: IMusicLineupsRepository,
  private val favouritesRepo: IFavouritesRepository,
  private val bookmarksRepo: IBookmarksRepository,
  private val downloadedClipsRepo: IDownloadedClipsRepository,
  private val localStationsRepo: ILocalStationsRepository,
  private val remindersRepo: IRemindersRepository,
  private val mp3Downloader: Mp3Downloader,
  private val remindersHandler: RemindersHandler,
  private val sharedPrefs: SharedPreferencesHandler,
  val cbcAuth: ListenAuthManager
) : ViewModel() {

  private val tag = DetailsViewModel::class.java.simpleName
  /**
   * Set only by getClipDetails; bookmarkDetails and downloadDetailsClip do nothing while it is
   * null.
   */
  private var currentDetailsClip: Clip? = null

  /**
   * Set by getShowDetails; while it is null, canNotLoadMoreClips blocks every loadMore call.
   */
  private var currentShow: Show? = null
  /**
   * Taken from the loaded show or clip; it selects the NEW_OLD tab layout, skips segment and
   * playlog fetching, and is passed to the episode fetch.
   */
  private var isPodcast= false
  /**
   * Holds the tab layout plus the list for the selected tab; it stays unset until the first post,
   * and getShowDetails reads that to decide whether to start the page-1 fetches.
   */
  private val clipsLiveData: MutableLiveData<Pair<ClipsTabType, List<Clip>>> = MutableLiveData()
  private val playlogsLiveData: MutableLiveData<List<Playlog>> = MutableLiveData()
  private val playlogMetadataLiveData: MutableLiveData<List<PlaylogMetadata>> = MutableLiveData()
  internal val recommendedClips: MutableLiveData<List<Clip>> = MutableLiveData()
  internal val relatedContent: MutableLiveData<List<RelatedContent>> = MutableLiveData()
  /**
   * Set true by loadMore; every fetch path, including the early returns for unchanged data, posts
   * false when it finishes.
   */
  internal val infiniteScrollLoading = MutableLiveData(false)

  /**
   * Each holds the most recently launched fetch; canNotLoadMoreClips refuses to page while any of
   * them is active, so pages never overlap.
   */
  private var fetchMoreEpisodesJob: Job? = null
  private var fetchMoreSegmentsJob: Job? = null
  private var fetchMorePlaylogsJob: Job? = null
  /**
   * Pages start at 1. The left counter is shared by episodes and playlogs, and by segments when
   * the left tab shows only segments; the right counter pages segments.
   */
  private var leftTabPageNumber = 1
  private var rightTabPageNumber = 1
  private var clipsTabPosition = LEFT_TAB
  /**
   * Accumulated pages keyed by clip type; chooseClipsToDisplay reads this, not the LiveData.
   */
  private val _episodesAndSegments = mutableMapOf<ClipType, List<Clip>>()
  private var _playlogs: List<Playlog> = emptyList()
  /**
   * Set when a page comes back null or empty; the matching fetch then returns at once for the rest
   * of the instance.
   */
  private var reachedEndOfEpisodes = false
  private var reachedEndOfSegments = false
  private var reachedEndOfPlaylogs = false
  /**
   * && binds tighter than ||, and ?: tighter than <. So loading is blocked when there is no show,
   * when a fetch is active, when neither LiveData has a value, or when both lists are under 10
   * items. Example: 8 displayed clips with playlogs unset gives 8 < 10 and 0 < 10, so blocked; 10
   * clips gives 10 < 10 false, so allowed. The clip count is for the list shown in the selected
   * tab.
   */
  private fun canNotLoadMoreClips(): Boolean {
    return currentShow == null || fetchMoreEpisodesJob?.isActive == true || fetchMoreSegmentsJob?.isActive == true || fetchMorePlaylogsJob?.isActive == true || clipsLiveData.value == null && playlogsLiveData.value == null || clipsLiveData.value?.second?.size ?: 0 < 10 && playlogsLiveData.value?.size ?: 0 < 10
  }

  /**
   * Runs after every cache change and tab switch, and posts from whichever thread calls it.
   */
  private fun chooseClipsToDisplay() {
    val episodes = _episodesAndSegments[ClipType.EPISODE] ?: emptyList()
    val segments = _episodesAndSegments[ClipType.SEGMENT] ?: emptyList()
    val playlogs = _playlogs

    val hasEpisodes = episodes.isNotEmpty()
    val hasSegments = segments.isNotEmpty()
    val hasPlaylogs = playlogs.isNotEmpty()

    // The first matching case wins. For example, episodes, segments and playlogs all present give
    // EPISODES_SEGMENTS, and the playlogs are not shown in the tabs.
    val desiredTabs = when {
      hasEpisodes && hasSegments -> ClipsTabType.EPISODES_SEGMENTS
      hasEpisodes && hasPlaylogs -> ClipsTabType.EPISODES_PLAYLOGS
      hasEpisodes && isPodcast -> ClipsTabType.NEW_OLD
      hasEpisodes -> ClipsTabType.EPISODES
      hasSegments -> ClipsTabType.SEGMENTS
      hasPlaylogs -> ClipsTabType.PLAYLOGS
      else -> ClipsTabType.NONE
    }

    when {
      // With both episodes and segments, the tab position picks which cached list is posted.
      hasEpisodes && hasSegments && clipsTabPosition == LEFT_TAB -> clipsLiveData.postValue(Pair(desiredTabs, episodes))
      hasEpisodes && hasSegments && clipsTabPosition == RIGHT_TAB -> clipsLiveData.postValue(Pair(desiredTabs, segments))
      // In the episodes-and-playlogs layout, episodes are posted whatever tab is selected.
      hasEpisodes && hasPlaylogs -> clipsLiveData.postValue(Pair(desiredTabs, episodes))
      hasEpisodes && isPodcast && clipsTabPosition == LEFT_TAB -> clipsLiveData.postValue(Pair(desiredTabs, episodes))
      // The right podcast tab lists the episodes in reverse order
      hasEpisodes && isPodcast && clipsTabPosition == RIGHT_TAB -> clipsLiveData.postValue(Pair(desiredTabs, episodes.reversed()))
      // postValue keeps only the latest value when several posts arrive before the main thread
      // dispatches them.
      hasEpisodes -> clipsLiveData.postValue(Pair(desiredTabs, episodes))
      hasSegments -> clipsLiveData.postValue(Pair(desiredTabs, segments))
      // Playlogs are posted only when they are the only list present. When every list is empty
      // nothing is posted, so NONE never reaches the LiveData.
      hasPlaylogs -> playlogsLiveData.postValue(playlogs)
    }
  }

  /**
   * Checks sign-in, logs the download event, then hands the clip to Mp3Downloader along with the
   * stored mobile-data preference. The CantDownloadOnData error goes to its own callback, and
   * every other error passes its message to onError.
   */
  private fun downloadPodcastClip(
    clip: Clip, onRestricted: () -> Unit, onDownloaded: () -> Unit, onCantDownloadOnData: () -> Unit,
    onError: (error: String) -> Unit, ) {
    if (isUserSignedOut()) {
      onRestricted()
      return
    }

    FirebaseEvents.log(
      FirebaseEvents.Event.DOWNLOAD, tag, clip.showName, null, null, clip.clipID.toString(), null, )

    mp3Downloader.downloadMp3(
      clip.clipID, clip.mediaUrl, Mp3Downloader.Mp3Folder.Podcasts, isDownloadOnDataAllowed(), ) { status ->
      when (status) {
        is Mp3Downloader.Status.Downloaded -> {
          // The downloaded clip is recorded in viewModelScope, and onDownloaded is called only
          // after that write returns.
          viewModelScope.launch {
            downloadedClipsRepo.addDownloadedClip(clip)
            onDownloaded()
          }
        }
        is Mp3Downloader.Status.Error -> {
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
   * Passes every result to the caller but logs the analytics event only for Favourited.
   */
  private suspend fun favourite(
    type: FavouriteType, id: String, title: String, result: (FavouriteResult) -> Unit, ) {
    favouritesRepo.favourite(type, id) { favouriteResult ->
      result(favouriteResult)
      if (favouriteResult is FavouriteResult.Favourited) {
        FirebaseEvents.logFavourite(tag, type, title, id)
      }
    }
  }

  /**
   * Fetches one page of episodes, copies the show's title, hosts, image and sponsor fields onto
   * each one, and appends the page to the cache. Example: 20 cached plus 20 new gives 40, and then
   * the displayed lists are recomputed.
   */
  private fun fetchEpisodes(show: Show, pageNumber: Int) {
    if (reachedEndOfEpisodes) {
      return
    }

    fetchMoreEpisodesJob = viewModelScope.launch {
      val newEpisodes = clipsRepo.fetchClips(
        show.networkID, show.id, ClipType.EPISODE.value, pageNumber, isPodcast, )

      if (newEpisodes?.isNotEmpty() == true) {
        newEpisodes.forEach { it.apply {
          showName = show.title
          hostName = show.hosts
          imageURL = show.image
          isSponsored = show.isSponsored
          sponsorName = show.sponsorName
        } }
        val episodeType = ClipType.EPISODE
        val loadedEpisodes = _episodesAndSegments[episodeType]
        val episodesToAdd = if (loadedEpisodes.isNullOrEmpty()) {
          newEpisodes
        } else {
          // This compares the whole cache with the new page, so it matches only when the cache
          // holds exactly that page, such as the same page 1 fetched twice.
          if (_episodesAndSegments[episodeType] == newEpisodes) {
            infiniteScrollLoading.postValue(false)
            return@launch // Data has not changed, no updates needed.
          }
          _episodesAndSegments[episodeType]!! + newEpisodes
        }

        _episodesAndSegments[episodeType] = episodesToAdd
        chooseClipsToDisplay()
      } else {
        // A null result ends episode paging just as an empty page does.
        reachedEndOfEpisodes = true
      }

      infiniteScrollLoading.postValue(false)
    }
  }

  /**
   * The epoch airdate is formatted by TimeUtil.getYyyyMmDd; an empty result leaves any earlier
   * metadata in place.
   */
  private fun fetchPlaylogMetadata(showId: String, networkId: Int, airdate: Long) {
    viewModelScope.launch {
      val airdateStr = TimeUtil.getYyyyMmDd(airdate)
      val playlogMetadata = showsRepo.fetchPlaylogMetadata(networkId, showId, airdateStr)
      if (playlogMetadata.isNotEmpty()) {
        playlogMetadataLiveData.postValue(playlogMetadata)
      }
    }
  }

  /**
   * Works like fetchEpisodes for the episodes field of the playlog response, with the same end
   * flag and unchanged-page checks.
   */
  private fun fetchPlaylogs(show: Show, pageNumber: Int) {
    if (reachedEndOfPlaylogs) {
      return
    }

    fetchMorePlaylogsJob = viewModelScope.launch {
      val latestPlaylogs = showsRepo.fetchPlaylogs(show.networkID, show.id, pageNumber)?.episodes

      if (latestPlaylogs?.isNotEmpty() == true) {
        val playlogsToAdd = if (_playlogs.isEmpty()) {
          latestPlaylogs
        } else {
          if (_playlogs == latestPlaylogs) {
            infiniteScrollLoading.postValue(false)
            return@launch // Data has not changed, no update needed
          }
          _playlogs + latestPlaylogs
        }
        _playlogs = playlogsToAdd
        chooseClipsToDisplay()
      } else {
        reachedEndOfPlaylogs = true
      }
      infiniteScrollLoading.postValue(false)
    }
  }

  /**
   * Null or empty results leave the previous recommendations in place.
   */
  private fun fetchRecommendedClips(clipId: Int) {
    viewModelScope.launch {
      val clips = clipsRepo.fetchRecommendedClips(clipId)

      if (clips?.isNotEmpty() == true) {
        recommendedClips.postValue(clips)
      }
    }
  }

  /**
   * Unlike fetchEpisodes, this does not pass isPodcast and does not copy show fields onto the
   * segments.
   */
  private fun fetchSegments(show: Show, pageNumber: Int) {
    if (reachedEndOfSegments) {
      return
    }

    fetchMoreSegmentsJob = viewModelScope.launch {
      val newSegments = clipsRepo.fetchClips(
        show.networkID, show.id, ClipType.SEGMENT.value, pageNumber, )

      if (newSegments?.isNotEmpty() == true) {
        val segmentType = ClipType.SEGMENT
        val loadedSegments = _episodesAndSegments[segmentType]
        val segmentsToAdd = if (loadedSegments.isNullOrEmpty()) {
          newSegments
        } else {
          if (_episodesAndSegments[segmentType] == newSegments) {
            infiniteScrollLoading.postValue(false)
            return@launch // Data has not changed, no updates needed.
          }
          _episodesAndSegments[segmentType]!! + newSegments
        }

        _episodesAndSegments[segmentType] = segmentsToAdd
        chooseClipsToDisplay()
      } else {
        reachedEndOfSegments = true
      }
      infiniteScrollLoading.postValue(false)
    }
  }

  /**
   * Used by getShowDetails only when getShowById returns null.
   */
  private suspend fun fetchShow(networkId: Int, showId: String): Show? {
    return showsRepo.fetchShowById(networkId, showId)
  }

  /**
   * Uses the passed clip first; otherwise a numeric clipId is fetched. For example "123" calls
   * fetchClipDetails(123), while "abc" or "" returns null. It starts the recommendation and
   * playlog metadata fetches, sets isPodcast and currentDetailsClip, and overwrites the clip's
   * sponsor fields from the stored show. The sponsor category is kept only when the show's
   * excludedEpisodeIDs list exists and lacks this clip; a null list or missing show gives null.
   */
  private suspend fun getClipDetails(
    clip: Clip?, clipId: String?, featurePosition: String?, ): Details? {
    val clipResult = when {
      clip != null -> clip
      clipId?.isBlank() == false && clipId.isNumeric() -> clipsRepo.fetchClipDetails(clipId.toInt())
      else -> null
    } ?: return null

    fetchRecommendedClips(clipResult.clipID)
    fetchPlaylogMetadata(
      clipResult.showID, 1, clipResult.airdate, )

    isPodcast = clipResult.isPodcast
    val showFromDb = showsRepo.getShowById(clipResult.showID)
    clipResult.apply {
      isSponsored = showFromDb?.isSponsored ?: false
      sponsorName = showFromDb?.sponsorName ?: ""
    }
    currentDetailsClip = clipResult
    return Details(
      DetailsType.CLIP, clipResult.clipID.toString(), false, clipResult.isPodcast, clipResult.buildTitle(), clipResult.title, clipResult.showName, clipResult.hostName, clipResult.imageURL, clipResult.description, "", "", clipResult.showID, clipResult.webURL, null, null, clipResult.duration, clipResult.releasedAt, clipResult.airdate, 0L, 0L, null, clipResult.mediaUrl, 1, clipResult.category ?: "", clipResult.isExclusiveContent(), clipResult.isSponsored, clipResult.sponsorName, featurePosition ?: "", "", "", if (showFromDb?.sponsorCategory?.excludedEpisodeIDs?.contains(clipResult.clipID) == false) showFromDb?.sponsorCategory else null
    )
  }

  /**
   * Matches by the stored radio stream id, then the music stream id (0 means unset), then a title
   * containing the stored closest-stream key. Only the final branch falls back to the first
   * program, so a miss in an earlier branch returns null. first() suspends until the settings flow
   * emits.
   */
  private suspend fun getLiveProgramAtCurrentLocation(
    livePrograms: List<LiveProgram>,
  ): LiveProgram? {
    if (livePrograms.isEmpty()) {
      return null
    }

    val upsSettings: UPSSettings = localStationsRepo.getAllUPSSettings().first()
    val closestStreamKey = sharedPrefs.getString(SpKey.LOCATION_KEY_OF_CLOSEST_STREAM, "")
    // Stream ids preferred when no station or location has been stored
    val defaultStations = setOf(
      SharedPreferencesHandler.DEFAULT_RADIO_STREAM_ID, SharedPreferencesHandler.DEFAULT_MUSIC_STREAM_ID, )

    return when {
      upsSettings.radioOneStreamId != 0 -> {
        livePrograms.firstOrNull {
          it.streamNetwork.stream.newId == upsSettings.radioOneStreamId
        }
      }
      upsSettings.cbcMusicStreamId != 0 -> {
        livePrograms.firstOrNull {
          it.streamNetwork.stream.newId == upsSettings.cbcMusicStreamId
        }
      }
      closestStreamKey.isNotBlank() -> {
        livePrograms.firstOrNull {
          it.streamNetwork.stream.title.contains(closestStreamKey)
        }
      }
      else -> {
        livePrograms.firstOrNull { it.streamNetwork.stream.newId in defaultStations }
          ?: livePrograms[0]
      }
    }
  }

  /**
   * Blank or non-numeric ids return null before any repository call. Related content is requested
   * as a side effect.
   */
  private suspend fun getPlaylistDetails(playlistId: String?, featurePosition: String?): Details? {
    if (playlistId.isNullOrBlank() || playlistId.isNumeric().not()) {
      return null
    }

    val playlist = musicRepo.getPlaylistById(playlistId)?.playlist
    return if (playlist == null) {
      null
    } else {
      getRelatedContent(playlist.relatedMedia)
      Details(DetailsType.PLAYLIST, playlist.id, false, false, playlist.title, "", "", "", playlist.imageURL, playlist.summary, "", "", playlist.id, playlist.webURL, null, null, 0L, 0L, 0L, 0L, 0L, null, null, 0, playlist.genreName, false, false, "", featurePosition ?: "", "", "", null
      )
    }
  }

  /**
   * Tries the stored show, then fetchShow. Page-1 fetches start only while the LiveData is still
   * unset, so calling this again after data is posted does not refetch. Podcasts skip segments and
   * playlogs.
   */
  private suspend fun getShowDetails(
    showId: String?, networkId: Int?, featurePosition: String?, ): Details? {
    if (showId.isNullOrBlank() || networkId == null) {
      return null
    }
    val shows = showsRepo.getShowById(showId)
      ?: fetchShow(networkId, showId)
      ?: return null
    currentShow = shows
    isPodcast = shows.originalPodcast

    if (clipsLiveData.value == null) {
      fetchEpisodes(shows, leftTabPageNumber)

      if (!isPodcast) {
        fetchSegments(shows, leftTabPageNumber)
      }
    }

    if (playlogsLiveData.value == null && !isPodcast) {
      fetchPlaylogs(shows, leftTabPageNumber)
    }

    // Related content is requested once; later calls see a value and skip it.
    if (relatedContent.value == null) {
      getRelatedContent(shows.relatedMedia)
    }

    // When a program is live now, the Details id becomes the stream's newId instead of the show
    // id, and the live flag is true.
    val nowTime = System.currentTimeMillis()
    val livePrograms = showsRepo.getLivePrograms(showId, nowTime)
    val liveProgram = getLiveProgramAtCurrentLocation(livePrograms)

    return Details(DetailsType.SHOW, liveProgram?.streamNetwork?.stream?.newId?.toString() ?: shows.id, liveProgram != null, shows.originalPodcast, liveProgram?.buildTitle() ?: shows.title, liveProgram?.buildSubtitle() ?: shows.hosts, shows.title, shows.hosts, shows.image, shows.description, "", "", shows.id, shows.webURL, shows.rssUrl, shows.googlePlayUrl, 0L, 0L, 0L, liveProgram?.program?.epochStart ?: 0L, liveProgram?.program?.epochEnd ?: 0L, liveProgram?.streamNetwork?.stream?.validationStreamURL, liveProgram?.streamNetwork?.stream?.streamURL, shows.networkID, shows.itunesCategoryDescription, false, shows.isSponsored, shows.sponsorName, featurePosition ?: "", liveProgram?.streamType ?: "", liveProgram?.streamNetwork?.stream?.title ?: "", shows.sponsorCategory)
  }

  /**
   * The when has no else branch, so it must cover every DetailsType value.
   */
  suspend fun getDetails(args: DetailsArguments, ): Details? {
    return when (args.type) {
      DetailsType.SHOW -> {
        getShowDetails(
          args.showId, args.networkId, args.featurePosition, )
      }
      DetailsType.CLIP -> {
        getClipDetails(
          args.clip, args.clipId, args.featurePosition, )
      }
      DetailsType.PLAYLIST -> {
        getPlaylistDetails(
          args.playlistId, args.featurePosition, )
      }
    }
  }

  /**
   * isDownloadOnDataAllowed reads this key, defaulting to false.
   */
  fun allowDownloadOnData() = sharedPrefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, true)

  /**
   * Bookmarks only the clip loaded by getClipDetails; with no clip loaded, the result callback is
   * never called.
   */
  fun bookmarkDetails(
    onRestricted: () -> Unit, result: (bookmarkResult: BookmarkResult) -> Unit, ) {
    if (isUserSignedOut()) {
      onRestricted()
      return
    }

    viewModelScope.launch {
      currentDetailsClip?.let { clip ->
        bookmarksRepo.bookmark(clip) { bookmarkResult ->
          result(bookmarkResult)
          if (bookmarkResult is BookmarkResult.Bookmarked) {
            FirebaseEvents.log(
              FirebaseEvents.Event.BOOKMARK, tag, clip.showName, null, null, clip.clipID.toString(), null, )
          }
        }
      }
    }
  }

  fun downloadClip(
    clip: Clip, onRestricted: () -> Unit, onDownloaded: () -> Unit, onCantDownloadOnData: () -> Unit, onError: (error: String) -> Unit, ) {
    downloadPodcastClip(
      clip, onRestricted, onDownloaded, onCantDownloadOnData, onError, )
  }

  /**
   * Returns null when no clip is loaded and Unit otherwise.
   */
  fun downloadDetailsClip(
    onRestricted: () -> Unit, onDownloaded: () -> Unit, onCantDownloadOnData: () -> Unit, onError: (error: String) -> Unit, ): Unit? {
    return currentDetailsClip?.let {
      downloadPodcastClip(
        it, onRestricted, onDownloaded, onCantDownloadOnData, onError, )
    }
  }

  /**
   * Live shows carry the stream id as their id, so the show is favourited by parentId. The
   * playlist case logs mediaDisplayTitle. For clips, result is never invoked.
   */
  fun favouriteDetails(
    details: Details, onRestricted: () -> Unit, result: (favouriteResult: FavouriteResult) -> Unit, ) {
    if (isUserSignedOut()) {
      onRestricted()
      return
    }

    viewModelScope.launch {
      when (details.type) {
        DetailsType.CLIP -> {
          // Clips are not favourited.
        }
        DetailsType.SHOW -> {
          val showId = if (details.isLive) details.parentId else details.id
          favourite(FavouriteType.SHOW, showId, details.title, result, )
        }
        DetailsType.PLAYLIST -> {
          favourite(
            FavouriteType.PLAYLIST, details.id, details.mediaDisplayTitle, result, )
        }
      }
    }
  }

  /**
   * Repository flows are returned directly and are not cached here.
   */
  fun getBookmarksIds(): Flow<List<Int>> {
    return bookmarksRepo.getBookmarksIds()
  }

  /**
   * Exposes the mutable LiveData under its read-only type; the other LiveData getters below do the
   * same.
   */
  fun getClips(): LiveData<Pair<ClipsTabType, List<Clip>>> {
    return clipsLiveData
  }

  fun getDownloadedClipsIds(): Flow<List<Int>> {
    return downloadedClipsRepo.getDownloadedClipsIds()
  }

  fun getFavouriteShowsAndPlaylistsIds(): Flow<List<String>> {
    val favouriteTypes = listOf(FavouriteType.SHOW, FavouriteType.PLAYLIST)
    return favouritesRepo.getFavouritesIdsByTypes(favouriteTypes)
  }

  fun getInfiniteScrollLoading(): LiveData<Boolean> = infiniteScrollLoading

  fun getPlaylogMetadata(): LiveData<List<PlaylogMetadata>> {
    return playlogMetadataLiveData
  }

  fun getPlaylogs(): LiveData<List<Playlog>> {
    return playlogsLiveData
  }

  fun getRecommendedClips(): LiveData<List<Clip>> {
    return recommendedClips
  }

  fun getRelatedContent(): LiveData<List<RelatedContent>> {
    return relatedContent
  }

  fun getRemindersIds(): Flow<List<String>> {
    return remindersRepo.getRemindersIds()
  }

  /**
   * Each counter is incremented before its fetch, even when that fetch then returns at once on its
   * end flag. Example: a left tab showing episodes and playlogs with the counter at 1 requests
   * page 2 of both.
   */
  fun loadMore() {
    if (canNotLoadMoreClips()) {
      return
    }

    infiniteScrollLoading.postValue(true)

    when (clipsTabPosition) {
      LEFT_TAB -> {
        if (clipsLiveData.value?.first == ClipsTabType.SEGMENTS) {
          leftTabPageNumber++
          currentShow?.let {
            fetchSegments(it, leftTabPageNumber)
          }
        } else {
          leftTabPageNumber++
          currentShow?.let {
            fetchEpisodes(it, leftTabPageNumber)
            fetchPlaylogs(it, leftTabPageNumber)
          }
        }
      }
      RIGHT_TAB -> {
        rightTabPageNumber++
        currentShow?.let {
          fetchSegments(it, rightTabPageNumber)
        }
      }
    }

    // No fetch was started when every requested list has already reached its end.
    if (fetchMoreEpisodesJob?.isActive != true && fetchMoreSegmentsJob?.isActive != true && fetchMorePlaylogsJob?.isActive != true) {
      infiniteScrollLoading.postValue(false)
    }
  }

  /**
   * isUserSignedOut reads the current value of this same flow.
   */
  fun onAuthUserStateChanged(): StateFlow<*> {
    return cbcAuth.authManager.authState
  }

  /**
   * Toggles by parentId: an existing reminder is deleted, otherwise one is set and logged.
   */
  suspend fun setReminder(details: Details): RemindersHandler.Companion.Result {
    if (isUserSignedOut()) {
      return RemindersHandler.Companion.Result.IsRestricted
    }

    val id = details.parentId
    val reminderIsSet = remindersRepo.isReminderSet(id)

    return if (reminderIsSet) {
      remindersHandler.deleteReminder(id)
    } else {
      FirebaseEvents.log(FirebaseEvents.Event.REMINDER, tag, details.title, null, null, id, null, )
      remindersHandler.setReminder(
        id, details.title, details.host, System.currentTimeMillis(), )
    }
  }

  /**
   * Switches tabs using only cached lists; no fetch is started.
   */
  fun updateSelectedTab(position: Int) {
    clipsTabPosition = position
    chooseClipsToDisplay()
  }

  /**
   * Splits the ids into playlists and shows, loads both in one coroutine and posts playlists
   * followed by shows. Nothing is posted when both id lists are empty.
   */
  private fun getRelatedContent(relatedMedia: List<String>) {
    if (relatedMedia.isEmpty()) {
      return
    }
    val playlistIds = RelatedMediaIdFormatter().getPlaylistsIds(relatedMedia)
    val showIds = RelatedMediaIdFormatter().getShowsIds(relatedMedia)

    if (playlistIds.isNotEmpty() || showIds.isNotEmpty()) {
      viewModelScope.launch {
        val relatedPlaylists = musicRepo.getPlaylistsByIds(playlistIds).map { it.playlist }.map {
          RelatedContent(RelatedContentType.PLAYLIST, it.id, it.imageURL, it.title, it.summary, it.webURL, null, it.genreName)
        }
        val relatedShows = showsRepo.getShowsByIds(showIds).map {
          RelatedContent(RelatedContentType.SHOW, it.id, it.image, it.title, it.description, it.webURL, it.networkID, it.itunesCategoryDescription)
        }

        relatedContent.postValue(relatedPlaylists + relatedShows)
      }
    }
  }

  private fun isDownloadOnDataAllowed(): Boolean {
    return sharedPrefs.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false)
  }

  /**
   * Any state other than SignedIn counts as signed out.
   */
  private fun isUserSignedOut(): Boolean {
    return cbcAuth.authManager.authState.value !is SignedIn
  }

  companion object {
    private const val LEFT_TAB = 0
    private const val RIGHT_TAB = 1

    /**
     * The value string is the clip type argument passed to fetchClips.
     */
    enum class ClipType(val value: String) {
      EPISODE("Episode"),
      SEGMENT("Segment"), }
  }
}
