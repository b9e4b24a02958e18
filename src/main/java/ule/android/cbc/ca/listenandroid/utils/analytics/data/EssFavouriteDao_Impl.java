/*
 * Stores and reads favourite records in the SQLite table ess_favourite through Room. Writes use
 * one insertion adapter whose INSERT OR REPLACE query maps each EssFavourite field to a positional
 * parameter, plus three reusable delete statements, and each write runs inside its own
 * transaction. The five reads build a query, open a cursor, resolve column indexes by name, and
 * rebuild each row with EssFavourite's five-argument constructor before setting the row id through
 * a setter. Every public method first asserts that it is not being called while a suspending
 * transaction is in progress. Statement objects are shared across calls, so each one acquired is
 * released again in a finally block.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data;

import android.database.Cursor;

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

/**
 * Implements EssFavouriteDao on one database handle, with prepared-statement wrappers that are
 * built once in the constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EssFavouriteDao_Impl implements EssFavouriteDao {
  // Database that all statements bind to; it also supplies the transaction begin and end calls and
  // the suspending-transaction check.
  private final RoomDatabase __db;

  // Compiles the insert query once and binds one EssFavourite per row; both insert methods share
  // it.
  private final EntityInsertionAdapter<EssFavourite> __insertionAdapterOfEssFavourite;

  // Reusable delete keyed on ess_favourite_id; bound and run by deleteEssFavouritebyId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEssFavouritebyId;

  // Reusable delete keyed on content_id; bound and run by deleteEssFavouriteByContentId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEssFavouriteByContentId;

  // Reusable delete with no parameters, run by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EssFavouriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEssFavourite = new EntityInsertionAdapter<EssFavourite>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a key or unique constraint replaces the stored
        // row instead of failing. With nullif(?, 0), an id of 0 is written as NULL rather than as
        // a literal key of 0, while a nonzero id such as 7 targets that exact key.
        return "INSERT OR REPLACE INTO `ess_favourite` (`content_id`,`network_id`,`ts`,`type`,`favourite`,`ess_favourite_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EssFavourite value) {
        if (value.getContentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentID());
        }
        if (value.getNetworkID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNetworkID());
        }
        stmt.bindLong(3, value.getTs());
        stmt.bindLong(4, value.getType());
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; the reads turn any
        // nonzero value back into true.
        _tmp = value.getFavourite() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Bound as a plain long; the nullif in the query is what turns 0 into NULL.
        stmt.bindLong(6, value.getEssFavouriteId());
      }
    };
    this.__preparedStmtOfDeleteEssFavouritebyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ess_favourite WHERE ess_favourite.ess_favourite_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEssFavouriteByContentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ess_favourite WHERE ess_favourite.content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM ess_favourite";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EssFavourite essFavourite) {
    // Stops this blocking call from running while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    // The insert is committed only if setTransactionSuccessful is reached; an exception skips it,
    // and endTransaction then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEssFavourite.insert(essFavourite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertListOfFavourites(final List<EssFavourite> essFavouriteList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any element rolls back the
      // entire batch; an empty list commits nothing.
      __insertionAdapterOfEssFavourite.insert(essFavouriteList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEssFavouritebyId(final int essFavouriteId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the release in finally returns it so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEssFavouritebyId.acquire();
    int _argIndex = 1;
    // The int id is widened to long for bindLong; it must be bound before the statement executes.
    _stmt.bindLong(_argIndex, essFavouriteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction and also when the delete throws, so the shared statement is
      // never left checked out.
      __preparedStmtOfDeleteEssFavouritebyId.release(_stmt);
    }
  }

  @Override
  public void deleteEssFavouriteByContentId(final String essContentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEssFavouriteByContentId.acquire();
    int _argIndex = 1;
    // A null argument is bound as NULL, but content_id = NULL is never true in SQL, so that call
    // deletes no rows.
    if (essContentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, essContentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEssFavouriteByContentId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is ignored, so an empty table completes without
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EssFavourite> getAllEssFavourites() {
    // Acquired with 0 argument slots because this query has no parameters; the pooled query object
    // is released in finally.
    final String _sql = "SELECT * FROM ess_favourite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, because SELECT * does not fix the
      // column order here; a missing column throws at this point instead of producing wrong
      // fields.
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfEssFavouriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ess_favourite_id");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<EssFavourite> _result = new ArrayList<EssFavourite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpContentID;
        if (_cursor.isNull(_cursorIndexOfContentID)) {
          _tmpContentID = null;
        } else {
          _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
        }
        final String _tmpNetworkID;
        if (_cursor.isNull(_cursorIndexOfNetworkID)) {
          _tmpNetworkID = null;
        } else {
          _tmpNetworkID = _cursor.getString(_cursorIndexOfNetworkID);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        // Any nonzero stored value maps to true, for example 1 gives true and 0 gives false.
        _tmpFavourite = _tmp != 0;
        // The constructor takes no id, so the key is read separately and set on the object
        // afterwards.
        final EssFavourite _item = new EssFavourite(_tmpContentID,_tmpNetworkID,_tmpTs,_tmpType,_tmpFavourite);
        final int _tmpEssFavouriteId;
        _tmpEssFavouriteId = _cursor.getInt(_cursorIndexOfEssFavouriteId);
        _item.setEssFavouriteId(_tmpEssFavouriteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed even if reading a row throws midway.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EssFavourite> getAllEssWithTimeStamp() {
    // Takes only rows with a positive timestamp. It is the exact complement of ts <= 0 used by the
    // no-timestamp reads, so a row with ts 0 shows up there and not here, while ts 5 shows up only
    // here.
    final String _sql = "SELECT * FROM ess_favourite WHERE ess_favourite.ts > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfEssFavouriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ess_favourite_id");
      // Each row is mapped exactly as in getAllEssFavourites; only the WHERE filter differs.
      final List<EssFavourite> _result = new ArrayList<EssFavourite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpContentID;
        if (_cursor.isNull(_cursorIndexOfContentID)) {
          _tmpContentID = null;
        } else {
          _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
        }
        final String _tmpNetworkID;
        if (_cursor.isNull(_cursorIndexOfNetworkID)) {
          _tmpNetworkID = null;
        } else {
          _tmpNetworkID = _cursor.getString(_cursorIndexOfNetworkID);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        final EssFavourite _item = new EssFavourite(_tmpContentID,_tmpNetworkID,_tmpTs,_tmpType,_tmpFavourite);
        final int _tmpEssFavouriteId;
        _tmpEssFavouriteId = _cursor.getInt(_cursorIndexOfEssFavouriteId);
        _item.setEssFavouriteId(_tmpEssFavouriteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EssFavourite> getEssFavouritesNoTimeStampByType(final int type) {
    // Both conditions must hold. With type bound to 2, a row with ts 0 and type 2 is returned,
    // while a row with ts 5 and type 2 or a row with ts 0 and type 3 is not.
    final String _sql = "SELECT * FROM ess_favourite WHERE ess_favourite.ts <= 0 AND ess_favourite.type = ?";
    // One argument slot is reserved for the type parameter, and it is filled before the query
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding starts at index 1, the first placeholder; the int type is widened to long.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfEssFavouriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ess_favourite_id");
      final List<EssFavourite> _result = new ArrayList<EssFavourite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpContentID;
        if (_cursor.isNull(_cursorIndexOfContentID)) {
          _tmpContentID = null;
        } else {
          _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
        }
        final String _tmpNetworkID;
        if (_cursor.isNull(_cursorIndexOfNetworkID)) {
          _tmpNetworkID = null;
        } else {
          _tmpNetworkID = _cursor.getString(_cursorIndexOfNetworkID);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        final EssFavourite _item = new EssFavourite(_tmpContentID,_tmpNetworkID,_tmpTs,_tmpType,_tmpFavourite);
        final int _tmpEssFavouriteId;
        _tmpEssFavouriteId = _cursor.getInt(_cursorIndexOfEssFavouriteId);
        _item.setEssFavouriteId(_tmpEssFavouriteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EssFavourite> getEssFavouritesNoTimeStamp() {
    // Same timestamp rule as the typed variant above, with no filter on type, so every row whose
    // ts is zero or negative is returned.
    final String _sql = "SELECT * FROM ess_favourite WHERE ess_favourite.ts <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfEssFavouriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ess_favourite_id");
      final List<EssFavourite> _result = new ArrayList<EssFavourite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpContentID;
        if (_cursor.isNull(_cursorIndexOfContentID)) {
          _tmpContentID = null;
        } else {
          _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
        }
        final String _tmpNetworkID;
        if (_cursor.isNull(_cursorIndexOfNetworkID)) {
          _tmpNetworkID = null;
        } else {
          _tmpNetworkID = _cursor.getString(_cursorIndexOfNetworkID);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        final EssFavourite _item = new EssFavourite(_tmpContentID,_tmpNetworkID,_tmpTs,_tmpType,_tmpFavourite);
        final int _tmpEssFavouriteId;
        _tmpEssFavouriteId = _cursor.getInt(_cursorIndexOfEssFavouriteId);
        _item.setEssFavouriteId(_tmpEssFavouriteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EssFavourite> getEssFavouritesByType(final int type) {
    // Filters on type alone, so rows with and without a timestamp are both returned.
    final String _sql = "SELECT * FROM ess_favourite WHERE ess_favourite.type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfEssFavouriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ess_favourite_id");
      final List<EssFavourite> _result = new ArrayList<EssFavourite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpContentID;
        if (_cursor.isNull(_cursorIndexOfContentID)) {
          _tmpContentID = null;
        } else {
          _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
        }
        final String _tmpNetworkID;
        if (_cursor.isNull(_cursorIndexOfNetworkID)) {
          _tmpNetworkID = null;
        } else {
          _tmpNetworkID = _cursor.getString(_cursorIndexOfNetworkID);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        final EssFavourite _item = new EssFavourite(_tmpContentID,_tmpNetworkID,_tmpTs,_tmpType,_tmpFavourite);
        final int _tmpEssFavouriteId;
        _tmpEssFavouriteId = _cursor.getInt(_cursorIndexOfEssFavouriteId);
        _item.setEssFavouriteId(_tmpEssFavouriteId);
        _result.add(_item);
      }
      // Rows come back in the order SQLite yields them, since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a string, number or boolean, which needs no
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
