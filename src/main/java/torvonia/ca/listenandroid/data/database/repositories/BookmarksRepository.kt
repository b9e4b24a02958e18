/*
 * Keeps a local table of bookmarked clips in step with a remote like signal sent through the
 * analytics repository, and serves the list as a flow. Single bookmark and unbookmark calls first
 * send the signal and change the table only if it succeeds, reporting the outcome through a
 * callback. Collecting getBookmarks triggers a refresh of clips that the frequently-updated
 * repository also knows, limited to once per five minutes by a shared timestamp. Only the most
 * recent single unbookmark is held for undo.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.DataBookmark
import torvonia.ca.listenandroid.data.database.entities.DataClip

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.minutes

class BookmarksRepository(
    private val dao: BookmarksDao,
    private val analyticsRepository: IAnalyticsRepository,
    private val frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository
) : IBookmarksRepository {
    private val tag = "data.${this::class.simpleName}"
    /**
     * Starts at zero, so the first refresh check after construction always passes.
     */
    private val lastUpdateFrequentlyUpdatedClips: AtomicLong = AtomicLong(0)

    /**
     * Set only by the private unbookmark, so bulk removals and deleteAll cannot be undone.
     */
    private var recentlyDeletedBookmark: DataBookmark? = null

    override suspend fun addBookmarks(clipIds: List<Int>) {
        withContext(Dispatchers.IO) {
            // Numbering continues after the current maximum, or starts at 1 on an empty table,
            // e.g. max 4 with three clips gives 5, 6, 7.
            var orderNumber = dao.getMaxOrderNumber() ?: 0
            clipIds.mapNotNull { clipID ->
                frequentlyUpdatedClipsRepo.fetchClipDetails(clipID)?.let { clip ->
                    orderNumber += 1
                    dao.insert(clip.toDataBookmark(orderNumber))
                }
            }
        }
    }

    override suspend fun bookmark(clip: Clip, callback: (BookmarkResult) -> Unit) {
        // Toggles the bookmark: an existing one is removed, otherwise the clip is added.
        callback(
            if (dao.isBookmarked(clip.clipID))
                unbookmark(clip.clipID)
            else
                addBookmark(clip)
        )
    }

    override suspend fun unbookmark(clipId: Int, callback: (BookmarkResult) -> Unit) =
        callback(unbookmark(clipId))

    private suspend fun addBookmark(clip: Clip): BookmarkResult = withContext(Dispatchers.IO) {
        // The remote signal must succeed before the table changes; on failure nothing is stored.
        if (!sendEssLikeSignal(true, clip.clipID))
            return@withContext BookmarkResult.Error("Failed to bookmark. Check Network")
        // Here an empty table yields order 0, whereas addBookmarks starts at 1.
        val orderNumber = (dao.getMaxOrderNumber() ?: -1) + 1
        dao.insert(clip.toDataBookmark(orderNumber))
        BookmarkResult.Bookmarked
    }

    override fun getBookmarks(): Flow<List<Clip>> =
        dao.getAll()
            .onEach { updateFrequentlyUpdatedClips() }
            .map { bookmarks -> bookmarks.map { bookmark -> bookmark.clip.mapToClip() } }

    private suspend fun updateFrequentlyUpdatedClips() = coroutineScope coroutineScope@{
        val newTimeStamp = System.currentTimeMillis()
        val timeSinceLastUpdate = newTimeStamp - lastUpdateFrequentlyUpdatedClips.get()
        // Refresh at most once every five minutes
        if (timeSinceLastUpdate < 5.minutes.inWholeMilliseconds) {
            return@coroutineScope
        }
        // Stamped before fetching, so another emission during a slow refresh still returns early.
        lastUpdateFrequentlyUpdatedClips.set(newTimeStamp)

        val clipIdList = dao.getAll().first().map { it.clipID }
        val recentClipIds = frequentlyUpdatedClipsRepo.getAllClipIds()
        // Only bookmarks that the frequently-updated repository also lists are refreshed.
        val repeatedClips = clipIdList.filter { it in recentClipIds }

        if (repeatedClips.isNotEmpty()) {
            // Fetches run concurrently inside this scope and all are joined before returning.
            repeatedClips.map { launch { fetchClipAndUpdateBookmarkMetadata(it) } }.joinAll()
        }
    }

    internal suspend fun fetchClipAndUpdateBookmarkMetadata(clipId: Int) {
        // A null fetch leaves the stored bookmark untouched.
        val clipMetaData = frequentlyUpdatedClipsRepo.fetchClipDetails(clipId) ?: return
        // Rewrites metadata fields only; the bookmark's order is not passed.
        dao.updateBookmark(
            clipId = clipMetaData.clipID,
            title = clipMetaData.title,
            mediaUrl = clipMetaData.mediaUrl,
            duration = clipMetaData.duration,
            releaseDate = clipMetaData.releasedAt,
            airDate = clipMetaData.airdate,
            webURL = clipMetaData.webURL,
        )
    }

    override fun getBookmarksIds(): Flow<List<Int>> = dao.getAllIds()

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        dao.deleteAll()
    }

    override suspend fun removeBookmarks(clipIds: List<Int>) = withContext(Dispatchers.IO) {
        dao.delete(clipIds)
    }

    override suspend fun deleteInvalids() = withContext(Dispatchers.IO) {
        dao.deleteInvalids()
    }

    override suspend fun undoDeletion() {
        // Reinserts the saved row with its original order, then clears it so a second undo does
        // nothing.
        recentlyDeletedBookmark?.let { deletedBookmark ->
            withContext(Dispatchers.IO) {
                dao.insert(deletedBookmark)
            }
            recentlyDeletedBookmark = null
        }
    }

    override suspend fun swapOrder(clipId1: Int, clipId2: Int) = withContext(Dispatchers.IO) {
        dao.swapClipOrders(clipId1, clipId2)
    }

    private suspend fun unbookmark(clipId: Int): BookmarkResult = withContext(Dispatchers.IO) {
        if (!sendEssLikeSignal(false, clipId))
            return@withContext BookmarkResult.Error("Failed to unbookmark. Check Network")

        // The row is read before deleting so undoDeletion can restore it.
        recentlyDeletedBookmark = dao.getBookmark(clipId)
        dao.delete(clipId)
        BookmarkResult.Unbookmarked
    }

    private fun Clip.toDataBookmark(orderNumber: Int) = DataBookmark(
        order = orderNumber,
        clipID = clipID,
        clip = DataClip(
            clipID = clipID,
            showID = showID,
            title = title,
            description = description,
            src = mediaUrl,
            duration = duration,
            releasedAt = releasedAt,
            airdate = airdate,
            showName = showName,
            hostName = hostName,
            imageURL = imageURL,
            hostImageURL = hostImageURL,
            webURL = webURL,
            contentTier = contentTier,
            category = category,
            isFrequentlyUpdated = isFrequentlyUpdated,
            isPodcast = isPodcast,
            isSponsored = isSponsored,
            sponsorName = sponsorName
        )
    )

    /**
     * The Boolean result decides whether the table is changed; true marks a bookmark, false its
     * removal.
     */
    private suspend fun sendEssLikeSignal(isBookmark: Boolean, clipId: Int) =
        analyticsRepository.sendEssLikeSignal(AnalyticsValues.EssLikeType.CLIP, isBookmark, listOf(clipId.toString()))
}
