/*
 * Keeps a set of clip ids in the frequently_updated_clip_ids table and reads them back for
 * coroutine callers through Room. The constructor prepares an ignoring insert adapter and a shared
 * delete statement. insert and deleteAll run inside explicit write transactions, while isEmpty,
 * getAll and getByClipId each borrow a pooled query, read one cursor and release both in finally
 * blocks. Every method hands its work to CoroutinesRoom.execute and returns what that call
 * returns, with the result arriving through the continuation.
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

import torvonia.ca.listenandroid.data.database.entities.DataFrequentlyUpdatedClip;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FrequentlyUpdatedClipsDao_Impl implements FrequentlyUpdatedClipsDao {
  private final RoomDatabase __db;

  /**
   * Binds a clip's id as the only parameter of the ignoring insert and is reused for each element
   * of a batch.
   */
  private final EntityInsertionAdapter<DataFrequentlyUpdatedClip> __insertionAdapterOfDataFrequentlyUpdatedClip;

  /**
   * One reusable compiled delete statement, so each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FrequentlyUpdatedClipsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataFrequentlyUpdatedClip = new EntityInsertionAdapter<DataFrequentlyUpdatedClip>(__db) {
      @Override
      public String createQuery() {
        // IGNORE means that inserting a clipId that clashes with a key or unique constraint
        // keeps the existing row instead of aborting the batch.
        return "INSERT OR IGNORE INTO `frequently_updated_clip_ids` (`clipId`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DataFrequentlyUpdatedClip entity) {
        statement.bindLong(1, entity.getClipId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM frequently_updated_clip_ids";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<DataFrequentlyUpdatedClip> frequentlyUpdatedClips,
      final Continuation<? super Unit> continuation) {
    // Runs as a write transaction. A batch whose rows clash on a key keeps the existing rows and
    // still commits, and only a thrown error skips setTransactionSuccessful and rolls the batch
    // back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataFrequentlyUpdatedClip.insert(frequentlyUpdatedClips);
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
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned even when the delete fails.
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
    // Yields 1 when the table has no rows and 0 otherwise, which the code below maps to true and
    // false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM frequently_updated_clip_ids) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The result is null only when no row or a NULL value comes back.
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
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(
      final Continuation<? super List<DataFrequentlyUpdatedClip>> continuation) {
    // The query has no ORDER BY, so callers cannot rely on the order of the returned ids.
    final String _sql = "SELECT * FROM frequently_updated_clip_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataFrequentlyUpdatedClip>>() {
      @Override
      public List<DataFrequentlyUpdatedClip> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipId");
          // The list is sized to the row count, and an empty table returns an empty list rather
          // than null.
          final List<DataFrequentlyUpdatedClip> _result = new ArrayList<DataFrequentlyUpdatedClip>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataFrequentlyUpdatedClip _item;
            final int _tmpClipId;
            _tmpClipId = _cursor.getInt(_cursorIndexOfClipId);
            _item = new DataFrequentlyUpdatedClip(_tmpClipId);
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

  @Override
  public Object getByClipId(final int clipId,
      final Continuation<? super DataFrequentlyUpdatedClip> continuation) {
    // LIMIT 1 stops after the first match. The single argument is bound to index 1 before the
    // query runs.
    final String _sql = "SELECT * FROM frequently_updated_clip_ids WHERE clipId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clipId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataFrequentlyUpdatedClip>() {
      @Override
      public DataFrequentlyUpdatedClip call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipId");
          final DataFrequentlyUpdatedClip _result;
          // A clipId with no matching row gives null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpClipId;
            _tmpClipId = _cursor.getInt(_cursorIndexOfClipId);
            _result = new DataFrequentlyUpdatedClip(_tmpClipId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on both the found and the
          // not-found paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists no converters to be supplied from outside, since the only column is an int that is bound
   * and read directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
