/*
 * Defines the concrete database behind ListenRoomDatabase. It builds the SQLite open helper,
 * creates, drops, validates and clears 21 tables, and hands out one cached DAO object per
 * accessor. On open, RoomOpenHelper drives the delegate: createAllTables for a new file,
 * dropAllTables during a destructive reset, onValidateSchema after migrations, and onOpen to
 * record the connection and start change tracking. The same 21 table names appear in five lists
 * (create, drop, validate, tracker, clear), so a table added to one must be added to all five. DAO
 * objects are built lazily and kept in volatile fields guarded by the lock on this instance.
 */
package ule.android.cbc.ca.listenandroid.data.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ule.android.cbc.ca.listenandroid.data.database.dao.live.LiveDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.live.LiveDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.live.NetworkInfoDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.live.NetworkInfoDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.DownloadedClipDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.DownloadedClipDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FavouritedClipDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FavouritedClipDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FrequencyDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FrequencyDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.PlayHistoryDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.PlayHistoryDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentClipDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentClipDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteShowDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteShowDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteStationDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteStationDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.CategoryDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.CategoryDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.PodcastDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.PodcastDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ProgramGuideDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ProgramGuideDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.SavedPositionDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.SavedPositionDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ShowDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ShowDao_Impl;
import ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts.ShortcutDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts.ShortcutDao_Impl;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteDao;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteDao_Impl;

/**
 * Concrete subclass of ListenRoomDatabase that the Room runtime creates. Its own state is the
 * nineteen DAO cache fields below. The open-helper callbacks also read and write the inherited
 * mDatabase and mCallbacks.
 */
@SuppressWarnings("unchecked")
public final class ListenRoomDatabase_Impl extends ListenRoomDatabase {
  /**
   * Holds the LiveDao that liveDao() builds, and stays null until the first call. Every DAO field
   * here is volatile, so a thread that sees a non-null value outside the lock also sees the object
   * fully constructed inside the lock.
   */
  private volatile LiveDao _liveDao;

  /**
   * Holds the one NetworkInfoDao that networkDao() creates. It is assigned only while the lock on
   * this database is held.
   */
  private volatile NetworkInfoDao _networkInfoDao;

  /**
   * Holds the LineupDao that lineupDao() returns, and stays null until that accessor first runs.
   */
  private volatile LineupDao _lineupDao;

  /**
   * Holds the LineupPlaylistDao. It is filled on the first call to lineupPlaylistDao() and reused
   * after that.
   */
  private volatile LineupPlaylistDao _lineupPlaylistDao;

  /**
   * Holds the ProgramGuideDao. Its accessor is programDao(), so the field name and the accessor
   * name differ.
   */
  private volatile ProgramGuideDao _programGuideDao;

  /**
   * Holds the SavedPositionDao, built on first use by savedPositionDao().
   */
  private volatile SavedPositionDao _savedPositionDao;

  /**
   * Holds the ShowDao, built on first use by showDao() and never replaced afterwards.
   */
  private volatile ShowDao _showDao;

  /**
   * Holds the PodcastDao, built on first use by podcastDao().
   */
  private volatile PodcastDao _podcastDao;

  /**
   * Holds the CategoryDao, built on first use by categoryDao().
   */
  private volatile CategoryDao _categoryDao;

  /**
   * Holds the FavouriteShowDao shared by every caller of favouriteShowDao() on this database
   * instance.
   */
  private volatile FavouriteShowDao _favouriteShowDao;

  /**
   * Holds the FavouritePlaylistDao shared by every caller of favouritePlaylistDao().
   */
  private volatile FavouritePlaylistDao _favouritePlaylistDao;

  /**
   * Holds the FavouritedClipDao shared by every caller of favouritedClipDao().
   */
  private volatile FavouritedClipDao _favouritedClipDao;

  /**
   * Holds the FavouriteStationDao shared by every caller of favouriteStationDao().
   */
  private volatile FavouriteStationDao _favouriteStationDao;

  /**
   * Holds the DownloadedClipDao, created once by downloadedClipDao().
   */
  private volatile DownloadedClipDao _downloadedClipDao;

  /**
   * Holds the FrequencyDao, created once by frequencyDao().
   */
  private volatile FrequencyDao _frequencyDao;

  /**
   * Holds the RecentClipDao, created once by recentClipDao().
   */
  private volatile RecentClipDao _recentClipDao;

  /**
   * Holds the PlayHistoryDao, created once by playHistoryDao().
   */
  private volatile PlayHistoryDao _playHistoryDao;

  /**
   * Holds the EssFavouriteDao. Its type comes from an analytics package, but it shares this
   * database and this lock like the other DAOs.
   */
  private volatile EssFavouriteDao _essFavouriteDao;

  /**
   * Holds the ShortcutDao, the last of the nineteen cached DAO fields.
   */
  private volatile ShortcutDao _shortcutDao;

