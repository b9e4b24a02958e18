/*
 * Keeps a capped, ordered play history of clips, shows and playlists in a local database, and
 * refreshes stored clip metadata from the frequently-updated-clips repository. Adding an item
 * first removes any earlier entry for the same clip, show or playlist, then drops the oldest entry
 * when the count is at the cap, then inserts with the next order number. Each emission of the
 * history Flow triggers a check, at most once per five minutes, of which stored numeric clip IDs
 * the server lists. Those clips' details are fetched concurrently and written back to their rows.
 * Writes run on the IO dispatcher.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao
import torvonia.ca.listenandroid.data.database.entities.DataPlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicLong

class PlayHistoryRepository(
    private val playHistoryDao: PlayHistoryDao,
    private val frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository
) : IPlayHistoryRepository {
    private val tag = "data.${PlayHistoryRepository::class.simpleName}"

    /**
     * Cap on entries: one row is deleted only when the count equals exactly this value, so a count
     * already above it is not trimmed.
     */
    private val maxCount = 20

    /**
     * Epoch milliseconds of the last metadata check, shared by all collectors. It starts at 0, so
     * the first emission always checks.
     */
    private val lastUpdateFrequentlyUpdatedClips = AtomicLong(0)

    override suspend fun addToPlayHistory(type: PlayHistoryType, id: String, parentId: String, isPodcast: Boolean, mediaDisplayTitle: String, mediaDisplaySubtitle: String, title: String, host: String, imageUrl: String, webUrl: String, description: String, duration: Long, releaseDate: Long, airDate: Long, mediaUrl: String, networkId: Int, isExclusiveContent: Boolean, isSponsored: Boolean, sponsorName: String, category: String) {
        withContext(Dispatchers.IO) {
            val dataPlayHistory = DataPlayHistory(
                type = type, id = id, parentId = parentId, isPodcast = isPodcast, mediaDisplayTitle = mediaDisplayTitle, mediaDisplaySubtitle = mediaDisplaySubtitle, title = title, host = host, imageUrl = imageUrl, webURL = webUrl, description = description, duration = duration, releaseDate = releaseDate, airDate = airDate, mediaUrl = mediaUrl, networkId = networkId, isExclusiveContent = isExclusiveContent, isSponsored = isSponsored, sponsorName = sponsorName, category = category
            )

            // Removing the duplicate before counting means re-adding an existing item evicts
            // nothing else. With 20 items, re-adding one drops the count to 19, so nothing is
            // trimmed and the insert brings it back to 20.
            deleteIfExists(dataPlayHistory)

            val count = playHistoryDao.getCount()
            if (count == maxCount) {
                playHistoryDao.deleteFirst()
            }

            // Null on an empty table gives order 1; otherwise the new item gets one above the
            // highest order.
            val maxOrderNumberInt = playHistoryDao.getMaxOrderNumber() ?: 0
            dataPlayHistory.order = maxOrderNumberInt + 1

            playHistoryDao.insert(dataPlayHistory)
        }
    }

    override suspend fun deletePlayHistoryItem(id: String) {
        withContext(Dispatchers.IO) {
            playHistoryDao.deletePlayHistoryItem(id)
        }
    }

    override suspend fun deletePlayHistory() {
        withContext(Dispatchers.IO) {
            playHistoryDao.deleteAll()
        }
    }

    override suspend fun deleteInvalids() {
        withContext(Dispatchers.IO) {
            playHistoryDao.deleteInvalids()
        }
    }

    private suspend fun deleteIfExists(dataPlayHistory: DataPlayHistory) {
        // Clips match on id and parentId, while shows and playlists match on parentId alone, so
        // each show or playlist keeps a single entry.
        when(dataPlayHistory.type) {
            PlayHistoryType.CLIP -> {
                playHistoryDao.deleteExistingClip(dataPlayHistory.id, dataPlayHistory.parentId)
            }
            PlayHistoryType.SHOW -> {
                playHistoryDao.deleteExistingShow(dataPlayHistory.parentId)
            }
            PlayHistoryType.PLAYLIST -> {
                playHistoryDao.deleteExistingPlaylist(dataPlayHistory.parentId)
            }
        }
    }

    override fun getPlayHistory(): Flow<List<PlayHistory>> {
        // The throttled refresh runs before each emission is mapped. If getAll re-emits after the
        // refresh's own writes, the five-minute throttle stops it from repeating.
        return playHistoryDao.getAll().onEach { playHistory ->
            updateFrequentlyUpdatedClips()
        }.map { playHistory ->
            playHistory.map { dataPHItem ->
                dataPHItem.mapToPlayHistory()
            }
        }
    }

    private suspend fun updateFrequentlyUpdatedClips(): Unit = coroutineScope {
        val now = System.currentTimeMillis()
        val elapsed = now - lastUpdateFrequentlyUpdatedClips.get()
        // minimum interval between two checks against the server
        val delay = 300_000L
        // For example, with the last check at 1,000,000 ms and now at 1,200,000 ms, elapsed is
        // 200,000, which is under 300,000, so the check is skipped.
        if (elapsed < delay) {
            return@coroutineScope
        }
        // The timestamp is stored before any server work, so other collectors inside the window
        // skip, and a failed fetch still waits five minutes.
        lastUpdateFrequentlyUpdatedClips.set(now)

        val allPlayHistory = playHistoryDao.getAll().first()

        // Only all-digit IDs are kept so that toInt gets digit strings.
        val localClipIDs = allPlayHistory.filter { it.type == PlayHistoryType.CLIP && it.id.isNumeric() }.map { it.id.toInt() }
        val serverClipIDs = frequentlyUpdatedClipsRepo.getAllClipIds()

        val clipsToUpdate =
            localClipIDs.filter { it in serverClipIDs } // take only the local ones that are also on the server

        if (clipsToUpdate.isEmpty()) {
            return@coroutineScope
        }

        // Fetches run concurrently inside coroutineScope, so a failure in one cancels the rest and
        // propagates to the Flow's collector.
        val jobs = clipsToUpdate.map { id ->
            async {
                fetchClipAndUpdatePlayHistoryItemMetadata(id)
            }
        }

        jobs.awaitAll()
    }

    /**
     * A null details result leaves the row untouched; the row is matched by the clip ID converted
     * back to a string.
     */
    private suspend fun fetchClipAndUpdatePlayHistoryItemMetadata(clipId: Int): Unit? {
        val clipDetails = frequentlyUpdatedClipsRepo.fetchClipDetails(clipId)
        return clipDetails?.let {
            playHistoryDao.updatePlayHistoryItem(
                it.clipID.toString(),
                it.title,
                it.mediaUrl,
                it.duration,
                it.releasedAt,
                it.airdate,
                it.webURL,
            )
        }
    }

    override suspend fun updatePlayHistoryMediaUrl(id: String, newMediaUrl: String) {
        withContext(Dispatchers.IO) {
            playHistoryDao.updateMediaUrl(id, newMediaUrl)
        }
    }

    /**
     * Blank strings give false, "123" gives true and "12a" gives false.
     */
    private fun String.isNumeric(): Boolean {
        return this.isNotBlank() && this.all { it.isDigit() }
    }
}
