/*
 * Maps rows of the program table to and from DataProgram through Room. Writes run as suspend calls
 * inside a transaction: a batch insert, a delete of programs that ended by a given time, and a
 * clear of the whole table. Reads either run once as suspend calls or, for the full table, return
 * a Flow that re-queries when the table changes. The insert adapter and the two delete statements
 * are built once in the constructor and reused, each acquired and released around its use. Every
 * read uses the same by-name column mapping and sets the key after construction, because the
 * DataProgram constructor does not take it.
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

import torvonia.ca.listenandroid.data.database.entities.DataProgram;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDao_Impl implements ProgramDao {
  // Database that every statement, transaction and query below runs against; the adapter and
  // shared statements are tied to it in the constructor.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for DataProgram; only insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfDataProgram;

  // Reusable compiled DELETE with one time parameter, acquired per call and released in a finally
  // block so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFinishedPrograms;

  // Reusable compiled DELETE with no parameters that empties the program table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLiveQueue;

  // Only creates the statement objects; nothing touches the database until one of the methods
  // runs.
  public ProgramDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataProgram = new EntityInsertionAdapter<DataProgram>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The last placeholder is wrapped in nullif(?, 0). A DataProgram whose pk_program is still
        // 0 is written with NULL there instead of a key value of its own. A nonzero key is written
        // as given, and through OR REPLACE it overwrites any stored row it clashes with on a
        // unique constraint. Example: key 0 goes in as NULL, while key 7 replaces a stored row
        // that already holds 7 in a unique column.
        return "INSERT OR REPLACE INTO `program` (`programNetworkId`,`programStreamOldId`,`programStreamNewId`,`epochStart`,`epochEnd`,`ttl`,`showID`,`displayTitle`,`programImage`,`hostName`,`pk_program`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Placeholder positions 1 to 11 follow the column list in createQuery, so a column added or
      // moved there must be moved here too. The nullable Integer and String fields are checked
      // first because passing a null Integer to bindLong would fail on unboxing.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final DataProgram entity) {
        statement.bindLong(1, entity.getNetworkID());
        if (entity.getStreamOldId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getStreamOldId());
        }
        if (entity.getStreamNewId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getStreamNewId());
        }
        statement.bindLong(4, entity.getEpochStart());
        statement.bindLong(5, entity.getEpochEnd());
        statement.bindLong(6, entity.getTtl());
        if (entity.getShowID() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getShowID());
        }
        if (entity.getDisplayTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDisplayTitle());
        }
        if (entity.getProgramImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getProgramImage());
        }
        if (entity.getHostName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHostName());
        }
        // pk_program feeds the nullif placeholder, so 0 here means no key of its own.
        statement.bindLong(11, entity.getPk_program());
      }
    };
    this.__preparedStmtOfDeleteFinishedPrograms = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM program WHERE epochEnd <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLiveQueue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM program";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row fails, endTransaction runs without
  // setTransactionSuccessful, and every row of this call is rolled back. An empty list inserts
  // nothing and commits an empty transaction.
  @Override
  public Object insert(final List<DataProgram> liveQueue,
      final Continuation<? super Unit> $completion) {
    // CoroutinesRoom.execute turns this into a suspend call: it runs the callable off the caller's
    // thread and resumes $completion with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataProgram.insert(liveQueue);
          // Must come after the insert and before endTransaction; without it the finally block
          // rolls the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row whose epochEnd is at or before currentTimeEpoch. The comparison is
  // inclusive: with currentTimeEpoch 1000, a program ending at 1000 is removed and one ending at
  // 1001 stays. The argument must be in the same unit as the stored epochEnd values.
  @Override
  public Object deleteFinishedPrograms(final long currentTimeEpoch,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinishedPrograms.acquire();
        int _argIndex = 1;
        // The query has a single placeholder, so the time goes to index 1.
        _stmt.bindLong(_argIndex, currentTimeEpoch);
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
          // Release sits in the outer finally so the shared statement is returned even when the
          // delete or the commit throws.
          __preparedStmtOfDeleteFinishedPrograms.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row of the program table in one transaction. Afterwards isLiveQueueEmpty reports
  // true and the getProgram flow emits an empty list.
  @Override
  public Object deleteLiveQueue(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLiveQueue.acquire();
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
          __preparedStmtOfDeleteLiveQueue.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow of the whole table in whatever order SQLite yields, since there is no ORDER BY.
  // The query re-runs each time Room sees a write to the program table, such as the inserts and
  // deletes in this class.
  @Override
  public Flow getProgram() {
    final String _sql = "SELECT * FROM program";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array is what Room watches to decide when to re-query; false runs the read
    // without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"program"}, new Callable<List<DataProgram>>() {
      @Override
      @NonNull
      public List<DataProgram> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so the column order of SELECT * does
          // not matter; getColumnIndexOrThrow throws if any of these columns is missing.
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          // Sized from the row count so the list does not grow while filling.
          final List<DataProgram> _result = new ArrayList<DataProgram>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final Integer _tmpStreamOldId;
            // Nullable columns are tested with isNull first because getInt returns a primitive and
            // cannot carry NULL into the Integer field.
            if (_cursor.isNull(_cursorIndexOfStreamOldId)) {
              _tmpStreamOldId = null;
            } else {
              _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            }
            final Integer _tmpStreamNewId;
            if (_cursor.isNull(_cursorIndexOfStreamNewId)) {
              _tmpStreamNewId = null;
            } else {
              _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            }
            final long _tmpEpochStart;
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            final DataProgram _item;
            // The constructor takes ten fields; the key is read separately and set afterwards.
            _item = new DataProgram(_tmpNetworkID,_tmpStreamOldId,_tmpStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            _item.setPk_program(_tmpPk_program);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays alive for later re-runs of the
          // flow.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized, since the flow may run
      // call() many times. Releasing it after the first run would leave later runs with a returned
      // query object.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the single row with the smallest epochEnd, or null when the table is empty. With rows
  // ending at 500, 300 and 900 it returns the one ending at 300. When two rows share the smallest
  // epochEnd, SQLite may return either.
  @Override
  public Object getFirstLiveProgramToEnd(final Continuation<? super DataProgram> $completion) {
    final String _sql = "SELECT * FROM program ORDER BY epochEnd ASC LIMIT 1 ";
    // No bound arguments. acquire takes the query object from Room's pool, and the finally block
    // in call() gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataProgram>() {
      @Override
      @Nullable
      public DataProgram call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          final DataProgram _result;
          // moveToFirst is false only when no row came back, which is the empty-table case that
          // yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final Integer _tmpStreamOldId;
            if (_cursor.isNull(_cursorIndexOfStreamOldId)) {
              _tmpStreamOldId = null;
            } else {
              _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            }
            final Integer _tmpStreamNewId;
            if (_cursor.isNull(_cursorIndexOfStreamNewId)) {
              _tmpStreamNewId = null;
            } else {
              _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            }
            final long _tmpEpochStart;
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            _result = new DataProgram(_tmpNetworkID,_tmpStreamOldId,_tmpStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            _result.setPk_program(_tmpPk_program);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after its single run, unlike the query in getProgram, because this one
          // executes only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // The SQL yields 1 when the table has no rows and 0 otherwise, and != 0 turns that into a
  // Boolean. With 0 rows, COUNT is 0, the comparison gives 1, and the method returns true; with 3
  // rows it returns false.
  @Override
  public Object isLiveQueueEmpty(final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT (SELECT COUNT(*) FROM program) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
            // A NULL cell maps to null rather than false; any nonzero int maps to true.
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

  // Lists up to six programs whose programStreamNewId equals streamNewId and that start strictly
  // after epochStart, earliest first. With epochStart 1000, a program starting at 1000 is left out
  // and one starting at 1001 is kept. Rows with a NULL programStreamNewId never match the = test.
  @Override
  public Object getUpNextProgramByStreamId(final int streamNewId, final long epochStart,
      final Continuation<? super List<DataProgram>> $completion) {
    final String _sql = "SELECT * FROM program WHERE programStreamNewId = ? AND epochStart > ? ORDER BY epochStart ASC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound when the method is called, not when call() runs. Indices 1 and 2
    // match the two placeholders in order.
    _statement.bindLong(_argIndex, streamNewId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, epochStart);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataProgram>>() {
      @Override
      @NonNull
      public List<DataProgram> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          // The list is empty when no program on that stream starts later, never null.
          final List<DataProgram> _result = new ArrayList<DataProgram>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final Integer _tmpStreamOldId;
            if (_cursor.isNull(_cursorIndexOfStreamOldId)) {
              _tmpStreamOldId = null;
            } else {
              _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            }
            final Integer _tmpStreamNewId;
            if (_cursor.isNull(_cursorIndexOfStreamNewId)) {
              _tmpStreamNewId = null;
            } else {
              _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            }
            final long _tmpEpochStart;
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            final DataProgram _item;
            _item = new DataProgram(_tmpNetworkID,_tmpStreamOldId,_tmpStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            _item.setPk_program(_tmpPk_program);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query runs once, after the cursor has been read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because every column read or bound here is a primitive, an Integer or a String that Room
  // binds directly, so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
