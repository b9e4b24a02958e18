/*
 * Robolectric tests that run NetworkHelper and the repositories against LocalServer, which each
 * test starts on a free port and stops afterwards. setUp keeps a fixed order: start the app, start
 * the server and set its host routing, build NetworkHelper, then fetch the config and wait for it.
 * Each test then reads AppSettings and the stored config as that fetch left them. Room work goes
 * through single-thread executors. The frequency test stops the server partway through to check
 * that a failed download keeps the rows already stored.
 */
package ule.android.cbc.ca.listenandroid.data.api.network

import android.app.Application
import android.content.Context
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.api.converter.MusicJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.converter.ShowJSONHandler
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.di.ListenAppModule
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType
import ule.android.cbc.ca.listenandroid.utils.listener.OnConfigRetrievedListener

/**
 * v1's own client (NetworkHelper) against the local server: the config document named by
 * url_config, a content path under the base URL it gives, the music host and the media validation
 * named by the app's strings, and the favourites signal and check. The test's server runs on a free
 * port; the app's own addresses (127.0.0.1:8731 and the hosts written in the code) reach it through
 * the proxy that LocalServer sets for the test.
 */
@RunWith(RobolectricTestRunner::class)
class LocalServerNetworkTest {

    private lateinit var app: Application
    /**
     * A new instance is built in each setUp, after routeMappedHosts, rather than the shared
     * getInstance one.
     */
    private lateinit var network: NetworkHelper

    @Before
    fun setUp() {
        app = V1App.start()
        LocalServer.start(0)
        // Sets the routing described in the class comment from the files under target/stubs-tls;
        // it has to come before the NetworkHelper construction below.
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"))
        // The client takes the JVM's proxy settings when it is built.
        network = NetworkHelper()
        // Every test relies on the fetched config (baseUrl, config_json), so setUp fails at once
        // if it does not load.
        loadConfig()
    }

    @After
    fun tearDown() {
        LocalServer.stop()
        V1App.reset()
    }

    /**
     * Turns the callback-based grabAndCheckConfig into a blocking call: the listener records
     * success and releases the latch, and the assertion fails on a 20-second timeout and on a
     * reported failure alike.
     */
    private fun loadConfig() {
        val done = CountDownLatch(1)
        var loaded = false
        AppSettings.getInstance().grabAndCheckConfig(app, object : OnConfigRetrievedListener {
            override fun configRetrieved(success: Boolean) {
                loaded = success
                done.countDown()
            }
        })
        // On timeout await returns false and && stops there, so loaded is read only after the
        // callback has released the latch.
        assertTrue(done.await(20, TimeUnit.SECONDS) && loaded)
    }

    @Test
    fun theConfigDocumentPointsTheAppAtTheServerAndTheLiveStreamsComeFromItsBaseUrl() {
        val settings = AppSettings.getInstance()
        assertEquals("http://127.0.0.1:8731/api/v1/", settings.baseUrl)
        assertTrue(settings.sasUrl.startsWith("http://127.0.0.1:8731/"))

        // Room refuses the main thread, as on a device.
        val toronto = Executors.newSingleThreadExecutor().submit<String> {
            val live = LiveRepository(app)
            // Loads the live streams into Room; the lookup of stream 101 on the next line then
            // reads back what was stored.
            live.insertLiveStreams()
            live.getStreamByStreamID("101").liveStream.title
        }.get(20, TimeUnit.SECONDS)
        assertEquals("Toronto", toronto)
    }

    @Test
    fun theMusicHostGivesAPlaylistsTracksAndValidationGivesATracksStream() {
        val tracks = MusicJSONHandler.parsePlaylistJsonData(
            network.downloadStream(app.getString(R.string.url_base_dj_module) + "playlists/301?userId=u1&platformId=2"))
        // The comparison is ordered, so parsing must keep the served order of the tracks.
        assertEquals(listOf("70001", "70002", "70003", "70009"), tracks.map { it.wamId })

        val url = MusicJSONHandler.parseMusicStreamUrl(network.downloadStreamForMusic(
            app.getString(R.string.url_base_medianet) + "?appCode=${tracks[0].appCode}&idMedia=70001"
                + "&deviceType=ipad&connectionType=wifi&multibitrate=false&output=json"))
        // The validation response gives a stream URL on the fixed local address, with the
        // requested idMedia 70001 in its path.
        assertEquals("http://127.0.0.1:8731/audio/track/70001/playlist.m3u8", url)
    }

    @Test
    fun aFavouritedShowIsFoundByTheFavouritesCheck() {
        // Marks show 1001 on network 1 as a favourite for listener-1; the check below asks about
        // the same user.
        assertTrue(network.postForEss("""{"user":"listener-1","ids":[{"id":"1001","networkID":"1"}],"host":"listen-android-app"}""",
            ESSType.SHOW, true))

        val check = network.postForEssVerify("""{"user":{"type":"UieUser","id":"listener-1"},"limit":1000}""",
            "https://ess.analytics.example/v1/get")
        // Spaces are stripped so the match does not depend on how the response is laid out; the
        // whole response is the failure message.
        assertTrue(check, check.replace(" ", "").contains("\"shows\":[1001]"))
    }

    @Test
    fun withNoShowExcludedTheServedShowsAreAllParsed() {
        // A config that excludes no show
        val prefs = app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE)
        // Rewrites the stored config_json with an empty showExclusionIds array; it relies on
        // loadConfig having stored a config, because JSONObject throws on the empty default.
        val config = JSONObject(prefs.getString("config_json", "")!!).put("showExclusionIds", JSONArray())
        // commit writes synchronously, so the new config is in place before the shows are parsed.
        prefs.edit().putString("config_json", config.toString()).commit()

        val shows = ShowJSONHandler.parseShowInformation(
            network.downloadStream(AppSettings.getInstance().baseUrl + "shows/all?includeSponsored=true"))
        assertTrue(shows.map { it.programId }.contains("1001"))
    }

    @Test
    fun storedFrequenciesStayWhenTheNextDaysDownloadFails() {
        // One worker thread runs every Room call in this test, so the inserts and the counts run
        // in order.
        val io = Executors.newSingleThreadExecutor()
        val repository = ListenAppModule().providesFrequencyRepository(ListenRoomDatabase.getDatabase(app))
        // Counts the stored frequency rows on the worker thread; it runs once after the first
        // download and again after the failed one.
        val stored = { io.submit<Int> { ListenRoomDatabase.getDatabase(app).frequencyDao().getAllFrequencies().size }.get() }
        // runBlocking waits on the worker thread until insertFrequencies has finished.
        io.submit { runBlocking { repository.insertFrequencies() } }.get()
        val count = stored()
        assertTrue(count > 0)

        // a day on, with the server out of reach
        app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit().remove("frequency_check_timestamp_v2").commit()
        // With the server stopped, that download fails. The count must still equal the earlier
        // one, so stored rows are neither cleared nor added to.
        LocalServer.stop()
        io.submit { runBlocking { repository.insertFrequencies() } }.get()
        assertEquals(count, stored())
        io.shutdown()
    }
}
