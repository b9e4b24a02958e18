package ule.android.cbc.ca.listenandroid.notification

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.Network
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream
import ule.android.cbc.ca.listenandroid.data.entity.live.Location
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * A show reminder sets an exact alarm at the show's next start (from the program queue) and stores
 * the reminder; cancelling it removes both.
 */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationHelperTest {

    private lateinit var app: Application
    private lateinit var server: HttpServer
    private val io = Executors.newSingleThreadExecutor()
    private val nextStart = System.currentTimeMillis() + 3_600_000L
    @Volatile private var requestedPath = ""

    @Before
    fun setUp() {
        app = V1App.start()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1/program-queue/") { exchange ->
            requestedPath = exchange.requestURI.toString()
            val body = """{"data": {"epochStart": $nextStart}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}/api/v1/"
        app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit()
            .putString("config_json", """{"baseUrl": "$base"}""").commit()

        io.submit {
            val db = ListenRoomDatabase.getDatabase(app)
            val stream = LiveStream("5", "Radio: East", "http://127.0.0.1:9/live.m3u8", "East", "art", "ON", Location(-79.4, 43.7), "toronto")
            db.liveDao().insert(Live(Network("1", "Radio", "logo"), stream))
            db.showDao().insertSingleShow(Show(Program(programId = "4321", networkId = "1", title = "Morning Show")))
        }.get()
    }

    @After
    fun tearDown() {
        server.stop(0)
        io.submit { ListenRoomDatabase.getDatabase(app).close() }.get()
        V1App.reset()
        io.shutdown()
    }

    @Test
    fun reminderSetsTheAlarmAndCancelRemovesIt() {
        val programs = ProgramGuideRepository(app)
        val helper = LocalNotificationHelper(LiveRepository(app), programs, ShowRepository(app))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        runBlocking { helper.setLocalNotificationReminderForProgram("1", "5", "4321") }

        assertTrue(requestedPath, requestedPath.startsWith("/api/v1/program-queue/1/toronto/day/") && requestedPath.endsWith("/15?showID=4321"))
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(nextStart, alarm.triggerAtTime)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertTrue(io.submit<Boolean?> { programs.isLocalReminderSet("4321") }.get()!!)

        runBlocking { helper.cancelLocalNotificationReminderForProgram("4321") }

        assertNull(alarms.nextScheduledAlarm)
        assertFalse(io.submit<Boolean?> { programs.isLocalReminderSet("4321") }.get()!!)
    }
}
