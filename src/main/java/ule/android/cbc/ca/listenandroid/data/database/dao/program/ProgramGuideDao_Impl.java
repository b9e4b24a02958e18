/*
 * Stores and reads a program schedule table and a reminder table in a Room SQLite database, and
 * joins the schedule with a live stream table. Writes go through two insertion adapters that
 * replace conflicting rows, and through shared delete statements that are acquired, bound, run
 * inside a transaction and then released. Reads acquire a pooled query, bind its arguments, walk a
 * cursor into entity objects, and release both cursor and query in finally blocks. Blocking
 * methods check that they are not inside a suspending transaction. Suspend variants hand their
 * work to CoroutinesRoom, and the LiveData variants rerun their query whenever the watched table
 * changes. Time filters compare stored start and end values with a caller-supplied time, always
 * using strict inequalities.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.program;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ule.android.cbc.ca.listenandroid.data.entity.Network;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream;
import ule.android.cbc.ca.listenandroid.data.entity.live.Location;
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation;
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation;

/**
 * Every method works through the one database handle passed to the constructor. The adapters and
 * shared statements are built once per instance and reused by every later call, so reuse depends
 * on keeping this object rather than creating one per call.
 */
public final class ProgramGuideDao_Impl implements ProgramGuideDao {
  /**
   * Handle used for transactions, invalidation tracking and every query in this class. It is set
   * once in the constructor and never reassigned.
   */
  private final RoomDatabase __db;

  /**
   * Writes program rows. Its SQL and binding order are defined in the constructor, and
   * insertProgramInformation reuses it for each batch.
   */
  private final EntityInsertionAdapter<ProgramGuideInformation> __insertionAdapterOfProgramGuideInformation;

  /**
   * Writes reminder rows for insertLocalReminder. It follows the same replace-on-conflict rule as
   * the program adapter.
   */
  private final EntityInsertionAdapter<LocalReminder> __insertionAdapterOfLocalReminder;

