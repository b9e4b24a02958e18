/*
 * Seeds the Room database with one show that maps neuro id old-7 to program id 7007 on network 2,
 * two favourites and one reminder, then runs ShowIdsMigration once with the Remote Config flag off
 * and once with it on. Every database and Remote Config call goes through onIo, which submits to
 * one background thread and blocks for the result, so the calls run in order off the test thread.
 * tearDown switches the flag off, closes the database on that same thread, shuts the executor down
 * and resets the singletons.
 */
package ule.android.cbc.ca.listenandroid.utils.migration

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig

/**
 * With the remote flag run_show_id_migration on, favourites and reminders stored under a show's
 * old (neuro) id move to its program id, and reminders take the show's network; ids the show table
 * doesn't map stay. With the flag off nothing is touched.
 */
@RunWith(RobolectricTestRunner::class)
class ShowIdsMigrationTest {

    /**
     * A single thread keeps all database work in submission order.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var app: Application
    private lateinit var db: ListenRoomDatabase

    /**
     * get() blocks until the block finishes and rethrows any failure wrapped in an
     * ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    private fun setFlag(on: Boolean) = onIo {
        // Tasks.await is run through onIo because it must not be called on the main thread;
        // turning the flag off removes the key from the defaults instead of setting it false.
        Tasks.await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            if (on) mapOf(ListenFirebaseRemoteConfig.KEY_RUN_SHOW_ID_MIGRATION to true) else emptyMap()))
    }

    @Before
    fun setUp() {
        app = V1App.start()
        db = ListenRoomDatabase.getDatabase(app)
        onIo {
            val sql = db.openHelper.writableDatabase
            // Every other listed column gets an empty string or 0 so the row has a value for each;
            // only the neuro, program and network ids matter to the migration.
            sql.insert("show", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                listOf("slug_title", "scheduled_time", "program_title", "program_description", "program_image",
                    "square_program_image", "program_hosts", "google_play_url", "rss_url", "web_url",
                    "itunes_category_description", "related_media").forEach { put(it, "") }
                listOf("episode_count", "segment_count", "is_cbc_music", "playlog_count", "clip_count",
                    "original_podcast", "itunes_category_id").forEach { put(it, 0) }
                put("neuro_id", "old-7"); put("program_id", "7007"); put("network_id", "2")
            })
            // old-7 matches the show and must move; kept-1 matches no show and must stay; the
            // orders 3 and 1 show whether a moved favourite keeps its place.
            for ((id, order) in listOf("old-7" to 3, "kept-1" to 1)) {
                sql.insert("favourited_show", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("show_id", id); put("is_original_podcast", 1); put("showOrder", order)
                })
            }
            // The reminder starts on network 1 so that a move to the show's network 2 is visible.
            sql.insert("local_reminder", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("stream_id", "s1"); put("network_id", "1"); put("location_key", "toronto")
                put("show_id", "old-7"); put("alarm_time", 1_700_000_000_000L); put("reminder_name", "Morning")
            })
        }
    }

    @After
    fun tearDown() {
        setFlag(false)
        onIo { db.close() }
        io.shutdown()
        V1App.reset()
    }

    /**
     * Reads every row as a list of its column strings; generateSequence ends at the first null,
     * which is when moveToNext returns false. getString turns an integer column into text, so
     * showOrder 3 reads as "3".
     */
    private fun rows(sql: String): List<List<String>> = onIo {
        db.openHelper.writableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }
    }

    /**
     * Sorting by show_id puts "7007" before "kept-1", since digits sort before letters.
     */
    private fun favourites() = rows("SELECT show_id, showOrder FROM favourited_show ORDER BY show_id")
    private fun reminders() = rows("SELECT show_id, network_id, stream_id FROM local_reminder")

    /**
     * A new migration is built for each run, on the io thread like every other database call.
     */
    private fun migration() = onIo { ShowIdsMigration(db, ListenFirebaseRemoteConfig.instance) }

    @Test
    fun oldShowIdsMoveToTheProgramIdOnlyWhenTheRemoteFlagIsOn() {
        setFlag(false)
        migration().handleShowIdsMigration()
        // With the flag off both favourites keep their ids and orders.
        assertEquals(listOf(listOf("kept-1", "1"), listOf("old-7", "3")), favourites())

        setFlag(true)
        migration().handleShowIdsMigration()
        // The reminder change can land after handleShowIdsMigration returns, so the test polls
        // every 50 ms, for up to 60 seconds, until the reminder's show_id is no longer old-7.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        while (reminders().first()[0] == "old-7" && System.nanoTime() < deadline) Thread.sleep(50)
        // The moved favourite keeps its order 3 under 7007, and the unmapped one is left alone.
        assertEquals(listOf(listOf("7007", "3"), listOf("kept-1", "1")), favourites())
        assertEquals(listOf(listOf("7007", "2", "s1")), reminders())
    }
}
