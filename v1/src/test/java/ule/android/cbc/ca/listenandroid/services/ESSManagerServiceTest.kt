package ule.android.cbc.ca.listenandroid.services

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.server.LocalServer
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsMusicRoyalty
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavourite
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteRepository

/**
 * The ESS signals: a like (show, playlist) or bookmark (clip) made on a details page goes through
 * ESSManagerService to the content API's signal paths under the config's baseUrl (the local server
 * here); offline it is kept in the database and sent by the scheduled check. Listening sends an
 * EssEngages event to url_ess_analytics and a track's royalty to url_music_royalty (the local server).
 */
@RunWith(RobolectricTestRunner::class)
class ESSManagerServiceTest {

    private val mapper = ObjectMapper()
    private lateinit var app: Application
    private lateinit var service: ServiceController<ESSManagerService>
    private var startId = 0

    @Before
    fun setUp() {
        app = V1App.start()
        LocalServer.start(0)
        // The app's cached config document, as fetched from the local server: its baseUrl is the server's.
        val config = URL(LocalServer.baseUrl() + "config.json").readText()
        app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit()
            .putString("config_json", config)
            .putString("ess_id", ESS_ID)
            .commit()
        service = Robolectric.buildService(ESSManagerService::class.java).create()
    }

    @After
    fun tearDown() {
        LocalServer.stop()
        V1App.reset()
    }

    /** What DetailsFragment.sendESSData sends when a page's favourite changes. */
    private fun send(type: ESSType, contentId: String, networkId: String?, favourite: Boolean) {
        handle(Intent(app, ESSManagerService::class.java).apply {
            action = ESSManagerService.ACTION_SEND_TO_ESS
            putExtra("ess_content_id", contentId)
            putExtra("ess_network_id", networkId)
            putExtra("ess_timestamp", System.currentTimeMillis())
            putExtra("ess_type", type)
            putExtra("ess_favourite", favourite)
        })
    }

    /** IntentService work runs on its own thread, which stops the service with the start's id when done. */
    private fun handle(intent: Intent) {
        val id = ++startId
        service.withIntent(intent).startCommand(0, id)
        waitFor("the service to handle ${intent.action}") { shadowOf(service.get()).stopSelfId == id }
    }

    private fun likes(): JsonNode {
        val c = URL(LocalServer.apiUrl() + "user/favourites/get").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"user":"$ESS_ID"}""".toByteArray()) }
        return mapper.readTree(c.inputStream).path("data")
    }

    private fun ids(kind: String) = likes().path(kind).map { it.asText() }.toSet()

    private fun storedSignals(): List<EssFavourite> =
        Executors.newSingleThreadExecutor().submit<List<EssFavourite>> { EssFavouriteRepository(app).getAllEssFavourites() }.get()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        while (System.nanoTime() < deadline) {
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun likesAndBookmarksReachTheServerAndAnUnlikeTakesTheShowBack() {
        send(ESSType.SHOW, "1001", "1", favourite = true)
        send(ESSType.PLAYLIST, "501", null, favourite = true)
        send(ESSType.CLIP, "90001", null, favourite = true)

        assertEquals(setOf("1001"), ids("shows"))
        assertEquals(setOf("501"), ids("musicPlaylists"))
        assertEquals(setOf("90001"), ids("bookmarks"))
        assertTrue(storedSignals().isEmpty())

        send(ESSType.SHOW, "1001", "1", favourite = false)
        assertEquals(emptySet<String>(), ids("shows"))
        assertEquals(setOf("501"), ids("musicPlaylists"))
    }

    @Test
    fun aLikeMadeOfflineIsKeptAndTheScheduledCheckSendsIt() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        send(ESSType.SHOW, "1002", "1", favourite = true)
        assertEquals(listOf("1002"), storedSignals().map { it.contentID })
        assertTrue(ids("shows").isEmpty())

        connectivity.setActiveNetworkInfo(online)
        handle(Intent(app, ESSManagerService::class.java).setAction(ESSManagerService.ACTION_SCHEDULED_CHECK))
        assertEquals(setOf("1002"), ids("shows"))
        assertTrue(storedSignals().isEmpty())
    }

    @Test
    fun listeningSendsItsEngageAndRoyaltyEventsToTheLocalServerAtTheAppsUrls() {
        // url_ess_analytics and url_music_royalty name 127.0.0.1:8731: the test's server answers there.
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"))
        NetworkHelper() // the client takes the JVM's proxy settings when it is built
        ListenAnalytics.sendEssEngage("501", AnalyticsValues.EssEngageEntityType.PLAYLIST, false)
        ListenAnalytics.trackMusicRoyaltyMoshi(ListenAnalyticsMusicRoyalty("70001", "301"))
        // the relay answers 200 only to a JSON body
        waitFor("the engage and royalty events") {
            LocalServer.requests().containsAll(listOf("POST /ess/ 200", "POST /royalty/ 200"))
        }
    }

    @Test
    fun twoPageLoadsBeforeTheFirstSessionShareOneAppSession() {
        ListenAnalytics.resetAppSessionResponse()
        ListenAnalytics.trackPageLoaded(ListenAnalyticsContent())
        ListenAnalytics.trackPageLoaded(ListenAnalyticsContent())
        // each page event is posted after its call's session request has been answered
        waitFor("the two page events") { LocalServer.requests().count { it == "POST /dal/v1/publish 200" } == 2 }
        assertEquals(1, LocalServer.requests().count { it.startsWith("POST /sas/sessions ") })
    }

    private companion object {
        const val ESS_ID = "ess-visitor-1"
    }
}
