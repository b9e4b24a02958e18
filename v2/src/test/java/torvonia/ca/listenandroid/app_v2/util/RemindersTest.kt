package torvonia.ca.listenandroid.app_v2.util

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import torvonia.ca.listenandroid.app_v2.RobolectricListenApplication
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler.Companion.Result
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmReceiver
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmReceiver_GeneratedInjector
import torvonia.ca.listenandroid.data.database.ListenDatabase
import torvonia.ca.listenandroid.data.di.DataModule
import torvonia.ca.listenandroid.data.util.LocationProvider
import java.net.InetSocketAddress
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** The content API of these tests, on 127.0.0.1: the networks, the show-to-stream map and a show's airings. */
object ReminderContentServer {
    /** The airings of show-1 that the program queue answers with. */
    @Volatile var airings: List<Long> = emptyList()
    val requests = CopyOnWriteArrayList<String>()

    private val networks = """{"status":"ok","data":[{"id":1,"name":"Radio One","priority":1,"defaultLiveStreamID":5,
        "defaultLiveStreamMediaID":9005,"streams":[{"id":5,"streamID":9005,"title":"Toronto","province":"ON",
        "streamURL":"http://127.0.0.1/5","validationStreamURL":"","latitude":43.65,"longitude":-79.38,
        "programGuideLocationKey":"toronto"}]}]}"""

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            val body = when (val path = exchange.requestURI.path.removePrefix("/api/v1/")) {
                "networks" -> networks
                "app-config/ShowToStreamMapping" -> """{"Mapping":[{"showID":"show-1","liveStreams":["5"]}]}"""
                else -> if (path.startsWith("program-queue/") && path.endsWith("/15")) {
                    """{"status":"ok","data":[""" + airings.joinToString(",") {
                        """{"showID":"show-1","epochStart":$it,"epochEnd":${it + 3_600_000}}"""
                    } + "]}"
                } else null
            }
            val bytes = (body ?: """{"error":"not here"}""").toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"
}

/** The app, with its content API preference pointing at [ReminderContentServer] before it starts. */
class ReminderTestApplication : RobolectricListenApplication() {
    override fun onCreate() {
        ReminderContentServer.requests.clear()
        getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putString("prod_api_url", ReminderContentServer.baseUrl).commit()
        super.onCreate()
    }
}

/**
 * A show's reminder, through the RemindersHandler that the app's Hilt component gives the
 * alarm receiver: the alarm is set for the next airing more than 2 minutes ahead, it posts the
 * notification, and it then moves to the show's next airing or goes when there is none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReminderTestApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RemindersTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /** A second handle on the app's database file. */
    private lateinit var db: ListenDatabase

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun count(sql: String): Int = db.query(sql, null).use { it.moveToFirst(); it.getInt(0) }

    private fun storedReminders(): List<Long> = db.query("SELECT timestampMs FROM reminders WHERE showId = 'show-1'", null)
        .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

    /** The handler the app's component injects into its alarm receiver. */
    private fun remindersHandler(): RemindersHandler {
        val receiver = AlarmReceiver()
        (BroadcastReceiverComponentManager.generatedComponent(app) as AlarmReceiver_GeneratedInjector)
            .injectAlarmReceiver(receiver)
        return receiver.remindersUseCase
    }

    @Before
    fun setUp() {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // opened once the app's start-up update has opened it (and asked for the networks)
        waitFor("the app's start-up update") { ReminderContentServer.requests.any { it.contains("networks") } }
        db = DataModule.provideDatabase(app)
        // the app's start-up update stores the networks and the show-to-stream map from the server
        waitFor("the show-to-stream map") { count("SELECT COUNT(*) FROM show_to_stream_map") > 0 }
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun aReminderAlarmsAtTheNextAiringAndThenMovesOnOrGoes() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val now = System.currentTimeMillis()
        // the first airing starts within 2 minutes: too soon
        ReminderContentServer.airings = listOf(now + 60_000, now + 3_600_000)

        assertEquals(Result.Set, remindersHandler().setReminder("show-1", "The Morning Show", "Anna", now))
        // asked for today's airings of the show on the station the show is carried by
        assertTrue(ReminderContentServer.requests.toString(), ReminderContentServer.requests.any {
            it.startsWith("/api/v1/program-queue/1/toronto/day/${TimeUtil.getCurrentDateYyyyMmDd()}/15?showID=show-1")
        })
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(now + 3_600_000, alarm.triggerAtTime)
        assertEquals(listOf(now + 3_600_000), storedReminders())

        // the alarm goes off while the show airs again later today
        ReminderContentServer.airings = listOf(now + 7_200_000)
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the notification") {
            notifications.allNotifications.any { it.extras.getString("android.title") == "The Morning Show is about to start" }
        }
        waitFor("the next airing's reminder") { storedReminders() == listOf(now + 7_200_000) }
        assertEquals(now + 7_200_000, alarms.peekNextScheduledAlarm()!!.triggerAtTime)

        // it goes off again with no airing ahead: reminder and alarm go
        ReminderContentServer.airings = emptyList()
        app.sendBroadcast(shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent)
        waitFor("the reminder's removal") { storedReminders().isEmpty() }
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun withoutTheExactAlarmPermissionNothingIsSetAndThePermissionIsAskedFor() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val now = System.currentTimeMillis()
        ReminderContentServer.airings = listOf(now + 3_600_000)

        assertEquals(Result.RequiresPermission, remindersHandler().setReminder("show-1", "The Morning Show", "Anna", now))
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(emptyList<Long>(), storedReminders())
    }

    /** The location a reminder's closest stream is chosen by: a new provider learns it after another cached the country. */
    @Test
    fun aNewLocationProviderLearnsTheLocationAfterAnotherCachedTheCountry() {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val field = { name: String -> LocationProvider::class.java.getDeclaredField(name).apply { isAccessible = true } }
        // an earlier provider's geocode (Robolectric has no fused location service to give a location)
        field("mCity").set(null, "Toronto")
        field("mCountryCode").set(null, "CA")
        try {
            val provider = LocationProvider(app)
            shadowOf(field("geoCoder").get(provider) as Geocoder)
                .setFromLocation(listOf(Address(Locale.CANADA).apply { locality = "Toronto"; countryCode = "CA" }))
            val toronto = Location("test").apply { latitude = 43.65; longitude = -79.38 }
            LocationProvider::class.java.getDeclaredMethod("updateIsMusicContentAllowed", Location::class.java)
                .apply { isAccessible = true }.invoke(provider, toronto)
            assertEquals(toronto, provider.getUserLocation().value)
        } finally {
            field("mCity").set(null, null)
            field("mCountryCode").set(null, null)
        }
    }
}
