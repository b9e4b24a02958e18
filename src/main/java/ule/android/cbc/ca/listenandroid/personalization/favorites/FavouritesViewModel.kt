/*
 * Backs the favourites screen by turning stored favourites into view binders and by running
 * deletes, undos and bulk updates against the favourites repository. FavoriteViewsLiveData calls
 * the internal bind functions whenever a favourites stream changes, and it stores its running
 * build in bindingJob. Each bind function returns an empty list for empty input; otherwise it
 * returns a category header followed by one item per favourite. Lookups that go to a repository
 * run on Dispatchers.IO through async and await, so callers suspend but do not block. Each delete
 * remembers the removed entity so that a later undo can add it back.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteStation
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouriteCategoryBinder
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouriteItemBinder
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouritesBaseBinder
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouritesTitleBinder
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

/**
 * favouritesRepository is public because FavoriteViewsLiveData reads its metadata streams
 * directly.
 */
class FavouritesViewModel @Inject constructor(
    val favouritesRepository: FavouritesRepository,
    private val programRepository: ProgramGuideRepository,
    private val clipRepository: ClipRepository,
    private val resources: ResourceProvider,
    private val sharedPrefs: SharedPreferencesHelper
) : ViewModel() {

    companion object {
        internal val TAG = FavouritesViewModel::class.simpleName
    }

    /**
     * Set and cancelled only by FavoriteViewsLiveData; it holds the most recent list rebuild.
     */
    var bindingJob: Job? = null

    val favouriteViews: LiveData<List<Pair<Int, FavouritesBaseBinder>>>
        get() = favoriteViews

    /**
     * Each read calls the repository again rather than returning a stored instance.
     */
    val favouritesCount: LiveData<Int>
        get() = favouritesRepository.getAllFavouritesCount()

    /**
     * Built with this view model so that its repository sources and bind calls go through the same
     * instance.
     */
    private val favoriteViews = FavoriteViewsLiveData(this)

    /**
     * Hold only the most recently deleted item of each kind; a second delete overwrites the first,
     * so undo restores just the latest one. Shows and podcasts share tmpFavouriteShow.
     */
    private var tmpFavouriteStation: FavouriteStation? = null
    private var tmpFavouriteShow: FavouriteShow? = null
    private var tmpFavouritePlaylist: FavouritePlaylist? = null

    fun updateFavourites(
        favouriteStations: List<FavouriteStation>,
        favouriteShows: List<FavouriteShow>,
        favouritePlaylist: List<FavouritePlaylist>
    ) {
        // The three updates run one after another in a single IO coroutine, in the order stations,
        // shows, playlists.
        viewModelScope.launch(Dispatchers.IO) {
            favouritesRepository.updateFavouriteStations(favouriteStations)
            favouritesRepository.updateFavouriteShows(favouriteShows)
            favouritesRepository.updateFavouritePlaylists(favouritePlaylist)
        }
    }

    fun deleteFavourite(favouriteItem: FavouriteItemBinder) {
        // Each branch reads the entity matching the item's type and silently does nothing when the
        // binder holds null for it.
        when (favouriteItem.getFavouriteType()) {
            FavouriteTypes.STATION -> {
                val favouriteStation: FavouriteStation? =
                    favouriteItem.getFavouriteStation()
                if (favouriteStation != null) {
                    deleteFavouriteStation(item = favouriteStation)
                }
            }
            FavouriteTypes.SHOW -> {
                val favouriteShow: FavouriteShow? =
                    favouriteItem.getFavouriteShow()
                if (favouriteShow != null) {
                    deleteFavouriteShow(item = favouriteShow)
                }
            }
            // Podcasts are stored as favourite shows, so they are removed through the same show
            // path.
            FavouriteTypes.PODCAST -> {
                val favouriteShow: FavouriteShow? =
                    favouriteItem.getFavouriteShow()
                if (favouriteShow != null) {
                    deleteFavouriteShow(item = favouriteShow)
                }
            }
            FavouriteTypes.PLAYLIST -> {
                val favouritePlaylist: FavouritePlaylist? =
                    favouriteItem.getFavouritePlaylist()
                if (favouritePlaylist != null) {
                    deleteFavouritePlaylist(item = favouritePlaylist)
                }
            }
        }
    }

    suspend fun getFirstClipId(
        clipType: String,
        pageNumber: Int,
        networkId: String,
        showId: String,
        isPodcast: Boolean
    ): String? {
        // The clip lookup runs on the IO dispatcher, and the caller suspends until the first clip
        // id or null is returned.
        return viewModelScope.async(Dispatchers.IO){
            clipRepository.getClipsAndReturnFirst(clipType, pageNumber, networkId, showId, isPodcast)
        }.await()
    }

    internal fun bindTitle(): Pair<Int, FavouritesBaseBinder> {
        // Title row carrying only its view type; FavoriteViewsLiveData adds it only to a non-empty
        // list.
        return Pair(FavouritesBaseBinder.FAVOURITES_TITLE, FavouritesTitleBinder())
    }

    /**
     * Bind Stations section.
     *
     * @param favStations List of LiveAndProgramInformation objects representing the favourite stations.
     * @return List of Pair objects where each pair represents a binder and its type.
     */
    internal suspend fun bindStations(favStations: List<LiveAndProgramInformation>): List<Pair<Int, FavouritesBaseBinder>> {
        val binderList = mutableListOf<Pair<Int, FavouritesBaseBinder>>()

        // An empty section gets no header, so the combined list stays empty when nothing is
        // favourited.
        if (favStations.isEmpty()) {
            return binderList
        }

        val headerText = resources.getString(R.string.favourites_stations)
        binderList.add(
            Pair(
                FavouritesBaseBinder.FAVOURITES_CATEGORY,
                FavouriteCategoryBinder(headerText)
            )
        )

        // index is the position within this section, counted after the header; for example, the
        // second station gets 1.
        favStations.forEachIndexed { index, it ->

            // Yield to allow other coroutines to run.
            yield()

            // Requires every favourite station to carry programInformation; a null value throws
            // here and ends the rebuild. Station items are always marked live, and only the
            // podcast flag is looked up.
            val isPodcast = getIsPodcast(it.programInformation!!.showId)
            binderList.add(
                Pair(
                    FavouritesBaseBinder.FAVOURITE_ITEM,
                    FavouriteItemBinder(
                        FavouriteTypes.STATION,
                        it,
                        null,
                        null,
                        index,
                        true,
                        isPodcast
                    )
                )
            )
        }

        return binderList
    }

    /**
     * Bind Shows section.
     *
     * @param favShows List of Show objects representing the favourite shows.
     * @return List of Pair objects where each pair represents a binder and its type.
     */
    internal suspend fun bindShows(favShows: List<Show>): List<Pair<Int, FavouritesBaseBinder>> {
        val binderList = mutableListOf<Pair<Int, FavouritesBaseBinder>>()

        if (favShows.isEmpty()) {
            return binderList
        }

        // Same shape as bindStations: a header, then one item per show in input order.
        val headerText =
            resources.getString(R.string.personalization_fav_shows_label)
                binderList.add(
                    Pair(
                        FavouritesBaseBinder.FAVOURITES_CATEGORY,
                        FavouriteCategoryBinder(headerText)
                    )
                )

                favShows.forEachIndexed { index, show ->

                    // Yield to allow other coroutines to run.
                    yield()
                    // Live status is looked up per show; the live stream information is fetched
                    // only for live shows, and the item gets null otherwise.
                    val isLive = getIsLive(show.programId)
                    binderList.add(
                        Pair(
                            FavouritesBaseBinder.FAVOURITE_ITEM,
                            FavouriteItemBinder(
                                FavouriteTypes.SHOW,
                                if (isLive) getLiveAndProgramFromShow(
                                    show
                                ) else null,
                                favShows[index],
                                null,
                                index,
                                isLive,
                                show.originalPodcast
                            )
                        )
                    )
                }

        // Holds a header plus one item per show, so its size is favShows.size + 1 when the input
        // is non-empty.
        return binderList
    }

    /**
     * Bind Podcasts section.
     *
     * @param favPodcasts List of Show objects representing the favourite podcasts.
     * @return List of Pair objects where each pair represents a binder and its type.
     */
    internal suspend fun bindPodcasts(favPodcasts: List<Show>): List<Pair<Int, FavouritesBaseBinder>> {
        val binderList = mutableListOf<Pair<Int, FavouritesBaseBinder>>()

        if (favPodcasts.isEmpty()) {
            return binderList
        }

        val headerText =
            resources.getString(R.string.personalization_fav_podcasts_label)
                binderList.add(
                    Pair(
                        FavouritesBaseBinder.FAVOURITES_CATEGORY,
                        FavouriteCategoryBinder(headerText)
                    )
                )

                // Podcast items never carry live stream information, although the live status is
                // still looked up and passed on.
                favPodcasts.forEachIndexed { index, show ->

                    // Yield to allow other coroutines to run.
                    yield()
                    // Each lookup is a separate IO round-trip, so the time taken grows with the
                    // number of podcasts.
                    val isLive = getIsLive(show.programId)
                    binderList.add(
                        Pair(
                            FavouritesBaseBinder.FAVOURITE_ITEM,
                            FavouriteItemBinder(
                                FavouriteTypes.PODCAST,
                                null,
                                show,
                                null,
                                index,
                                isLive,
                                show.originalPodcast
                            )
                        )
                    )
                }

        return binderList
    }

    /**
     * Bind Playlists section.
     *
     * @param favPlaylists List of LineupPlaylist objects representing the favourite playlists.
     * @return List of Pair objects where each pair represents a binder and its type.
     */
    internal fun bindPlaylists(favPlaylists: List<LineupPlaylist>): List<Pair<Int, FavouritesBaseBinder>> {
        // No repository lookups and no yield here, so it is not a suspend function and cannot be
        // interrupted partway by cancelling bindingJob.
        val binderList = mutableListOf<Pair<Int, FavouritesBaseBinder>>()

        if (favPlaylists.isNotEmpty()) {
            val headerText =
                resources.getString(R.string.personalization_fav_playlists_label)
            binderList.add(
                Pair(
                    FavouritesBaseBinder.FAVOURITES_CATEGORY,
                    FavouriteCategoryBinder(headerText)
                )
            )

            // Playlist items are always passed false for both live and podcast.
            favPlaylists.forEachIndexed { index, it ->
                binderList.add(
                    Pair(
                        FavouritesBaseBinder.FAVOURITE_ITEM,
                        FavouriteItemBinder(
                            FavouriteTypes.PLAYLIST,
                            null,
                            null,
                            it,
                            index,
                            false,
                            false
                        )
                    )
                )
            }
        }

        return binderList
    }

    private fun deleteFavouriteStation(item: FavouriteStation) {
        // Remembered before the removal starts, so an undo issued right afterwards still finds the
        // item.
        tmpFavouriteStation = item
        viewModelScope.launch(Dispatchers.IO) {
            // The repository change is expected to reach FavoriteViewsLiveData through its station
            // source, which then rebuilds the list.
            favouritesRepository.removeFavouriteStation(item.liveId)
            LogUtils.LOGD(TAG, "Deleted Favorite Station liveID: ${item.liveId}")
        }
    }

    private fun deleteFavouriteShow(item: FavouriteShow) {
        tmpFavouriteShow = item
        viewModelScope.launch(Dispatchers.IO) {
            // Removal is by showId alone, so it covers both shows and podcasts.
            favouritesRepository.removeFavouriteShow(item.showId)
            LogUtils.LOGD(TAG, "Deleted Favorite Show showId: ${item.showId}")
        }
    }

    private fun deleteFavouritePlaylist(item: FavouritePlaylist) {
        tmpFavouritePlaylist = item
        viewModelScope.launch(Dispatchers.IO) {
            // Removal is keyed on musicPlaylistId, the same id that undoPlaylistDelete adds back.
            favouritesRepository.removeFavouritePlaylist(item.musicPlaylistId)
            LogUtils.LOGD(TAG, "Deleted Favorite Playlist playlistId: ${item.musicPlaylistId}")
        }
    }

    fun undoDelete(type: FavouriteTypes) {
        // SHOW and PODCAST both restore tmpFavouriteShow, so undoing one type can bring back the
        // other's last deletion.
        when (type) {
            FavouriteTypes.STATION -> undoStationDelete()
            FavouriteTypes.SHOW -> undoShowDelete()
            FavouriteTypes.PODCAST -> undoShowDelete()
            FavouriteTypes.PLAYLIST -> undoPlaylistDelete()
        }
    }

    private fun undoStationDelete() {
        // Does nothing if no station has been deleted in this view model; the stored item is not
        // cleared afterwards, so repeated undos add the same station again.
        tmpFavouriteStation?.let {
            viewModelScope.launch(Dispatchers.IO) {
                favouritesRepository.addFavouriteStation(
                    it.liveId,
                    it.networkId
                )
            }
        }
    }

    private fun undoShowDelete() {
        tmpFavouriteShow?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // Passes the stored originalPodcast flag so a restored podcast comes back as a
                // podcast.
                favouritesRepository.addFavouriteShow(
                    it.showId,
                    it.originalPodcast
                )
            }
        }
    }

    private fun undoPlaylistDelete() {
        tmpFavouritePlaylist?.let {
            viewModelScope.launch(Dispatchers.IO) {
                favouritesRepository.addFavouritePlaylist(it.musicPlaylistId)
            }
        }
    }

    /**
     * getIsPodcast
     *
     * @param showId String object representing the showID
     * @return whether the show is a podcast
     */
    private suspend fun getIsPodcast(showId: String): Boolean {
        LogUtils.LOGD(TAG, "getIsPodcast")
        // Repository check on IO; the caller suspends for the answer once per station.
        return viewModelScope.async(Dispatchers.IO) {
           favouritesRepository.isShowPodcast(showId)
        }.await()
    }

    /**
     * getIsLive
     *
     * @param showId String object representing the showID
     * @return whether the show is live
     */
    private suspend fun getIsLive(showId: String): Boolean {
        LogUtils.LOGD(TAG, "getIsLive")
        // Asks the program guide repository, off the main thread, whether the show is currently
        // live.
        return viewModelScope.async(Dispatchers.IO) {
            programRepository.getIsShowLive(showId)
        }.await()
    }


    private suspend fun getLiveAndProgramFromShow(
        show: Show
    ): LiveAndProgramInformation? {
        // Logs a different name from the function; the lookup goes through the shared
        // ProgramInformationManager instance on IO and may return null.
        LogUtils.LOGD(TAG, "getLiveStreamFromShow")
        return viewModelScope.async(Dispatchers.IO){
            ProgramInformationManager.sInstance
                .findLiveStreamFromShow(show)
        }.await()
    }
}
