/*
 * Stores favourite stations in the favourited_station table and reads them back, either as plain
 * rows or joined with live stream rows and each stream's earliest program. The constructor builds
 * one reusable insert adapter and one reusable delete statement against the shared RoomDatabase,
 * and each write wraps its statement in an explicit transaction. Blocking reads take a pooled
 * query, walk a cursor into entity objects, and release both in a finally block. Two joined reads
 * use the same SQL shape and the same row mapping. One returns LiveData that re-queries when
 * favourited_station, live or program_information change; the other runs once as a coroutine and
 * is filtered by network id.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites;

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

import kotlin.coroutines.Continuation;

import ule.android.cbc.ca.listenandroid.data.entity.Network;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream;
import ule.android.cbc.ca.listenandroid.data.entity.live.Location;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteStation;
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation;

/**
 * Room DAO implementation for favourite stations. Every method except the two joined reads runs
 * synchronously on the calling thread, so callers must keep those calls off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteStationDao_Impl implements FavouriteStationDao {
  // The database that owns the connection, the transactions and the invalidation tracker used by
  // every query here.
  private final RoomDatabase __db;

  // Built once and reused by addFavouriteStations; it compiles the insert and binds one
  // FavouriteStation per execution.
  private final EntityInsertionAdapter<FavouriteStation> __insertionAdapterOfFavouriteStation;

  // Holds one compiled delete statement that is shared across calls. Every acquire must be matched
  // by a release, or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteStation;

  public FavouriteStationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds each entity to the three placeholders in the order live_stream_id, network_id, order.
    // The bind indices must keep that order.
    this.__insertionAdapterOfFavouriteStation = new EntityInsertionAdapter<FavouriteStation>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a new row that conflicts with an existing one on the table's key
        // or unique constraints replaces the old row instead of failing. Re-adding a station
        // therefore updates its network and order.
        return "INSERT OR REPLACE INTO `favourited_station` (`live_stream_id`,`network_id`,`order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteStation value) {
        // A null live id or network id is bound as SQL NULL rather than passed to bindString.
        if (value.getLiveId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLiveId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNetworkId());
        }
        // Order is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(3, value.getOrder());
      }
    };
    // The single placeholder is bound per call in deleteFavouriteStation before the statement is
    // executed.
    this.__preparedStmtOfDeleteFavouriteStation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourited_station WHERE live_stream_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction, so a failure on any element rolls back all of
  // them. An empty list commits nothing.
  @Override
  public void addFavouriteStations(final List<FavouriteStation> favouriteStationsList) {
    // Throws if this blocking call is made from inside a suspending (coroutine) Room transaction,
    // where it could deadlock the connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per element, with OR REPLACE semantics for each row.
      __insertionAdapterOfFavouriteStation.insert(favouriteStationsList);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached because insert threw, ending the transaction
      // rolls it back.
      __db.endTransaction();
    }
  }

  // Removes the favourite whose live_stream_id matches. Deleting an id that is not stored changes
  // no rows and raises no error.
  @Override
  public void deleteFavouriteStation(final String liveId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It is handed back in the finally block below so the
    // next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavouriteStation.acquire();
    int _argIndex = 1;
    // With a null id the query becomes live_stream_id = NULL, which in SQL matches no row, so
    // nothing is deleted.
    if (liveId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, liveId);
    }
    // The delete runs in its own transaction, so it commits only if executeUpdateDelete returns
    // normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even when the delete throws.
      __preparedStmtOfDeleteFavouriteStation.release(_stmt);
    }
  }

  // Returns all favourites sorted by their stored order, as a new list. It returns an empty list,
  // never null, when the table is empty.
  @Override
  public List<FavouriteStation> getFavouriteStations() {
    // Sorting by the order column means a list saved with orders 2, 0, 1 comes back as 0, 1, 2.
    final String _sql = "SELECT * FROM favourited_station ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      // Column indexes are looked up by name once per query, so the SELECT * column order does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // Presizes the list to the row count so adding rows does not grow the array.
      final List<FavouriteStation> _result = new ArrayList<FavouriteStation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteStation _item;
        final String _tmpLiveId;
        if (_cursor.isNull(_cursorIndexOfLiveId)) {
          _tmpLiveId = null;
        } else {
          _tmpLiveId = _cursor.getString(_cursorIndexOfLiveId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        // The constructor takes only the two ids; order is set separately on the next line.
        _item = new FavouriteStation(_tmpLiveId,_tmpNetworkId);
        // A NULL order column would be read by getInt as 0.
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData of every favourite joined with its live stream and that stream's earliest
  // program, in favourite order. The query runs on Room's background executor, never on the
  // caller's thread.
  @Override
  public LiveData<List<LiveAndProgramInformation>> getFavouriteStationsMetadata() {
    // The inner subquery keeps, for each live_stream_id, the program rows whose epoch_start equals
    // that stream's minimum. GROUP BY then collapses ties to one row per stream. For example,
    // programs starting at 100, 200 and 300 yield only the one at 100. Because both joins are
    // INNER, a favourite with no live row or no program row is left out of the result.
    final String _sql = "SELECT live.*, filteredPrograms.* FROM favourited_station INNER JOIN live ON favourited_station.live_stream_id = live.stream_id INNER JOIN (SELECT *    FROM program_information pr_outer  WHERE epoch_start =      (SELECT MIN(epoch_start)       FROM program_information       WHERE live_stream_id = pr_outer.live_stream_id)  GROUP BY live_stream_id) AS filteredPrograms ON live.stream_id = filteredPrograms.live_stream_id ORDER BY favourited_station.'order'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The three table names are the invalidation set: any write to favourited_station, live or
    // program_information makes Room re-run the callable and emit a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourited_station","live","program_information"}, false, new Callable<List<LiveAndProgramInformation>>() {
      @Override
      public List<LiveAndProgramInformation> call() throws Exception {
        // Reuses the same bound statement on every re-run, which is why it is not released in this
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Live columns such as id, network_id and stream_id are resolved by name in the combined
          // live.* and filteredPrograms.* row.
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
          final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
          // The program row's own key, which is separate from the live row's id column mapped
          // above.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // A fresh list is built on each emission, so observers receive a new list per
          // invalidation.
          final List<LiveAndProgramInformation> _result = new ArrayList<LiveAndProgramInformation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveAndProgramInformation _item;
            final Live _tmpLive;
            // A Live object is built only if at least one of its fourteen columns is non-null; if
            // all are NULL, the item's live part is null.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfNetworkName) && _cursor.isNull(_cursorIndexOfNetworkLogo) && _cursor.isNull(_cursorIndexOfFullTitle) && _cursor.isNull(_cursorIndexOfStreamId) && _cursor.isNull(_cursorIndexOfProvince) && _cursor.isNull(_cursorIndexOfLocationKey) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfArtwork) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude))) {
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
              final LiveStream _tmpStream;
              final String _tmpStreamId;
              if (_cursor.isNull(_cursorIndexOfStreamId)) {
                _tmpStreamId = null;
              } else {
                _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
              }
              final String _tmpFullTitle;
              if (_cursor.isNull(_cursorIndexOfFullTitle)) {
                _tmpFullTitle = null;
              } else {
                _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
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
              final String _tmpProvince;
              if (_cursor.isNull(_cursorIndexOfProvince)) {
                _tmpProvince = null;
              } else {
                _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
              }
              // Android's cursor returns 0.0 from getDouble for a NULL cell, so a missing
              // coordinate shows up as 0.0 rather than null.
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final Location _tmpLocation;
              _tmpLocation = new Location(_tmpLongitude,_tmpLatitude);
              final String _tmpLocationKey;
              if (_cursor.isNull(_cursorIndexOfLocationKey)) {
                _tmpLocationKey = null;
              } else {
                _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
              }
              _tmpStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
              // The ad stream URL is not a constructor argument, so it is assigned to the field
              // after construction.
              if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
                _tmpStream.mStreamUrlWithAd = null;
              } else {
                _tmpStream.mStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
              }
              // Network and LiveStream are nested into one Live, mirroring how the live row's
              // columns are grouped.
              _tmpLive = new Live(_tmpNetwork,_tmpStream);
              // The live row id is likewise set on the field after construction.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpLive.mId = null;
              } else {
                _tmpLive.mId = _cursor.getString(_cursorIndexOfId);
              }
            } else {
              _tmpLive = null;
            }
            final ProgramGuideInformation _tmpProgramInformation;
            // Same all-null check for the twelve program columns: if all are NULL, the program
            // part is null instead of an object full of defaults.
            if (! (_cursor.isNull(_cursorIndexOfProgramTitle) && _cursor.isNull(_cursorIndexOfDisplayTitle) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfNetId) && _cursor.isNull(_cursorIndexOfLiveStreamId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfHostName) && _cursor.isNull(_cursorIndexOfEpochStart) && _cursor.isNull(_cursorIndexOfEpochEnd) && _cursor.isNull(_cursorIndexOfTtl) && _cursor.isNull(_cursorIndexOfCbcMusic) && _cursor.isNull(_cursorIndexOfId_1))) {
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
              // Epoch start, end and ttl are primitive longs, so a NULL cell would read as 0.
              final long _tmpEpochStart;
              _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
              final long _tmpEpochEnd;
              _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
              final long _tmpTtl;
              _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
              final boolean _tmpIsCbcMusic;
              final int _tmp;
              // The flag is stored as an integer: 0 gives false, and any other value, such as 1,
              // gives true.
              _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
              _tmpIsCbcMusic = _tmp != 0;
              _tmpProgramInformation = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetId,_tmpLiveStreamId,_tmpImageUrl,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
              // The program's key comes from the _id column and is set after construction.
              _tmpProgramInformation.setId(_cursor.getInt(_cursorIndexOfId_1));
            } else {
              _tmpProgramInformation = null;
            }
            // Each cursor row becomes one pairing of live stream and program. Either side can be
            // null, per the all-null checks above.
            _item = new LiveAndProgramInformation();
            _item.setLive(_tmpLive);
            _item.setProgramInformation(_tmpProgramInformation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused across every re-run of this LiveData, so it goes back to the
      // pool only when the callable object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a single favourite by live id and returns null when no row matches.
  @Override
  public FavouriteStation getFavouriteStationByLiveId(final String liveId) {
    // When more than one row matches, only the first row the cursor returns is mapped.
    final String _sql = "SELECT * FROM favourited_station WHERE live_stream_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (liveId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, liveId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_stream_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final FavouriteStation _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if (_cursor.moveToFirst()) {
        final String _tmpLiveId;
        if (_cursor.isNull(_cursorIndexOfLiveId)) {
          _tmpLiveId = null;
        } else {
          _tmpLiveId = _cursor.getString(_cursorIndexOfLiveId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _result = new FavouriteStation(_tmpLiveId,_tmpNetworkId);
        _result.setOrder(_cursor.getInt(_cursorIndexOfOrder));
      } else {
        // A null return means the station is not a favourite, which callers can use as a
        // membership test.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the original_podcast flag from the show table for the given program_id. The result has
  // three states: null when no show row matches or the column is NULL, otherwise true or false.
  @Override
  public Boolean getIsShowPodcast(final String showId) {
    // Selects one column, so the value is read at index 0 below without a name lookup.
    final String _sql = "SELECT original_podcast FROM show WHERE program_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      // An empty result skips to the else branch and returns null, so a null result does not mean
      // false.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        // Converts the stored integer to a Boolean only when it is present: 0 gives false, 1 gives
        // true, and NULL stays null.
        Boolean _tmpResult = null;
        if (_tmp != null) {
          _tmpResult = _tmp != 0;
        }
        _result = _tmpResult;
      } else {
        // A missing show row gives the same null as a NULL column value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many favourites are stored. COUNT(*) always yields exactly one row, so the result
  // is 0 on an empty table.
  @Override
  public int getFavouriteStationsCount() {
    final String _sql = "SELECT COUNT(*) FROM favourited_station";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The single COUNT(*) value is read at column index 0.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row at all; the method then returns 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend form of the joined favourite read, restricted to live rows whose network_id equals the
  // argument. From Java it returns either the list or the coroutine-suspended marker, and the
  // result is delivered through the continuation.
  @Override
  public Object getFavouriteStationsByNetwork(final String networkId,
      final Continuation<? super List<LiveAndProgramInformation>> continuation) {
    // The SQL matches the LiveData query except for the extra WHERE live.network_id = ? filter,
    // which is applied after the joins. A null argument would compare network_id to NULL and match
    // no row.
    final String _sql = "SELECT live.*, filteredPrograms.* FROM favourited_station INNER JOIN live ON favourited_station.live_stream_id = live.stream_id INNER JOIN (SELECT *    FROM program_information pr_outer  WHERE epoch_start =      (SELECT MIN(epoch_start)       FROM program_information       WHERE live_stream_id = pr_outer.live_stream_id)  GROUP BY live_stream_id) AS filteredPrograms ON live.stream_id = filteredPrograms.live_stream_id WHERE live.network_id = ? ORDER BY favourited_station.'order'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before execution, so the callable below runs with a fully bound
    // statement.
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    // Lets Room abort the running SQLite query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the query outside a transaction. Room dispatches the callable off
    // the caller's thread and resumes the continuation with its result or exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveAndProgramInformation>>() {
      @Override
      public List<LiveAndProgramInformation> call() throws Exception {
        // The cancellation signal is passed into the query here, so cancelling during the query
        // interrupts it and makes this call throw.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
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
          final int _cursorIndexOfCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<LiveAndProgramInformation> _result = new ArrayList<LiveAndProgramInformation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveAndProgramInformation _item;
            final Live _tmpLive;
            // Uses the same all-null rule as the LiveData mapping: a Live object is built only if
            // at least one live column is non-null.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfNetworkName) && _cursor.isNull(_cursorIndexOfNetworkLogo) && _cursor.isNull(_cursorIndexOfFullTitle) && _cursor.isNull(_cursorIndexOfStreamId) && _cursor.isNull(_cursorIndexOfProvince) && _cursor.isNull(_cursorIndexOfLocationKey) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfArtwork) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude))) {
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
              final LiveStream _tmpStream;
              final String _tmpStreamId;
              if (_cursor.isNull(_cursorIndexOfStreamId)) {
                _tmpStreamId = null;
              } else {
                _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
              }
              final String _tmpFullTitle;
              if (_cursor.isNull(_cursorIndexOfFullTitle)) {
                _tmpFullTitle = null;
              } else {
                _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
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
              final String _tmpProvince;
              if (_cursor.isNull(_cursorIndexOfProvince)) {
                _tmpProvince = null;
              } else {
                _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
              }
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final Location _tmpLocation;
              _tmpLocation = new Location(_tmpLongitude,_tmpLatitude);
              final String _tmpLocationKey;
              if (_cursor.isNull(_cursorIndexOfLocationKey)) {
                _tmpLocationKey = null;
              } else {
                _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
              }
              _tmpStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
              if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
                _tmpStream.mStreamUrlWithAd = null;
              } else {
                _tmpStream.mStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
              }
              _tmpLive = new Live(_tmpNetwork,_tmpStream);
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpLive.mId = null;
              } else {
                _tmpLive.mId = _cursor.getString(_cursorIndexOfId);
              }
            } else {
              _tmpLive = null;
            }
            final ProgramGuideInformation _tmpProgramInformation;
            // Uses the same all-null rule for the program columns, so both joined reads produce
            // identical item shapes for identical rows.
            if (! (_cursor.isNull(_cursorIndexOfProgramTitle) && _cursor.isNull(_cursorIndexOfDisplayTitle) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfNetId) && _cursor.isNull(_cursorIndexOfLiveStreamId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfHostName) && _cursor.isNull(_cursorIndexOfEpochStart) && _cursor.isNull(_cursorIndexOfEpochEnd) && _cursor.isNull(_cursorIndexOfTtl) && _cursor.isNull(_cursorIndexOfCbcMusic) && _cursor.isNull(_cursorIndexOfId_1))) {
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
              _tmp = _cursor.getInt(_cursorIndexOfCbcMusic);
              _tmpIsCbcMusic = _tmp != 0;
              _tmpProgramInformation = new ProgramGuideInformation(_tmpProgramTitle,_tmpDisplayTitle,_tmpShowId,_tmpNetId,_tmpLiveStreamId,_tmpImageUrl,_tmpHostName,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpIsCbcMusic);
              _tmpProgramInformation.setId(_cursor.getInt(_cursorIndexOfId_1));
            } else {
              _tmpProgramInformation = null;
            }
            _item = new LiveAndProgramInformation();
            _item.setLive(_tmpLive);
            _item.setProgramInformation(_tmpProgramInformation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData query, this statement runs only once, so it goes back to the pool
          // right after the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Tells Room that this DAO needs no type converters, since every column maps to a string, number
  // or integer flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