  /**
   * Builds the SupportSQLiteOpenHelper used for every connection. The schema delegate is wrapped
   * in a RoomOpenHelper, which checks the stored identity hash on open and runs the create,
   * migrate and validate steps. The helper itself is then built by the factory from the builder
   * configuration, for the configured file name.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 31 given to the delegate is the schema version. When the file holds a different version,
    // RoomOpenHelper looks for builder migrations covering the gap. If none cover it and
    // destructive fallback is allowed, it calls dropAllTables and then createAllTables. The two
    // strings after the delegate are the identity hash that must match room_master_table and a
    // second hash that is also accepted.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
      // Runs for a new file, and again after dropAllTables during a destructive reset. Every
      // statement uses IF NOT EXISTS, so a table that already exists keeps its old shape, and any
      // difference is left for onValidateSchema to catch. The DDL here and the expectations in
      // onValidateSchema must agree column for column, including type, NOT NULL and key position,
      // or validation after a migration fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // live is keyed by its text id. Only network_name, network_logo, full_title, province and
        // location_key accept null. longitude and latitude are REAL and NOT NULL, so every row
        // carries a coordinate pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live` (`id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `network_name` TEXT, `network_logo` TEXT, `full_title` TEXT, `stream_id` TEXT NOT NULL, `province` TEXT, `location_key` TEXT, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `title` TEXT NOT NULL, `artwork` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // network is keyed by id, which is separate from the NOT NULL network_id column.
        // network_default_stream_id, network_name and network_logo may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network` (`id` TEXT NOT NULL, `network_default_stream_id` TEXT, `network_id` TEXT NOT NULL, `network_name` TEXT, `network_logo` TEXT, PRIMARY KEY(`id`))");
        // lineup takes its _id from AUTOINCREMENT, so SQLite never reuses an id. For example,
        // after rows 1 to 3 are deleted, the next insert still gets 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lineup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `lineup_id` TEXT NOT NULL, `is_hero` INTEGER NOT NULL, `is_collection` INTEGER NOT NULL, `priority` INTEGER NOT NULL)");
        // lineup_playlist is keyed by an AUTOINCREMENT primary_key, so playlist_id is not unique.
        // The same playlist_id can sit in two rows with different lineup_id values. Every column
        // is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lineup_playlist` (`primary_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` TEXT NOT NULL, `title` TEXT NOT NULL, `artwork` TEXT NOT NULL, `genre_id` TEXT NOT NULL, `description` TEXT NOT NULL, `lineup_id` TEXT NOT NULL, `lineup_name` TEXT NOT NULL, `hero_image` TEXT NOT NULL, `genre` TEXT NOT NULL, `share_url` TEXT NOT NULL, `is_hero` INTEGER NOT NULL, `is_collection` INTEGER NOT NULL, `related_media` TEXT NOT NULL)");
        // program_information declares _id last, but it is still the AUTOINCREMENT key. show_id is
        // an ordinary column, so several rows may carry the same show_id. epoch_start, epoch_end
        // and ttl are stored as INTEGER, which SQLite holds as 64-bit values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_information` (`program_title` TEXT NOT NULL, `display_title` TEXT NOT NULL, `show_id` TEXT NOT NULL, `net_id` TEXT NOT NULL, `live_stream_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `host_name` TEXT NOT NULL, `epoch_start` INTEGER NOT NULL, `epoch_end` INTEGER NOT NULL, `ttl` INTEGER NOT NULL, `is_cbc_music` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // show is keyed by program_id, and all 22 columns are NOT NULL. Inserting a row with any
        // null field fails with a constraint error instead of storing the null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `show` (`slug_title` TEXT NOT NULL, `scheduled_time` TEXT NOT NULL, `episode_count` INTEGER NOT NULL, `segment_count` INTEGER NOT NULL, `is_cbc_music` INTEGER NOT NULL, `playlog_count` INTEGER NOT NULL, `neuro_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `program_title` TEXT NOT NULL, `program_description` TEXT NOT NULL, `program_image` TEXT NOT NULL, `square_program_image` TEXT NOT NULL, `program_hosts` TEXT NOT NULL, `google_play_url` TEXT NOT NULL, `rss_url` TEXT NOT NULL, `clip_count` INTEGER NOT NULL, `original_podcast` INTEGER NOT NULL, `web_url` TEXT NOT NULL, `itunes_category_id` INTEGER NOT NULL, `itunes_category_description` TEXT NOT NULL, `related_media` TEXT NOT NULL, PRIMARY KEY(`program_id`))");
        // saved_position keeps one position per clip_id. A second row for the same clip_id
        // collides on the key, so the outcome depends on the conflict strategy the DAO uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_position` (`clip_id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`clip_id`))");
        // podcast repeats show's last 15 columns, program_id through related_media, and is also
        // keyed by program_id. cover_image is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `podcast` (`sort_title` TEXT NOT NULL, `featured_order` INTEGER NOT NULL, `featured_clip_id` INTEGER NOT NULL, `podcast_order` INTEGER NOT NULL, `is_sponsored` INTEGER NOT NULL, `sponsor_name` TEXT NOT NULL, `cover_image` TEXT, `program_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `program_title` TEXT NOT NULL, `program_description` TEXT NOT NULL, `program_image` TEXT NOT NULL, `square_program_image` TEXT NOT NULL, `program_hosts` TEXT NOT NULL, `google_play_url` TEXT NOT NULL, `rss_url` TEXT NOT NULL, `clip_count` INTEGER NOT NULL, `original_podcast` INTEGER NOT NULL, `web_url` TEXT NOT NULL, `itunes_category_id` INTEGER NOT NULL, `itunes_category_description` TEXT NOT NULL, `related_media` TEXT NOT NULL, PRIMARY KEY(`program_id`))");
        // favourited_show is keyed by show_id, so a show can appear at most once. The camel-case
        // showOrder column must be spelled identically in its validation entry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourited_show` (`show_id` TEXT NOT NULL, `is_original_podcast` INTEGER NOT NULL, `showOrder` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        // favourited_playlist is keyed by music_playlist_id, so there is one row per playlist.
        // playlistOrder is its only other column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourited_playlist` (`music_playlist_id` TEXT NOT NULL, `playlistOrder` INTEGER NOT NULL, PRIMARY KEY(`music_playlist_id`))");
        // favourited_clip is keyed by audio_id. The ten columns after clip_order form a clip
        // layout that recent_clip and downloaded_clip repeat exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourited_clip` (`clip_order` INTEGER NOT NULL, `audio_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `clip_title` TEXT NOT NULL, `clip_duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `clip_released_at` INTEGER NOT NULL, `clip_air_date` INTEGER NOT NULL, `clip_type` TEXT NOT NULL, `is_restricted` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))");
        // play_history is keyed by content_id alone, and network_id is not part of the key. The
        // same content_id played on two networks still maps to a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_history` (`content_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `date_played` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        // recent_clip places last_played ahead of the shared clip columns and is keyed by
        // audio_id. Playing a clip again therefore hits its existing row instead of adding a new
        // one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_clip` (`last_played` INTEGER NOT NULL, `audio_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `clip_title` TEXT NOT NULL, `clip_duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `clip_released_at` INTEGER NOT NULL, `clip_air_date` INTEGER NOT NULL, `clip_type` TEXT NOT NULL, `is_restricted` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))");
        // downloaded_clip puts download_file_name, download_order and download_is_podcast ahead of
        // the shared clip columns. audio_id is again the key, so there is one download row per
        // clip.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_clip` (`download_file_name` TEXT NOT NULL, `download_order` INTEGER NOT NULL, `download_is_podcast` INTEGER NOT NULL, `audio_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `clip_title` TEXT NOT NULL, `clip_duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `stream_url_with_ad` TEXT NOT NULL, `clip_released_at` INTEGER NOT NULL, `clip_air_date` INTEGER NOT NULL, `clip_type` TEXT NOT NULL, `is_restricted` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))");
        // frequency has a composite key of city then province. ("X","ON") and ("X","BC") are two
        // separate rows, while a second ("X","ON") conflicts. Every other column is nullable, and
        // latitude and longitude are TEXT here, unlike the REAL columns in live.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frequency` (`city` TEXT NOT NULL, `province` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, `radio_one_default_live_stream_id` INTEGER, `radio_one_name` TEXT, `radio_one_id` INTEGER, `radio_one_priority` INTEGER, `radio_one_logo_url` TEXT, `radio_one_frequencies` TEXT, `cbc_music_default_live_stream_id` INTEGER, `cbc_music_name` TEXT, `cbc_music_id` INTEGER, `cbc_music_priority` INTEGER, `cbc_music_logo_url` TEXT, `cbc_music_frequencies` TEXT, PRIMARY KEY(`city`, `province`))");
        // local_reminder is keyed by show_id, so at most one reminder row exists per show.
        // stream_id, network_id and location_key are plain NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_reminder` (`stream_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `location_key` TEXT NOT NULL, `show_id` TEXT NOT NULL, `alarm_time` INTEGER NOT NULL, `reminder_name` TEXT NOT NULL, PRIMARY KEY(`show_id`))");
        // show_and_stream pairs a show_id with an INTEGER live_stream_id under an AUTOINCREMENT
        // _id. Nothing here stops the same pair from being stored twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `show_and_stream` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `show_id` TEXT NOT NULL, `live_stream_id` INTEGER NOT NULL)");
        // favourited_station is keyed by live_stream_id. Its column named order is an SQL keyword,
        // and the backticks used throughout these statements are what let it parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourited_station` (`live_stream_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`live_stream_id`))");
        // category is keyed by category_id without AUTOINCREMENT. podcast_id_list is a single TEXT
        // column. Like favourited_station, category has an order column that only works when
        // quoted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `podcast_id_list` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // ess_favourite rows get an AUTOINCREMENT ess_favourite_id while content_id has no
        // uniqueness rule. Repeated inserts for one content_id therefore add separate rows, each
        // with its own ts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ess_favourite` (`content_id` TEXT NOT NULL, `network_id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `type` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `ess_favourite_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // shortcut is keyed by shortcut_id, and every column, including icon and local_uri, is NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shortcut` (`shortcut_id` INTEGER NOT NULL, `shortcut_action` TEXT NOT NULL, `short_label` TEXT NOT NULL, `long_label` TEXT NOT NULL, `icon` TEXT NOT NULL, `local_uri` TEXT NOT NULL, `action_count` INTEGER NOT NULL, PRIMARY KEY(`shortcut_id`))");
        // room_master_table holds the schema identity that RoomOpenHelper reads on open. It is
        // absent from the drop, validate, tracker and clear lists, so dropAllTables and
        // clearAllTables leave it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id combined with INSERT OR REPLACE keeps exactly one row: running
        // createAllTables twice replaces the row instead of adding a second. The stored hash must
        // equal the identity hash passed to RoomOpenHelper, or the next open reports that data
        // integrity cannot be verified.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68d5d408aac35af8e9e005cdce28d33')");
      }

      // Drops all 21 entity tables, then notifies each builder callback through
      // onDestructiveMigration. RoomOpenHelper follows this with createAllTables, so every row in
      // these tables is lost on this path.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the reset run on a file where some of these tables were never created,
        // without failing partway through the list.
        _db.execSQL("DROP TABLE IF EXISTS `live`");
        _db.execSQL("DROP TABLE IF EXISTS `network`");
        _db.execSQL("DROP TABLE IF EXISTS `lineup`");
        _db.execSQL("DROP TABLE IF EXISTS `lineup_playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `program_information`");
        _db.execSQL("DROP TABLE IF EXISTS `show`");
        _db.execSQL("DROP TABLE IF EXISTS `saved_position`");
        _db.execSQL("DROP TABLE IF EXISTS `podcast`");
        _db.execSQL("DROP TABLE IF EXISTS `favourited_show`");
        _db.execSQL("DROP TABLE IF EXISTS `favourited_playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `favourited_clip`");
        _db.execSQL("DROP TABLE IF EXISTS `play_history`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_clip`");
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_clip`");
        _db.execSQL("DROP TABLE IF EXISTS `frequency`");
        _db.execSQL("DROP TABLE IF EXISTS `local_reminder`");
        _db.execSQL("DROP TABLE IF EXISTS `show_and_stream`");
        _db.execSQL("DROP TABLE IF EXISTS `favourited_station`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `ess_favourite`");
        _db.execSQL("DROP TABLE IF EXISTS `shortcut`");
        // mCallbacks is null when the builder registered no callbacks, hence the guard. The
        // callbacks run only after every drop has finished.
        if (mCallbacks != null) {
          // The list size is read once before the loop. A callback appended during the loop is
          // therefore not called, and a callback removed during it would push get past the end.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to each builder callback's
      // onCreate. Such a callback sees all 21 tables already present and empty.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration. It stores the connection, sets up
      // change tracking on it, and only then runs builder callbacks, so those callbacks get a
      // database whose tracking is already live.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the opened connection in the inherited mDatabase field, so the base class can
        // reach it after opening.
        mDatabase = _db;
        // Installs change tracking for the 21 tables named in createInvalidationTracker on this
        // connection. Without it, observers of those tables would not hear about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, removes FTS content-sync triggers left in the file so a
      // migration can alter tables without firing them. None of the tables created here is an FTS
      // table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, builds the expected TableInfo, reads the actual one from the file and
      // compares them, in the same order as createAllTables. It returns at the first mismatch, so
      // the message names only one table even when several differ, and a false result makes the
      // open fail with that message. RoomOpenHelper calls this after migrations, which is how a
      // migration that left a table in the wrong shape is caught.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Expected columns for live, with a capacity hint of 14 to match the column count. Each
        // TableInfo.Column gives the name, declared type, NOT NULL flag, 1-based position in the
        // primary key (0 when outside it), default value and origin. So id, with position 1, is
        // the single key column here.
        final HashMap<String, TableInfo.Column> _columnsLive = new HashMap<String, TableInfo.Column>(14);
        _columnsLive.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("network_name", new TableInfo.Column("network_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("network_logo", new TableInfo.Column("network_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("full_title", new TableInfo.Column("full_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("stream_id", new TableInfo.Column("stream_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("location_key", new TableInfo.Column("location_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("stream_url_with_ad", new TableInfo.Column("stream_url_with_ad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("artwork", new TableInfo.Column("artwork", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // longitude and latitude must stay REAL here. frequency stores its latitude and longitude
        // as TEXT, and copying those entries over would fail this comparison.
        _columnsLive.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLive.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected, matching DDL that declares neither. An
        // index added to the table without being listed here would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLive = new TableInfo("live", _columnsLive, _foreignKeysLive, _indicesLive);
        final TableInfo _existingLive = TableInfo.read(_db, "live");
        // Equality covers the table name, the columns, the foreign keys and the indices. Column
        // order and HashMap iteration order play no part.
        if (!_infoLive.equals(_existingLive)) {
          // The message gives the table name, the entity class name in parentheses, then the
          // expected and found descriptions. A failed open therefore shows which columns differ.
          return new RoomOpenHelper.ValidationResult(false, "live(ule.android.cbc.ca.listenandroid.data.entity.live.Live).\n"
                  + " Expected:\n" + _infoLive + "\n"
                  + " Found:\n" + _existingLive);
        }
        // network expects five columns with id at key position 1. network_id is NOT NULL, and the
        // other three columns accept null, matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsNetwork = new HashMap<String, TableInfo.Column>(5);
        _columnsNetwork.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("network_default_stream_id", new TableInfo.Column("network_default_stream_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("network_name", new TableInfo.Column("network_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetwork.put("network_logo", new TableInfo.Column("network_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetwork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetwork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetwork = new TableInfo("network", _columnsNetwork, _foreignKeysNetwork, _indicesNetwork);
        final TableInfo _existingNetwork = TableInfo.read(_db, "network");
        if (!_infoNetwork.equals(_existingNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "network(ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo).\n"
                  + " Expected:\n" + _infoNetwork + "\n"
                  + " Found:\n" + _existingNetwork);
        }
        // lineup expects _id as its key. AUTOINCREMENT is not part of what TableInfo compares, so
        // a table with a plain INTEGER key of the same name would also pass this check.
        final HashMap<String, TableInfo.Column> _columnsLineup = new HashMap<String, TableInfo.Column>(6);
        _columnsLineup.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineup.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineup.put("lineup_id", new TableInfo.Column("lineup_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineup.put("is_hero", new TableInfo.Column("is_hero", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineup.put("is_collection", new TableInfo.Column("is_collection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineup.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLineup = new TableInfo("lineup", _columnsLineup, _foreignKeysLineup, _indicesLineup);
        final TableInfo _existingLineup = TableInfo.read(_db, "lineup");
        if (!_infoLineup.equals(_existingLineup)) {
          return new RoomOpenHelper.ValidationResult(false, "lineup(ule.android.cbc.ca.listenandroid.data.entity.music.Lineup).\n"
                  + " Expected:\n" + _infoLineup + "\n"
                  + " Found:\n" + _existingLineup);
        }
        // lineup_playlist expects 14 NOT NULL columns keyed by primary_key. playlist_id is checked
        // only as a NOT NULL TEXT column; nothing here checks it for uniqueness.
        final HashMap<String, TableInfo.Column> _columnsLineupPlaylist = new HashMap<String, TableInfo.Column>(14);
        _columnsLineupPlaylist.put("primary_key", new TableInfo.Column("primary_key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("artwork", new TableInfo.Column("artwork", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("genre_id", new TableInfo.Column("genre_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("lineup_id", new TableInfo.Column("lineup_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("lineup_name", new TableInfo.Column("lineup_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("hero_image", new TableInfo.Column("hero_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("share_url", new TableInfo.Column("share_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("is_hero", new TableInfo.Column("is_hero", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("is_collection", new TableInfo.Column("is_collection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineupPlaylist.put("related_media", new TableInfo.Column("related_media", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineupPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineupPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLineupPlaylist = new TableInfo("lineup_playlist", _columnsLineupPlaylist, _foreignKeysLineupPlaylist, _indicesLineupPlaylist);
        final TableInfo _existingLineupPlaylist = TableInfo.read(_db, "lineup_playlist");
        if (!_infoLineupPlaylist.equals(_existingLineupPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "lineup_playlist(ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist).\n"
                  + " Expected:\n" + _infoLineupPlaylist + "\n"
                  + " Found:\n" + _existingLineupPlaylist);
        }
        // program_information gives _id key position 1 even though the DDL lists it last. The
        // position counts place within the primary key, not place among the table's columns.
        final HashMap<String, TableInfo.Column> _columnsProgramInformation = new HashMap<String, TableInfo.Column>(12);
        _columnsProgramInformation.put("program_title", new TableInfo.Column("program_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("display_title", new TableInfo.Column("display_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("net_id", new TableInfo.Column("net_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("live_stream_id", new TableInfo.Column("live_stream_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("host_name", new TableInfo.Column("host_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("epoch_start", new TableInfo.Column("epoch_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("epoch_end", new TableInfo.Column("epoch_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("ttl", new TableInfo.Column("ttl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("is_cbc_music", new TableInfo.Column("is_cbc_music", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramInformation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramInformation = new TableInfo("program_information", _columnsProgramInformation, _foreignKeysProgramInformation, _indicesProgramInformation);
        final TableInfo _existingProgramInformation = TableInfo.read(_db, "program_information");
        if (!_infoProgramInformation.equals(_existingProgramInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "program_information(ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation).\n"
                  + " Expected:\n" + _infoProgramInformation + "\n"
                  + " Found:\n" + _existingProgramInformation);
        }
        // show expects 22 NOT NULL columns keyed by program_id. slug_title through neuro_id exist
        // only in show; the remaining 15 columns are also checked in the podcast block.
        final HashMap<String, TableInfo.Column> _columnsShow = new HashMap<String, TableInfo.Column>(22);
        _columnsShow.put("slug_title", new TableInfo.Column("slug_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("scheduled_time", new TableInfo.Column("scheduled_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("episode_count", new TableInfo.Column("episode_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("segment_count", new TableInfo.Column("segment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("is_cbc_music", new TableInfo.Column("is_cbc_music", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("playlog_count", new TableInfo.Column("playlog_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("neuro_id", new TableInfo.Column("neuro_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // program_id is the only entry in this block with a key position of 1. Every other column
        // uses 0.
        _columnsShow.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("program_title", new TableInfo.Column("program_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("program_description", new TableInfo.Column("program_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("program_image", new TableInfo.Column("program_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("square_program_image", new TableInfo.Column("square_program_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("program_hosts", new TableInfo.Column("program_hosts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("google_play_url", new TableInfo.Column("google_play_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("rss_url", new TableInfo.Column("rss_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("clip_count", new TableInfo.Column("clip_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("original_podcast", new TableInfo.Column("original_podcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("itunes_category_id", new TableInfo.Column("itunes_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("itunes_category_description", new TableInfo.Column("itunes_category_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShow.put("related_media", new TableInfo.Column("related_media", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShow = new TableInfo("show", _columnsShow, _foreignKeysShow, _indicesShow);
        final TableInfo _existingShow = TableInfo.read(_db, "show");
        if (!_infoShow.equals(_existingShow)) {
          return new RoomOpenHelper.ValidationResult(false, "show(ule.android.cbc.ca.listenandroid.data.entity.program.Show).\n"
                  + " Expected:\n" + _infoShow + "\n"
                  + " Found:\n" + _existingShow);
        }
        // saved_position is the smallest table checked here: clip_id is the TEXT key, position is
        // an INTEGER, and both are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSavedPosition = new HashMap<String, TableInfo.Column>(2);
        _columnsSavedPosition.put("clip_id", new TableInfo.Column("clip_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedPosition.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedPosition = new TableInfo("saved_position", _columnsSavedPosition, _foreignKeysSavedPosition, _indicesSavedPosition);
        final TableInfo _existingSavedPosition = TableInfo.read(_db, "saved_position");
        if (!_infoSavedPosition.equals(_existingSavedPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_position(ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition).\n"
                  + " Expected:\n" + _infoSavedPosition + "\n"
                  + " Found:\n" + _existingSavedPosition);
        }
        // podcast expects 22 columns keyed by program_id. cover_image is its one entry with NOT
        // NULL false. Changing that flag here without changing the DDL would make this table fail
        // every validation.
        final HashMap<String, TableInfo.Column> _columnsPodcast = new HashMap<String, TableInfo.Column>(22);
        _columnsPodcast.put("sort_title", new TableInfo.Column("sort_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("featured_order", new TableInfo.Column("featured_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("featured_clip_id", new TableInfo.Column("featured_clip_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("podcast_order", new TableInfo.Column("podcast_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("is_sponsored", new TableInfo.Column("is_sponsored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("sponsor_name", new TableInfo.Column("sponsor_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("cover_image", new TableInfo.Column("cover_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("program_title", new TableInfo.Column("program_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("program_description", new TableInfo.Column("program_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("program_image", new TableInfo.Column("program_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("square_program_image", new TableInfo.Column("square_program_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("program_hosts", new TableInfo.Column("program_hosts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("google_play_url", new TableInfo.Column("google_play_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("rss_url", new TableInfo.Column("rss_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("clip_count", new TableInfo.Column("clip_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("original_podcast", new TableInfo.Column("original_podcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("itunes_category_id", new TableInfo.Column("itunes_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("itunes_category_description", new TableInfo.Column("itunes_category_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("related_media", new TableInfo.Column("related_media", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcast = new TableInfo("podcast", _columnsPodcast, _foreignKeysPodcast, _indicesPodcast);
        final TableInfo _existingPodcast = TableInfo.read(_db, "podcast");
        if (!_infoPodcast.equals(_existingPodcast)) {
          return new RoomOpenHelper.ValidationResult(false, "podcast(ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast).\n"
                  + " Expected:\n" + _infoPodcast + "\n"
                  + " Found:\n" + _existingPodcast);
        }
        // favourited_show expects show_id as the key, plus two NOT NULL INTEGER columns,
        // is_original_podcast and showOrder.
        final HashMap<String, TableInfo.Column> _columnsFavouritedShow = new HashMap<String, TableInfo.Column>(3);
        _columnsFavouritedShow.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedShow.put("is_original_podcast", new TableInfo.Column("is_original_podcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedShow.put("showOrder", new TableInfo.Column("showOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritedShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritedShow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritedShow = new TableInfo("favourited_show", _columnsFavouritedShow, _foreignKeysFavouritedShow, _indicesFavouritedShow);
        final TableInfo _existingFavouritedShow = TableInfo.read(_db, "favourited_show");
        if (!_infoFavouritedShow.equals(_existingFavouritedShow)) {
          return new RoomOpenHelper.ValidationResult(false, "favourited_show(ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow).\n"
                  + " Expected:\n" + _infoFavouritedShow + "\n"
                  + " Found:\n" + _existingFavouritedShow);
        }
        // favourited_playlist expects music_playlist_id at key position 1 and playlistOrder as its
        // only other column. Both names must match the DDL spelling exactly.
        final HashMap<String, TableInfo.Column> _columnsFavouritedPlaylist = new HashMap<String, TableInfo.Column>(2);
        _columnsFavouritedPlaylist.put("music_playlist_id", new TableInfo.Column("music_playlist_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedPlaylist.put("playlistOrder", new TableInfo.Column("playlistOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritedPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritedPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritedPlaylist = new TableInfo("favourited_playlist", _columnsFavouritedPlaylist, _foreignKeysFavouritedPlaylist, _indicesFavouritedPlaylist);
        final TableInfo _existingFavouritedPlaylist = TableInfo.read(_db, "favourited_playlist");
        if (!_infoFavouritedPlaylist.equals(_existingFavouritedPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "favourited_playlist(ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist).\n"
                  + " Expected:\n" + _infoFavouritedPlaylist + "\n"
                  + " Found:\n" + _existingFavouritedPlaylist);
        }
        // favourited_clip expects 11 columns keyed by audio_id. clip_order is its only column
        // outside the shared clip layout, which is checked again for recent_clip and
        // downloaded_clip.
        final HashMap<String, TableInfo.Column> _columnsFavouritedClip = new HashMap<String, TableInfo.Column>(11);
        _columnsFavouritedClip.put("clip_order", new TableInfo.Column("clip_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("audio_id", new TableInfo.Column("audio_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("clip_title", new TableInfo.Column("clip_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("clip_duration", new TableInfo.Column("clip_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("stream_url_with_ad", new TableInfo.Column("stream_url_with_ad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("clip_released_at", new TableInfo.Column("clip_released_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("clip_air_date", new TableInfo.Column("clip_air_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("clip_type", new TableInfo.Column("clip_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedClip.put("is_restricted", new TableInfo.Column("is_restricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritedClip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritedClip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritedClip = new TableInfo("favourited_clip", _columnsFavouritedClip, _foreignKeysFavouritedClip, _indicesFavouritedClip);
        final TableInfo _existingFavouritedClip = TableInfo.read(_db, "favourited_clip");
        if (!_infoFavouritedClip.equals(_existingFavouritedClip)) {
          return new RoomOpenHelper.ValidationResult(false, "favourited_clip(ule.android.cbc.ca.listenandroid.data.entity.personalization.FavouritedClip).\n"
                  + " Expected:\n" + _infoFavouritedClip + "\n"
                  + " Found:\n" + _existingFavouritedClip);
        }
        // play_history gives key position 1 to content_id alone. network_id carries position 0,
        // confirming it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPlayHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayHistory.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("date_played", new TableInfo.Column("date_played", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayHistory = new TableInfo("play_history", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory);
        final TableInfo _existingPlayHistory = TableInfo.read(_db, "play_history");
        if (!_infoPlayHistory.equals(_existingPlayHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "play_history(ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory).\n"
                  + " Expected:\n" + _infoPlayHistory + "\n"
                  + " Found:\n" + _existingPlayHistory);
        }
        // recent_clip expects the same shared clip columns as favourited_clip, with last_played in
        // place of clip_order. The entity class named in its failure message lives in a dao
        // package rather than an entity package; that affects only the message text.
        final HashMap<String, TableInfo.Column> _columnsRecentClip = new HashMap<String, TableInfo.Column>(11);
        _columnsRecentClip.put("last_played", new TableInfo.Column("last_played", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("audio_id", new TableInfo.Column("audio_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("clip_title", new TableInfo.Column("clip_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("clip_duration", new TableInfo.Column("clip_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("stream_url_with_ad", new TableInfo.Column("stream_url_with_ad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("clip_released_at", new TableInfo.Column("clip_released_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("clip_air_date", new TableInfo.Column("clip_air_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("clip_type", new TableInfo.Column("clip_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentClip.put("is_restricted", new TableInfo.Column("is_restricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentClip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentClip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentClip = new TableInfo("recent_clip", _columnsRecentClip, _foreignKeysRecentClip, _indicesRecentClip);
        final TableInfo _existingRecentClip = TableInfo.read(_db, "recent_clip");
        if (!_infoRecentClip.equals(_existingRecentClip)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_clip(ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentlyPlayedClip).\n"
                  + " Expected:\n" + _infoRecentClip + "\n"
                  + " Found:\n" + _existingRecentClip);
        }
        // downloaded_clip expects 13 columns keyed by audio_id: the three download columns plus
        // the ten shared clip columns.
        final HashMap<String, TableInfo.Column> _columnsDownloadedClip = new HashMap<String, TableInfo.Column>(13);
        _columnsDownloadedClip.put("download_file_name", new TableInfo.Column("download_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("download_order", new TableInfo.Column("download_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("download_is_podcast", new TableInfo.Column("download_is_podcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("audio_id", new TableInfo.Column("audio_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("clip_title", new TableInfo.Column("clip_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("clip_duration", new TableInfo.Column("clip_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("stream_url_with_ad", new TableInfo.Column("stream_url_with_ad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("clip_released_at", new TableInfo.Column("clip_released_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("clip_air_date", new TableInfo.Column("clip_air_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("clip_type", new TableInfo.Column("clip_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedClip.put("is_restricted", new TableInfo.Column("is_restricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedClip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedClip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedClip = new TableInfo("downloaded_clip", _columnsDownloadedClip, _foreignKeysDownloadedClip, _indicesDownloadedClip);
        final TableInfo _existingDownloadedClip = TableInfo.read(_db, "downloaded_clip");
        if (!_infoDownloadedClip.equals(_existingDownloadedClip)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_clip(ule.android.cbc.ca.listenandroid.data.entity.personalization.DownloadedClip).\n"
                  + " Expected:\n" + _infoDownloadedClip + "\n"
                  + " Found:\n" + _existingDownloadedClip);
        }
        // frequency gives city key position 1 and province position 2, which matches PRIMARY
        // KEY(city, province) in that order. Swapping the two positions would fail against the
        // DDL. Only these two columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFrequency = new HashMap<String, TableInfo.Column>(16);
        _columnsFrequency.put("city", new TableInfo.Column("city", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("province", new TableInfo.Column("province", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("radio_one_default_live_stream_id", new TableInfo.Column("radio_one_default_live_stream_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("radio_one_name", new TableInfo.Column("radio_one_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("radio_one_id", new TableInfo.Column("radio_one_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("radio_one_priority", new TableInfo.Column("radio_one_priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("radio_one_logo_url", new TableInfo.Column("radio_one_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("radio_one_frequencies", new TableInfo.Column("radio_one_frequencies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("cbc_music_default_live_stream_id", new TableInfo.Column("cbc_music_default_live_stream_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("cbc_music_name", new TableInfo.Column("cbc_music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("cbc_music_id", new TableInfo.Column("cbc_music_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("cbc_music_priority", new TableInfo.Column("cbc_music_priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("cbc_music_logo_url", new TableInfo.Column("cbc_music_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequency.put("cbc_music_frequencies", new TableInfo.Column("cbc_music_frequencies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrequency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrequency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrequency = new TableInfo("frequency", _columnsFrequency, _foreignKeysFrequency, _indicesFrequency);
        final TableInfo _existingFrequency = TableInfo.read(_db, "frequency");
        if (!_infoFrequency.equals(_existingFrequency)) {
          return new RoomOpenHelper.ValidationResult(false, "frequency(ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency).\n"
                  + " Expected:\n" + _infoFrequency + "\n"
                  + " Found:\n" + _existingFrequency);
        }
        // local_reminder expects six NOT NULL columns with show_id as the key. stream_id,
        // network_id and location_key have position 0.
        final HashMap<String, TableInfo.Column> _columnsLocalReminder = new HashMap<String, TableInfo.Column>(6);
        _columnsLocalReminder.put("stream_id", new TableInfo.Column("stream_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminder.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminder.put("location_key", new TableInfo.Column("location_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminder.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminder.put("alarm_time", new TableInfo.Column("alarm_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminder.put("reminder_name", new TableInfo.Column("reminder_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalReminder = new TableInfo("local_reminder", _columnsLocalReminder, _foreignKeysLocalReminder, _indicesLocalReminder);
        final TableInfo _existingLocalReminder = TableInfo.read(_db, "local_reminder");
        if (!_infoLocalReminder.equals(_existingLocalReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "local_reminder(ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder).\n"
                  + " Expected:\n" + _infoLocalReminder + "\n"
                  + " Found:\n" + _existingLocalReminder);
        }
        // show_and_stream expects an INTEGER _id key and an INTEGER live_stream_id. Declaring that
        // column as TEXT, as favourited_station does for its column of the same name, would fail
        // this check.
        final HashMap<String, TableInfo.Column> _columnsShowAndStream = new HashMap<String, TableInfo.Column>(3);
        _columnsShowAndStream.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowAndStream.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowAndStream.put("live_stream_id", new TableInfo.Column("live_stream_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowAndStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowAndStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowAndStream = new TableInfo("show_and_stream", _columnsShowAndStream, _foreignKeysShowAndStream, _indicesShowAndStream);
        final TableInfo _existingShowAndStream = TableInfo.read(_db, "show_and_stream");
        if (!_infoShowAndStream.equals(_existingShowAndStream)) {
          return new RoomOpenHelper.ValidationResult(false, "show_and_stream(ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStream).\n"
                  + " Expected:\n" + _infoShowAndStream + "\n"
                  + " Found:\n" + _existingShowAndStream);
        }
        // favourited_station expects live_stream_id as the TEXT key, plus network_id and order.
        // Inside this Java map the name order needs no backticks, because it is compared as a name
        // rather than run as SQL.
        final HashMap<String, TableInfo.Column> _columnsFavouritedStation = new HashMap<String, TableInfo.Column>(3);
        _columnsFavouritedStation.put("live_stream_id", new TableInfo.Column("live_stream_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedStation.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedStation.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritedStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritedStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritedStation = new TableInfo("favourited_station", _columnsFavouritedStation, _foreignKeysFavouritedStation, _indicesFavouritedStation);
        final TableInfo _existingFavouritedStation = TableInfo.read(_db, "favourited_station");
        if (!_infoFavouritedStation.equals(_existingFavouritedStation)) {
          return new RoomOpenHelper.ValidationResult(false, "favourited_station(ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteStation).\n"
                  + " Expected:\n" + _infoFavouritedStation + "\n"
                  + " Found:\n" + _existingFavouritedStation);
        }
        // category expects category_id as the INTEGER key, followed by title, podcast_id_list and
        // order, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("podcast_id_list", new TableInfo.Column("podcast_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(ule.android.cbc.ca.listenandroid.data.entity.podcast.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // ess_favourite expects ess_favourite_id as the key, declared last both here and in the
        // DDL. content_id has position 0 and so may repeat across rows.
        final HashMap<String, TableInfo.Column> _columnsEssFavourite = new HashMap<String, TableInfo.Column>(6);
        _columnsEssFavourite.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssFavourite.put("network_id", new TableInfo.Column("network_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssFavourite.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssFavourite.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssFavourite.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssFavourite.put("ess_favourite_id", new TableInfo.Column("ess_favourite_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEssFavourite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEssFavourite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEssFavourite = new TableInfo("ess_favourite", _columnsEssFavourite, _foreignKeysEssFavourite, _indicesEssFavourite);
        final TableInfo _existingEssFavourite = TableInfo.read(_db, "ess_favourite");
        if (!_infoEssFavourite.equals(_existingEssFavourite)) {
          return new RoomOpenHelper.ValidationResult(false, "ess_favourite(ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavourite).\n"
                  + " Expected:\n" + _infoEssFavourite + "\n"
                  + " Found:\n" + _existingEssFavourite);
        }
        // shortcut expects seven NOT NULL columns keyed by shortcut_id. Apart from the key,
        // action_count is its only INTEGER column.
        final HashMap<String, TableInfo.Column> _columnsShortcut = new HashMap<String, TableInfo.Column>(7);
        _columnsShortcut.put("shortcut_id", new TableInfo.Column("shortcut_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("shortcut_action", new TableInfo.Column("shortcut_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("short_label", new TableInfo.Column("short_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("long_label", new TableInfo.Column("long_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("local_uri", new TableInfo.Column("local_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("action_count", new TableInfo.Column("action_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortcut = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortcut = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortcut = new TableInfo("shortcut", _columnsShortcut, _foreignKeysShortcut, _indicesShortcut);
        final TableInfo _existingShortcut = TableInfo.read(_db, "shortcut");
        if (!_infoShortcut.equals(_existingShortcut)) {
          return new RoomOpenHelper.ValidationResult(false, "shortcut(ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut).\n"
                  + " Expected:\n" + _infoShortcut + "\n"
                  + " Found:\n" + _existingShortcut);
        }
        // Reached only when all 21 tables match; the message is null because success carries none.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d68d5d408aac35af8e9e005cdce28d33", "b77ffb8fbc9fb7fe117c4163e08cc199");
    // The configuration carries the context, the file name from the builder and the RoomOpenHelper
    // callback. A null name is how SupportSQLiteOpenHelper denotes an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // changed without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes are reported to observers. Both maps are empty because the
   * schema has no FTS shadow tables and no views. The names must match the created table names
   * exactly, since registering an observer for a table missing from this list fails.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live","network","lineup","lineup_playlist","program_information","show","saved_position","podcast","favourited_show","favourited_playlist","favourited_clip","play_history","recent_clip","downloaded_clip","frequency","local_reminder","show_and_stream","favourited_station","category","ess_favourite","shortcut");
  }

  /**
   * Empties all 21 tables in one transaction, then checkpoints the write-ahead log and vacuums so
   * freed pages are returned to the file system. The schema and room_master_table stay.
   * AUTOINCREMENT counters in sqlite_sequence are not reset: if lineup last issued _id 7, the next
   * lineup insert after clearing gets 8.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since this method
    // blocks on disk work.
    super.assertNotMainThread();
    // Uses the writable connection, opening the file first if no connection is open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opens the transaction through the base class rather than the raw connection, so the
      // invalidation tracker is synced before the writes and refreshed after them. Observers of
      // the cleared tables are then notified.
      super.beginTransaction();
      // No foreign keys link these tables, so the delete order does not matter. Each DELETE has no
      // WHERE clause and removes every row.
      _db.execSQL("DELETE FROM `live`");
      _db.execSQL("DELETE FROM `network`");
      _db.execSQL("DELETE FROM `lineup`");
      _db.execSQL("DELETE FROM `lineup_playlist`");
      _db.execSQL("DELETE FROM `program_information`");
      _db.execSQL("DELETE FROM `show`");
      _db.execSQL("DELETE FROM `saved_position`");
      _db.execSQL("DELETE FROM `podcast`");
      _db.execSQL("DELETE FROM `favourited_show`");
      _db.execSQL("DELETE FROM `favourited_playlist`");
      _db.execSQL("DELETE FROM `favourited_clip`");
      _db.execSQL("DELETE FROM `play_history`");
      _db.execSQL("DELETE FROM `recent_clip`");
      _db.execSQL("DELETE FROM `downloaded_clip`");
      _db.execSQL("DELETE FROM `frequency`");
      _db.execSQL("DELETE FROM `local_reminder`");
      _db.execSQL("DELETE FROM `show_and_stream`");
      _db.execSQL("DELETE FROM `favourited_station`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `ess_favourite`");
      _db.execSQL("DELETE FROM `shortcut`");
      // Success is marked as the last step in the try. If any DELETE throws, endTransaction rolls
      // back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction always closes. The checkpoint and vacuum
      // below still run when the deletes failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had already opened one around
      // this call, the vacuum is skipped and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs. The base class
   * checks these against the converters supplied to the builder, so a DAO needing a converter
   * nobody supplied fails at setup instead of at query time.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry asks the DAO implementation class for its own list, giving nineteen entries, one
    // per DAO accessor below.
    _typeConvertersMap.put(LiveDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.live.LiveDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NetworkInfoDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.live.NetworkInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LineupDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LineupPlaylistDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramGuideDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.program.ProgramGuideDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedPositionDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.program.SavedPositionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShowDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.program.ShowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.podcast.PodcastDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.podcast.CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteShowDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteShowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritePlaylistDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritedClipDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FavouritedClipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteStationDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteStationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadedClipDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.DownloadedClipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FrequencyDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FrequencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentClipDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentClipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayHistoryDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.personalization.PlayHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EssFavouriteDao.class, ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShortcutDao.class, ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts.ShortcutDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration spec classes are required, so the set is empty and the builder needs to
   * supply none.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Supplies no auto-migrations. Schema changes between versions must come from migrations given
   * to the builder, or from destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over an empty array returns a fixed-size list, so adding to the result throws
    // UnsupportedOperationException.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Returns the single LiveDao_Impl for this database, using double-checked locking. If two
   * threads call it at once and both see null, one enters the monitor and builds the object; the
   * other enters afterwards, finds the field set, and both get the same instance.
   */
  @Override
  public LiveDao liveDao() {
    // The volatile read is the fast path. The private field is assigned only in this accessor and
    // never cleared, so every later call skips the lock.
    if (_liveDao != null) {
      return _liveDao;
    } else {
      // Locks on the database object itself. All nineteen accessors share this monitor, so
      // building one DAO briefly blocks the first build of any other.
      synchronized(this) {
        // The second null check prevents a duplicate: a thread that waited on the lock sees the
        // value the first thread stored and skips construction.
        if(_liveDao == null) {
          _liveDao = new LiveDao_Impl(this);
        }
        return _liveDao;
      }
    }
  }

