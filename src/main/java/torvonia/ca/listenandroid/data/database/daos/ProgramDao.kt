/*
 * Holds the live schedule in live_program, where each row has a streamId, a type and
 * time_start/time_end. getProgram streams the whole table, and the time-based queries take the
 * current time from the caller.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataProgram
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgramDao {
    @Query("SELECT * FROM live_program")
    fun getProgram(): Flow<List<DataProgram>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(liveQueue: List<DataProgram?>)

    @Query("DELETE FROM live_program")
    suspend fun deleteLiveQueue()

    /**
     * Returns the earliest-starting program on the stream that ends after currentTime, which may
     * be one that is airing now. LIMIT 1 keeps the list to at most one row.
     */
    @Query("SELECT * FROM live_program WHERE streamId = :streamId AND time_end > :currentTime ORDER BY time_start ASC LIMIT 1")
    suspend fun getUpNextProgramByStreamId(streamId: Int, currentTime: Long): List<DataProgram>

    /**
     * Returns the row of type 'program' that ends soonest. There is no time filter, so it may
     * already be over.
     */
    @Query("SELECT * FROM live_program WHERE type = 'program' ORDER BY time_end ASC LIMIT 1")
    suspend fun getFirstLiveProgramToEnd(): DataProgram?

    @Query("DELETE FROM live_program WHERE time_end < :currentTimeEpoch")
    suspend fun deleteFinishedPrograms(currentTimeEpoch: Long)

    @Query("SELECT NOT EXISTS(SELECT 1 FROM live_program)")
    suspend fun isLiveQueueEmpty(): Boolean
}
