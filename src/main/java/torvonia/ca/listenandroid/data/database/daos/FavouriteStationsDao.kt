/*
 * Room data-access interface for favourite stations keyed by streamId. Inserts replace an existing
 * row with the same streamId. Listings are sorted by order and come either as a live Flow or as a
 * one-time list. Helpers check membership and fetch the largest order.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataFavouriteStation
import kotlinx.coroutines.flow.Flow

@Dao
interface FavouriteStationsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favouriteStation: DataFavouriteStation)

    @Query("DELETE FROM favouritestation WHERE streamId = :streamId")
    suspend fun deleteByStreamId(streamId: Int)

    @Query("SELECT * FROM favouritestation ORDER BY `order` ASC")
    fun getAll(): Flow<List<DataFavouriteStation>>

    /**
     * Unlike getAll, this suspends once and returns a single snapshot that does not update
     * afterwards.
     */
    @Query("SELECT * FROM favouritestation ORDER BY `order` ASC")
    suspend fun getAllOnce(): List<DataFavouriteStation>

    @Query("SELECT EXISTS(SELECT 1 FROM favouritestation WHERE streamId = :streamId)")
    suspend fun isFavourite(streamId: Int): Boolean

    @Query("SELECT COALESCE(MAX(`order`), 0) FROM favouritestation")
    suspend fun getMaxOrderNumber(): Int
}
