/*
 * Rewrites stored stream ids with Room: one read reports whether the streams table holds a
 * non-zero maximum new id, and two updates replace old ids with new ones in favourites and
 * play_history, one row type per call. The streams table serves as the map from old ids to new
 * ones. The update statements are built once in the constructor and acquired and released around
 * each call. Every method runs through CoroutinesRoom.execute, so callers suspend until the work
 * finishes, and each update commits in its own transaction. Favourite types are bound through a
 * local switch, and play history types through DatabaseTypeConverter.
 */
package torvonia.ca.listenandroid.data.database.repositories;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.DatabaseTypeConverter;
import torvonia.ca.listenandroid.data.database.entities.FavouriteType;
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class StreamIdsMigrationDao_Impl implements StreamIdsMigrationDao {
  private final RoomDatabase __db;

  /**
   * Reused across calls; each update acquires it, binds the type and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavouriteStationsIdsToNewStreamIds;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayHistoryStationsIdsToNewStreamIds;

  /**
   * Used only to turn a PlayHistoryType into the string bound to the play_history update.
   */
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  public StreamIdsMigrationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateFavouriteStationsIdsToNewStreamIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause limits the update to ids listed as streamOldId. For any other row the
        // correlated subquery finds nothing and would set id to NULL. Example: a row with id 12
        // and the bound type, plus a streams row with streamOldId 12 and streamNewId 40, ends with
        // id 40; a row with id 13 and no match is left alone.
        final String _query = "\n"
                + "        UPDATE favourites\n"
                + "        SET id = (SELECT streamNewId FROM streams WHERE streamOldId = favourites.id)\n"
                + "        WHERE id IN (SELECT streamOldId FROM streams)\n"
                + "        AND type = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayHistoryStationsIdsToNewStreamIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE play_history\n"
                + "        SET id = (SELECT streamNewId FROM streams WHERE streamOldId = play_history.id)\n"
                + "        WHERE id IN (SELECT streamOldId FROM streams)\n"
                + "        AND type = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object isNewStreamIdsAvailable(final Continuation<? super Boolean> $completion) {
    // With an empty streams table MAX gives NULL, and NULL != 0 is NULL, so the method returns
    // null rather than false. A maximum of 0 gives false, and any other maximum gives true.
    final String _sql = "SELECT (SELECT MAX(streamNewId) FROM streams) != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs outside a transaction; the cancellation signal lets a cancelled coroutine abort the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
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
            if (_tmp == null) {
              _result = null;
            } else {
              final int _tmp_1;
              _tmp_1 = _tmp;
              _result = _tmp_1 != 0;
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
    }, $completion);
  }

  @Override
  public Object updateFavouriteStationsIdsToNewStreamIds(final FavouriteType type,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavouriteStationsIdsToNewStreamIds.acquire();
        int _argIndex = 1;
        // The type is converted before the try block, so a constant the switch does not know
        // throws IllegalArgumentException and no update runs.
        _stmt.bindString(_argIndex, __FavouriteType_enumToString(type));
        try {
          __db.beginTransaction();
          try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // update back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFavouriteStationsIdsToNewStreamIds.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePlayHistoryStationsIdsToNewStreamIds(final PlayHistoryType type,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayHistoryStationsIdsToNewStreamIds.acquire();
        int _argIndex = 1;
        // A null from the converter is bound as SQL NULL, and since type = NULL is never true,
        // that update changes no rows.
        final String _tmp = __databaseTypeConverter.playHistoryTypeToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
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
          __preparedStmtOfUpdatePlayHistoryStationsIdsToNewStreamIds.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Binds each constant by its name, e.g. STATION becomes "STATION"; a null argument throws
   * NullPointerException at the switch.
   */
  private String __FavouriteType_enumToString(final FavouriteType _value) {
    switch (_value) {
      case SHOW:
        return "SHOW";
      case PLAYLIST:
        return "PLAYLIST";
      case STATION:
        return "STATION";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