  /**
   * Returns the NetworkInfoDao_Impl cached in _networkInfoDao, built on the first call under the
   * shared lock and reused on every call after.
   */
  @Override
  public NetworkInfoDao networkDao() {
    if (_networkInfoDao != null) {
      return _networkInfoDao;
    } else {
      synchronized(this) {
        if(_networkInfoDao == null) {
          _networkInfoDao = new NetworkInfoDao_Impl(this);
        }
        return _networkInfoDao;
      }
    }
  }

  /**
   * Lazily builds one LineupDao_Impl from this database. Repeated calls, from any thread, return
   * that same object.
   */
  @Override
  public LineupDao lineupDao() {
    if (_lineupDao != null) {
      return _lineupDao;
    } else {
      synchronized(this) {
        if(_lineupDao == null) {
          _lineupDao = new LineupDao_Impl(this);
        }
        return _lineupDao;
      }
    }
  }

  /**
   * Constructs LineupPlaylistDao_Impl at most once, because construction happens only while the
   * lock is held and the field is still null.
   */
  @Override
  public LineupPlaylistDao lineupPlaylistDao() {
    if (_lineupPlaylistDao != null) {
      return _lineupPlaylistDao;
    } else {
      synchronized(this) {
        if(_lineupPlaylistDao == null) {
          _lineupPlaylistDao = new LineupPlaylistDao_Impl(this);
        }
        return _lineupPlaylistDao;
      }
    }
  }

