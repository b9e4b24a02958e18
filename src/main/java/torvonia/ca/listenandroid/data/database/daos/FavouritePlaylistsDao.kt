/*
 * Room data-access interface for the favourite-playlist table. Writes overwrite any row with the
 * same playlistId. Reads come back sorted ascending by the order column. Helpers report whether a
 * playlist is stored, the highest order value, and whether the table has no rows.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataFavouritePlaylist
import kotlinx.coroutines.flow.Flow

@Dao
interface FavouritePlaylistsDao {
    /**
     * With REPLACE, inserting a playlistId that is already stored overwrites its order instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favouritePlaylist: DataFavouritePlaylist)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(favouritePlaylists: List<DataFavouritePlaylist>)

    @Query("DELETE FROM favouriteplaylist WHERE playlistId = :playlistId")
    suspend fun deleteByPlaylistId(playlistId: Int)

    /**
     * Room re-runs this query and emits again whenever the table changes. Rows with equal order
     * have no defined relative position.
     */
    @Query("SELECT * FROM favouriteplaylist ORDER BY `order` ASC")
    fun getAll(): Flow<List<DataFavouritePlaylist>>

    @Query("SELECT EXISTS(SELECT 1 FROM favouriteplaylist WHERE playlistId = :playlistId)")
    suspend fun isFavourite(playlistId: Int): Boolean

    /**
     * COALESCE turns the NULL MAX of an empty table into 0.
     */
    @Query("SELECT COALESCE(MAX(`order`), 0) FROM favouriteplaylist")
    suspend fun getMaxOrderNumber(): Int

    @Query("SELECT NOT EXISTS(SELECT 1 FROM favouriteplaylist)")
    suspend fun isEmpty(): Boolean
}
