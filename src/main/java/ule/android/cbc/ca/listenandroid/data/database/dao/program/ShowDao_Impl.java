/*
 * Stores radio shows and their links to live streams in a Room database and reads them back as
 * entity objects. Writes go through adapters and shared statements that the constructor builds
 * once. Show rows go to the show table, with the related_media list flattened to one string by
 * ListenDatabaseConverter, and ShowAndStream rows go to show_and_stream; each write runs inside
 * its own transaction on the shared RoomDatabase. Reads take a pooled query, bind any arguments
 * and walk the cursor by column name to rebuild Show, Live or ShowAndStreamInformation objects,
 * then close the cursor and release the query. getShowsObservable is the one exception: it defers
 * its query into a LiveData that runs again whenever the show table changes.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.program;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ule.android.cbc.ca.listenandroid.data.database.db.converter.ListenDatabaseConverter;
import ule.android.cbc.ca.listenandroid.data.entity.Network;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream;
import ule.android.cbc.ca.listenandroid.data.entity.live.Location;
import ule.android.cbc.ca.listenandroid.data.entity.program.Show;
import ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStream;
import ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStreamInformation;

/**
 * Implements every ShowDao operation against one RoomDatabase. Apart from getShowsObservable, each
 * method runs its SQL synchronously on the calling thread and returns only when the work is done.
 * Callers therefore keep these calls off the main thread, where Room refuses database access
 * unless the database was built to allow it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowDao_Impl implements ShowDao {
  // Shared database handle. Every adapter and statement below is bound to it, and its
  // beginTransaction and endTransaction calls frame each write. If a caller already holds a
  // transaction on the same thread, these calls nest inside it, so the caller's outer transaction
  // decides whether the writes finally commit.
  private final RoomDatabase __db;

  // Insert adapter for show rows. Its statement uses INSERT OR REPLACE, so a Show whose key
  // collides with an existing row deletes that row and writes the new one in full instead of
  // failing. Fields left null on the new object overwrite the stored values; nothing is merged.
  private final EntityInsertionAdapter<Show> __insertionAdapterOfShow;

  // Insert adapter for show_and_stream link rows, also INSERT OR REPLACE, so inserting a link
  // whose _id already exists replaces that link rather than throwing.
  private final EntityInsertionAdapter<ShowAndStream> __insertionAdapterOfShowAndStream;

  // Update adapter for show rows, matched on program_id. UPDATE OR ABORT means a constraint
  // conflict stops the statement with an exception, which leaves the transaction in updateShow
  // unmarked and therefore rolled back.
  private final EntityDeletionOrUpdateAdapter<Show> __updateAdapterOfShow;

  // Reusable DELETE for the whole show table. acquire hands out the compiled statement and release
  // gives it back, so deleteAllShows releases it on every path, including when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShows;

  // Reusable DELETE for the whole show_and_stream table, handled with the same acquire and release
  // pairing by deleteAllShowToStreamMap.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShowToStreamMap;

  // Single converter instance used in both directions for related_media: listOfStringsToString
  // when binding Show rows and stringToListOfStrings when reading them. The stored format is
  // whatever these two methods agree on, so changing one without the other breaks rows already on
  // disk.
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  // Only builds the adapters and statements; no SQL runs here. Each statement's text from
  // createQuery is compiled the first time the statement is acquired, so a mistake in that text
  // surfaces at the first call that uses it, not at construction.
  public ShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShow = new EntityInsertionAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions: slug_title is 1, program_id is 8 and
        // related_media is 22. Adding or reordering a column means changing this list, the count
        // of placeholders and every index in bind together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `show` (`slug_title`,`scheduled_time`,`episode_count`,`segment_count`,`is_cbc_music`,`playlog_count`,`neuro_id`,`program_id`,`network_id`,`program_title`,`program_description`,`program_image`,`square_program_image`,`program_hosts`,`google_play_url`,`rss_url`,`clip_count`,`original_podcast`,`web_url`,`itunes_category_id`,`itunes_category_description`,`related_media`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        // bindString rejects null on Android's SQLite statements, so each nullable text field is
        // tested first and bound through bindNull, which stores SQL NULL.
        if (value.getSlugTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlugTitle());
        }
        // scheduled_time is stored as the exact string the Show holds; no date parsing or
        // normalising happens on the way in or out.
        if (value.getScheduledTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduledTime());
        }
        // Counts are primitive ints, so they can never be NULL in the row; they are widened to
        // long because the statement binds only 64-bit integers.
        stmt.bindLong(3, value.getEpisodeCount());
        stmt.bindLong(4, value.getSegmentCount());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any nonzero integer back into true.
        _tmp = value.isCbcMusic() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getPlaylogCount());
        // neuro_id may be NULL in the row; getShowByNeuroId looks shows up by this column, and a
        // NULL here can never be found that way.
        if (value.getNeuroId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNeuroId());
        }
        // program_id is the key that updateShow and getShowByShowId match on. A null value is
        // still accepted by this bind, but a row stored with a NULL program_id can then never be
        // matched by those equality lookups.
        if (value.getProgramId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNetworkId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        if (value.getSquareImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSquareImageUrl());
        }
        if (value.getHosts() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHosts());
        }
        if (value.getPlayStoreUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlayStoreUrl());
        }
        if (value.getRss() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRss());
        }
        // clip_count, like the other counts, is a primitive and is always written as a number,
        // with 0 where nothing was set.
        stmt.bindLong(17, value.getClipCount());
        final int _tmp_1;
        // original_podcast uses the same 1 and 0 encoding. getAllShows and getShowsObservable keep
        // rows equal to 0 and getAllOriginalPodcasts keeps rows equal to 1, so each row written
        // here matches exactly one of those two flag tests.
        _tmp_1 = value.getOriginalPodcast() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        if (value.getShareUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShareUrl());
        }
        // The iTunes category id is a primitive int, so unlike the text fields it cannot be stored
        // as NULL; an unset value is written as 0.
        stmt.bindLong(20, value.getItunesCategoryID());
        if (value.getItunesCategoryDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getItunesCategoryDescription());
        }
        final String _tmp_2;
        // related_media is a list, so the converter flattens it into one string before binding; if
        // the converter returns null, the column gets NULL.
        _tmp_2 = __listenDatabaseConverter.listOfStringsToString(value.getRelatedMedia());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
      }
    };
    // Link-row adapter: it writes one show_and_stream row per ShowAndStream, using the three
    // values the object carries.
    this.__insertionAdapterOfShowAndStream = new EntityInsertionAdapter<ShowAndStream>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. Where _id is an integer primary key, SQLite
        // then assigns the next free rowid, so a fresh ShowAndStream with id 0 gets a new row,
        // while one with id 7 targets row 7 and, through OR REPLACE, overwrites it if it exists.
        return "INSERT OR REPLACE INTO `show_and_stream` (`_id`,`show_id`,`live_stream_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShowAndStream value) {
        // The id is bound as a plain long. The meaning of 0 as not yet assigned comes entirely
        // from the nullif in the query text.
        stmt.bindLong(1, value.getId());
        if (value.getShowId() == null) {
          stmt.bindNull(2);
        } else {
          // show_id is text; a null show id is stored as NULL, and such a link can never be found
          // by the show-id queries below.
          stmt.bindString(2, value.getShowId());
        }
        // live_stream_id is a primitive int, so an unset value is stored as 0 rather than NULL.
        stmt.bindLong(3, value.getLiveStreamId());
      }
    };
    // Update adapter for Show. It writes every column of the row, not only the fields that
    // changed.
    this.__updateAdapterOfShow = new EntityDeletionOrUpdateAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including program_id itself at position 8, and position 23
        // selects the row. Both come from getProgramId, so the key never changes through this
        // statement. A Show whose program_id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `show` SET `slug_title` = ?,`scheduled_time` = ?,`episode_count` = ?,`segment_count` = ?,`is_cbc_music` = ?,`playlog_count` = ?,`neuro_id` = ?,`program_id` = ?,`network_id` = ?,`program_title` = ?,`program_description` = ?,`program_image` = ?,`square_program_image` = ?,`program_hosts` = ?,`google_play_url` = ?,`rss_url` = ?,`clip_count` = ?,`original_podcast` = ?,`web_url` = ?,`itunes_category_id` = ?,`itunes_category_description` = ?,`related_media` = ? WHERE `program_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        // Positions 1 to 22 are bound exactly as in the insert adapter, so the two bind methods
        // must change together with their column lists.
        if (value.getSlugTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlugTitle());
        }
        if (value.getScheduledTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduledTime());
        }
        stmt.bindLong(3, value.getEpisodeCount());
        stmt.bindLong(4, value.getSegmentCount());
        final int _tmp;
        _tmp = value.isCbcMusic() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getPlaylogCount());
        if (value.getNeuroId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNeuroId());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNetworkId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        if (value.getSquareImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSquareImageUrl());
        }
        if (value.getHosts() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHosts());
        }
        if (value.getPlayStoreUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlayStoreUrl());
        }
        if (value.getRss() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRss());
        }
        stmt.bindLong(17, value.getClipCount());
        final int _tmp_1;
        _tmp_1 = value.getOriginalPodcast() ? 1 : 0;
        // Same 1 and 0 encoding as on insert, so an updated row still satisfies the flag filters
        // used by the read queries.
        stmt.bindLong(18, _tmp_1);
        if (value.getShareUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShareUrl());
        }
        stmt.bindLong(20, value.getItunesCategoryID());
        if (value.getItunesCategoryDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getItunesCategoryDescription());
        }
        final String _tmp_2;
        // The related_media list is flattened by the same converter as on insert, so updated and
        // inserted rows share one stored format.
        _tmp_2 = __listenDatabaseConverter.listOfStringsToString(value.getRelatedMedia());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        // Position 23 is the WHERE key. A null program_id becomes program_id = NULL, which is
        // never true in SQL, so such a Show updates no row.
        if (value.getProgramId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getProgramId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllShows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every show row in one statement. Link rows in show_and_stream are not named here
        // and have their own delete statement below.
        final String _query = "DELETE FROM show";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllShowToStreamMap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every show-to-stream link; the live rows those links point at are not part of
        // this statement.
        final String _query = "DELETE FROM show_and_stream";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. Either every row is written, or, if any insert
  // throws, the transaction ends without being marked successful and the rows already written are
  // rolled back. An empty list commits an empty transaction.
  @Override
  public void insert(final List<Show> show) {
    // Room's check that this blocking call is not made from inside a transaction opened through
    // its coroutine API; it throws rather than running the statement there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShow.insert(show);
      // The success mark has to come after the insert and before endTransaction. Without it,
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is never left open on this thread
      // after the method returns or throws.
      __db.endTransaction();
    }
  }

  // Same transactional insert as insert, for one Show. An existing row with the same key is
  // replaced in full, not merged.
  @Override
  public void insertSingleShow(final Show show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShow.insert(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all link rows in one transaction. Rows with id 0 get new ids, rows with a nonzero id
  // replace any row with that id, and a failure partway through rolls back the whole list.
  @Override
  public void insertShowToStreamMap(final List<ShowAndStream> showToStreamMap) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShowAndStream.insert(showToStreamMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose program_id equals show.getProgramId(). handle returns the number of rows
  // changed, but that count is not passed back, so callers cannot tell whether any row matched.
  @Override
  public void updateShow(final Show show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShow.handle(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all show rows in a transaction, using the shared statement. The statement is acquired
  // before the transaction starts and released only after the transaction ends, so it is never
  // handed back while still in use.
  @Override
  public void deleteAllShows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShows.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is discarded. An
      // already empty table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the compiled statement returns for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteAllShows.release(_stmt);
    }
  }

  // Clears the link table in its own transaction, the same way deleteAllShows clears shows.
  // Calling both deletes is atomic as a pair only if the caller wraps them in one outer
  // transaction.
  @Override
  public void deleteAllShowToStreamMap() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShowToStreamMap.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last for the same reason as in deleteAllShows: the statement must not go
      // back to reuse while its transaction is still open.
      __preparedStmtOfDeleteAllShowToStreamMap.release(_stmt);
    }
  }

  // Returns non-podcast shows, meaning original_podcast stored as 0, sorted by title without
  // regard to case. Shows with no episodes or segments are kept, unlike in getShowsObservable.
  @Override
  public List<Show> getAllShows() {
    // upper() maps 'abc' and 'ABD' to 'ABC' and 'ABD', so 'abc' sorts first even though lowercase
    // letters follow uppercase ones in raw byte order. SQLite's built-in upper folds only ASCII
    // letters. A NULL title sorts before all others because ascending order puts NULL lowest.
    final String _sql = "SELECT * FROM show WHERE original_podcast = 0 ORDER BY upper(program_title) ASC";
    // Takes a query holder from Room's pool, sized for zero arguments. It must be released exactly
    // once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. false asks for the cursor as it is, without copying it
    // into memory first, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing from the result, for example when the table and the Show mapping no
      // longer agree.
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      // program_id is looked up like any other column; nothing in the mapping treats the key
      // specially.
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      // The list is sized to the row count. With no matching rows the method returns an empty
      // list, never null.
      final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Show _item;
        final String _tmpSlugTitle;
        // Text columns are read only after an isNull check, so a NULL column gives a null field
        // instead of depending on what getString does with NULL.
        if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
          _tmpSlugTitle = null;
        } else {
          _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        final int _tmpEpisodeCount;
        // Integer columns are read with getInt and no NULL check. On Android's SQLite cursor a
        // NULL integer reads as 0, so a missing count is indistinguishable from a zero count.
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
        // Stored flags are turned back into booleans with != 0, so 1 becomes true and 0 false; any
        // other nonzero integer would also read as true.
        _tmpIsCbcMusic = _tmp != 0;
        final int _tmpPlaylogCount;
        _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
        final String _tmpNeuroId;
        if (_cursor.isNull(_cursorIndexOfNeuroId)) {
          _tmpNeuroId = null;
        } else {
          _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
        }
        // The constructor takes only the first seven columns, and the remaining fields are filled
        // through setters below. A field added to Show therefore has to be wired into one path or
        // the other in every read method of this class.
        _item = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        // program_id is set after construction, so a Show only has its key once this setter has
        // run.
        _item.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _item.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // The title read here is the column that getAllShows and getAllShowsAndPodcasts sort by.
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _item.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _item.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        // The flag is set through a setter, after the constructor, like the other fields outside
        // the first seven.
        _item.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        // The category id comes back as 0 when the column is NULL, matching how an unset id is
        // written.
        _item.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        // The stored string is handed to the converter to rebuild the list, even when the column
        // is NULL; what a NULL becomes is decided by stringToListOfStrings.
        _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query holder is released, and both happen even if mapping
      // a row throws, so neither stays open after the method exits.
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the other reads, this returns at once with a LiveData. The query runs later, when the
  // LiveData is observed, and again each time a write invalidates the show table. There is no
  // ORDER BY, so the list comes back in SQLite's order and any sorting is left to the observer.
  @Override
  public LiveData<List<Show>> getShowsObservable() {
    // Keeps non-podcast rows that have at least one episode or segment. For example, episode_count
    // 0 with segment_count 3 passes, 0 with 0 is dropped, and original_podcast 1 is dropped
    // whatever the counts.
    final String _sql = "SELECT * FROM show WHERE original_podcast = 0 AND (episode_count > 0 or segment_count > 0)";
    // This query holder is reused by every run of the Callable below rather than released after
    // each one, so it lives as long as the Callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names only show, so writes to show_and_stream or live never trigger a rerun.
    // The false argument means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"show"}, false, new Callable<List<Show>>() {
      @Override
      protected void finalize() {
        // Releases the shared query holder back to the pool once the Callable is
        // garbage-collected, because no single run of call can know that it is the last.
        _statement.release();
      }

      @Override
      public List<Show> call() throws Exception {
        // Each rerun opens a fresh cursor on the same bound query. Room computes the value off the
        // main thread and delivers the resulting list to observers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and row mapping match getAllShows. A change to how Show is mapped has to
          // be repeated here and in every other Show query in this class.
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
          final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
          final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
          final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
          final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
          final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
          final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
          final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
          final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
          // An empty result gives an empty list, which observers receive as an ordinary value
          // rather than as null.
          final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Show _item;
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final String _tmpScheduledTime;
            if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
              _tmpScheduledTime = null;
            } else {
              _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final boolean _tmpIsCbcMusic;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
            _tmpIsCbcMusic = _tmp != 0;
            final int _tmpPlaylogCount;
            _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
            final String _tmpNeuroId;
            if (_cursor.isNull(_cursorIndexOfNeuroId)) {
              _tmpNeuroId = null;
            } else {
              _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
            }
            // Built from the same seven constructor columns as in the direct queries, so observed
            // and fetched shows are mapped identically.
            _item = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            _item.setProgramId(_tmpProgramId);
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            _item.setNetworkId(_tmpNetworkId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSquareImageUrl;
            if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
              _tmpSquareImageUrl = null;
            } else {
              _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
            }
            _item.setSquareImageUrl(_tmpSquareImageUrl);
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            _item.setHosts(_tmpHosts);
            final String _tmpPlayStoreUrl;
            if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
              _tmpPlayStoreUrl = null;
            } else {
              _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
            }
            _item.setPlayStoreUrl(_tmpPlayStoreUrl);
            final String _tmpRss;
            if (_cursor.isNull(_cursorIndexOfRss)) {
              _tmpRss = null;
            } else {
              _tmpRss = _cursor.getString(_cursorIndexOfRss);
            }
            _item.setRss(_tmpRss);
            final int _tmpClipCount;
            _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
            _item.setClipCount(_tmpClipCount);
            final boolean _tmpOriginalPodcast;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_1 != 0;
            _item.setOriginalPodcast(_tmpOriginalPodcast);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            _item.setShareUrl(_tmpShareUrl);
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            _item.setItunesCategoryID(_tmpItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            // The related_media list is rebuilt on every rerun, so each emission holds new list
            // objects, not shared ones.
            _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query holder stays alive for the next invalidation
          // and is released by finalize.
          _cursor.close();
        }
      }
    });
  }

  // Returns every show row, including podcasts and shows with no episodes or segments, in the same
  // case-insensitive title order as getAllShows.
  @Override
  public List<Show> getAllShowsAndPodcasts() {
    final String _sql = "SELECT * FROM show ORDER BY upper(program_title) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking query on the calling thread; only the WHERE clause separates it from getAllShows,
    // and the mapping below is the same.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      // With an empty show table this returns an empty list, not null.
      final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Show _item;
        final String _tmpSlugTitle;
        if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
          _tmpSlugTitle = null;
        } else {
          _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        final int _tmpPlaylogCount;
        _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
        final String _tmpNeuroId;
        if (_cursor.isNull(_cursorIndexOfNeuroId)) {
          _tmpNeuroId = null;
        } else {
          _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
        }
        // The constructor and setter split is the same as in getAllShows, so a Show from this list
        // has the same shape as one from the filtered lists.
        _item = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _item.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _item.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _item.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _item.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _item.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _item.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        // related_media is rebuilt through the same converter, so podcasts and regular shows share
        // one list format.
        _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally applies even when a column lookup throws, before any row
      // has been read.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the single show whose program_id equals showId, the same key that updateShow matches
  // on, and returns null when no row matches.
  @Override
  public Show getShowByShowId(final String showId) {
    final String _sql = "SELECT * FROM show WHERE show.program_id = ?";
    // Acquired for exactly one bound argument, the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null showId is bound as NULL. Since program_id = NULL is never true, the method returns
    // null rather than throwing.
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns a cursor with zero or one row for a key that holds
    // one row per value.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final Show _result;
      // moveToFirst fails on an empty cursor, which leads to the null result in the else branch.
      // If more rows matched, only the first would be mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpSlugTitle;
        if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
          _tmpSlugTitle = null;
        } else {
          _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        final int _tmpPlaylogCount;
        _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
        final String _tmpNeuroId;
        if (_cursor.isNull(_cursorIndexOfNeuroId)) {
          _tmpNeuroId = null;
        } else {
          _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
        }
        // The result object is created only inside this branch, so a Show is never half-filled
        // when no row exists.
        _result = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _result.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _result.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _result.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _result.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _result.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _result.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _result.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _result.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _result.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _result.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        // The last field set before returning; after this line the Show holds every stored column.
        _result.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
      } else {
        // No matching row: callers receive null and must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a show by neuro_id. Nothing here limits neuro_id to one row. If several rows share it,
  // only the first row the cursor yields is mapped, and with no ORDER BY which row that is is not
  // fixed.
  @Override
  public Show getShowByNeuroId(final String neuroId) {
    final String _sql = "SELECT * FROM show WHERE neuro_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null neuroId binds NULL and finds nothing, because equality with NULL is never true in
    // SQL, even for rows whose neuro_id is itself NULL.
    if (neuroId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, neuroId);
    }
    __db.assertNotSuspendingTransaction();
    // Same query path as getShowByShowId; only the WHERE column differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final Show _result;
      // Only the first row is read; any later matches stay unread in the cursor until it is
      // closed.
      if(_cursor.moveToFirst()) {
        final String _tmpSlugTitle;
        if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
          _tmpSlugTitle = null;
        } else {
          _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        final int _tmpPlaylogCount;
        _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
        final String _tmpNeuroId;
        if (_cursor.isNull(_cursorIndexOfNeuroId)) {
          _tmpNeuroId = null;
        } else {
          _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
        }
        // Built from the first seven columns, exactly as in the lookup by program id.
        _result = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _result.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _result.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _result.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _result.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _result.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _result.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _result.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _result.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _result.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _result.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        _result.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
      } else {
        // With no match the method returns null, the same contract as getShowByShowId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches shows for a list of program ids. The IN list is built at call time with one
  // placeholder per id, so three ids give IN(?,?,?). Rows come back in SQLite's order, not in the
  // order of showIds; duplicate ids do not duplicate rows, and unknown ids are simply absent.
  @Override
  public List<Show> getShowsByShowIDs(final List<String> showIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM show WHERE show.program_id IN(");
    // showIds must not be null, because size() is called on it directly. An empty list yields IN()
    // with no placeholders, which SQLite accepts and which matches no rows.
    final int _inputSize = showIds.size();
    // appendPlaceholders writes the comma-separated question marks. SQLite caps how many
    // parameters one statement may carry, so a very long list makes the query fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids because the fixed SQL text contains no other
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions start at 1 and follow the list order, matching the placeholders from left to
    // right.
    int _argIndex = 1;
    for (String _item : showIds) {
      // A null id binds NULL, which cannot equal any program_id, so it adds nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The statement is built fresh for this list, so its SQL text differs by list length from call
    // to call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      // Sized to the number of matching rows, which can be smaller than showIds when ids are
      // unknown or repeated.
      final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Show _item_1;
        final String _tmpSlugTitle;
        if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
          _tmpSlugTitle = null;
        } else {
          _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        final int _tmpPlaylogCount;
        _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
        final String _tmpNeuroId;
        if (_cursor.isNull(_cursorIndexOfNeuroId)) {
          _tmpNeuroId = null;
        } else {
          _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
        }
        // The variable is named _item_1 because _item is already taken by the loop over showIds
        // above.
        _item_1 = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _item_1.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _item_1.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item_1.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item_1.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item_1.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _item_1.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _item_1.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _item_1.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item_1.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _item_1.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item_1.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        _item_1.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The pooled holder is released after the cursor is closed, on success and failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Same IN query as getShowsByShowIDs, but the ids arrive as Integers and are bound as integers.
  // Nothing here orders by recency; rows come back in SQLite's order, not in the order of showIds.
  @Override
  public List<Show> getRecentShows(final List<Integer> showIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM show WHERE show.program_id IN(");
    // showIds must be non-null; an empty list gives an empty IN() and therefore an empty result.
    final int _inputSize = showIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : showIds) {
      // A null Integer binds NULL and matches nothing; any other value is unboxed and widened to
      // long.
      if(_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Executes on the calling thread, like the other list lookups.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Show _item_1;
        final String _tmpSlugTitle;
        if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
          _tmpSlugTitle = null;
        } else {
          _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        final int _tmpPlaylogCount;
        _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
        final String _tmpNeuroId;
        if (_cursor.isNull(_cursorIndexOfNeuroId)) {
          _tmpNeuroId = null;
        } else {
          _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
        }
        // Mapping from here on is identical to getShowsByShowIDs, so both methods return Show
        // objects of the same shape.
        _item_1 = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _item_1.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _item_1.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item_1.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item_1.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item_1.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _item_1.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _item_1.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _item_1.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item_1.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _item_1.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item_1.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        _item_1.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns podcasts, meaning rows with original_podcast equal to 1, that have at least one
  // episode or segment. Unlike getAllShows and getAllShowsAndPodcasts, the rows are not sorted.
  @Override
  public List<Show> getAllOriginalPodcasts() {
    // For example, a podcast with episode_count 0 and segment_count 0 is left out even though its
    // flag is set. The flag test compares with exactly 1, the only nonzero value the Show adapters
    // write.
    final String _sql = "SELECT * FROM show WHERE show.original_podcast = 1 AND (episode_count > 0 or segment_count > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The filter runs entirely in SQL, so rows that fail it never reach the mapping loop.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      // An empty list, not null, when no podcast passes the filter.
      final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Show _item;
        final String _tmpSlugTitle;
        if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
          _tmpSlugTitle = null;
        } else {
          _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        final int _tmpPlaylogCount;
        _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
        final String _tmpNeuroId;
        if (_cursor.isNull(_cursorIndexOfNeuroId)) {
          _tmpNeuroId = null;
        } else {
          _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
        }
        // The flag read further down will be true for every row here, since the WHERE clause
        // selected only rows stored as 1.
        _item = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _item.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _item.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _item.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _item.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _item.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _item.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the pooled holder, as in every other one-shot query in this class.
      _cursor.close();
      _statement.release();
    }
  }

  // Joins live rows to their link rows for one show and returns both halves of each match. SELECT
  // * brings back the columns of live and of show_and_stream together, and each row becomes a
  // ShowAndStreamInformation holding a Live and a ShowAndStream. Because it is an inner join,
  // links with no matching live row are left out. No ORDER BY is given.
  @Override
  public List<ShowAndStreamInformation> getShowToStreamMappingByShowId(final String showId) {
    final String _sql = "SELECT * FROM live INNER JOIN show_and_stream ON live.stream_id = show_and_stream.live_stream_id WHERE show_and_stream.show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null showId binds NULL, matches no link and yields an empty list.
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    // One cursor carries the columns of both joined tables, so each row feeds two objects.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Names are looked up in the combined result. The live side supplies id, stream_id and the
      // network, location and stream columns, and the link side supplies _id, show_id and
      // live_stream_id. These names have to stay distinct across the two tables for each lookup to
      // find the intended column.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfMNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfMNetworkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "network_logo");
      final int _cursorIndexOfMFullTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "full_title");
      final int _cursorIndexOfMId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfMProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfMLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
      final int _cursorIndexOfMStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfMStreamUrlWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfMTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfMLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfMLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfLiveStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      // Sized to the joined row count; a show with no links gives an empty list.
      final List<ShowAndStreamInformation> _result = new ArrayList<ShowAndStreamInformation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShowAndStreamInformation _item;
        final Live _tmpLive;
        // The Live is built unless all fourteen of its columns are NULL. With the inner join a
        // matching live row is present for each result row, so the null branch is reached only if
        // such a row has every column NULL.
        if ( ! (_cursor.isNull(_cursorIndexOfMId) && _cursor.isNull(_cursorIndexOfMNetworkId) && _cursor.isNull(_cursorIndexOfMNetworkName) && _cursor.isNull(_cursorIndexOfMNetworkLogo) && _cursor.isNull(_cursorIndexOfMFullTitle) && _cursor.isNull(_cursorIndexOfMId_1) && _cursor.isNull(_cursorIndexOfMProvince) && _cursor.isNull(_cursorIndexOfMLocationKey) && _cursor.isNull(_cursorIndexOfMStreamUrl) && _cursor.isNull(_cursorIndexOfMStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfMTitle) && _cursor.isNull(_cursorIndexOfMArtwork) && _cursor.isNull(_cursorIndexOfMLongitude) && _cursor.isNull(_cursorIndexOfMLatitude))) {
          // The network sub-object is rebuilt from three flattened columns: network_id,
          // network_name and network_logo.
          final Network _tmpMNetwork;
          final String _tmpMNetworkId;
          if (_cursor.isNull(_cursorIndexOfMNetworkId)) {
            _tmpMNetworkId = null;
          } else {
            _tmpMNetworkId = _cursor.getString(_cursorIndexOfMNetworkId);
          }
          final String _tmpMNetworkName;
          if (_cursor.isNull(_cursorIndexOfMNetworkName)) {
            _tmpMNetworkName = null;
          } else {
            _tmpMNetworkName = _cursor.getString(_cursorIndexOfMNetworkName);
          }
          final String _tmpMNetworkLogo;
          if (_cursor.isNull(_cursorIndexOfMNetworkLogo)) {
            _tmpMNetworkLogo = null;
          } else {
            _tmpMNetworkLogo = _cursor.getString(_cursorIndexOfMNetworkLogo);
          }
          _tmpMNetwork = new Network(_tmpMNetworkId,_tmpMNetworkName,_tmpMNetworkLogo);
          final String _tmpMFullTitle;
          if (_cursor.isNull(_cursorIndexOfMFullTitle)) {
            _tmpMFullTitle = null;
          } else {
            _tmpMFullTitle = _cursor.getString(_cursorIndexOfMFullTitle);
          }
          // stream_id feeds the LiveStream id. The separate id column, read later, goes into
          // Live.mId; the two are distinct fields.
          final String _tmpMId;
          if (_cursor.isNull(_cursorIndexOfMId_1)) {
            _tmpMId = null;
          } else {
            _tmpMId = _cursor.getString(_cursorIndexOfMId_1);
          }
          final String _tmpMProvince;
          if (_cursor.isNull(_cursorIndexOfMProvince)) {
            _tmpMProvince = null;
          } else {
            _tmpMProvince = _cursor.getString(_cursorIndexOfMProvince);
          }
          final String _tmpMLocationKey;
          if (_cursor.isNull(_cursorIndexOfMLocationKey)) {
            _tmpMLocationKey = null;
          } else {
            _tmpMLocationKey = _cursor.getString(_cursorIndexOfMLocationKey);
          }
          final String _tmpMStreamUrl;
          if (_cursor.isNull(_cursorIndexOfMStreamUrl)) {
            _tmpMStreamUrl = null;
          } else {
            _tmpMStreamUrl = _cursor.getString(_cursorIndexOfMStreamUrl);
          }
          final String _tmpMTitle;
          if (_cursor.isNull(_cursorIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
          }
          final String _tmpMArtwork;
          if (_cursor.isNull(_cursorIndexOfMArtwork)) {
            _tmpMArtwork = null;
          } else {
            _tmpMArtwork = _cursor.getString(_cursorIndexOfMArtwork);
          }
          final double _tmpMLongitude;
          // Coordinates are read with getDouble and no NULL check, so on Android's SQLite cursor a
          // NULL longitude or latitude becomes 0.0.
          _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
          final double _tmpMLatitude;
          _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
          final Location _tmpMLocation;
          _tmpMLocation = new Location(_tmpMLongitude,_tmpMLatitude);
          // LiveStream takes eight values in its constructor. stream_url_with_ad is not among them
          // and is assigned to the public field right after.
          final LiveStream _tmpMLiveStream = new LiveStream(_tmpMId,_tmpMFullTitle,_tmpMStreamUrl,_tmpMTitle,_tmpMArtwork,_tmpMProvince,_tmpMLocation,_tmpMLocationKey);
          if (_cursor.isNull(_cursorIndexOfMStreamUrlWithAd)) {
            _tmpMLiveStream.mStreamUrlWithAd = null;
          } else {
            _tmpMLiveStream.mStreamUrlWithAd = _cursor.getString(_cursorIndexOfMStreamUrlWithAd);
          }
          // Live is assembled from the network and the stream. Its own id is not a constructor
          // argument and is set on mId next.
          _tmpLive = new Live(_tmpMNetwork,_tmpMLiveStream);
          if (_cursor.isNull(_cursorIndexOfMId)) {
            _tmpLive.mId = null;
          } else {
            _tmpLive.mId = _cursor.getString(_cursorIndexOfMId);
          }
        }  else  {
          // A row whose live columns are all NULL yields a null Live inside an otherwise valid
          // result item.
          _tmpLive = null;
        }
        final ShowAndStream _tmpShowAndStream;
        // The link object is built unless _id, show_id and live_stream_id are all NULL. The inner
        // join needs live_stream_id to equal a stream_id, so it is never NULL here and this branch
        // always builds the object.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfLiveStreamId))) {
          _tmpShowAndStream = new ShowAndStream();
          // _id is read as an int with no NULL check; a NULL would read as 0.
          _tmpShowAndStream.setId(_cursor.getInt(_cursorIndexOfId));
          final String _tmpShowId;
          if (_cursor.isNull(_cursorIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
          }
          _tmpShowAndStream.setShowId(_tmpShowId);
          final int _tmpLiveStreamId;
          // live_stream_id is read back as an int, matching the primitive the insert adapter
          // writes.
          _tmpLiveStreamId = _cursor.getInt(_cursorIndexOfLiveStreamId);
          _tmpShowAndStream.setLiveStreamId(_tmpLiveStreamId);
        }  else  {
          // Kept for symmetry with the Live branch; given the join condition it is not reached.
          _tmpShowAndStream = null;
        }
        // Each result item pairs one Live with one ShowAndStream, so a live row linked to the same
        // show twice appears twice.
        _item = new ShowAndStreamInformation();
        _item.setLive(_tmpLive);
        _item.setShowAndStream(_tmpShowAndStream);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns just the live streams linked to one show. Only live.* is selected, so link columns are
  // not available, and a stream linked to the show by two link rows appears twice.
  @Override
  public List<Live> getStreamListByShowId(final String showId) {
    // Sorted by province in ascending order; streams with a NULL province come first.
    final String _sql = "SELECT live.* from live INNER JOIN show_and_stream ON live.stream_id = show_and_stream.live_stream_id WHERE show_and_stream.show_id = ? ORDER BY live.province ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    // A null showId binds NULL and gives an empty list, as in the mapping query above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfMNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfMNetworkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "network_logo");
      final int _cursorIndexOfMFullTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "full_title");
      final int _cursorIndexOfMId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfMProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfMLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
      final int _cursorIndexOfMStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfMStreamUrlWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfMTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfMLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfMLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      // Empty when the show has no links or none of its links match a live row.
      final List<Live> _result = new ArrayList<Live>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Unlike getShowToStreamMappingByShowId, every row is mapped into a Live without the
        // all-NULL check.
        final Live _item;
        final Network _tmpMNetwork;
        final String _tmpMNetworkId;
        if (_cursor.isNull(_cursorIndexOfMNetworkId)) {
          _tmpMNetworkId = null;
        } else {
          _tmpMNetworkId = _cursor.getString(_cursorIndexOfMNetworkId);
        }
        final String _tmpMNetworkName;
        if (_cursor.isNull(_cursorIndexOfMNetworkName)) {
          _tmpMNetworkName = null;
        } else {
          _tmpMNetworkName = _cursor.getString(_cursorIndexOfMNetworkName);
        }
        final String _tmpMNetworkLogo;
        if (_cursor.isNull(_cursorIndexOfMNetworkLogo)) {
          _tmpMNetworkLogo = null;
        } else {
          _tmpMNetworkLogo = _cursor.getString(_cursorIndexOfMNetworkLogo);
        }
        // The same three network columns as in the join query, so both methods build Network
        // objects the same way.
        _tmpMNetwork = new Network(_tmpMNetworkId,_tmpMNetworkName,_tmpMNetworkLogo);
        final String _tmpMFullTitle;
        if (_cursor.isNull(_cursorIndexOfMFullTitle)) {
          _tmpMFullTitle = null;
        } else {
          _tmpMFullTitle = _cursor.getString(_cursorIndexOfMFullTitle);
        }
        final String _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId_1)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getString(_cursorIndexOfMId_1);
        }
        final String _tmpMProvince;
        if (_cursor.isNull(_cursorIndexOfMProvince)) {
          _tmpMProvince = null;
        } else {
          _tmpMProvince = _cursor.getString(_cursorIndexOfMProvince);
        }
        final String _tmpMLocationKey;
        if (_cursor.isNull(_cursorIndexOfMLocationKey)) {
          _tmpMLocationKey = null;
        } else {
          _tmpMLocationKey = _cursor.getString(_cursorIndexOfMLocationKey);
        }
        final String _tmpMStreamUrl;
        if (_cursor.isNull(_cursorIndexOfMStreamUrl)) {
          _tmpMStreamUrl = null;
        } else {
          _tmpMStreamUrl = _cursor.getString(_cursorIndexOfMStreamUrl);
        }
        final String _tmpMTitle;
        if (_cursor.isNull(_cursorIndexOfMTitle)) {
          _tmpMTitle = null;
        } else {
          _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
        }
        final String _tmpMArtwork;
        if (_cursor.isNull(_cursorIndexOfMArtwork)) {
          _tmpMArtwork = null;
        } else {
          _tmpMArtwork = _cursor.getString(_cursorIndexOfMArtwork);
        }
        final double _tmpMLongitude;
        _tmpMLongitude = _cursor.getDouble(_cursorIndexOfMLongitude);
        final double _tmpMLatitude;
        _tmpMLatitude = _cursor.getDouble(_cursorIndexOfMLatitude);
        final Location _tmpMLocation;
        _tmpMLocation = new Location(_tmpMLongitude,_tmpMLatitude);
        // Same eight-argument construction as in the mapping query; the ad stream URL again
        // follows as a field assignment.
        final LiveStream _tmpMLiveStream = new LiveStream(_tmpMId,_tmpMFullTitle,_tmpMStreamUrl,_tmpMTitle,_tmpMArtwork,_tmpMProvince,_tmpMLocation,_tmpMLocationKey);
        if (_cursor.isNull(_cursorIndexOfMStreamUrlWithAd)) {
          _tmpMLiveStream.mStreamUrlWithAd = null;
        } else {
          _tmpMLiveStream.mStreamUrlWithAd = _cursor.getString(_cursorIndexOfMStreamUrlWithAd);
        }
        _item = new Live(_tmpMNetwork,_tmpMLiveStream);
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _item.mId = null;
        } else {
          // Live.mId comes from the id column, not from stream_id, which already went into the
          // LiveStream.
          _item.mId = _cursor.getString(_cursorIndexOfMId);
        }
        _result.add(_item);
      }
      // The list keeps the province order from the query; nothing is re-sorted in Java.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the type converters that must be supplied to the database from outside. The list is
  // empty because ListenDatabaseConverter is created directly in a field of this class rather than
  // provided.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