  @Override
  public ProgramGuideDao programDao() {
    if (_programGuideDao != null) {
      return _programGuideDao;
    } else {
      synchronized(this) {
        if(_programGuideDao == null) {
          _programGuideDao = new ProgramGuideDao_Impl(this);
        }
        return _programGuideDao;
      }
    }
  }

  /**
   * Builds SavedPositionDao_Impl on first use. A call racing with that first build either waits on
   * the lock or reads the published object through the volatile field.
   */
  @Override
  public SavedPositionDao savedPositionDao() {
    if (_savedPositionDao != null) {
      return _savedPositionDao;
    } else {
      synchronized(this) {
        if(_savedPositionDao == null) {
          _savedPositionDao = new SavedPositionDao_Impl(this);
        }
        return _savedPositionDao;
      }
    }
  }

  /**
   * Returns the cached ShowDao_Impl. After the first call the field is non-null, so the method
   * returns without ever locking.
   */
  @Override
  public ShowDao showDao() {
    if (_showDao != null) {
      return _showDao;
    } else {
      synchronized(this) {
        if(_showDao == null) {
          _showDao = new ShowDao_Impl(this);
        }
        return _showDao;
      }
    }
  }

  /**
   * Lazily creates PodcastDao_Impl from this database under the shared monitor and hands out that
   * one instance from then on.
   */
  @Override
  public PodcastDao podcastDao() {
    if (_podcastDao != null) {
      return _podcastDao;
    } else {
      synchronized(this) {
        if(_podcastDao == null) {
          _podcastDao = new PodcastDao_Impl(this);
        }
        return _podcastDao;
      }
    }
  }

