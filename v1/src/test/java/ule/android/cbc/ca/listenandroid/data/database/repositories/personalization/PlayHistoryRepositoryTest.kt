/*
 * Inserts 21 plays through PlayHistoryRepository on a worker thread, then checks that 20 remain
 * and that the oldest one kept is the second. Reads of Room use the same single-thread executor as
 * the inserts.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.personalization

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import java.util.concurrent.Executors

/**
 * The play history keeps at most 20 entries: each play past the twentieth drops the oldest one.
 */
@RunWith(RobolectricTestRunner::class)
class PlayHistoryRepositoryTest {

    private lateinit var app: Application
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        app = V1App.start()
    }

    @After
    fun tearDown() {
        // The database is closed on the worker thread before V1App.reset.
        io.submit { ListenRoomDatabase.getDatabase(app).close() }.get()
        V1App.reset()
        io.shutdown()
    }

    @Test
    fun historyKeepsTheTwentyNewestPlays() {
        val repository = PlayHistoryRepository(app)
        io.submit {
            for (i in 1..21) {
                // Timestamps rise with i (1000, 2000 … 21000 ms), so clip1 is the oldest and the
                // one the twenty-first insert has to drop.
                repository.insertPlayHistory(PlayHistory("clip$i", "1", 111, 1_000L * i))
            }
        }.get()

        assertEquals(20, runBlocking { repository.getHistoryCount() })
        // the earliest remaining play is the second one: the first was dropped
        val earliest = io.submit<List<PlayHistory>> {
            ListenRoomDatabase.getDatabase(app).playHistoryDao().getPlayHistoryByType(111)
        }.get()
        // first() is clip2 only if the query lists plays from oldest to newest and clip1, at 1000
        // ms, is gone.
        assertEquals("clip2", earliest.first().contentId)
    }
}
