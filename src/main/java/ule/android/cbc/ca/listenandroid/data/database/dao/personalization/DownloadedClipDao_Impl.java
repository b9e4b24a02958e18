/*
 * Stores and reads downloaded clips in the downloaded_clip table through Room, implementing
 * DownloadedClipDao. The constructor builds three reusable write helpers on the shared
 * RoomDatabase: an insert-or-replace adapter, an update adapter keyed on audio_id, and a shared
 * delete statement. The write methods wrap these helpers in a transaction. Each read method takes
 * a pooled query, binds any argument, and runs it through DBUtil.query. It maps cursor columns by
 * name onto DownloadedClip, PersonalizationClip and Show objects, and closes the cursor and
 * releases the query in finally. Two methods return LiveData that Room's invalidation tracker
 * recomputes whenever downloaded_clip changes.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization;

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

import ule.android.cbc.ca.listenandroid.data.database.db.converter.ListenDatabaseConverter;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.DownloadedClip;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClip;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData;
import ule.android.cbc.ca.listenandroid.data.entity.program.Show;

/**
 * The class is final so it cannot be subclassed. Each instance owns its own adapters and statement
 * but shares the RoomDatabase passed to the constructor.
 */
@SuppressWarnings("unchecked")
public final class DownloadedClipDao_Impl implements DownloadedClipDao {
  /**
   * Every adapter, statement and query in this class runs against this database. It also supplies
   * the transactions, the thread check and the invalidation tracker behind the LiveData methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole DownloadedClip rows with INSERT OR REPLACE; only insertDownloadedClip uses it.
   */
  private final EntityInsertionAdapter<DownloadedClip> __insertionAdapterOfDownloadedClip;

