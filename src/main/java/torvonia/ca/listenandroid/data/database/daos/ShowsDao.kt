/*
 * Reads and writes shows and shows_to_streams_map, which ties a show id to streams. It also looks
 * up stream_network and live_program rows. The live-program queries take currentTime from the
 * caller and count a program as airing when time_start <= currentTime <= time_end, with both
 * bounds included. getLivePrograms follows the map from a show to its streams and then to their
 * programs. isMissingShows reports whether the map names ids that have no row in shows.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataLiveProgram
import torvonia.ca.listenandroid.data.database.entities.DataShow
import torvonia.ca.listenandroid.data.database.entities.DataShowToStreamMap
import torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork

@Dao
interface ShowsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shows: List<DataShow>)

    @Query("SELECT * FROM shows")
    suspend fun getShows(): List<DataShow>

    @Query("SELECT * FROM shows WHERE id = :showId")
    suspend fun getShowById(showId: String?): DataShow?

    @Query("SELECT * FROM shows WHERE id IN (:showsIds)")
    suspend fun getShowsByIds(showsIds: List<String>): List<DataShow>

    @Query("SELECT * FROM shows WHERE id IN (:showIds)")
    suspend fun getShowsByShowIds(showIds: List<String>): List<DataShow>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShowToStreamMap(shows: List<DataShowToStreamMap>)

    @Query("SELECT * FROM shows_to_streams_map WHERE id = :showId")
    suspend fun getStreamIdsForShow(showId: String?): DataShowToStreamMap

    @Query("DELETE FROM shows")
    suspend fun deleteShows()

    @Query("DELETE FROM shows_to_streams_map")
    suspend fun deleteShowToStreamMap()

    @Query("SELECT NOT EXISTS(SELECT 1 FROM shows_to_streams_map)")
    suspend fun isShowToStreamMapEmpty(): Boolean

    /**
     * True when any id in the map has no matching row in shows.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM shows_to_streams_map WHERE id not in (select id from shows))")
    suspend fun isMissingShows(): Boolean

    @Query("SELECT * FROM stream_network WHERE streamId =:streamId")
    suspend fun getStreamNetworkByStreamId(streamId: Int): DataStreamNetwork

    @Query("SELECT * FROM stream_network WHERE networkId = :networkId")
    suspend fun getStreamNetworksByNetworkId(networkId: Int): List<DataStreamNetwork>

    /**
     * Both bounds are inclusive, so at the instant one program ends and the next starts, both
     * match.
     */
    @Query("SELECT * FROM live_program WHERE streamId = :streamId AND time_start <= :currentTime AND time_end >= :currentTime")
    suspend fun getLiveProgramForStreamId(streamId: Int, currentTime: Long): DataLiveProgram?

    @Query("SELECT * FROM live_program WHERE streamId = :streamId ORDER BY time_start ASC LIMIT 1")
    suspend fun getEarliestProgramForStreamId(streamId: Int): DataLiveProgram?

    @Query("SELECT * FROM live_program WHERE streamId IN (:streamsIds) AND type = 'program' AND time_start <= :currentTime AND time_end >= :currentTime")
    suspend fun getLiveProgramsForStreamsIds(streamsIds: List<Int>, currentTime: Long): List<DataLiveProgram>

    /**
     * Collects the stream ids mapped to the show and keeps programs on them that have not ended by
     * currentTime. It then returns the two that start earliest. Example: with programs 10–11,
     * 11–12 and 12–13, a time of 11:30 gives 11–12 and 12–13. Rows of any type can match.
     */
    @Query("SELECT * FROM live_program WHERE streamId IN ((SELECT streamId FROM shows_to_streams_map WHERE id = :showId)) AND time_end >= :currentTime ORDER BY time_start LIMIT 2")
    suspend fun getLivePrograms(showId: String?, currentTime: Long): List<DataLiveProgram>

    /**
     * Uses the same airing test as getLiveProgramsForStreamsIds, but takes the stream ids from
     * stream_network rows for the network.
     */
    @Query("SELECT * FROM live_program WHERE streamId IN ((SELECT streamId FROM stream_network WHERE networkId = :networkId)) AND type = 'program' AND time_start <= :currentTime AND time_end >= :currentTime")
    suspend fun getLiveProgramsByNetworkId(networkId: Int, currentTime: Long): List<DataLiveProgram>
}
