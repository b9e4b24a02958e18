/*
 * Runs the app's own content client, built by DataModule with its base URL from PROD_API_URL,
 * against a local server and checks how each answer is mapped. setUp starts the server, maps hosts
 * and builds DataApi. Each test unwraps the results with success and compares them with the
 * server's known data: streams, stream-URL validation and the program for the content API, and
 * tracks and a track URL for the music host.
 */
package torvonia.ca.listenandroid.data.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer
import torvonia.ca.listenandroid.data.di.DataModule
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

/**
 * The content API, the stream-URL validation and the music host answer the app's own
 * Retrofit client (DataModule, base URL from PROD_API_URL) from the local server, and the app maps
 * each answer. The music host is written in the code; it reaches the server through the hosts that
 * LocalServer maps for the test.
 */
@RunWith(RobolectricTestRunner::class)
class LocalServerContentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var api: DataApi

    @Before
    fun setUp() {
        // The returned base is not needed here; the tests read baseUrl() and apiUrl() from
        // LocalServer instead.
        LocalServer.start(0)
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"))
        val prefs = SharedPreferencesHandler(context)
        // The preference has to be set before provideRetrofit reads it.
        prefs.put(SpKey.PROD_API_URL, LocalServer.apiUrl())
        api = DataApi(DataModule.provideDataRetrofitCalls(DataModule.provideRetrofit(prefs)))
    }

    @After
    fun tearDown() = LocalServer.stop()

    /**
     * Fails with the actual result in the message when a call did not succeed, so the cast below
     * only runs on a Success.
     */
    private fun <T> success(result: DataApiResult<T>): T {
        assertTrue("expected a success, got $result", result is DataApiResult.Success)
        return (result as DataApiResult.Success).response
    }

    @Test
    fun liveStreamsAndTheProgramComeFromTheContentApiAndEachStreamValidates() = runBlocking {
        // fetchStreams is called twice in this test, once per line, and each call is a separate
        // request.
        val networks = success(api.fetchStreams()).data.map { it.mapToNetwork() }
        // take(1) turns an empty answer into a clean list mismatch instead of an index error.
        assertEquals(listOf("Talk One"), networks.take(1).map { it.name })
        // first { } throws if no stream is titled Toronto, which fails the test.
        val toronto = success(api.fetchStreams()).data.first().streams.first { it.title == "Toronto" }
        // The stream URL points at the local server, so validating it below also stays local.
        assertTrue(toronto.streamURL.startsWith(LocalServer.baseUrl()))

        // Validating the stream's validation URL has to give back exactly its stream URL.
        val validated = success(api.fetchValidatedStreamUrl(toronto.validationStreamURL))
        assertEquals(toronto.streamURL, validated.url)

        val onAir = success(api.fetchProgram()).data
        assertTrue(onAir.isNotEmpty())
        // The end must be strictly after the start, so a program with no length fails.
        assertTrue(onAir.all { it.displayTitle.isNotEmpty() && it.epochEnd > it.epochStart })
    }

    @Test
    fun theMusicHostListsAPlaylistsTracksAndValidatesATrackUrl() = runBlocking {
        val tracks = success(api.fetchPlaylistTracks("301", "listener")).tracks
        // The track order is checked as well as the set of ids.
        assertEquals(listOf(70001, 70002, 70003, 70009), tracks.map { it.wamId })
        assertEquals("Morning Air", tracks.first().mapToPlaylistTrack().trackTitle)

        val url = success(api.fetchPlaylistTrackUrl(70001)).url
        // Unlike the stream URL above, this URL keeps the public host written in the answer; it is
        // compared as a literal.
        assertEquals("https://services.stream-host.example/audio/track/70001/playlist.m3u8", url)
    }
}
