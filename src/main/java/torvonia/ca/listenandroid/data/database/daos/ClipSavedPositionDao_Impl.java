/*
 * Stores and reads saved playback positions for clips in the Room table clip_saved_position, where
 * each row holds a clip id, position, duration and timestamp. Every method hands its work to
 * CoroutinesRoom.execute, so callers suspend while the database work runs. Writes use true there
 * and run inside an explicit transaction. The insert and the two delete statements are built once
 * in the constructor and reused, while each read acquires its own RoomSQLiteQuery and releases it
 * together with its cursor.
 */
package torvonia.ca.listenandroid.data.database.daos;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import torvonia.ca.listenandroid.data.database.entities.DataClipSavedPosition;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClipSavedPositionDao_Impl implements ClipSavedPositionDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<DataClipSavedPosition> __insertionAdapterOfDataClipSavedPosition;
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByClipId;
  public ClipSavedPositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing row on a unique or primary key
    // is deleted and the new one written, so saving a clip again overwrites it instead of failing.
    // The bind indexes 1 to 4 must match the column order in the query.
    this.__insertionAdapterOfDataClipSavedPosition = new EntityInsertionAdapter<DataClipSavedPosition>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `clip_saved_position` (`clipId`,`position`,`duration`,`timeStamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DataClipSavedPosition value) {
        statement.bindLong(1, value.getClipId());
        statement.bindLong(2, value.getPosition());
        statement.bindLong(3, value.getDuration());
        statement.bindLong(4, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose timestamp equals the minimum is removed, so two rows tied at the oldest
        // timestamp are both deleted. On an empty table MIN is NULL, and since = NULL matches
        // nothing, no row is deleted.
        final String _query = "DELETE FROM clip_saved_position WHERE `timeStamp` = (SELECT MIN(`timeStamp`) FROM clip_saved_position)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByClipId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM clip_saved_position WHERE clipId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DataClipSavedPosition savedPosition,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws before setTransactionSuccessful, the endTransaction in finally
        // rolls the transaction back, so a failed save leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataClipSavedPosition.insert(savedPosition);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByClipId(final int clipId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction starts. The outer finally returns
        // it to the SharedSQLiteStatement even when the delete throws, which lets later calls
        // reuse it. A clipId with no rows deletes nothing and does not raise an error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClipId.acquire();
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
          __preparedStmtOfDeleteByClipId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Follows the same acquire, transaction and release pattern as deleteByClipId, but binds no
  // arguments.
  @Override
  public Object deleteOldest(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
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
          __preparedStmtOfDeleteOldest.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByClipId(final int clipId,
      final Continuation<? super DataClipSavedPosition> $completion) {
    // LIMIT 1 keeps only the first matching row. When nothing matches, the call completes with
    // null rather than throwing.
    final String _sql = "SELECT * FROM clip_saved_position WHERE clipId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clipId);
    // The cancellation signal is passed to CoroutinesRoom.execute so that cancelling the calling
    // coroutine can stop the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataClipSavedPosition>() {
      @Override
      public DataClipSavedPosition call() throws Exception {
        // Columns are found by name, so the column order of SELECT * does not matter, and a
        // missing column makes getColumnIndexOrThrow throw.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final DataClipSavedPosition _result;
          if (_cursor.moveToFirst()) {
            final int _tmpClipId;
            _tmpClipId = _cursor.getInt(_cursorIndexOfClipId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // The four values are read with the same types the insert adapter binds: an int for
            // clipId and longs for the rest.
            _result = new DataClipSavedPosition(_tmpClipId,_tmpPosition,_tmpDuration,_tmpTimeStamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released in finally together with the cursor, so it goes back even
          // when reading a column fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM clip_saved_position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) always returns exactly one non-null row, for example 0 on an empty table.
            // In practice the call therefore yields a number, and the null branches are not
            // reached.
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

  // All four columns map to primitive getters and constructor arguments, so no type converters are
  // needed and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
