/*
 * Declares the app's Room database as an abstract RoomDatabase. Each abstract method hands out one
 * DAO, and Room's generated subclass supplies the implementations. The companion holds the
 * database name and a single ManualMigrations instance, so both can be read without a database
 * instance.
 */
package torvonia.ca.listenandroid.data.database

import androidx.room.RoomDatabase
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao
import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao
import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao
import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao
import torvonia.ca.listenandroid.data.database.daos.ProgramDao
import torvonia.ca.listenandroid.data.database.daos.RemindersDao
import torvonia.ca.listenandroid.data.database.daos.ShowsDao
import torvonia.ca.listenandroid.data.database.daos.StreamsDao
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationDao

abstract class ListenDatabase: RoomDatabase() {

    companion object {
        /**
         * A const val, so the compiler inlines this value at each use.
         */
        const val databaseName = "listen_database_v2"

        /**
         * Created when the companion is first accessed, then kept for the life of the process.
         */
        val manualMigrations = ManualMigrations()
    }

    abstract fun clipSavedPositionDao(): ClipSavedPositionDao
    abstract fun playHistoryDao(): PlayHistoryDao
    abstract fun frequenciesDao(): FrequenciesDao
    abstract fun favouritesDao(): FavouritesDao
    abstract fun streamsDao(): StreamsDao
    abstract fun downloadedClipsDao(): DownloadedClipsDao
    abstract fun bookmarksDao(): BookmarksDao
    abstract fun showsDao(): ShowsDao
    /**
     * Unlike the other DAOs, this one comes from the repositories package rather than daos.
     */
    abstract fun streamIdsMigrationDao(): StreamIdsMigrationDao
    abstract fun podcastsPageDao(): PodcastsPageDao
    abstract fun programDao(): ProgramDao
    abstract fun remindersDao(): RemindersDao
    abstract fun musicLineupsDao(): MusicLineupsDao
    abstract fun frequentlyUpdatedClipsDao(): FrequentlyUpdatedClipsDao
}
