package torvonia.ca.listenandroid.media

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.runBlocking
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.Program
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.entities.SponsorCategory
import torvonia.ca.listenandroid.data.database.entities.Stream
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.media.util.DetailsToListenMediaItemUseCase
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.util.DeletedInvalidShowsFromProfileUseCase
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.data.util.NetworkObserver
import torvonia.ca.listenandroid.data.util.UpdateLocalDataUseCase
import torvonia.ca.listenandroid.media.cast.CastMediaItemConverter
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import torvonia.ca.listenandroid.media.di.MediaModule
import torvonia.ca.listenandroid.media.util.AutoMediaProvider
import torvonia.ca.listenandroid.media.util.JsonMapper
import torvonia.ca.listenandroid.media.util.LiveToListenMediaItemUseCase
import torvonia.ca.listenandroid.media.util.MediaAnalytics
import torvonia.ca.listenandroid.media.util.MediaHistoryHandler
import torvonia.ca.listenandroid.media.util.MusicPlaylistHandler
import torvonia.ca.listenandroid.media.util.MusicSkipsUseCase
import torvonia.ca.listenandroid.media.util.PlayerState
import torvonia.ca.listenandroid.media.util.PlayerStateListener

/**
 * What a screen does to play an on-demand clip: IMediaApi -> MediaManager -> MediaBrowser/
 * MediaController -> MediaService's session -> ExoPlayer, with the clip served from 127.0.0.1, and
 * the state coming back through PlayerStateListener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MediaTestApp::class)
class MediaApiPlaybackTest {

    /**
     * MediaTestApp carries the injectMediaService hook that setUp assigns before the service is
     * created.
     */
    private val app: MediaTestApp = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    /**
     * Every path requested from the server, recorded on the server's thread and read on the test
     * thread, hence the synchronized list.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Path to response body; filled before server.start and only read by the handler afterwards.
     */
    private val files = mutableMapOf<String, ByteArray>()
    /**
     * Arguments of each saveClipPosition call; the pause test compares index 0 with the clip id
     * and index 2 with a millisecond value.
     */
    private val savedPositions: MutableList<List<Any?>> = Collections.synchronizedList(mutableListOf())
    private lateinit var service: ServiceController<MediaService>
    private lateinit var api: IMediaApi
    private lateinit var liveToListen: LiveToListenMediaItemUseCase

    /** An MPEG-1 Layer III stream of [frames] silent 128 kbit/s, 44.1 kHz frames (26 ms each). */
    private fun mp3(frames: Int): ByteArray {
        // 417 bytes per frame: 2,000 frames make the 834,000-byte clips, and 153 frames make one
        // HLS segment.
        val frame = ByteArray(417)
        // Only the first four header bytes are set; the rest of each frame stays zero.
        frame[0] = 0xFF.toByte(); frame[1] = 0xFB.toByte(); frame[2] = 0x90.toByte(); frame[3] = 0xC0.toByte()
        // Byte i of the stream copies byte i modulo 417 of the frame, repeating it end to end.
        return ByteArray(frame.size * frames) { frame[it % frame.size] }
    }

    /** A media playlist of [segments] 4-second MP3 segments; without the end tag it is a live stream. */
    private fun hls(segments: Int, ended: Boolean): ByteArray = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
        repeat(segments) { append("#EXTINF:4.0,\nseg$it.mp3\n") }
        // Without the end tag the player treats the playlist as live, which the live test needs;
        // the music track playlists include it.
        if (ended) append("#EXT-X-ENDLIST\n")
    }.toByteArray()

    @Before
    fun setUp() {
        // Clips, a live HLS stream (no end tag) and eight music tracks (HLS, packed MP3 segments).
        files["/clips/777.mp3"] = mp3(2_000)
        files["/clips/778.mp3"] = mp3(2_000)
        // Ten 4-second segments, seg0.mp3 to seg9.mp3.
        files["/live/index.m3u8"] = hls(10, ended = false)
        (123..130).forEach { files["/music/$it.m3u8"] = hls(3, ended = true) }
        // 153 frames at 26 ms each is about 3.98 s, matching the 4.0 s EXTINF; the same bytes
        // serve every live and music segment.
        val segment = mp3(153)
        (0 until 10).forEach { files["/live/seg$it.mp3"] = segment; files["/music/seg$it.mp3"] = segment }
        // Port 0 lets the system choose a free port, read back later through server.address.port
        // when building URLs.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Recorded before the lookup, so requests that get a 404 still show up in the log.
            requests += path
            val body = files[path]
            if (body != null) {
                // Playlists are sent as HLS, and every other file as MPEG audio.
                exchange.responseHeaders.add("Content-Type", if (path.endsWith(".m3u8")) "application/x-mpegURL" else "audio/mpeg")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                // A length of -1 means no response body, so the exchange is closed here instead of
                // through a body stream.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()

        // The same graph the app's singleton component builds for media.
        val prefs = SharedPreferencesHandler(app)
        // The music service resolves a track placeholder to the track's address; there are no more
        // tracks to add to the queue.
        val musicRepo = repo<IMusicLineupsRepository> { name, args ->
            when (name) {
                "fetchPlaylistTrackUrl" -> "http://127.0.0.1:${server.address.port}/music/${args[0]}.m3u8"
                "fetchPlaylistTracks" -> emptyList<Any>()
                else -> if (name.startsWith("is")) false else null
            }
        }
        // The same handler instance goes to the player state listener and to the service, so both
        // work on one playlist state.
        val musicPlaylistHandler = MusicPlaylistHandler(musicRepo, MusicSkipsUseCase(prefs))
        // Kept in a field because the live test maps its programme with it and the controller test
        // passes it to MediaController.
        liveToListen = LiveToListenMediaItemUseCase(emptyRepo())
        // The listener built here is shared by the service and MediaManager; saveClipPosition
        // calls are recorded and answered with null.
        val playerStateListener: PlayerStateListener = MediaModule.providePlayerStateListener(
            MediaAnalytics(emptyRepo<IAnalyticsRepository>()),
            MediaHistoryHandler(prefs, emptyRepo(), emptyRepo(), liveToListen, emptyRepo(), MediaModule.provideJsonMapper()),
            musicPlaylistHandler,
            repo<IClipSavedPositionRepository> { name, args -> if (name == "saveClipPosition") savedPositions += args.toList(); null },
        )
        // Every dependency the service receives is supplied by one of these lambdas, so the
        // service uses the local server, the stub repositories and the shared listener and
        // handler.
        app.injectMediaService = { mediaService ->
            MediaService_MembersInjector.create(
                { UpdateLocalDataUseCase(prefs, emptyRepo(), emptyRepo(), emptyRepo(), musicRepo, emptyRepo(), emptyRepo(), emptyRepo(), emptyRepo(),
                    DeletedInvalidShowsFromProfileUseCase(emptyRepo(), emptyRepo(), emptyRepo(), emptyRepo())) },
                { playerStateListener },
                { AutoMediaProvider(app, prefs, emptyRepo(), emptyRepo(), emptyRepo(), emptyRepo(), Mp3Downloader(app, NetworkObserver(app)), liveToListen) },
                { musicPlaylistHandler },
                { CastMediaItemConverter(musicRepo) },
            ).injectMembers(mediaService)
        }

        // Binding MediaService (declared in the manifest) hands out the binder of this instance.
        val component = ComponentName(app, MediaService::class.java)
        // The service is built with the MediaLibraryService action, the same action used for
        // onBind below.
        service = Robolectric.buildService(MediaService::class.java, Intent(MediaLibraryService.SERVICE_INTERFACE)).create()
        // Robolectric hands this binder to any bindService for MediaService's component, so the
        // browser and controller that MediaManager creates connect to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)))

        // MediaManager gets the same listener as the service, so the api's state flows reflect the
        // service's player.
        api = MediaModule.provideIMediaApi(MediaModule.provideMediaManager(app, playerStateListener))
        // Let the browser and controller connect.
        idle(500)
    }

    @After
    fun tearDown() {
        // The service is destroyed first, while the server still answers; stop(0) then closes the
        // server without waiting for open exchanges.
        service.destroy()
        server.stop(0)
    }

    /**
     * Steps the paused main looper 10 ms at a time so posted session and player callbacks run,
     * sleeping 5 ms of real time per step so background loading threads and the server progress;
     * idle(500) is 50 steps.
     */
    private fun idle(ms: Long) {
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    /**
     * Checks the condition up to 3,000 times with idle(10) between checks, about 30 s of looper
     * time; on timeout the error shows the last state and position.
     */
    private fun await(what: String, condition: () -> Boolean) {
        repeat(3_000) {
            if (condition()) return
            idle(10)
        }
        throw AssertionError("$what; last state ${api.playerState.value}, position ${api.playbackPosition.value}")
    }

    /**
     * Returns the state read again right after the condition held, so callers can check its
     * current media.
     */
    private fun awaitState(what: String, condition: (PlayerState) -> Boolean): PlayerState {
        await(what) { condition(api.playerState.value) }
        return api.playerState.value
    }

    /**
     * Only the id varies; the files for ids 777 and 778 exist on the server.
     */
    private fun clipItem(id: String = "777") = ListenMediaItem(
        catalogPath = Catalog.AppPlaylist.path,
        type = ListenMediaType.Clip(isPodcast = true),
        id = id,
        mediaDisplayTitle = "The Current",
        mediaDisplaySubtitle = "Morning episode",
        title = "The Current",
        host = "A. Host",
        mediaUrl = "http://127.0.0.1:${server.address.port}/clips/$id.mp3",
        imageUrl = "https://127.0.0.1/img/777.jpg",
        description = "Today's episode",
        musicComposer = "",
        musicAlbumName = "",
        parentId = "the-current",
        webUrl = "https://127.0.0.1/web/777",
        duration = 10L,
        releaseDate = 1_700_000_000_000L,
        networkId = 1,
        category = "News",
        isExclusiveContent = false,
        isSponsored = false,
        sponsorName = "",
        featurePosition = "test",
        streamType = "",
        streamRegion = "",
    )

    @Test
    fun anOnDemandClipIsFetchedAndPlaysThenPausesThroughTheMediaApi() {
        val clip = clipItem()
        api.playAppItem(clip)

        val playing = awaitState("the clip should play") { it is PlayerState.Ready && it.isPlaying }
        assertEquals(clip, playing.currentMedia)
        assertTrue(api.isPlaying())
        assertEquals(clip, api.currentMedia)
        // The clip was fetched from the local server, not from the image or web URLs.
        assertTrue(requests.contains("/clips/777.mp3"))
        // The duration comes from the stream: 834 000 bytes at 128 kbit/s last 52.1 s.
        assertTrue(api.mediaDuration.toString(), api.mediaDuration in 52_000L..52_300L)

        // Playing the same clip again toggles it: it pauses, and a paused clip saves its position.
        api.playAppItem(clip)
        // Playing the item that is already current toggles it instead of restarting it.
        val paused = awaitState("the clip should pause") { it is PlayerState.Ready && !it.isPlaying }
        assertEquals(clip, paused.currentMedia)
        assertFalse(api.isPlaying())
        // The saved position arrives after the paused state is reported, so this waits up to 500
        // steps of 10 ms for at least one call.
        repeat(500) { if (savedPositions.isEmpty()) idle(10) }
        // The first argument is compared with the Int 777 while the item's id is the String "777".
        assertEquals(777, savedPositions.last()[0])
        assertEquals(10_000L, savedPositions.last()[2])
    }

    @Test
    fun seekingMovesThirtySecondsAndThePlayerReportsTheNewPosition() {
        api.playAppItem(clipItem())
        awaitState("the clip should play") { it is PlayerState.Ready && it.isPlaying }

        // Playback starts under 10 s, so a 30-second jump lands between 30 and 40 s.
        api.seekForward()
        await("the position should pass 30 s") { api.playbackPosition.value >= 30_000L }
        assertTrue(api.playbackPosition.value.toString(), api.playbackPosition.value < 40_000L)

        // From 30–40 s, seekBack must bring the position under 10 s while playback continues.
        api.seekBack()
        await("the position should go back under 10 s") { api.playbackPosition.value < 10_000L }
        assertTrue(api.isPlaying())
    }

    @Test
    fun theLimitedSkipIsRefusedWhileNoSkipsAreLeft() {
        val first = clipItem("777")
        val second = clipItem("778")
        // Two on-demand clips queued as one playlist, so hasNext is true while the first plays.
        api.playAppPlaylist(listOf(first, second))
        awaitState("the first clip should play") { it is PlayerState.Ready && it.isPlaying && it.currentMedia == first }
        assertTrue(api.hasNext())

        // While the static flag is set the limited skip is refused, so 300 ms later the first clip
        // is still current.
        MediaService.blockCustomLimitedSkip = true
        api.seekToNextMusicTrack()
        idle(300)
        assertEquals(first, api.playerState.value.currentMedia)

        // Cleared within the test so later tests run with the skip allowed.
        MediaService.blockCustomLimitedSkip = false
        api.seekToNextMusicTrack()
        awaitState("the skip should reach the second clip") { it is PlayerState.Ready && it.currentMedia == second }
        assertTrue(requests.contains("/clips/778.mp3"))
    }

    @Test
    fun aLiveStreamPlaysAndReportsTheProgrammeProgress() {
        val now = System.currentTimeMillis()
        // The programme started 30 minutes ago and ends in 30 minutes, so half of it has aired;
        // the reported position is about 50, and 45–55 allows for the time the test takes.
        val program = LiveProgram(
            StreamNetwork(1, Stream(101, 4196272, "Toronto", "ON", "http://127.0.0.1:${server.address.port}/live/index.m3u8", "", 0.0, 0.0, "toronto")),
            Program(1, 101, 4196272, now - 1_800_000L, now + 1_800_000L, 0L, "metro-morning", "Metro Morning", "", "A. Host"),
            Show("metro-morning", 1, "Metro Morning", "Mornings", "A. Host", "metro-morning", false, false, false, "", "", "", 0, 0,
                "", "", "", "", "", 0, "News", false, "", emptyList(), SponsorCategory())
        )
        // What the live screen does: map the programme on air, then play it.
        val live = runBlocking { liveToListen(program, "test") }
        // The mapped item points at the live playlist without an end tag on the local server.
        api.playAppItem(live)

        val playing = awaitState("the live stream should play") { it is PlayerState.Ready && it.isPlaying }
        assertEquals(live, playing.currentMedia)
        assertTrue(requests.contains("/live/index.m3u8"))
        // Live position is the share of the programme that has aired: half of it.
        await("the live position should be reported") { api.playbackPosition.value in 45L..55L }

        // Pausing and playing again resumes live radio.
        api.playPauseCurrent()
        awaitState("the stream should pause") { it is PlayerState.Ready && !it.isPlaying }
        // Playing again after the pause resumes the same live item.
        api.playPauseCurrent()
        awaitState("the stream should play again") { it is PlayerState.Ready && it.isPlaying && it.currentMedia == live }
    }

    /**
     * mediaUrl is a placeholder that the stubbed fetchPlaylistTrackUrl resolves to
     * /music/<id>.m3u8 on the local server; ids 123 to 130 have playlists there.
     */
    private fun track(wamId: Int) = ListenMediaItem(
        catalogPath = Catalog.AppPlaylist.path,
        type = ListenMediaType.MusicPlaylist,
        id = wamId.toString(),
        mediaDisplayTitle = "Morning Mix",
        mediaDisplaySubtitle = "Performer $wamId",
        title = "Track $wamId",
        host = "Performer $wamId",
        mediaUrl = "music.track.wamId:$wamId",
        imageUrl = "https://127.0.0.1/img/$wamId.jpg",
        description = "A playlist",
        musicComposer = "Composer $wamId",
        musicAlbumName = "Album $wamId",
        parentId = "playlist-9",
        webUrl = "https://127.0.0.1/playlist-9",
        duration = 12L,
        networkId = 2,
        category = "Music",
        isExclusiveContent = false,
        isSponsored = false,
        sponsorName = "",
        featurePosition = "test",
        streamType = "",
        streamRegion = "",
    )

    @Test
    fun aMusicPlaylistPlaysItsTracksFromTheMusicServiceAndMovesOnWithTheLimitedSkip() {
        val tracks = listOf(track(123), track(124))
        api.playAppPlaylist(tracks)

        val playing = awaitState("the first track should play") { it is PlayerState.Ready && it.isPlaying }
        assertEquals(tracks[0], playing.currentMedia)
        // The track placeholder was resolved through the music service to the track's stream.
        assertTrue(requests.contains("/music/123.m3u8"))
        // The check matches the parentId playlist-9 shared by every track.
        assertTrue(api.isActiveInPlayer("playlist-9"))

        // With skips left, the skip moves to the second track, whose placeholder is then resolved
        // and its playlist fetched.
        api.seekToNextMusicTrack()
        awaitState("the skip should reach the second track") { it is PlayerState.Ready && it.isPlaying && it.currentMedia == tracks[1] }
        assertTrue(requests.contains("/music/124.m3u8"))
    }

    @Test
    fun everyNextOfAMusicPlaylistUsesASkipAndTheSeventhInTheHourIsRefused() {
        // What the player's Next button calls.
        val controller = MediaController(api, ResourceProvider(app), SharedPreferencesHandler(app), LocationProvider(app),
            Mp3Downloader(app, NetworkObserver(app)), emptyRepo(), emptyRepo(), emptyRepo(), liveToListen, DetailsToListenMediaItemUseCase(emptyRepo()))
        // Eight tracks, so a seventh track exists after six skips and an eighth remains after the
        // refused seventh Next.
        val tracks = (123..130).map(::track)
        api.playAppPlaylist(tracks)
        awaitState("the first track should play") { it is PlayerState.Ready && it.isPlaying }
        // A new music playlist starts with six skips available.
        assertEquals(6, api.musicSkipsCount.value)

        val refused = mutableListOf<String>()
        // Each Next uses one skip: after skip k, track k plays and the count is 6 − k; the
        // callback collects refusal messages and must stay empty.
        for (skip in 1..6) {
            controller.playNext(true) { refused += it }
            awaitState("skip $skip should reach the next track") { it is PlayerState.Ready && it.currentMedia == tracks[skip] }
            await("skip $skip should be counted") { api.musicSkipsCount.value == 6 - skip }
        }
        assertEquals(emptyList<String>(), refused)

        // With the count at 0 the seventh Next is refused with the end-of-music message, and 300
        // ms later the seventh track, index 6, is still current.
        controller.playNext(true) { refused += it }
        assertEquals(listOf(app.getString(R.string.error_msg_end_of_music2)), refused)
        idle(300)
        assertEquals(tracks[6], api.playerState.value.currentMedia)
    }
}