  /**
   * Returns the one CategoryDao_Impl. Its first creation waits if another accessor is building its
   * own DAO at the same moment.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Builds FavouriteShowDao_Impl once, under the lock on this database, and returns the cached
   * object on later calls.
   */
  @Override
  public FavouriteShowDao favouriteShowDao() {
    if (_favouriteShowDao != null) {
      return _favouriteShowDao;
    } else {
      synchronized(this) {
        if(_favouriteShowDao == null) {
          _favouriteShowDao = new FavouriteShowDao_Impl(this);
        }
        return _favouriteShowDao;
      }
    }
  }

  /**
   * Returns the shared FavouritePlaylistDao_Impl. The check inside the lock guards against two
   * threads both passing the unlocked null test.
   */
  @Override
  public FavouritePlaylistDao favouritePlaylistDao() {
    if (_favouritePlaylistDao != null) {
      return _favouritePlaylistDao;
    } else {
      synchronized(this) {
        if(_favouritePlaylistDao == null) {
          _favouritePlaylistDao = new FavouritePlaylistDao_Impl(this);
        }
        return _favouritePlaylistDao;
      }
    }
  }

  /**
   * Lazily builds FavouritedClipDao_Impl. Once created, the object lives as long as this database
   * instance, because the field is never reset.
   */
  @Override
  public FavouritedClipDao favouritedClipDao() {
    if (_favouritedClipDao != null) {
      return _favouritedClipDao;
    } else {
      synchronized(this) {
        if(_favouritedClipDao == null) {
          _favouritedClipDao = new FavouritedClipDao_Impl(this);
        }
        return _favouritedClipDao;
      }
    }
  }

