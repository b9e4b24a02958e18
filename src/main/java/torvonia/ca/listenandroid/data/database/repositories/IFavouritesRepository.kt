/*
 * Manages favourites grouped by FavouriteType and identified by string ids. Favourites can be
 * added or removed in batches, or toggled one at a time through a call whose outcome arrives in a
 * callback. Ids and items can be observed as Flows, and the store can be cleared in bulk with an
 * undo call.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.Favourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType

interface IFavouritesRepository {
    suspend fun addFavourites(type: FavouriteType, ids: List<String>)
    suspend fun removeFavourites(type: FavouriteType, ids: List<String>)
    /**
     * The outcome arrives as a FavouriteResult through the callback, not as a return value.
     */
    suspend fun favourite(
        type: FavouriteType,
        id: String,
        callback: (FavouriteResult) -> Unit,
    )

    fun getFavouritesIdsByTypes(types: List<FavouriteType>): Flow<List<String>>
    fun getFavourites(): Flow<List<Favourite>>

    suspend fun getFavouriteStationsIds(): List<Int>
    suspend fun deleteInvalids()
    /**
     * Reorders by primary keys, which are ints, unlike the string ids that the add and remove
     * calls take.
     */
    suspend fun swapOrder(pk1: Int, pk2: Int)
    suspend fun deleteAll()
    suspend fun undoDeletion()
}
