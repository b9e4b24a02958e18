package ule.android.cbc.ca.listenandroid.data.database.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;
import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE;

/**
 * Package-private and made only of static members, so no instance is needed and the Migration
 * fields are reachable from code in the same package.
 */
class DatabaseMigrations {

    private static final String TAG = "DatabaseMigrations";

    /**
     * Schema version numbers used as the start and end of each Migration. A step built from
     * VERSION_n and VERSION_n+1 runs only on a database at version n, so a new step needs a new
     * constant one above the last.
     */
    private static final int VERSION_1 = 1;
    private static final int VERSION_2 = 2;
    private static final int VERSION_3 = 3;
    private static final int VERSION_4 = 4;
    private static final int VERSION_5 = 5;
    private static final int VERSION_6 = 6;
    private static final int VERSION_7 = 7;
    private static final int VERSION_8 = 8;
    private static final int VERSION_9 = 9;
    private static final int VERSION_10 = 10;
    private static final int VERSION_11 = 11;
    private static final int VERSION_12 = 12;
    private static final int VERSION_13 = 13;
    private static final int VERSION_14 = 14;
    private static final int VERSION_15 = 15;
    private static final int VERSION_16 = 16;
    private static final int VERSION_17 = 17;
    private static final int VERSION_18 = 18;
    private static final int VERSION_19 = 19;
    private static final int VERSION_20 = 20;
    private static final int VERSION_21 = 21;
    private static final int VERSION_22 = 22;
    private static final int VERSION_23 = 23;
    private static final int VERSION_24 = 24;
    private static final int VERSION_25 = 25;
    private static final int VERSION_26 = 26;
    private static final int VERSION_27 = 27;
    private static final int VERSION_28 = 28;
    private static final int VERSION_29 = 29;
    private static final int VERSION_30 = 30;
    private static final int VERSION_31 = 31;