  /**
   * Returns the one FavouriteStationDao_Impl, created on first call with this database passed to
   * its constructor.
   */
  @Override
  public FavouriteStationDao favouriteStationDao() {
    if (_favouriteStationDao != null) {
      return _favouriteStationDao;
    } else {
      synchronized(this) {
        if(_favouriteStationDao == null) {
          _favouriteStationDao = new FavouriteStationDao_Impl(this);
        }
        return _favouriteStationDao;
      }
    }
  }

  /**
   * Builds DownloadedClipDao_Impl on first use and serves the cached instance after that without
   * taking the lock.
   */
  @Override
  public DownloadedClipDao downloadedClipDao() {
    if (_downloadedClipDao != null) {
      return _downloadedClipDao;
    } else {
      synchronized(this) {
        if(_downloadedClipDao == null) {
          _downloadedClipDao = new DownloadedClipDao_Impl(this);
        }
        return _downloadedClipDao;
      }
    }
  }

  /**
   * Returns the single FrequencyDao_Impl, using the same fast unlocked read and locked creation as
   * the other accessors.
   */
  @Override
  public FrequencyDao frequencyDao() {
    if (_frequencyDao != null) {
      return _frequencyDao;
    } else {
      synchronized(this) {
        if(_frequencyDao == null) {
          _frequencyDao = new FrequencyDao_Impl(this);
        }
        return _frequencyDao;
      }
    }
  }

