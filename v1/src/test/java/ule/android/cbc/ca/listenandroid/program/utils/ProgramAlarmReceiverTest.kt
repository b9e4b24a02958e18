/*
 * Robolectric tests of the program-update alarm. Programs are written straight into Room, then
 * ProgramAlarmReceiver or ProgramInformationManager is run. The shadow AlarmManager is polled,
 * with the main looper idled between polls, until an alarm appears or 60 seconds pass. setUp must
 * give ProgramInformationManager.sInstance a ProgramGuideRepository before any alarm is set. Room
 * calls go through a single-thread executor.
 */
package ule.android.cbc.ca.listenandroid.program.utils

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.testsupport.V1App

/**
 * When the alarm set for the end of the first program to finish fires, finished programs leave the
 * schedule and the next alarm is set for the end of the program that now finishes first.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramAlarmReceiverTest {

    private val io = Executors.newSingleThreadExecutor()
    private lateinit var app: Application
    private lateinit var db: ListenRoomDatabase

    /**
     * Runs block on the worker thread and waits for its result.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * Builds a program that lasts the hour up to end, with show filling the first three string
     * arguments, which is how a test reads it back as showId. For example, end = 10:30 gives a
     * start of 09:30.
     */
    private fun program(show: String, end: Long) =
        ProgramGuideInformation(show, show, show, "1", "101", "", "", end - TimeUnit.HOURS.toMillis(1), end, 0, false)

    @Before
    fun setUp() {
        app = V1App.start()
        db = ListenRoomDatabase.getDatabase(app)
        // What ProgramViewModel does when the app starts.
        ProgramInformationManager.sInstance.setProgramRepository(ProgramGuideRepository(app))
    }

    @After
    fun tearDown() {
        onIo { db.close() }
        io.shutdown()
        V1App.reset()
    }

    @Test
    fun aFinishedProgramIsDroppedAndTheNextEndIsScheduled() {
        val now = System.currentTimeMillis()
        val nextEnd = now + TimeUnit.MINUTES.toMillis(30)
        // One program ended a minute ago and one ends in 30 minutes. After the receiver runs, only
        // the second should remain, and its end should be the alarm time.
        onIo { db.programDao().insertProgramInformation(listOf(program("ended", now - 60_000), program("on-air", nextEnd))) }

        // The receiver is called directly with the update action, as a delivered alarm would call
        // it.
        ProgramAlarmReceiver().onReceive(app, Intent(ProgramInformationManager.PROGRAM_UPDATE_ACTION))

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        // The receiver's work is not finished when onReceive returns, so the loop idles the main
        // looper between 20 ms sleeps until an alarm is set or the deadline passes.
        while (alarms.peekNextScheduledAlarm() == null && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull("no alarm was set", alarms.peekNextScheduledAlarm())
        assertEquals(nextEnd, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        assertEquals(1, onIo { db.programDao().getTotalProgramCount() })
        // With the ended program gone, the earliest-finishing row is the on-air one.
        assertEquals("on-air", onIo { db.programDao().getEarliestFinishedProgram().showId })
    }

    @Test
    fun theAlarmCancelledAtStopIsSetAgainAndEachDeliveredAlarmSetsTheNext() {
        val nextEnd = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30)
        onIo { db.programDao().insertProgramInformation(listOf(program("on-air", nextEnd))) }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val manager = ProgramInformationManager.sInstance

        // set at start, cancelled at stop, set again at the next start
        onIo { manager.setProgramUpdateAlarm() }
        assertEquals(nextEnd, awaitAlarm(alarms)?.triggerAtTime)
        // Cancel runs on the test thread, and the next line expects the alarm gone with no
        // waiting.
        manager.cancelProgramUpdateAlarm()
        assertTrue("still scheduled after cancel", alarms.scheduledAlarms.isEmpty())
        // Setting it again after cancel must give the same end time, because the program row has
        // not changed.
        onIo { manager.setProgramUpdateAlarm() }
        assertEquals(nextEnd, awaitAlarm(alarms)?.triggerAtTime)

        // once delivered, the receiver sets the next alarm
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        // Delivery runs the receiver, and awaitAlarm waits for the alarm it sets; the time of that
        // alarm is not checked here.
        assertNotNull("no alarm after delivery", awaitAlarm(alarms))
    }

    /**
     * Polls for up to 60 seconds, idling the main looper every 20 ms. It returns null if no alarm
     * appears, which the callers' assertions then report.
     */
    private fun awaitAlarm(alarms: ShadowAlarmManager): ShadowAlarmManager.ScheduledAlarm? {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        while (alarms.peekNextScheduledAlarm() == null && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return alarms.peekNextScheduledAlarm()
    }
}
