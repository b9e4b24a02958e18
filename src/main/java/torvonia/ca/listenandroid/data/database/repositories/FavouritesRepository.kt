/*
 * Stores the user's favourite playlists, shows and stations through the DAO and reports single
 * toggles to the analytics repository as like or unlike signals. In favourite, the stored state
 * picks add or remove, and the database changes only after the signal succeeds; the outcome goes
 * to the callback. New favourites are ordered one above the current maximum. The last single
 * removal is kept in memory so undoDeletion can reinsert it, while bulk add and remove send no
 * signal.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao
import torvonia.ca.listenandroid.data.database.entities.DataFavourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.Favourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class FavouritesRepository(private val dao: FavouritesDao, private val analyticsRepository: IAnalyticsRepository) : IFavouritesRepository {
  /**
   * Set only by removeFavourite and cleared by undoDeletion, so undo restores just the most recent
   * single removal.
   */
  private var recentlyDeletedFavourite: DataFavourite? = null

  override fun getFavourites(): Flow<List<Favourite>> {
    return dao.getAllFlow().map { it.map(DataFavourite::mapToFavourite) }
  }

  override fun getFavouritesIdsByTypes(types: List<FavouriteType>): Flow<List<String>> {
    return dao.getAllIdsByTypesFlow(types)
  }

  override suspend fun getFavouriteStationsIds(): List<Int> {
    return withContext(Dispatchers.IO) {
      // Ids are stored as strings, and any that fail to parse are dropped, e.g. "12" gives 12 and
      // "abc" is skipped.
      dao.getAllByType(FavouriteType.STATION).mapNotNull { it.id.toIntOrNull() }
    }
  }

  override suspend fun favourite(type: FavouriteType, id: String, callback: (FavouriteResult) -> Unit) {
    val result = if (!dao.isFavourite(type, id)) {
      addFavourite(type, id)
    } else {
      removeFavourite(type, id)
    }
    callback(result)
  }

  private suspend fun addFavourite(type: FavouriteType, id: String): FavouriteResult {
    return withContext(Dispatchers.IO) {
      if (!sendEssLikeSignal(type, true, id)) {
        return@withContext FavouriteResult.Error("Failed to favourite. Check Network")
      }
      // An empty table yields null, so the first favourite gets order 1.
      val maximumOrderNumber = dao.getMaxOrderNumber() ?: 0
      val dataFavourite = DataFavourite(
          type = type,
          id = id,
          order = maximumOrderNumber + 1,
      )
      dao.insert(dataFavourite)
      FavouriteResult.Favourited
    }
  }

  private suspend fun removeFavourite(type: FavouriteType, id: String): FavouriteResult {
    return withContext(Dispatchers.IO) {
      if (!sendEssLikeSignal(type, false, id)) {
        return@withContext FavouriteResult.Error("Failed to unfavourite. Check Network")
      }
      // Read before the delete so the full row, including its order, can be reinserted by
      // undoDeletion.
      recentlyDeletedFavourite = dao.getFavourite(id, type)
      dao.delete(type, id)
      FavouriteResult.Unfavourited
    }
  }

  private suspend fun sendEssLikeSignal(type: FavouriteType, isFavourite: Boolean, id: String): Boolean {
    val like = when (type) {
      FavouriteType.PLAYLIST -> AnalyticsValues.EssLikeType.PLAYLIST
      FavouriteType.SHOW -> AnalyticsValues.EssLikeType.SHOW
      FavouriteType.STATION -> AnalyticsValues.EssLikeType.STATION
    }
    // A false result stops addFavourite or removeFavourite before any database change and becomes
    // an Error result.
    return analyticsRepository.sendEssLikeSignal(like, isFavourite, listOf(id))
  }

  override suspend fun removeFavourites(type: FavouriteType, ids: List<String>) {
    withContext(Dispatchers.IO) {
      dao.delete(type, ids)
    }
  }

  override suspend fun swapOrder(pk1: Int, pk2: Int) {
    withContext(Dispatchers.IO) {
      dao.swapFavouriteOrders(pk1, pk2)
    }
  }

  override suspend fun deleteAll() {
    withContext(Dispatchers.IO) {
      dao.deleteAll()
    }
  }

  override suspend fun addFavourites(type: FavouriteType, ids: List<String>) {
    withContext(Dispatchers.IO) {
      // Incremented before each item, so with a maximum of 3, two ids get orders 4 and 5.
      var maxOrder = dao.getMaxOrderNumber() ?: 0
      val dataFavourites = ids.map { id ->
        maxOrder++
        DataFavourite(
            type = type,
            id = id,
            order = maxOrder
        )
      }
      dao.insertList(dataFavourites)
    }
  }

  override suspend fun undoDeletion() {
    // Nothing happens when no single removal is pending.
    recentlyDeletedFavourite?.let {
      withContext(Dispatchers.IO) {
        dao.insert(it)
      }
      recentlyDeletedFavourite = null
    }
  }

  override suspend fun deleteInvalids() {
    withContext(Dispatchers.IO) {
      dao.deleteInvalids()
    }
  }
}
