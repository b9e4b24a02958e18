/*
 * Room data access for the play_history table. Rows are inserted singly, with conflicts ignored,
 * and read back as observable LiveData, by content type, or as counts. Rows can be removed by
 * content id, all at once, or one at a time from the lowest id, which together with the count lets
 * a caller trim the history.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory

@Dao
interface PlayHistoryDao {
    /**
     * On a key conflict the new row is dropped and the stored one kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPlayHistory(playedItem: PlayHistory)

    /**
     * Sorts by date ascending, then id descending only among rows with equal dates.
     */
    @Query("SELECT * FROM  play_history ORDER BY date, id desc")
    fun getPlayHistory(): LiveData<List<PlayHistory>>

    /**
     * Removes the single row with the smallest id; on an empty table the subquery yields null and
     * nothing is deleted.
     */
    @Query("Delete FROM play_history WHERE id=(select min(id) from play_history)")
    fun deleteOldestPlayHistory()

    @Query("SELECT count(*) FROM play_history")
    fun getPlayHistoryCount(): Int

    @Query("SELECT count(DISTINCT content_type) FROM play_history")
    fun getDistinctContentTypesCount(): Int

    @Query("Delete FROM play_history")
    suspend fun deletePlayHistory()

    /**
     * Returns at most five rows of the given type, earliest dates first.
     */
    @Query("SELECT * FROM play_history WHERE content_type=:contentType ORDER BY date LIMIT 5")
    fun getPlayHistoryByType(contentType: Int): List<PlayHistory>

    @Query("Delete FROM play_history WHERE  content_id = :contentId")
    fun removePlayHistoryByContentId(contentId: String)
}
