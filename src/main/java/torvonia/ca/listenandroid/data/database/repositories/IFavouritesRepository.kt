package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.FavouriteType

interface IFavouritesRepository {
    suspend fun addFavourites(type: FavouriteType, ids: List<String>)
    suspend fun removeFavourites(type: FavouriteType, ids: List<String>)
    /**
     * The outcome arrives as a String through the result callback, not as a return value.
     */
    suspend fun favourite(
        type: FavouriteType,
        id: String,
        result: (String) -> Unit,
    )

    fun getFavouritesIdsByTypes(types: List<FavouriteType>): Flow<List<String>>
    /**
     * Elements are typed Any, so consumers must check each item's type.
     */
    fun getFavourites(): Flow<List<Any>>

    suspend fun getFavouriteStationsIds(): List<Int>
    suspend fun deleteInvalids()
    /**
     * Takes Int primary keys, not the String ids used by add and remove.
     */
    suspend fun swapOrder(pk1: Int, pk2: Int)
    suspend fun deleteAll()
    suspend fun undoDeletion()
}
