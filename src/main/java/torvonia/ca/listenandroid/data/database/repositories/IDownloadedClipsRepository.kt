/*
 * Manages a set of downloaded clips. Clips and their ids are read as observable Flows. Adding,
 * removing, pruning invalid entries and reordering by swapping two clip ids all suspend. A remote
 * media URL can be looked up per clip and may be null.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.Clip

interface IDownloadedClipsRepository {
    fun getDownloadedClips(): Flow<List<Clip>>
    fun getDownloadedClipsIds(): Flow<List<Int>>
    suspend fun addDownloadedClip(clip: Clip)
    suspend fun removeDownloadedClip(clipId: Int)
    suspend fun deleteInvalids()
    suspend fun getRemoteClipMediaUrl(clipId: Int): String?
    suspend fun swapOrder(clipId1: Int, clipId2: Int)
}
