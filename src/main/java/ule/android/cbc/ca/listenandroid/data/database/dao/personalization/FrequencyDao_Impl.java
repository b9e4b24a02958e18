/*
 * Keeps the frequency table in step with Frequency objects, each holding location strings plus two
 * nested Station values. Writes go through the cached insertion adapter, which binds rows with
 * __bindFrequency, or through the shared delete statement, and each write runs in its own
 * transaction. The blocking reads run a SELECT and hand the cursor to __readFrequencies, which
 * rebuilds each Frequency by column name. The row count is exposed as LiveData that the
 * invalidation tracker re-queries after writes to the table. The positional parameters in the
 * insert SQL and the column names in the reader must both match the table's schema.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization;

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

import ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency;

/**
 * Room access to the frequency table, keyed by (city, province). The two stations are embedded
 * with the column prefixes radio_one_ and cbc_music_; a station whose columns are all NULL reads
 * back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FrequencyDao_Impl implements FrequencyDao {
  // The one database that every statement, transaction and invalidation tracker here belongs to.
  private final RoomDatabase __db;

  // Compiles the insert SQL once and calls bind for each entity in a batch.
  private final EntityInsertionAdapter<Frequency> __insertionAdapterOfFrequency;

  // One compiled DELETE shared across calls; each use acquires it and releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFrequencies;

  public FrequencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFrequency = new EntityInsertionAdapter<Frequency>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes parameters 1 to 16 that __bindFrequency fills. OR REPLACE makes a
        // row that conflicts with an existing row on a uniqueness constraint replace that row
        // instead of aborting the batch.
        return "INSERT OR REPLACE INTO `frequency` (`city`,`province`,`latitude`,`longitude`,`radio_one_default_live_stream_id`,`radio_one_name`,`radio_one_id`,`radio_one_priority`,`radio_one_logo_url`,`radio_one_frequencies`,`cbc_music_default_live_stream_id`,`cbc_music_name`,`cbc_music_id`,`cbc_music_priority`,`cbc_music_logo_url`,`cbc_music_frequencies`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Frequency value) {
        __bindFrequency(stmt, value);
      }
    };
    this.__preparedStmtOfDeleteAllFrequencies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole table.
        final String _query = "DELETE FROM frequency";
        return _query;
      }
    };
  }

  // Binds by position: 1 to 4 for city, province, latitude and longitude, 5 to 10 for the radio
  // one station and 11 to 16 for the CBC music station. A null field binds SQL NULL, because
  // bindString and bindLong are never handed a null.
  private static void __bindFrequency(SupportSQLiteStatement stmt, Frequency value) {
    if (value.getCity() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getCity());
    }
    if (value.getProvince() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getProvince());
    }
    if (value.getLatitude() == null) {
      stmt.bindNull(3);
    } else {
      // Latitude and longitude are strings, so they are stored as text rather than numbers.
      stmt.bindString(3, value.getLatitude());
    }
    if (value.getLongitude() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLongitude());
    }
    // A null station writes NULL into all six of its columns, which is exactly the pattern the
    // reader turns back into a null station.
    final Frequency.Station _tmpRadioOne = value.getRadioOne();
    if(_tmpRadioOne != null) {
      if (_tmpRadioOne.getDefaultLiveStreamId() == null) {
        stmt.bindNull(5);
      } else {
        // The Integer is unboxed and widened to long, and the reader restores it with getInt.
        stmt.bindLong(5, _tmpRadioOne.getDefaultLiveStreamId());
      }
      if (_tmpRadioOne.getName() == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, _tmpRadioOne.getName());
      }
      if (_tmpRadioOne.getId() == null) {
        stmt.bindNull(7);
      } else {
        stmt.bindLong(7, _tmpRadioOne.getId());
      }
      if (_tmpRadioOne.getPriority() == null) {
        stmt.bindNull(8);
      } else {
        stmt.bindLong(8, _tmpRadioOne.getPriority());
      }
      if (_tmpRadioOne.getLogoUrl() == null) {
        stmt.bindNull(9);
      } else {
        stmt.bindString(9, _tmpRadioOne.getLogoUrl());
      }
      if (_tmpRadioOne.getFrequencies() == null) {
        stmt.bindNull(10);
      } else {
        stmt.bindString(10, _tmpRadioOne.getFrequencies());
      }
    } else {
      // Every parameter from 5 to 10 is bound even when there is no station, so the statement
      // never runs with these slots left as they were.
      stmt.bindNull(5);
      stmt.bindNull(6);
      stmt.bindNull(7);
      stmt.bindNull(8);
      stmt.bindNull(9);
      stmt.bindNull(10);
    }
    // Uses the same six-field layout as radio one, shifted by six parameters.
    final Frequency.Station _tmpCbcMusic = value.getCbcMusic();
    if(_tmpCbcMusic != null) {
      if (_tmpCbcMusic.getDefaultLiveStreamId() == null) {
        stmt.bindNull(11);
      } else {
        stmt.bindLong(11, _tmpCbcMusic.getDefaultLiveStreamId());
      }
      if (_tmpCbcMusic.getName() == null) {
        stmt.bindNull(12);
      } else {
        stmt.bindString(12, _tmpCbcMusic.getName());
      }
      if (_tmpCbcMusic.getId() == null) {
        stmt.bindNull(13);
      } else {
        stmt.bindLong(13, _tmpCbcMusic.getId());
      }
      if (_tmpCbcMusic.getPriority() == null) {
        stmt.bindNull(14);
      } else {
        stmt.bindLong(14, _tmpCbcMusic.getPriority());
      }
      if (_tmpCbcMusic.getLogoUrl() == null) {
        stmt.bindNull(15);
      } else {
        stmt.bindString(15, _tmpCbcMusic.getLogoUrl());
      }
      if (_tmpCbcMusic.getFrequencies() == null) {
        stmt.bindNull(16);
      } else {
        stmt.bindString(16, _tmpCbcMusic.getFrequencies());
      }
    } else {
      stmt.bindNull(11);
      stmt.bindNull(12);
      stmt.bindNull(13);
      stmt.bindNull(14);
      stmt.bindNull(15);
      stmt.bindNull(16);
    }
  }

  @Override
  public void insertFrequency(final List<Frequency> frequencies) {
    // Room's check that this blocking call is not made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so an exception part way through rolls back the
      // rows already inserted. An empty list commits nothing.
      __insertionAdapterOfFrequency.insert(frequencies);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached and otherwise rolls back. It sits in
      // finally so the transaction is closed even on an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFrequencies() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after it ends, so
    // the shared statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFrequencies.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFrequencies.release(_stmt);
    }
  }

  @Override
  public List<Frequency> getAllFrequencies() {
    final String _sql = "SELECT * FROM frequency";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal, and the cursor is read in place rather than
    // copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The finally block closes the cursor and releases the query even when mapping throws, for
      // example when a named column is missing.
      return __readFrequencies(_cursor);
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool, so it must not be touched after this.
      _statement.release();
    }
  }

  @Override
  public List<Frequency> getFrequenciesByProvince(final String province) {
    final String _sql = "SELECT * FROM frequency WHERE province = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null province binds NULL, and in SQL `province = NULL` is never true. Passing null
    // therefore returns an empty list, not the rows whose province is NULL.
    if (province == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, province);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFrequencies(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getFrequencyCount() {
    // count(*) yields exactly one row, so observers receive a number, 0 for an empty table.
    final String _sql = "SELECT count(*) FROM frequency";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever the invalidation tracker reports a change to the
    // frequency table, such as after insertFrequency or deleteAllFrequencies. The false flag means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"frequency"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The same statement is reused on every re-run, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is finalized, because the LiveData may run
        // it any number of times before that.
        _statement.release();
      }
    });
  }

  // Column indices are resolved by name once, before the loop, so the column order of SELECT *
  // does not matter. A column missing from the cursor makes the lookup throw.
  private static List<Frequency> __readFrequencies(final Cursor _cursor) {
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfRadioOneDefaultLiveStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_one_default_live_stream_id");
    final int _cursorIndexOfRadioOneName = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_one_name");
    final int _cursorIndexOfRadioOneId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_one_id");
    final int _cursorIndexOfRadioOnePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_one_priority");
    final int _cursorIndexOfRadioOneLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_one_logo_url");
    final int _cursorIndexOfRadioOneFrequencies = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_one_frequencies");
    final int _cursorIndexOfCbcMusicDefaultLiveStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "cbc_music_default_live_stream_id");
    final int _cursorIndexOfCbcMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "cbc_music_name");
    final int _cursorIndexOfCbcMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "cbc_music_id");
    final int _cursorIndexOfCbcMusicPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "cbc_music_priority");
    final int _cursorIndexOfCbcMusicLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cbc_music_logo_url");
    final int _cursorIndexOfCbcMusicFrequencies = CursorUtil.getColumnIndexOrThrow(_cursor, "cbc_music_frequencies");
    // Presized to the row count so the list does not have to grow while rows are added.
    final List<Frequency> _result = new ArrayList<Frequency>(_cursor.getCount());
    // The cursor starts before the first row, and moveToNext visits each row once. An empty result
    // yields an empty list, never null.
    while(_cursor.moveToNext()) {
      final String _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
      final String _tmpProvince = _cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince);
      final String _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude);
      final String _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude);
      final Frequency.Station _tmpRadioOne;
      // A Station is built when at least one of its six columns is non-NULL. For example, a row
      // with only radio_one_name set gives a Station with that name and five null fields. A
      // Station saved with all six fields null comes back as a null station.
      if (! (_cursor.isNull(_cursorIndexOfRadioOneDefaultLiveStreamId) && _cursor.isNull(_cursorIndexOfRadioOneName) && _cursor.isNull(_cursorIndexOfRadioOneId) && _cursor.isNull(_cursorIndexOfRadioOnePriority) && _cursor.isNull(_cursorIndexOfRadioOneLogoUrl) && _cursor.isNull(_cursorIndexOfRadioOneFrequencies))) {
        final Integer _tmpRadioOneDefaultLiveStreamId;
        if (_cursor.isNull(_cursorIndexOfRadioOneDefaultLiveStreamId)) {
          _tmpRadioOneDefaultLiveStreamId = null;
        } else {
          // Integer fields are read with getInt, matching the long they were bound with on insert.
          _tmpRadioOneDefaultLiveStreamId = _cursor.getInt(_cursorIndexOfRadioOneDefaultLiveStreamId);
        }
        final String _tmpRadioOneName;
        if (_cursor.isNull(_cursorIndexOfRadioOneName)) {
          _tmpRadioOneName = null;
        } else {
          _tmpRadioOneName = _cursor.getString(_cursorIndexOfRadioOneName);
        }
        final Integer _tmpRadioOneId;
        if (_cursor.isNull(_cursorIndexOfRadioOneId)) {
          _tmpRadioOneId = null;
        } else {
          _tmpRadioOneId = _cursor.getInt(_cursorIndexOfRadioOneId);
        }
        final Integer _tmpRadioOnePriority;
        if (_cursor.isNull(_cursorIndexOfRadioOnePriority)) {
          _tmpRadioOnePriority = null;
        } else {
          _tmpRadioOnePriority = _cursor.getInt(_cursorIndexOfRadioOnePriority);
        }
        final String _tmpRadioOneLogoUrl;
        if (_cursor.isNull(_cursorIndexOfRadioOneLogoUrl)) {
          _tmpRadioOneLogoUrl = null;
        } else {
          _tmpRadioOneLogoUrl = _cursor.getString(_cursorIndexOfRadioOneLogoUrl);
        }
        final String _tmpRadioOneFrequencies;
        if (_cursor.isNull(_cursorIndexOfRadioOneFrequencies)) {
          _tmpRadioOneFrequencies = null;
        } else {
          _tmpRadioOneFrequencies = _cursor.getString(_cursorIndexOfRadioOneFrequencies);
        }
        _tmpRadioOne = new Frequency.Station(_tmpRadioOneDefaultLiveStreamId,_tmpRadioOneName,_tmpRadioOneId,_tmpRadioOnePriority,_tmpRadioOneLogoUrl,_tmpRadioOneFrequencies);
      } else {
        _tmpRadioOne = null;
      }
      final Frequency.Station _tmpCbcMusic;
      // The same rule is applied to the CBC music columns on their own, so one station can be null
      // while the other is present.
      if (! (_cursor.isNull(_cursorIndexOfCbcMusicDefaultLiveStreamId) && _cursor.isNull(_cursorIndexOfCbcMusicName) && _cursor.isNull(_cursorIndexOfCbcMusicId) && _cursor.isNull(_cursorIndexOfCbcMusicPriority) && _cursor.isNull(_cursorIndexOfCbcMusicLogoUrl) && _cursor.isNull(_cursorIndexOfCbcMusicFrequencies))) {
        final Integer _tmpCbcMusicDefaultLiveStreamId;
        if (_cursor.isNull(_cursorIndexOfCbcMusicDefaultLiveStreamId)) {
          _tmpCbcMusicDefaultLiveStreamId = null;
        } else {
          _tmpCbcMusicDefaultLiveStreamId = _cursor.getInt(_cursorIndexOfCbcMusicDefaultLiveStreamId);
        }
        final String _tmpCbcMusicName;
        if (_cursor.isNull(_cursorIndexOfCbcMusicName)) {
          _tmpCbcMusicName = null;
        } else {
          _tmpCbcMusicName = _cursor.getString(_cursorIndexOfCbcMusicName);
        }
        final Integer _tmpCbcMusicId;
        if (_cursor.isNull(_cursorIndexOfCbcMusicId)) {
          _tmpCbcMusicId = null;
        } else {
          _tmpCbcMusicId = _cursor.getInt(_cursorIndexOfCbcMusicId);
        }
        final Integer _tmpCbcMusicPriority;
        if (_cursor.isNull(_cursorIndexOfCbcMusicPriority)) {
          _tmpCbcMusicPriority = null;
        } else {
          _tmpCbcMusicPriority = _cursor.getInt(_cursorIndexOfCbcMusicPriority);
        }
        final String _tmpCbcMusicLogoUrl;
        if (_cursor.isNull(_cursorIndexOfCbcMusicLogoUrl)) {
          _tmpCbcMusicLogoUrl = null;
        } else {
          _tmpCbcMusicLogoUrl = _cursor.getString(_cursorIndexOfCbcMusicLogoUrl);
        }
        final String _tmpCbcMusicFrequencies;
        if (_cursor.isNull(_cursorIndexOfCbcMusicFrequencies)) {
          _tmpCbcMusicFrequencies = null;
        } else {
          _tmpCbcMusicFrequencies = _cursor.getString(_cursorIndexOfCbcMusicFrequencies);
        }
        _tmpCbcMusic = new Frequency.Station(_tmpCbcMusicDefaultLiveStreamId,_tmpCbcMusicName,_tmpCbcMusicId,_tmpCbcMusicPriority,_tmpCbcMusicLogoUrl,_tmpCbcMusicFrequencies);
      } else {
        _tmpCbcMusic = null;
      }
      // The arguments follow the constructor order: city, province, latitude, longitude, radio
      // one, then CBC music.
      _result.add(new Frequency(_tmpCity,_tmpProvince,_tmpLatitude,_tmpLongitude,_tmpRadioOne,_tmpCbcMusic));
    }
    return _result;
  }

  // No type converters are needed, because every column maps directly to a String or an Integer
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
