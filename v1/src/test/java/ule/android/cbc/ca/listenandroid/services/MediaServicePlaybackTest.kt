package ule.android.cbc.ca.listenandroid.services

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.MutableStateFlow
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
import stubs.server.LocalServer
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.personalization.FavouritedClip
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.player.AudioPlayer
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.MediaButtonIntentReceiver
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.SkipTimerWorker
import ule.android.cbc.ca.listenandroid.utils.listener.OnConfigRetrievedListener
import ule.android.cbc.ca.listenandroid.utils.listener.OnServiceConnectedListener

/**
 * Playback through MediaService and the ExoPlayer 2 AudioPlayer, with the local server standing in
 * for the app's hosts (the config URL, the DJ and validation hosts of the app's resources): an
 * on-demand clip, a live stream, and a music playlist with its limit of 6 skips an hour.
 */
@RunWith(RobolectricTestRunner::class)
class MediaServicePlaybackTest {

    private lateinit var app: CBCListenApplication
    private lateinit var service: ServiceController<MediaService>
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        app = V1App.start() as CBCListenApplication
        forget()
        // The server takes the port of the app's url_config (and of its DJ and validation hosts),
        // not the free one another test's application may have started it on.
        LocalServer.stop()
        LocalServer.start(URI(app.getString(R.string.url_config)).port)

        // What MainActivity does at start: fetch the config, then load the catalogue into the database
        // (CBCListenApplication.insertData's stations, shows and lineups), here through repositories
        // of this test's database: the app's static ones can hold one that a previous test's
        // background work reopened.
        val configured = CountDownLatch(1)
        AppSettings.getInstance().grabAndCheckConfig(app, object : OnConfigRetrievedListener {
            override fun configRetrieved(success: Boolean) { if (success) configured.countDown() }
        })
        assertTrue("config not fetched", configured.await(20, TimeUnit.SECONDS))
        io.submit {
            LiveRepository(app).run { insertNetworkData(); insertLiveStreams() }
            ShowRepository(app).insert()
            val db = ListenRoomDatabase.getDatabase(app)
            MusicRepository(db.lineupDao(), db.lineupPlaylistDao(), db.favouritePlaylistDao(), SharedPreferencesHelper(app)).insertLineupData()
        }.get()
        await("the catalogue to load") {
            io.submit<Boolean> { LiveRepository(app).getStreamByStreamID("101") != null }.get()
        }
        await("the music lineups to load") {
            io.submit<Boolean> { ListenRoomDatabase.getDatabase(app).lineupPlaylistDao().getPlaylistById("301") != null }.get()
        }

        // MainActivity's ProgramViewModel hands the schedule to the program manager.
        ProgramInformationManager.sInstance.setProgramRepository(ProgramGuideRepository(app))

