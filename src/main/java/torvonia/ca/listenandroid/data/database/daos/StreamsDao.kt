/*
 * Keeps the streams and networks tables. It offers flows over each table for observers, inserts
 * that replace rows on a key clash, clears and emptiness checks. Stream rows are read back as
 * DataStreamNetwork, except in getStreamById, which returns DataStream.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataNetwork
import torvonia.ca.listenandroid.data.database.entities.DataStream
import torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork
import kotlinx.coroutines.flow.Flow

@Dao
interface StreamsDao {
    @Query("SELECT * FROM streams")
    fun getStreams(): Flow<List<DataStreamNetwork>>

    /**
     * Matches on the oldId column rather than id.
     */
    @Query("SELECT * FROM streams WHERE oldId in (:streamIds)")
    suspend fun getStreamsByOldIds(streamIds: List<String?>): List<DataStreamNetwork>

    @Query("SELECT * FROM streams WHERE id = :streamId")
    suspend fun getStreamById(streamId: Int): DataStream

    @Query("SELECT * FROM networks")
    fun getNetworks(): Flow<List<DataNetwork>>

    @Query("DELETE FROM streams")
    suspend fun deleteStreams()

    @Query("DELETE FROM networks")
    suspend fun deleteNetworks()

    @Query("SELECT NOT EXISTS(SELECT 1 FROM streams)")
    suspend fun isStreamsEmpty(): Boolean

    @Query("SELECT NOT EXISTS(SELECT 1 FROM networks)")
    suspend fun isNetworksEmpty(): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStreams(streamToNetworks: List<DataStreamNetwork?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNetworks(networks: List<DataNetwork?>)
}
