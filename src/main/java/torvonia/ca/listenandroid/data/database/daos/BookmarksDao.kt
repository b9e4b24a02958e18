/*
 * Declares bookmark storage keyed by clip id, with insert, update, delete and lookup calls and
 * Flow streams of the full list or its ids. Each bookmark carries an order number that getOrder
 * and updateOrder read and write; swapClipOrders combines the two.
 */
package torvonia.ca.listenandroid.data.database.daos

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.DataBookmark

interface BookmarksDao {
    suspend fun insert(bookmark: DataBookmark)

    fun getAll(): Flow<List<DataBookmark>>

    suspend fun getMaxOrderNumber(): Int?

    fun getAllIds(): Flow<List<Int>>

    suspend fun updateBookmark(
        clipId: Int,
        title: String,
        mediaUrl: String,
        duration: Long,
        releaseDate: Long,
        airDate: Long,
        webURL: String
    )

    suspend fun delete(clipId: Int)

    suspend fun delete(clipIds: List<Int>)

    suspend fun isBookmarked(clipId: Int): Boolean

    suspend fun getOrder(clipId: Int): Int?

    suspend fun updateOrder(clipId: Int, order: Int)

    /**
     * Reads both orders first and leaves both rows untouched if either clip has none; with orders
     * 2 and 5, the clips end with 5 and 2.
     */
    suspend fun swapClipOrders(clipId1: Int, clipId2: Int) {
        val order1 = getOrder(clipId1)
        val order2 = getOrder(clipId2)
        if (order1 == null || order2 == null) return

        updateOrder(clipId1, order2)
        updateOrder(clipId2, order1)
    }

    suspend fun deleteAll()

    suspend fun insertList(bookmarks: List<DataBookmark>)

    suspend fun getBookmark(clipId: Int): DataBookmark?

    suspend fun deleteInvalids()
}
