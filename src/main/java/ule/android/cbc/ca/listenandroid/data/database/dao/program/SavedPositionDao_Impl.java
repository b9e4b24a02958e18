/*
 * Stores, deletes and reads one saved playback position per clip id in the saved_position table
 * through Room. The constructor builds the insert adapter and two shared delete statements once.
 * Each write then runs in its own transaction, and each shared statement is acquired before use
 * and released after, so later calls can reuse it. The read binds the id into a pooled query, maps
 * at most one row to a SavedPosition, and returns null when no row matches. Every method blocks
 * the calling thread, and each first checks that it is not running inside a suspending Room
 * transaction.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.program;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition;

/**
 * Room access to the saved_position table: one row per clip_id, holding the last position the
 * user reached in that clip.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedPositionDao_Impl implements SavedPositionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SavedPosition> __insertionAdapterOfSavedPosition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSavedPositions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSavedPositionByClipId;

  public SavedPositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedPosition = new EntityInsertionAdapter<SavedPosition>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that clashes with a stored one on a unique key replaces it instead of
        // failing. When clip_id is that key, saving a clip's position again overwrites the old
        // value.
        return "INSERT OR REPLACE INTO `saved_position` (`clip_id`,`position`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedPosition value) {
        // A null clip id is bound as SQL NULL, since bindString takes only non-null strings.
        if (value.getClipId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClipId());
        }
        stmt.bindLong(2, value.getPosition());
      }
    };
    this.__preparedStmtOfDeleteAllSavedPositions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_position";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSavedPositionByClipId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_position WHERE clip_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSavedPosition(final SavedPosition savedPosition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the write back.
      __insertionAdapterOfSavedPosition.insert(savedPosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSavedPositions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSavedPositions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it goes back for reuse
      // whether the delete succeeded or threw.
      __preparedStmtOfDeleteAllSavedPositions.release(_stmt);
    }
  }

  @Override
  public void deleteSavedPositionByClipId(final String clipId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSavedPositionByClipId.acquire();
    int _argIndex = 1;
    // With a null id the clause becomes clip_id = NULL, which SQL never treats as true, so nothing
    // is deleted.
    if (clipId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clipId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSavedPositionByClipId.release(_stmt);
    }
  }

  /**
   * Null when the clip has no saved position.
   */
  @Override
  public SavedPosition getSavedPositionByClipId(final String clipId) {
    final String _sql = "SELECT * FROM saved_position WHERE clip_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same rule as the delete: a null id matches no row, so the method returns null.
    if (clipId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clipId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order produced by SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final SavedPosition _result;
      if(_cursor.moveToFirst()) {
        final String _tmpClipId;
        if (_cursor.isNull(_cursorIndexOfClipId)) {
          _tmpClipId = null;
        } else {
          _tmpClipId = _cursor.getString(_cursorIndexOfClipId);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result = new SavedPosition(_tmpClipId,_tmpPosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns them even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
