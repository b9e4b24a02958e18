/*
 * Robolectric tests of ListenRoomDatabase. One opens a new file and checks its version, the seeded
 * shortcuts and saved-position writes. The other writes a version-27 file by hand with plain
 * SQLiteDatabase, lets getDatabase open it, and checks the rows the migrations leave. getDatabase
 * keeps one instance in the static sInstance field, so that field is cleared by reflection before
 * each test and after it, once the database is closed. Blocking DAO calls go through a
 * single-thread executor via onIo, while suspend DAO calls run in runBlocking.
 */
package ule.android.cbc.ca.listenandroid.data.database.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition
import java.util.concurrent.Executors

/**
 * The v1 database opens at schema 31 through ListenRoomDatabase.getDatabase, and a file left at an
 * older version is carried up by the migration chain and passes Room's schema check.
 */
@RunWith(RobolectricTestRunner::class)
class ListenRoomDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * One worker thread for every blocking Room call, so each write runs before the reads that
     * follow it.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun reset() = resetInstance()

    @After
    fun close() {
        // close runs on the worker thread. getDatabase here still returns the instance the test
        // opened, because sInstance is cleared only on the next line.
        io.submit { ListenRoomDatabase.getDatabase(context).close() }.get()
        resetInstance()
        io.shutdown()
    }

    /**
     * Sets the private static sInstance to null by reflection, so the next getDatabase builds a
     * new database instead of returning one left over from an earlier test. This works only while
     * the field keeps that exact name.
     */
    private fun resetInstance() {
        val field = ListenRoomDatabase::class.java.getDeclaredField("sInstance")
        field.isAccessible = true
        field.set(null, null)
    }

    /**
     * Runs block on the worker thread and waits for it. A failure inside block comes back wrapped
     * in an ExecutionException from get.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    @Test
    fun freshDatabaseOpensAtSchemaAndSeedsShortcuts() {
        val db = ListenRoomDatabase.getDatabase(context)
        // Reading writableDatabase forces the file open, which runs creation or migration, so the
        // version read is the one that results.
        val version = onIo { db.openHelper.writableDatabase.version }
        assertEquals(31, version)
        // the open callback seeds the default shortcuts on a new file
        val top = runBlocking { db.shortcutDao().getTopShortcuts(4) }
        assertEquals(4, top.size)
        // saved positions round-trip and the newest write wins
        onIo {
            db.savedPositionDao().insertSavedPosition(SavedPosition("c1", 10))
            // The same clip id is written twice. The second insert must replace the first on the
            // clip_id primary key rather than fail, so the read below sees 42.
            db.savedPositionDao().insertSavedPosition(SavedPosition("c1", 42))
        }
        assertEquals(42, onIo { db.savedPositionDao().getSavedPositionByClipId("c1") }.position)
        // An id that was never written reads as null rather than throwing.
        assertNull(onIo { db.savedPositionDao().getSavedPositionByClipId("other") })
    }

    @Test
    fun version27FileMigratesTo31() {
        // The test relies on getDatabase opening this same file name, so it finds the file written
        // below.
        val file = context.getDatabasePath("listen_database")
        // openOrCreateDatabase needs the databases folder to exist, so it is created first if
        // missing.
        file.parentFile?.mkdirs()
        val old = SQLiteDatabase.openOrCreateDatabase(file, null)
        V27_SCHEMA.forEach { old.execSQL(it) }
        // One favourite clip with clip_released_at 1000; its migrated air date and restriction
        // flag are read after the open.
        old.execSQL("INSERT INTO favourited_clip (clip_order, audio_id, show_id, clip_title, clip_duration, stream_url, stream_url_with_ad, clip_released_at, clip_type) VALUES (1, 'a1', 's1', 'Clip', 60, 'u', 'u', 1000, 'episode')")
        // Shortcuts 10 to 18. Only 13, 15 and 16 have non-zero counts (2, 3 and 1), which add up
        // to 6, the count expected on shortcut 19 after migration.
        for ((id, count) in listOf(10 to 0, 11 to 0, 12 to 0, 13 to 2, 14 to 0, 15 to 3, 16 to 1, 17 to 0, 18 to 0)) {
            // A positional insert: the seven values follow the column order of the shortcut table
            // in V27_SCHEMA.
            old.execSQL("INSERT INTO shortcut VALUES ($id, 'action.link.x$id', 'x', 'x', 'i', 'u', $count)")
        }
        // Sets SQLite's user_version to 27, so Room runs the migrations from 27 upwards when it
        // next opens the file.
        old.version = 27
        // Closed so the file is released before Room opens it.
        old.close()

        val db = ListenRoomDatabase.getDatabase(context)
        // Opening runs each migration in turn from 27 to 31. Room then compares the tables with
        // its expected schema and throws on any difference, so reaching 31 here also means the
        // migrated tables match.
        assertEquals(31, onIo { db.openHelper.writableDatabase.version })
        onIo {
            db.openHelper.readableDatabase.query("SELECT clip_air_date, is_restricted FROM favourited_clip WHERE audio_id = 'a1'").use {
                it.moveToFirst()
                // 28_29 copies the release time into the new air-date column; 30_31 adds is_restricted = 0
                assertEquals(1000L, it.getLong(0))
                assertEquals(0, it.getInt(1))
            }
        }
        // 27_28 folds the counts of the retired shortcuts 13, 15 and 16 into the favourites one (19)
        val favourites = runBlocking { db.shortcutDao().getShortcutById("19") }
        // 2 + 3 + 1 = 6. If shortcut 19 is missing, the !! fails the test with a
        // NullPointerException.
        assertEquals(6, favourites!!.actionCount)
        assertFalse(runBlocking { db.shortcutDao().getTopShortcuts(10) }.any { it.shortcutId in listOf(13, 15, 16) })
    }

    /**
     * Each V27_SCHEMA statement uses CREATE TABLE IF NOT EXISTS, so running the list against a
     * file that already has one of these tables leaves that table as it is.
     */
    companion object {
        /** The v31 tables as they stood at version 27, before clip_air_date, is_restricted and itunes_category_description. */
        val V27_SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `live` (`id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `network_name` TEXT, `network_logo` TEXT, `full_title` TEXT, `stream_id` TEXT NOT NULL, `province` TEXT, `location_key` TEXT, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `title` TEXT NOT NULL, `artwork` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `network` (`id` TEXT NOT NULL, `network_default_stream_id` TEXT, `network_id` TEXT NOT NULL, `network_name` TEXT, `network_logo` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `lineup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `lineup_id` TEXT NOT NULL, `is_hero` INTEGER NOT NULL, `is_collection` INTEGER NOT NULL, `priority` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `lineup_playlist` (`primary_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` TEXT NOT NULL, `title` TEXT NOT NULL, `artwork` TEXT NOT NULL, `genre_id` TEXT NOT NULL, `description` TEXT NOT NULL, `lineup_id` TEXT NOT NULL, `lineup_name` TEXT NOT NULL, `hero_image` TEXT NOT NULL, `genre` TEXT NOT NULL, `share_url` TEXT NOT NULL, `is_hero` INTEGER NOT NULL, `is_collection` INTEGER NOT NULL, `related_media` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `program_information` (`program_title` TEXT NOT NULL, `display_title` TEXT NOT NULL, `show_id` TEXT NOT NULL, `net_id` TEXT NOT NULL, `live_stream_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `host_name` TEXT NOT NULL, `epoch_start` INTEGER NOT NULL, `epoch_end` INTEGER NOT NULL, `ttl` INTEGER NOT NULL, `is_cbc_music` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `show` (`slug_title` TEXT NOT NULL, `scheduled_time` TEXT NOT NULL, `episode_count` INTEGER NOT NULL, `segment_count` INTEGER NOT NULL, `is_cbc_music` INTEGER NOT NULL, `playlog_count` INTEGER NOT NULL, `neuro_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `program_title` TEXT NOT NULL, `program_description` TEXT NOT NULL, `program_image` TEXT NOT NULL, `square_program_image` TEXT NOT NULL, `program_hosts` TEXT NOT NULL, `google_play_url` TEXT NOT NULL, `rss_url` TEXT NOT NULL, `clip_count` INTEGER NOT NULL, `original_podcast` INTEGER NOT NULL, `web_url` TEXT NOT NULL, `itunes_category_id` INTEGER NOT NULL, `related_media` TEXT NOT NULL, PRIMARY KEY(`program_id`))",
            "CREATE TABLE IF NOT EXISTS `saved_position` (`clip_id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`clip_id`))",
            "CREATE TABLE IF NOT EXISTS `podcast` (`sort_title` TEXT NOT NULL, `featured_order` INTEGER NOT NULL, `featured_clip_id` INTEGER NOT NULL, `podcast_order` INTEGER NOT NULL, `is_sponsored` INTEGER NOT NULL, `sponsor_name` TEXT NOT NULL, `cover_image` TEXT, `program_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `program_title` TEXT NOT NULL, `program_description` TEXT NOT NULL, `program_image` TEXT NOT NULL, `square_program_image` TEXT NOT NULL, `program_hosts` TEXT NOT NULL, `google_play_url` TEXT NOT NULL, `rss_url` TEXT NOT NULL, `clip_count` INTEGER NOT NULL, `original_podcast` INTEGER NOT NULL, `web_url` TEXT NOT NULL, `itunes_category_id` INTEGER NOT NULL, `related_media` TEXT NOT NULL, PRIMARY KEY(`program_id`))",
            "CREATE TABLE IF NOT EXISTS `favourited_show` (`show_id` TEXT NOT NULL, `is_original_podcast` INTEGER NOT NULL, `showOrder` INTEGER NOT NULL, PRIMARY KEY(`show_id`))",
            "CREATE TABLE IF NOT EXISTS `favourited_playlist` (`music_playlist_id` TEXT NOT NULL, `playlistOrder` INTEGER NOT NULL, PRIMARY KEY(`music_playlist_id`))",
            "CREATE TABLE IF NOT EXISTS `favourited_clip` (`clip_order` INTEGER NOT NULL, `audio_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `clip_title` TEXT NOT NULL, `clip_duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `clip_released_at` INTEGER NOT NULL, `clip_type` TEXT NOT NULL, PRIMARY KEY(`audio_id`))",
            "CREATE TABLE IF NOT EXISTS `play_history` (`content_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `date_played` INTEGER NOT NULL, PRIMARY KEY(`content_id`))",
            "CREATE TABLE IF NOT EXISTS `recent_clip` (`last_played` INTEGER NOT NULL, `audio_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `clip_title` TEXT NOT NULL, `clip_duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `clip_released_at` INTEGER NOT NULL, `clip_type` TEXT NOT NULL, PRIMARY KEY(`audio_id`))",
            "CREATE TABLE IF NOT EXISTS `downloaded_clip` (`download_file_name` TEXT NOT NULL, `download_order` INTEGER NOT NULL, `download_is_podcast` INTEGER NOT NULL, `audio_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `clip_title` TEXT NOT NULL, `clip_duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `clip_released_at` INTEGER NOT NULL, `clip_type` TEXT NOT NULL, PRIMARY KEY(`audio_id`))",
            "CREATE TABLE IF NOT EXISTS `frequency` (`city` TEXT NOT NULL, `province` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, `radio_one_default_live_stream_id` INTEGER, `radio_one_name` TEXT, `radio_one_id` INTEGER, `radio_one_priority` INTEGER, `radio_one_logo_url` TEXT, `radio_one_frequencies` TEXT, `cbc_music_default_live_stream_id` INTEGER, `cbc_music_name` TEXT, `cbc_music_id` INTEGER, `cbc_music_priority` INTEGER, `cbc_music_logo_url` TEXT, `cbc_music_frequencies` TEXT, PRIMARY KEY(`city`, `province`))",
            "CREATE TABLE IF NOT EXISTS `local_reminder` (`stream_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `location_key` TEXT NOT NULL, `show_id` TEXT NOT NULL, `alarm_time` INTEGER NOT NULL, `reminder_name` TEXT NOT NULL, PRIMARY KEY(`show_id`))",
            "CREATE TABLE IF NOT EXISTS `show_and_stream` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `show_id` TEXT NOT NULL, `live_stream_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `favourited_station` (`live_stream_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`live_stream_id`))",
            "CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `podcast_id_list` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`category_id`))",
            "CREATE TABLE IF NOT EXISTS `ess_favourite` (`content_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `type` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `ess_favourite_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `shortcut` (`shortcut_id` INTEGER NOT NULL, `shortcut_action` TEXT NOT NULL, `short_label` TEXT NOT NULL, `long_label` TEXT NOT NULL, `icon` TEXT NOT NULL, `local_uri` TEXT NOT NULL, `action_count` INTEGER NOT NULL, PRIMARY KEY(`shortcut_id`))"
        )
    }
}
