/*
 * Builds the Android Auto browse tree from an in-memory Room database and checks what MediaCatalog
 * files under its folders. onAir inserts a stream, its show and a programme spanning the current
 * time. clip builds the clip carried by bookmark and download rows. buildTree passes the selected
 * stream ids and the stored lists to AutoMediaProvider and files the result for the Auto root.
 * Dependencies that could reach a server are built with repo and a lambda that answers only the
 * expected calls and throws AssertionError on any other. The tree must therefore come from the
 * database alone, and the tests read folders, items and voice-search results back from
 * MediaCatalog.
 */
package torvonia.ca.listenandroid.media

import android.app.Application
import android.content.Context
import androidx.media3.common.MediaMetadata
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataRetrofitCalls
import torvonia.ca.listenandroid.data.database.ListenDatabase
import torvonia.ca.listenandroid.data.database.entities.DataBookmark
import torvonia.ca.listenandroid.data.database.entities.DataClip
import torvonia.ca.listenandroid.data.database.entities.DataDownloadedClip
import torvonia.ca.listenandroid.data.database.entities.DataProgram
import torvonia.ca.listenandroid.data.database.entities.DataShow
import torvonia.ca.listenandroid.data.database.entities.DataStream
import torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork
import torvonia.ca.listenandroid.data.database.repositories.BookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.DownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.data.database.repositories.ShowsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.data.util.NetworkObserver
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.util.AutoMediaProvider
import torvonia.ca.listenandroid.media.util.LiveToListenMediaItemUseCase
import torvonia.ca.listenandroid.media.util.mapMediaItemToListenMediaItem

