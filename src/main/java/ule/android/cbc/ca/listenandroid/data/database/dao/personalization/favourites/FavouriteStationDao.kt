/*
 * Room data access for the favourite_stations table. Stations are kept in a user order through
 * set_order, and every list read sorts by it ascending. Metadata reads inner-join Schedules on
 * live_id, either observed as LiveData or fetched once per network in a suspend call. Stations are
 * looked up and deleted by live_id, and there is also an isPodcast read from favourite_shows.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteStation
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation

@Dao
interface FavouriteStationDao {
    /**
     * Schedule columns plus set_order; a favourite with no Schedules row is dropped.
     */
    @Query(
        """
        SELECT c.*,f.set_order 
            FROM Schedules c INNER JOIN favourite_stations f 
            ON c.live_id = f.live_id ORDER BY f.set_order ASC"""
    )
    fun getFavouriteStationsMetadata(): LiveData<List<LiveAndProgramInformation>>

    @Query(
        """SELECT c.*,f.set_order 
        FROM Schedules c INNER JOIN favourite_stations f
        ON c.live_id = f.live_id 
        WHERE c.network_id = :networkId ORDER BY f.set_order ASC"""
    )
    /**
     * Suspending one-off read limited to one network, still in set_order.
     */
    suspend fun getFavouriteStationsByNetwork(networkId: String): List<LiveAndProgramInformation>?

    @Query("SELECT * FROM favourite_stations ORDER BY set_order ASC")
    fun getFavouriteStations(): List<FavouriteStation>

    @Query("SELECT * FROM favourite_stations WHERE live_id = :liveId")
    fun getFavouriteStationByLiveId(liveId: String): FavouriteStation?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavouriteStations(favouriteStationsList: List<FavouriteStation>)

    @Query("DELETE FROM favourite_stations WHERE live_id = :liveId")
    fun deleteFavouriteStation(liveId: String)

    @Query("SELECT isPodcast FROM favourite_shows WHERE show_id = :showId")
    fun getIsShowPodcast(showId: String): Boolean?

    @Query(
        "SELECT count(*) FROM favourite_stations"
    )
    /**
     * One-off count of all favourite stations.
     */
    fun getFavouriteStationsCount(): Int
}
