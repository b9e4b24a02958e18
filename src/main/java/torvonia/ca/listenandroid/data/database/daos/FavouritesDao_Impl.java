/*
 * Stores and reads the user's favourites in a Room-managed SQLite table `favourites` with columns
 * pk, id, type and order. Writes run as suspend calls through CoroutinesRoom.execute, each inside
 * its own database transaction. Reads either return a single result or a Flow that re-runs its
 * query whenever the favourites table changes. FavouriteType values go to and from the database as
 * their constant names through two private converters. The fixed-SQL writes reuse statements built
 * once in the constructor, and each call must acquire a statement and then release it.
 */
package torvonia.ca.listenandroid.data.database.daos;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabaseKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.entities.DataFavourite;
import torvonia.ca.listenandroid.data.database.entities.FavouriteType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouritesDao_Impl implements FavouritesDao {
  /**
   * The single database behind every statement, query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole DataFavourite rows with INSERT OR REPLACE; used by both insert and insertList.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDataFavourite;

  /**
   * Reusable holders for the fixed-SQL writes. Each call acquires a statement, binds it, runs it,
   * then releases it in a finally block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvalids;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  /**
   * Only builds the statement holders and supplies each one's SQL through createQuery; no query
   * runs against the database here.
   */
  public FavouritesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataFavourite = new EntityInsertionAdapter<DataFavourite>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a pk of 0 into NULL, so a new entity with pk 0 is written without a key of
        // its own choosing. A nonzero pk such as 5 is written as 5, and OR REPLACE swaps out any
        // existing row it conflicts with.
        return "INSERT OR REPLACE INTO `favourites` (`pk`,`id`,`type`,`order`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DataFavourite entity) {
        // Parameter indexes are 1-based and follow the column list: pk, id, type, order.
        statement.bindLong(1, entity.getPk());
        // A null id is stored as SQL NULL rather than as a string.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // The type is stored as its constant name, for example SHOW becomes "SHOW". A null type
        // fails inside the converter's switch.
        statement.bindString(3, __FavouriteType_enumToString(entity.getType()));
        statement.bindLong(4, entity.getOrder());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both id and type match. A NULL id never matches, because id =
        // NULL is not true in SQL.
        final String _query = "DELETE FROM favourites WHERE id = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourites";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvalids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only show favourites are checked, and one is deleted unless its id appears in shows.
        // Under SQL NOT IN rules a row with a NULL id is never deleted. If shows.id holds any
        // NULL, no row is deleted at all.
        final String _query = "DELETE FROM favourites WHERE type = 'SHOW' AND id NOT IN (SELECT id FROM shows)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new order is bound first and the pk second, matching the placeholder order in this
        // SQL.
        final String _query = "UPDATE favourites SET `order` = ? WHERE pk = ?";
        return _query;
      }
    };
  }

  /**
   * Maps each FavouriteType to the exact string stored in the type column. Any constant without a
   * case here throws IllegalArgumentException, and a null value throws NullPointerException from
   * the switch itself.
   */
  private String __FavouriteType_enumToString(final FavouriteType _value) {
    switch (_value) {
      case SHOW: return "SHOW";
      case STATION: return "STATION";
      case PLAYLIST: return "PLAYLIST";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the converter above. Only the three exact uppercase names are accepted; a stored
   * "show" or any other text throws and fails the whole read that hit that row.
   */
  private FavouriteType __FavouriteType_stringToEnum(final String _value) {
    switch (_value) {
      case "SHOW": return FavouriteType.SHOW;
      case "STATION": return FavouriteType.STATION;
      case "PLAYLIST": return FavouriteType.PLAYLIST;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @Override
  public Object insert(final DataFavourite data, final Continuation<? super Unit> continuation) {
    // The true flag makes Room run this as a write transaction off the caller's thread; the
    // suspend call resumes with Unit.
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)() -> {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached.
      // An exception from the insert skips that call, so the write is rolled back.
      __db.beginTransaction();
      try {
        __insertionAdapterOfDataFavourite.insert(data);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object insertList(final List<DataFavourite> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)() -> {
      __db.beginTransaction();
      try {
        // The whole list is written in one transaction, so a failure on any element leaves none of
        // them stored. An empty list writes nothing.
        __insertionAdapterOfDataFavourite.insert(list);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object delete(final FavouriteType type, final String cbcId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)() -> {
      // Parameters are bound before the transaction starts. The outer finally gives the statement
      // back even when execution throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      int _argIndex = 1;
      if (cbcId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cbcId);
      }
      _argIndex = 2;
      _stmt.bindString(_argIndex, __FavouriteType_enumToString(type));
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
    }, continuation);
  }

  @Override
  public Object delete(final FavouriteType type, final List<String> ids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)() -> {
      // The SQL is rebuilt on every call because the placeholder count depends on the list. For
      // three ids it becomes "DELETE FROM favourites WHERE type = ? AND id IN (?,?,?)", with the
      // type at index 1 and the ids at 2 to 4.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM favourites WHERE type = ? AND id IN (");
      final int _inputSize = ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // Compiled directly rather than held in a shared holder, since the SQL text changes with the
      // list size.
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      _stmt.bindString(_argIndex, __FavouriteType_enumToString(type));
      _argIndex = 2;
      for (String _item : ids) {
        // A null entry is bound as NULL, and it matches no row in an IN list.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object deleteInvalids(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)() -> {
      // The statement depends on the shows table, so that table must exist in this same database
      // for the delete to run.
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
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)() -> {
      // Empties the table of every type in one statement.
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
    }, continuation);
  }

  @Override
  public Object updateOrder(final int pk, final int order,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>)() -> {
      // A pk with no matching row updates nothing, and no error is raised.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, order);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, pk);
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
    }, continuation);
  }

  @Override
  public Flow getAllFlow() {
    // Highest order comes first; rows with orders 1, 3 and 2 are returned as 3, 2, 1.
    final String _sql = "SELECT * FROM favourites ORDER BY `order` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not wrapped in a transaction. The table list tells Room to
    // re-run call() and emit a new list after each change to favourites.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favourites"}, new Callable<List<DataFavourite>>() {
      // The query outlives each call, so it is released only when this callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DataFavourite> call() {
        // The query runs with no cancellation signal, and the cursor is closed in finally even if
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run; a missing column throws instead of reading
          // the wrong index.
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          // The list is sized to the row count up front, so the loop adds without regrowing.
          final List<DataFavourite> _result = new ArrayList<DataFavourite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataFavourite _item;
            final int _tmpPk;
            _tmpPk = _cursor.getInt(_cursorIndexOfPk);
            final String _tmpId;
            // A NULL id stays null in the entity instead of becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final FavouriteType _tmpType;
            // An unrecognised type string throws here, which fails this emission of the Flow.
            _tmpType = __FavouriteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item = new DataFavourite(_tmpPk,_tmpId,_tmpType,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow getAllByTypesFlow(final List<? extends FavouriteType> types) {
    // The placeholders and bound values are fixed when the Flow is created, so later emissions
    // keep the same type filter. For [SHOW, STATION] the SQL is "... WHERE type IN (?,?) ORDER BY
    // `order` DESC", bound to "SHOW" and "STATION".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM favourites WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `order` DESC");
    final String _sql = _stringBuilder.toString();
    // Room's query object is sized to the number of types so each placeholder has a binding slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (FavouriteType _item : types) {
      _statement.bindString(_argIndex, __FavouriteType_enumToString(_item));
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favourites"}, new Callable<List<DataFavourite>>() {
      // The query outlives each call, so it is released only when this callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DataFavourite> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final List<DataFavourite> _result = new ArrayList<DataFavourite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataFavourite _item_1;
            final int _tmpPk;
            _tmpPk = _cursor.getInt(_cursorIndexOfPk);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final FavouriteType _tmpType;
            _tmpType = __FavouriteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item_1 = new DataFavourite(_tmpPk,_tmpId,_tmpType,_tmpOrder);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow getAllIdsByTypesFlow(final List<? extends FavouriteType> types) {
    // Same filter and ordering as getAllByTypesFlow, but only the id column is selected.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT id FROM favourites WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `order` DESC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (FavouriteType _item : types) {
      _statement.bindString(_argIndex, __FavouriteType_enumToString(_item));
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favourites"}, new Callable<List<String>>() {
      // The query outlives each call, so it is released only when this callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With a single selected column the index is simply 0. A NULL id appears in the list as
          // a null entry, so the list size equals the matching row count.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getAllByType(final FavouriteType type,
      final Continuation<? super List<DataFavourite>> continuation) {
    // A one-shot read with the same ordering as the Flows. The statement is released in the
    // finally block once the cursor is closed, because nothing reuses it.
    final String _sql = "SELECT * FROM favourites WHERE type = ? ORDER BY `order` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __FavouriteType_enumToString(type));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final List<DataFavourite> _result = new ArrayList<DataFavourite>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DataFavourite _item;
          final int _tmpPk;
          _tmpPk = _cursor.getInt(_cursorIndexOfPk);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final FavouriteType _tmpType;
          _tmpType = __FavouriteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          _item = new DataFavourite(_tmpPk,_tmpId,_tmpType,_tmpOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object getFavourite(final String cbcId, final FavouriteType type,
      final Continuation<? super DataFavourite> continuation) {
    // LIMIT 1 with moveToFirst returns at most one match. When nothing matches, the result is
    // null; a null cbcId always gives null, since id = NULL is never true.
    final String _sql = "SELECT * FROM favourites WHERE id = ? AND type = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cbcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cbcId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __FavouriteType_enumToString(type));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final DataFavourite _result;
        if (_cursor.moveToFirst()) {
          final int _tmpPk;
          _tmpPk = _cursor.getInt(_cursorIndexOfPk);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final FavouriteType _tmpType;
          _tmpType = __FavouriteType_stringToEnum(_cursor.getString(_cursorIndexOfType));
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          _result = new DataFavourite(_tmpPk,_tmpId,_tmpType,_tmpOrder);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object getOrder(final int pk, final Continuation<? super Integer> continuation) {
    // Returns null both when no row has this pk and when that row's order is NULL.
    final String _sql = "SELECT `order` FROM favourites WHERE pk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pk);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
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
    }, continuation);
  }

  @Override
  public Object getMaxOrderNumber(final Continuation<? super Integer> continuation) {
    // MAX over the whole table, across all types. Orders 2, 7 and 4 give 7, while an empty table
    // gives a row holding NULL, which maps to null.
    final String _sql = "SELECT MAX(`order`) FROM favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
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
    }, continuation);
  }

  @Override
  public Object isFavourite(final FavouriteType type, final String cbcId,
      final Continuation<? super Boolean> continuation) {
    // The comparison returns 1 or 0 in SQLite, and that value becomes the Boolean. Two matching
    // rows give a count of 2, then 1, then true; a null cbcId counts 0 and gives false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM favourites WHERE id = ? AND type = ?) > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cbcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cbcId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __FavouriteType_enumToString(type));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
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
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object isEmpty(final FavouriteType type,
      final Continuation<? super Boolean> continuation) {
    // The result is true when the type has no rows. A count of 0 makes the comparison 1, which
    // becomes true; a count of 3 makes it 0, which becomes false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM favourites WHERE type = ?) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __FavouriteType_enumToString(type));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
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
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object swapFavouriteOrders(final int firstPk, final int secondPk,
      final Continuation<? super Unit> continuation) {
    // withTransaction runs the interface's default swap body inside one transaction, so every DAO
    // call that body makes on this database commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (transactionContinuation) -> swapFavouriteOrdersLambda(firstPk, secondPk, transactionContinuation), continuation);
  }

  /**
   * No type converter classes are needed, because the enum column is handled by the private
   * converters above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object swapFavouriteOrdersLambda(int firstPk, int secondPk,
      Continuation continuation) {
    // Passes this instance to the default implementation, so the DAO calls in that body go through
    // this class and join the enclosing transaction.
    return FavouritesDao.DefaultImpls.swapFavouriteOrders(FavouritesDao_Impl.this, firstPk, secondPk, continuation);
  }
}
