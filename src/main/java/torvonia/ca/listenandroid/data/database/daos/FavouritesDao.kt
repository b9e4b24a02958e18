/*
 * Room access to the favourites table, where a row is found by id plus FavouriteType and carries
 * an `order` number that sets its position. List and flow queries return the highest order first,
 * so a favourite inserted with getMaxOrderNumber() plus one shows at the top. The flows emit again
 * whenever the table changes, and the suspend methods read or write once.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import torvonia.ca.listenandroid.data.database.entities.DataFavourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import kotlinx.coroutines.flow.Flow

@Dao
interface FavouritesDao {
    @Query("SELECT * FROM favourites WHERE id =:id AND type =:type ORDER BY `order` ASC")
    suspend fun getFavourite(id: String, type: FavouriteType): DataFavourite?

    @Query("SELECT `order` FROM favourites WHERE pk =:pk")
    suspend fun getOrder(pk: Int): Int?

    @Query("SELECT * FROM favourites WHERE type = :type ORDER BY `order` DESC")
    suspend fun getAllByType(type: FavouriteType?): List<DataFavourite>

    @Query("SELECT * FROM favourites ORDER BY `order` DESC")
    fun getAllFlow(): Flow<List<DataFavourite>>

    @Query("SELECT * FROM favourites WHERE type IN (:types) ORDER BY `order` DESC")
    fun getAllByTypesFlow(types: List<FavouriteType?>?): Flow<List<DataFavourite>>

    @Query("SELECT id FROM favourites WHERE type IN (:types) ORDER BY `order` DESC")
    fun getAllIdsByTypesFlow(types: List<FavouriteType?>?): Flow<List<String>>

    /**
     * COALESCE turns the NULL that MAX gives on an empty table into 0, so the first favourite can
     * take order 1.
     */
    @Query("SELECT COALESCE(MAX(`order`), 0) FROM favourites")
    suspend fun getMaxOrderNumber(): Int?

    @Query("UPDATE favourites SET `order` =:order WHERE pk =:pk")
    suspend fun updateOrder(pk: Int, order: Int)

    @Query("DELETE FROM favourites")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(favourites: List<DataFavourite?>)

    @Query("DELETE FROM favourites WHERE id =:id AND type =:type")
    suspend fun delete(type: FavouriteType, id: String)

    @Query("DELETE FROM favourites WHERE type =:type AND id IN (:ids)")
    suspend fun delete(type: FavouriteType?, ids: List<String?>)

    /**
     * Removes favourites whose target row is gone. Clips are checked against clips, shows against
     * shows and playlists against playlist_lineup, all by id. Rows of any other type are kept.
     */
    @Query("DELETE FROM favourites WHERE (type == 'clip' AND id NOT IN (SELECT id FROM clips)) OR (type == 'show' AND id NOT IN (SELECT id FROM shows)) OR (type == 'playlist' AND id NOT IN (SELECT id FROM playlist_lineup))")
    suspend fun deleteInvalids()

    @Query("SELECT EXISTS(SELECT 1 FROM favourites WHERE type = :type AND id = :id)")
    suspend fun isFavourite(type: FavouriteType, id: String): Boolean

    @Query("SELECT NOT EXISTS(SELECT 1 FROM favourites WHERE type = :type)")
    suspend fun isEmpty(type: FavouriteType): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favourite: DataFavourite)

    /**
     * Exchanges the order values of two rows in one transaction, so both updates commit together.
     * Example: pk 5 at order 3 and pk 9 at order 7 end with pk 5 at 7 and pk 9 at 3.
     */
    @Transaction
    suspend fun swapFavouriteOrders(pk1: Int, pk2: Int) {
        val order1 = getOrder(pk1)
        val order2 = getOrder(pk2)
        // If either pk has no row, nothing is changed.
        if (order1 == null || order2 == null) return
        updateOrder(pk1, order2)
        updateOrder(pk2, order1)
    }
}
