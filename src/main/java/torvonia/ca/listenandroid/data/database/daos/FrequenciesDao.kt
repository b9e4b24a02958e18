/*
 * Stores frequency rows with a bulk insert that has no conflict strategy, so a clashing key makes
 * it fail. It also offers a full read, an emptiness check and a clear.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataFrequency

@Dao
interface FrequenciesDao {
    @Insert
    suspend fun insert(frequencies: List<DataFrequency>)

    @Query("SELECT * FROM frequencies")
    suspend fun getAll(): List<DataFrequency>

    @Query("SELECT COUNT(*) == 0 FROM frequencies")
    suspend fun isEmpty(): Boolean

    @Query("DELETE FROM frequencies")
    suspend fun deleteAll()
}