  /**
   * Lazily creates RecentClipDao_Impl. Concurrent first calls end up sharing one object rather
   * than building two.
   */
  @Override
  public RecentClipDao recentClipDao() {
    if (_recentClipDao != null) {
      return _recentClipDao;
    } else {
      synchronized(this) {
        if(_recentClipDao == null) {
          _recentClipDao = new RecentClipDao_Impl(this);
        }
        return _recentClipDao;
      }
    }
  }

  /**
   * Returns the cached PlayHistoryDao_Impl, building it under the database monitor the first time.
   */
  @Override
  public PlayHistoryDao playHistoryDao() {
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        if(_playHistoryDao == null) {
          _playHistoryDao = new PlayHistoryDao_Impl(this);
        }
        return _playHistoryDao;
      }
    }
  }

  /**
   * Builds EssFavouriteDao_Impl once with this database. Although it comes from an analytics
   * package, it is cached and locked exactly like the other DAOs.
   */
  @Override
  public EssFavouriteDao essFavouriteDao() {
    if (_essFavouriteDao != null) {
      return _essFavouriteDao;
    } else {
      synchronized(this) {
        if(_essFavouriteDao == null) {
          _essFavouriteDao = new EssFavouriteDao_Impl(this);
        }
        return _essFavouriteDao;
      }
    }
  }

  /**
   * Returns the single ShortcutDao_Impl, created lazily under the shared lock. This is the last of
   * the nineteen DAO accessors.
   */
  @Override
  public ShortcutDao shortcutDao() {
    if (_shortcutDao != null) {
      return _shortcutDao;
    } else {
      synchronized(this) {
        if(_shortcutDao == null) {
          _shortcutDao = new ShortcutDao_Impl(this);
        }
        return _shortcutDao;
      }
    }
  }
}
