/*
 * Keeps the play history, newest first by `order`. Each entry has a type (clip, playlist or show)
 * and a parentId. The deleteExisting methods clear earlier entries for an item, and getCount
 * together with deleteFirst lets a caller cap the list by dropping the oldest entry. The update
 * methods patch stored media details by id.
 */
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
    @Query("SELECT * FROM play_history ORDER BY `order` DESC")
    fun getAll(): Flow<List<DataPlayHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playHistory: DataPlayHistory)

    /**
     * The type parameters default to the matching PlayHistoryType value, so callers usually pass
     * only the ids. A clip entry must match both id and parentId. Playlist and show entries match
     * on parentId alone, so every entry of that type under the parent is removed.
     */
    @Query("DELETE FROM play_history WHERE id = :id AND parentId = :parentId AND type = :type")
    suspend fun deleteExistingClip(id: String?, parentId: String?, type: String = PlayHistoryType.CLIP.value)

    @Query("DELETE FROM play_history WHERE parentId = :parentId AND type = :type")
    suspend fun deleteExistingPlaylist(parentId: String?, type: String = PlayHistoryType.PLAYLIST.value)

    @Query("DELETE FROM play_history WHERE parentId = :parentId AND type = :type")
    suspend fun deleteExistingShow(parentId: String?, type: String = PlayHistoryType.SHOW.value)

    @Query("SELECT MAX(`order`) FROM play_history")
    suspend fun getMaxOrderNumber(): Int

    @Query("DELETE FROM play_history")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM play_history")
    suspend fun getCount(): Int

    /**
     * Removes the row with the smallest order, which is the oldest entry. If several rows share
     * that order, all of them go.
     */
    @Query("DELETE FROM play_history WHERE `order` = (SELECT MIN(`order`) FROM play_history)")
    suspend fun deleteFirst()

    /**
     * Changes every row with this id, whatever its type.
     */
    @Query("UPDATE play_history SET mediaUrl = :mediaUrl WHERE id = :id")
    suspend fun updateMediaUrl(id: String, mediaUrl: String)

    @Query("UPDATE play_history SET title = :title, mediaUrl = :mediaUrl, duration = :duration, releaseDate = :releaseDate, airDate = :airDate, webURL = :webURL WHERE id = :clipId")
    suspend fun updatePlayHistoryItem(clipId: String, title: String, mediaUrl: String, duration: Long, releaseDate: Long, airDate: Long, webURL: String)

    @Query("DELETE FROM play_history WHERE id = :id")
    suspend fun deletePlayHistoryItem(id: String)

    /**
     * Playlist entries are checked by parentId against playlists. Every other type is
     * checked by parentId against shows.
     */
    @Query("DELETE FROM play_history WHERE ((type == 'playlist' AND parentId NOT IN (SELECT playlistId FROM playlists)) OR (type != 'playlist' AND parentId NOT IN (SELECT id FROM shows)))")
    suspend fun deleteInvalids()
}
