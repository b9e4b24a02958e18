/*
 * Keeps music lineups, lineup playlists and favourite playlists in the local database.
 * insertLineupData downloads the lineups JSON on the network executor and parses playlists and
 * lineups from the same response. It replaces each stored set only when its parsed list is
 * non-empty, and the getters read back through the DAOs. The favourite methods keep playlistOrder
 * a gap-free sequence from 0 by rewriting every favourite row after each add or removal.
 * checkFavouritedPlaylistIfValid drops favourites whose playlist is no longer stored.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.music

import androidx.lifecycle.LiveData
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.data.api.converter.MusicJSONHandler.parseLineupJsonData
import ule.android.cbc.ca.listenandroid.data.api.converter.MusicJSONHandler.parseLineupPlaylistJsonData
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao
import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.SuperUserHandler

class MusicRepository @Inject constructor(
    private val mLineupDao: LineupDao,
    private val mLineupPlaylistDao: LineupPlaylistDao,
    private val mFavouritePlaylistDao: FavouritePlaylistDao,
    private val sharedPreferences: SharedPreferencesHelper
) {

    fun getAllLineups(): List<Lineup> {
        return mLineupDao.allLineups
    }

    fun getAllLineupsFromError(): LiveData<List<Lineup>> {
        return mLineupDao.allLinesupFromError
    }

    fun getAllCollections(): List<Lineup> {
        return mLineupDao.allCollections
    }

    fun getAllPlaylistsAtoZ(): List<LineupPlaylist> {
        return mLineupPlaylistDao.allPlaylistsAtoZ
    }

    fun getAllLineupPlaylistsLiveData(): LiveData<List<LineupPlaylist>> {
        return mLineupPlaylistDao.allLineupPlaylistsLiveData
    }

    fun getAllHeroPlaylists(): List<LineupPlaylist> {
        return mLineupPlaylistDao.allHeroPlaylists
    }

    fun getAllGeneralPlaylists(): List<LineupPlaylist> {
        return mLineupPlaylistDao.allGeneralPlaylists
    }

    fun getPlaylistByPlaylistID(playlistID: String?): LineupPlaylist? {
        return mLineupPlaylistDao.getPlaylistById(playlistID)
    }

    fun getLiveDataPlaylistByPlaylistID(playlistID: String?): LiveData<LineupPlaylist> {
        return mLineupPlaylistDao.getLiveDataPlaylistByPlaylistID(playlistID)
    }

    /**
     * Runs the DAO call on Dispatchers.IO and turns a null result into an empty list, so callers
     * always receive a list.
     */
    suspend fun getPlaylistsByIds(playlistsIds: List<String>): List<LineupPlaylist> =
        withContext(Dispatchers.IO) {
            mLineupPlaylistDao.getPlaylistsByPlaylistIds(playlistsIds) ?: emptyList()
        }

    fun gePlaylistByLineupID(lineupId: Int): List<LineupPlaylist> {
        return mLineupPlaylistDao.getPlaylistByLineupId(lineupId)
    }

    private fun getMusicLineupsApi(): String {
        // The base URL is read from AppSettings on every call, so a changed base URL applies to
        // the next download.
        return AppSettings.getInstance().baseUrl + MUSIC_LINEUPS_ENDPOINT
    }

    fun insertLineupData() {
        val executor = AppExecutors.getInstance()
        // The work runs on the network executor, so insertLineupData returns at once. Callers get
        // no result and no exception; failures are only logged.
        executor.networkIO().execute {
            try {
                LOGD(TAG, "api: " + getMusicLineupsApi())
                val json = NetworkHelper.getInstance().downloadString(getMusicLineupsApi())
                val lineupPlaylistTempList = parseLineupPlaylistJsonData(json)
                val lineupTempList = parseLineupJsonData(json)
                // Each table is cleared only when its parsed list is non-empty, so an empty or
                // failed parse leaves the stored rows in place. The playlist table and the lineup
                // table are replaced independently of each other.
                if (lineupPlaylistTempList != null && lineupPlaylistTempList.isNotEmpty()) {
                    mLineupPlaylistDao.deleteAll()
                    mLineupPlaylistDao.insertLineupPlaylists(lineupPlaylistTempList)
                    LOGD(
                        TAG,
                        "inserted lineupLists : " + lineupPlaylistTempList.size + " ex.: " + lineupPlaylistTempList[0].title
                    )
                }
                if (lineupTempList != null && lineupTempList.isNotEmpty()) {
                    mLineupDao.deleteAll()
                    mLineupDao.insertLineups(lineupTempList)
                    LOGD(TAG, "inserted lineups : " + lineupTempList.size)
                }
            } catch (e: IOException) {
                LOGE(TAG, "insertLineupData - Error retrieving data...: " + e.message)
            } catch (e: NullPointerException) {
                LOGE(TAG, "insertLineupData - Error retrieving data...: " + e.message)
            }
        }
    }

    fun isPlaylistFavourited(playlistId: String): Boolean {
        val playlist = mFavouritePlaylistDao.getFavouritePlaylistByPlaylistId(playlistId)
        // Returns false both when no favourite row exists and when the stored row has an empty
        // musicPlaylistId.
        return playlist != null && playlist.musicPlaylistId.isNotEmpty()
    }

    fun removeFavouritedPlaylist(playlistIds: List<String?>) {
        // remove from favourites list and delete from tables if found
        for (id in playlistIds) {
            // Null ids are skipped instead of being passed to the delete.
            id?.let {
                mFavouritePlaylistDao.deleteFavouritePlaylist(id)
            }
        }

        // reset orders
        val playlistTableItems = mFavouritePlaylistDao.getFavouritePlaylists()
        // Renumbers the remaining favourites 0 to n-1 in the order the DAO returns them and writes
        // them back. For example, orders 0, 1, 2 with 1 removed become 0, 1.
        val tableSize = playlistTableItems.size
        for (i in 0 until tableSize) {
            playlistTableItems[i].playlistOrder = i
        }
        mFavouritePlaylistDao.addFavouritePlaylists(playlistTableItems)
    }

    fun addPlaylistToFavourites(playlistId: String) {
        //increment user favourited count
        SuperUserHandler.incrementFavouritedCount()
        val favouritePlaylist = FavouritePlaylist(playlistId)
        // Rebuilds the whole list. Existing favourites get orders 0 to n-1 in DAO order, and the
        // new playlist goes last at n. For example, with two favourites the new one gets order 2;
        // with none it gets 0.
        val dbPlaylists = mFavouritePlaylistDao.getFavouritePlaylists()
        val playlistsToTable: MutableList<FavouritePlaylist> = java.util.ArrayList()
        if (dbPlaylists.size == 0) {
            favouritePlaylist.playlistOrder = 0
            playlistsToTable.add(favouritePlaylist)
        } else {
            val size = dbPlaylists.size
            for (i in 0 until size) {
                val tempPlaylist = FavouritePlaylist(dbPlaylists[i].musicPlaylistId)
                tempPlaylist.playlistOrder = i
                playlistsToTable.add(tempPlaylist)
            }
            favouritePlaylist.playlistOrder = playlistsToTable.size
            playlistsToTable.add(favouritePlaylist)
        }
        mFavouritePlaylistDao.addFavouritePlaylists(playlistsToTable)
    }

    /**
     * Checks favourites playlist for playlist id's that are no longer valid and removes them
     */
    fun checkFavouritedPlaylistIfValid() {
        val dbPlaylists = mFavouritePlaylistDao.getFavouritePlaylists()
        val foundUnaddedPlaylist: MutableList<String?> = java.util.ArrayList()
        // Destructuring takes the first component of each FavouritePlaylist, which is used as the
        // id to look up among the lineup playlists.
        for ((playlistId) in dbPlaylists) {
            val playlist =
                mLineupPlaylistDao.getPlaylistById(playlistId)
            // A favourite is dropped when no lineup playlist has its id, or when the stored
            // playlist has an empty playlistId. The removal then renumbers the remaining orders.
            if (playlist == null || playlist.playlistId.isEmpty()) {
                LOGD(TAG, "adding $playlistId to list of playlists to remove")
                foundUnaddedPlaylist.add(playlistId)
            }
        }
        removeFavouritedPlaylist(foundUnaddedPlaylist)
    }

    fun getFavouritedPlaylistCount() = mFavouritePlaylistDao.getFavouritePlaylistsCount()

    companion object {
        private const val MUSIC_LINEUPS_ENDPOINT = "music-streams/lineups?includeCollections=true"
        private const val TAG = "MusicRepository"
    }

}
