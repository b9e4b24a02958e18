/*
 * Opens, builds, checks and clears a Room SQLite database of 19 tables. The tables hold shows,
 * networks, streams, program entries, music lineups, podcast page sections and the listener's
 * favourites, bookmarks, downloads, play history, reminders and saved positions. createOpenHelper
 * gives Room a delegate that creates the tables on a fresh file, drops them on a destructive
 * migration, and after migrations compares each live table with the expected layout before the
 * database is used. The same 19 table names recur in creation, dropping, validation, change
 * tracking and clearing, so a table added in one place must be added in all of them. DAO objects
 * are built on first request and all share this one database instance.
 */
package torvonia.ca.listenandroid.data.database

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker


import androidx.room.util.TableInfo
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao_Impl
import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao
import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao_Impl
import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao
import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao_Impl
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao_Impl
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao_Impl
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao_Impl
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao_Impl
import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao
import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao_Impl
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao_Impl
import torvonia.ca.listenandroid.data.database.daos.ProgramDao
import torvonia.ca.listenandroid.data.database.daos.ProgramDao_Impl
import torvonia.ca.listenandroid.data.database.daos.RemindersDao
import torvonia.ca.listenandroid.data.database.daos.RemindersDao_Impl
import torvonia.ca.listenandroid.data.database.daos.ShowsDao
import torvonia.ca.listenandroid.data.database.daos.ShowsDao_Impl
import torvonia.ca.listenandroid.data.database.daos.StreamsDao
import torvonia.ca.listenandroid.data.database.daos.StreamsDao_Impl
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationDao
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationDao_Impl
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Concrete database behind ListenDatabase. Room calls createOpenHelper and
 * createInvalidationTracker on it while building the database. Each abstract DAO getter is then
 * answered from one of the lazy fields below, and every DAO is constructed with this instance as
 * its database.
 */
class ListenDatabase_Impl : ListenDatabase() {
    /**
     * Kotlin's lazy is synchronized by default. If two threads ask for the shows DAO at the same
     * moment, only one ShowsDao_Impl is built and both receive it; later calls return that same
     * object.
     */
    private val _showsDao: Lazy<ShowsDao> = lazy { ShowsDao_Impl(this) }

    /**
     * No StreamsDao_Impl exists until the first streamsDao() call, so building the database
     * creates no DAO objects up front.
     */
    private val _streamsDao: Lazy<StreamsDao> = lazy { StreamsDao_Impl(this) }

    private val _programDao: Lazy<ProgramDao> = lazy { ProgramDao_Impl(this) }

    private val _musicLineupsDao: Lazy<MusicLineupsDao> = lazy { MusicLineupsDao_Impl(this) }

    private val _podcastsPageDao: Lazy<PodcastsPageDao> = lazy { PodcastsPageDao_Impl(this) }

    private val _frequenciesDao: Lazy<FrequenciesDao> = lazy { FrequenciesDao_Impl(this) }

    private val _favouritesDao: Lazy<FavouritesDao> = lazy { FavouritesDao_Impl(this) }

    private val _bookmarksDao: Lazy<BookmarksDao> = lazy { BookmarksDao_Impl(this) }

    private val _playHistoryDao: Lazy<PlayHistoryDao> = lazy { PlayHistoryDao_Impl(this) }

    private val _downloadedClipsDao: Lazy<DownloadedClipsDao> = lazy { DownloadedClipsDao_Impl(this) }

    private val _remindersDao: Lazy<RemindersDao> = lazy { RemindersDao_Impl(this) }

    private val _clipSavedPositionDao: Lazy<ClipSavedPositionDao> = lazy { ClipSavedPositionDao_Impl(this) }

    private val _frequentlyUpdatedClipsDao: Lazy<FrequentlyUpdatedClipsDao> = lazy { FrequentlyUpdatedClipsDao_Impl(this) }

    /**
     * This DAO sits in the repositories package rather than daos, but it is wired like the others.
     * It is created lazily with this database and listed with its converters in
     * getRequiredTypeConverters.
     */
    private val _streamIdsMigrationDao: Lazy<StreamIdsMigrationDao> = lazy { StreamIdsMigrationDao_Impl(this) }