/**
 * The Android Auto browse tree: AutoMediaProvider reads the live programs of the two selected
 * streams, the bookmarks and the downloads from the database, and MediaCatalog files them under
 * /catalog/auto.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoBrowseTreeTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * One timestamp for the whole test: programmes are inserted from one minute before it to one
     * hour after, and getAutoMediaItems is given the same value, so they count as on air.
     */
    private val now = System.currentTimeMillis()
    /**
     * Used both as the inserted stream ids and in the expected media ids; with nothing stored in
     * the preferences, the live folder is expected to list exactly these.
     */
    private val radioOneId = 4196272
    private val musicId = 4196285
    private lateinit var db: ListenDatabase
    private lateinit var auto: AutoMediaProvider
    private lateinit var bookmarks: BookmarksRepository
    private lateinit var downloads: DownloadedClipsRepository

    @Before
    fun setUp() {
        // A fresh in-memory database for each test, closed in tearDown.
        db = Room.inMemoryDatabaseBuilder(context, ListenDatabase::class.java).build()
        // Only the stream validation host is out of reach; it answers with the stream's live address.
        val streamsRepo = repo<IStreamsRepository> { name, args ->
            check(name == "fetchValidatedStreamUrl") { name }
            (args[0] as String).replace("/validate/", "/live/")
        }
        // Any request through this API fails the test, so the shows repository built on it must
        // serve what the tree needs from its DAO.
        val noNetwork = repo<DataRetrofitCalls> { name, _ -> throw AssertionError("no network call expected: $name") }
        // The bookmarks repository's clip dependency may only be asked for getAllClipIds, which
        // returns an empty list here; any other call fails.
        bookmarks = BookmarksRepository(db.bookmarksDao(), emptyRepo(), repo<IFrequentlyUpdatedClipsRepository> { name, _ ->
            if (name == "getAllClipIds") emptyList<Int>() else throw AssertionError(name)
        })
        downloads = DownloadedClipsRepository(db.downloadedClipsDao())
        // Real preferences and the two database-backed repositories, the offline shows repository,
        // and a live mapper whose stream repository rewrites /validate/ to /live/ in the URL it is
        // given.
        auto = AutoMediaProvider(
            context,
            SharedPreferencesHandler(context),
            bookmarks,
            downloads,
            ShowsRepository(DataApi(noNetwork), db.showsDao()),
            emptyRepo(),
            Mp3Downloader(context, NetworkObserver(context)),
            LiveToListenMediaItemUseCase(streamsRepo)
        )
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Puts one network on air: a stream row whose validation URL contains /validate/ for the stub
     * to rewrite, the show, and a programme running from one minute ago to an hour from now.
     */
    private suspend fun onAir(networkId: Int, oldId: Int, streamId: Int, streamTitle: String, showId: String, title: String) {
        db.streamsDao().insertStreams(listOf(DataStreamNetwork(networkId, DataStream(oldId, streamId, streamTitle, "ON",
            "http://127.0.0.1/$streamId.m3u8", "http://127.0.0.1/validate/$streamId", 43.6, -79.4, "toronto"))))
        db.showsDao().insert(listOf(DataShow(id = showId, networkID = networkId, title = title, description = "About $title",
            webURL = "http://127.0.0.1/show/$showId", itunesCategoryDescription = "Talk")))
        db.programDao().insert(listOf(DataProgram(networkId, oldId, streamId, now - 60_000L, now + 3_600_000L, 0L, showId, title,
            "http://127.0.0.1/\${width}/\${ratio}.jpg", "Host of $title")))
    }

    /**
     * The id fixes the show id, the mp3 source and the image; release and air dates are one day
     * before now.
     */
    private fun clip(id: Int, title: String) = DataClip(
        clipID = id, showID = "show-$id", title = title, description = "About $title", src = "http://127.0.0.1/clips/$id.mp3",
        duration = 300L, releasedAt = now - 86_400_000L, airdate = now - 86_400_000L, showName = "Show $id", hostName = "Host $id",
        imageURL = "http://127.0.0.1/img/$id.jpg", webURL = "http://127.0.0.1/web/$id", contentTier = "free", isPodcast = true
    )

    /** What AutoMediaProvider does for the Auto root: read the stored lists, build the items, file them. */
    private suspend fun buildTree(): List<ListenMediaItem> {
        val items = auto.getAutoMediaItems(
            now, auto.getSelectedRadioOneStreamId(), auto.getSelectedCbcMusicStreamId(),
            bookmarks.getBookmarks().first(), downloads.getDownloadedClips().first()
        )
        // MediaCatalog is used through static calls, so each test builds the tree before reading
        // folders, items or search results from it.
        MediaCatalog.setPlayableMedia(items, Catalog.AutoRoot)
        return items
    }

    @Test
    fun liveStreamsBookmarksAndDownloadsAreFiledUnderTheAutoRoot() = runBlocking {
        // Network 1 carries the first selected id and network 2 the second, which fixes the order
        // of the live entries.
        onAir(1, 101, radioOneId, "Toronto", "metro-morning", "Metro Morning")
        onAir(2, 102, musicId, "Eastern", "music-mornings", "Music Mornings")
        // The row id is 0 while the clip id is 501; the expected media id is built from the clip
        // id.
        db.bookmarksDao().insert(DataBookmark(0, 501, clip(501, "Bookmarked")))
        db.downloadedClipsDao().insert(DataDownloadedClip(0, 602, clip(602, "Downloaded")))

        val items = buildTree()

        val folders = MediaCatalog.getChildren(Catalog.AutoRoot.path)!!
        // Folder order is live, bookmarks, downloads, and every folder is browsable but not
        // playable.
        assertEquals(listOf(Catalog.AutoLive.path, Catalog.AutoBookmarks.path, Catalog.AutoDownloads.path), folders.map { it.mediaId })
        assertTrue(folders.all { it.mediaMetadata.isBrowsable == true && it.mediaMetadata.isPlayable == false })

        val live = MediaCatalog.getChildren(Catalog.AutoLive.path)!!
        assertEquals(listOf("/catalog/auto/live/$radioOneId", "/catalog/auto/live/$musicId"), live.map { it.mediaId })
        // The title joins the network name with the stream title Toronto; the artist joins the
        // programme title and its host with "with".
        assertEquals("Radio One • Toronto", live[0].mediaMetadata.title.toString())
        assertEquals("Music Mornings with Host of Music Mornings", live[1].mediaMetadata.artist.toString())
        // Live audio plays from the validated stream address, as HLS.
        assertEquals("http://127.0.0.1/live/$radioOneId", live[0].localConfiguration!!.uri.toString())
        assertEquals("application/x-mpegURL", live[0].localConfiguration!!.mimeType)
        assertEquals("https://127.0.0.1/400/1x1.jpg", live[0].mediaMetadata.artworkUri.toString())

        val bookmark = MediaCatalog.getChildren(Catalog.AutoBookmarks.path)!!.single()
        assertEquals("/catalog/auto/bookmarks/501", bookmark.mediaId)
        assertEquals("http://127.0.0.1/clips/501.mp3", bookmark.localConfiguration!!.uri.toString())
        // Bookmarked clips play their mp3 source directly as audio/mpeg, with the mixed media
        // type.
        assertEquals("audio/mpeg", bookmark.localConfiguration!!.mimeType)
        assertEquals(MediaMetadata.MEDIA_TYPE_MIXED, bookmark.mediaMetadata.mediaType)
        assertEquals("/catalog/auto/downloads/602", MediaCatalog.getChildren(Catalog.AutoDownloads.path)!!.single().mediaId)

        // An item taken back from the tree (as the player reports it) maps to what was filed.
        items.forEach { item ->
            val filed = MediaCatalog.getItem(item.catalogPath + item.id)
            // Each item's catalog path plus its id is the key getItem resolves, and mapping the
            // filed MediaItem back must give an equal ListenMediaItem, so no field is lost in
            // either direction.
            assertNotNull(item.id, filed)
            assertEquals(item, mapMediaItemToListenMediaItem(filed!!))
        }
    }

    @Test
    fun anUnknownStreamIsLeftOutAndVoiceSearchFallsBack() = runBlocking {
        // Only the second network is on air, and no stream row exists for the first selected id,
        // so its live entry is left out.
        onAir(2, 102, musicId, "Eastern", "music-mornings", "Music Mornings")
        db.downloadedClipsDao().insert(DataDownloadedClip(0, 603, clip(603, "Downloaded")))

        buildTree()

        val live = MediaCatalog.getChildren(Catalog.AutoLive.path)!!
        assertEquals(listOf("/catalog/auto/live/$musicId"), live.map { it.mediaId })
        // No bookmark was inserted, but the folder still exists and is empty.
        assertTrue(MediaCatalog.getChildren(Catalog.AutoBookmarks.path)!!.isEmpty())

        // "CBC Music" asks for the second live entry, which is missing now, so nothing is found;
        // a query that names nothing plays the first live entry.
        assertTrue(MediaCatalog.searchAutoCatalog("play CBC Music").isEmpty())
        // With the first entry missing, the music stream is now the first live entry, so the
        // fallback returns it.
        assertEquals(live, MediaCatalog.searchAutoCatalog("something nice"))
        // A query naming downloads returns the single downloaded clip.
        assertEquals("/catalog/auto/downloads/603", MediaCatalog.searchAutoCatalog("my downloads").single().mediaId)
        // Asking for Radio One asks for the first live entry, which is now the music stream.
        assertEquals(live, MediaCatalog.searchAutoCatalog("Radio One live"))
    }
}
