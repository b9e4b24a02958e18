/*
 * Room access to the Show table and to the ShowToStreamMap table that links shows to streams.
 * Shows and mapping rows are written with replacing inserts. getStreamListByShowId joins the map
 * to Stream to list, by name, the streams that carry a show.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.program

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStream
import ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStreamInformation

/**
 * Show Dao
 *
 * Database access object for show information.
 */
@Dao
interface ShowDao {

    @Query("SELECT * FROM Show ORDER BY showId ASC")
    fun getAllShows(): List<Show>

    /**
     * Runs the same query as getAllShows, so both return the same list.
     */
    @Query("SELECT * FROM Show ORDER BY showId ASC")
    fun getAllShowsAndPodcasts(): List<Show>

    @Query("SELECT * FROM Show WHERE siteIdentifier IS 'podcast' ORDER BY broadcastName ASC")
    fun getAllOriginalPodcasts(): List<Show>

    @Query("SELECT * FROM Show where showId = :showId")
    fun getShowByShowId(showId: String): Show

    @Query("SELECT * FROM Show where neuroWebId = :neuroId")
    fun getShowByNeuroId(neuroId: String): Show

    @Transaction
    @Query("SELECT * FROM Show")
    fun getShowsObservable(): LiveData<List<Show>>

    /**
     * Room expands the list into one bound parameter per element. An empty list gives IN (), which
     * matches no rows.
     */
    @Transaction
    @Query("SELECT * FROM Show WHERE showId IN (:showIds)")
    fun getShowsByShowIDs(showIds: List<String>): List<Show>

    /**
     * Takes Int ids against the showId column. SQLite's type affinity decides whether they match
     * stored text ids.
     */
    @Query("SELECT * FROM Show WHERE showId IN (:showIds)")
    fun getRecentShows(showIds: List<Int>): List<Show>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(show: List<Show>)

    @Insert(onConflict = (OnConflictStrategy.REPLACE))
    fun insertSingleShow(show: Show)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateShow(show: Show)

    @Query("DELETE FROM Show")
    fun deleteAllShows()

    @Insert(onConflict = (OnConflictStrategy.REPLACE))
    fun insertShowToStreamMap(showToStreamMap: List<ShowAndStream>)

    @Query("DELETE FROM ShowToStreamMap")
    fun deleteAllShowToStreamMap()

    @Query(
        "SELECT * FROM Stream INNER JOIN ShowToStreamMap ON Stream.streamId = ShowToStreamMap.streamId " +
                "WHERE ShowToStreamMap.showId = :showId ORDER BY Stream.name ASC"
    )
    fun getStreamListByShowId(showId: String): List<Live>

    @Transaction
    @Query("SELECT * FROM ShowToStreamMap WHERE showId = :showId ORDER BY showId ASC")
    fun getShowToStreamMappingByShowId(showId: String): List<ShowAndStreamInformation>

}
