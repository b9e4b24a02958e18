/*
 * Implements LineupDao against a RoomDatabase. Writes go through one insertion adapter and two
 * reusable delete statements, each wrapped in its own transaction. Reads bind a pooled
 * RoomSQLiteQuery, walk the cursor and rebuild each Lineup column by column. All read paths share
 * the same mapping: nullable title and lineup_id, integer flags turned into booleans, and _id
 * applied through setId after construction. Every method except the LiveData read first asserts it
 * is not inside a suspending transaction. Cursors are closed and statements released in finally
 * blocks, except the LiveData query, whose statement is released when its callable is finalized.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.music;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup;

/**
 * Every query string here must match the annotation on the interface method it overrides, since
 * callers see only the interface.
 */
public final class LineupDao_Impl implements LineupDao {
  /**
   * The database that owns the transactions and statement pools used by every method below.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the single INSERT OR REPLACE statement that insertLineups runs once per list
   * element.
   */
  private final EntityInsertionAdapter<Lineup> __insertionAdapterOfLineup;

  /**
   * Reusable statement for deleteAll; it must be acquired before use and released afterwards, or
   * later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLineup;

  public LineupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLineup = new EntityInsertionAdapter<Lineup>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an _id of 0, so a Lineup whose id was never set is
        // not stored under the literal key 0. OR REPLACE drops any existing row that conflicts on
        // a unique constraint before inserting the new one.
        return "INSERT OR REPLACE INTO `lineup` (`_id`,`title`,`lineup_id`,`is_hero`,`is_collection`,`priority`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lineup value) {
        // Parameter indexes follow the column list above: 1 is _id, 2 is title, 3 is lineup_id, 4
        // is is_hero, 5 is is_collection, 6 is priority.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getLineupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLineupId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; the readers below turn
        // them back with != 0.
        _tmp = value.isIsHero() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCollection() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getPriority());
      }
    };
    // Holds the statement text for deleteAll so the compiled statement can be shared across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lineup";
        return _query;
      }
    };
    // Its single parameter is bound by deleteLineup each time the statement is acquired.
    this.__preparedStmtOfDeleteLineup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lineup WHERE lineup_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLineups(final List<Lineup> lineupData) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted inside one transaction, so an exception on any element rolls back
    // every row already inserted from the same list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLineup.insert(lineupData);
      // Without this mark, endTransaction rolls the work back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends. This
    // keeps the shared instance out of other callers' hands while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, so the statement returns to the pool whether the
      // delete committed or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteLineup(final int lineupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLineup.acquire();
    int _argIndex = 1;
    // The int argument is bound as a long at index 1, the only placeholder in the shared DELETE
    // text.
    _stmt.bindLong(_argIndex, lineupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLineup.release(_stmt);
    }
  }

  @Override
  public Lineup getLineupById(final int lineupId) {
    final String _sql = "SELECT * FROM lineup WHERE lineup_id = ?";
    // Acquires a pooled query with one argument slot; it must be released in the finally block
    // below or the pooled object is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lineupId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread; the asserted state above is the only guard,
    // so callers are expected to stay off the main thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if the table lacks any of the six columns, instead of
      // reading a wrong index later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final Lineup _result;
      // Only the first row is mapped; if several rows share the lineup_id, the others are ignored.
      // With no row, the else branch yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        // Any non-zero stored value counts as true, so a stored 2 also reads back as a hero
        // lineup.
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        // The constructor takes lineup_id before title, the reverse of the column order, and has
        // no _id parameter. The key is therefore applied by setId on the next line.
        _result = new Lineup(_tmpLineupId,_tmpTitle,_tmpIsHero,_tmpIsCollection,_tmpPriority);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Lineup> getAllLineups() {
    final String _sql = "SELECT * FROM lineup WHERE is_collection = 0 ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      // The list is presized to the row count and is never null; a table with no matching rows
      // gives an empty list.
      final List<Lineup> _result = new ArrayList<Lineup>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once in the
      // ORDER BY priority order the query produced.
      while(_cursor.moveToNext()) {
        final Lineup _item;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item = new Lineup(_tmpLineupId,_tmpTitle,_tmpIsHero,_tmpIsCollection,_tmpPriority);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Lineup> getAllCollections() {
    // Unlike getAllLineups, this query has no ORDER BY, so the order of collections is whatever
    // SQLite returns.
    final String _sql = "SELECT * FROM lineup WHERE is_collection = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final List<Lineup> _result = new ArrayList<Lineup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lineup _item;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item = new Lineup(_tmpLineupId,_tmpTitle,_tmpIsHero,_tmpIsCollection,_tmpPriority);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Lineup>> getAllLinesupFromError() {
    final String _sql = "SELECT * FROM lineup ORDER BY _id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the lineup table and re-runs the callable off the main thread whenever a write to
    // that table invalidates it; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lineup"}, false, new Callable<List<Lineup>>() {
      @Override
      public List<Lineup> call() throws Exception {
        // The same _statement is reused on every re-run, so only the cursor is opened and closed
        // per call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
          final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final List<Lineup> _result = new ArrayList<Lineup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Lineup _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLineupId;
            if (_cursor.isNull(_cursorIndexOfLineupId)) {
              _tmpLineupId = null;
            } else {
              _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
            }
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final boolean _tmpIsCollection;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
            _tmpIsCollection = _tmp_1 != 0;
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item = new Lineup(_tmpLineupId,_tmpTitle,_tmpIsHero,_tmpIsCollection,_tmpPriority);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here because later invalidations run this callable again
          // with the same bound query.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage collected, which happens after
      // the LiveData that holds it is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: Lineup needs no custom type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
