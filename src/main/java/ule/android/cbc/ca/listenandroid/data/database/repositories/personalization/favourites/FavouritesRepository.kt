/*
 * Gives callers one access point to favourite stations, shows (including podcasts) and playlists,
 * each stored through its own DAO. Screens observe metadata and counts as LiveData, while adds,
 * removes and bulk updates are suspend calls. Each favourite carries an order field, and add and
 * remove rewrite that field for the whole list so positions stay contiguous from 0. An add reads
 * the current list, rebuilds every entry with a fresh index and appends the new one, then saves it
 * all in one DAO call. A remove deletes first and then re-reads and renumbers what is left.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites

import androidx.lifecycle.LiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteShowDao
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteStationDao
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteStation
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.live.utils.LiveNetwork
import ule.android.cbc.ca.listenandroid.utils.SuperUserHandler

class FavouritesRepository
@Inject
constructor(
    private val favouriteStationDao: FavouriteStationDao,
    private val favouriteShowDao: FavouriteShowDao,
    private val favouritePlaylistDao: FavouritePlaylistDao
) {
    fun getFavouriteStationsMetadata(): LiveData<List<LiveAndProgramInformation>> {
        return favouriteStationDao.getFavouriteStationsMetadata()
    }

    // The query runs on the IO dispatcher and filters by network.value. The !! throws a
    // NullPointerException if the DAO returns null rather than a list.
    suspend fun getFavouriteStationsByNetwork(network: LiveNetwork):
        List<LiveAndProgramInformation> {
        return withContext(Dispatchers.IO) {
            favouriteStationDao.getFavouriteStationsByNetwork(networkId = network.value)!!
        }
    }

    // Copies every current station with a new order equal to its position in the DAO's result,
    // appends the new station last, and saves the full list. For example, with stations whose
    // orders are 0, 2 and 5, they are saved as 0, 1 and 2, and the new station gets 3.
    suspend fun addFavouriteStation(liveId: String, networkId: String) {
        // The counter goes up before any database work, so it still counts a station that is
        // already a favourite or a save that then fails.
        SuperUserHandler.incrementFavouritedCount()
        val newFavouriteStation = FavouriteStation(liveId, networkId)
        val currentFavouriteStations =
            favouriteStationDao.getFavouriteStations()
        val updatedFavouriteStationsList = mutableListOf<FavouriteStation>()

        if (currentFavouriteStations.isEmpty()) {
            newFavouriteStation.order = 0
        } else {
            with(currentFavouriteStations.listIterator()) {
                forEach {
                    updatedFavouriteStationsList.add(
                        FavouriteStation(
                            liveId = it.liveId,
                            networkId = it.networkId
                        ).apply {
                            // Iterator.forEach calls next() before running the lambda, so
                            // previousIndex() here is the index of the element just returned: 0
                            // for the first, 1 for the second, and so on.
                            order = this@with.previousIndex()
                        }
                    )
                }
                // Equals the highest index used in the loop plus one, so the new station sorts
                // after every existing one.
                newFavouriteStation.order = currentFavouriteStations.size
            }
        }
        updatedFavouriteStationsList.add(newFavouriteStation)
        favouriteStationDao.addFavouriteStations(updatedFavouriteStationsList)
    }

    // The delete must come before the re-read so the removed station is not renumbered and written
    // back. With stations at 0, 1, 2 and 3, removing the one at 1 saves the other three as 0, 1
    // and 2.
    suspend fun removeFavouriteStation(liveId: String) {
        favouriteStationDao.deleteFavouriteStation(liveId = liveId)
        with(favouriteStationDao.getFavouriteStations()) {
            // The entities loaded from the DAO are changed in place and then handed back to be
            // saved.
            forEachIndexed { index, station -> station.order = index
            }
            favouriteStationDao.addFavouriteStations(favouriteStationsList = this)
        }
    }

    suspend fun isStationFavourite(liveId: String): Boolean =
        favouriteStationDao.getFavouriteStationByLiveId(liveId = liveId) != null

    // A null result from the DAO, such as an unknown showId, is reported as false.
    suspend fun isShowPodcast(showId: String): Boolean =
        favouriteStationDao.getIsShowPodcast(showId = showId) ?: false

    // Saves the given entities exactly as they are, so the caller must already have set each order
    // value.
    suspend fun updateFavouriteStations(favouriteStations: List<FavouriteStation>) {
        favouriteStationDao.addFavouriteStations(favouriteStations)
    }

    suspend fun getFavouriteStationsCount(): Int =
        favouriteStationDao.getFavouriteStationsCount()

    suspend fun getFavouritePodcasts(): List<FavouriteShow> =
        favouriteShowDao.getFavouritePodcasts()

    fun getFavouriteShowsMetadata(): LiveData<List<Show>> {
        return favouriteShowDao.getFavouriteShowsMetadata()
    }

    fun getFavouritePodcastsMetadata(): LiveData<List<Show>> {
        return favouriteShowDao.getFavouritePodcastsMetadata()
    }

    // Saves the list unchanged; showOrder values come from the caller.
    suspend fun updateFavouriteShows(favoriteShows: List<FavouriteShow>) {
        favouriteShowDao.addFavouriteShows(favouriteShows = favoriteShows)
    }

    // Same delete, re-read and renumber sequence as for stations, applied to showOrder.
    suspend fun removeFavouriteShow(showId: String) {
        favouriteShowDao.deleteFavouriteShow(showId = showId)
        with(favouriteShowDao.getFavouriteShows()) {
            forEachIndexed { index, favouriteShow ->
                favouriteShow.showOrder = index
            }
            favouriteShowDao.addFavouriteShows(this)
        }
    }

    // Reads shows and podcasts together, so the new entry's showOrder is placed after both kinds.
    suspend fun addFavouriteShow(showId: String, isPodcast: Boolean) {
        SuperUserHandler.incrementFavouritedCount()
        val newFavouriteShow =
            FavouriteShow(showId = showId, originalPodcast = isPodcast)
        val currentFavouriteShows =
            favouriteShowDao.getFavouriteShowsAndPodcasts()
        val updatedFavouriteShowList = mutableListOf<FavouriteShow>()

        if (currentFavouriteShows.isEmpty()) {
            newFavouriteShow.showOrder = 0
        } else {
            with(currentFavouriteShows.listIterator()) {
                forEach {
                    updatedFavouriteShowList.add(
                        FavouriteShow(
                            showId = it.showId,
                            originalPodcast = it.originalPodcast
                        ).apply {
                            // The copy keeps showId and the originalPodcast flag and replaces only
                            // showOrder with the iterator's index.
                            showOrder = this@with.previousIndex()
                        }
                    )
                }
                newFavouriteShow.showOrder = currentFavouriteShows.size
            }
        }
        updatedFavouriteShowList.add(newFavouriteShow)
        favouriteShowDao.addFavouriteShows(updatedFavouriteShowList)
    }

    suspend fun getFavouriteShowsCount(): Int =
        favouriteShowDao.getFavouriteShowsCount()

    fun getFavouritePlaylistsMetadata(): LiveData<List<LineupPlaylist>> {
        return favouritePlaylistDao.getFavouritePlaylistsMetadata()
    }

    // Saves the playlists unchanged; the caller sets playlistOrder.
    suspend fun updateFavouritePlaylists(favouritePlaylists: List<FavouritePlaylist>) {
        favouritePlaylistDao.addFavouritePlaylists(favouritePlaylists = favouritePlaylists)
    }

    // Deletes first, then gives the remaining playlists playlistOrder values from 0 upward in the
    // order the DAO returns them.
    suspend fun removeFavouritePlaylist(playlistId: String) {
        favouritePlaylistDao.deleteFavouritePlaylist(playlistId = playlistId)
        with(favouritePlaylistDao.getFavouritePlaylists()) {
            forEachIndexed { index, favouritePlaylist ->
                favouritePlaylist.playlistOrder = index
            }
            favouritePlaylistDao.addFavouritePlaylists(this)
        }
    }

    // Same append as for stations: existing playlists get orders 0 to n-1 and the new one gets n,
    // where n is how many existed before. On an empty list it gets 0.
    suspend fun addFavouritePlaylist(playlistId: String) {
        SuperUserHandler.incrementFavouritedCount()
        val newFavouritePlaylist = FavouritePlaylist(musicPlaylistId = playlistId)
        val currentFavouritePlaylists = favouritePlaylistDao.getFavouritePlaylists()
        val updatedFavouritePlaylistList = mutableListOf<FavouritePlaylist>()

        if (currentFavouritePlaylists.isEmpty()) {
            newFavouritePlaylist.playlistOrder = 0
        } else {
            with(currentFavouritePlaylists.listIterator()) {
                forEach {
                    updatedFavouritePlaylistList.add(
                        FavouritePlaylist(
                            musicPlaylistId = it.musicPlaylistId
                        ).apply {
                            playlistOrder = this@with.previousIndex()
                        }
                    )
                }
                newFavouritePlaylist.playlistOrder = currentFavouritePlaylists.size
            }
        }
        updatedFavouritePlaylistList.add(newFavouritePlaylist)
        favouritePlaylistDao.addFavouritePlaylists(updatedFavouritePlaylistList)
    }

    suspend fun getFavouritePlaylistsCount(): Int =
        favouritePlaylistDao.getFavouritePlaylistsCount()

    // This comes from the show DAO as LiveData, so observers receive a new value whenever that
    // query's result changes.
    fun getAllFavouritesCount(): LiveData<Int> =
        favouriteShowDao.getAllFavouritesCount()
}
