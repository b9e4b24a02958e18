/*
 * Records and exposes a history of played media. Entries are added with their full display and
 * metadata fields and read back as an observable Flow. They can be removed one at a time, all at
 * once, or when invalid, and an entry's media URL can be replaced.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType

interface IPlayHistoryRepository {
    suspend fun deletePlayHistory()
    /**
     * Every argument is positional, and many share a type (several Strings, three Longs such as
     * releaseDate and airDate), so passing them by name keeps callers from silently swapping
     * values.
     */
    suspend fun addToPlayHistory(
        type: PlayHistoryType,
        id: String,
        parentId: String,
        isPodcast: Boolean,
        mediaDisplayTitle: String,
        mediaDisplaySubtitle: String,
        title: String,
        host: String,
        imageUrl: String,
        webUrl: String,
        description: String,
        duration: Long,
        releaseDate: Long,
        airDate: Long,
        mediaUrl: String,
        networkId: Int,
        isExclusiveContent: Boolean,
        isSponsored: Boolean,
        sponsorName: String,
        category: String,
    )
    suspend fun deleteInvalids()
    suspend fun updatePlayHistoryMediaUrl(id: String, newMediaUrl: String)
    fun getPlayHistory(): Flow<List<PlayHistory>>
    suspend fun deletePlayHistoryItem(id: String)
}
