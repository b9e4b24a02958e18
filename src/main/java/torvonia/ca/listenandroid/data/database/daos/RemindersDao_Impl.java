/*
 * Stores and queries reminders in the reminders table; each reminder is a show id, a timestamp and
 * a location key. A single insert and a delete by show id run as suspend calls inside a
 * transaction. The full list and the list of ids come back as Flows ordered by timestampMs that
 * re-query whenever the table changes. hasReminderSet is a one-shot suspend check. The insert
 * adapter and the delete statement are built once in the constructor and reused across calls.
 */
package torvonia.ca.listenandroid.data.database.daos;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import torvonia.ca.listenandroid.data.database.entities.DataReminder;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemindersDao_Impl implements RemindersDao {
  private final RoomDatabase __db;

  // Writes one DataReminder with INSERT OR REPLACE, so a reminder that clashes with a stored row
  // on a unique constraint replaces that row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfDataReminder;

  // Reusable compiled DELETE keyed on showId, acquired per call and released in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByShowId;

  public RemindersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataReminder = new EntityInsertionAdapter<DataReminder>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the program insert, no value is rewritten: all three columns, showId included,
        // are written exactly as the entity holds them.
        return "INSERT OR REPLACE INTO `reminders` (`showId`,`timestampMs`,`locationKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final DataReminder entity) {
        // Null showId and locationKey are bound as NULL; timestampMs is a primitive and is bound
        // directly.
        if (entity.getShowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getShowId());
        }
        statement.bindLong(2, entity.getTimestampMs());
        if (entity.getLocationKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocationKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByShowId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reminders WHERE showId = ?";
        return _query;
      }
    };
  }

  // Inserts one reminder inside a transaction; if the insert throws, setTransactionSuccessful is
  // skipped and the table is left unchanged.
  @Override
  public Object insert(final DataReminder reminder, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataReminder.insert(reminder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every reminder whose showId equals the argument. A null argument is bound as NULL, and
  // showId = NULL is never true in SQL, so it deletes nothing, not even rows with a NULL showId.
  @Override
  public Object deleteByShowId(final String showId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShowId.acquire();
        int _argIndex = 1;
        if (showId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, showId);
        }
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
          // Returned in the outer finally so the shared statement comes back even when the delete
          // fails.
          __preparedStmtOfDeleteByShowId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the full reminder list sorted by timestampMs, smallest first. It emits again after each
  // write to the reminders table, such as insert or deleteByShowId.
  @Override
  public Flow getAll() {
    final String _sql = "SELECT * FROM reminders ORDER BY timestampMs ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminders"}, new Callable<List<DataReminder>>() {
      @Override
      @NonNull
      public List<DataReminder> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampMs");
          final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final List<DataReminder> _result = new ArrayList<DataReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataReminder _item;
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final long _tmpTimestampMs;
            _tmpTimestampMs = _cursor.getLong(_cursorIndexOfTimestampMs);
            final String _tmpLocationKey;
            if (_cursor.isNull(_cursorIndexOfLocationKey)) {
              _tmpLocationKey = null;
            } else {
              _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
            }
            _item = new DataReminder(_tmpShowId,_tmpTimestampMs,_tmpLocationKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only at finalization because the flow reuses this query for every re-emission.
        _statement.release();
      }
    });
  }

  // Same ordering and re-query behaviour as getAll, but it reads only showId; a NULL showId
  // appears as a null element in the list.
  @Override
  public Flow getAllIds() {
    final String _sql = "SELECT showId FROM reminders ORDER BY timestampMs ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminders"}, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // The query selects a single column, so index 0 is showId.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The SQL returns 1 when at least one row has this showId and 0 when none does. For example, two
  // matching rows give COUNT 2 and true. A null showId is bound as NULL, matches no row, and so
  // yields false.
  @Override
  public Object hasReminderSet(final String showId, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT (SELECT COUNT(*) FROM reminders WHERE showId = ?) > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() {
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
            // A NULL cell maps to null rather than false; any nonzero value maps to true.
            _result = _tmp == null ? null : _tmp != 0;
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

  // Empty because showId, timestampMs and locationKey are a String, a long and a String that Room
  // binds without a converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
