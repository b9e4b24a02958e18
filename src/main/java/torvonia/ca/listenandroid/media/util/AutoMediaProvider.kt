/*
 * Builds the Android Auto browse tree from live programs, bookmarks and downloaded clips, and
 * keeps it current while Auto is connected. getFutureAutoContent computes the root item in a
 * coroutine; when there is one, it connects a MediaBrowser to MediaService and, once that
 * connection future completes, starts observing programs, bookmarks and downloads. Each combined
 * emission rebuilds the playable items under AutoRoot. It then checks whether the live stream now
 * playing has moved on to a different show; if so, it fetches the live children through the
 * browser and loads the matching network's item into the player. The browser future and the
 * observer job are shared state that a later start replaces.
 */
package torvonia.ca.listenandroid.media.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.media.Catalog
import torvonia.ca.listenandroid.media.Catalog.AutoBookmarks
import torvonia.ca.listenandroid.media.Catalog.AutoDownloads
import torvonia.ca.listenandroid.media.Catalog.AutoLive
import torvonia.ca.listenandroid.media.Catalog.AutoRoot
import torvonia.ca.listenandroid.media.MediaCatalog
import torvonia.ca.listenandroid.media.MediaService
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.guava.asListenableFuture
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds at most one browser future and one observer job at a time. A new start releases the
 * previous browser on the main thread and cancels the previous observer before its own collector
 * begins.
 */
