/*
 * Implements NetworkInfoDao on top of a Room database. One insertion adapter and two shared delete
 * statements are built once in the constructor and reused by every call. Writes run inside a
 * transaction, and reads map each "network" row into a NetworkInfo wrapping a nested Network.
 * getAllNetworks returns observable LiveData that re-runs its query when the table changes. The
 * other methods run synchronously on the calling thread.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.live;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import ule.android.cbc.ca.listenandroid.data.entity.Network;
import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkInfoDao_Impl implements NetworkInfoDao {
  // The database every statement, cursor and transaction below runs against.
  private final RoomDatabase __db;

  // Converts each NetworkInfo into one row of the insert statement below.
  private final EntityInsertionAdapter<NetworkInfo> __insertionAdapterOfNetworkInfo;

  // Reusable compiled statement for clearing the table. It is acquired and released around each
  // deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled statement for deleting one row by id. It is acquired and released around
  // each deleteNetwork call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNetwork;

  public NetworkInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkInfo = new EntityInsertionAdapter<NetworkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row whose key already exists, so inserting a network again does not
        // overwrite its stored values.
        return "INSERT OR IGNORE INTO `network` (`id`,`network_default_stream_id`,`network_id`,`network_name`,`network_logo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkInfo value) {
        // Bind positions follow the column list above: 1 is the NetworkInfo id, 2 the default
        // stream id, and 3 to 5 are the nested Network's id, name and logo. Null fields become SQL
        // NULL.
        if (value.getNetworkId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNetworkId());
        }
        if (value.getDefaultStreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultStreamId());
        }
        final Network _tmpNetworkInfo = value.getNetworkInfo();
        if (_tmpNetworkInfo != null) {
          if (_tmpNetworkInfo.getNetworkId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpNetworkInfo.getNetworkId());
          }
          if (_tmpNetworkInfo.getNetworkName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpNetworkInfo.getNetworkName());
          }
          if (_tmpNetworkInfo.getNetworkLogo() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpNetworkInfo.getNetworkLogo());
          }
        } else {
          // Without a nested Network, all three of its columns are stored as NULL.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNetworks(final List<NetworkInfo> networkInfoList) {
    // Inserts the whole list in one transaction, so a failure partway rolls back every row from
    // this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkInfo.insert(networkInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block after endTransaction, so it goes back
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteNetwork(final String networkId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNetwork.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" matches no row in SQL, so the call deletes nothing.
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
      __preparedStmtOfDeleteNetwork.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NetworkInfo>> getAllNetworks() {
    final String _sql = "SELECT * FROM network";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs whenever the "network" table is invalidated, and observers receive the
    // fresh list each time. The false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"network"}, false, new Callable<List<NetworkInfo>>() {
      @Override
      public List<NetworkInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow fails if a
          // column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_default_stream_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
          final int _cursorIndexOfNetworkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "network_logo");
          final List<NetworkInfo> _result = new ArrayList<NetworkInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDefaultStreamId;
            if (_cursor.isNull(_cursorIndexOfDefaultStreamId)) {
              _tmpDefaultStreamId = null;
            } else {
              _tmpDefaultStreamId = _cursor.getString(_cursorIndexOfDefaultStreamId);
            }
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
            // A Network object is always created, even when all three of its columns are NULL, so
            // getNetworkInfo never yields null for a row read back.
            final Network _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
            final NetworkInfo _item = new NetworkInfo(_tmpId,_tmpDefaultStreamId,_tmpNetworkInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query statement is shared by every re-run of this LiveData, so it is released only
        // when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public int getNetworkCount() {
    // COUNT over network_id counts only rows whose network_id is not NULL. With three rows, one of
    // which has a NULL network_id, the result is 2.
    final String _sql = "SELECT COUNT (network_id) FROM network";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query always returns one row, so the fallback to 0 applies only if the cursor
      // unexpectedly has no rows.
      if (_cursor.moveToFirst()) {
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
  public List<NetworkInfo> selectAllNetworks() {
    // Uses the same row mapping as getAllNetworks but runs once and releases its statement
    // straight away, returning an empty list for an empty table.
    final String _sql = "SELECT * FROM network";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_default_stream_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfNetworkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "network_logo");
      final List<NetworkInfo> _result = new ArrayList<NetworkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDefaultStreamId;
        if (_cursor.isNull(_cursorIndexOfDefaultStreamId)) {
          _tmpDefaultStreamId = null;
        } else {
          _tmpDefaultStreamId = _cursor.getString(_cursorIndexOfDefaultStreamId);
        }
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
        final Network _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final NetworkInfo _item = new NetworkInfo(_tmpId,_tmpDefaultStreamId,_tmpNetworkInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is stored as plain text and no type converter is
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
