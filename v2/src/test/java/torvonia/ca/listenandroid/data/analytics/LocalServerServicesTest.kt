/*
 * Runs the analytics, session, engagement and preference-service clients, built through
 * DataModule, against a local server for a signed-in listener. setUp starts the server and writes
 * every service URL into preferences. It builds Retrofit and the auth manager from those
 * preferences, signs in, and only then builds the analytics repository. Each test then calls a
 * repository and checks the server's request log, held as "METHOD path status" strings, or the
 * answers it gets back.
 */
package torvonia.ca.listenandroid.data.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import auth.ListenAuthManager
import auth.session.SignedIn
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer
import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.database.repositories.LocalStationsRepository
import torvonia.ca.listenandroid.data.di.DataModule
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

/**
 * The services whose URLs come from preferences (analytics relay, sessions, engagement,
 * the preference service) and the likes under the content API answer the app's own clients from the
 * local server, for a listener signed in through the session's own sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class LocalServerServicesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: SharedPreferencesHandler
    private lateinit var cbcAuth: ListenAuthManager
    private lateinit var analytics: AnalyticsRepository

    @Before
    fun setUp() = runBlocking {
        // The returned base is joined directly to paths such as "sas/sessions", so the URLs
        // written below are only well formed if the base ends with a slash.
        val base = LocalServer.start(0)
        // The path is relative to the working directory the tests run in.
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"))
        prefs = SharedPreferencesHandler(context)
        // Every preference has to be written before provideRetrofit and provideCbcAuth run below,
        // since both are given prefs.
        prefs.put(SpKey.PROD_API_URL, LocalServer.apiUrl())
        prefs.put(SpKey.PROD_SAS_URL, base + "sas/sessions")
        prefs.put(SpKey.PROD_DAL_URL, base + "dal/v1/publish")
        prefs.put(SpKey.PROD_ESS_SET_URL, base + "ess/v1/set")
        // The [CBC-PLUS-ID] segment is left as written; the last test checks that requests carry
        // the signed-in listener's id in its place.
        prefs.put(SpKey.PROD_UPS_URL, base + "ups/v0/UIEUser/[CBC-PLUS-ID]/UPSPreferences/ff2de8")
        val retrofit = DataModule.provideRetrofit(prefs)
        cbcAuth = DataModule.provideCbcAuth(context, prefs)
        // The sign-in has to come before provideAnalyticsRepository, which gets this same cbcAuth.
        cbcAuth.authManager.signIn("listener-token", null)
        // The state is read at once after signIn returns, so setUp fails here rather than inside a
        // test if the sign-in did not end signed in.
        assertTrue(cbcAuth.authManager.authState.value is SignedIn)
        analytics = DataModule.provideAnalyticsRepository(
            prefs, AnalyticsApi(DataModule.provideAnalyticsRetrofitCalls(retrofit)), cbcAuth)
    }

    /**
     * Each test starts its own server in setUp and stops it here.
     */
    @After
    fun tearDown() = LocalServer.stop()

    @Test
    fun aStreamOpensSessionsAndItsSignalsReachTheRelayAndEngagement() = runBlocking {
        // The stream signal is sent first; the heartbeat after it is expected to use the media
        // session ids the session service answered.
        analytics.sendStreamedSignal(AnalyticsValues.MediaSignalType.LIVE, 0, "CA", "ON", "Toronto",
            "101", "1001", "Daybreak", "Toronto", "live", "hero")
        analytics.sendMediaSignal(AnalyticsValues.HeartBeatEvent.PLAYED, AnalyticsValues.MediaSignalType.LIVE,
            30, 0, "CA", "ON", "Toronto", "101", "Daybreak", "Toronto", "live", "hero")

        // The log holds one entry per request, as method, path and status, so counting equal
        // strings counts requests.
        val served = LocalServer.requests()
        // Exactly two session requests are expected for one stream signal and one heartbeat.
        assertEquals(2, served.count { it == "POST /sas/sessions 200" })
        assertTrue(served.contains("POST /ess/v1/set 200"))
        // start of the app session, the streamed signal, and the heartbeat, which is sent only
        // with the media session ids the session service answered
        assertEquals(3, served.count { it == "POST /dal/v1/publish 200" })
    }

    @Test
    fun aFavouritedShowAndABookmarkedClipComeBackAsTheListenersLikes() = runBlocking {
        // Each call has to report success, or the likes read back would not reflect it.
        assertTrue(analytics.sendEssLikeSignal(AnalyticsValues.EssLikeType.SHOW, true, listOf("1001", "1002")))
        assertTrue(analytics.sendEssLikeSignal(AnalyticsValues.EssLikeType.CLIP, true, listOf("50001")))
        // Unliking 1002 after liking 1001 and 1002 leaves only show 1001, while clip 50001 stays
        // liked.
        assertTrue(analytics.sendEssLikeSignal(AnalyticsValues.EssLikeType.SHOW, false, listOf("1002")))

        // The string ids sent come back as numbers, so "1001" is compared as 1001; !! fails the
        // test if no likes come back.
        val likes = analytics.fetchEssLikes()!!
        assertEquals(listOf(1001), likes.shows)
        assertEquals(listOf(50001), likes.bookmarks)
    }

    @Test
    fun aChosenStationIsKeptByThePreferenceService() = runBlocking {
        // A separate content client is built from the same prefs, so it uses the same local API
        // URL.
        val dataApi = DataApi(DataModule.provideDataRetrofitCalls(DataModule.provideRetrofit(prefs)))
        val stations = LocalStationsRepository(dataApi, prefs, cbcAuth)
        stations.savePreferredRadioOneStream(102)
        // With the local key reset to 0, the 102 read back through getAllUPSSettings has to come
        // from the preference service.
        prefs.put(SpKey.SELECTED_RADIO_ONE_STREAM_ID, 0)

        assertEquals(102, stations.getAllUPSSettings().first().radioOneStreamId)
        // kept under the listener's account id, not the sign-in token
        val id = (cbcAuth.authManager.authState.value as SignedIn).data.cbcPlusId
        // Any request to a UIEUser path must use the signed-in listener's id.
        assertTrue(LocalServer.requests().all { "/UIEUser/" !in it || "/UIEUser/$id/" in it })
        // At least one UIEUser request is required, so the check above cannot pass on an empty
        // log.
        assertTrue(LocalServer.requests().any { "/UIEUser/$id/" in it })
    }
}