@SuppressLint("UnsafeOptInUsageError")
class AutoMediaProvider(
    private val context: Context,
    private val sharedPrefs: SharedPreferencesHandler,
    private val bookmarksRepo: IBookmarksRepository,
    private val downloadedRepo: IDownloadedClipsRepository,
    private val showsRepo: IShowsRepository,
    private val programRepo: IProgramRepository,
    private val mp3Downloader: Mp3Downloader,
    private val mapLiveToMediaItem: LiveToListenMediaItemUseCase
) {

    private val tag = "media.${AutoMediaProvider::class.simpleName}"
    /**
     * Cancelled before each relaunch so only one collector rewrites the AutoRoot catalog.
     */
    private var contentObserverJob: Job? = null
    /**
     * Assigned only in initMediaBrowser, which must run before getBrowser reads it.
     */
    private lateinit var browserFuture: ListenableFuture<MediaBrowser>

    /**
     * Does nothing while the browser is still connecting or when nothing is playing. Browser calls
     * run on the main dispatcher.
     */
    internal suspend fun checkChangesLiveProgramMetadata() {
        val browser = getBrowser() ?: return
        withContext(Dispatchers.Main) {
            val currentMedia = getCurrentMediaItem(browser) ?: return@withContext
            val didLiveProgramChange = didCurrentLiveProgramChange(currentMedia)

            if (didLiveProgramChange) {
                getBrowserLiveStream(browser, currentMedia.networkId) {
                    browser.setMediaItem(it)
                    browser.prepare()
                }
            }
        }
    }

    /**
     * Only live items with a numeric id are checked, and that id is used as the stream id. For
     * example, if parentId is 12 and the show now airing has id 15, the result is true. When no
     * show is found for the current time, the result is false.
     */
    private suspend fun didCurrentLiveProgramChange(currentMedia: ListenMediaItem): Boolean =
        if (currentMedia.isLive && currentMedia.isIdNumeric) {
            val currentShow = showsRepo.getLiveProgramForStreamId(currentMedia.id.toInt(), System.currentTimeMillis())
            val didLiveProgramChange = currentShow?.let {
                currentMedia.parentId != it.show.id
            } ?: false

            didLiveProgramChange
        } else {
            false
        }

    /**
     * Order is Radio One live, CBC Music live, bookmarks, then downloads, and a stream with no
     * current program is left out. For example, with no Radio One program, 2 bookmarks and 1
     * download, the result has 4 items.
     */
    internal suspend fun getAutoMediaItems(
        currentTime: Long, radioOneStreamId: Int, cbcMusicStreamId: Int,
        bookmarks: List<Clip>, downloads: List<Clip>
    ): List<ListenMediaItem> {
        val mediaItems = mutableListOf<ListenMediaItem>()
        val radioOne =
            getLiveProgramMediaItem(radioOneStreamId, currentTime, AutoLive)
        val cbcMusic =
            getLiveProgramMediaItem(cbcMusicStreamId, currentTime, AutoLive)
        val bookmark = getClipsMediaItems(bookmarks, AutoBookmarks)
        val downloaded = getClipsMediaItems(downloads, AutoDownloads)

        radioOne?.apply { mediaItems.add(this) }
        cbcMusic?.apply { mediaItems.add(this) }
        mediaItems.addAll(bookmark)
        mediaItems.addAll(downloaded)

        return mediaItems
    }

    /**
     * Takes only the first value of each repository flow, so this is a one-time snapshot. Returns
     * null when the catalog has no item at the AutoRoot path.
     */
    private suspend fun getAutoRootContent(): MediaItem? {
        val currentTime = System.currentTimeMillis()
        val radioOneStreamId = getSelectedRadioOneStreamId()
        val cbcMusicStreamId = getSelectedCbcMusicStreamId()
        val bookmarks = bookmarksRepo.getBookmarks().first()
        val downloads = downloadedRepo.getDownloadedClips().first()

        val items = getAutoMediaItems(
            currentTime, radioOneStreamId, cbcMusicStreamId, bookmarks, downloads
        )
        MediaCatalog.setPlayableMedia(items, AutoRoot)
        return MediaCatalog.getItem(AutoRoot.path)
    }

    /**
     * Never blocks, because get() is called only once the future reports done.
     */
    private fun getBrowser(): MediaBrowser? =
        if (browserFuture.isDone) {
            browserFuture.get()
        } else {
            null
        }

    private fun getBrowserLiveStream(
        browser: MediaBrowser,
        networkId: Int,
        onResult: (MediaItem) -> Unit
    ) {
        // Loads the children of the live catalog and picks the one of the given network
        val result = browser.getChildren(AutoLive.path, 0, Int.MAX_VALUE, null)
        // Runs on the thread that completes the result. Only the first child whose networkId
        // matches is passed on; if none matches, onResult is not called.
        result.addListener({
            val media = result.get().value!!
            media.firstOrNull { it.networkId == networkId }?.let { mediaItem -> onResult(mediaItem) }
        }, MoreExecutors.directExecutor())
    }

    /**
     * Local paths are written into the clips before mapping, so downloaded clips carry their file
     * path as the media URL.
     */
    private fun getClipsMediaItems(clips: List<Clip>, catalog: Catalog): List<ListenMediaItem> {
        setNewMediaUrlsForDownloadedClips(clips)
        return clips.map {
            mapClipToListenMediaItem(it, AnalyticsValues.FeaturePosition.ANDROID_AUTO.value, catalog)
        }
    }

    private fun getCurrentMediaItem(browser: MediaBrowser): ListenMediaItem? =
        browser.currentMediaItem?.let { mapMediaItemToListenMediaItem(it) }

    private suspend fun getLiveProgramMediaItem(streamId: Int, currentTime: Long, catalog: Catalog): ListenMediaItem? {
        val liveProgram = showsRepo.getLiveProgramForStreamId(streamId, currentTime) ?: return null
        return mapLiveToMediaItem(liveProgram, AnalyticsValues.FeaturePosition.ANDROID_AUTO.value, catalog)
    }

    private fun getMediaBrowser(): ListenableFuture<MediaBrowser> {
        // The token targets this app's MediaService, so the browser talks to the same session that
        // serves Auto.
        val sessionToken1 = SessionToken(context, ComponentName(context, MediaService::class.java))
        return MediaBrowser.Builder(context, sessionToken1).buildAsync()
    }

    // Falls back to a default stream when none has been selected
    internal fun getSelectedCbcMusicStreamId(): Int =
        sharedPrefs.getInt(SpKey.SELECTED_CBC_MUSIC_STREAM_ID, SharedPreferencesHandler.DEFAULT_MUSIC_STREAM_ID)

    // Falls back to a default stream when none has been selected
    internal fun getSelectedRadioOneStreamId(): Int =
        sharedPrefs.getInt(SpKey.SELECTED_RADIO_ONE_STREAM_ID, SharedPreferencesHandler.DEFAULT_RADIO_STREAM_ID)

    /**
     * The old future is released through a post to the main looper. onReady runs once the new
     * future completes, whatever its outcome.
     */
    private fun initMediaBrowser(onReady: () -> Unit) {
        if (this::browserFuture.isInitialized) {
            val oldFuture = browserFuture
            Handler(Looper.getMainLooper()).post { MediaController.releaseFuture(oldFuture) }
        }
        browserFuture = getMediaBrowser()
        browserFuture.addListener({
            onReady()
        }, MoreExecutors.directExecutor())
    }

    private fun observeContentChanges(scope: CoroutineScope) {
        contentObserverJob?.cancel()
        contentObserverJob = scope.launch {
            // combine waits until all three flows have emitted, then fires on each later emission
            // of any of them. Program values are ignored; they only trigger a rebuild of the live
            // items for the current time.
            combine(programRepo.getPrograms(), bookmarksRepo.getBookmarks(), downloadedRepo.getDownloadedClips())
            { _, bookmarks, downloads ->
                val items = getAutoMediaItems(
                    System.currentTimeMillis(),
                    getSelectedRadioOneStreamId(), getSelectedCbcMusicStreamId(),
                    bookmarks, downloads
                )
                MediaCatalog.setPlayableMedia(items, AutoRoot)

                // Runs after the catalog update, so a replacement live item can be found under
                // AutoLive.
                checkChangesLiveProgramMetadata()
            }.launchIn(this)
        }
    }

    /**
     * Mutates the given clips in place. A clip with no downloaded file keeps its existing
     * mediaUrl.
     */
    private fun setNewMediaUrlsForDownloadedClips(clips: List<Clip>) {
        for (clip in clips) {
            mp3Downloader.getDownloadedMp3Path(clip.clipID, Mp3Downloader.Mp3Folder.Podcasts)?.apply {
                clip.mediaUrl = this
            }
        }
    }

    private fun startObservingContentChanges(scope: CoroutineScope) {
        initMediaBrowser {
            observeContentChanges(scope)
        }
    }

    /**
     * Observation starts only when a root item exists, in the same scope as the request. Otherwise
     * the future resolves to an error result with code -6.
     */
    fun getFutureAutoContent(scope: CoroutineScope): ListenableFuture<LibraryResult<MediaItem>> {
        FirebaseEvents.log(FirebaseEvents.Event.ANDROID_AUTO, tag)
        return scope.async {
            getAutoRootContent()?.let { rootItem ->
                startObservingContentChanges(scope)
                LibraryResult.ofItem(rootItem, null)
            } ?: run {
                LibraryResult.ofError(-6)
            }
        }.asListenableFuture()
    }

}