  /**
   * Turns a show row's stored related_media text back into a list of strings inside
   * getDownloadedClips; no other method here uses it.
   */
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  /**
   * Rewrites every column of the row whose audio_id equals the clip's own ID; only
   * updateDownloadedClips uses it.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadedClip> __updateAdapterOfDownloadedClip;

  /**
   * A single compiled DELETE reused across calls. Each acquire must be paired with a release so
   * the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveDownloadedClip;

  /**
   * Only builds the helper objects. No SQL runs against the database until one of the DAO methods
   * is called.
   */
  public DownloadedClipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedClip = new EntityInsertionAdapter<DownloadedClip>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders, filled in the same order by bind below. With OR REPLACE, a new
        // row that clashes with an existing one on a unique or primary-key constraint deletes the
        // old row first, so saving a clip again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `downloaded_clip` (`download_file_name`,`download_order`,`download_is_podcast`,`audio_id`,`show_id`,`clip_title`,`clip_duration`,`stream_url`,`stream_url_with_ad`,`clip_released_at`,`clip_air_date`,`clip_type`,`is_restricted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedClip value) {
        if (value.getDownloadFileName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadFileName());
        }
        // Both list queries sort on download_order, so the value written here decides where the
        // clip appears in them.
        stmt.bindLong(2, value.getDownloadOrder());
        final int _tmp;
        // Booleans are stored as 1 or 0, which the readers turn back into a boolean with a != 0
        // test.
        _tmp = value.getDownloadIsPodcast() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getClipID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClipID());
        }
        if (value.getProgramID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgramID());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        // Duration, release time and air date are primitive longs, so they always go in as numbers
        // and never as NULL.
        stmt.bindLong(7, value.getDuration());
        if (value.getStreamURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStreamURL());
        }
        if (value.getStreamURLWithAd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStreamURLWithAd());
        }
        stmt.bindLong(10, value.getReleasedAt());
        stmt.bindLong(11, value.getAirDate());
        if (value.getClipType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClipType());
        }
        final int _tmp_1;
        _tmp_1 = value.isRestricted() ? 1 : 0;
        // This is the last insert slot; the count must stay at thirteen to match the placeholders.
        stmt.bindLong(13, _tmp_1);
      }
    };
    // Builds the update helper; its bind repeats the insert bindings and adds one more slot for
    // the WHERE clause.
    this.__updateAdapterOfDownloadedClip = new EntityDeletionOrUpdateAdapter<DownloadedClip>(__db) {
      @Override
      public String createQuery() {
        // Same thirteen columns as the insert, plus a fourteenth placeholder that picks the row by
        // audio_id. OR REPLACE lets the update go through when the new values clash with another
        // row on a unique constraint, removing that other row.
        return "UPDATE OR REPLACE `downloaded_clip` SET `download_file_name` = ?,`download_order` = ?,`download_is_podcast` = ?,`audio_id` = ?,`show_id` = ?,`clip_title` = ?,`clip_duration` = ?,`stream_url` = ?,`stream_url_with_ad` = ?,`clip_released_at` = ?,`clip_air_date` = ?,`clip_type` = ?,`is_restricted` = ? WHERE `audio_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedClip value) {
        if (value.getDownloadFileName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadFileName());
        }
        stmt.bindLong(2, value.getDownloadOrder());
        final int _tmp;
        _tmp = value.getDownloadIsPodcast() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getClipID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClipID());
        }
        if (value.getProgramID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgramID());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getDuration());
        if (value.getStreamURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStreamURL());
        }
        if (value.getStreamURLWithAd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStreamURLWithAd());
        }
        stmt.bindLong(10, value.getReleasedAt());
        stmt.bindLong(11, value.getAirDate());
        if (value.getClipType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClipType());
        }
        final int _tmp_1;
        _tmp_1 = value.isRestricted() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // Slot 14 feeds the WHERE clause the same clip ID bound to slot 4, so the row keeps its
        // audio_id and is found by it. A clip with a null ID binds NULL, which audio_id = NULL
        // never matches, so nothing is updated.
        if (value.getClipID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getClipID());
        }
      }
    };
    // The shared delete statement is defined once here and compiled when first acquired.
    this.__preparedStmtOfRemoveDownloadedClip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by audio_id alone; every other downloaded_clip row is left as it is.
        final String _query = "DELETE FROM downloaded_clip WHERE downloaded_clip.audio_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row from this call. An empty list commits a
   * transaction that changes nothing.
   */
  @Override
  public void insertDownloadedClip(final List<DownloadedClip> downloadedClipList) {
    // Throws if the caller is inside a suspending Room transaction, because this blocking call
    // would not take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds each element through the adapter's bind method and runs the INSERT OR REPLACE once
      // per clip, in list order.
      __insertionAdapterOfDownloadedClip.insert(downloadedClipList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each clip by its audio_id inside one transaction, so either every update in the list
   * commits or none does. A clip whose ID matches no row is skipped silently, because the count
   * from handleMultiple is discarded.
   */
  @Override
  public void updateDownloadedClips(final List<DownloadedClip> downloadedClips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadedClip.handleMultiple(downloadedClips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose audio_id equals clipID. A null clipID binds NULL, and SQL's = is never
   * true for NULL, so no row is deleted.
   */
  @Override
  public void removeDownloadedClip(final String clipID) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It is bound before the transaction and handed back in
    // finally after endTransaction, so the next caller gets it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDownloadedClip.acquire();
    int _argIndex = 1;
    if (clipID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clipID);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting an ID that has no row is not reported to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDownloadedClip.release(_stmt);
    }
  }

  /**
   * Looks up one clip by audio_id and returns it, or null when no row matches. A null clipId also
   * returns null, since audio_id = NULL matches nothing.
   */
  @Override
  public DownloadedClip getDownloadedClip(final String clipId) {
    // The query uses SELECT *, so the columns are matched by name below rather than by position.
    final String _sql = "SELECT * from downloaded_clip WHERE downloaded_clip.audio_id = ?";
    // Takes a pooled query with one argument slot; it goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clipId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clipId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not first copied into memory; null means no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up once, before reading any row. If a column is missing,
      // getColumnIndexOrThrow throws instead of letting the code read the wrong field.
      final int _cursorIndexOfDownloadFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_name");
      final int _cursorIndexOfDownloadOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "download_order");
      final int _cursorIndexOfDownloadIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "download_is_podcast");
      final int _cursorIndexOfClipID = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfProgramID = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamURLWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      final DownloadedClip _result;
      // Only the first row is mapped; any further rows with the same audio_id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpDownloadFileName;
        if (_cursor.isNull(_cursorIndexOfDownloadFileName)) {
          _tmpDownloadFileName = null;
        } else {
          _tmpDownloadFileName = _cursor.getString(_cursorIndexOfDownloadFileName);
        }
        final int _tmpDownloadOrder;
        _tmpDownloadOrder = _cursor.getInt(_cursorIndexOfDownloadOrder);
        final boolean _tmpDownloadIsPodcast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloadIsPodcast);
        // Any non-zero stored value reads as true: 1 or 2 both give true, and only 0 gives false.
        _tmpDownloadIsPodcast = _tmp != 0;
        // The constructor takes only the three download fields. Every clip field is applied
        // afterwards through setters.
        _result = new DownloadedClip(_tmpDownloadFileName,_tmpDownloadOrder,_tmpDownloadIsPodcast);
        final String _tmpClipID;
        if (_cursor.isNull(_cursorIndexOfClipID)) {
          _tmpClipID = null;
        } else {
          _tmpClipID = _cursor.getString(_cursorIndexOfClipID);
        }
        _result.setClipID(_tmpClipID);
        final String _tmpProgramID;
        if (_cursor.isNull(_cursorIndexOfProgramID)) {
          _tmpProgramID = null;
        } else {
          _tmpProgramID = _cursor.getString(_cursorIndexOfProgramID);
        }
        _result.setProgramID(_tmpProgramID);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final long _tmpDuration;
        // Numeric columns are read with no null check, so a NULL stored there never comes back as
        // a Java null.
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpStreamURL;
        if (_cursor.isNull(_cursorIndexOfStreamURL)) {
          _tmpStreamURL = null;
        } else {
          _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
        }
        _result.setStreamURL(_tmpStreamURL);
        final String _tmpStreamURLWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamURLWithAd)) {
          _tmpStreamURLWithAd = null;
        } else {
          _tmpStreamURLWithAd = _cursor.getString(_cursorIndexOfStreamURLWithAd);
        }
        _result.setStreamURLWithAd(_tmpStreamURLWithAd);
        final long _tmpReleasedAt;
        _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
        _result.setReleasedAt(_tmpReleasedAt);
        final long _tmpAirDate;
        _tmpAirDate = _cursor.getLong(_cursorIndexOfAirDate);
        _result.setAirDate(_tmpAirDate);
        final String _tmpClipType;
        if (_cursor.isNull(_cursorIndexOfClipType)) {
          _tmpClipType = null;
        } else {
          _tmpClipType = _cursor.getString(_cursorIndexOfClipType);
        }
        _result.setClipType(_tmpClipType);
        final boolean _tmpRestricted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRestricted);
        _tmpRestricted = _tmp_1 != 0;
        _result.setRestricted(_tmpRestricted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the query is only reused
      // after its results are finished.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every downloaded clip paired with its show, highest download_order first: orders 1, 2
   * and 3 come back as 3, 2, 1. The inner join keeps only clips whose show_id equals some show's
   * program_id, so a clip without a matching show row is left out. The saved_position left join
   * keeps clips that have no saved position but adds no selected columns.
   */
  @Override
  public List<PersonalizationClipAndShowData> getDownloadedClips() {
    final String _sql = "SELECT downloaded_clip.*, show.* FROM downloaded_clip INNER JOIN show ON downloaded_clip.show_id = show.program_id LEFT JOIN saved_position ON saved_position.clip_id = downloaded_clip.audio_id ORDER BY downloaded_clip.download_order DESC";
    // The query takes no arguments, so it has zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only clip and show columns are mapped here. The download_file_name, download_order and
      // download_is_podcast columns come in with downloaded_clip.* but are not read.
      final int _cursorIndexOfClipID = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfProgramID = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamURLWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      // The show title comes from program_title, kept apart from the clip_title column read above.
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<PersonalizationClipAndShowData> _result = new ArrayList<PersonalizationClipAndShowData>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final PersonalizationClip _item;
        final boolean _cursorIndexOfClipIDIsNull = _cursor.isNull(_cursorIndexOfClipID);
        final boolean _cursorIndexOfProgramIDIsNull = _cursor.isNull(_cursorIndexOfProgramID);
        final boolean _cursorIndexOfTitleIsNull = _cursor.isNull(_cursorIndexOfTitle);
        final boolean _cursorIndexOfDurationIsNull = _cursor.isNull(_cursorIndexOfDuration);
        final boolean _cursorIndexOfStreamURLIsNull = _cursor.isNull(_cursorIndexOfStreamURL);
        final boolean _cursorIndexOfStreamURLWithAdIsNull = _cursor.isNull(_cursorIndexOfStreamURLWithAd);
        final boolean _cursorIndexOfReleasedAtIsNull = _cursor.isNull(_cursorIndexOfReleasedAt);
        final boolean _cursorIndexOfAirDateIsNull = _cursor.isNull(_cursorIndexOfAirDate);
        final boolean _cursorIndexOfClipTypeIsNull = _cursor.isNull(_cursorIndexOfClipType);
        final boolean _cursorIndexOfRestrictedIsNull = _cursor.isNull(_cursorIndexOfRestricted);
        // The clip is set to null only when all ten clip columns are NULL on this row. A single
        // non-null column is enough to build it, and any NULL text fields stay null.
        if (_cursorIndexOfClipIDIsNull && _cursorIndexOfProgramIDIsNull && _cursorIndexOfTitleIsNull && _cursorIndexOfDurationIsNull && _cursorIndexOfStreamURLIsNull && _cursorIndexOfStreamURLWithAdIsNull && _cursorIndexOfReleasedAtIsNull && _cursorIndexOfAirDateIsNull && _cursorIndexOfClipTypeIsNull && _cursorIndexOfRestrictedIsNull) {
          _item = null;
        } else {
          final String _tmpClipID;
          if (_cursor.isNull(_cursorIndexOfClipID)) {
            _tmpClipID = null;
          } else {
            _tmpClipID = _cursor.getString(_cursorIndexOfClipID);
          }
          final String _tmpProgramID;
          if (_cursor.isNull(_cursorIndexOfProgramID)) {
            _tmpProgramID = null;
          } else {
            _tmpProgramID = _cursor.getString(_cursorIndexOfProgramID);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final String _tmpStreamURL;
          if (_cursor.isNull(_cursorIndexOfStreamURL)) {
            _tmpStreamURL = null;
          } else {
            _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
          }
          final String _tmpStreamURLWithAd;
          if (_cursor.isNull(_cursorIndexOfStreamURLWithAd)) {
            _tmpStreamURLWithAd = null;
          } else {
            _tmpStreamURLWithAd = _cursor.getString(_cursorIndexOfStreamURLWithAd);
          }
          final long _tmpReleasedAt;
          _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
          final long _tmpAirDate;
          _tmpAirDate = _cursor.getLong(_cursorIndexOfAirDate);
          final String _tmpClipType;
          if (_cursor.isNull(_cursorIndexOfClipType)) {
            _tmpClipType = null;
          } else {
            _tmpClipType = _cursor.getString(_cursorIndexOfClipType);
          }
          final boolean _tmpRestricted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfRestricted);
          _tmpRestricted = _tmp != 0;
          // Unlike DownloadedClip, PersonalizationClip receives every field through its
          // constructor.
          _item = new PersonalizationClip(_tmpClipID,_tmpProgramID,_tmpTitle,_tmpDuration,_tmpStreamURL,_tmpStreamURLWithAd,_tmpReleasedAt,_tmpAirDate,_tmpClipType,_tmpRestricted);
        }
        final Show _item_1;
        final boolean _cursorIndexOfSlugTitleIsNull = _cursor.isNull(_cursorIndexOfSlugTitle);
        final boolean _cursorIndexOfScheduledTimeIsNull = _cursor.isNull(_cursorIndexOfScheduledTime);
        final boolean _cursorIndexOfEpisodeCountIsNull = _cursor.isNull(_cursorIndexOfEpisodeCount);
        final boolean _cursorIndexOfSegmentCountIsNull = _cursor.isNull(_cursorIndexOfSegmentCount);
        final boolean _cursorIndexOfIsCbcMusicIsNull = _cursor.isNull(_cursorIndexOfIsCbcMusic);
        final boolean _cursorIndexOfPlaylogCountIsNull = _cursor.isNull(_cursorIndexOfPlaylogCount);
        final boolean _cursorIndexOfNeuroIdIsNull = _cursor.isNull(_cursorIndexOfNeuroId);
        final boolean _cursorIndexOfProgramIdIsNull = _cursor.isNull(_cursorIndexOfProgramId);
        final boolean _cursorIndexOfNetworkIdIsNull = _cursor.isNull(_cursorIndexOfNetworkId);
        final boolean _cursorIndexOfTitle1IsNull = _cursor.isNull(_cursorIndexOfTitle1);
        final boolean _cursorIndexOfDescriptionIsNull = _cursor.isNull(_cursorIndexOfDescription);
        final boolean _cursorIndexOfImageUrlIsNull = _cursor.isNull(_cursorIndexOfImageUrl);
        final boolean _cursorIndexOfSquareImageUrlIsNull = _cursor.isNull(_cursorIndexOfSquareImageUrl);
        final boolean _cursorIndexOfHostsIsNull = _cursor.isNull(_cursorIndexOfHosts);
        final boolean _cursorIndexOfPlayStoreUrlIsNull = _cursor.isNull(_cursorIndexOfPlayStoreUrl);
        final boolean _cursorIndexOfRssIsNull = _cursor.isNull(_cursorIndexOfRss);
        final boolean _cursorIndexOfClipCountIsNull = _cursor.isNull(_cursorIndexOfClipCount);
        final boolean _cursorIndexOfOriginalPodcastIsNull = _cursor.isNull(_cursorIndexOfOriginalPodcast);
        final boolean _cursorIndexOfShareUrlIsNull = _cursor.isNull(_cursorIndexOfShareUrl);
        final boolean _cursorIndexOfItunesCategoryIDIsNull = _cursor.isNull(_cursorIndexOfItunesCategoryID);
        final boolean _cursorIndexOfItunesCategoryDescriptionIsNull = _cursor.isNull(_cursorIndexOfItunesCategoryDescription);
        final boolean _cursorIndexOfRelatedMediaIsNull = _cursor.isNull(_cursorIndexOfRelatedMedia);
        // The show follows the same rule: a null Show only when all twenty-two show columns are
        // NULL. A row from the inner join exists only where show.program_id equals show_id, a
        // comparison SQL never makes true for NULL, so program_id is non-null on every row
        // returned.
        if (_cursorIndexOfSlugTitleIsNull && _cursorIndexOfScheduledTimeIsNull && _cursorIndexOfEpisodeCountIsNull && _cursorIndexOfSegmentCountIsNull && _cursorIndexOfIsCbcMusicIsNull && _cursorIndexOfPlaylogCountIsNull && _cursorIndexOfNeuroIdIsNull && _cursorIndexOfProgramIdIsNull && _cursorIndexOfNetworkIdIsNull && _cursorIndexOfTitle1IsNull && _cursorIndexOfDescriptionIsNull && _cursorIndexOfImageUrlIsNull && _cursorIndexOfSquareImageUrlIsNull && _cursorIndexOfHostsIsNull && _cursorIndexOfPlayStoreUrlIsNull && _cursorIndexOfRssIsNull && _cursorIndexOfClipCountIsNull && _cursorIndexOfOriginalPodcastIsNull && _cursorIndexOfShareUrlIsNull && _cursorIndexOfItunesCategoryIDIsNull && _cursorIndexOfItunesCategoryDescriptionIsNull && _cursorIndexOfRelatedMediaIsNull) {
          _item_1 = null;
        } else {
          final String _tmpSlugTitle;
          if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
            _tmpSlugTitle = null;
          } else {
            _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
          }
          final String _tmpScheduledTime;
          if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
            _tmpScheduledTime = null;
          } else {
            _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
          }
          final int _tmpEpisodeCount;
          _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
          final int _tmpSegmentCount;
          _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
          final boolean _tmpIsCbcMusic;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCbcMusic);
          _tmpIsCbcMusic = _tmp_1 != 0;
          final int _tmpPlaylogCount;
          _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
          final String _tmpNeuroId;
          if (_cursor.isNull(_cursorIndexOfNeuroId)) {
            _tmpNeuroId = null;
          } else {
            _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
          }
          // Show's constructor takes the first seven show columns; the rest are applied through
          // setters below.
          _item_1 = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
          final String _tmpProgramId;
          if (_cursor.isNull(_cursorIndexOfProgramId)) {
            _tmpProgramId = null;
          } else {
            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
          }
          _item_1.setProgramId(_tmpProgramId);
          final String _tmpNetworkId;
          if (_cursor.isNull(_cursorIndexOfNetworkId)) {
            _tmpNetworkId = null;
          } else {
            _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
          }
          _item_1.setNetworkId(_tmpNetworkId);
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTitle1)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle1);
          }
          _item_1.setTitle(_tmpTitle_1);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item_1.setDescription(_tmpDescription);
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _item_1.setImageUrl(_tmpImageUrl);
          final String _tmpSquareImageUrl;
          if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
            _tmpSquareImageUrl = null;
          } else {
            _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
          }
          _item_1.setSquareImageUrl(_tmpSquareImageUrl);
          final String _tmpHosts;
          if (_cursor.isNull(_cursorIndexOfHosts)) {
            _tmpHosts = null;
          } else {
            _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
          }
          _item_1.setHosts(_tmpHosts);
          final String _tmpPlayStoreUrl;
          if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
            _tmpPlayStoreUrl = null;
          } else {
            _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
          }
          _item_1.setPlayStoreUrl(_tmpPlayStoreUrl);
          final String _tmpRss;
          if (_cursor.isNull(_cursorIndexOfRss)) {
            _tmpRss = null;
          } else {
            _tmpRss = _cursor.getString(_cursorIndexOfRss);
          }
          _item_1.setRss(_tmpRss);
          final int _tmpClipCount;
          _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
          _item_1.setClipCount(_tmpClipCount);
          final boolean _tmpOriginalPodcast;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
          _tmpOriginalPodcast = _tmp_2 != 0;
          _item_1.setOriginalPodcast(_tmpOriginalPodcast);
          final String _tmpShareUrl;
          if (_cursor.isNull(_cursorIndexOfShareUrl)) {
            _tmpShareUrl = null;
          } else {
            _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
          }
          _item_1.setShareUrl(_tmpShareUrl);
          final int _tmpItunesCategoryID;
          _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
          _item_1.setItunesCategoryID(_tmpItunesCategoryID);
          final String _tmpItunesCategoryDescription;
          if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
            _tmpItunesCategoryDescription = null;
          } else {
            _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
          }
          _item_1.setItunesCategoryDescription(_tmpItunesCategoryDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfRelatedMedia);
          }
          final List<String> _tmpRelatedMedia;
          // related_media holds text that the converter turns into a list. A NULL column is handed
          // to the converter as null, and the converter decides what list, if any, results.
          _tmpRelatedMedia = __listenDatabaseConverter.stringToListOfStrings(_tmp_3);
          _item_1.setRelatedMedia(_tmpRelatedMedia);
        }
        // Each row yields one wrapper holding the clip and the show, each of which may be null
        // under the checks above.
        final PersonalizationClipAndShowData _item_2 = new PersonalizationClipAndShowData();
        _item_2.setClip(_item);
        _item_2.setShow(_item_1);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every downloaded clip as a full DownloadedClip in ascending download_order (1, 2, 3),
   * the reverse of getDownloadedClips. SQL leaves the order of rows with equal download_order
   * unspecified.
   */
  @Override
  public List<DownloadedClip> getCurrentListOfDownloads() {
    final String _sql = "SELECT * FROM downloaded_clip ORDER BY downloaded_clip.download_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_name");
      final int _cursorIndexOfDownloadOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "download_order");
      final int _cursorIndexOfDownloadIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "download_is_podcast");
      final int _cursorIndexOfClipID = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfProgramID = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamURLWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      // An empty table yields an empty list.
      final List<DownloadedClip> _result = new ArrayList<DownloadedClip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedClip _item;
        final String _tmpDownloadFileName;
        if (_cursor.isNull(_cursorIndexOfDownloadFileName)) {
          _tmpDownloadFileName = null;
        } else {
          _tmpDownloadFileName = _cursor.getString(_cursorIndexOfDownloadFileName);
        }
        final int _tmpDownloadOrder;
        _tmpDownloadOrder = _cursor.getInt(_cursorIndexOfDownloadOrder);
        final boolean _tmpDownloadIsPodcast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloadIsPodcast);
        // As in the other readers, any non-zero value reads as true.
        _tmpDownloadIsPodcast = _tmp != 0;
        // Only the download fields go through the constructor; the clip fields are set afterwards.
        _item = new DownloadedClip(_tmpDownloadFileName,_tmpDownloadOrder,_tmpDownloadIsPodcast);
        final String _tmpClipID;
        if (_cursor.isNull(_cursorIndexOfClipID)) {
          _tmpClipID = null;
        } else {
          _tmpClipID = _cursor.getString(_cursorIndexOfClipID);
        }
        _item.setClipID(_tmpClipID);
        final String _tmpProgramID;
        if (_cursor.isNull(_cursorIndexOfProgramID)) {
          _tmpProgramID = null;
        } else {
          _tmpProgramID = _cursor.getString(_cursorIndexOfProgramID);
        }
        _item.setProgramID(_tmpProgramID);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamURL;
        if (_cursor.isNull(_cursorIndexOfStreamURL)) {
          _tmpStreamURL = null;
        } else {
          _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
        }
        _item.setStreamURL(_tmpStreamURL);
        final String _tmpStreamURLWithAd;
        if (_cursor.isNull(_cursorIndexOfStreamURLWithAd)) {
          _tmpStreamURLWithAd = null;
        } else {
          _tmpStreamURLWithAd = _cursor.getString(_cursorIndexOfStreamURLWithAd);
        }
        _item.setStreamURLWithAd(_tmpStreamURLWithAd);
        final long _tmpReleasedAt;
        _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
        _item.setReleasedAt(_tmpReleasedAt);
        final long _tmpAirDate;
        _tmpAirDate = _cursor.getLong(_cursorIndexOfAirDate);
        _item.setAirDate(_tmpAirDate);
        final String _tmpClipType;
        if (_cursor.isNull(_cursorIndexOfClipType)) {
          _tmpClipType = null;
        } else {
          _tmpClipType = _cursor.getString(_cursorIndexOfClipType);
        }
        _item.setClipType(_tmpClipType);
        final boolean _tmpRestricted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRestricted);
        _tmpRestricted = _tmp_1 != 0;
        _item.setRestricted(_tmpRestricted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData of the row count that Room recomputes whenever downloaded_clip is written,
   * for as long as it is observed. The false argument means each run happens outside a
   * transaction.
   */
  @Override
  public LiveData<Integer> getDownloadCountLiveData() {
    final String _sql = "SELECT COUNT(*) FROM downloaded_clip";
    // This query object lives as long as the LiveData and is reused by every recomputation instead
    // of being released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"downloaded_clip"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs on Room's query executor each time the table is invalidated, not on the thread that
        // called getDownloadCountLiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _orginal;
          // COUNT(*) returns one row even for an empty table, so an empty table yields 0 here. The
          // null branches only cover a cursor with no row or a NULL value.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _orginal = _tmp;
          } else {
            _orginal = null;
          }
          return _orginal;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when this callable is finalized, because every
        // recomputation needs it until then.
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getDownloadCountLiveData. It runs the count once on the caller's
   * thread and returns 0 if the cursor has no row.
   */
  @Override
  public int getDownloadCount() {
    final String _sql = "SELECT COUNT(*) FROM downloaded_clip";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The column is read by position 0 because COUNT(*) is the only column selected.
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
   * An observable list of every stored audio_id, queried again on each change to downloaded_clip.
   * NULL IDs appear as null elements. The query has no ORDER BY, so the element order is whatever
   * SQLite returns.
   */
  @Override
  public LiveData<List<String>> getDownloadedClipsLiveData() {
    final String _sql = "SELECT audio_id FROM downloaded_clip";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"downloaded_clip"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count; an empty table gives an empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the type converters this DAO expects to be supplied from outside. The list is empty
   * because the class creates its ListenDatabaseConverter directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