    /**
     * Adds a restriction flag to the three clip tables. SQLite's ALTER TABLE ADD COLUMN needs a
     * non-null default for a NOT NULL column, so each column declares DEFAULT '0'. Existing rows
     * read 0 after the upgrade because of the column's INTEGER affinity.
     */
    static final Migration MIGRATION_30_31 = new Migration(VERSION_30, VERSION_31){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE favourited_clip ADD COLUMN 'is_restricted' INTEGER DEFAULT '0' NOT NULL");
            statements.add("ALTER TABLE downloaded_clip ADD COLUMN 'is_restricted' INTEGER DEFAULT '0' NOT NULL");
            statements.add("ALTER TABLE recent_clip ADD COLUMN 'is_restricted' INTEGER DEFAULT '0' NOT NULL");

            executeStatements(database, statements);
        }
    };

    /**
     * Adds an empty category description to podcast and show, then calls
     * migrateCategoryDescriptions. The ALTER statements must run first so that the helper sees a
     * schema that already has both columns.
     */
    static final Migration MIGRATION_29_30 = new Migration(VERSION_29, VERSION_30){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE podcast ADD COLUMN 'itunes_category_description' TEXT DEFAULT '' NOT NULL");
            statements.add("ALTER TABLE show ADD COLUMN 'itunes_category_description' TEXT DEFAULT '' NOT NULL");

            executeStatements(database, statements);
            migrateCategoryDescriptions(database);
        }
    };

    /**
     * Adds an air-date column to the three clip tables and seeds it from clip_released_at.
     */
    static final Migration MIGRATION_28_29 = new Migration(VERSION_28, VERSION_29){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE favourited_clip ADD COLUMN 'clip_air_date' INTEGER DEFAULT '-1' NOT NULL");
            statements.add("ALTER TABLE downloaded_clip ADD COLUMN 'clip_air_date' INTEGER DEFAULT '-1' NOT NULL");
            statements.add("ALTER TABLE recent_clip ADD COLUMN 'clip_air_date' INTEGER DEFAULT '-1' NOT NULL");

            // These UPDATEs run after the ALTERs because the column must exist first. Every
            // existing row is overwritten, so the -1 default only remains for rows inserted later
            // without a value. For example, a row with clip_released_at 1500 ends with
            // clip_air_date 1500.
            statements.add("UPDATE favourited_clip  SET clip_air_date = clip_released_at");
            statements.add("UPDATE downloaded_clip  SET clip_air_date = clip_released_at");
            statements.add("UPDATE recent_clip  SET clip_air_date = clip_released_at");

            executeStatements(database, statements);
        }
    };

    /**
     * Merges shortcuts 13, 15 and 16 into a single favourites shortcut with id 19. All the work
     * happens in migrateFavouriteShortcuts, which catches its own SQLException and
     * IllegalArgumentException, so those do not abort the upgrade.
     */
    static final Migration MIGRATION_27_28 = new Migration(VERSION_27, VERSION_28){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            migrateFavouriteShortcuts(database);
        }
    };

    /**
     * Adds related_media to show, podcast and lineup_playlist, and drops recommended_playlists,
     * the table created by the 19→20 step. IF EXISTS keeps the drop from throwing when that table
     * is absent.
     */
    static final Migration MIGRATION_26_27 = new Migration(VERSION_26, VERSION_27){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE 'show' ADD COLUMN 'related_media' TEXT DEFAULT '' NOT NULL");
            statements.add("ALTER TABLE 'podcast' ADD COLUMN 'related_media' TEXT DEFAULT '' NOT NULL");
            statements.add("ALTER TABLE 'lineup_playlist' ADD COLUMN 'related_media' TEXT DEFAULT '' NOT NULL");
            statements.add("DROP TABLE IF EXISTS 'recommended_playlists'");

            executeStatements(database, statements);
        }
    };

    /**
     * Rebuilds shortcut from scratch. The DROP discards any existing rows, and the table comes
     * back empty, keyed by shortcut_id, with action_count starting at 0.
     */
    static final Migration MIGRATION_25_26 = new Migration(VERSION_25, VERSION_26){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("DROP TABLE IF EXISTS 'shortcut'");
            statements.add("CREATE TABLE 'shortcut' ('shortcut_id' INTEGER NOT NULL DEFAULT -1," +
                    "'shortcut_action' TEXT NOT NULL," +
                    "'short_label' TEXT NOT NULL," +
                    "'long_label' TEXT NOT NULL," +
                    "'icon' TEXT NOT NULL," +
                    "'local_uri' TEXT NOT NULL," +
                    "'action_count' INTEGER NOT NULL DEFAULT 0," +
                    "PRIMARY KEY ('shortcut_id'))");

            executeStatements(database, statements);
        }
    };

    /**
     * Recreates ess_favourite empty and then fills it from the three favourite tables. The CREATE
     * must run before insertFavouritesIntoEss, because every insert in that helper targets this
     * table.
     */
    static final Migration MIGRATION_24_25 = new Migration(VERSION_24, VERSION_25){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("DROP TABLE IF EXISTS 'ess_favourite'");
            // network_id defaults to -1. Clip and playlist rows end up with that value, because
            // insertFavouritesIntoEss only puts network_id for shows.
            statements.add("CREATE TABLE 'ess_favourite' ('ess_favourite_id' INTEGER NOT NULL DEFAULT -1," +
                    "'content_id' TEXT NOT NULL," +
                    "'network_id' TEXT NOT NULL DEFAULT -1," +
                    "'ts' INTEGER NOT NULL DEFAULT 0," +
                    "'type' INTEGER NOT NULL DEFAULT -1," +
                    "'favourite' INTEGER NOT NULL DEFAULT 0," +
                    "PRIMARY KEY ('ess_favourite_id'))");

            executeStatements(database, statements);

            insertFavouritesIntoEss(database);
        }
    };

    /**
     * Coming from version 22, the 22→23 step's CREATE IF NOT EXISTS finds the category table from
     * 16→17 already present and leaves it without an order column. Dropping the table first
     * guarantees the four-column shape that includes order, but all category rows are lost.
     */
    static final Migration MIGRATION_23_24 = new Migration(VERSION_23, VERSION_24){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("DROP TABLE IF EXISTS 'category'");
            // 'order' is quoted because ORDER is an SQL keyword.
            statements.add("CREATE TABLE IF NOT EXISTS 'category' ('category_id' INTEGER NOT NULL DEFAULT -1,'title' TEXT NOT NULL, 'podcast_id_list' TEXT NOT NULL,'order' INTEGER NOT NULL DEFAULT -1, PRIMARY KEY('category_id'))");

            executeStatements(database, statements);
        }
    };

    /**
     * Adds a nullable cover_image column to podcast. It has no NOT NULL, so existing rows read
     * NULL. The category CREATE only takes effect on a database that lacks that table.
     */
    static final Migration MIGRATION_22_23 = new Migration(VERSION_22, VERSION_23){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE 'podcast' ADD COLUMN 'cover_image' TEXT DEFAULT NULL");
            statements.add("CREATE TABLE IF NOT EXISTS 'category' ('category_id' INTEGER NOT NULL DEFAULT -1,'title' TEXT NOT NULL, 'podcast_id_list' TEXT NOT NULL,'order' INTEGER NOT NULL DEFAULT -1, PRIMARY KEY('category_id'))");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_21_22 = new Migration(VERSION_21, VERSION_22){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates favourited_station keyed by live_stream_id. The step calls execSQL directly
            // instead of going through executeStatements, and logs the statement the same way.
            String sql = "CREATE TABLE IF NOT EXISTS 'favourited_station' ('live_stream_id' TEXT NOT NULL DEFAULT -1,'network_id' TEXT NOT NULL, 'order' INTEGER NOT NULL, PRIMARY KEY('live_stream_id'))";

            LOGD(TAG, "executing SQL statment: " + sql);
            database.execSQL(sql);
        }
    };

    static final Migration MIGRATION_20_21 = new Migration(VERSION_20, VERSION_21){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Rebuilds local_reminder without reminder_id, with show_id as the primary key.
            // SQLite's ALTER TABLE cannot change a primary key, so the step creates a new table,
            // copies the rows, drops the old table and renames the copy. That order must hold: any
            // other order would lose the data or make the rename clash with an existing name.
            List<String> statements = new ArrayList<>();

            statements.add("CREATE TABLE 'local_reminder_backup' " +
                    "('alarm_time' INTEGER NOT NULL," +
                    "'stream_id' TEXT NOT NULL," +
                    "'show_id' TEXT NOT NULL," +
                    "'location_key' TEXT NOT NULL," +
                    "'reminder_name' TEXT NOT NULL," +
                    "'network_id' TEXT NOT NULL," +
                    "PRIMARY KEY ('show_id'))");

            // Copies the six kept columns and leaves reminder_id behind. Because show_id becomes
            // the key, two old reminders sharing a show_id would make this INSERT fail its
            // constraint and throw, which ends the step.
            statements.add("INSERT INTO 'local_reminder_backup' " +
                    "('alarm_time', 'stream_id', 'show_id', 'location_key', 'reminder_name', 'network_id') " +
                    "SELECT alarm_time, stream_id, show_id, location_key, reminder_name, network_id " +
                    "FROM 'local_reminder'");

            statements.add("DROP TABLE 'local_reminder'");
            statements.add("ALTER TABLE 'local_reminder_backup' RENAME TO 'local_reminder'");

            // This table is unrelated to the reminder rebuild. IF NOT EXISTS lets the statement
            // succeed whether or not the table is already there.
            statements.add("CREATE TABLE IF NOT EXISTS 'show_and_stream' ('_id' INTEGER NOT NULL DEFAULT -1," +
                    "'show_id' TEXT NOT NULL," +
                    "'live_stream_id' INT NOT NULL DEFAULT -1," +
                    "PRIMARY KEY('_id'))");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_19_20 = new Migration(VERSION_19, VERSION_20){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates recommended_playlists; the 26→27 step drops it again later.
            String sql = "CREATE TABLE 'recommended_playlists' ('mapping_id' INTEGER NOT NULL DEFAULT -1,'show_id' TEXT NOT NULL, 'music_stream_id' TEXT NOT NULL, PRIMARY KEY('mapping_id'))";

            LOGD(TAG, "executing SQL statment: " + sql);
            database.execSQL(sql);
        }
    };

    static final Migration MIGRATION_18_19 = new Migration(VERSION_18, VERSION_19){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Replaces the local_reminder table from the 17→18 step with a wider shape: work_name
            // is removed, and alarm_time, show_id, reminder_name and network_id are added. The
            // drop discards any reminders saved under version 18.
            statements.add("DROP TABLE IF EXISTS 'local_reminder'");
            statements.add("CREATE TABLE 'local_reminder' ('reminder_id' INTEGER NOT NULL DEFAULT -1,'alarm_time' INTEGER NOT NULL,'stream_id' TEXT NOT NULL,'show_id' TEXT NOT NULL,'location_key' TEXT NOT NULL,'reminder_name' TEXT NOT NULL,'network_id' TEXT NOT NULL,PRIMARY KEY ('reminder_id'))");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_17_18 = new Migration(VERSION_17, VERSION_18){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // First shape of local_reminder. This is a plain CREATE TABLE without IF NOT EXISTS,
            // so it throws, and the step fails, if the table already exists.
            String sql = "CREATE TABLE 'local_reminder' ('reminder_id' INTEGER NOT NULL DEFAULT -1,'work_name' TEXT NOT NULL,'stream_id' TEXT NOT NULL,'location_key' TEXT NOT NULL,PRIMARY KEY ('reminder_id'))";

            LOGD(TAG, "executing SQL statment: " + sql);
            database.execSQL(sql);
        }
    };

    static final Migration MIGRATION_16_17 = new Migration(VERSION_16, VERSION_17){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Recreates category with three columns, discarding old rows. It also adds
            // itunes_category_id to podcast and show, and existing rows get 0.
            statements.add("DROP TABLE IF EXISTS 'category'");
            statements.add("CREATE TABLE 'category' ('category_id' INTEGER NOT NULL,'title' TEXT NOT NULL, 'podcast_id_list' TEXT NOT NULL, PRIMARY KEY('category_id'))");

            statements.add("ALTER TABLE podcast ADD COLUMN 'itunes_category_id' INTEGER DEFAULT 0 NOT NULL");
            statements.add("ALTER TABLE show ADD COLUMN 'itunes_category_id' INTEGER DEFAULT 0 NOT NULL");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_15_16 = new Migration(VERSION_15, VERSION_16){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Both tables get an empty-string default, so existing rows satisfy NOT NULL without a
            // value being supplied.
            statements.add("ALTER TABLE show ADD COLUMN 'square_program_image' TEXT DEFAULT '' NOT NULL");
            statements.add("ALTER TABLE podcast ADD COLUMN 'square_program_image' TEXT DEFAULT '' NOT NULL");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_14_15 = new Migration(VERSION_14, VERSION_15){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A single statement, so execSQL is called directly. Unlike the steps that use
            // executeStatements, this one writes no debug log.
            String sql = "ALTER TABLE podcast ADD COLUMN 'sponsor_name' TEXT DEFAULT '' NOT NULL";
            database.execSQL(sql);
        }
    };

    static final Migration MIGRATION_13_14 = new Migration(VERSION_13, VERSION_14){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing podcasts read 0 in the new flag column.
            String sql = "ALTER TABLE podcast ADD COLUMN 'is_sponsored' INTEGER DEFAULT 0 NOT NULL";
            database.execSQL(sql);
        }
    };

    static final Migration MIGRATION_12_13 = new Migration(VERSION_12, VERSION_13){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // The ad-enabled stream URL is added to the live table and all three clip tables,
            // defaulting to an empty string.
            statements.add("ALTER TABLE live ADD COLUMN 'stream_url_with_ad' TEXT DEFAULT '' NOT NULL");
            statements.add("ALTER TABLE favourited_clip ADD COLUMN 'stream_url_with_ad' TEXT DEFAULT '' NOT NULL");
            statements.add("ALTER TABLE recent_clip ADD COLUMN 'stream_url_with_ad' TEXT DEFAULT '' NOT NULL");
            statements.add("ALTER TABLE downloaded_clip ADD COLUMN 'stream_url_with_ad' TEXT DEFAULT '' NOT NULL");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_11_12 = new Migration(VERSION_11, VERSION_12){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing podcasts get -1 as their order value until something writes a real one.
            String sql = "ALTER TABLE podcast ADD COLUMN 'podcast_order' INTEGER DEFAULT -1 NOT NULL";
            database.execSQL(sql);
        }
    };

    static final Migration MIGRATION_10_11 = new Migration(VERSION_10, VERSION_11){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // TEXT default '1', so every existing podcast row gets the string '1' as its
            // network_id.
            statements.add("ALTER TABLE podcast ADD COLUMN 'network_id' TEXT DEFAULT '1' NOT NULL");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_9_10 = new Migration(VERSION_9, VERSION_10){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Replaces frequency: province becomes NOT NULL, and the key becomes the (city,
            // province) pair, so one city name can appear under several provinces. SQLite cannot
            // alter a primary key in place, so the table is dropped and rebuilt, and all rows are
            // lost.
            statements.add("DROP TABLE IF EXISTS 'frequency'");
            String sql = "CREATE TABLE 'frequency' ("
                    + "'city' TEXT NOT NULL,"
                    + "'latitude' TEXT, "
                    + "'longitude' TEXT, "
                    + "'province' TEXT NOT NULL, "
                    + "'radio_one_default_live_stream_id' INTEGER, "
                    + "'radio_one_name' TEXT, "
                    + "'radio_one_id' INTEGER, "
                    + "'radio_one_priority' INTEGER, "
                    + "'radio_one_logo_url' TEXT, "
                    + "'radio_one_frequencies' TEXT, "
                    + "'cbc_music_default_live_stream_id' INTEGER, "
                    + "'cbc_music_name' TEXT, "
                    + "'cbc_music_id' INTEGER, "
                    + "'cbc_music_priority' INTEGER, "
                    + "'cbc_music_logo_url' TEXT, "
                    + "'cbc_music_frequencies' TEXT, "
                    + "PRIMARY KEY('city', 'province'))";
            statements.add(sql);

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_8_9 = new Migration(VERSION_8, VERSION_9){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // First shape of frequency, keyed by city alone and with a nullable province. It is a
            // plain CREATE, so the step fails if the table already exists.
            String sql = "CREATE TABLE 'frequency' ("
                    + "'city' TEXT NOT NULL,"
                    + "'latitude' TEXT, "
                    + "'longitude' TEXT, "
                    + "'province' TEXT, "
                    + "'radio_one_default_live_stream_id' INTEGER, "
                    + "'radio_one_name' TEXT, "
                    + "'radio_one_id' INTEGER, "
                    + "'radio_one_priority' INTEGER, "
                    + "'radio_one_logo_url' TEXT, "
                    + "'radio_one_frequencies' TEXT, "
                    + "'cbc_music_default_live_stream_id' INTEGER, "
                    + "'cbc_music_name' TEXT, "
                    + "'cbc_music_id' INTEGER, "
                    + "'cbc_music_priority' INTEGER, "
                    + "'cbc_music_logo_url' TEXT, "
                    + "'cbc_music_frequencies' TEXT, "
                    + "PRIMARY KEY('city'))";
            statements.add(sql);
            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_7_8 = new Migration(VERSION_7, VERSION_8){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // original_podcast defaults to 1 for existing podcasts, while is_collection defaults
            // to 0 for existing lineup playlists.
            statements.add("ALTER TABLE podcast ADD COLUMN 'original_podcast' INTEGER DEFAULT 1 NOT NULL");
            statements.add("ALTER TABLE lineup_playlist ADD COLUMN 'is_collection' INTEGER DEFAULT 0 NOT NULL");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_6_7 = new Migration(VERSION_6, VERSION_7){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Existing lineup rows get priority 0.
            statements.add("ALTER TABLE lineup ADD COLUMN 'priority' INTEGER DEFAULT 0 NOT NULL");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_5_6 = new Migration(VERSION_5, VERSION_6){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Existing lineup rows get is_collection 0.
            statements.add("ALTER TABLE lineup ADD COLUMN 'is_collection' INTEGER DEFAULT 0 NOT NULL");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(VERSION_4, VERSION_5){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Creates downloaded_clip keyed by audio_id. Every column is NOT NULL, so any later
            // insert must supply all of them.
            statements.add("CREATE TABLE 'downloaded_clip' ('audio_id' TEXT NOT NULL,'show_id' TEXT NOT NULL, 'clip_title' TEXT NOT NULL, 'clip_duration' INTEGER NOT NULL, 'stream_url' TEXT NOT NULL, 'clip_released_at' INTEGER NOT NULL, 'clip_type' TEXT NOT NULL, 'download_file_name' TEXT NOT NULL,'download_is_podcast' INTEGER NOT NULL, 'download_order' INTEGER NOT NULL, PRIMARY KEY('audio_id'))");

            // Removes saved positions for four fixed clip ids. Rows with other ids are untouched,
            // and an id that is not present simply matches nothing.
            statements.add("DELETE FROM 'saved_position' WHERE clip_id IN ('4190207', '159143', '159142' ,'159141')");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(VERSION_3, VERSION_4){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Rebuilds show and podcast with only snake_case columns, removing the camelCase
            // columns from the 2→3 shape. Each table is dropped immediately before its CREATE so
            // the name is free, and all cached rows are discarded.
            statements.add("DROP TABLE IF EXISTS show");
            String showTableSql = "CREATE TABLE 'show' ('network_id' TEXT NOT NULL,'slug_title' TEXT NOT NULL, 'scheduled_time' TEXT NOT NULL, 'original_podcast' INTEGER NOT NULL, 'episode_count' INTEGER NOT NULL, 'segment_count' INTEGER NOT NULL, 'is_cbc_music' INTEGER NOT NULL, 'playlog_count' INTEGER NOT NULL, 'neuro_id' TEXT NOT NULL, 'program_id' TEXT NOT NULL, 'program_title' TEXT NOT NULL, 'program_description' TEXT NOT NULL, 'program_image' TEXT NOT NULL, 'program_hosts' TEXT NOT NULL, 'google_play_url' TEXT NOT NULL, 'rss_url' TEXT NOT NULL, 'clip_count' INTEGER NOT NULL, 'web_url' TEXT NOT NULL, PRIMARY KEY('program_id'))";
            statements.add(showTableSql);

            statements.add("DROP TABLE IF EXISTS podcast");
            String podcastTableSql = "CREATE TABLE 'podcast' ('sort_title' TEXT NOT NULL,'featured_order' INTEGER NOT NULL, 'featured_clip_id' INTEGER NOT NULL, 'program_id' TEXT NOT NULL, 'program_title' TEXT NOT NULL, 'program_description' TEXT NOT NULL, 'program_image' TEXT NOT NULL, 'program_hosts' TEXT NOT NULL, 'google_play_url' TEXT NOT NULL, 'rss_url' TEXT NOT NULL, 'clip_count' INTEGER NOT NULL, 'web_url' TEXT NOT NULL, PRIMARY KEY('program_id'))";
            statements.add(podcastTableSql);

            LOGD(TAG, "Executing MIGRATION_3_4: ");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(VERSION_2, VERSION_3){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // The drops are only queued here; like every statement in this list, they run when
            // executeStatements is called at the end.
            statements.add("DROP TABLE IF EXISTS show");
            statements.add("DROP TABLE IF EXISTS podcast");

            //Create show table
            String showTableSql = "CREATE TABLE 'show' ('showId' TEXT NOT NULL,'network_id' TEXT NOT NULL,'title' TEXT NOT NULL,'slug_title' TEXT NOT NULL,'imageUrl' TEXT NOT NULL,'description' TEXT NOT NULL,'hosts' TEXT NOT NULL,'playStoreUrl' TEXT NOT NULL,'rss' TEXT NOT NULL,'shareUrl' TEXT NOT NULL,'scheduled_time' TEXT NOT NULL,'original_podcast' INTEGER NOT NULL,'episode_count' INTEGER NOT NULL,'segment_count' INTEGER NOT NULL,'is_cbc_music' INTEGER NOT NULL,'playlog_count' INTEGER NOT NULL,'neuroId' TEXT NOT NULL,'program_id' TEXT NOT NULL,'program_title' TEXT NOT NULL,'program_description' TEXT NOT NULL,'program_image' TEXT NOT NULL,'program_hosts' TEXT NOT NULL,'google_play_url' TEXT NOT NULL,'rss_url' TEXT NOT NULL,'clip_count' INTEGER NOT NULL,'web_url' TEXT NOT NULL,PRIMARY KEY('program_id'))";
            statements.add(showTableSql);

            //Create podcast table
            String podcastTableSql = "CREATE TABLE 'podcast' ('podcastId' TEXT NOT NULL,'title' TEXT NOT NULL,'description' TEXT NOT NULL,'imageUrl' TEXT NOT NULL,'sort_title' TEXT NOT NULL,'podcastClipCount' INTEGER NOT NULL,'podcastHost' TEXT NOT NULL,'playStoreUrl' TEXT NOT NULL,'rss' TEXT NOT NULL,'shareUrl' TEXT NOT NULL,'featured_order' INTEGER NOT NULL,'featured_clip_id' INTEGER NOT NULL,'program_id' TEXT NOT NULL,'program_title' TEXT NOT NULL,'program_description' TEXT NOT NULL,'program_image' TEXT NOT NULL,'program_hosts' TEXT NOT NULL,'google_play_url' TEXT NOT NULL,'rss_url' TEXT NOT NULL,'clip_count' INTEGER NOT NULL,'web_url' TEXT NOT NULL,PRIMARY KEY('program_id'))";
            statements.add(podcastTableSql);

            //Create play history table
            String playHistoryTableSql = "CREATE TABLE IF NOT EXISTS 'play_history' ('content_id' TEXT NOT NULL,'network_id' TEXT NOT NULL, 'content_type' INTEGER NOT NULL, 'date_played' INTEGER NOT NULL, PRIMARY KEY('content_id'))";
            statements.add(playHistoryTableSql);

            //Create recent_clip if it doesn't exist yet, otherwise add the clip_type column if it's missing
            Cursor recentClipTableRs = database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='recent_clip'");
            // A count of 0 means sqlite_master has no table named recent_clip. The cursor is
            // closed right after the count is read.
            boolean recentClipMissing = recentClipTableRs.getCount() == 0;
            recentClipTableRs.close();
            if (recentClipMissing) {
                String recentlyPlayedTableSql = "CREATE TABLE IF NOT EXISTS 'recent_clip' ('last_played' INTEGER NOT NULL,'audio_id' TEXT NOT NULL,'show_id' TEXT NOT NULL, 'clip_title' TEXT NOT NULL, 'clip_duration' INTEGER NOT NULL, 'stream_url' TEXT NOT NULL, 'clip_released_at' INTEGER NOT NULL, 'clip_type' TEXT NOT NULL, PRIMARY KEY('audio_id'))";
                statements.add(recentlyPlayedTableSql);
            } else if (!hasClipType(database.query("PRAGMA table_info ('recent_clip')"))) {
                String alterRecentPlayedTableSql = "ALTER TABLE recent_clip ADD COLUMN 'clip_type' TEXT DEFAULT '' NOT NULL";
                statements.add(alterRecentPlayedTableSql);
            }

            // Unlike recent_clip, favourited_clip gets no existence check here; it is created by
            // the 1→2 step.
            if (!hasClipType(database.query("PRAGMA table_info ('favourited_clip')"))) {
                String alterFavouriteTableSql = "ALTER TABLE favourited_clip ADD COLUMN 'clip_type' TEXT DEFAULT '' NOT NULL";
                statements.add(alterFavouriteTableSql);
            }

            LOGD(TAG, "Executing MIGRATION_2_3: ");

            executeStatements(database, statements);
        }
    };

    static final Migration MIGRATION_1_2 = new Migration(VERSION_1, VERSION_2){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            LOGD(TAG, "Migrating from V1 to V2");

            List<String> statements = new ArrayList<>();

            // The two ALTERs on show and the one on favourited_show need those tables to exist at
            // version 1. The two CREATEs add new tables, so they fail if those names are already
            // taken.
            String alterOrderColumn = "ALTER TABLE favourited_show ADD COLUMN 'showOrder' INTEGER DEFAULT 0 NOT NULL";
            String alterNeuroIdColumn = "ALTER TABLE show ADD COLUMN 'neuroId' TEXT DEFAULT '' NOT NULL";
            String alterPlaylogCountColumn = "ALTER TABLE show ADD COLUMN 'playlog_count' INTEGER DEFAULT 0 NOT NULL";
            String createFavouritedPlaylistsTable = "CREATE TABLE 'favourited_playlist' ('music_playlist_id' TEXT NOT NULL,'playlistOrder' INTEGER NOT NULL, PRIMARY KEY('music_playlist_id'))";
            String createFavouritedClipsTable = "CREATE TABLE 'favourited_clip' ('audio_id' TEXT NOT NULL,'show_id' TEXT NOT NULL,'clip_title' TEXT NOT NULL,'clip_duration' INTEGER NOT NULL,'stream_url' TEXT NOT NULL,'clip_released_at' INTEGER NOT NULL,'clip_order' INTEGER NOT NULL,PRIMARY KEY('audio_id'))";

            statements.add(alterOrderColumn);
            statements.add(alterNeuroIdColumn);
            statements.add(alterPlaylogCountColumn);
            statements.add(createFavouritedPlaylistsTable);
            statements.add(createFavouritedClipsTable);

            executeStatements(database, statements);
        }
    };

    private static boolean hasClipType(Cursor c) {
        boolean hasType = false;
        c.moveToFirst();
        String current;
        LOGD(TAG, "c.getColumnCount() " + c.getColumnCount());
        LOGD(TAG, "c.getCount " + c.getCount());
        do {
            if (c.getCount() > 0) {
                current = c.getString(1);
                LOGD(TAG, "current col " + current);
                if (current.equals("clip_type")) {
                    LOGD(TAG, "has clipType");
                    hasType = true;
                }
            }
        } while (c.moveToNext());
        c.close();
        return hasType;
    }

    /**
     * Runs the statements in list order, logging each one first. If execSQL throws, the loop stops
     * at that statement, later statements are not run, and the exception propagates out of the
     * migration.
     */
    private static void executeStatements(SupportSQLiteDatabase database, List<String> statementsToExecute) {
        for (String statement : statementsToExecute) {
            LOGD(TAG, "Executing statement: " + statement);
            database.execSQL(statement);
        }
    }

    // pre: database exists
    // post: favourites are mapped to the ess_favourite table
    private static void insertFavouritesIntoEss(final SupportSQLiteDatabase database) {
        // Writes one ess_favourite row per favourite clip, show and playlist, each with ts 0 and
        // favourite 1. The type column holds the ordinal of the matching ESSType constant, so
        // reordering that enum would change what stored type values mean.
        Cursor clipRs = null;
        try {
            // All three queries are issued up front. Only clipRs is declared outside the try, so
            // that finally can close it when an exception skips the normal close.
            clipRs = database.query("SELECT * FROM favourited_clip");
            Cursor showRs = database.query("SELECT * FROM favourited_show");
            Cursor playlistRs = database.query("SELECT * FROM favourited_playlist");

            if (clipRs != null && clipRs.moveToFirst()) {
                do {
                    LOGD(TAG, "ID: " + clipRs.getString(clipRs.getColumnIndexOrThrow("audio_id")));
                    final String clipID = clipRs.getString(clipRs.getColumnIndexOrThrow("audio_id"));

                    ContentValues clipValues = new ContentValues();
                    clipValues.put("content_id", clipID);
                    clipValues.put("ts", 0);
                    clipValues.put("type", ESSType.CLIP.ordinal());
                    // favourite is put as the string "1"; the column's INTEGER affinity stores it
                    // as the integer 1.
                    clipValues.put("favourite", "1");

                    // CONFLICT_REPLACE replaces any existing row that collides on a uniqueness
                    // constraint, instead of failing the insert.
                    database.insert("ess_favourite", SQLiteDatabase.CONFLICT_REPLACE, clipValues);

                } while (clipRs.moveToNext());
                clipRs.close();
            }

            if (showRs != null && showRs.moveToFirst()) {
                do {
                    LOGD(TAG, "ID: " + showRs.getString(showRs.getColumnIndexOrThrow("show_id")));
                    final String showID = showRs.getString(showRs.getColumnIndexOrThrow("show_id"));
                    // Stays empty when no show row has this program_id. Because network_id is then
                    // put explicitly, such a favourite gets '' rather than the -1 column default.
                    String networkID = "";
                    // Looks up each favourite show's network by matching its id against
                    // show.program_id. Only the first matching row is read, and the cursor is
                    // closed before the insert.
                    Cursor networkRs = database.query("SELECT * FROM show WHERE show.program_id = ?",
                            new Object[]{showID});

                    if (networkRs != null && networkRs.moveToFirst()) {
                        networkID = networkRs.getString(networkRs.getColumnIndexOrThrow("network_id"));
                    }
                    if (networkRs != null) {
                        networkRs.close();
                    }

                    ContentValues values = new ContentValues();
                    values.put("content_id", showID);
                    values.put("network_id", networkID);
                    values.put("ts", 0);
                    values.put("type", ESSType.SHOW.ordinal());
                    values.put("favourite", "1");

                    database.insert("ess_favourite", SQLiteDatabase.CONFLICT_REPLACE, values);
                } while (showRs.moveToNext());
            }
            if (showRs != null) {
                showRs.close();
            }

            if (playlistRs != null && playlistRs.moveToFirst()) {
                do {
                    LOGD(TAG, "ID: " + playlistRs.getString(playlistRs.getColumnIndexOrThrow("music_playlist_id")));
                    String playlistID = playlistRs.getString(playlistRs.getColumnIndexOrThrow("music_playlist_id"));

                    ContentValues playlistValues = new ContentValues();
                    playlistValues.put("content_id", playlistID);
                    playlistValues.put("ts", 0);
                    // Playlists, like clips, get no network_id value, so the column default of -1
                    // applies to them.
                    playlistValues.put("type", ESSType.PLAYLIST.ordinal());
                    playlistValues.put("favourite", "1");

                    database.insert("ess_favourite", SQLiteDatabase.CONFLICT_REPLACE, playlistValues);
                } while (playlistRs.moveToNext());
            }
            if (playlistRs != null) {
                playlistRs.close();
            }
        } catch (SQLException | IllegalArgumentException e) {
            LOGE(TAG, "Can't open DB...: " + e.getLocalizedMessage());
        } finally {
            // On the normal path clipRs has already been closed; closing it again here has no
            // effect.
            if (clipRs != null) {
                clipRs.close();
            }
        }
    }

    private static void migrateFavouriteShortcuts(final SupportSQLiteDatabase database) {
        try {
            // Sums action_count over shortcuts 13, 15 and 16. An SQL SUM always returns one row,
            // with NULL when no rows match, so moveToFirst succeeds whenever the query itself
            // does. For example, counts 4, 0 and 7 produce a new row with action_count 11.
            Cursor clipShortcutsCursor = database.query(
                    "SELECT SUM (action_count) AS result FROM shortcut WHERE shortcut_id IN (13, 15, 16)");

            if (clipShortcutsCursor != null && clipShortcutsCursor.moveToFirst()) {
                Integer actionCount = (clipShortcutsCursor.getInt(clipShortcutsCursor
                            .getColumnIndexOrThrow("result")));

                ContentValues values = new ContentValues();

                // Row 19 is written with CONFLICT_REPLACE, so an existing shortcut 19 is
                // overwritten rather than making the insert fail.
                values.put("shortcut_id", 19);
                values.put("shortcut_action", "action.link.favourites");
                values.put("short_label", "Favourites");
                values.put("long_label", "Favourites");
                values.put("icon", "ic_shortcut_favourites_24");
                values.put("local_uri", "shortcut/favourites");
                values.put("action_count", actionCount);

                database.insert("shortcut", SQLiteDatabase.CONFLICT_REPLACE, values);

                clipShortcutsCursor.close();
            }

            // Runs even when the cursor returned no row, and removes the three merged shortcuts
            // after their total has been carried into row 19. If the insert throws, the catch
            // skips this delete and the old rows remain.
            database.execSQL("DELETE FROM shortcut WHERE shortcut_id IN (13, 15, 16)");

        } catch (SQLException | IllegalArgumentException e) {
            LOGE(TAG, "Shortcut migration failed: " + e.getLocalizedMessage());
        }
    }

    /**
     * Called by MIGRATION_29_30 only after itunes_category_description exists on both podcast and
     * show, so statements placed here can rely on those columns.
     */
    private static void migrateCategoryDescriptions(final SupportSQLiteDatabase database) {
    }
}
