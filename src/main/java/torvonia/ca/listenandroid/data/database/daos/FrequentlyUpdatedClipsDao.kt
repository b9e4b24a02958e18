/*
 * Keeps the frequently updated clips, which are looked up by clip_id. The emptiness check and
 * deleteAll let a caller decide when to refill the table.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataFrequentlyUpdatedClip

@Dao
interface FrequentlyUpdatedClipsDao {
    /**
     * IGNORE keeps the existing row whenever an inserted row clashes on its key, so inserting
     * again never overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(frequentlyUpdatedClips: List<DataFrequentlyUpdatedClip?>)

    @Query("SELECT * FROM frequently_updated_clips")
    suspend fun getAll(): List<DataFrequentlyUpdatedClip>

    @Query("SELECT * FROM frequently_updated_clips WHERE clip_id = :clipId")
    suspend fun getByClipId(clipId: Int): DataFrequentlyUpdatedClip?

    @Query("SELECT COUNT(*) == 0 FROM frequently_updated_clips")
    suspend fun isEmpty(): Boolean

    @Query("DELETE FROM frequently_updated_clips")
    suspend fun deleteAll()
}
