/*
 * Stores and reads the play history in SQLite through Room. Writes go through a reusable insertion
 * adapter and three shared delete statements, and each write runs in its own transaction. Reads
 * either run once on the calling thread or back a LiveData that reruns its query when play_history
 * changes. Each blocking method first asserts it is not inside a suspending transaction, while the
 * suspending deletePlayHistory hands its work to CoroutinesRoom instead. Row mapping for both list
 * reads lives in __readPlayHistory.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization;

import android.database.Cursor;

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

import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory;

/**
 * Room access to the play_history table, keyed by content_id. date_played orders the history, so
 * the oldest entry is the one with the smallest date_played.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayHistoryDao_Impl implements PlayHistoryDao {
  private final RoomDatabase __db;

  // Builds and binds the insert statement for one PlayHistory; Room compiles it once and reuses it
  // across calls.
  private final EntityInsertionAdapter<PlayHistory> __insertionAdapterOfPlayHistory;

  // Shared statements are compiled once and lent out by acquire; each user releases it in a
  // finally block so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestPlayHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlayHistory;

  private final SharedSQLiteStatement __preparedStmtOfRemovePlayHistoryByContentId;

  public PlayHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayHistory = new EntityInsertionAdapter<PlayHistory>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps the stored row when the content_id is already in the history.
        return "INSERT OR IGNORE INTO `play_history` (`content_id`,`network_id`,`content_type`,`date_played`) VALUES (?,?,?,?)";
      }

      // Binds the four values in the order of the INSERT column list; a null content id or network
      // id is bound as SQL NULL rather than passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayHistory value) {
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNetworkId());
        }
        stmt.bindLong(3, value.getContentType());
        stmt.bindLong(4, value.getDatePlayed());
      }
    };
    this.__preparedStmtOfDeleteOldestPlayHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_history WHERE content_id = (SELECT content_id FROM play_history ORDER BY date_played ASC LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlayHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_history";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePlayHistoryByContentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_history WHERE content_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPlayHistory(final PlayHistory playedItem) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayHistory.insert(playedItem);
      // Without this mark, endTransaction rolls the insert back; an exception from insert skips
      // it, so a failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose content_id matches the earliest-played row. On an empty table the
  // subquery yields NULL, and content_id = NULL matches nothing, so nothing is deleted. Among rows
  // tied on the smallest date_played, the query does not fix which one the subquery picks.
  @Override
  public void deleteOldestPlayHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestPlayHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, also when the delete throws, so the statement is
      // never left checked out.
      __preparedStmtOfDeleteOldestPlayHistory.release(_stmt);
    }
  }

  // Returns through Kotlin's suspend convention: either Unit or the coroutine-suspended marker,
  // with the continuation resumed later. The true argument tells CoroutinesRoom to run the
  // callable as a transaction.
  @Override
  public Object deletePlayHistory(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties the whole table in one statement; Unit is returned only after the transaction is
        // marked successful.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayHistory.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePlayHistory.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void removePlayHistoryByContentId(final String contentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePlayHistoryByContentId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and content_id = NULL is never true in SQL, so a null argument deletes
    // nothing.
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePlayHistoryByContentId.release(_stmt);
    }
  }

  /**
   * Newest play first; the LiveData emits again whenever play_history changes.
   */
  @Override
  public LiveData<List<PlayHistory>> getPlayHistory() {
    final String _sql = "SELECT * FROM play_history ORDER BY date_played DESC";
    // The query is acquired once per LiveData and reused for every rerun, which is why it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array is what the invalidation tracker watches; false runs each query outside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"play_history"}, false, new Callable<List<PlayHistory>>() {
      @Override
      public List<PlayHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readPlayHistory(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage collected, returning the shared query to Room.
        _statement.release();
      }
    });
  }

  @Override
  public int getPlayHistoryCount() {
    final String _sql = "SELECT count(*) FROM play_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row; the 0 fallback only guards a cursor with no first row.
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

  @Override
  public int getDistinctContentTypesCount() {
    // Counts how many different content_type values appear, e.g. rows of types 1, 1 and 2 give 2;
    // an empty table gives 0.
    final String _sql = "SELECT count(DISTINCT content_type) FROM play_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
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
   * At most five rows of the given type, earliest play first.
   */
  @Override
  public List<PlayHistory> getPlayHistoryByType(final int contentType) {
    final String _sql = "SELECT * FROM play_history WHERE content_type = ? ORDER BY date_played LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound as a long placeholder, so no SQL text is built from the argument.
    _statement.bindLong(_argIndex, contentType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readPlayHistory(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up each column index once by name, throwing if a column is missing, then builds one
  // PlayHistory per row in cursor order, so the caller's ORDER BY decides the list order. The list
  // is presized to the cursor's row count.
  private List<PlayHistory> __readPlayHistory(final Cursor _cursor) {
    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
    final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
    final int _cursorIndexOfDatePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "date_played");
    final List<PlayHistory> _result = new ArrayList<PlayHistory>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final PlayHistory _item;
      final String _tmpContentId;
      if (_cursor.isNull(_cursorIndexOfContentId)) {
        _tmpContentId = null;
      } else {
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
      }
      final String _tmpNetworkId;
      if (_cursor.isNull(_cursorIndexOfNetworkId)) {
        _tmpNetworkId = null;
      } else {
        _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
      }
      final int _tmpContentType;
      _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
      final long _tmpDatePlayed;
      _tmpDatePlayed = _cursor.getLong(_cursorIndexOfDatePlayed);
      _item = new PlayHistory(_tmpContentId,_tmpNetworkId,_tmpContentType,_tmpDatePlayed);
      _result.add(_item);
    }
    return _result;
  }

  // Reports no type converters to be supplied from outside; every column here maps to a plain
  // string or number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
