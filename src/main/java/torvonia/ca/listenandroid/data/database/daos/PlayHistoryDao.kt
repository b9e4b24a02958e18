package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataPlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import kotlinx.coroutines.flow.Flow

@Dao
interface PlayHistoryDao {
    /**
     * Highest order first, so the most recently played item leads the list.
     */
    @Query("SELECT * FROM playhistory ORDER BY `order` DESC")
    fun getAll(): Flow<List<DataPlayHistory?>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playHistory: DataPlayHistory)

    /**
     * SQL '=' never matches NULL, so a null id or parentId deletes nothing. Only CLIP rows are
     * removed by default.
     */
    @Query("DELETE FROM playhistory WHERE clip_id = :id AND parent_id = :parentId AND type = :type")
    suspend fun deleteExistingClip(id: String?, parentId: String?, type: String = PlayHistoryType.CLIP.value)

    @Query("DELETE FROM playhistory WHERE parent_id = :parentId AND type = :type")
    suspend fun deleteExistingPlaylist(parentId: String?, type: String = PlayHistoryType.PLAYLIST.value)

    @Query("DELETE FROM playhistory WHERE parent_id = :parentId AND type = :type")
    suspend fun deleteExistingShow(parentId: String?, type: String = PlayHistoryType.SHOW.value)

    @Query("SELECT MAX(`order`) FROM playhistory")
    suspend fun getMaxOrderNumber(): Int

    @Query("DELETE FROM playhistory")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM playhistory")
    suspend fun getCount(): Int

    /**
     * This removes the row with the lowest order, which is the oldest entry. If several rows share
     * that minimum, all of them are deleted.
     */
    @Query("DELETE FROM playhistory WHERE `order` = (SELECT MIN(`order`) FROM playhistory)")
    suspend fun deleteFirst()

    /**
     * This updates every history row for the clip, whatever its parent.
     */
    @Query("UPDATE playhistory SET media_url = :mediaUrl WHERE clip_id = :id")
    suspend fun updateMediaUrl(id: String, mediaUrl: String)

    @Query("UPDATE playhistory SET title = :title, media_url = :mediaUrl, duration = :duration, releaseDate = :releaseDate, airDate = :airDate, webURL = :webURL WHERE clip_id = :clipId")
    suspend fun updatePlayHistoryItem(clipId: String, title: String, mediaUrl: String, duration: Long, releaseDate: Long, airDate: Long, webURL: String)

    @Query("DELETE FROM playhistory WHERE clip_id = :id")
    suspend fun deletePlayHistoryItem(id: String)

    /**
     * Playlist entries are checked by parent_id against playlist_lineup. Every other type is
     * checked by clip_id against clips.
     */
    @Query("DELETE FROM playhistory WHERE ((type == 'playlist' AND parent_id NOT IN (select id from playlist_lineup)) OR (type != 'playlist' AND clip_id NOT IN (select id from clips)))")
    suspend fun deleteInvalids()
}
