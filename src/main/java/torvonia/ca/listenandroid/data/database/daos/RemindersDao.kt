/*
 * Stores reminders by showId, and insert replaces a clashing row. hasReminderSet tests one show.
 * The two flows emit either all reminders or just their show ids whenever the table changes.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataReminder
import kotlinx.coroutines.flow.Flow

@Dao
interface RemindersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reminder: DataReminder)

    @Query("DELETE FROM reminders WHERE showId = :showId")
    suspend fun deleteByShowId(showId: String?)

    @Query("SELECT EXISTS(SELECT 1 FROM reminders WHERE showId = :showId)")
    suspend fun hasReminderSet(showId: String?): Boolean

    @Query("SELECT * FROM reminders")
    fun getAll(): Flow<List<DataReminder>>

    @Query("SELECT showId FROM reminders")
    fun getAllIds(): Flow<List<String>>
}
