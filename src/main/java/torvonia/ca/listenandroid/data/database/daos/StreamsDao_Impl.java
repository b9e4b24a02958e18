/*
 * Stores radio networks and their streams in two SQLite tables through Room and reads them back as
 * entity objects. Writes (insert-or-replace of a list, delete of a whole table) run as suspending
 * calls, each inside its own database transaction. One-shot reads (empty checks, lookup by new id,
 * lookup by a list of old ids) run once with a cancellation signal and release their query when
 * done. The two full-table reads return Flows that re-run their query whenever Room reports a
 * change to that table. Every method shares the one RoomDatabase and the adapters and delete
 * statements built in the constructor, and each stream row carries a networkId alongside its
 * flattened stream fields.
 */
package torvonia.ca.listenandroid.data.database.daos;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.entities.DataNetwork;
import torvonia.ca.listenandroid.data.database.entities.DataStream;
import torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements StreamsDao for one RoomDatabase; each method that takes a Continuation and returns
 * Object is a Kotlin suspend function as seen from Java, and it completes through that
 * continuation.
 */
@SuppressWarnings("unchecked")
public final class StreamsDao_Impl implements StreamsDao {
  /**
   * The single database handle used by every adapter, shared statement, query and transaction in
   * this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertNetworks call; it supplies the SQL text and binds one
   * DataNetwork per executed insert.
   */
  private final EntityInsertionAdapter<DataNetwork> __insertionAdapterOfDataNetwork;

  /**
   * Built once and reused for every insertStreams call; it binds one DataStreamNetwork, including
   * its nested DataStream, per executed insert.
   */
  private final EntityInsertionAdapter<DataStreamNetwork> __insertionAdapterOfDataStreamNetwork;

