/*
 * Reads and writes the shortcut table as Kotlin suspending calls: each method takes a Continuation
 * and hands a Callable to CoroutinesRoom.execute. Writes pass true to run in a transaction, and
 * each also wraps its adapter call in an explicit begin and end, so a throw rolls it back. Reads
 * pass false plus a cancellation signal. All three write statements share one binder for the seven
 * columns, and both reads share one row mapper, so the column order in the SQL, the bind indexes
 * and the Shortcut constructor must stay in step. Single inserts replace stored rows, list inserts
 * keep them, and the update rewrites the row matched by its id.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut;

/**
 * Room access to the shortcut table. Every method suspends; the writes run on Room's transaction
 * executor and the reads on its query executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortcutDao_Impl implements ShortcutDao {
  private final RoomDatabase __db;

  // Used by insertShortcut; it replaces a stored row outright, including its action_count.
  private final EntityInsertionAdapter<Shortcut> __insertionAdapterOfShortcut;

  // Used by insertShortcutList; it skips rows already stored instead of replacing them.
  private final EntityInsertionAdapter<Shortcut> __insertionAdapterOfShortcut_1;

  private final EntityDeletionOrUpdateAdapter<Shortcut> __updateAdapterOfShortcut;

  public ShortcutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortcut = new EntityInsertionAdapter<Shortcut>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shortcut` (`shortcut_id`,`shortcut_action`,`short_label`,`long_label`,`icon`,`local_uri`,`action_count`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shortcut value) {
        __bindShortcut(stmt, value);
      }
    };
    this.__insertionAdapterOfShortcut_1 = new EntityInsertionAdapter<Shortcut>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a shortcut already stored keeps its row and its action_count.
        return "INSERT OR IGNORE INTO `shortcut` (`shortcut_id`,`shortcut_action`,`short_label`,`long_label`,`icon`,`local_uri`,`action_count`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shortcut value) {
        __bindShortcut(stmt, value);
      }
    };
    this.__updateAdapterOfShortcut = new EntityDeletionOrUpdateAdapter<Shortcut>(__db) {
      @Override
      public String createQuery() {
        // Every column is set from the passed object, not only action_count, so the caller must
        // pass a fully filled Shortcut. When no row has this id, nothing changes and no error is
        // raised; a constraint clash aborts the statement and throws.
        return "UPDATE OR ABORT `shortcut` SET `shortcut_id` = ?,`shortcut_action` = ?,`short_label` = ?,`long_label` = ?,`icon` = ?,`local_uri` = ?,`action_count` = ? WHERE `shortcut_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shortcut value) {
        __bindShortcut(stmt, value);
        // Parameter 8 is the WHERE key and gets the same id as column 1, so the update never moves
        // a row to another id.
        stmt.bindLong(8, value.getShortcutId());
      }
    };
  }

  // Indexes 1 to 7 follow the column list shared by all three queries. Null strings are bound as
  // SQL NULL, and action_count is bound as a long.
  private static void __bindShortcut(SupportSQLiteStatement stmt, Shortcut value) {
    stmt.bindLong(1, value.getShortcutId());
    if (value.getShortcutAction() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getShortcutAction());
    }
    if (value.getShortLabel() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getShortLabel());
    }
    if (value.getLongLabel() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLongLabel());
    }
    if (value.getIcon() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getIcon());
    }
    if (value.getLocalUri() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getLocalUri());
    }
    stmt.bindLong(7, value.getActionCount());
  }

  @Override
  public Object insertShortcut(final Shortcut shortcut, final Continuation<? super Unit> continuation) {
    // true runs the Callable on Room's transaction executor. The return value is either the result
    // or the marker that the coroutine suspended.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShortcut.insert(shortcut);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertShortcutList(final List<Shortcut> shortcuts,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a throw partway leaves none of it stored.
          // Duplicates do not throw, because the query uses OR IGNORE.
          __insertionAdapterOfShortcut_1.insert(shortcuts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateShortcutActionCount(final Shortcut shortcut,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here, so callers cannot
          // tell whether the id existed.
          __updateAdapterOfShortcut.handle(shortcut);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getShortcutById(final String shortcutId,
      final Continuation<? super Shortcut> continuation) {
    // There is no LIMIT, so every matching row is mapped and then only the first is kept.
    final String _sql = "SELECT * FROM shortcut WHERE shortcut_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shortcutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortcutId);
    }
    // The cancellation signal lets Room stop the query when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Shortcut>() {
      @Override
      public Shortcut call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Shortcut> _list = __readShortcuts(_cursor);
          // An unknown id gives an empty list, and so null.
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The most used shortcuts first.
   */
  @Override
  public Object getTopShortcuts(final int numberOfShortcuts,
      final Continuation<? super List<Shortcut>> continuation) {
    final String _sql = "SELECT * FROM shortcut ORDER BY action_count DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // LIMIT is bound as a long. With 3, the query returns at most the three rows with the highest
    // action_count, and SQLite treats a negative value as no limit. Rows with equal counts come
    // back in no fixed order.
    _statement.bindLong(_argIndex, numberOfShortcuts);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Shortcut>>() {
      @Override
      public List<Shortcut> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readShortcuts(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up each column index once by name, then walks the cursor from its start and builds one
  // Shortcut per row. A missing column throws before any row is read.
  private static List<Shortcut> __readShortcuts(final Cursor _cursor) {
    final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
    final int _cursorIndexOfShortcutAction = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_action");
    final int _cursorIndexOfShortLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "short_label");
    final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "local_uri");
    final int _cursorIndexOfActionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "action_count");
    // getCount presizes the list to the number of rows, so it does not grow while filling.
    final List<Shortcut> _result = new ArrayList<Shortcut>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final int _tmpShortcutId = _cursor.getInt(_cursorIndexOfShortcutId);
      final String _tmpShortcutAction = _cursor.isNull(_cursorIndexOfShortcutAction) ? null : _cursor.getString(_cursorIndexOfShortcutAction);
      final String _tmpShortLabel = _cursor.isNull(_cursorIndexOfShortLabel) ? null : _cursor.getString(_cursorIndexOfShortLabel);
      final String _tmpLongLabel = _cursor.isNull(_cursorIndexOfLongLabel) ? null : _cursor.getString(_cursorIndexOfLongLabel);
      final String _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
      final String _tmpLocalUri = _cursor.isNull(_cursorIndexOfLocalUri) ? null : _cursor.getString(_cursorIndexOfLocalUri);
      final int _tmpActionCount = _cursor.getInt(_cursorIndexOfActionCount);
      _result.add(new Shortcut(_tmpShortcutId,_tmpShortcutAction,_tmpShortLabel,_tmpLongLabel,_tmpIcon,_tmpLocalUri,_tmpActionCount));
    }
    return _result;
  }

  // No type converters are needed, since every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
