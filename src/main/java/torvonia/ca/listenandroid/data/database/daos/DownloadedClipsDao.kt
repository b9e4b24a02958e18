/*
 * Declares downloaded-clip storage keyed by clip id, with Flow streams of all clips or their ids,
 * a lookup of the original MP3 source, and an order number per clip.
 */
package torvonia.ca.listenandroid.data.database.daos

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.DataDownloadedClip

interface DownloadedClipsDao {
    suspend fun insert(downloadedClip: DataDownloadedClip)

    fun getAll(): Flow<List<DataDownloadedClip>>

    suspend fun getOriginalClipMp3Src(clipId: Int): String?

    suspend fun getMaxOrderNumber(): Int?

    fun getAllIds(): Flow<List<Int>>

    suspend fun deleteByClipId(clipId: Int)

    suspend fun isDownloaded(clipId: Int): Boolean

    suspend fun getOrder(clipId: Int): Int?

    suspend fun updateOrder(clipId: Int, order: Int)

    /**
     * Swaps two clips' order numbers; if either order lookup returns null, nothing is written.
     */
    suspend fun swapClipOrders(clipId1: Int, clipId2: Int) {
        val order1 = getOrder(clipId1)
        val order2 = getOrder(clipId2)
        if (order1 == null || order2 == null) return

        updateOrder(clipId1, order2)
        updateOrder(clipId2, order1)
    }

    suspend fun deleteInvalids()
}
