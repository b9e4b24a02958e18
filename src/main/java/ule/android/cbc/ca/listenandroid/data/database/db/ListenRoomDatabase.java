/*
 * Provides the app's single Room database, exposing one abstract accessor per DAO for Room to
 * implement. The only way in is getDatabase, which builds the instance lazily under double-checked
 * locking on the static volatile sInstance. Each build registers the full upgrade chain from
 * version 1 to 31 and a shared callback. That callback runs on every open, so its cleanup SQL and
 * shortcut setup repeat each time the process first opens the database.
 */
package ule.android.cbc.ca.listenandroid.data.database.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ule.android.cbc.ca.listenandroid.data.database.dao.live.LiveDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.live.NetworkInfoDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.DownloadedClipDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FavouritedClipDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FrequencyDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.PlayHistoryDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentClipDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteShowDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteStationDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.CategoryDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.PodcastDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ProgramGuideDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.SavedPositionDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ShowDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts.ShortcutDao;
import ule.android.cbc.ca.listenandroid.shortcuts.ShortcutSchemaMigration;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteDao;

public abstract class ListenRoomDatabase extends RoomDatabase {

    /**
     * Room generates the bodies of these abstract DAO accessors when build() creates the database,
     * so callers should reach them through the single instance from getDatabase.
     */
    public abstract FavouriteStationDao favouriteStationDao();

    public abstract DownloadedClipDao downloadedClipDao();

    public abstract FavouritedClipDao favouritedClipDao();

    public abstract RecentClipDao recentClipDao();

    public abstract CategoryDao categoryDao();

    public abstract LineupDao lineupDao();

    public abstract LineupPlaylistDao lineupPlaylistDao();

    public abstract SavedPositionDao savedPositionDao();

    public abstract LiveDao liveDao();

    public abstract ProgramGuideDao programDao();

    public abstract NetworkInfoDao networkDao();

    public abstract FavouritePlaylistDao favouritePlaylistDao();

    public abstract FavouriteShowDao favouriteShowDao();

    public abstract PodcastDao podcastDao();

    public abstract ShowDao showDao();

    public abstract PlayHistoryDao playHistoryDao();

    public abstract EssFavouriteDao essFavouriteDao();

    public abstract FrequencyDao frequencyDao();

    public abstract ShortcutDao shortcutDao();

    /**
     * Static callback shared by the one instance; onOpen fires whenever Room opens the underlying
     * connection, including right after onCreate on a fresh install, so its work must tolerate
     * being repeated.
     */
    private static RoomDatabase.Callback sRoomDatabaseCallback = new RoomDatabase.Callback() {

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            LogUtils.LOGD("ListenRoomDatabase", "onOpen");
            super.onOpen(db);
            // removes saved positions for these specific clip ids on every open
            String deleteCorruptedData = "DELETE FROM 'saved_position' WHERE clip_id IN ('4190207', '159143', '159142' ,'159141')";
            // Runs synchronously on the connection being opened; an exception here propagates out
            // of the open and the database access that triggered it fails.
            db.execSQL(deleteCorruptedData);
            // Gets the raw SupportSQLiteDatabase handed to the callback rather than a DAO, and
            // runs only after the delete above has finished.
            new ShortcutSchemaMigration(db).setShortcuts();
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            LogUtils.LOGD("ListenRoomDatabase", "onCreate");
            super.onCreate(db);
        }
    };

    /**
     * Volatile so a thread that reads a non-null value outside the lock sees a fully built
     * database, which double-checked locking relies on.
     */
    private static volatile ListenRoomDatabase sInstance;


    /**
     * The outer null check skips locking once the instance exists; the inner check stops a second
     * build when two threads race. For example, if threads A and B both see null, A builds under
     * the lock, and B then sees non-null and returns A's instance. The application context is used
     * so the singleton never holds an Activity.
     */
    public static ListenRoomDatabase getDatabase(final Context context) {
        if (sInstance == null) {
            synchronized (ListenRoomDatabase.class) {
                if (sInstance == null) {
                    // The name is the database file name, so changing it opens a new empty file.
                    // Room applies the listed migrations in sequence from the stored version; a
                    // device at version 28 runs 28_29, 29_30 and then 30_31. A gap in the chain
                    // makes the open fail, since no destructive fallback is set. build() does not
                    // open the file; that happens on first access.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), ListenRoomDatabase.class, "listen_database")
                            .addMigrations(DatabaseMigrations.MIGRATION_1_2,
                                    DatabaseMigrations.MIGRATION_2_3,
                                    DatabaseMigrations.MIGRATION_3_4,
                                    DatabaseMigrations.MIGRATION_4_5,
                                    DatabaseMigrations.MIGRATION_5_6,
                                    DatabaseMigrations.MIGRATION_6_7,
                                    DatabaseMigrations.MIGRATION_7_8,
                                    DatabaseMigrations.MIGRATION_8_9,
                                    DatabaseMigrations.MIGRATION_9_10,
                                    DatabaseMigrations.MIGRATION_10_11,
                                    DatabaseMigrations.MIGRATION_11_12,
                                    DatabaseMigrations.MIGRATION_12_13,
                                    DatabaseMigrations.MIGRATION_13_14,
                                    DatabaseMigrations.MIGRATION_14_15,
                                    DatabaseMigrations.MIGRATION_15_16,
                                    DatabaseMigrations.MIGRATION_16_17,
                                    DatabaseMigrations.MIGRATION_17_18,
                                    DatabaseMigrations.MIGRATION_18_19,
                                    DatabaseMigrations.MIGRATION_19_20,
                                    DatabaseMigrations.MIGRATION_20_21,
                                    DatabaseMigrations.MIGRATION_21_22,
                                    DatabaseMigrations.MIGRATION_22_23,
                                    DatabaseMigrations.MIGRATION_23_24,
                                    DatabaseMigrations.MIGRATION_24_25,
                                    DatabaseMigrations.MIGRATION_25_26,
                                    DatabaseMigrations.MIGRATION_26_27,
                                    DatabaseMigrations.MIGRATION_27_28,
                                    DatabaseMigrations.MIGRATION_28_29,
                                    DatabaseMigrations.MIGRATION_29_30,
                                    DatabaseMigrations.MIGRATION_30_31)
                            .addCallback(sRoomDatabaseCallback)
                            .build();
                }
            }
        }
        // Every caller receives the same instance for the life of the process.
        return sInstance;
    }

}
