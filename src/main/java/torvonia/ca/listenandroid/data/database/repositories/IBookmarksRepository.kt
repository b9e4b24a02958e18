package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.Clip

interface IBookmarksRepository {
    fun getBookmarks(): Flow<List<Clip>>
    fun getBookmarksIds(): Flow<List<Int>>
    suspend fun addBookmarks(clipIds: List<Int>)
    /**
     * The outcome is reported through a callback that receives a BookmarkResult, not as a return
     * value.
     */
    suspend fun bookmark(clip: Clip, callback: (BookmarkResult) -> Unit)
    suspend fun deleteInvalids()
    suspend fun removeBookmarks(clipIds: List<Int>)
    suspend fun swapOrder(clipId1: Int, clipId2: Int)
    suspend fun unbookmark(clipId: Int, callback: (BookmarkResult) -> Unit)
    suspend fun deleteAll()
    suspend fun undoDeletion()
}