    /**
     * Builds the SQLite open helper that Room uses for connections. The RoomOpenHelper callback
     * carries the schema version, the create, drop and validate logic, and the expected identity
     * hashes. The factory from the builder configuration turns that callback into the concrete
     * helper. Room calls this while initialising the database, before any DAO query runs.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper wraps the delegate below with schema version 8 and two hash strings. On
        // open, it compares the hash stored in room_master_table with these and throws if neither
        // matches. The first string must therefore stay identical to the one written by
        // createAllTables.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(
            config,
                object : RoomOpenHelper.Delegate(8) {
                    // Runs for a file that has no schema yet, and again right after dropAllTables
                    // during a destructive migration. The IF NOT EXISTS clauses mean a repeat run
                    // leaves existing tables and their rows untouched. Every statement must match
                    // onValidateSchema column for column, including NOT NULL, primary-key and
                    // DEFAULT details, or opening fails after the next migration.
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // One row per show, keyed by its text id, so storing a show whose id
                        // already exists conflicts instead of adding a second row. The five
                        // sponsor_ columns default to empty text. Worked case: an insert that
                        // binds only the 24 columns before sponsor_label still passes NOT NULL,
                        // and the row reads back with empty sponsor_label through
                        // sponsor_excludedEpisodeIDs. Flags such as isMusicShow are stored as
                        // INTEGER.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `shows` (`id` TEXT NOT NULL, `networkID` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hosts` TEXT NOT NULL, `slugTitle` TEXT NOT NULL, `originalPodcast` INTEGER NOT NULL, `isInternational` INTEGER NOT NULL, `isMusicShow` INTEGER NOT NULL, `webURL` TEXT NOT NULL, `image` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `episodeCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `googlePlayUrl` TEXT NOT NULL, `rssUrl` TEXT NOT NULL, `spotifyUrl` TEXT NOT NULL, `amazonMusicUrl` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `itunesCategoryID` INTEGER NOT NULL, `itunesCategoryDescription` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL, `sponsorName` TEXT NOT NULL, `relatedMedia` TEXT NOT NULL, `sponsor_label` TEXT NOT NULL DEFAULT '', `sponsor_name` TEXT NOT NULL DEFAULT '', `sponsor_image` TEXT NOT NULL DEFAULT '', `sponsor_link` TEXT NOT NULL DEFAULT '', `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
                        // Keyed by integer id. defaultStreamNewId carries DEFAULT 0, so a row
                        // written without it reads back 0. defaultStreamOldId has no default and
                        // must be bound on every insert.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `networks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `defaultStreamOldId` INTEGER NOT NULL, `defaultStreamNewId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                        // pk_streams is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it
                        // and does not hand out a value used before, even after deletes. Nothing
                        // stops two rows from sharing a networkId or streamOldId. Worked case:
                        // inserting a stream that omits streamNewId and validationStreamURL stores
                        // 0 and empty text for them, while the other nine columns must be bound.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `streams` (`networkId` INTEGER NOT NULL, `pk_streams` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `streamOldId` INTEGER NOT NULL, `streamNewId` INTEGER NOT NULL DEFAULT 0, `streamTitle` TEXT NOT NULL, `province` TEXT NOT NULL, `streamURL` TEXT NOT NULL, `validationStreamURL` TEXT NOT NULL DEFAULT '', `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `programGuideLocationKey` TEXT NOT NULL)")
                        // One row per showID. The live streams for a show are held as a single
                        // TEXT value in liveStreams rather than as one row per stream.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `show_to_stream_map` (`showID` TEXT NOT NULL, `liveStreams` TEXT NOT NULL, PRIMARY KEY(`showID`))")
                        // pk is auto-assigned, so the same name and networkId can appear in
                        // several rows. Only networkId2 may be NULL. frequency2 stays NOT NULL, so
                        // a row with no second network must still bind a non-null string there or
                        // the insert fails.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `frequencies` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `province` TEXT NOT NULL, `networkId` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `networkId2` INTEGER, `frequency2` TEXT NOT NULL, `pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                        // programStreamOldId and programStreamNewId are the only nullable columns.
                        // programStreamNewId also defaults to 0: an insert that omits it stores 0,
                        // while one that binds NULL stores NULL, so readers can meet both values.
                        // epochStart, epochEnd and ttl are plain INTEGERs with no range check in
                        // the table itself.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `program` (`programNetworkId` INTEGER NOT NULL, `programStreamOldId` INTEGER, `programStreamNewId` INTEGER DEFAULT 0, `epochStart` INTEGER NOT NULL, `epochEnd` INTEGER NOT NULL, `ttl` INTEGER NOT NULL, `showID` TEXT NOT NULL, `displayTitle` TEXT NOT NULL, `programImage` TEXT NOT NULL, `hostName` TEXT NOT NULL, `pk_program` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                        // Each playlist points at a lineup through a plain musicLineupId column,
                        // not a foreign key, so deleting a music_lineups row leaves its playlists
                        // in place. pk is auto-assigned, so one playlistId can appear under
                        // several lineups. heroImageURL is the only nullable column.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`musicLineupId` TEXT NOT NULL, `pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `imageURL` TEXT NOT NULL, `webURL` TEXT NOT NULL, `genreID` TEXT NOT NULL, `genreName` TEXT NOT NULL, `heroImageURL` TEXT, `slugTitle` TEXT NOT NULL, `relatedMedia` TEXT NOT NULL, `contentTier` TEXT NOT NULL)")
                        // Keyed by text id. priority, isHero and isCollection are INTEGERs, and
                        // nothing here links a lineup to its playlists except the matching id
                        // value.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `music_lineups` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `isHero` INTEGER NOT NULL, `isCollection` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                        // Carries the same 29 show columns as shows, plus an auto-assigned pk that
                        // takes id's place as the key. The section can therefore hold one show id
                        // several times. The essentials and sponsored tables use this exact
                        // layout.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `podcastspage_featured` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `networkID` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hosts` TEXT NOT NULL, `slugTitle` TEXT NOT NULL, `originalPodcast` INTEGER NOT NULL, `isInternational` INTEGER NOT NULL, `isMusicShow` INTEGER NOT NULL, `webURL` TEXT NOT NULL, `image` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `episodeCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `googlePlayUrl` TEXT NOT NULL, `rssUrl` TEXT NOT NULL, `spotifyUrl` TEXT NOT NULL, `amazonMusicUrl` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `itunesCategoryID` INTEGER NOT NULL, `itunesCategoryDescription` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL, `sponsorName` TEXT NOT NULL, `relatedMedia` TEXT NOT NULL, `sponsor_label` TEXT NOT NULL DEFAULT '', `sponsor_name` TEXT NOT NULL DEFAULT '', `sponsor_image` TEXT NOT NULL DEFAULT '', `sponsor_link` TEXT NOT NULL DEFAULT '', `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT '')")
                        // Same layout as podcastspage_featured, but a separate table with its own
                        // pk sequence, so rows in the two never share keys or storage.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `podcastspage_essentials` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `networkID` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hosts` TEXT NOT NULL, `slugTitle` TEXT NOT NULL, `originalPodcast` INTEGER NOT NULL, `isInternational` INTEGER NOT NULL, `isMusicShow` INTEGER NOT NULL, `webURL` TEXT NOT NULL, `image` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `episodeCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `googlePlayUrl` TEXT NOT NULL, `rssUrl` TEXT NOT NULL, `spotifyUrl` TEXT NOT NULL, `amazonMusicUrl` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `itunesCategoryID` INTEGER NOT NULL, `itunesCategoryDescription` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL, `sponsorName` TEXT NOT NULL, `relatedMedia` TEXT NOT NULL, `sponsor_label` TEXT NOT NULL DEFAULT '', `sponsor_name` TEXT NOT NULL DEFAULT '', `sponsor_image` TEXT NOT NULL DEFAULT '', `sponsor_link` TEXT NOT NULL DEFAULT '', `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT '')")
                        // Clip-shaped rather than show-shaped. clipID and showID are ordinary
                        // columns beside an auto pk, so the same clip can be stored twice.
                        // duration, releasedAt and airdate are INTEGERs whose units the schema
                        // does not fix.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `podcastspage_new_releases` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clipID` INTEGER NOT NULL, `showID` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `mediaURL` TEXT NOT NULL, `duration` INTEGER NOT NULL, `releasedAt` INTEGER NOT NULL, `airdate` INTEGER NOT NULL, `webURL` TEXT NOT NULL, `contentTier` TEXT NOT NULL, `imageURL` TEXT NOT NULL, `itunesCategoryDescription` TEXT NOT NULL, `showName` TEXT NOT NULL)")
                        // Third table with the show layout. Its rows, like the other podcastspage
                        // tables', link to shows only through the copied id text.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `podcastspage_sponsored` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `networkID` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hosts` TEXT NOT NULL, `slugTitle` TEXT NOT NULL, `originalPodcast` INTEGER NOT NULL, `isInternational` INTEGER NOT NULL, `isMusicShow` INTEGER NOT NULL, `webURL` TEXT NOT NULL, `image` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `episodeCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `googlePlayUrl` TEXT NOT NULL, `rssUrl` TEXT NOT NULL, `spotifyUrl` TEXT NOT NULL, `amazonMusicUrl` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `itunesCategoryID` INTEGER NOT NULL, `itunesCategoryDescription` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL, `sponsorName` TEXT NOT NULL, `relatedMedia` TEXT NOT NULL, `sponsor_label` TEXT NOT NULL DEFAULT '', `sponsor_name` TEXT NOT NULL DEFAULT '', `sponsor_image` TEXT NOT NULL DEFAULT '', `sponsor_link` TEXT NOT NULL DEFAULT '', `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT '')")
                        // `order` is quoted because ORDER is an SQL keyword; without the backticks
                        // the statement would not parse. No unique constraint covers id and type,
                        // so the same favourite can be stored twice unless the writer prevents it.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL)")
                        // clipID is the key, so a clip has at most one bookmark. The embedded
                        // clip's own id is stored again in dataClip_clipID, and nothing in the
                        // table forces the two to match. Of the 21 columns, only dataClip_category
                        // accepts NULL.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`order` INTEGER NOT NULL, `clipID` INTEGER NOT NULL, `dataClip_clipID` INTEGER NOT NULL, `dataClip_showID` TEXT NOT NULL, `dataClip_title` TEXT NOT NULL, `dataClip_description` TEXT NOT NULL, `dataClip_src` TEXT NOT NULL, `dataClip_duration` INTEGER NOT NULL, `dataClip_releasedAt` INTEGER NOT NULL, `dataClip_airdate` INTEGER NOT NULL, `dataClip_showName` TEXT NOT NULL, `dataClip_hostName` TEXT NOT NULL, `dataClip_imageURL` TEXT NOT NULL, `dataClip_hostImageURL` TEXT NOT NULL, `dataClip_webURL` TEXT NOT NULL, `dataClip_contentTier` TEXT NOT NULL, `dataClip_category` TEXT, `dataClip_isFrequentlyUpdated` INTEGER NOT NULL, `dataClip_isPodcast` INTEGER NOT NULL, `dataClip_isSponsored` INTEGER NOT NULL, `dataClip_sponsorName` TEXT NOT NULL, PRIMARY KEY(`clipID`))")
                        // Unlike bookmarks, history rows use an auto pk, so playing the same id
                        // twice can leave two rows. Every other column is NOT NULL with no
                        // default, so all 21 of them must be bound on each insert.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `play_history` (`order` INTEGER NOT NULL, `type` TEXT NOT NULL, `id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `isPodcast` INTEGER NOT NULL, `mediaDisplayTitle` TEXT NOT NULL, `mediaDisplaySubtitle` TEXT NOT NULL, `title` TEXT NOT NULL, `host` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `webURL` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `releaseDate` INTEGER NOT NULL, `airDate` INTEGER NOT NULL, `mediaUrl` TEXT NOT NULL, `networkId` INTEGER NOT NULL, `isExclusiveContent` INTEGER NOT NULL, `isSponsored` INTEGER NOT NULL, `sponsorName` TEXT NOT NULL, `category` TEXT NOT NULL, `pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                        // Same 21-column layout as bookmarks, keyed by clipID, so a clip is
                        // recorded as downloaded at most once.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_clips` (`order` INTEGER NOT NULL, `clipID` INTEGER NOT NULL, `dataClip_clipID` INTEGER NOT NULL, `dataClip_showID` TEXT NOT NULL, `dataClip_title` TEXT NOT NULL, `dataClip_description` TEXT NOT NULL, `dataClip_src` TEXT NOT NULL, `dataClip_duration` INTEGER NOT NULL, `dataClip_releasedAt` INTEGER NOT NULL, `dataClip_airdate` INTEGER NOT NULL, `dataClip_showName` TEXT NOT NULL, `dataClip_hostName` TEXT NOT NULL, `dataClip_imageURL` TEXT NOT NULL, `dataClip_hostImageURL` TEXT NOT NULL, `dataClip_webURL` TEXT NOT NULL, `dataClip_contentTier` TEXT NOT NULL, `dataClip_category` TEXT, `dataClip_isFrequentlyUpdated` INTEGER NOT NULL, `dataClip_isPodcast` INTEGER NOT NULL, `dataClip_isSponsored` INTEGER NOT NULL, `dataClip_sponsorName` TEXT NOT NULL, PRIMARY KEY(`clipID`))")
                        // One reminder per showId. A second reminder for the same show conflicts
                        // with the first instead of adding a row.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`showId` TEXT NOT NULL, `timestampMs` INTEGER NOT NULL, `locationKey` TEXT NOT NULL, PRIMARY KEY(`showId`))")
                        // At most one saved position per clipId. position, duration and timeStamp
                        // are INTEGERs whose units the schema leaves open.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `clip_saved_position` (`clipId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`clipId`))")
                        // A one-column set of clip ids, where the primary key keeps each id only
                        // once.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `frequently_updated_clip_ids` (`clipId` INTEGER NOT NULL, PRIMARY KEY(`clipId`))")
                        // Room's bookkeeping table. It is created here, but it does not appear in
                        // dropAllTables, clearAllTables or the invalidation tracker, so its row
                        // survives clearing and destructive migration.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // INSERT OR REPLACE overwrites the row keyed 42 instead of failing when
                        // this method runs on a file that still holds the table, as it does after
                        // a destructive migration. The hash written here must equal the first hash
                        // handed to RoomOpenHelper.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e0b6fd97adc181e59b38fb55e7e0b63')")
                    }

                    // Used when Room must rebuild from scratch. It drops the 19 app tables,
                    // leaving room_master_table for createAllTables to overwrite, then tells each
                    // registered callback that a destructive migration happened. All rows in those
                    // tables are lost once this runs.
                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `shows`")
                        db.execSQL("DROP TABLE IF EXISTS `networks`")
                        db.execSQL("DROP TABLE IF EXISTS `streams`")
                        db.execSQL("DROP TABLE IF EXISTS `show_to_stream_map`")
                        db.execSQL("DROP TABLE IF EXISTS `frequencies`")
                        db.execSQL("DROP TABLE IF EXISTS `program`")
                        db.execSQL("DROP TABLE IF EXISTS `playlists`")
                        db.execSQL("DROP TABLE IF EXISTS `music_lineups`")
                        db.execSQL("DROP TABLE IF EXISTS `podcastspage_featured`")
                        db.execSQL("DROP TABLE IF EXISTS `podcastspage_essentials`")
                        db.execSQL("DROP TABLE IF EXISTS `podcastspage_new_releases`")
                        db.execSQL("DROP TABLE IF EXISTS `podcastspage_sponsored`")
                        db.execSQL("DROP TABLE IF EXISTS `favourites`")
                        db.execSQL("DROP TABLE IF EXISTS `bookmarks`")
                        db.execSQL("DROP TABLE IF EXISTS `play_history`")
                        db.execSQL("DROP TABLE IF EXISTS `downloaded_clips`")
                        db.execSQL("DROP TABLE IF EXISTS `reminders`")
                        db.execSQL("DROP TABLE IF EXISTS `clip_saved_position`")
                        db.execSQL("DROP TABLE IF EXISTS `frequently_updated_clip_ids`")
                        // mCallbacks is null when the builder registered no callbacks, and the
                        // check skips the loop in that case. orEmpty() only guards the reads
                        // inside the loop.
                        if (mCallbacks != null) {
                            // Callbacks are notified one by one in list order, so a callback that
                            // throws stops the ones after it from being notified.
                            for (_i in mCallbacks.orEmpty().indices) {
                                mCallbacks.orEmpty().get(_i).onDestructiveMigration(db)
                            }
                        }
                    }

                    // Runs after createAllTables on a brand-new file, so callbacks act on freshly
                    // built, empty tables. With no callbacks registered it does nothing.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        if (mCallbacks != null) {
                            for (_i in mCallbacks.orEmpty().indices) {
                                mCallbacks.orEmpty().get(_i).onCreate(db)
                            }
                        }
                    }

                    // Runs on each open, after any creation or migration has finished.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // The connection is stored before the tracker is set up and before
                        // callbacks run. Code reached from either step therefore already finds it
                        // in place, and callbacks see change tracking installed on this
                        // connection.
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                        if (mCallbacks != null) {
                            for (_i in mCallbacks.orEmpty().indices) {
                                mCallbacks.orEmpty().get(_i).onOpen(db)
                            }
                        }
                    }

                    // Before Room runs any migration step, dropFtsSyncTriggers removes Room's FTS
                    // sync triggers from the database so migrations can alter tables. It runs
                    // whether or not FTS tables exist.
                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                        dropFtsSyncTriggers(db)
                    }

                    override fun onPostMigrate(db: SupportSQLiteDatabase) {
                    }

                    // Builds the expected TableInfo for each table, reads the live one with
                    // TableInfo.read and compares them, one table at a time in creation order. The
                    // first mismatch returns false with an Expected/Found message, and later
                    // tables are not checked. RoomOpenHelper throws on a false result, so a
                    // migration that leaves any column's type, nullability, key position or
                    // default unlike createAllTables stops the database from opening.
                    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        // Sized from the 29 columns the shows table declares. Keys are column
                        // names, so putting the same name twice would silently replace the earlier
                        // entry and drop a column from the expected layout.
                        val _columnsShows: HashMap<String, TableInfo.Column> = HashMap(29)
                        // The primary-key position is 1 only on the column that the CREATE statement
                        // declares as the primary key, and 0 everywhere else. The notNull argument
                        // is true exactly where the SQL says NOT NULL.
                        _columnsShows.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                        _columnsShows.put("networkID", TableInfo.Column("networkID", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                        _columnsShows.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsShows.put("hosts", TableInfo.Column("hosts", "TEXT", true, 0, null, 1))
                        _columnsShows.put("slugTitle", TableInfo.Column("slugTitle", "TEXT", true, 0, null, 1))
                        _columnsShows.put("originalPodcast", TableInfo.Column("originalPodcast", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("isInternational", TableInfo.Column("isInternational", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("isMusicShow", TableInfo.Column("isMusicShow", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("webURL", TableInfo.Column("webURL", "TEXT", true, 0, null, 1))
                        _columnsShows.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                        _columnsShows.put("coverImage", TableInfo.Column("coverImage", "TEXT", true, 0, null, 1))
                        _columnsShows.put("episodeCount", TableInfo.Column("episodeCount", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("segmentCount", TableInfo.Column("segmentCount", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("googlePlayUrl", TableInfo.Column("googlePlayUrl", "TEXT", true, 0, null, 1))
                        _columnsShows.put("rssUrl", TableInfo.Column("rssUrl", "TEXT", true, 0, null, 1))
                        _columnsShows.put("spotifyUrl", TableInfo.Column("spotifyUrl", "TEXT", true, 0, null, 1))
                        _columnsShows.put("amazonMusicUrl", TableInfo.Column("amazonMusicUrl", "TEXT", true, 0, null, 1))
                        _columnsShows.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1))
                        _columnsShows.put("itunesCategoryID", TableInfo.Column("itunesCategoryID", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("itunesCategoryDescription", TableInfo.Column("itunesCategoryDescription", "TEXT", true, 0, null, 1))
                        _columnsShows.put("isSponsored", TableInfo.Column("isSponsored", "INTEGER", true, 0, null, 1))
                        _columnsShows.put("sponsorName", TableInfo.Column("sponsorName", "TEXT", true, 0, null, 1))
                        _columnsShows.put("relatedMedia", TableInfo.Column("relatedMedia", "TEXT", true, 0, null, 1))
                        // The expected default is written as the SQL literal with its quotes,
                        // which is how SQLite reports the DEFAULT clause. A default without quotes
                        // would describe a different column and fail the comparison.
                        _columnsShows.put("sponsor_label", TableInfo.Column("sponsor_label", "TEXT", true, 0, "''", 1))
                        _columnsShows.put("sponsor_name", TableInfo.Column("sponsor_name", "TEXT", true, 0, "''", 1))
                        _columnsShows.put("sponsor_image", TableInfo.Column("sponsor_image", "TEXT", true, 0, "''", 1))
                        _columnsShows.put("sponsor_link", TableInfo.Column("sponsor_link", "TEXT", true, 0, "''", 1))
                        _columnsShows.put("sponsor_excludedEpisodeIDs", TableInfo.Column("sponsor_excludedEpisodeIDs", "TEXT", true, 0, "''", 1))
                        // shows declares no foreign keys or indices, so both sets start empty.
                        // TableInfo.read must find no foreign keys on the live table either for
                        // the comparison to pass.
                        val _foreignKeysShows: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesShows: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoShows: TableInfo = TableInfo("shows", _columnsShows, _foreignKeysShows, _indicesShows)
                        // Reads the layout of shows as it now exists in the open file, whether it
                        // was left by createAllTables or by the migrations just run.
                        val _existingShows: TableInfo = TableInfo.read(db, "shows")
                        if (!_infoShows.equals(_existingShows)) {
                            // The message names the table and its entity class and prints both
                            // layouts, so the Expected and Found blocks can be compared to spot
                            // the differing column.
                            return RoomOpenHelper.ValidationResult(false, "shows(torvonia.ca.listenandroid.data.database.entities.DataShow).\n"
                                        + " Expected:\n" + _infoShows + "\n"
                                        + " Found:\n" + _existingShows)
                        }
                        // Five expected columns for networks, with id as the sole key column.
                        val _columnsNetworks: HashMap<String, TableInfo.Column> = HashMap(5)
                        _columnsNetworks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                        _columnsNetworks.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        _columnsNetworks.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, 1))
                        _columnsNetworks.put("defaultStreamOldId", TableInfo.Column("defaultStreamOldId", "INTEGER", true, 0, null, 1))
                        // The expected default "0" matches DEFAULT 0 in the CREATE statement. A
                        // live table that gained defaultStreamNewId without that default would not
                        // match here.
                        _columnsNetworks.put("defaultStreamNewId", TableInfo.Column("defaultStreamNewId", "INTEGER", true, 0, "0", 1))
                        val _foreignKeysNetworks: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesNetworks: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoNetworks: TableInfo =
                            TableInfo("networks", _columnsNetworks, _foreignKeysNetworks, _indicesNetworks)
                        val _existingNetworks: TableInfo = TableInfo.read(db, "networks")
                        if (!_infoNetworks.equals(_existingNetworks)) {
                            return RoomOpenHelper.ValidationResult(false, "networks(torvonia.ca.listenandroid.data.database.entities.DataNetwork).\n"
                                        + " Expected:\n" + _infoNetworks + "\n"
                                        + " Found:\n" + _existingNetworks)
                        }
                        // Eleven expected columns, matching the eleven in the streams CREATE
                        // statement.
                        val _columnsStreams: HashMap<String, TableInfo.Column> = HashMap(11)
                        _columnsStreams.put("networkId", TableInfo.Column("networkId", "INTEGER", true, 0, null, 1))
                        // pk_streams is second in the column list but carries key position 1,
                        // because the position counts within the primary key, not within the
                        // table.
                        _columnsStreams.put("pk_streams", TableInfo.Column("pk_streams", "INTEGER", true, 1, null, 1))
                        _columnsStreams.put("streamOldId", TableInfo.Column("streamOldId", "INTEGER", true, 0, null, 1))
                        _columnsStreams.put("streamNewId", TableInfo.Column("streamNewId", "INTEGER", true, 0, "0", 1))
                        _columnsStreams.put("streamTitle", TableInfo.Column("streamTitle", "TEXT", true, 0, null, 1))
                        _columnsStreams.put("province", TableInfo.Column("province", "TEXT", true, 0, null, 1))
                        _columnsStreams.put("streamURL", TableInfo.Column("streamURL", "TEXT", true, 0, null, 1))
                        // Expected with a default of empty text, matching the DEFAULT clause on
                        // validationStreamURL in createAllTables.
                        _columnsStreams.put("validationStreamURL", TableInfo.Column("validationStreamURL", "TEXT", true, 0, "''", 1))
                        _columnsStreams.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
                        _columnsStreams.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
                        _columnsStreams.put("programGuideLocationKey", TableInfo.Column("programGuideLocationKey", "TEXT", true, 0, null, 1))
                        val _foreignKeysStreams: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesStreams: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoStreams: TableInfo =
                            TableInfo("streams", _columnsStreams, _foreignKeysStreams, _indicesStreams)
                        val _existingStreams: TableInfo = TableInfo.read(db, "streams")
                        if (!_infoStreams.equals(_existingStreams)) {
                            return RoomOpenHelper.ValidationResult(false, "streams(torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork).\n"
                                        + " Expected:\n" + _infoStreams + "\n"
                                        + " Found:\n" + _existingStreams)
                        }
                        val _columnsShowToStreamMap: HashMap<String, TableInfo.Column> = HashMap(2)
                        // showID holds key position 1 and liveStreams is a plain required TEXT, so
                        // a live table keyed on anything else fails here.
                        _columnsShowToStreamMap.put("showID", TableInfo.Column("showID", "TEXT", true, 1, null, 1))
                        _columnsShowToStreamMap.put("liveStreams", TableInfo.Column("liveStreams", "TEXT", true, 0, null, 1))
                        val _foreignKeysShowToStreamMap: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesShowToStreamMap: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoShowToStreamMap: TableInfo = TableInfo("show_to_stream_map",
                            _columnsShowToStreamMap, _foreignKeysShowToStreamMap, _indicesShowToStreamMap)
                        val _existingShowToStreamMap: TableInfo =
                            TableInfo.read(db, "show_to_stream_map")
                        if (!_infoShowToStreamMap.equals(_existingShowToStreamMap)) {
                            return RoomOpenHelper.ValidationResult(false, "show_to_stream_map(torvonia.ca.listenandroid.data.database.entities.DataShowToStreamMap).\n"
                                        + " Expected:\n" + _infoShowToStreamMap + "\n"
                                        + " Found:\n" + _existingShowToStreamMap)
                        }
                        // Nine expected columns for frequencies, the last of which, pk, is the
                        // key.
                        val _columnsFrequencies: HashMap<String, TableInfo.Column> = HashMap(9)
                        _columnsFrequencies.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
                        _columnsFrequencies.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
                        _columnsFrequencies.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        _columnsFrequencies.put("province", TableInfo.Column("province", "TEXT", true, 0, null, 1))
                        _columnsFrequencies.put("networkId", TableInfo.Column("networkId", "INTEGER", true, 0, null, 1))
                        _columnsFrequencies.put("frequency", TableInfo.Column("frequency", "TEXT", true, 0, null, 1))
                        // networkId2 is the only column in this block expected to be nullable,
                        // matching the INTEGER without NOT NULL in the CREATE statement.
                        _columnsFrequencies.put("networkId2", TableInfo.Column("networkId2", "INTEGER", false, 0, null, 1))
                        _columnsFrequencies.put("frequency2", TableInfo.Column("frequency2", "TEXT", true, 0, null, 1))
                        _columnsFrequencies.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        val _foreignKeysFrequencies: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesFrequencies: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoFrequencies: TableInfo = TableInfo("frequencies", _columnsFrequencies,
                            _foreignKeysFrequencies, _indicesFrequencies)
                        val _existingFrequencies: TableInfo = TableInfo.read(db, "frequencies")
                        if (!_infoFrequencies.equals(_existingFrequencies)) {
                            return RoomOpenHelper.ValidationResult(false, "frequencies(torvonia.ca.listenandroid.data.database.entities.DataFrequency).\n"
                                        + " Expected:\n" + _infoFrequencies + "\n"
                                        + " Found:\n" + _existingFrequencies)
                        }
                        // Eleven expected columns for program, with pk_program last and the key.
                        val _columnsProgram: HashMap<String, TableInfo.Column> = HashMap(11)
                        _columnsProgram.put("programNetworkId", TableInfo.Column("programNetworkId", "INTEGER", true, 0, null, 1))
                        _columnsProgram.put("programStreamOldId", TableInfo.Column("programStreamOldId", "INTEGER", false, 0, null, 1))
                        // Expected nullable and with default "0". Both must hold on the live
                        // table, so a migration that made the column NOT NULL or dropped the
                        // default would fail validation.
                        _columnsProgram.put("programStreamNewId", TableInfo.Column("programStreamNewId", "INTEGER", false, 0, "0", 1))
                        _columnsProgram.put("epochStart", TableInfo.Column("epochStart", "INTEGER", true, 0, null, 1))
                        _columnsProgram.put("epochEnd", TableInfo.Column("epochEnd", "INTEGER", true, 0, null, 1))
                        _columnsProgram.put("ttl", TableInfo.Column("ttl", "INTEGER", true, 0, null, 1))
                        _columnsProgram.put("showID", TableInfo.Column("showID", "TEXT", true, 0, null, 1))
                        _columnsProgram.put("displayTitle", TableInfo.Column("displayTitle", "TEXT", true, 0, null, 1))
                        _columnsProgram.put("programImage", TableInfo.Column("programImage", "TEXT", true, 0, null, 1))
                        _columnsProgram.put("hostName", TableInfo.Column("hostName", "TEXT", true, 0, null, 1))
                        // pk_program is listed last but is still key position 1, because the
                        // position is counted within the key.
                        _columnsProgram.put("pk_program", TableInfo.Column("pk_program", "INTEGER", true, 1, null, 1))
                        val _foreignKeysProgram: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesProgram: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoProgram: TableInfo =
                            TableInfo("program", _columnsProgram, _foreignKeysProgram, _indicesProgram)
                        val _existingProgram: TableInfo = TableInfo.read(db, "program")
                        if (!_infoProgram.equals(_existingProgram)) {
                            return RoomOpenHelper.ValidationResult(false, "program(torvonia.ca.listenandroid.data.database.entities.DataProgram).\n"
                                        + " Expected:\n" + _infoProgram + "\n"
                                        + " Found:\n" + _existingProgram)
                        }
                        // Thirteen expected columns for playlists, matching its CREATE statement.
                        val _columnsPlaylists: HashMap<String, TableInfo.Column> = HashMap(13)
                        _columnsPlaylists.put("musicLineupId", TableInfo.Column("musicLineupId", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        _columnsPlaylists.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("imageURL", TableInfo.Column("imageURL", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("webURL", TableInfo.Column("webURL", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("genreID", TableInfo.Column("genreID", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("genreName", TableInfo.Column("genreName", "TEXT", true, 0, null, 1))
                        // The only playlists column expected to be nullable, matching heroImageURL
                        // without NOT NULL in createAllTables.
                        _columnsPlaylists.put("heroImageURL", TableInfo.Column("heroImageURL", "TEXT", false, 0, null, 1))
                        _columnsPlaylists.put("slugTitle", TableInfo.Column("slugTitle", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("relatedMedia", TableInfo.Column("relatedMedia", "TEXT", true, 0, null, 1))
                        _columnsPlaylists.put("contentTier", TableInfo.Column("contentTier", "TEXT", true, 0, null, 1))
                        val _foreignKeysPlaylists: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesPlaylists: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoPlaylists: TableInfo = TableInfo("playlists", _columnsPlaylists,
                            _foreignKeysPlaylists, _indicesPlaylists)
                        val _existingPlaylists: TableInfo = TableInfo.read(db, "playlists")
                        if (!_infoPlaylists.equals(_existingPlaylists)) {
                            return RoomOpenHelper.ValidationResult(false, "playlists(torvonia.ca.listenandroid.data.database.entities.DataPlaylistLineup).\n"
                                        + " Expected:\n" + _infoPlaylists + "\n"
                                        + " Found:\n" + _existingPlaylists)
                        }
                        // Five expected columns, keyed on the text id.
                        val _columnsMusicLineups: HashMap<String, TableInfo.Column> = HashMap(5)
                        _columnsMusicLineups.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                        _columnsMusicLineups.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        _columnsMusicLineups.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, 1))
                        _columnsMusicLineups.put("isHero", TableInfo.Column("isHero", "INTEGER", true, 0, null, 1))
                        _columnsMusicLineups.put("isCollection", TableInfo.Column("isCollection", "INTEGER", true, 0, null, 1))
                        val _foreignKeysMusicLineups: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesMusicLineups: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoMusicLineups: TableInfo = TableInfo("music_lineups", _columnsMusicLineups,
                            _foreignKeysMusicLineups, _indicesMusicLineups)
                        val _existingMusicLineups: TableInfo = TableInfo.read(db, "music_lineups")
                        if (!_infoMusicLineups.equals(_existingMusicLineups)) {
                            return RoomOpenHelper.ValidationResult(false, "music_lineups(torvonia.ca.listenandroid.data.database.entities.DataMusicLineup).\n"
                                        + " Expected:\n" + _infoMusicLineups + "\n"
                                        + " Found:\n" + _existingMusicLineups)
                        }
                        // Thirty entries: the 29 show columns plus pk, which holds key position 1
                        // in place of id. The essentials and sponsored blocks below repeat this
                        // list under their own table names.
                        val _columnsPodcastspageFeatured: HashMap<String, TableInfo.Column> = HashMap(30)
                        _columnsPodcastspageFeatured.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        _columnsPodcastspageFeatured.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("networkID", TableInfo.Column("networkID", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("hosts", TableInfo.Column("hosts", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("slugTitle", TableInfo.Column("slugTitle", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("originalPodcast", TableInfo.Column("originalPodcast", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("isInternational", TableInfo.Column("isInternational", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("isMusicShow", TableInfo.Column("isMusicShow", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("webURL", TableInfo.Column("webURL", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("coverImage", TableInfo.Column("coverImage", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("episodeCount", TableInfo.Column("episodeCount", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("segmentCount", TableInfo.Column("segmentCount", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("googlePlayUrl", TableInfo.Column("googlePlayUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("rssUrl", TableInfo.Column("rssUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("spotifyUrl", TableInfo.Column("spotifyUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("amazonMusicUrl", TableInfo.Column("amazonMusicUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("itunesCategoryID", TableInfo.Column("itunesCategoryID", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("itunesCategoryDescription", TableInfo.Column("itunesCategoryDescription", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("isSponsored", TableInfo.Column("isSponsored", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("sponsorName", TableInfo.Column("sponsorName", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("relatedMedia", TableInfo.Column("relatedMedia", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageFeatured.put("sponsor_label", TableInfo.Column("sponsor_label", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageFeatured.put("sponsor_name", TableInfo.Column("sponsor_name", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageFeatured.put("sponsor_image", TableInfo.Column("sponsor_image", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageFeatured.put("sponsor_link", TableInfo.Column("sponsor_link", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageFeatured.put("sponsor_excludedEpisodeIDs", TableInfo.Column("sponsor_excludedEpisodeIDs", "TEXT", true, 0, "''", 1))
                        val _foreignKeysPodcastspageFeatured: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesPodcastspageFeatured: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoPodcastspageFeatured: TableInfo = TableInfo("podcastspage_featured",
                            _columnsPodcastspageFeatured, _foreignKeysPodcastspageFeatured,
                            _indicesPodcastspageFeatured)
                        val _existingPodcastspageFeatured: TableInfo =
                            TableInfo.read(db, "podcastspage_featured")
                        if (!_infoPodcastspageFeatured.equals(_existingPodcastspageFeatured)) {
                            return RoomOpenHelper.ValidationResult(false, "podcastspage_featured(torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageFeatured).\n"
                                        + " Expected:\n" + _infoPodcastspageFeatured + "\n"
                                        + " Found:\n" + _existingPodcastspageFeatured)
                        }
                        // Same thirty-column description as the featured block, checked against
                        // podcastspage_essentials.
                        val _columnsPodcastspageEssentials: HashMap<String, TableInfo.Column> =
                            HashMap(30)
                        _columnsPodcastspageEssentials.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        _columnsPodcastspageEssentials.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("networkID", TableInfo.Column("networkID", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("hosts", TableInfo.Column("hosts", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("slugTitle", TableInfo.Column("slugTitle", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("originalPodcast", TableInfo.Column("originalPodcast", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("isInternational", TableInfo.Column("isInternational", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("isMusicShow", TableInfo.Column("isMusicShow", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("webURL", TableInfo.Column("webURL", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("coverImage", TableInfo.Column("coverImage", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("episodeCount", TableInfo.Column("episodeCount", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("segmentCount", TableInfo.Column("segmentCount", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("googlePlayUrl", TableInfo.Column("googlePlayUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("rssUrl", TableInfo.Column("rssUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("spotifyUrl", TableInfo.Column("spotifyUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("amazonMusicUrl", TableInfo.Column("amazonMusicUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("itunesCategoryID", TableInfo.Column("itunesCategoryID", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("itunesCategoryDescription", TableInfo.Column("itunesCategoryDescription", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("isSponsored", TableInfo.Column("isSponsored", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("sponsorName", TableInfo.Column("sponsorName", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("relatedMedia", TableInfo.Column("relatedMedia", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageEssentials.put("sponsor_label", TableInfo.Column("sponsor_label", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageEssentials.put("sponsor_name", TableInfo.Column("sponsor_name", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageEssentials.put("sponsor_image", TableInfo.Column("sponsor_image", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageEssentials.put("sponsor_link", TableInfo.Column("sponsor_link", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageEssentials.put("sponsor_excludedEpisodeIDs", TableInfo.Column("sponsor_excludedEpisodeIDs", "TEXT", true, 0, "''", 1))
                        val _foreignKeysPodcastspageEssentials: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesPodcastspageEssentials: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoPodcastspageEssentials: TableInfo = TableInfo("podcastspage_essentials",
                            _columnsPodcastspageEssentials, _foreignKeysPodcastspageEssentials,
                            _indicesPodcastspageEssentials)
                        val _existingPodcastspageEssentials: TableInfo =
                            TableInfo.read(db, "podcastspage_essentials")
                        if (!_infoPodcastspageEssentials.equals(_existingPodcastspageEssentials)) {
                            return RoomOpenHelper.ValidationResult(false, "podcastspage_essentials(torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageEssentials).\n"
                                        + " Expected:\n" + _infoPodcastspageEssentials + "\n"
                                        + " Found:\n" + _existingPodcastspageEssentials)
                        }
                        // Fifteen expected columns, the clip-shaped layout of
                        // podcastspage_new_releases.
                        val _columnsPodcastspageNewReleases: HashMap<String, TableInfo.Column> =
                            HashMap(15)
                        _columnsPodcastspageNewReleases.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        _columnsPodcastspageNewReleases.put("clipID", TableInfo.Column("clipID", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("showID", TableInfo.Column("showID", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("mediaURL", TableInfo.Column("mediaURL", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("releasedAt", TableInfo.Column("releasedAt", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("airdate", TableInfo.Column("airdate", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("webURL", TableInfo.Column("webURL", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("contentTier", TableInfo.Column("contentTier", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("imageURL", TableInfo.Column("imageURL", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("itunesCategoryDescription", TableInfo.Column("itunesCategoryDescription", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageNewReleases.put("showName", TableInfo.Column("showName", "TEXT", true, 0, null, 1))
                        val _foreignKeysPodcastspageNewReleases: HashSet<TableInfo.ForeignKey> =
                            HashSet(0)
                        val _indicesPodcastspageNewReleases: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoPodcastspageNewReleases: TableInfo =
                            TableInfo("podcastspage_new_releases", _columnsPodcastspageNewReleases,
                            _foreignKeysPodcastspageNewReleases, _indicesPodcastspageNewReleases)
                        val _existingPodcastspageNewReleases: TableInfo =
                            TableInfo.read(db, "podcastspage_new_releases")
                        if (!_infoPodcastspageNewReleases.equals(_existingPodcastspageNewReleases)) {
                            return RoomOpenHelper.ValidationResult(false, "podcastspage_new_releases(torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageNewReleases).\n"
                                        + " Expected:\n" + _infoPodcastspageNewReleases + "\n"
                                        + " Found:\n" + _existingPodcastspageNewReleases)
                        }
                        // Same thirty-column show description, checked against
                        // podcastspage_sponsored.
                        val _columnsPodcastspageSponsored: HashMap<String, TableInfo.Column> =
                            HashMap(30)
                        _columnsPodcastspageSponsored.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        _columnsPodcastspageSponsored.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("networkID", TableInfo.Column("networkID", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("hosts", TableInfo.Column("hosts", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("slugTitle", TableInfo.Column("slugTitle", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("originalPodcast", TableInfo.Column("originalPodcast", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("isInternational", TableInfo.Column("isInternational", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("isMusicShow", TableInfo.Column("isMusicShow", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("webURL", TableInfo.Column("webURL", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("coverImage", TableInfo.Column("coverImage", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("episodeCount", TableInfo.Column("episodeCount", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("segmentCount", TableInfo.Column("segmentCount", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("googlePlayUrl", TableInfo.Column("googlePlayUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("rssUrl", TableInfo.Column("rssUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("spotifyUrl", TableInfo.Column("spotifyUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("amazonMusicUrl", TableInfo.Column("amazonMusicUrl", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("itunesCategoryID", TableInfo.Column("itunesCategoryID", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("itunesCategoryDescription", TableInfo.Column("itunesCategoryDescription", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("isSponsored", TableInfo.Column("isSponsored", "INTEGER", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("sponsorName", TableInfo.Column("sponsorName", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("relatedMedia", TableInfo.Column("relatedMedia", "TEXT", true, 0, null, 1))
                        _columnsPodcastspageSponsored.put("sponsor_label", TableInfo.Column("sponsor_label", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageSponsored.put("sponsor_name", TableInfo.Column("sponsor_name", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageSponsored.put("sponsor_image", TableInfo.Column("sponsor_image", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageSponsored.put("sponsor_link", TableInfo.Column("sponsor_link", "TEXT", true, 0, "''", 1))
                        _columnsPodcastspageSponsored.put("sponsor_excludedEpisodeIDs", TableInfo.Column("sponsor_excludedEpisodeIDs", "TEXT", true, 0, "''", 1))
                        val _foreignKeysPodcastspageSponsored: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesPodcastspageSponsored: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoPodcastspageSponsored: TableInfo = TableInfo("podcastspage_sponsored",
                            _columnsPodcastspageSponsored, _foreignKeysPodcastspageSponsored,
                            _indicesPodcastspageSponsored)
                        val _existingPodcastspageSponsored: TableInfo =
                            TableInfo.read(db, "podcastspage_sponsored")
                        if (!_infoPodcastspageSponsored.equals(_existingPodcastspageSponsored)) {
                            return RoomOpenHelper.ValidationResult(false, "podcastspage_sponsored(torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageSponsored).\n"
                                        + " Expected:\n" + _infoPodcastspageSponsored + "\n"
                                        + " Found:\n" + _existingPodcastspageSponsored)
                        }
                        // Four expected columns. The map key and column name use the bare word
                        // order, because backticks are only needed inside SQL text.
                        val _columnsFavourites: HashMap<String, TableInfo.Column> = HashMap(4)
                        _columnsFavourites.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        _columnsFavourites.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
                        _columnsFavourites.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                        _columnsFavourites.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                        val _foreignKeysFavourites: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesFavourites: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoFavourites: TableInfo =
                            TableInfo("favourites", _columnsFavourites, _foreignKeysFavourites,
                            _indicesFavourites)
                        val _existingFavourites: TableInfo = TableInfo.read(db, "favourites")
                        if (!_infoFavourites.equals(_existingFavourites)) {
                            return RoomOpenHelper.ValidationResult(false, "favourites(torvonia.ca.listenandroid.data.database.entities.DataFavourite).\n"
                                        + " Expected:\n" + _infoFavourites + "\n"
                                        + " Found:\n" + _existingFavourites)
                        }
                        // Twenty-one expected columns for bookmarks. Every dataClip_ column must
                        // match individually, since each is its own table column.
                        val _columnsBookmarks: HashMap<String, TableInfo.Column> = HashMap(21)
                        _columnsBookmarks.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                        // clipID, not dataClip_clipID, holds key position 1, matching PRIMARY KEY
                        // on clipID.
                        _columnsBookmarks.put("clipID", TableInfo.Column("clipID", "INTEGER", true, 1, null, 1))
                        _columnsBookmarks.put("dataClip_clipID", TableInfo.Column("dataClip_clipID", "INTEGER", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_showID", TableInfo.Column("dataClip_showID", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_title", TableInfo.Column("dataClip_title", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_description", TableInfo.Column("dataClip_description", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_src", TableInfo.Column("dataClip_src", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_duration", TableInfo.Column("dataClip_duration", "INTEGER", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_releasedAt", TableInfo.Column("dataClip_releasedAt", "INTEGER", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_airdate", TableInfo.Column("dataClip_airdate", "INTEGER", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_showName", TableInfo.Column("dataClip_showName", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_hostName", TableInfo.Column("dataClip_hostName", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_imageURL", TableInfo.Column("dataClip_imageURL", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_hostImageURL", TableInfo.Column("dataClip_hostImageURL", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_webURL", TableInfo.Column("dataClip_webURL", "TEXT", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_contentTier", TableInfo.Column("dataClip_contentTier", "TEXT", true, 0, null, 1))
                        // The only bookmarks column expected to be nullable.
                        _columnsBookmarks.put("dataClip_category", TableInfo.Column("dataClip_category", "TEXT", false, 0, null, 1))
                        _columnsBookmarks.put("dataClip_isFrequentlyUpdated", TableInfo.Column("dataClip_isFrequentlyUpdated", "INTEGER", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_isPodcast", TableInfo.Column("dataClip_isPodcast", "INTEGER", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_isSponsored", TableInfo.Column("dataClip_isSponsored", "INTEGER", true, 0, null, 1))
                        _columnsBookmarks.put("dataClip_sponsorName", TableInfo.Column("dataClip_sponsorName", "TEXT", true, 0, null, 1))
                        val _foreignKeysBookmarks: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesBookmarks: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoBookmarks: TableInfo =
                            TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks,
                            _indicesBookmarks)
                        val _existingBookmarks: TableInfo = TableInfo.read(db, "bookmarks")
                        if (!_infoBookmarks.equals(_existingBookmarks)) {
                            return RoomOpenHelper.ValidationResult(false, "bookmarks(torvonia.ca.listenandroid.data.database.entities.DataBookmark).\n"
                                        + " Expected:\n" + _infoBookmarks + "\n"
                                        + " Found:\n" + _existingBookmarks)
                        }
                        // Twenty-two expected columns: 21 data columns plus pk.
                        val _columnsPlayHistory: HashMap<String, TableInfo.Column> = HashMap(22)
                        _columnsPlayHistory.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("isPodcast", TableInfo.Column("isPodcast", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("mediaDisplayTitle", TableInfo.Column("mediaDisplayTitle", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("mediaDisplaySubtitle", TableInfo.Column("mediaDisplaySubtitle", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("host", TableInfo.Column("host", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("webURL", TableInfo.Column("webURL", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("releaseDate", TableInfo.Column("releaseDate", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("airDate", TableInfo.Column("airDate", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("mediaUrl", TableInfo.Column("mediaUrl", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("networkId", TableInfo.Column("networkId", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("isExclusiveContent", TableInfo.Column("isExclusiveContent", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("isSponsored", TableInfo.Column("isSponsored", "INTEGER", true, 0, null, 1))
                        _columnsPlayHistory.put("sponsorName", TableInfo.Column("sponsorName", "TEXT", true, 0, null, 1))
                        _columnsPlayHistory.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
                        // pk is listed last, yet it is key position 1 for play_history.
                        _columnsPlayHistory.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                        val _foreignKeysPlayHistory: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesPlayHistory: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoPlayHistory: TableInfo =
                            TableInfo("play_history", _columnsPlayHistory, _foreignKeysPlayHistory,
                            _indicesPlayHistory)
                        val _existingPlayHistory: TableInfo = TableInfo.read(db, "play_history")
                        if (!_infoPlayHistory.equals(_existingPlayHistory)) {
                            return RoomOpenHelper.ValidationResult(false, "play_history(torvonia.ca.listenandroid.data.database.entities.DataPlayHistory).\n"
                                        + " Expected:\n" + _infoPlayHistory + "\n"
                                        + " Found:\n" + _existingPlayHistory)
                        }
                        // Mirrors the bookmarks description under the downloaded_clips table name.
                        val _columnsDownloadedClips: HashMap<String, TableInfo.Column> = HashMap(21)
                        _columnsDownloadedClips.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("clipID", TableInfo.Column("clipID", "INTEGER", true, 1, null, 1))
                        _columnsDownloadedClips.put("dataClip_clipID", TableInfo.Column("dataClip_clipID", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_showID", TableInfo.Column("dataClip_showID", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_title", TableInfo.Column("dataClip_title", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_description", TableInfo.Column("dataClip_description", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_src", TableInfo.Column("dataClip_src", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_duration", TableInfo.Column("dataClip_duration", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_releasedAt", TableInfo.Column("dataClip_releasedAt", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_airdate", TableInfo.Column("dataClip_airdate", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_showName", TableInfo.Column("dataClip_showName", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_hostName", TableInfo.Column("dataClip_hostName", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_imageURL", TableInfo.Column("dataClip_imageURL", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_hostImageURL", TableInfo.Column("dataClip_hostImageURL", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_webURL", TableInfo.Column("dataClip_webURL", "TEXT", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_contentTier", TableInfo.Column("dataClip_contentTier", "TEXT", true, 0, null, 1))
                        // As in bookmarks, only the category column is expected to be nullable.
                        _columnsDownloadedClips.put("dataClip_category", TableInfo.Column("dataClip_category", "TEXT", false, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_isFrequentlyUpdated", TableInfo.Column("dataClip_isFrequentlyUpdated", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_isPodcast", TableInfo.Column("dataClip_isPodcast", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_isSponsored", TableInfo.Column("dataClip_isSponsored", "INTEGER", true, 0, null, 1))
                        _columnsDownloadedClips.put("dataClip_sponsorName", TableInfo.Column("dataClip_sponsorName", "TEXT", true, 0, null, 1))
                        val _foreignKeysDownloadedClips: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesDownloadedClips: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoDownloadedClips: TableInfo =
                            TableInfo("downloaded_clips", _columnsDownloadedClips,
                            _foreignKeysDownloadedClips, _indicesDownloadedClips)
                        val _existingDownloadedClips: TableInfo =
                            TableInfo.read(db, "downloaded_clips")
                        if (!_infoDownloadedClips.equals(_existingDownloadedClips)) {
                            return RoomOpenHelper.ValidationResult(false, "downloaded_clips(torvonia.ca.listenandroid.data.database.entities.DataDownloadedClip).\n"
                                        + " Expected:\n" + _infoDownloadedClips + "\n"
                                        + " Found:\n" + _existingDownloadedClips)
                        }
                        // Three expected columns, with showId as the key.
                        val _columnsReminders: HashMap<String, TableInfo.Column> = HashMap(3)
                        _columnsReminders.put("showId", TableInfo.Column("showId", "TEXT", true, 1, null, 1))
                        _columnsReminders.put("timestampMs", TableInfo.Column("timestampMs", "INTEGER", true, 0, null, 1))
                        _columnsReminders.put("locationKey", TableInfo.Column("locationKey", "TEXT", true, 0, null, 1))
                        val _foreignKeysReminders: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesReminders: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoReminders: TableInfo =
                            TableInfo("reminders", _columnsReminders, _foreignKeysReminders,
                            _indicesReminders)
                        val _existingReminders: TableInfo = TableInfo.read(db, "reminders")
                        if (!_infoReminders.equals(_existingReminders)) {
                            return RoomOpenHelper.ValidationResult(false, "reminders(torvonia.ca.listenandroid.data.database.entities.DataReminder).\n"
                                        + " Expected:\n" + _infoReminders + "\n"
                                        + " Found:\n" + _existingReminders)
                        }
                        // Four expected columns, with clipId as the key.
                        val _columnsClipSavedPosition: HashMap<String, TableInfo.Column> = HashMap(4)
                        _columnsClipSavedPosition.put("clipId", TableInfo.Column("clipId", "INTEGER", true, 1, null, 1))
                        _columnsClipSavedPosition.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
                        _columnsClipSavedPosition.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
                        _columnsClipSavedPosition.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1))
                        val _foreignKeysClipSavedPosition: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesClipSavedPosition: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoClipSavedPosition: TableInfo =
                            TableInfo("clip_saved_position", _columnsClipSavedPosition,
                            _foreignKeysClipSavedPosition, _indicesClipSavedPosition)
                        val _existingClipSavedPosition: TableInfo =
                            TableInfo.read(db, "clip_saved_position")
                        if (!_infoClipSavedPosition.equals(_existingClipSavedPosition)) {
                            return RoomOpenHelper.ValidationResult(false, "clip_saved_position(torvonia.ca.listenandroid.data.database.entities.DataClipSavedPosition).\n"
                                        + " Expected:\n" + _infoClipSavedPosition + "\n"
                                        + " Found:\n" + _existingClipSavedPosition)
                        }
                        // One expected column, which is also the key.
                        val _columnsFrequentlyUpdatedClipIds: HashMap<String, TableInfo.Column> =
                            HashMap(1)
                        _columnsFrequentlyUpdatedClipIds.put("clipId", TableInfo.Column("clipId", "INTEGER", true, 1, null, 1))
                        val _foreignKeysFrequentlyUpdatedClipIds: HashSet<TableInfo.ForeignKey> =
                            HashSet(0)
                        val _indicesFrequentlyUpdatedClipIds: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoFrequentlyUpdatedClipIds: TableInfo =
                            TableInfo("frequently_updated_clip_ids", _columnsFrequentlyUpdatedClipIds,
                            _foreignKeysFrequentlyUpdatedClipIds, _indicesFrequentlyUpdatedClipIds)
                        val _existingFrequentlyUpdatedClipIds: TableInfo =
                            TableInfo.read(db, "frequently_updated_clip_ids")
                        if (!_infoFrequentlyUpdatedClipIds.equals(_existingFrequentlyUpdatedClipIds)) {
                            return RoomOpenHelper.ValidationResult(false, "frequently_updated_clip_ids(torvonia.ca.listenandroid.data.database.entities.DataFrequentlyUpdatedClip).\n"
                                        + " Expected:\n" + _infoFrequentlyUpdatedClipIds + "\n"
                                        + " Found:\n" + _existingFrequentlyUpdatedClipIds)
                        }
                        // Reached only when all 19 tables matched. A true result lets opening
                        // continue and carries no message.
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                },
            "2e0b6fd97adc181e59b38fb55e7e0b63",
            "1f04801d7dd1171bbe3f0fd773fbdcb0"
        )
        // After the callback come useNoBackupDirectory and allowDataLossOnRecovery, both false.
        // config.name is passed through unchanged, and a null name gives an in-memory database.
        val _sqliteConfig: Configuration = Configuration(
            config.context,
            config.name,
            _openCallback,
            false,
            false
        )
        // The factory comes from the builder configuration, so the concrete SQLite driver is
        // chosen there; this method only supplies the configuration and callback.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Observed queries are told to refresh when one of these 19 tables changes, because the
     * tracker watches exactly the names passed here. A table left off this list would change
     * without notifying observers. The two empty maps mean there are no FTS shadow tables and no
     * views to map.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "shows", "networks", "streams",
            "show_to_stream_map", "frequencies", "program", "playlists", "music_lineups",
            "podcastspage_featured", "podcastspage_essentials", "podcastspage_new_releases",
            "podcastspage_sponsored", "favourites", "bookmarks", "play_history", "downloaded_clips",
            "reminders", "clip_saved_position", "frequently_updated_clip_ids")
    }

    /**
     * Deletes every row from the 19 app tables in one transaction. Either all of them are emptied,
     * or a DELETE that throws before setTransactionSuccessful rolls back the whole batch.
     * room_master_table is left alone, so the stored schema identity survives.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread()
        // Getting the writable database can itself trigger creation or migration through the
        // helper built in createOpenHelper.
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // No foreign keys link these tables, so the DELETE order has no constraint to respect.
            // Each statement empties one table.
            _db.execSQL("DELETE FROM `shows`")
            _db.execSQL("DELETE FROM `networks`")
            _db.execSQL("DELETE FROM `streams`")
            _db.execSQL("DELETE FROM `show_to_stream_map`")
            _db.execSQL("DELETE FROM `frequencies`")
            _db.execSQL("DELETE FROM `program`")
            _db.execSQL("DELETE FROM `playlists`")
            _db.execSQL("DELETE FROM `music_lineups`")
            _db.execSQL("DELETE FROM `podcastspage_featured`")
            _db.execSQL("DELETE FROM `podcastspage_essentials`")
            _db.execSQL("DELETE FROM `podcastspage_new_releases`")
            _db.execSQL("DELETE FROM `podcastspage_sponsored`")
            _db.execSQL("DELETE FROM `favourites`")
            _db.execSQL("DELETE FROM `bookmarks`")
            _db.execSQL("DELETE FROM `play_history`")
            _db.execSQL("DELETE FROM `downloaded_clips`")
            _db.execSQL("DELETE FROM `reminders`")
            _db.execSQL("DELETE FROM `clip_saved_position`")
            _db.execSQL("DELETE FROM `frequently_updated_clip_ids`")
            // Without this call, endTransaction rolls the deletes back. It is the last step in the
            // try block, so any failing DELETE skips it.
            super.setTransactionSuccessful()
        } finally {
            // Runs on both the success and the failure path, so the transaction is closed either
            // way. The checkpoint and VACUUM below also run on the failure path before the
            // exception propagates.
            super.endTransaction()
            // Run the WAL checkpoint; vacuum only when the helper returns false
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // The FULL checkpoint copies the write-ahead log back into the main file, and its
            // cursor is closed at once. VACUUM cannot run inside a transaction, so it is skipped
            // when this call sits inside a caller's transaction: endTransaction then closes only
            // the inner level, and inTransaction() stays true. Worked case: called from an outer
            // transaction, the rows are deleted but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each of the 14 DAO interfaces to the converter classes its implementation reports. Room
     * checks this map against the converters given to the builder and fails when a required one is
     * missing.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(ShowsDao::class.java, ShowsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(StreamsDao::class.java, StreamsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ProgramDao::class.java, ProgramDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(MusicLineupsDao::class.java,
            MusicLineupsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PodcastsPageDao::class.java,
            PodcastsPageDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FrequenciesDao::class.java,
            FrequenciesDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FavouritesDao::class.java,
            FavouritesDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(BookmarksDao::class.java,
            BookmarksDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PlayHistoryDao::class.java,
            PlayHistoryDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DownloadedClipsDao::class.java,
            DownloadedClipsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(RemindersDao::class.java,
            RemindersDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ClipSavedPositionDao::class.java,
            ClipSavedPositionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FrequentlyUpdatedClipsDao::class.java,
            FrequentlyUpdatedClipsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(StreamIdsMigrationDao::class.java,
            StreamIdsMigrationDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * None of the automatic migrations here needs a spec class, so the set is empty and Room asks
     * nothing extra of the builder.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns six automatic steps, which Room chains by their start and end versions to reach
     * version 8. The spec map is not read, in line with the empty spec set above. No entry here
     * goes from 4 to 5, so this list alone cannot carry a version-4 database forward.
     */
    override
    fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList()
        _autoMigrations.add(ListenDatabase_AutoMigration_1_2_Impl())
        _autoMigrations.add(ListenDatabase_AutoMigration_2_3_Impl())
        _autoMigrations.add(ListenDatabase_AutoMigration_3_4_Impl())
        _autoMigrations.add(ListenDatabase_AutoMigration_5_6_Impl())
        _autoMigrations.add(ListenDatabase_AutoMigration_6_7_Impl())
        _autoMigrations.add(ListenDatabase_AutoMigration_7_8_Impl())
        return _autoMigrations
    }

    /**
     * Each getter returns its lazily built DAO: the first call constructs it, and later calls
     * return the same instance.
     */
    override fun showsDao(): ShowsDao = _showsDao.value

    override fun streamsDao(): StreamsDao = _streamsDao.value

    override fun programDao(): ProgramDao = _programDao.value

    override fun musicLineupsDao(): MusicLineupsDao = _musicLineupsDao.value

    override fun podcastsPageDao(): PodcastsPageDao = _podcastsPageDao.value

    override fun frequenciesDao(): FrequenciesDao = _frequenciesDao.value

    override fun favouritesDao(): FavouritesDao = _favouritesDao.value

    override fun bookmarksDao(): BookmarksDao = _bookmarksDao.value

    override fun playHistoryDao(): PlayHistoryDao = _playHistoryDao.value

    override fun downloadedClipsDao(): DownloadedClipsDao = _downloadedClipsDao.value

    override fun remindersDao(): RemindersDao = _remindersDao.value

    override fun clipSavedPositionDao(): ClipSavedPositionDao = _clipSavedPositionDao.value

    override fun frequentlyUpdatedClipsDao(): FrequentlyUpdatedClipsDao =
        _frequentlyUpdatedClipsDao.value

    override fun streamIdsMigrationDao(): StreamIdsMigrationDao = _streamIdsMigrationDao.value
}
