package ule.android.cbc.ca.listenandroid.data.database.dao.program

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition

/**
 * Saved Position Dao
 *
 * Database access object for saved position information.
 * Saved Position is used to keep track of the last position in seconds a user listened to for
 * clips.
 */
@Dao
interface SavedPositionDao {

    /**
     * REPLACE overwrites the earlier row with the same primary key, so the newest saved position
     * wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSavedPosition(savedPosition: SavedPosition)

    @Query("DELETE FROM SavedPosition")
    fun deleteAllSavedPositions()

    /**
     * LIMIT 1 means that when several rows share a clipId, only the first one found is returned.
     */
    @Query("SELECT * FROM SavedPosition WHERE clipId = :clipId LIMIT 1")
    fun getSavedPositionByClipId(clipId: String): SavedPosition

    @Query("DELETE FROM SavedPosition where clipId = :clipId")
    fun deleteSavedPositionByClipId(clipId: String)

}