  /**
   * Shared statement for deleteStreams; each use is bracketed by acquire and release so the
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStreams;

  /**
   * Shared statement for deleteNetworks, used with the same acquire and release pairing as the
   * streams delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNetworks;

  /**
   * Only builds the reusable writers here; the SQL is supplied through the createQuery overrides
   * rather than run during construction.
   */
  public StreamsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataNetwork = new EntityInsertionAdapter<DataNetwork>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a primary or unique key is removed and the new
        // row stored, so re-inserting a network with an existing id overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `networks` (`id`,`name`,`priority`,`defaultStreamOldId`,`defaultStreamNewId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DataNetwork
          entity) {
        // Placeholder indexes are 1-based and follow the column order in createQuery, so a column
        // added or moved there needs every later bind index shifted to match.
        statement.bindLong(1, entity.getId());
        // A null name is bound as SQL NULL, the only nullable column here; id, priority and the
        // two default stream ids are ints bound as longs.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getPriority());
        statement.bindLong(4, entity.getDefaultStreamOldId());
        statement.bindLong(5, entity.getDefaultStreamNewId());
      }
    };
    this.__insertionAdapterOfDataStreamNetwork = new EntityInsertionAdapter<DataStreamNetwork>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound pk_streams of 0 into NULL while leaving other values as they
        // are: pk 0 is stored as NULL, pk 7 as 7. If that column is an INTEGER PRIMARY KEY, SQLite
        // fills a NULL with a fresh rowid.
        return "INSERT OR REPLACE INTO `streams` (`networkId`,`pk_streams`,`streamOldId`,`streamNewId`,`streamTitle`,`province`,`streamURL`,`validationStreamURL`,`latitude`,`longitude`,`programGuideLocationKey`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DataStreamNetwork entity) {
        statement.bindLong(1, entity.getNetworkId());
        // The raw pk value is bound here; the zero-to-NULL rule lives in the SQL, not in this
        // method.
        statement.bindLong(2, entity.getPk_streams());
        // The nested stream is read without a null check, so getStream() must be non-null; its
        // nine fields fill columns 3 to 11, flattening the DataStream into the streams row.
        final DataStream _stream = entity.getStream();
        statement.bindLong(3, _stream.getOldId());
        statement.bindLong(4, _stream.getNewId());
        if (_stream.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _stream.getTitle());
        }
        if (_stream.getProvince() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _stream.getProvince());
        }
        if (_stream.getStreamURL() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _stream.getStreamURL());
        }
        if (_stream.getValidationStreamURL() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _stream.getValidationStreamURL());
        }
        // Latitude and longitude are primitive doubles, so they have no null branch and are always
        // written as numbers.
        statement.bindDouble(9, _stream.getLatitude());
        statement.bindDouble(10, _stream.getLongitude());
        if (_stream.getProgramGuideLocationKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _stream.getProgramGuideLocationKey());
        }
      }
    };
    // No WHERE clause, so running this statement empties the whole streams table.
    this.__preparedStmtOfDeleteStreams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM streams";
        return _query;
      }
    };
    // Likewise empties the whole networks table; it leaves the streams table untouched.
    this.__preparedStmtOfDeleteNetworks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM networks";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one write transaction, so either every network is stored or none is;
   * the true flag tells CoroutinesRoom this block runs inside a transaction.
   */
  @Override
  public Object insertNetworks(final List<DataNetwork> networks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction opens before the insert so that a failure partway through the list rolls
        // back the rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataNetwork.insert(networks);
          // Reached only if every insert succeeded; without this mark, endTransaction below rolls
          // the transaction back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even when insert throws, closing the transaction so the database is not left with
          // an open one.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same all-or-nothing transaction as insertNetworks, applied to the streams table; rows that
   * collide on a key are replaced.
   */
  @Override
  public Object insertStreams(final List<DataStreamNetwork> streamToNetworks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataStreamNetwork.insert(streamToNetworks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every stream row inside a transaction and completes with Unit.
   */
  @Override
  public Object deleteStreams(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and returned in the outer finally, so it
        // goes back to the shared statement even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStreams.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the prepared delete statement
            _stmt.executeUpdateDelete();
            // Marks the commit only after the delete ran; an exception skips this line and the
            // delete is rolled back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteStreams.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes every network row with the same acquire, transaction and release sequence as
   * deleteStreams.
   */
  @Override
  public Object deleteNetworks(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNetworks.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the prepared delete statement
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returning the statement here lets a later deleteNetworks call reuse it.
          __preparedStmtOfDeleteNetworks.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Answers true when the networks table has no rows. Example: 0 rows makes the SQL yield 1, which
   * becomes true; 5 rows yield 0, which becomes false.
   */
  @Override
  public Object isNetworksEmpty(final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT (SELECT COUNT(*) FROM networks) == 0";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine triggers this signal, letting the running query be aborted.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The query always produces one row, so the null result branches below are reached only
          // if no row or a NULL value comes back.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any non-zero integer maps to true; the comparison in the SQL only produces 0 or 1.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after this single run because the query is not reused once the call
          // completes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same empty check as isNetworksEmpty, counting the streams table instead.
   */
  @Override
  public Object isStreamsEmpty(final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT (SELECT COUNT(*) FROM streams) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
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
    }, $completion);
  }

  /**
   * Returns a Flow of every network; each collection runs the query, and it runs again whenever
   * the networks table is reported as changed.
   */
  @Override
  public Flow getNetworks() {
    final String _sql = "SELECT * FROM networks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which writes invalidate this Flow; only changes to networks cause
    // a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"networks"}, new Callable<List<DataNetwork>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DataNetwork> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query is SELECT *; a missing column throws at
          // once instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfDefaultStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStreamOldId");
          final int _cursorIndexOfDefaultStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStreamNewId");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<DataNetwork> _result = new ArrayList<DataNetwork>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataNetwork _item;
            // DataNetwork is filled through its setters after a no-argument constructor, one
            // setter per column.
            _item = new DataNetwork();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final int _tmpDefaultStreamOldId;
            _tmpDefaultStreamOldId = _cursor.getInt(_cursorIndexOfDefaultStreamOldId);
            _item.setDefaultStreamOldId(_tmpDefaultStreamOldId);
            final int _tmpDefaultStreamNewId;
            _tmpDefaultStreamNewId = _cursor.getInt(_cursorIndexOfDefaultStreamNewId);
            _item.setDefaultStreamNewId(_tmpDefaultStreamNewId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns a Flow of every stream row, re-queried whenever the streams table is reported as
   * changed.
   */
  @Override
  public Flow getStreams() {
    final String _sql = "SELECT * FROM streams";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the streams table is listed, so changes to networks do not cause this Flow to emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"streams"}, new Callable<List<DataStreamNetwork>>() {
      @Override
      public void finalize() {
        // Released on finalization, as in getNetworks, because each emission reruns the same
        // statement.
        _statement.release();
      }

      @Override
      public List<DataStreamNetwork> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfPkStreams = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_streams");
          final int _cursorIndexOfStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamOldId");
          final int _cursorIndexOfStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNewId");
          final int _cursorIndexOfStreamTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTitle");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "streamURL");
          final int _cursorIndexOfValidationStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "validationStreamURL");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfProgramGuideLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programGuideLocationKey");
          final List<DataStreamNetwork> _result = new ArrayList<DataStreamNetwork>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataStreamNetwork _item;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final DataStream _tmpStream;
            final int _tmpOldId;
            _tmpOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpNewId;
            _tmpNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfStreamTitle);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            final String _tmpValidationStreamURL;
            if (_cursor.isNull(_cursorIndexOfValidationStreamURL)) {
              _tmpValidationStreamURL = null;
            } else {
              _tmpValidationStreamURL = _cursor.getString(_cursorIndexOfValidationStreamURL);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpProgramGuideLocationKey;
            if (_cursor.isNull(_cursorIndexOfProgramGuideLocationKey)) {
              _tmpProgramGuideLocationKey = null;
            } else {
              _tmpProgramGuideLocationKey = _cursor.getString(_cursorIndexOfProgramGuideLocationKey);
            }
            // The nine stream columns rebuild the nested DataStream through its constructor, in
            // the same order the insert flattened them.
            _tmpStream = new DataStream(_tmpOldId,_tmpNewId,_tmpTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            // networkId and the stream go through the DataStreamNetwork constructor, while
            // pk_streams is applied afterward through its setter.
            _item = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            _item.setPk_streams(_tmpPk_streams);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Looks up one stream by streamNewId, not by old id or pk_streams, and returns only the
   * DataStream part of the row, without networkId or pk.
   */
  @Override
  public Object getStreamById(final int id, final Continuation<? super DataStream> $completion) {
    // LIMIT 1 means that if several rows share this new id, one is returned and the rest are
    // ignored.
    final String _sql = "SELECT * FROM streams WHERE streamNewId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1, bound to the int id as a long.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataStream>() {
      @Override
      public DataStream call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamOldId");
          final int _cursorIndexOfStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNewId");
          final int _cursorIndexOfStreamTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTitle");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "streamURL");
          final int _cursorIndexOfValidationStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "validationStreamURL");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfProgramGuideLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programGuideLocationKey");
          final DataStream _result;
          // No matching row leaves moveToFirst false, so the call completes with null.
          if(_cursor.moveToFirst()) {
            final int _tmpOldId;
            _tmpOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpNewId;
            _tmpNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfStreamTitle);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            final String _tmpValidationStreamURL;
            if (_cursor.isNull(_cursorIndexOfValidationStreamURL)) {
              _tmpValidationStreamURL = null;
            } else {
              _tmpValidationStreamURL = _cursor.getString(_cursorIndexOfValidationStreamURL);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpProgramGuideLocationKey;
            if (_cursor.isNull(_cursorIndexOfProgramGuideLocationKey)) {
              _tmpProgramGuideLocationKey = null;
            } else {
              _tmpProgramGuideLocationKey = _cursor.getString(_cursorIndexOfProgramGuideLocationKey);
            }
            _result = new DataStream(_tmpOldId,_tmpNewId,_tmpTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here, after the single read, since this query object is not reused.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every stream row whose streamOldId equals any of the given strings, with the IN list
   * built to match the list length.
   */
  @Override
  public Object getStreamsByOldIds(final List<String> oldIds,
      final Continuation<? super List<DataStreamNetwork>> $completion) {
    // Example: three ids produce SELECT * FROM streams WHERE streamOldId IN (?,?,?) after the
    // placeholders and closing parenthesis are appended.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM streams WHERE streamOldId IN (");
    final int _inputSize = oldIds.size();
    // One bind placeholder per requested id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind count passed here equals the number of placeholders appended above, one per list
    // entry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : oldIds) {
      // A null entry is bound as SQL NULL; since a comparison with NULL is never true in SQL, it
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances to the next placeholder so the ids fill positions 1 to n in list order.
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataStreamNetwork>>() {
      @Override
      public List<DataStreamNetwork> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfPkStreams = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_streams");
          final int _cursorIndexOfStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamOldId");
          final int _cursorIndexOfStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNewId");
          final int _cursorIndexOfStreamTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTitle");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "streamURL");
          final int _cursorIndexOfValidationStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "validationStreamURL");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfProgramGuideLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programGuideLocationKey");
          // The query has no ORDER BY, so the returned list is not ordered to match oldIds, and an
          // id with no matching row simply adds nothing.
          final List<DataStreamNetwork> _result = new ArrayList<DataStreamNetwork>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataStreamNetwork _item_1;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final DataStream _tmpStream;
            final int _tmpOldId;
            _tmpOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpNewId;
            _tmpNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfStreamTitle);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            final String _tmpValidationStreamURL;
            if (_cursor.isNull(_cursorIndexOfValidationStreamURL)) {
              _tmpValidationStreamURL = null;
            } else {
              _tmpValidationStreamURL = _cursor.getString(_cursorIndexOfValidationStreamURL);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpProgramGuideLocationKey;
            if (_cursor.isNull(_cursorIndexOfProgramGuideLocationKey)) {
              _tmpProgramGuideLocationKey = null;
            } else {
              _tmpProgramGuideLocationKey = _cursor.getString(_cursorIndexOfProgramGuideLocationKey);
            }
            _tmpStream = new DataStream(_tmpOldId,_tmpNewId,_tmpTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            _item_1 = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            // As in getStreams, pk_streams is set after construction, since the constructor takes
            // only networkId and the stream.
            _item_1.setPk_streams(_tmpPk_streams);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, just like the other one-shot queries.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports that this DAO needs no type converters, so the result is an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
