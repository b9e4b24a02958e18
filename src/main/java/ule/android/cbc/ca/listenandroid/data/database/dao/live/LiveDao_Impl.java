/*
 * Stores and reads rows of the `live` SQLite table through Room, turning each row into a Live
 * object that holds a Network, a LiveStream and that stream's Location. The constructor builds six
 * reusable statement holders over one RoomDatabase. Every write method runs one of them inside its
 * own transaction. Each read method binds arguments to a pooled RoomSQLiteQuery, walks the cursor
 * and rebuilds the objects field by field. Writes flatten the nested objects into fourteen columns
 * in a fixed order and reads put them back together, so the column lists in the SQL, the bind
 * positions and the cursor column names must stay in step. getAllStreams is the only query that
 * returns LiveData, which re-runs whenever the `live` table changes; every other query runs at
 * once on the calling thread.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.live;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream;
import ule.android.cbc.ca.listenandroid.data.entity.live.Location;

/**
 * Implements LiveDao by holding one RoomDatabase and a set of prepared-statement holders. It adds
 * no state of its own beyond these final fields, so one instance can serve every caller of the DAO
 * that shares the database.
 */
public final class LiveDao_Impl implements LiveDao {
  /**
   * The database that every statement, transaction and query in this class runs against. The
   * adapters built in the constructor are tied to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter that uses INSERT OR REPLACE. insertLiveStreams uses it, so a row whose id
   * already exists is overwritten instead of causing an error.
   */
  private final EntityInsertionAdapter<Live> __insertionAdapterOfLive;

  /**
   * Insert adapter that uses INSERT OR ABORT. insert uses it for a single Live, so a clash on a
   * unique or primary key fails the statement instead of replacing the row.
   */
  private final EntityInsertionAdapter<Live> __insertionAdapterOfLive_1;

  /**
   * Delete adapter that removes the row whose `id` equals the entity's mId. Only the key is bound,
   * so the other fields of the passed object have no effect.
   */
  private final EntityDeletionOrUpdateAdapter<Live> __deletionAdapterOfLive;

  /**
   * Update adapter that rewrites all fourteen columns of the row matched by the entity's own mId.
   */
  private final EntityDeletionOrUpdateAdapter<Live> __updateAdapterOfLive;

