package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePodcastItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.data.database.entities.FavouritePlaylist
import torvonia.ca.listenandroid.data.database.entities.FavouriteShow
import torvonia.ca.listenandroid.data.database.entities.FavouriteStation
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * view model for favourites
 */
class FavouritesViewModel(private val favouritesRepo: IFavouritesRepository,
                          private val showsRepo: IShowsRepository,
                          private val musicRepo: IMusicLineupsRepository
) : ViewModel() {
    private val TAG: String? = FavouritesViewModel::class.simpleName

    private val favStationItems: MutableLiveData<List<FavouriteStationItem>> = MutableLiveData()
    private val favShowItems: MutableLiveData<List<FavouriteShowItem>> = MutableLiveData()
    private val favPodcastItems: MutableLiveData<List<FavouritePodcastItem>> = MutableLiveData()
    private val favPlaylistItems: MutableLiveData<List<FavouritePlaylistItem>> = MutableLiveData()

    init {
        // Observation runs in viewModelScope from construction until the ViewModel is cleared.
        this.observeFavourites()
    }

    /**
     * Listens on changes to all the favourites and fetches the corresponding data items from the shows and music repos
     * Sets the items on the viewmodel's LiveData
     */
    private fun observeFavourites() {
        // combine emits only after each of the three flows has emitted once, then again on any
        // change, so a change to one list refetches all four lists in turn.
        combine(
            favouritesRepo.favouriteStations,
            favouritesRepo.favouriteShows,
            favouritesRepo.favouritePlaylists
        ) { favStations, favShows, favPlaylists ->
            getStationItems(favStations)
            getShowAndPodcastItems(favShows)
            getPlaylistItems(favPlaylists)
        }.launchIn(viewModelScope)
    }

    /**
     * @param favStations List of favourite stations
     * Updates underlying livedata object with fetched list fo station objects
     */
    private suspend fun getStationItems(favStations: List<FavouriteStation>) {
        val ids = favStations.map { it.streamId }
        // Live programs are looked up as of this moment and are refetched only when a favourites
        // list changes.
        val programs = showsRepo.getLiveProgramsForStreamsIds(ids, System.currentTimeMillis())
        // LiveData.value must be set on the main thread; viewModelScope dispatches there, so this
        // relies on the repository calls resuming on it.
        favStationItems.value = programs.map {
            FavouriteStationItem(it)
        }
    }

    /**
     * Updates underlying livedata object with fetched list fo show items
     */
    private suspend fun getShowAndPodcastItems(favShows: List<FavouriteShow>) {
        val ids = favShows.map { it.showId }
        // Each show goes to exactly one of the two lists, split on originalPodcast.
        val shows = showsRepo.getShowsByIds(ids).filter { !it.originalPodcast }
        val podcasts = showsRepo.getShowsByIds(ids).filter { it.originalPodcast }

        favShowItems.value = shows.map {
            FavouriteShowItem(it)
        }
        favPodcastItems.value = podcasts.map {
            FavouritePodcastItem(it)
        }

    }

    /**
     * Updates underlying livedata object with fetched list fo palylist items
     */
    private suspend fun getPlaylistItems(favPlaylists: List<FavouritePlaylist>) {
        // Favourites store playlist ids as Int and the music repo takes Strings, e.g. 42 becomes
        // "42".
        val ids = favPlaylists.map { it.playlistId.toString() }
        val playlists = musicRepo.getPlaylistsByIds(ids).map { it.playlist }

        favPlaylistItems.value = playlists.map {
            FavouritePlaylistItem(it)
        }
    }

    /**
     * @return Boolean that shows if there are any favourites stored.
     */
    fun hasFavourites(): Boolean {
        // Stays false until the first combined emission fills the LiveData, because all four
        // values start out null.
        return !(favStationItems.value.isNullOrEmpty() &&
                favShowItems.value.isNullOrEmpty() &&
                favPodcastItems.value.isNullOrEmpty() &&
                favPlaylistItems.value.isNullOrEmpty()
        )
    }

    /**
     * @return post list of favourited station items
     */
    fun getStationItems(): LiveData<List<FavouriteStationItem>> = favStationItems

    /**
     * @return post list of favourited show items
     */
    fun getShowItems(): LiveData<List<FavouriteShowItem>> = favShowItems

    /**
     * @return post list of favourited podcast items
     */
    fun getPodcastItems(): LiveData<List<FavouritePodcastItem>> = favPodcastItems

    /**
     * @return post list of favourited playlist items
     */
    fun getPlaylistItems(): LiveData<List<FavouritePlaylistItem>> = favPlaylistItems

    /**
     * @param favItem item to be reomved from user favourites in DB
     */
    fun removeFavourite(favItem: FavouriteItem) =
        viewModelScope.launch {
            when (favItem) {
                is FavouriteShowItem -> {
                    favouritesRepo.favouriteShow(
                        favItem.show.id,
                        favItem.show.networkID
                    ) {}
                }
                is FavouritePodcastItem -> {
                    // Podcasts are stored as favourite shows, so both item types go through
                    // favouriteShow.
                    favouritesRepo.favouriteShow(
                        favItem.show.id,
                        favItem.show.networkID
                    ) {}
                }
                is FavouritePlaylistItem -> {
                    // Turns the String playlist id back into the Int the favourites repo expects;
                    // a non-numeric id throws NumberFormatException.
                    favouritesRepo.favouritePlaylist(favItem.playlist.id.toInt()) {}
                }
                is FavouriteStationItem -> {
                    favouritesRepo.favouriteStation(
                        favItem.liveProgram.streamNetwork.stream.newId,
                        favItem.liveProgram.streamNetwork.networkId
                    ) {}
                }
                else -> {
                }
            }
        }
}
