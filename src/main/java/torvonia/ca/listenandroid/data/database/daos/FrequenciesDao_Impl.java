/*
 * Stores and reads rows of the frequencies table through Room for FrequenciesDao callers that
 * suspend in Kotlin coroutines. The constructor builds one insertion adapter and one shared delete
 * statement tied to the given database. Each DAO method hands a Callable to CoroutinesRoom.execute
 * and returns what that call returns, with the result arriving through the continuation. Writes
 * run inside an explicit transaction so that a batch is committed whole or rolled back. Reads
 * borrow a pooled query, walk a cursor, and close the cursor and release the query in finally
 * blocks, while list-valued frequency columns pass as strings through the shared
 * DatabaseTypeConverter in both directions.
 */
package torvonia.ca.listenandroid.data.database.daos;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.DatabaseTypeConverter;
import torvonia.ca.listenandroid.data.database.entities.DataFrequency;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FrequenciesDao_Impl implements FrequenciesDao {
  private final RoomDatabase __db;

  /**
   * Turns one DataFrequency into the bound parameters of the insert statement and is reused for
   * each element of a batch.
   */
  private final EntityInsertionAdapter<DataFrequency> __insertionAdapterOfDataFrequency;

  /**
   * One converter serves both directions: bind turns the frequency lists into string columns and
   * getAll turns them back into lists, so the two conversions must stay symmetric.
   */
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  /**
   * One compiled delete statement is reused across calls, so each acquire must be paired with a
   * release before it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FrequenciesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataFrequency = new EntityInsertionAdapter<DataFrequency>(__db) {
      @Override
      public String createQuery() {
        // ABORT fails the insert when a row clashes on a key or unique constraint.
        // nullif turns a pk of 0 into NULL, so an entity that has never had a key set does not
        // claim key 0.
        return "INSERT OR ABORT INTO `frequencies` (`latitude`,`longitude`,`name`,`province`,`networkId`,`frequency`,`networkId2`,`frequency2`,`pk`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DataFrequency entity) {
        // Parameter indices follow the column order in createQuery: 1 is latitude through 8 for
        // frequency2, and 9 is pk. Adding a column means shifting both lists together.
        statement.bindDouble(1, entity.getLatitude());
        statement.bindDouble(2, entity.getLongitude());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getProvince() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProvince());
        }
        // networkId is bound directly with no null check, while networkId2 below is a nullable
        // Integer and is bound as NULL when absent.
        statement.bindLong(5, entity.getNetworkId());
        // The frequency list is stored as a single string, and when the converter yields null the
        // column is set to NULL rather than to an empty string.
        final String _tmp = __databaseTypeConverter.listOfStringsToString(entity.getFrequency());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getNetworkId2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getNetworkId2());
        }
        final String _tmp_1 = __databaseTypeConverter.listOfStringsToString(entity.getFrequency2());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        // A pk of 0 is bound as 0 and turned into NULL by the SQL, while a set pk such as 7 is
        // stored as 7.
        statement.bindLong(9, entity.getPk());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM frequencies";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<DataFrequency> frequencies,
      final Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom run the block as a write transaction, and the continuation
    // resumes with Unit once the block returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // Elements are inserted in turn. If one clashes, ABORT throws, setTransactionSuccessful
          // is skipped, and endTransaction rolls back the rows already inserted from this list.
          __insertionAdapterOfDataFrequency.insert(frequencies);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired before the transaction begins and released in the outer
        // finally, so it is returned even when the delete or the commit throws.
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
    }, continuation);
  }

  @Override
  public Object isEmpty(final Continuation<? super Boolean> continuation) {
    // The inner count is 0 for an empty table, so the outer comparison yields 1 when the table is
    // empty and 0 otherwise.
    final String _sql = "SELECT (SELECT COUNT(*) FROM frequencies) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // A missing row or a NULL value leaves the result null. Otherwise 1 maps to true (empty)
          // and 0 maps to false.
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
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, so the query is not reused
          // while rows are still being read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<DataFrequency>> continuation) {
    // Rows come back sorted by province, and by name within each province.
    final String _sql = "SELECT * FROM frequencies ORDER BY province ASC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataFrequency>>() {
      @Override
      public List<DataFrequency> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfNetworkId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId2");
          final int _cursorIndexOfFrequency2 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency2");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          // The list is sized to the cursor's row count, and an empty table gives an empty list
          // rather than null.
          final List<DataFrequency> _result = new ArrayList<DataFrequency>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataFrequency _item;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFrequency);
            }
            final List<String> _tmpFrequency;
            // The stored string goes back through the same converter used in bind, including the
            // null case, to rebuild the frequency list.
            _tmpFrequency = __databaseTypeConverter.stringToListOfStrings(_tmp);
            final Integer _tmpNetworkId2;
            if (_cursor.isNull(_cursorIndexOfNetworkId2)) {
              _tmpNetworkId2 = null;
            } else {
              _tmpNetworkId2 = _cursor.getInt(_cursorIndexOfNetworkId2);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFrequency2)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFrequency2);
            }
            final List<String> _tmpFrequency2;
            _tmpFrequency2 = __databaseTypeConverter.stringToListOfStrings(_tmp_1);
            // The constructor takes no key, so pk is read separately and set on the built object
            // afterwards.
            _item = new DataFrequency(_tmpLatitude,_tmpLongitude,_tmpName,_tmpProvince,_tmpNetworkId,_tmpFrequency,_tmpNetworkId2,_tmpFrequency2);
            final int _tmpPk;
            _tmpPk = _cursor.getInt(_cursorIndexOfPk);
            _item.setPk(_tmpPk);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists no converters to be supplied from outside, because this class creates its own
   * DatabaseTypeConverter in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
