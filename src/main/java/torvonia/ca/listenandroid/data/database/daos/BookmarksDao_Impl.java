/*
 * Stores bookmarked clips in a SQLite `bookmarks` table through Room. Each row holds an ordering
 * number, the clip id and a flattened copy of the clip's fields in `dataClip_`-prefixed columns.
 * Writes are suspend calls run by CoroutinesRoom.execute, each in its own transaction. Single-row
 * statements are built once in the constructor and acquired and released on each call. Reads
 * rebuild DataClip and DataBookmark objects from cursor columns looked up by name; getAll and
 * getAllIds return Flows that re-query whenever the bookmarks table changes, highest order first.
 * swapClipOrders runs the interface's default logic inside one withTransaction block, so its
 * several steps commit or roll back together.
 */
package torvonia.ca.listenandroid.data.database.daos;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabaseKt;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.entities.DataBookmark;
import torvonia.ca.listenandroid.data.database.entities.DataClip;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements BookmarksDao against one RoomDatabase. Every field is final and set in the
 * constructor, and each method takes what it needs from those fields, so methods keep no per-call
 * state on the instance.
 */
public final class BookmarksDao_Impl implements BookmarksDao {
  /**
   * Database used for every query, every transaction and the table-change tracking behind the
   * Flows.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole DataBookmark as one row with INSERT OR REPLACE. A row that conflicts on a key
   * constraint is replaced rather than raising an error, so inserting an existing bookmark again
   * overwrites it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDataBookmark;

  /**
   * Each SharedSQLiteStatement below wraps one fixed SQL string. Callers must pair every acquire
   * with a release so the compiled statement can be reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvalids;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  /**
   * Only builds the adapter and statement holders here. Each createQuery supplies the SQL that the
   * holder compiles when the statement is needed.
   */
  public BookmarksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataBookmark = new EntityInsertionAdapter<DataBookmark>(__db) {
      @Override
      public String createQuery() {
        // Lists 21 columns and 21 placeholders; the bind indexes in bind() follow this column
        // order one to one, so adding or moving a column means renumbering every later index.
        return "INSERT OR REPLACE INTO `bookmarks` (`order`,`clipID`,`dataClip_clipID`,`dataClip_showID`,`dataClip_title`,`dataClip_description`,`dataClip_src`,`dataClip_duration`,`dataClip_releasedAt`,`dataClip_airdate`,`dataClip_showName`,`dataClip_hostName`,`dataClip_imageURL`,`dataClip_hostImageURL`,`dataClip_webURL`,`dataClip_contentTier`,`dataClip_category`,`dataClip_isFrequentlyUpdated`,`dataClip_isPodcast`,`dataClip_isSponsored`,`dataClip_sponsorName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataBookmark value) {
        // Example: a bookmark with order 3 for clip 42 binds 3 at index 1 and 42 at index 2, then
        // the clip's own fields from index 3 onward.
        stmt.bindLong(1, value.getOrder());
        stmt.bindLong(2, value.getClipID());
        // The clip is dereferenced with no null check, so every bookmark passed to insert must
        // carry a clip.
        final DataClip _tmpDataClip = value.getClip();
        stmt.bindLong(3, _tmpDataClip.getClipID());
        // Nullable text fields are bound as SQL NULL when absent, because bindString is not given
        // a null value here; the same pattern repeats for every String column.
        if (_tmpDataClip.getShowID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpDataClip.getShowID());
        }
        if (_tmpDataClip.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpDataClip.getTitle());
        }
        if (_tmpDataClip.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpDataClip.getDescription());
        }
        if (_tmpDataClip.getSrc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpDataClip.getSrc());
        }
        // Duration, release time and air date are primitive longs, so they are always bound and
        // never NULL.
        stmt.bindLong(8, _tmpDataClip.getDuration());
        stmt.bindLong(9, _tmpDataClip.getReleasedAt());
        stmt.bindLong(10, _tmpDataClip.getAirdate());
        if (_tmpDataClip.getShowName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpDataClip.getShowName());
        }
        if (_tmpDataClip.getHostName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmpDataClip.getHostName());
        }
        if (_tmpDataClip.getImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmpDataClip.getImageURL());
        }
        if (_tmpDataClip.getHostImageURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmpDataClip.getHostImageURL());
        }
        if (_tmpDataClip.getWebURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpDataClip.getWebURL());
        }
        if (_tmpDataClip.getContentTier() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpDataClip.getContentTier());
        }
        if (_tmpDataClip.getCategory() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpDataClip.getCategory());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; the readers turn any
        // non-zero value back into true.
        final int _tmp;
        _tmp = _tmpDataClip.isFrequentlyUpdated() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = _tmpDataClip.isPodcast() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = _tmpDataClip.isSponsored() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (_tmpDataClip.getSponsorName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpDataClip.getSponsorName());
        }
      }
    };
    // Removes the bookmark row or rows whose clipID matches the single bound argument.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks WHERE clipID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every bookmark row is removed.
        final String _query = "DELETE FROM bookmarks";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvalids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes bookmarks whose stored show id is not an `id` in `shows`. By SQL NOT IN rules, a
        // row whose dataClip_showID is NULL is not deleted, and if the subquery returns any NULL
        // id, no row is deleted.
        final String _query = "DELETE FROM bookmarks WHERE dataClip_showID NOT IN (SELECT id FROM shows)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the order of the row with the given clipID; if no row matches, nothing changes and
        // no error is raised.
        final String _query = "UPDATE bookmarks SET `order` = ? WHERE clipID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on dataClip_clipID, the clip's own id column, rather than the bookmark's clipID.
        // It rewrites only these six clip columns and leaves show, host, image and flag columns as
        // they are.
        final String _query = "UPDATE bookmarks SET dataClip_title = ?, dataClip_src = ?, dataClip_duration = ?, dataClip_releasedAt = ?, dataClip_airdate = ?, dataClip_webURL = ? WHERE dataClip_clipID = ?";
        return _query;
      }
    };
  }

  // Entry point for the transaction function built in swapClipOrders.
  public static Object callSwapClipOrders(BookmarksDao_Impl impl, int clipID, int order,
      Continuation<? super Unit> $completion) {
    // Forwards to swapClipOrdersBody with the continuation supplied by the transaction, so the
    // body suspends within that transaction.
    return impl.swapClipOrdersBody(clipID, order, $completion);
  }

  /**
   * Runs the interface's default swapClipOrders body with this instance as the receiver, so every
   * DAO call it makes goes through the methods of this class.
   */
  private Object swapClipOrdersBody(final int clipID, final int order,
      Continuation<? super Unit> $completion) {
    return BookmarksDao.DefaultImpls.swapClipOrders(BookmarksDao_Impl.this, clipID, order, $completion);
  }

  /**
   * Inserts one bookmark in a write transaction; the `true` flag tells CoroutinesRoom the work is
   * transactional so it runs off the caller's thread.
   */
  @Override
  public Object insert(final DataBookmark bookmark, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back; endTransaction runs in finally so the transaction is always closed.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataBookmark.insert(bookmark);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any element rolls back the elements
   * already written; an empty list commits with no change.
   */
  @Override
  public Object insertList(final List<DataBookmark> bookmarks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataBookmark.insert(bookmarks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates six clip fields of an existing bookmark in one transaction. Parameters bind in SET
   * order: title 1, mediaUrl 2 (stored as dataClip_src), duration 3, releaseDate 4, airDate 5,
   * webURL 6, then clipId 7 for the WHERE clause.
   */
  @Override
  public Object updateBookmark(final int clipId, final String title, final String mediaUrl,
      final long duration, final long releaseDate, final long airDate, final String webURL,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back to the shared holder even when the update or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
        int _argIndex = 1;
        // A null title or URL is stored as SQL NULL, clearing that column instead of leaving the
        // old value.
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        if (mediaUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mediaUrl);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, releaseDate);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, airDate);
        _argIndex = 6;
        if (webURL == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, webURL);
        }
        _argIndex = 7;
        _stmt.bindLong(_argIndex, clipId);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is discarded, so a clipId with no matching row completes
            // without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateBookmark.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Changes one bookmark's order in its own transaction; the caller chooses the number and nothing
   * here checks it against other rows.
   */
  @Override
  public Object updateOrder(final int clipId, final int order,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
        int _argIndex = 1;
        // Order binds to placeholder 1 and clipId to placeholder 2, the reverse of the parameter
        // order, because SET comes before WHERE in the SQL.
        _stmt.bindLong(_argIndex, order);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, clipId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOrder.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the bookmark for one clip id in a transaction; an id with no bookmark leaves the table
   * unchanged.
   */
  @Override
  public Object delete(final int clipId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, clipId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes bookmarks for many clip ids with one statement built on each call. Its SQL depends on
   * the list size, so it is compiled fresh rather than taken from a shared holder.
   */
  @Override
  public Object delete(final List<Integer> clipIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Example: ids [4, 9, 12] give "DELETE FROM bookmarks WHERE clipID IN (?,?,?)" with 4, 9
        // and 12 bound at indexes 1, 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM bookmarks WHERE clipID IN (");
        final int _inputSize = clipIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : clipIds) {
          // A null element is bound as SQL NULL, which matches no row in an IN list, so it deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction begins, so only the delete itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * withTransaction suspends and runs the lambda as one transaction, so every read and write made
   * by the default swap logic commits together, or all are rolled back if any step throws.
   */
  @Override
  public Object swapClipOrders(final int clipID, final int order,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (transactionContinuation) -> callSwapClipOrders(BookmarksDao_Impl.this, clipID, order, transactionContinuation), $completion);
  }

  /**
   * Runs the orphan-removal statement in a transaction; see the NOT IN rules on its SQL for which
   * rows survive.
   */
  @Override
  public Object deleteInvalids(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalids.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteInvalids.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears the table in one transaction; observers of getAll and getAllIds receive an empty list
   * after it commits.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs the query when collected and again after every committed change to
   * `bookmarks`. One RoomSQLiteQuery is reused across all runs and is released only in finalize,
   * not after each query.
   */
  @Override
  public Flow getAll() {
    // Highest order first: rows with orders 1, 2 and 3 are emitted as 3, 2, 1.
    final String _sql = "SELECT * FROM bookmarks ORDER BY `order` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only `bookmarks` is observed, so changes to `shows` or other tables do not make the Flow
    // emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookmarks"}, new Callable<List<DataBookmark>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DataBookmark> call() throws Exception {
        // The cursor is opened fresh on every run and closed in the finally below, while the bound
        // statement stays alive for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order produced by SELECT * does not
          // matter to the mapping below.
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
          final int _cursorIndexOfClipID = CursorUtil.getColumnIndex(_cursor, "clipID");
          final int _cursorIndexOfClipID_1 = CursorUtil.getColumnIndex(_cursor, "dataClip_clipID");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndex(_cursor, "dataClip_showID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "dataClip_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "dataClip_description");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndex(_cursor, "dataClip_src");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "dataClip_duration");
          final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndex(_cursor, "dataClip_releasedAt");
          final int _cursorIndexOfAirdate = CursorUtil.getColumnIndex(_cursor, "dataClip_airdate");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndex(_cursor, "dataClip_showName");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndex(_cursor, "dataClip_hostName");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndex(_cursor, "dataClip_imageURL");
          final int _cursorIndexOfHostImageURL = CursorUtil.getColumnIndex(_cursor, "dataClip_hostImageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndex(_cursor, "dataClip_webURL");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndex(_cursor, "dataClip_contentTier");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "dataClip_category");
          final int _cursorIndexOfIsFrequentlyUpdated = CursorUtil.getColumnIndex(_cursor, "dataClip_isFrequentlyUpdated");
          final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndex(_cursor, "dataClip_isPodcast");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndex(_cursor, "dataClip_isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndex(_cursor, "dataClip_sponsorName");
          // Sized from the row count so the list does not regrow; an empty table gives an empty
          // list, never null.
          final List<DataBookmark> _result = new ArrayList<DataBookmark>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataBookmark _item;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpClipID;
            _tmpClipID = _cursor.getInt(_cursorIndexOfClipID);
            final DataClip _tmpClip;
            final int _tmpClipID_1;
            // clipID and dataClip_clipID are separate columns read separately: the first goes to
            // the DataBookmark, the second into its DataClip.
            _tmpClipID_1 = _cursor.getInt(_cursorIndexOfClipID_1);
            final String _tmpShowID;
            // Each nullable text column is checked with isNull first so absent values come back as
            // null; the same check repeats for the other String fields.
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSrc;
            if (_cursor.isNull(_cursorIndexOfSrc)) {
              _tmpSrc = null;
            } else {
              _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpReleasedAt;
            _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
            final long _tmpAirdate;
            _tmpAirdate = _cursor.getLong(_cursorIndexOfAirdate);
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpHostImageURL;
            if (_cursor.isNull(_cursorIndexOfHostImageURL)) {
              _tmpHostImageURL = null;
            } else {
              _tmpHostImageURL = _cursor.getString(_cursorIndexOfHostImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsFrequentlyUpdated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFrequentlyUpdated);
            // Any non-zero stored value reads as true, matching the 1/0 written by the insertion
            // adapter.
            _tmpIsFrequentlyUpdated = _tmp != 0;
            final boolean _tmpIsPodcast;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPodcast);
            _tmpIsPodcast = _tmp_1 != 0;
            final boolean _tmpIsSponsored;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_2 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            // Constructor arguments are positional and must stay in DataClip's declared field
            // order; swapping two String arguments would compile and silently mix the fields.
            _tmpClip = new DataClip(_tmpClipID_1,_tmpShowID,_tmpTitle,_tmpDescription,_tmpSrc,_tmpDuration,_tmpReleasedAt,_tmpAirdate,_tmpShowName,_tmpHostName,_tmpImageURL,_tmpHostImageURL,_tmpWebURL,_tmpContentTier,_tmpCategory,_tmpIsFrequentlyUpdated,_tmpIsPodcast,_tmpIsSponsored,_tmpSponsorName);
            _item = new DataBookmark(_tmpOrder,_tmpClipID,_tmpClip);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor after each emission; the statement itself is released
          // later through finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Looks up one bookmark by clip id and returns null when none exists. The CancellationSignal
   * lets cancelling the calling coroutine interrupt the running query.
   */
  @Override
  public Object getBookmark(final int id,
      Continuation<? super DataBookmark> $completion) {
    // LIMIT 1 means that if several rows share a clipID, only the first row SQLite returns is
    // mapped.
    final String _sql = "SELECT * FROM bookmarks WHERE clipID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataBookmark>() {
      @Override
      public DataBookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
          final int _cursorIndexOfClipID = CursorUtil.getColumnIndex(_cursor, "clipID");
          final int _cursorIndexOfClipID_1 = CursorUtil.getColumnIndex(_cursor, "dataClip_clipID");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndex(_cursor, "dataClip_showID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "dataClip_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "dataClip_description");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndex(_cursor, "dataClip_src");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "dataClip_duration");
          final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndex(_cursor, "dataClip_releasedAt");
          final int _cursorIndexOfAirdate = CursorUtil.getColumnIndex(_cursor, "dataClip_airdate");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndex(_cursor, "dataClip_showName");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndex(_cursor, "dataClip_hostName");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndex(_cursor, "dataClip_imageURL");
          final int _cursorIndexOfHostImageURL = CursorUtil.getColumnIndex(_cursor, "dataClip_hostImageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndex(_cursor, "dataClip_webURL");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndex(_cursor, "dataClip_contentTier");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "dataClip_category");
          final int _cursorIndexOfIsFrequentlyUpdated = CursorUtil.getColumnIndex(_cursor, "dataClip_isFrequentlyUpdated");
          final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndex(_cursor, "dataClip_isPodcast");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndex(_cursor, "dataClip_isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndex(_cursor, "dataClip_sponsorName");
          final DataBookmark _result;
          // moveToFirst is false when no row matched, and that case yields null instead of an
          // exception.
          if (_cursor.moveToFirst()) {
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpClipID;
            _tmpClipID = _cursor.getInt(_cursorIndexOfClipID);
            final DataClip _tmpClip;
            final int _tmpClipID_1;
            _tmpClipID_1 = _cursor.getInt(_cursorIndexOfClipID_1);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSrc;
            if (_cursor.isNull(_cursorIndexOfSrc)) {
              _tmpSrc = null;
            } else {
              _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpReleasedAt;
            _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
            final long _tmpAirdate;
            _tmpAirdate = _cursor.getLong(_cursorIndexOfAirdate);
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpHostImageURL;
            if (_cursor.isNull(_cursorIndexOfHostImageURL)) {
              _tmpHostImageURL = null;
            } else {
              _tmpHostImageURL = _cursor.getString(_cursorIndexOfHostImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsFrequentlyUpdated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFrequentlyUpdated);
            _tmpIsFrequentlyUpdated = _tmp != 0;
            final boolean _tmpIsPodcast;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPodcast);
            _tmpIsPodcast = _tmp_1 != 0;
            final boolean _tmpIsSponsored;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_2 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            _tmpClip = new DataClip(_tmpClipID_1,_tmpShowID,_tmpTitle,_tmpDescription,_tmpSrc,_tmpDuration,_tmpReleasedAt,_tmpAirdate,_tmpShowName,_tmpHostName,_tmpImageURL,_tmpHostImageURL,_tmpWebURL,_tmpContentTier,_tmpCategory,_tmpIsFrequentlyUpdated,_tmpIsPodcast,_tmpIsSponsored,_tmpSponsorName);
            _result = new DataBookmark(_tmpOrder,_tmpClipID,_tmpClip);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow queries, this statement serves a single run, so it is released
          // together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads a single bookmark's order by clip id. The result is null both when no bookmark exists
   * and when its order column is NULL.
   */
  @Override
  public Object getOrder(final int clipID, Continuation<? super Integer> $completion) {
    final String _sql = "SELECT `order` FROM bookmarks WHERE clipID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clipID);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only `order` is selected, so it is read from column index 0; if several rows match,
          // the first row's value is returned.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the largest order number in use, for example 7 when rows hold orders 2, 5 and 7.
   */
  @Override
  public Object getMaxOrderNumber(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT MAX(`order`) FROM bookmarks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate always yields one row, so moveToFirst succeeds; on an empty table MAX is
          // NULL and the method returns null, which callers must handle before doing arithmetic on
          // it.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Tells whether any bookmark exists for the clip id without loading the row.
   */
  @Override
  public Object isBookmarked(final int clipID, Continuation<? super Boolean> $completion) {
    // The comparison turns the count into 1 or 0 in a single row: two matching rows give count 2
    // and so 1, true, and none give 0, false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM bookmarks WHERE clipID = ?) > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clipID);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any non-zero value maps to true, mirroring how the boolean clip columns are read.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits the bookmarked clip ids in the same highest-order-first sequence as getAll, re-querying
   * after every committed change to `bookmarks`.
   */
  @Override
  public Flow getAllIds() {
    final String _sql = "SELECT clipID FROM bookmarks ORDER BY `order` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookmarks"}, new Callable<List<Integer>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Ids are read from column index 0, the only selected column; an empty table emits an
          // empty list.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * This DAO needs no type converters, since every column maps to a String, a number or a boolean
   * stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