        // MainActivity binds the service on start.
        service = Robolectric.buildService(MediaService::class.java).create()
        val binder = service.get().onBind(Intent(app, MediaService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java), binder)
        app.bindMediaService(object : OnServiceConnectedListener {
            override fun onServiceConnected() {}
        })
        idle(50)
        assertTrue(CBCListenApplication.getMediaService() === service.get())
    }

    @After
    fun tearDown() {
        if (::service.isInitialized) {
            // The service's own stop releases the player: a paused one keeps loading on its threads
            // and posts its events to the main looper while the next test is being set up.
            service.get().stopAllPlayback()
            idle(50)
            service.destroy()
            idle(50)
        }
        LocalServer.stop()
        musicAllowed().value = false
        forget()
        io.shutdown()
        V1App.reset()
    }

    /** Singletons the app keeps for the life of its process. */
    private fun forget() {
        fun clear(type: Class<*>, name: String, value: Any?) =
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        clear(AudioPlayer::class.java, "sInstance", null)
        clear(CBCListenApplication::class.java, "sMediaService", null)
        clear(CBCListenApplication::class.java, "sMediaServiceBound", false)
        clear(CBCListenApplication::class.java, "sMediaServiceConnection", null)
    }

    /** Music is offered only where the location check finds Canada; its lookup needs Play services' fused location. */
    @Suppress("UNCHECKED_CAST")
    private fun musicAllowed(): MutableStateFlow<Boolean> =
        LocationProvider::class.java.getDeclaredField("_isMusicContentAllowed").apply { isAccessible = true }
            .get(null) as MutableStateFlow<Boolean>

    private fun idle(ms: Long) {
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(90)
        while (System.nanoTime() < deadline) {
            if (condition()) return
            idle(10)
        }
        throw TimeoutException("$what (${state()})")
    }

    private fun play(action: String, vararg extras: Pair<String, String>) {
        val intent = Intent(app, MediaService::class.java).setAction(action)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        service.withIntent(intent).startCommand(0, 1)
    }

    private fun awaitPlaying(what: String) {
        val s = service.get()
        await(what) { s.playbackState == Player.STATE_READY && s.isPlaying }
        val at = s.currentPosition
        await("$what: the position moves on") { s.currentPosition > at }
    }

    @Test
    fun anOnDemandClipPlaysAndPauses() {
        play(MediaService.ACTION_PLAY_PROGRAM_AUDIO, "program_clip_clip_id" to "50001", "program_clip_show_id" to "1001")
        awaitPlaying("the clip should play")
        assertEquals("50001", service.get().currentAudioId)
        // The clip's length comes from the served stream: 420 s.
        assertTrue(service.get().duration.toString(), service.get().duration in 419_000..421_000)

        // The headset button, as the media session hands it over, toggles the clip to paused.
        val press = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK))
        assertTrue(MediaButtonIntentReceiver.handleIntent(service.get(), press))
        val command = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(MediaService.ACTION_PAUSE, command.action)
        service.withIntent(command).startCommand(0, 2)
        await("the clip should pause") { !service.get().isPlaying }
    }

    @Test
    fun aLiveStreamPlays() {
        play(MediaService.ACTION_PLAY_LIVE_STREAM, "stream_id" to "101", "network_id" to "1",
            "live_active_stream_title" to "Toronto")
        awaitPlaying("the live stream should play")
        assertEquals("101", service.get().currentAudioId)
    }

    @Test
    fun aMusicPlaylistPlaysAndAllowsSixSkipsAnHour() {
        musicAllowed().value = true
        play(MediaService.ACTION_PLAY_PLAYLIST, "music_lineup_playlist_id" to "301")
        awaitPlaying("the playlist should play")
        val s = service.get()
        val manager = s.playbackManager as MusicPlaybackManager

        repeat(MediaService.MAX_SKIP) {
            assertTrue("skip ${it + 1} should be allowed", s.isAllowedToSkip)
            s.skipToNext()
            awaitPlaying("the next track should play after skip ${it + 1}")
        }
        assertEquals(0, CBCListenApplication.getRemainingSkips())
        assertFalse(s.isAllowedToSkip)
        val track = manager.currentTrackIndex
        s.skipToNext()
        idle(200)
        assertEquals(track, manager.currentTrackIndex)

        // The skips come back once the hour from the first skip has passed (MediaService.onCreate checks).
        app.getSharedPreferences("listen_preferences", 0).edit()
            .putLong("skip_timer_scheduled_at", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61)).commit()
        SkipTimerWorker.handlePreviousWork()
        assertEquals(MediaService.MAX_SKIP, CBCListenApplication.getRemainingSkips())
        assertTrue(s.isAllowedToSkip)
    }

    @Test
    fun aSkipTimerStoppedTwentyMinutesIntoItsHourIsSetAgainForTheFortyMinutesLeft() {
        val wm = WorkManager.getInstance(app)
        wm.enqueue(OneTimeWorkRequest.Builder(SkipTimerWorker::class.java).addTag("skip_worker_request")
            .setInitialDelay(1, TimeUnit.HOURS).build()).result.get()
        wm.cancelAllWorkByTag("skip_worker_request").result.get()
        app.getSharedPreferences("listen_preferences", 0).edit()
            .putLong("skip_timer_scheduled_at", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(20)).commit()
        SkipTimerWorker.handlePreviousWork()
        val timer = wm.getWorkInfosByTag("skip_worker_request").get().single { it.state != WorkInfo.State.CANCELLED }
        assertTrue("${timer.initialDelayMillis} ms", timer.initialDelayMillis in TimeUnit.MINUTES.toMillis(39)..TimeUnit.MINUTES.toMillis(40))
    }

    @Test
    fun savedForLaterClipsPlayPastTheEndOfTheListAndMoveOnToTheNext() {
        // Two saved clips, listed with the highest order first: 50012, then 50011.
        io.submit {
            ListenRoomDatabase.getDatabase(app).favouritedClipDao().addClipToFavourites(listOf(
                FavouritedClip(1).apply { clipID = "50011"; programID = "1002" },
                FavouritedClip(2).apply { clipID = "50012"; programID = "1002" }))
        }.get()
        fun playSavedForLater(clipId: String, position: Int) {
            val intent = Intent(app, MediaService::class.java).setAction(MediaService.ACTION_PLAY_PROGRAM_AUDIO)
                .putExtra("clip_from_playlist", true)
                .putExtra("audio_clip_type", ProgramAudioPlaybackManager.AudioType.SAVED_FOR_LATER)
                .putExtra("program_clip_clip_id", clipId)
                .putExtra("program_clip_show_id", "1002")
                .putExtra("playlist_clip_position", position)
            service.withIntent(intent).startCommand(0, 1)
        }

        // The third clip of a list shown before it was unfavourited: its position is past the end.
        playSavedForLater("50013", 2)
        awaitPlaying("the tapped clip should play")
        assertEquals("50013", service.get().currentAudioId)

        playSavedForLater("50012", 0)
        await("the first saved clip to load") { service.get().currentAudioId == "50012" }
        awaitPlaying("the first saved clip should play")
        service.get().skipToNext()
        await("the next saved clip to load") { service.get().currentAudioId == "50011" }
        awaitPlaying("the next saved clip should play")
    }

    @Test
    fun aPlayerErrorWithNoCauseReleasesPlayback() {
        service.get().onPlayerError(PlaybackException("Source error", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED))
        assertTrue(service.get().playerInErrorState)
    }

    @Test
    fun aHeldPlayPauseButtonTogglesOnce() {
        generateSequence { shadowOf(app).nextStartedService }.count()
        // Holding the button repeats its key-down with a rising repeat count.
        repeat(3) { count ->
            val press = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, count))
            MediaButtonIntentReceiver.handleIntent(service.get(), press)
        }
        val commands = generateSequence { shadowOf(app).nextStartedService }.map { it.action }.toList()
        assertEquals(listOf(MediaService.ACTION_RESUME), commands)
    }

    /** Where the loading stands, for a timeout's message (the app's own logging is switched off). */
    private fun state(): String = io.submit<String> {
        val base = AppSettings.getInstance().baseUrl
        val status = runCatching { (URL(base + "networks?inline=streams").openConnection() as HttpURLConnection).responseCode }
        "baseUrl $base, networks $status, live rows ${LiveRepository(app).liveCount}, action_reset_skips " +
            app.getSharedPreferences("listen_preferences", 0).all["action_reset_skips"] +
            ", server ${LocalServer.isRunning()}"
    }.get()
}
