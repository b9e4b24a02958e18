/*
 * Room data-access interface for the favourite-show table, keyed by a string showId. Inserts
 * replace an existing row with the same showId. The listing is a Flow ordered by the order column.
 * Helpers check membership, fetch the largest order, and test for an empty table.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataFavouriteShow
import kotlinx.coroutines.flow.Flow

@Dao
interface FavouriteShowsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favouriteShow: DataFavouriteShow)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(favouriteShows: List<DataFavouriteShow>)

    @Query("DELETE FROM favouriteshow WHERE showId = :showId")
    suspend fun deleteByShowId(showId: String)

    /**
     * Order is a SQL keyword, so the column name is backquoted here.
     */
    @Query("SELECT * FROM favouriteshow ORDER BY `order` ASC")
    fun getAll(): Flow<List<DataFavouriteShow>>

    @Query("SELECT EXISTS(SELECT 1 FROM favouriteshow WHERE showId = :showId)")
    suspend fun isFavourite(showId: String): Boolean

    /**
     * On an empty table this returns 0, the same value as a table whose largest order is 0.
     */
    @Query("SELECT COALESCE(MAX(`order`), 0) FROM favouriteshow")
    suspend fun getMaxOrderNumber(): Int

    @Query("SELECT NOT EXISTS(SELECT 1 FROM favouriteshow)")
    suspend fun isEmpty(): Boolean
}
