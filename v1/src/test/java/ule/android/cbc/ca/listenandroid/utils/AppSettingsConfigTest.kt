/*
 * Tests the config fetch against a local HTTP server bound to the port and path of the app's
 * url_config string, which answers every request with whatever text the document field holds at
 * that moment. Each test sets document, then fetch calls grabAndCheckConfig and blocks until the
 * listener reports, so the settings read afterwards reflect that fetch. setUp needs V1App.start
 * first, because the application resolves the URL the server must listen on; tearDown stops the
 * server and clears the cached singletons.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import ule.android.cbc.ca.listenandroid.utils.listener.OnConfigRetrievedListener
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The config document is fetched from url_config, cached only when its lastUpdated is newer than
 * the cached one, and read back through AppSettings' getters.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsConfigTest {

    private lateinit var app: Application
    private lateinit var server: HttpServer
    /**
     * Volatile because the server's handler thread reads it while the test thread rewrites it
     * between fetches.
     */
    @Volatile private var document = ""

    @Before
    fun setUp() {
        app = V1App.start()
        val url = URI(app.getString(R.string.url_config))
        // Binds to loopback on url_config's own port, so that port must be free while the test
        // runs; a backlog of 0 lets the system pick its default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", url.port), 0)
        server.createContext(url.path) { exchange ->
            val body = document.toByteArray()
            // The length sent is the byte count of the UTF-8 body, which is what the response body
            // writes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        V1App.reset()
    }

    private fun fetch(): Boolean {
        val done = CountDownLatch(1)
        // Set on whichever thread calls the listener; countDown before await returns makes the
        // write visible to the test thread.
        var result = false
        AppSettings.getInstance().grabAndCheckConfig(app, object : OnConfigRetrievedListener {
            override fun configRetrieved(success: Boolean) {
                result = success
                done.countDown()
            }
        })
        // Fails with a message rather than hanging if the listener never runs within 20 seconds.
        assertTrue("config listener not called", done.await(20, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun newerDocumentIsCachedAndOlderOneIsIgnored() {
        document = """{"lastUpdated": 200, "baseUrl": "http://127.0.0.1:9/api/v1/",
            "downloadRestrictedShowIDs": [12, "34"], "sasUrl": "http://127.0.0.1:9/sas"}"""
        assertTrue(fetch())
        val settings = AppSettings.getInstance()
        assertEquals("http://127.0.0.1:9/api/v1/", settings.baseUrl)
        // The mixed array [12, "34"] reads back as the strings "12" and "34".
        assertEquals(listOf("12", "34"), settings.listOfDownloadRestrictedIDs)
        assertEquals("http://127.0.0.1:9/sas", settings.sasUrl)

        // same or older lastUpdated: the cached document stays
        document = """{"lastUpdated": 100, "baseUrl": "http://127.0.0.1:9/old/"}"""
        // The older document still counts as a successful fetch; only the cached baseUrl shows it
        // was ignored.
        assertTrue(fetch())
        assertEquals("http://127.0.0.1:9/api/v1/", settings.baseUrl)
    }
}
