/*
 * Stores and reads downloaded clips through DownloadedClipsDao, converting between the app's Clip
 * model and the DataDownloadedClip and DataClip entities. Reads are returned as Flows mapped from
 * the DAO, so callers see each list the DAO emits. Writes are suspend functions that switch to
 * Dispatchers.IO before calling the DAO. A new download gets an order number one past the current
 * maximum, and swapOrder exchanges the positions of two clips by ID.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.DataClip
import torvonia.ca.listenandroid.data.database.entities.DataDownloadedClip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class DownloadedClipsRepository(
    private val downloadedClipsDao: DownloadedClipsDao
) : IDownloadedClipsRepository {
    /**
     * Each list the DAO emits is converted into Clip models by calling mapToClip on each entity's
     * embedded clip, keeping the DAO's order.
     */
    override fun getDownloadedClips(): Flow<List<Clip>> {
        return downloadedClipsDao.getAll().map { entities ->
            entities.map { entity -> entity.clip.mapToClip() }
        }
    }

    override suspend fun addDownloadedClip(clip: Clip) {
        withContext(Dispatchers.IO) {
            // If the DAO returns no maximum (null), numbering starts at 1; a current maximum of 4
            // gives 5.
            val nextOrderNumber = 1 + (downloadedClipsDao.getMaxOrderNumber() ?: 0)

            // The clip ID is passed both to the download record and to the DataClip copy of the
            // clip's fields.
            downloadedClipsDao.insert(
                DataDownloadedClip(
                    nextOrderNumber,
                    clip.clipID,
                    DataClip(
                        clip.clipID,
                        clip.showID,
                        clip.title,
                        clip.description,
                        clip.mediaUrl,
                        clip.duration,
                        clip.releasedAt,
                        clip.airdate,
                        clip.showName,
                        clip.hostName,
                        clip.imageURL,
                        clip.hostImageURL,
                        clip.webURL,
                        clip.contentTier,
                        clip.category,
                        clip.isFrequentlyUpdated,
                        clip.isPodcast,
                        clip.isSponsored,
                        clip.sponsorName
                    )
                )
            )
        }
    }

    override suspend fun removeDownloadedClip(clipId: Int) {
        withContext(Dispatchers.IO) {
            downloadedClipsDao.deleteByClipId(clipId)
        }
    }

    /**
     * Returns the media source the DAO has stored for this clip, or null if it has none.
     */
    override suspend fun getRemoteClipMediaUrl(clipId: Int): String? {
        return withContext(Dispatchers.IO) {
            downloadedClipsDao.getOriginalClipMp3Src(clipId)
        }
    }

    override fun getDownloadedClipsIds(): Flow<List<Int>> {
        return downloadedClipsDao.getAllIds()
    }

    override suspend fun deleteInvalids() {
        withContext(Dispatchers.IO) {
            downloadedClipsDao.deleteInvalids()
        }
    }

    override suspend fun swapOrder(clipId1: Int, clipId2: Int) {
        withContext(Dispatchers.IO) {
            downloadedClipsDao.swapClipOrders(clipId1, clipId2)
        }
    }
}