  /**
   * Reusable statement that deletes every row with a given stream_id. It is acquired and released
   * around each deleteLiveStream call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLiveStream;

  /**
   * Reusable statement with no arguments that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all six statement holders up front from the given database. Each holder only supplies
   * its SQL and binding logic; the statement itself is compiled later, when an insert, handle or
   * acquire call first needs it.
   */
  public LiveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a Live to the fourteen placeholders of the INSERT OR REPLACE statement. The bind
    // positions 1 to 14 follow the column list in createQuery exactly, so adding or reordering a
    // column means changing both together.
    this.__insertionAdapterOfLive = new EntityInsertionAdapter<Live>(__db) {
      @Override
      public String createQuery() {
        // Column order: 1 id, 2-4 network fields, 5-12 stream text fields, 13 longitude, 14
        // latitude. Every bind index in the method below follows this order.
        return "INSERT OR REPLACE INTO `live` (`id`,`network_id`,`network_name`,`network_logo`,`full_title`,`stream_id`,`province`,`location_key`,`stream_url`,`stream_url_with_ad`,`title`,`artwork`,`longitude`,`latitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Live value) {
        // mId is read straight from a field on Live. Because Live sits in another package, that
        // field must be public. A null id is stored as SQL NULL instead of causing an error.
        if (value.mId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mId);
        }
        // Network is a nested object flattened into three columns. When the whole Network is null,
        // all three columns get NULL instead of the code throwing, and each single field that is
        // null becomes NULL on its own.
        final Network _tmpNetworkInfo;
        _tmpNetworkInfo = value.getNetworkInfo();
        if (_tmpNetworkInfo != null) {
          if (_tmpNetworkInfo.getNetworkId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpNetworkInfo.getNetworkId());
          }
          if (_tmpNetworkInfo.getNetworkName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpNetworkInfo.getNetworkName());
          }
          if (_tmpNetworkInfo.getNetworkLogo() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpNetworkInfo.getNetworkLogo());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
        // LiveStream supplies columns 5 to 14. A null LiveStream makes all ten of them NULL,
        // including the two coordinates taken from its Location.
        final LiveStream _tmpLiveStream;
        _tmpLiveStream = value.getLiveStream();
        if (_tmpLiveStream != null) {
          if (_tmpLiveStream.getFullTitle() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpLiveStream.getFullTitle());
          }
          if (_tmpLiveStream.getStreamId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLiveStream.getStreamId());
          }
          if (_tmpLiveStream.getProvince() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLiveStream.getProvince());
          }
          if (_tmpLiveStream.getLocationKey() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpLiveStream.getLocationKey());
          }
          if (_tmpLiveStream.getStreamUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLiveStream.getStreamUrl());
          }
          // The ad-enabled URL is read from a public field, not a getter, unlike the other stream
          // values. Reads restore it by assigning the same field after construction.
          if (_tmpLiveStream.mStreamUrlWithAd == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLiveStream.mStreamUrlWithAd);
          }
          if (_tmpLiveStream.getTitle() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLiveStream.getTitle());
          }
          if (_tmpLiveStream.getArtwork() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLiveStream.getArtwork());
          }
          // Location is nested one level deeper, inside LiveStream. Its two coordinates go to
          // columns 13 and 14 only when it exists.
          final Location _tmpLocation;
          _tmpLocation = _tmpLiveStream.getLocation();
          if (_tmpLocation != null) {
            // Longitude and latitude are bound as doubles with no null check, so the getters yield
            // numbers and not nullable values. A Location that exists always writes both columns,
            // even when its value is 0.0.
            stmt.bindDouble(13, _tmpLocation.getLongitude());
            stmt.bindDouble(14, _tmpLocation.getLatitude());
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
        } else {
          // When there is no LiveStream, all ten of its columns are cleared at once. This keeps
          // the statement fully bound, so no value is left over from the previous row when the
          // adapter reuses the compiled statement across a batch.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // Binds a Live to the INSERT OR ABORT statement. The binding is the same as in the REPLACE
    // adapter; only the conflict rule in the SQL differs.
    this.__insertionAdapterOfLive_1 = new EntityInsertionAdapter<Live>(__db) {
      @Override
      public String createQuery() {
        // Same fourteen columns in the same order as the REPLACE statement. A key clash here makes
        // SQLite abort the statement, and the exception reaches the caller of insert.
        return "INSERT OR ABORT INTO `live` (`id`,`network_id`,`network_name`,`network_logo`,`full_title`,`stream_id`,`province`,`location_key`,`stream_url`,`stream_url_with_ad`,`title`,`artwork`,`longitude`,`latitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Live value) {
        // Position 1 is the id, bound as NULL when mId is null, matching the REPLACE adapter so
        // both insert paths store a row the same way.
        if (value.mId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mId);
        }
        // Null handling for the network group matches the other insert adapter: a missing Network
        // writes NULL to columns 2, 3 and 4.
        final Network _tmpNetworkInfo;
        _tmpNetworkInfo = value.getNetworkInfo();
        if (_tmpNetworkInfo != null) {
          if (_tmpNetworkInfo.getNetworkId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpNetworkInfo.getNetworkId());
          }
          if (_tmpNetworkInfo.getNetworkName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpNetworkInfo.getNetworkName());
          }
          if (_tmpNetworkInfo.getNetworkLogo() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpNetworkInfo.getNetworkLogo());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
        final LiveStream _tmpLiveStream;
        _tmpLiveStream = value.getLiveStream();
        // Columns 5 to 12 are the stream's text fields, each bound as a string or NULL on its own.
        if (_tmpLiveStream != null) {
          if (_tmpLiveStream.getFullTitle() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpLiveStream.getFullTitle());
          }
          if (_tmpLiveStream.getStreamId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLiveStream.getStreamId());
          }
          if (_tmpLiveStream.getProvince() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLiveStream.getProvince());
          }
          if (_tmpLiveStream.getLocationKey() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpLiveStream.getLocationKey());
          }
          if (_tmpLiveStream.getStreamUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLiveStream.getStreamUrl());
          }
          if (_tmpLiveStream.mStreamUrlWithAd == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLiveStream.mStreamUrlWithAd);
          }
          if (_tmpLiveStream.getTitle() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLiveStream.getTitle());
          }
          if (_tmpLiveStream.getArtwork() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLiveStream.getArtwork());
          }
          final Location _tmpLocation;
          _tmpLocation = _tmpLiveStream.getLocation();
          // Coordinates are written only when a Location exists; otherwise both become NULL.
          if (_tmpLocation != null) {
            stmt.bindDouble(13, _tmpLocation.getLongitude());
            stmt.bindDouble(14, _tmpLocation.getLatitude());
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // Delete adapter keyed only on `id`. handle() binds this one value and runs the DELETE, and
    // all other fields of the Live are ignored.
    this.__deletionAdapterOfLive = new EntityDeletionOrUpdateAdapter<Live>(__db) {
      @Override
      public String createQuery() {
        // Matching by `id` means a Live whose mId is null binds NULL here. In SQL, `id = NULL` is
        // never true, so such an object deletes no row.
        return "DELETE FROM `live` WHERE `id` = ?";
      }

      // Only position 1 is bound, because the DELETE has a single placeholder.
      @Override
      public void bind(SupportSQLiteStatement stmt, Live value) {
        if (value.mId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mId);
        }
      }
    };
    // Update adapter. Positions 1 to 14 set the new column values and position 15 is the WHERE
    // key, so the statement has fifteen placeholders in all.
    this.__updateAdapterOfLive = new EntityDeletionOrUpdateAdapter<Live>(__db) {
      @Override
      public String createQuery() {
        // The id is both set (position 1) and matched (position 15) from the same mId. The row
        // therefore keeps its key, and only its other columns change. OR ABORT makes a constraint
        // clash fail the statement.
        return "UPDATE OR ABORT `live` SET `id` = ?,`network_id` = ?,`network_name` = ?,`network_logo` = ?,`full_title` = ?,`stream_id` = ?,`province` = ?,`location_key` = ?,`stream_url` = ?,`stream_url_with_ad` = ?,`title` = ?,`artwork` = ?,`longitude` = ?,`latitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Live value) {
        // Position 1 is the new value of `id`. It is bound from the same mId as the WHERE key at
        // position 15.
        if (value.mId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mId);
        }
        final Network _tmpNetworkInfo;
        _tmpNetworkInfo = value.getNetworkInfo();
        // Network fields go to positions 2 to 4, with the same all-NULL fallback used by both
        // insert adapters.
        if (_tmpNetworkInfo != null) {
          if (_tmpNetworkInfo.getNetworkId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpNetworkInfo.getNetworkId());
          }
          if (_tmpNetworkInfo.getNetworkName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpNetworkInfo.getNetworkName());
          }
          if (_tmpNetworkInfo.getNetworkLogo() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpNetworkInfo.getNetworkLogo());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
        final LiveStream _tmpLiveStream;
        _tmpLiveStream = value.getLiveStream();
        // Stream fields fill positions 5 to 14 in the insert column order, so the SET list and the
        // bind indices line up one to one.
        if (_tmpLiveStream != null) {
          if (_tmpLiveStream.getFullTitle() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpLiveStream.getFullTitle());
          }
          if (_tmpLiveStream.getStreamId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLiveStream.getStreamId());
          }
          if (_tmpLiveStream.getProvince() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLiveStream.getProvince());
          }
          if (_tmpLiveStream.getLocationKey() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpLiveStream.getLocationKey());
          }
          if (_tmpLiveStream.getStreamUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLiveStream.getStreamUrl());
          }
          if (_tmpLiveStream.mStreamUrlWithAd == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLiveStream.mStreamUrlWithAd);
          }
          if (_tmpLiveStream.getTitle() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLiveStream.getTitle());
          }
          if (_tmpLiveStream.getArtwork() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLiveStream.getArtwork());
          }
          final Location _tmpLocation;
          _tmpLocation = _tmpLiveStream.getLocation();
          // Coordinates are updated only from an existing Location; a missing one sets both
          // columns to NULL.
          if (_tmpLocation != null) {
            stmt.bindDouble(13, _tmpLocation.getLongitude());
            stmt.bindDouble(14, _tmpLocation.getLatitude());
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Position 15 feeds `WHERE id = ?`. If mId is null this matches no row, so the update
        // changes nothing and raises no error.
        if (value.mId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mId);
        }
      }
    };
    // Shared statement for deleteLiveStream. It filters on stream_id, not on the row id, so every
    // row carrying that stream id is removed.
    this.__preparedStmtOfDeleteLiveStream = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For example, if three rows share stream_id "S", one call with "S" removes all three.
        final String _query = "DELETE FROM live WHERE stream_id = ?";
        return _query;
      }
    };
    // Shared statement with no WHERE clause. Each execution deletes every row in `live`.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live";
        return _query;
      }
    };
  }

  /**
   * Writes a whole list in one transaction using the REPLACE adapter. Either every row is stored
   * or, if one fails, the transaction is rolled back and none are. An empty list commits an empty
   * transaction.
   */
  @Override
  public void insertLiveStreams(final List<Live> liveData) {
    // Room checks that the caller is not inside a suspending (coroutine) transaction, since this
    // blocking call could not join it.
    __db.assertNotSuspendingTransaction();
    // Starting the transaction before the batch makes the inserts one atomic unit, and SQLite
    // commits them once instead of once per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLive.insert(liveData);
      // Marking success before endTransaction is what makes the commit happen. If insert throws,
      // this line is skipped and endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path, so the transaction is never left open after an
      // exception.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a single Live with the ABORT adapter, so a row with an existing key is not
   * overwritten; the failure propagates and the transaction is rolled back.
   */
  @Override
  public void insert(final Live live) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back.
      __insertionAdapterOfLive_1.insert(live);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals live.mId. A Live that matches no row changes nothing and
   * raises no error.
   */
  @Override
  public void delete(final Live live) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's key and runs the DELETE once.
      __deletionAdapterOfLive.handle(live);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose id equals live.mId. A Live whose id is not in the table
   * updates nothing.
   */
  @Override
  public void update(final Live live) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all fifteen positions and runs the UPDATE inside the transaction opened
      // above.
      __updateAdapterOfLive.handle(live);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose stream_id equals the argument. The shared statement is borrowed from
   * its holder for this call and handed back in the finally block.
   */
  @Override
  public void deleteLiveStream(final String streamId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the holder's cached statement when it is free, or a new one otherwise, so
    // release must always follow or the holder cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLiveStream.acquire();
    int _argIndex = 1;
    // A null streamId binds SQL NULL. Because `stream_id = NULL` never evaluates true in SQL, a
    // null argument deletes nothing, even for rows whose stream_id is NULL.
    if (streamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, streamId);
    }
    // Binding happens before the transaction starts; only the execution itself needs to run inside
    // it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but that count is dropped here and
      // the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, on both the success and the exception
      // path, so the next caller can reuse it.
      __preparedStmtOfDeleteLiveStream.release(_stmt);
    }
  }

  /**
   * Empties the `live` table in one transaction. Calling it on an already empty table simply
   * deletes zero rows.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, this one execution removes every row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement stays reusable even if the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns LiveData that runs the query when it becomes active and again each time the `live`
   * table is invalidated by a write. The result is delivered through the LiveData and not returned
   * directly.
   */
  @Override
  public LiveData<List<Live>> getAllStreams() {
    // Rows come back sorted by the text id in ascending order.
    final String _sql = "SELECT * FROM live ORDER BY id ASC";
    // The query object has zero arguments. It is kept for the life of the LiveData because the
    // callable may run many times; see finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes should trigger a re-query.
    // The false flag means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"live"}, false, new Callable<List<Live>>() {
      @Override
      public List<Live> call() throws Exception {
        // Each run of the callable opens a new cursor on the same pooled query object; the false
        // argument asks for no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop. A missing column
          // throws at this point instead of in the middle of the rows.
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
          // The list is sized up front from the cursor's row count; an empty table yields an empty
          // list, not null.
          final List<Live> _result = new ArrayList<Live>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Live _item;
            final Network _tmpNetworkInfo;
            final String _tmpNetworkId;
            // Each text column is checked for NULL before getString, so a NULL value becomes a
            // Java null.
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
            // A Network is always created, even when all three of its columns are NULL. An object
            // stored with a null Network therefore comes back as a Network whose fields are null.
            _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
            final LiveStream _tmpLiveStream;
            final String _tmpFullTitle;
            if (_cursor.isNull(_cursorIndexOfFullTitle)) {
              _tmpFullTitle = null;
            } else {
              _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
            }
            final String _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
            // Unlike the text columns, the coordinates are read with no isNull check, so a
            // Location is always built and the fields are plain doubles.
            final Location _tmpLocation;
            final double _tmp_longitude;
            _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmp_latitude;
            _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
            // Constructor arguments follow LiveStream's own parameter order (stream id, full
            // title, URL, title, artwork, province, location, location key), not the column order.
            // Swapping two string arguments here would still compile, so check them against the
            // constructor.
            _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
            // The ad-enabled URL is not a constructor parameter. It is read separately and
            // assigned to the field after the LiveStream exists.
            final String _tmpStreamUrlWithAd;
            if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
              _tmpStreamUrlWithAd = null;
            } else {
              _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
            }
            _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
            // Live is built from its two nested objects, and its id is set afterwards through the
            // public mId field.
            _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.mId = null;
            } else {
              _item.mId = _cursor.getString(_cursorIndexOfId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the query object stays open for later runs.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because the
      // LiveData may call it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a single row by the `id` column, even though the parameter is named streamId; the
   * stream_id column is not consulted. Returns null when nothing matches.
   */
  @Override
  public Live getLiveStreamById(final String streamId) {
    final String _sql = "SELECT * FROM live WHERE id = ?";
    // Acquires a pooled query sized for one argument; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which matches no row under `id = ?`, so the method then
    // returns null.
    if (streamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamId);
    }
    // The coroutine-transaction check comes after binding but before the query runs, which is the
    // point where blocking would begin.
    __db.assertNotSuspendingTransaction();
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
      final Live _result;
      // moveToFirst reads only the first row. Any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final Live _item;
        final Network _tmpNetworkInfo;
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
        // As in getAllStreams, the Network object always exists on the result even if its columns
        // are NULL.
        _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final LiveStream _tmpLiveStream;
        final String _tmpFullTitle;
        if (_cursor.isNull(_cursorIndexOfFullTitle)) {
          _tmpFullTitle = null;
        } else {
          _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final double _tmp_longitude;
        _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmp_latitude;
        _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
        // Same argument order as in the other readers; the location key comes last, after the
        // Location.
        _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
        final String _tmpStreamUrlWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
          _tmpStreamUrlWithAd = null;
        } else {
          _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
        }
        _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
        _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.mId = null;
        } else {
          _item.mId = _cursor.getString(_cursorIndexOfId);
        }
        _result = _item;
      } else {
        // No matching row leaves the cursor empty and gives a null result instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released, whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows matching both a province and a network id, sorted by title. Either argument being
   * null yields an empty list, since `= NULL` never matches.
   */
  @Override
  public List<Live> getLiveStreamsByProvince(final String province, final String networkId) {
    // Both conditions must hold. Rows with a NULL title sort first under SQLite's ascending order.
    final String _sql = "SELECT * FROM live WHERE province = ? AND network_id = ? ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 takes province and placeholder 2 takes networkId, in the order they appear in
    // the WHERE clause.
    int _argIndex = 1;
    if (province == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, province);
    }
    _argIndex = 2;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    __db.assertNotSuspendingTransaction();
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
      // The list always exists; it is empty when no row matches.
      final List<Live> _result = new ArrayList<Live>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Live _item;
        final Network _tmpNetworkInfo;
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
        // Each row gets its own new Network and LiveStream objects, even when many rows share the
        // same network values.
        _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final LiveStream _tmpLiveStream;
        final String _tmpFullTitle;
        if (_cursor.isNull(_cursorIndexOfFullTitle)) {
          _tmpFullTitle = null;
        } else {
          _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final double _tmp_longitude;
        _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmp_latitude;
        _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
        _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
        final String _tmpStreamUrlWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
          _tmpStreamUrlWithAd = null;
        } else {
          _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
        }
        _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
        _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.mId = null;
        } else {
          _item.mId = _cursor.getString(_cursorIndexOfId);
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
   * Finds rows whose full_title and network_id both match. Note that the parameters are declared
   * network first, but the SQL binds fullTitle first.
   */
  @Override
  public List<Live> getStreamsByProgram(final String networkID, final String fullTitle) {
    // There is no ORDER BY, so the order of the returned rows is whatever SQLite produces and
    // should not be relied on.
    final String _sql = "SELECT * FROM live WHERE full_title = ? AND network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // fullTitle goes to placeholder 1 because full_title comes first in the WHERE clause.
    if (fullTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullTitle);
    }
    // networkID is bound second, to match `network_id = ?`.
    _argIndex = 2;
    if (networkID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkID);
    }
    __db.assertNotSuspendingTransaction();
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
      // An empty list, never null, is returned when no program matches.
      final List<Live> _result = new ArrayList<Live>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Live _item;
        final Network _tmpNetworkInfo;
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
        _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final LiveStream _tmpLiveStream;
        final String _tmpFullTitle;
        if (_cursor.isNull(_cursorIndexOfFullTitle)) {
          _tmpFullTitle = null;
        } else {
          _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final double _tmp_longitude;
        _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmp_latitude;
        _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
        _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
        final String _tmpStreamUrlWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
          _tmpStreamUrlWithAd = null;
        } else {
          _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
        }
        _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
        _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.mId = null;
        } else {
          _item.mId = _cursor.getString(_cursorIndexOfId);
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
   * Returns every row for one network, sorted first by province and then by title within each
   * province.
   */
  @Override
  public List<Live> getLiveByNetworkId(final String networkId) {
    // For example, rows with provinces "BC", "ON", "ON" and titles "Z", "B", "A" come out as BC/Z,
    // ON/A, ON/B.
    final String _sql = "SELECT * FROM live WHERE network_id = ? ORDER BY province ASC, title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    // Checked after the single argument is bound; it throws if the caller is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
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
      // The result list is sized from the cursor's row count before the loop fills it.
      final List<Live> _result = new ArrayList<Live>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Live _item;
        final Network _tmpNetworkInfo;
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
        _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final LiveStream _tmpLiveStream;
        final String _tmpFullTitle;
        if (_cursor.isNull(_cursorIndexOfFullTitle)) {
          _tmpFullTitle = null;
        } else {
          _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final double _tmp_longitude;
        _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmp_latitude;
        _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
        _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
        final String _tmpStreamUrlWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
          _tmpStreamUrlWithAd = null;
        } else {
          _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
        }
        _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
        _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.mId = null;
        } else {
          _item.mId = _cursor.getString(_cursorIndexOfId);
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
   * Returns one network's rows ordered by longitude from largest to smallest.
   */
  @Override
  public List<Live> getLiveStreamsByNetworkIdEastWest(final String networkId) {
    // Longitudes west of Greenwich are negative, so DESC puts the less negative (more easterly)
    // value first: -63.6 comes before -123.1. Rows whose longitude column is NULL sort last under
    // SQLite's descending order.
    final String _sql = "SELECT * FROM live WHERE network_id = ? ORDER BY longitude DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    __db.assertNotSuspendingTransaction();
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
      // An empty network gives an empty list.
      final List<Live> _result = new ArrayList<Live>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Live _item;
        final Network _tmpNetworkInfo;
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
        _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final LiveStream _tmpLiveStream;
        final String _tmpFullTitle;
        if (_cursor.isNull(_cursorIndexOfFullTitle)) {
          _tmpFullTitle = null;
        } else {
          _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final double _tmp_longitude;
        // The sort key above is read back here with getDouble, without a null check.
        _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmp_latitude;
        _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
        _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
        final String _tmpStreamUrlWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
          _tmpStreamUrlWithAd = null;
        } else {
          _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
        }
        _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
        _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.mId = null;
        } else {
          _item.mId = _cursor.getString(_cursorIndexOfId);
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
   * Counts rows through a one-column aggregate query and returns the number directly, with no
   * mapping to objects.
   */
  @Override
  public int getLiveCount() {
    // COUNT(live.id) counts only rows whose id is not NULL. A row stored with a NULL id would be
    // left out of the total.
    final String _sql = "SELECT COUNT (live.id) FROM live";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs before the query opens a cursor, as in the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY returns exactly one row, so the else branch to 0 covers a
      // cursor that yields no row at all.
      if(_cursor.moveToFirst()) {
        // The count is read from column 0 because the aggregate is the only column selected.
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
   * Returns every row in the table, sorted by title, synchronously; unlike getAllStreams, it does
   * not update when the table changes.
   */
  @Override
  public List<Live> selectAll() {
    // The sort is by title with SQLite's default ascending order, so NULL titles come first.
    final String _sql = "SELECT * FROM live ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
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
      // An empty table returns an empty list.
      final List<Live> _result = new ArrayList<Live>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Live _item;
        final Network _tmpNetworkInfo;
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
        _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final LiveStream _tmpLiveStream;
        final String _tmpFullTitle;
        if (_cursor.isNull(_cursorIndexOfFullTitle)) {
          _tmpFullTitle = null;
        } else {
          _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final double _tmp_longitude;
        _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmp_latitude;
        _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
        _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
        final String _tmpStreamUrlWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
          _tmpStreamUrlWithAd = null;
        } else {
          _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
        }
        _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
        // The Live is built from the two nested objects, and then its id is copied from the
        // cursor.
        _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.mId = null;
        } else {
          _item.mId = _cursor.getString(_cursorIndexOfId);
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
   * Despite its name, this filters on network_id and returns the first matching row, or null when
   * there is none.
   */
  @Override
  public Live findById(final String networkID) {
    // With no ORDER BY, when several rows share a network id, which one comes first is up to
    // SQLite.
    final String _sql = "SELECT * FROM live WHERE network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null networkID binds NULL and therefore matches nothing, so the method returns null.
    if (networkID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkID);
    }
    __db.assertNotSuspendingTransaction();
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
      final Live _result;
      // Only the first row from the cursor is mapped; moveToFirst is false on an empty result,
      // giving null below.
      if(_cursor.moveToFirst()) {
        final Live _item;
        final Network _tmpNetworkInfo;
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
        _tmpNetworkInfo = new Network(_tmpNetworkId,_tmpNetworkName,_tmpNetworkLogo);
        final LiveStream _tmpLiveStream;
        final String _tmpFullTitle;
        if (_cursor.isNull(_cursorIndexOfFullTitle)) {
          _tmpFullTitle = null;
        } else {
          _tmpFullTitle = _cursor.getString(_cursorIndexOfFullTitle);
        }
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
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
        final double _tmp_longitude;
        _tmp_longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmp_latitude;
        _tmp_latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpLocation = new Location(_tmp_longitude,_tmp_latitude);
        _tmpLiveStream = new LiveStream(_tmpStreamId,_tmpFullTitle,_tmpStreamUrl,_tmpTitle,_tmpArtwork,_tmpProvince,_tmpLocation,_tmpLocationKey);
        final String _tmpStreamUrlWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
          _tmpStreamUrlWithAd = null;
        } else {
          _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
        }
        _tmpLiveStream.mStreamUrlWithAd = _tmpStreamUrlWithAd;
        _item = new Live(_tmpNetworkInfo,_tmpLiveStream);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.mId = null;
        } else {
          _item.mId = _cursor.getString(_cursorIndexOfId);
        }
        _result = _item;
      } else {
        // No row for the given network id leads to a null return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, on every path.
      _statement.release();
    }
  }

  /**
   * Reports the TypeConverter classes this DAO needs. The list is empty because every column is
   * stored directly as a string or a double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