  /**
   * Each shared delete statement below wraps one fixed SQL text. A caller acquires it, binds any
   * argument, runs it and must release it so the compiled statement can be handed to the next
   * caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalReminder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalReminderByShowId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPrograms;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProgramsByNetworkId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFinishedPrograms;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReminders;

  /**
   * Only builds the adapters and statements; nothing touches the database here. The createQuery
   * texts are compiled when a statement is first acquired or an adapter first inserts.
   */
  public ProgramGuideDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramGuideInformation = new EntityInsertionAdapter<ProgramGuideInformation>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders match bind indexes 1 to 12 in order. nullif turns an id of 0 into
        // NULL, so an object whose id is still 0 is stored with a NULL _id. An id of 42 is written
        // as 42 and, through OR REPLACE, overwrites any row that conflicts with it on a unique
        // key.
        return "INSERT OR REPLACE INTO `program_information` (`program_title`,`display_title`,`show_id`,`net_id`,`live_stream_id`,`image_url`,`host_name`,`epoch_start`,`epoch_end`,`ttl`,`is_cbc_music`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramGuideInformation value) {
        // Each nullable string getter is checked first because the statement needs an explicit
        // bindNull for a missing value. The same pattern repeats for the next six text columns.
        if (value.getProgramTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramTitle());
        }
        if (value.getDisplayTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayTitle());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShowId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNetworkId());
        }
        if (value.getStreamId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreamId());
        }
        if (value.getProgramImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramImage());
        }
        if (value.getHostName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHostName());
        }
        // Start, end and the ttl value are primitive longs, so they are bound directly with no
        // null branch. Their units are whatever the caller stored, and the time filters below
        // compare against them unchanged.
        stmt.bindLong(8, value.getEpochStart());
        stmt.bindLong(9, value.getEpochEnd());
        stmt.bindLong(10, value.getTtl());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. Every reader in this class
        // turns it back into true for any nonzero value.
        _tmp = value.isCbcMusic() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The id goes to the twelfth placeholder, which is the nullif argument, so it decides
        // whether an existing key is reused or left for SQLite to fill.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__insertionAdapterOfLocalReminder = new EntityInsertionAdapter<LocalReminder>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders in column order. OR REPLACE means a reminder that collides with an
        // existing row on the table's unique key replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `local_reminder` (`stream_id`,`network_id`,`location_key`,`show_id`,`alarm_time`,`reminder_name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalReminder value) {
        if (value.getStreamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStreamId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNetworkId());
        }
        if (value.getLocationKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationKey());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShowId());
        }
        // Alarm time is a primitive long and is always bound. The other five columns may become
        // NULL.
        stmt.bindLong(5, value.getAlarmTime());
        if (value.getReminderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReminderName());
        }
      }
    };
    this.__preparedStmtOfDeleteLocalReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching uses =, so a null reminder name binds NULL and deletes nothing, because NULL =
        // NULL is never true in SQL. The same holds for every equality filter in this class that
        // binds a null argument.
        final String _query = "DELETE FROM local_reminder WHERE local_reminder.reminder_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalReminderByShowId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every reminder carrying the given show id, not only the first one found.
        final String _query = "DELETE FROM local_reminder WHERE local_reminder.show_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPrograms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional: empties the program table. Only deleteAllPrograms uses it.
        final String _query = "DELETE FROM program_information";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProgramsByNetworkId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets the program table's own net_id column, not the live.network_id column that the
        // join queries filter on.
        final String _query = "DELETE FROM program_information WHERE program_information.net_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFinishedPrograms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than comparison. With a bound value of 1000, a row ending at 999 is deleted
        // and one ending at exactly 1000 stays.
        final String _query = "DELETE FROM program_information WHERE epoch_end < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the reminder table. Only the suspend deleteAllReminders uses it.
        final String _query = "DELETE FROM local_reminder";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction, so either every row is written or, if any
   * insert throws, all are rolled back. An empty list commits with no change.
   */
  @Override
  public void insertProgramInformation(final List<ProgramGuideInformation> programs) {
    // Guards against mixing this blocking call with a suspending Room transaction; Room throws
    // here instead of running the insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramGuideInformation.insert(programs);
      // Marked successful only after insert returns. If insert throws, endTransaction in the
      // finally block rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same single-transaction pattern for one reminder. Observers of the reminder table, such as
   * observeAllLocalReminders, are refreshed after the transaction ends.
   */
  @Override
  public void insertLocalReminder(final LocalReminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalReminder.insert(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend-style method. It returns whatever CoroutinesRoom.execute returns for the continuation:
   * either Unit once the delete has run, or the coroutine suspension marker.
   */
  @Override
  public Object deleteLocalReminder(final String reminderName,
      Continuation<? super Unit> continuation) {
    // The true flag has Room run the callable on its transaction dispatcher. The callable still
    // opens its own transaction around the delete.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is shared, so it is acquired before binding. The binding at index 1
        // replaces whatever value a previous call left there.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalReminder.acquire();
        int _argIndex = 1;
        if (reminderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, reminderName);
        }
        // Binding happens before the transaction starts; only the execute step runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is closed before the statement is released. Both steps happen in
          // finally, even when executeUpdateDelete throws.
          __db.endTransaction();
          __preparedStmtOfDeleteLocalReminder.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same flow as deleteLocalReminder but keyed by show id. Every reminder with that id is removed,
   * and a null id removes none.
   */
  @Override
  public Object deleteLocalReminderByShowId(final String showId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Uses its own shared statement, so it can run alongside a name-based delete without the
        // two overwriting each other's binding.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalReminderByShowId.acquire();
        int _argIndex = 1;
        if (showId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, showId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocalReminderByShowId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart to the reminder deletes. It runs on the caller's thread with no argument
   * to bind, and it discards the row count that executeUpdateDelete returns.
   */
  @Override
  public void deleteAllPrograms() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try block, so if acquiring throws there is nothing to release and no
    // transaction has begun.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPrograms.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPrograms.release(_stmt);
    }
  }

  /**
   * Deletes program rows whose net_id equals the argument, inside one transaction. A null id
   * deletes nothing, as noted at the statement's SQL.
   */
  @Override
  public void deleteProgramsByNetworkId(final String networkId) {
    __db.assertNotSuspendingTransaction();
    // The binding is set before beginTransaction, matching the order used by the other
    // single-argument deletes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgramsByNetworkId.acquire();
    int _argIndex = 1;
    if (networkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, networkId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProgramsByNetworkId.release(_stmt);
    }
  }

  /**
   * The argument must use the same time scale as the stored epoch_end values. As traced at the
   * statement's SQL, a row ending exactly at the bound time is kept.
   */
  @Override
  public void deleteFinishedPrograms(final long currentTimeEpoch) {
    __db.assertNotSuspendingTransaction();
    // Only index 1 is bound; currentTimeEpoch is a primitive long, so no null branch is needed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinishedPrograms.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, currentTimeEpoch);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFinishedPrograms.release(_stmt);
    }
  }

  /**
   * Suspend variant that empties the reminder table. Like the other suspend deletes, it runs the
   * callable through CoroutinesRoom with the transaction flag set and completes with Unit.
   */
  @Override
  public Object deleteAllReminders(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There are no arguments, so the statement goes straight from acquire to execute inside
        // the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReminders.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllReminders.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData whose query reruns each time the program table is invalidated. Rows are
   * sorted by epoch_end ascending, so the program that finishes first is at index 0.
   */
  @Override
  public LiveData<List<ProgramGuideInformation>> getAllPrograms() {
    final String _sql = "SELECT * FROM program_information ORDER BY epoch_end ASC";
    // Acquired once and reused on every rerun. It is released in finalize rather than after each
    // read, so it lives as long as the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what the invalidation tracker watches, so changes to other tables,
    // such as live, do not refresh this result. The false flag means each read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"program_information"}, false, new Callable<List<ProgramGuideInformation>>() {
      @Override
      public List<ProgramGuideInformation> call() throws Exception {
        // The false flag and null signal mean the cursor is read directly, with no copy and no
        // cancellation. It is closed in finally on every read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per read, so the order of SELECT * does not
          // matter. A missing column throws before any row is read.
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Capacity is presized from getCount. Each cursor row yields one object, kept in query
          // order.
          final List<ProgramGuideInformation> _result = new ArrayList<ProgramGuideInformation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgramGuideInformation _item;
            final String _tmpProgramTitle;
            // Nullable text columns are checked with isNull, so a stored NULL stays null in the
            // object.
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpProgramTitle = null;
            } else {
              _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
            final long _tmpEpochStart;
            // Numeric columns are read without a null check, matching the primitive longs the
            // insert adapter binds.
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final boolean _tmpIsCbcMusic;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
            // Any nonzero value reads as true: 1 gives true and 0 gives false, mirroring the 1 or
            // 0 the adapter binds.
            _tmpIsCbcMusic = _tmp != 0;
            // The constructor takes eleven values. The id is not one of them and is set right
            // after from the _id column.
            _item = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetworkId,_tmpStreamId,_tmpProgramImage,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
            // _id is read with getInt and passed to setId, so the object carries the stored key,
            // including one SQLite assigned after a nullif turned 0 into NULL.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage collected, because the
      // LiveData may rerun it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts distinct non-null live_stream_id values. For example, rows with ids a, a, b and NULL
   * give 2.
   */
  @Override
  public int getTotalLiveStreamsCount() {
    final String _sql = "SELECT COUNT(DISTINCT program_information.live_stream_id) FROM program_information";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread after the transaction check. The cursor is closed and the query
    // released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 branch applies only if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the pooled query is released. Releasing returns it to
      // Room's pool, so it must not be used after this point.
      _statement.release();
    }
  }

  /**
   * Counts every program row, including rows with NULL columns. SQLite table names are
   * case-insensitive, so the uppercase name reaches the same table.
   */
  @Override
  public int getTotalProgramCount() {
    final String _sql = "SELECT COUNT(*) FROM PROGRAM_INFORMATION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same single-value read as getTotalLiveStreamsCount: the first column of the first row, or 0
    // for an empty cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single row with the smallest epoch_end, or null when the table is empty. It does
   * not compare with the current time, so the row may still be on air.
   */
  @Override
  public ProgramGuideInformation getEarliestFinishedProgram() {
    final String _sql = "SELECT * FROM program_information ORDER BY epoch_end ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same mapping as getAllPrograms, applied to at most one row because of LIMIT 1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
      final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
      final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final ProgramGuideInformation _result;
      // moveToFirst returns false when there are no rows. The method then returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpProgramTitle;
        if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
          _tmpProgramTitle = null;
        } else {
          _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
        }
        final String _tmpDisplayTitle;
        if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
          _tmpDisplayTitle = null;
        } else {
          _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
        }
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final long _tmpEpochStart;
        _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
        final long _tmpEpochEnd;
        _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        _result = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetworkId,_tmpStreamId,_tmpProgramImage,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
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

  /**
   * Looks up reminders by show id and maps only the first cursor row. With no ORDER BY, SQLite
   * decides which row comes first when several match. Returns null when none match or showId is
   * null.
   */
  @Override
  public LocalReminder getLocalReminderByShowId(final String showId) {
    final String _sql = "SELECT * FROM local_reminder WHERE local_reminder.show_id = ?";
    // One argument slot, filled at index 1 below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread; the assertion above rejects calls made inside a
    // suspending transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
      final int _cursorIndexOfReminderName = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_name");
      final LocalReminder _result;
      if(_cursor.moveToFirst()) {
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpLocationKey;
        if (_cursor.isNull(_cursorIndexOfLocationKey)) {
          _tmpLocationKey = null;
        } else {
          _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
        }
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final long _tmpAlarmTime;
        // alarm_time is the only non-text column here and is read without an isNull check.
        _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
        final String _tmpReminderName;
        if (_cursor.isNull(_cursorIndexOfReminderName)) {
          _tmpReminderName = null;
        } else {
          _tmpReminderName = _cursor.getString(_cursorIndexOfReminderName);
        }
        // The reminder is built from all six columns in constructor order. Unlike program rows, no
        // separate id is set afterwards.
        _result = new LocalReminder(_tmpStreamId,_tmpNetworkId,_tmpLocationKey,_tmpShowId,_tmpAlarmTime,_tmpReminderName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend read of every reminder in table order. The false flag keeps it off the transaction
   * dispatcher, and the cancellation signal is handed to CoroutinesRoom along with the callable.
   */
  @Override
  public Object getAllLocalReminders(
      Continuation<? super List<LocalReminder>> continuation) {
    final String _sql = "SELECT * FROM local_reminder";
    // Unlike the LiveData readers, this query is used once and released in the callable's finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalReminder>>() {
      @Override
      public List<LocalReminder> call() throws Exception {
        // The cursor is opened inside the callable, so the read happens on the dispatcher
        // CoroutinesRoom chose, not the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
          final int _cursorIndexOfReminderName = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_name");
          // An empty table produces an empty list, never null.
          final List<LocalReminder> _result = new ArrayList<LocalReminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalReminder _item;
            final String _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpLocationKey;
            if (_cursor.isNull(_cursorIndexOfLocationKey)) {
              _tmpLocationKey = null;
            } else {
              _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final long _tmpAlarmTime;
            _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
            final String _tmpReminderName;
            if (_cursor.isNull(_cursorIndexOfReminderName)) {
              _tmpReminderName = null;
            } else {
              _tmpReminderName = _cursor.getString(_cursorIndexOfReminderName);
            }
            _item = new LocalReminder(_tmpStreamId,_tmpNetworkId,_tmpLocationKey,_tmpShowId,_tmpAlarmTime,_tmpReminderName);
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
   * LiveData over the whole reminder table. It reruns after any committed change to that table,
   * for example once insertLocalReminder or deleteAllReminders ends its transaction.
   */
  @Override
  public LiveData<List<LocalReminder>> observeAllLocalReminders() {
    final String _sql = "SELECT * FROM local_reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"local_reminder"}, false, new Callable<List<LocalReminder>>() {
      @Override
      public List<LocalReminder> call() throws Exception {
        // Each rerun opens a fresh cursor on the same pooled query and closes it in finally; the
        // query itself stays acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
          final int _cursorIndexOfReminderName = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_name");
          final List<LocalReminder> _result = new ArrayList<LocalReminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalReminder _item;
            final String _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpLocationKey;
            if (_cursor.isNull(_cursorIndexOfLocationKey)) {
              _tmpLocationKey = null;
            } else {
              _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final long _tmpAlarmTime;
            _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
            final String _tmpReminderName;
            if (_cursor.isNull(_cursorIndexOfReminderName)) {
              _tmpReminderName = null;
            } else {
              _tmpReminderName = _cursor.getString(_cursorIndexOfReminderName);
            }
            _item = new LocalReminder(_tmpStreamId,_tmpNetworkId,_tmpLocationKey,_tmpShowId,_tmpAlarmTime,_tmpReminderName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as getAllPrograms: the pooled query stays acquired until this
        // callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns the row for this stream with the smallest epoch_start, or null if there is none. No
   * time is compared, so the result is the earliest-starting row still in the table. That row can
   * be one that has already ended if deleteFinishedPrograms has not run.
   */
  @Override
  public ProgramGuideInformation getCurrentProgramByStreamId(final String streamId) {
    final String _sql = "SELECT * FROM program_information WHERE live_stream_id = ? ORDER BY epoch_start ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (streamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamId);
    }
    __db.assertNotSuspendingTransaction();
    // Mapping follows getAllPrograms but reads at most one row, chosen by the ORDER BY and LIMIT
    // 1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
      final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
      final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final ProgramGuideInformation _result;
      if(_cursor.moveToFirst()) {
        final String _tmpProgramTitle;
        if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
          _tmpProgramTitle = null;
        } else {
          _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
        }
        final String _tmpDisplayTitle;
        if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
          _tmpDisplayTitle = null;
        } else {
          _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
        }
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final long _tmpEpochStart;
        _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
        final long _tmpEpochEnd;
        _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        _result = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetworkId,_tmpStreamId,_tmpProgramImage,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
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

  /**
   * Returns up to 12 rows for the stream that start strictly after currentTime, earliest first.
   * With currentTime 1000, a row starting at 1000 is skipped and one starting at 1001 is included.
   * The program already on air at currentTime therefore does not appear.
   */
  @Override
  public List<ProgramGuideInformation> getCurrentProgramListByStreamId(final String streamId,
      final long currentTime) {
    final String _sql = "SELECT * FROM program_information WHERE program_information.live_stream_id = ? AND program_information.epoch_start > ? ORDER BY program_information.epoch_start ASC LIMIT 12";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (streamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamId);
    }
    // Index 2 takes the time. The two placeholders are bound in the order they appear in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
      final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
      final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list holds at most 12 entries because of the LIMIT clause. It is empty, not null, when
      // nothing matches.
      final List<ProgramGuideInformation> _result = new ArrayList<ProgramGuideInformation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramGuideInformation _item;
        final String _tmpProgramTitle;
        if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
          _tmpProgramTitle = null;
        } else {
          _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
        }
        final String _tmpDisplayTitle;
        if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
          _tmpDisplayTitle = null;
        } else {
          _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
        }
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final long _tmpEpochStart;
        _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
        final long _tmpEpochEnd;
        _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        _item = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetworkId,_tmpStreamId,_tmpProgramImage,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns show ids of programs on the network's streams that started before currentTime. The end
   * time is not checked, so ended rows still in the table match. The join on live.id drops
   * programs with no matching live row.
   */
  @Override
  public List<String> getDistinctLiveProgramsByNetworkId(final String networkId,
      final long currentTime) {
    // GROUP BY program_title forms one group per title, with the show id taken from one row of
    // that group. DISTINCT then removes repeated show ids across groups.
    final String _sql = "SELECT DISTINCT program_information.show_id FROM live INNER JOIN program_information ON live.id = program_information.live_stream_id WHERE live.network_id = ? AND epoch_start < ? GROUP BY program_information.program_title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    // Only one column is selected, so no name lookups are needed; values are read by position.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Each row has a single column at index 0. A NULL show id is kept as a null list entry.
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
      _statement.release();
    }
  }

  /**
   * Joins live and program rows for one network and keeps programs on air at currentTime, with
   * epoch_start < t and epoch_end > t. With t = 1000, a program from 900 to 1100 is kept, but one
   * ending at 1000 or starting at 1000 is not. Results are sorted by province, then title.
   */
  @Override
  public List<LiveAndProgramInformation> getAllLiveProgramsByNetworkId(final String networkId,
      final long currentTime) {
    // live.network_id filters by the live table's network, not by program_information.net_id.
    final String _sql = "SELECT live.*, program_information.* FROM live INNER JOIN program_information ON live.id = program_information.live_stream_id WHERE live.network_id = ? AND program_information.epoch_start < ? AND program_information.epoch_end > ? ORDER BY province ASC, title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    // The same time is bound twice because the SQL has separate placeholders for the start and end
    // tests.
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    // One cursor row holds the columns of both tables side by side. Each row is split into a live
    // half and a program half below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The live key is named id and the program key _id, so the two lookups land on different
      // columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfNetworkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "network_logo");
      final int _cursorIndexOfFullTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "full_title");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamUrlWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
      final int _cursorIndexOfLiveStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
      final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
      final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      // _id is the program row's key, kept apart from the live id column found above.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<LiveAndProgramInformation> _result = new ArrayList<LiveAndProgramInformation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveAndProgramInformation _item;
        final Live _tmpLive;
        // Live becomes null only when all fourteen live columns are NULL. Any single non-null
        // column, such as id, produces a full Live object.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfNetworkName) && _cursor.isNull(_cursorIndexOfNetworkLogo) && _cursor.isNull(_cursorIndexOfFullTitle) && _cursor.isNull(_cursorIndexOfStreamId) && _cursor.isNull(_cursorIndexOfProvince) && _cursor.isNull(_cursorIndexOfLocationKey) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfArtwork) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLive = null;
        } else {
          final Network _tmpNetwork;
          final String _tmpNetworkId;
          if (_cursor.isNull(_cursorIndexOfNetworkId)) {
            _tmpNetworkId = null;
          } else {
            _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
          }
          final String _tmpNetworkName;
          if (_cursor.isNull(_cursorIndexOfNetworkName)) {
            _tmpNetworkName = null;
          } else {
            _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
          }
          final String _tmpNetworkLogo;
          if (_cursor.isNull(_cursorIndexOfNetworkLogo)) {
            _tmpNetworkLogo = null;
          } else {
            _tmpNetworkLogo = _cursor.getString(_cursorIndexOfNetworkLogo);
          }
          // Network is assembled from the three network columns of the live row.
          _tmpNetwork = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
          final LiveStream _tmpLiveStream;
          final String _tmpFullTitle;
          if (_cursor.isNull(_cursorIndexOfFullTitle)) {
            _tmpFullTitle = null;
          } else {
            _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfStreamId)) {
            _tmpId = null;
          } else {
            // The live row's stream_id column becomes the first LiveStream constructor argument,
            // separate from live.id.
            _tmpId = _cursor.getString(_cursorIndexOfStreamId);
          }
          final String _tmpProvince;
          if (_cursor.isNull(_cursorIndexOfProvince)) {
            _tmpProvince = null;
          } else {
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
          }
          final String _tmpLocationKey;
          if (_cursor.isNull(_cursorIndexOfLocationKey)) {
            _tmpLocationKey = null;
          } else {
            _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
          }
          final String _tmpStreamUrl;
          if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
            _tmpStreamUrl = null;
          } else {
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpArtwork;
          if (_cursor.isNull(_cursorIndexOfArtwork)) {
            _tmpArtwork = null;
          } else {
            _tmpArtwork = _cursor.getString(_cursorIndexOfArtwork);
          }
          final Location _tmpLocation;
          final double _tmpLongitude;
          // Longitude and latitude are read as doubles with no null check. They are passed to
          // Location in longitude, latitude order.
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          _tmpLocation = new Location(_tmpLongitude,_tmpLatitude);
          // Constructor order differs from column order: id, full title, URL, title, artwork,
          // province, location, location key.
          _tmpLiveStream = new LiveStream(_tmpId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
          // The ad stream URL is not a constructor argument and is assigned to the field after
          // construction.
          if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
            _tmpLiveStream.mStreamUrlWithAd = null;
          } else {
            _tmpLiveStream.mStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
          }
          _tmpLive = new Live(_tmpNetwork,_tmpLiveStream);
          // live.id is written to the Live object's mId after construction, not passed in.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpLive.mId = null;
          } else {
            _tmpLive.mId = _cursor.getString(_cursorIndexOfId);
          }
        }
        final ProgramGuideInformation _tmpProgramGuideInformation;
        // Same rule for the program half: ProgramGuideInformation is null only when all twelve
        // program columns are NULL.
        if (_cursor.isNull(_cursorIndexOfProgramTitle) && _cursor.isNull(_cursorIndexOfDisplayTitle) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfNetId) && _cursor.isNull(_cursorIndexOfLiveStreamId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfHostName) && _cursor.isNull(_cursorIndexOfEpochStart) && _cursor.isNull(_cursorIndexOfEpochEnd) && _cursor.isNull(_cursorIndexOfTtl) && _cursor.isNull(_cursorIndexOfIsCbcMusic) && _cursor.isNull(_cursorIndexOfId_1)) {
          _tmpProgramGuideInformation = null;
        } else {
          final String _tmpProgramTitle;
          if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
            _tmpProgramTitle = null;
          } else {
            _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
          }
          final String _tmpDisplayTitle;
          if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
            _tmpDisplayTitle = null;
          } else {
            _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
          }
          final String _tmpShowId;
          if (_cursor.isNull(_cursorIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
          }
          final String _tmpNetId;
          if (_cursor.isNull(_cursorIndexOfNetId)) {
            _tmpNetId = null;
          } else {
            _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
          }
          final String _tmpLiveStreamId;
          if (_cursor.isNull(_cursorIndexOfLiveStreamId)) {
            _tmpLiveStreamId = null;
          } else {
            _tmpLiveStreamId = _cursor.getString(_cursorIndexOfLiveStreamId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpHostName;
          if (_cursor.isNull(_cursorIndexOfHostName)) {
            _tmpHostName = null;
          } else {
            _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
          }
          final long _tmpEpochStart;
          _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
          final long _tmpEpochEnd;
          _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
          final long _tmpTtl;
          _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
          final boolean _tmpIsCbcMusic;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
          _tmpIsCbcMusic = _tmp != 0;
          // Here net_id and live_stream_id fill the constructor slots that the single-table
          // readers fill with the network and stream ids.
          _tmpProgramGuideInformation = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetId,_tmpLiveStreamId,_tmpImageUrl,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
          _tmpProgramGuideInformation.setId(_cursor.getInt(_cursorIndexOfId_1));
        }
        // Each row becomes one pair object filled through its setters, and the list keeps the SQL
        // order.
        _item = new LiveAndProgramInformation();
        _item.setLive(_tmpLive);
        _item.setProgramInformation(_tmpProgramGuideInformation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same join and on-air window as getAllLiveProgramsByNetworkId, but ordered by longitude
   * descending. For example, a stream at -63.5 sorts before one at -123.1.
   */
  @Override
  public List<LiveAndProgramInformation> getLiveProgramsEastToWestByNetworkId(
      final String networkId, final long currentTime) {
    final String _sql = "SELECT live.*, program_information.* FROM live INNER JOIN program_information ON live.id = program_information.live_stream_id WHERE live.network_id = ? AND program_information.epoch_start < ? AND program_information.epoch_end > ? ORDER BY longitude DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously; the cursor and pooled query are released in finally exactly as in the
    // other join readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on, the mapping matches getAllLiveProgramsByNetworkId column for column; only
      // the row order differs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfNetworkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "network_logo");
      final int _cursorIndexOfFullTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "full_title");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamUrlWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
      final int _cursorIndexOfLiveStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
      final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
      final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<LiveAndProgramInformation> _result = new ArrayList<LiveAndProgramInformation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveAndProgramInformation _item;
        final Live _tmpLive;
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfNetworkName) && _cursor.isNull(_cursorIndexOfNetworkLogo) && _cursor.isNull(_cursorIndexOfFullTitle) && _cursor.isNull(_cursorIndexOfStreamId) && _cursor.isNull(_cursorIndexOfProvince) && _cursor.isNull(_cursorIndexOfLocationKey) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfArtwork) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLive = null;
        } else {
          final Network _tmpNetwork;
          final String _tmpNetworkId;
          if (_cursor.isNull(_cursorIndexOfNetworkId)) {
            _tmpNetworkId = null;
          } else {
            _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
          }
          final String _tmpNetworkName;
          if (_cursor.isNull(_cursorIndexOfNetworkName)) {
            _tmpNetworkName = null;
          } else {
            _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
          }
          final String _tmpNetworkLogo;
          if (_cursor.isNull(_cursorIndexOfNetworkLogo)) {
            _tmpNetworkLogo = null;
          } else {
            _tmpNetworkLogo = _cursor.getString(_cursorIndexOfNetworkLogo);
          }
          _tmpNetwork = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
          final LiveStream _tmpLiveStream;
          final String _tmpFullTitle;
          if (_cursor.isNull(_cursorIndexOfFullTitle)) {
            _tmpFullTitle = null;
          } else {
            _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfStreamId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfStreamId);
          }
          final String _tmpProvince;
          if (_cursor.isNull(_cursorIndexOfProvince)) {
            _tmpProvince = null;
          } else {
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
          }
          final String _tmpLocationKey;
          if (_cursor.isNull(_cursorIndexOfLocationKey)) {
            _tmpLocationKey = null;
          } else {
            _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
          }
          final String _tmpStreamUrl;
          if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
            _tmpStreamUrl = null;
          } else {
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpArtwork;
          if (_cursor.isNull(_cursorIndexOfArtwork)) {
            _tmpArtwork = null;
          } else {
            _tmpArtwork = _cursor.getString(_cursorIndexOfArtwork);
          }
          final Location _tmpLocation;
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          _tmpLocation = new Location(_tmpLongitude,_tmpLatitude);
          _tmpLiveStream = new LiveStream(_tmpId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
          if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
            _tmpLiveStream.mStreamUrlWithAd = null;
          } else {
            _tmpLiveStream.mStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
          }
          _tmpLive = new Live(_tmpNetwork,_tmpLiveStream);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpLive.mId = null;
          } else {
            _tmpLive.mId = _cursor.getString(_cursorIndexOfId);
          }
        }
        final ProgramGuideInformation _tmpProgramGuideInformation;
        if (_cursor.isNull(_cursorIndexOfProgramTitle) && _cursor.isNull(_cursorIndexOfDisplayTitle) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfNetId) && _cursor.isNull(_cursorIndexOfLiveStreamId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfHostName) && _cursor.isNull(_cursorIndexOfEpochStart) && _cursor.isNull(_cursorIndexOfEpochEnd) && _cursor.isNull(_cursorIndexOfTtl) && _cursor.isNull(_cursorIndexOfIsCbcMusic) && _cursor.isNull(_cursorIndexOfId_1)) {
          _tmpProgramGuideInformation = null;
        } else {
          final String _tmpProgramTitle;
          if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
            _tmpProgramTitle = null;
          } else {
            _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
          }
          final String _tmpDisplayTitle;
          if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
            _tmpDisplayTitle = null;
          } else {
            _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
          }
          final String _tmpShowId;
          if (_cursor.isNull(_cursorIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
          }
          final String _tmpNetId;
          if (_cursor.isNull(_cursorIndexOfNetId)) {
            _tmpNetId = null;
          } else {
            _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
          }
          final String _tmpLiveStreamId;
          if (_cursor.isNull(_cursorIndexOfLiveStreamId)) {
            _tmpLiveStreamId = null;
          } else {
            _tmpLiveStreamId = _cursor.getString(_cursorIndexOfLiveStreamId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpHostName;
          if (_cursor.isNull(_cursorIndexOfHostName)) {
            _tmpHostName = null;
          } else {
            _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
          }
          final long _tmpEpochStart;
          _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
          final long _tmpEpochEnd;
          _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
          final long _tmpTtl;
          _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
          final boolean _tmpIsCbcMusic;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
          _tmpIsCbcMusic = _tmp != 0;
          _tmpProgramGuideInformation = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetId,_tmpLiveStreamId,_tmpImageUrl,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
          _tmpProgramGuideInformation.setId(_cursor.getInt(_cursorIndexOfId_1));
        }
        _item = new LiveAndProgramInformation();
        _item.setLive(_tmpLive);
        _item.setProgramInformation(_tmpProgramGuideInformation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds every live stream airing the given show at currentTime, with one pair per matching row,
   * ordered by province. It does not filter by network, so a show carried on several networks'
   * streams returns all of them.
   */
  @Override
  public List<LiveAndProgramInformation> getProgramListByShowId(final String showId,
      final long currentTime) {
    final String _sql = "SELECT live.*, program_information.* FROM live INNER JOIN program_information ON live.id = program_information.live_stream_id WHERE program_information.show_id = ? AND program_information.epoch_start < ? AND program_information.epoch_end > ? ORDER BY province ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    // The third slot repeats currentTime for the end test, giving the same strict on-air window as
    // the network readers.
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    // The cursor carries both tables' columns. The per-row split into Live and
    // ProgramGuideInformation follows the other join readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfNetworkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "network_logo");
      final int _cursorIndexOfFullTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "full_title");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "location_key");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamUrlWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
      final int _cursorIndexOfLiveStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
      final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
      final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<LiveAndProgramInformation> _result = new ArrayList<LiveAndProgramInformation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveAndProgramInformation _item;
        final Live _tmpLive;
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfNetworkName) && _cursor.isNull(_cursorIndexOfNetworkLogo) && _cursor.isNull(_cursorIndexOfFullTitle) && _cursor.isNull(_cursorIndexOfStreamId) && _cursor.isNull(_cursorIndexOfProvince) && _cursor.isNull(_cursorIndexOfLocationKey) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfArtwork) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLive = null;
        } else {
          final Network _tmpNetwork;
          final String _tmpNetworkId;
          if (_cursor.isNull(_cursorIndexOfNetworkId)) {
            _tmpNetworkId = null;
          } else {
            _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
          }
          final String _tmpNetworkName;
          if (_cursor.isNull(_cursorIndexOfNetworkName)) {
            _tmpNetworkName = null;
          } else {
            _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
          }
          final String _tmpNetworkLogo;
          if (_cursor.isNull(_cursorIndexOfNetworkLogo)) {
            _tmpNetworkLogo = null;
          } else {
            _tmpNetworkLogo = _cursor.getString(_cursorIndexOfNetworkLogo);
          }
          _tmpNetwork = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
          final LiveStream _tmpLiveStream;
          final String _tmpFullTitle;
          if (_cursor.isNull(_cursorIndexOfFullTitle)) {
            _tmpFullTitle = null;
          } else {
            _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfStreamId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfStreamId);
          }
          final String _tmpProvince;
          if (_cursor.isNull(_cursorIndexOfProvince)) {
            _tmpProvince = null;
          } else {
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
          }
          final String _tmpLocationKey;
          if (_cursor.isNull(_cursorIndexOfLocationKey)) {
            _tmpLocationKey = null;
          } else {
            _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
          }
          final String _tmpStreamUrl;
          if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
            _tmpStreamUrl = null;
          } else {
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpArtwork;
          if (_cursor.isNull(_cursorIndexOfArtwork)) {
            _tmpArtwork = null;
          } else {
            _tmpArtwork = _cursor.getString(_cursorIndexOfArtwork);
          }
          final Location _tmpLocation;
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          _tmpLocation = new Location(_tmpLongitude,_tmpLatitude);
          _tmpLiveStream = new LiveStream(_tmpId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
          if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
            _tmpLiveStream.mStreamUrlWithAd = null;
          } else {
            _tmpLiveStream.mStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
          }
          _tmpLive = new Live(_tmpNetwork,_tmpLiveStream);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpLive.mId = null;
          } else {
            _tmpLive.mId = _cursor.getString(_cursorIndexOfId);
          }
        }
        final ProgramGuideInformation _tmpProgramGuideInformation;
        if (_cursor.isNull(_cursorIndexOfProgramTitle) && _cursor.isNull(_cursorIndexOfDisplayTitle) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfNetId) && _cursor.isNull(_cursorIndexOfLiveStreamId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfHostName) && _cursor.isNull(_cursorIndexOfEpochStart) && _cursor.isNull(_cursorIndexOfEpochEnd) && _cursor.isNull(_cursorIndexOfTtl) && _cursor.isNull(_cursorIndexOfIsCbcMusic) && _cursor.isNull(_cursorIndexOfId_1)) {
          _tmpProgramGuideInformation = null;
        } else {
          final String _tmpProgramTitle;
          if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
            _tmpProgramTitle = null;
          } else {
            _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
          }
          final String _tmpDisplayTitle;
          if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
            _tmpDisplayTitle = null;
          } else {
            _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
          }
          final String _tmpShowId;
          if (_cursor.isNull(_cursorIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
          }
          final String _tmpNetId;
          if (_cursor.isNull(_cursorIndexOfNetId)) {
            _tmpNetId = null;
          } else {
            _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
          }
          final String _tmpLiveStreamId;
          if (_cursor.isNull(_cursorIndexOfLiveStreamId)) {
            _tmpLiveStreamId = null;
          } else {
            _tmpLiveStreamId = _cursor.getString(_cursorIndexOfLiveStreamId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpHostName;
          if (_cursor.isNull(_cursorIndexOfHostName)) {
            _tmpHostName = null;
          } else {
            _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
          }
          final long _tmpEpochStart;
          _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
          final long _tmpEpochEnd;
          _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
          final long _tmpTtl;
          _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
          final boolean _tmpIsCbcMusic;
          // The flag is read into _tmp_1 here, but the value and its conversion match the other
          // readers.
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCbcMusic);
          _tmpIsCbcMusic = _tmp_1 != 0;
          _tmpProgramGuideInformation = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetId,_tmpLiveStreamId,_tmpImageUrl,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
          _tmpProgramGuideInformation.setId(_cursor.getInt(_cursorIndexOfId_1));
        }
        _item = new LiveAndProgramInformation();
        _item.setLive(_tmpLive);
        _item.setProgramInformation(_tmpProgramGuideInformation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row for the show whose epoch_start is before currentTime, or null if there is
   * none. epoch_end is not checked and there is no ORDER BY. With several started rows, SQLite
   * decides which comes first, and a row that has ended still matches until deleteFinishedPrograms
   * removes it.
   */
  @Override
  public ProgramGuideInformation getIsShowLive(final String showId, final long currentTime) {
    final String _sql = "SELECT * from program_information WHERE program_information.show_id = ? AND program_information.epoch_start < ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    // Same single-row mapping as getEarliestFinishedProgram; only the filter differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_title");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "net_id");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_name");
      final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_start");
      final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch_end");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final ProgramGuideInformation _result;
      // The only signal is whether a row exists. Callers get that row, or null, rather than a
      // boolean.
      if(_cursor.moveToFirst()) {
        final String _tmpProgramTitle;
        if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
          _tmpProgramTitle = null;
        } else {
          _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
        }
        final String _tmpDisplayTitle;
        if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
          _tmpDisplayTitle = null;
        } else {
          _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
        }
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final long _tmpEpochStart;
        _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
        final long _tmpEpochEnd;
        _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final boolean _tmpIsCbcMusic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
        _tmpIsCbcMusic = _tmp != 0;
        _result = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetworkId,_tmpStreamId,_tmpProgramImage,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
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

  /**
   * No type converters are needed, because every column maps to a string, long, int, double, or
   * the stored 1 or 0 flag.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
