/*
 * Robolectric test, under ServedListenApplication with the Served catalogue loaded. It sets a
 * reminder for show 2002 through LocalNotificationHelper, then checks the alarm time and type in
 * the shadow AlarmManager and the stored reminder. It then cancels the reminder and checks that
 * both are gone. setUp switches the default zone to UTC, while the expected time is computed in
 * Toronto's zone.
 */
package ule.android.cbc.ca.listenandroid.notification

import android.app.AlarmManager
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.Executors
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
import org.robolectric.annotation.Config
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.testsupport.Served
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication

/**
 * A show reminder sets an exact alarm at the show's next start (from the served program queue) and
 * stores the reminder; cancelling it removes both. The phone's zone is UTC, the schedule Toronto's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServedListenApplication::class)
class LocalNotificationHelperTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Captured when the test instance is built, before setUp changes it, so tearDown can put it
     * back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Served.loadCatalogue()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        io.shutdown()
    }

    @Test
    fun reminderSetsTheAlarmAndCancelRemovesIt() {
        val programs = ProgramGuideRepository(app)
        val helper = LocalNotificationHelper(LiveRepository(app), programs, ShowRepository(app))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Night Shift airs daily at 20:00 in Toronto: tonight's airing while it is still ahead
        val now = ZonedDateTime.now(ZoneId.of("America/Toronto"))
        val tonight = now.with(LocalTime.of(20, 0))
        // At 19:00 Toronto time the expected alarm is 20:00 that day; at 21:00 it is 20:00 the
        // next day. Exactly 20:00 counts as past, because isAfter is strict.
        val nextStart = (if (tonight.isAfter(now)) tonight else tonight.plusDays(1)).toInstant().toEpochMilli()

        // runBlocking waits for the reminder to be fully set before the alarm is read.
        runBlocking { helper.setLocalNotificationReminderForProgram("2", "201", "2002") }

        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(nextStart, alarm.triggerAtTime)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // isLocalReminderSet is a Room read, so it runs on the executor; its nullable result is
        // unwrapped with !!.
        assertTrue(io.submit<Boolean?> { programs.isLocalReminderSet("2002") }.get()!!)

        runBlocking { helper.cancelLocalNotificationReminderForProgram("2002") }

        // Cancelling must remove the scheduled alarm itself, not only the stored reminder.
        assertNull(alarms.nextScheduledAlarm)
        assertFalse(io.submit<Boolean?> { programs.isLocalReminderSet("2002") }.get()!!)
    }
}
