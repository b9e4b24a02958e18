/*
 * Implements the favourited-clip data access on top of Room. Clips are written to the
 * favourited_clip table in atomic batches by insert-or-replace or update-or-replace, and removed
 * one at a time by audio_id. They are read back in three ways: as plain FavouritedClip rows, or
 * joined with their show and any saved playback position into PersonalizationClipAndShowData.
 * Counts are available either as a one-off query or as LiveData that re-runs whenever the table
 * changes. Every method works through the single RoomDatabase passed to the constructor, and the
 * blocking methods must run outside a coroutine-based transaction.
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
import ule.android.cbc.ca.listenandroid.data.entity.personalization.FavouritedClip;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClip;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData;
import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition;
import ule.android.cbc.ca.listenandroid.data.entity.program.Show;

/**
 * Each blocking method acquires its statement, runs it, and then closes the cursor and releases
 * the statement in a finally block. Result sets are mapped by looking up column indexes by name
 * once per query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritedClipDao_Impl implements FavouritedClipDao {
  // Database shared by every method, both for its transactions and for its invalidation tracker.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every batch insert; it binds all eleven
  // favourited_clip columns.
  private final EntityInsertionAdapter<FavouritedClip> __insertionAdapterOfFavouritedClip;

  // Built once and reused for batch updates; each entity is matched to its row by audio_id.
  private final EntityDeletionOrUpdateAdapter<FavouritedClip> __updateAdapterOfFavouritedClip;

  // Reusable DELETE statement. It must be acquired before use and released afterwards so later
  // calls can reuse the compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfRemoveClipFromFavourites;

  // Turns the single stored related_media string into a List<String> when show rows are read.
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  // Compiles nothing up front: each adapter and the shared statement only supply SQL and binding
  // logic, which Room runs when a write method is called.
  public FavouritedClipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouritedClip = new EntityInsertionAdapter<FavouritedClip>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that an incoming row which conflicts with an existing one on a unique
        // or primary-key constraint deletes the old row first. Re-favouriting a clip therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `favourited_clip` (`clip_order`,`audio_id`,`show_id`,`clip_title`,`clip_duration`,`stream_url`,`stream_url_with_ad`,`clip_released_at`,`clip_air_date`,`clip_type`,`is_restricted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritedClip value) {
        // Binding indexes 1 to 11 must follow the column order in the INSERT list above.
        // Reordering either side would silently write values into the wrong columns.
        stmt.bindLong(1, value.getClipOrder());
        // Nullable String fields are bound as SQL NULL, because binding a null string directly is
        // not allowed. Primitive fields such as duration are always bound as numbers.
        if (value.getClipID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClipID());
        }
        if (value.getProgramID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramID());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamURL());
        }
        if (value.getStreamURLWithAd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStreamURLWithAd());
        }
        stmt.bindLong(8, value.getReleasedAt());
        stmt.bindLong(9, value.getAirDate());
        if (value.getClipType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClipType());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.isRestricted() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__updateAdapterOfFavouritedClip = new EntityDeletionOrUpdateAdapter<FavouritedClip>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 11 set every column, and parameter 12 selects the row by its current
        // audio_id. OR REPLACE resolves any unique-constraint clash that the new values cause by
        // deleting the clashing row.
        return "UPDATE OR REPLACE `favourited_clip` SET `clip_order` = ?,`audio_id` = ?,`show_id` = ?,`clip_title` = ?,`clip_duration` = ?,`stream_url` = ?,`stream_url_with_ad` = ?,`clip_released_at` = ?,`clip_air_date` = ?,`clip_type` = ?,`is_restricted` = ? WHERE `audio_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritedClip value) {
        stmt.bindLong(1, value.getClipOrder());
        if (value.getClipID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClipID());
        }
        if (value.getProgramID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramID());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamURL());
        }
        if (value.getStreamURLWithAd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStreamURLWithAd());
        }
        stmt.bindLong(8, value.getReleasedAt());
        stmt.bindLong(9, value.getAirDate());
        if (value.getClipType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClipType());
        }
        final int _tmp;
        _tmp = value.isRestricted() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The WHERE key is the same clip ID as SET parameter 2, so an update rewrites a row in
        // place and cannot move a clip to a different audio_id.
        if (value.getClipID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClipID());
        }
      }
    };
    this.__preparedStmtOfRemoveClipFromFavourites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose audio_id matches. A clip that is not favourited simply deletes
        // nothing.
        final String _query = "DELETE FROM favourited_clip WHERE favourited_clip.audio_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addClipToFavourites(final List<FavouritedClip> favouritedClip) {
    // Room throws here if the call happens inside a coroutine-based transaction, where a blocking
    // call like this one must not run.
    __db.assertNotSuspendingTransaction();
    // Runs the whole list as one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted, so a batch is saved whole
    // or not at all. An empty list commits with no change.
    __db.beginTransaction();
    try {
      // Each entity in the list is bound with the insertion adapter and executed in list order.
      __insertionAdapterOfFavouritedClip.insert(favouritedClip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateClipFavourites(final List<FavouritedClip> favouritedClips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once for each entity. A clip whose audio_id has no row updates nothing and
      // raises no error.
      __updateAdapterOfFavouritedClip.handleMultiple(favouritedClips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeClipFromFavourites(final String clipID) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement, or a fresh one if another caller is already holding it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveClipFromFavourites.acquire();
    // A null ID is bound as NULL. Because audio_id = NULL is never true in SQL, a null call
    // deletes no rows.
    if (clipID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, clipID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is returned for reuse even
      // when the delete throws.
      __preparedStmtOfRemoveClipFromFavourites.release(_stmt);
    }
  }

  @Override
  public List<PersonalizationClipAndShowData> getAllFavouritedClips() {
    // The INNER JOIN drops any favourited clip whose show_id has no matching show row. The LEFT
    // JOIN keeps clips that have no saved position. DESC puts the highest clip_order first: orders
    // 1, 2, 3 come back as 3, 2, 1.
    final String _sql = "SELECT favourited_clip.*, show.*, saved_position.* FROM favourited_clip INNER JOIN show ON favourited_clip.show_id = show.program_id LEFT JOIN saved_position ON saved_position.clip_id = favourited_clip.audio_id  ORDER BY favourited_clip.clip_order DESC";
    // The query has no arguments, so zero bind slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once before the loop. getColumnIndexOrThrow throws if the joined
      // result lacks a column, which protects the mapping below from reading a wrong position.
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamURLWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroID = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramID = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
      final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
      final int _cursorIndexOfIsOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final int _cursorIndexOfClipID = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Presized to the row count so the list is not resized while rows are added.
      final List<PersonalizationClipAndShowData> _result = new ArrayList<PersonalizationClipAndShowData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonalizationClipAndShowData _item;
        final PersonalizationClip _tmpClip;
        // The clip is set to null only when all ten of its columns are null. clip_order is read
        // only for ordering here and is not part of PersonalizationClip.
        if (_cursor.isNull(_cursorIndexOfAudioId) && _cursor.isNull(_cursorIndexOfShowID) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStreamURL) && _cursor.isNull(_cursorIndexOfStreamURLWithAd) && _cursor.isNull(_cursorIndexOfReleasedAt) && _cursor.isNull(_cursorIndexOfAirDate) && _cursor.isNull(_cursorIndexOfClipType) && _cursor.isNull(_cursorIndexOfIsRestricted)) {
          _tmpClip = null;
        } else {
          final String _tmpClipID;
          if (_cursor.isNull(_cursorIndexOfAudioId)) {
            _tmpClipID = null;
          } else {
            _tmpClipID = _cursor.getString(_cursorIndexOfAudioId);
          }
          final String _tmpProgramID;
          if (_cursor.isNull(_cursorIndexOfShowID)) {
            _tmpProgramID = null;
          } else {
            _tmpProgramID = _cursor.getString(_cursorIndexOfShowID);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final long _tmpDuration;
          // Numeric columns are read directly without a null check, because the target fields are
          // primitives.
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
          final boolean _tmpIsRestricted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRestricted);
          // Any nonzero stored value maps to true, matching the 1/0 encoding used on write.
          _tmpIsRestricted = _tmp != 0;
          _tmpClip = new PersonalizationClip(_tmpClipID,_tmpProgramID,_tmpTitle,_tmpDuration,_tmpStreamURL,_tmpStreamURLWithAd,_tmpReleasedAt,_tmpAirDate,_tmpClipType,_tmpIsRestricted);
        }
        final Show _tmpShow;
        // Null only when all twenty-two show columns are null at once. Because of the INNER JOIN,
        // a matched row will normally have at least program_id set.
        if (_cursor.isNull(_cursorIndexOfSlugTitle) && _cursor.isNull(_cursorIndexOfScheduledTime) && _cursor.isNull(_cursorIndexOfEpisodeCount) && _cursor.isNull(_cursorIndexOfSegmentCount) && _cursor.isNull(_cursorIndexOfIsCbcMusic) && _cursor.isNull(_cursorIndexOfPlaylogCount) && _cursor.isNull(_cursorIndexOfNeuroID) && _cursor.isNull(_cursorIndexOfProgramID) && _cursor.isNull(_cursorIndexOfNetworkID) && _cursor.isNull(_cursorIndexOfProgramTitle) && _cursor.isNull(_cursorIndexOfProgramDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfSquareImageUrl) && _cursor.isNull(_cursorIndexOfHosts) && _cursor.isNull(_cursorIndexOfPlayStoreUrl) && _cursor.isNull(_cursorIndexOfRss) && _cursor.isNull(_cursorIndexOfClipCount) && _cursor.isNull(_cursorIndexOfIsOriginalPodcast) && _cursor.isNull(_cursorIndexOfShareUrl) && _cursor.isNull(_cursorIndexOfItunesCategoryID) && _cursor.isNull(_cursorIndexOfItunesCategoryDescription) && _cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpShow = null;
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
          final String _tmpNeuroID;
          if (_cursor.isNull(_cursorIndexOfNeuroID)) {
            _tmpNeuroID = null;
          } else {
            _tmpNeuroID = _cursor.getString(_cursorIndexOfNeuroID);
          }
          // Seven fields go through the Show constructor. The rest are assigned by the setters
          // below, and they must be set after construction.
          _tmpShow = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroID);
          final String _tmpProgramID_1;
          if (_cursor.isNull(_cursorIndexOfProgramID)) {
            _tmpProgramID_1 = null;
          } else {
            _tmpProgramID_1 = _cursor.getString(_cursorIndexOfProgramID);
          }
          // Because of the join condition, this program_id holds the same value as the clip's
          // show_id read above.
          _tmpShow.setProgramId(_tmpProgramID_1);
          final String _tmpNetworkID;
          if (_cursor.isNull(_cursorIndexOfNetworkID)) {
            _tmpNetworkID = null;
          } else {
            _tmpNetworkID = _cursor.getString(_cursorIndexOfNetworkID);
          }
          _tmpShow.setNetworkId(_tmpNetworkID);
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfProgramTitle);
          }
          _tmpShow.setTitle(_tmpTitle_1);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfProgramDescription);
          }
          _tmpShow.setDescription(_tmpDescription);
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpShow.setImageUrl(_tmpImageUrl);
          final String _tmpSquareImageUrl;
          if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
            _tmpSquareImageUrl = null;
          } else {
            _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
          }
          _tmpShow.setSquareImageUrl(_tmpSquareImageUrl);
          final String _tmpHosts;
          if (_cursor.isNull(_cursorIndexOfHosts)) {
            _tmpHosts = null;
          } else {
            _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
          }
          _tmpShow.setHosts(_tmpHosts);
          final String _tmpPlayStoreUrl;
          if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
            _tmpPlayStoreUrl = null;
          } else {
            _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
          }
          _tmpShow.setPlayStoreUrl(_tmpPlayStoreUrl);
          final String _tmpRss;
          if (_cursor.isNull(_cursorIndexOfRss)) {
            _tmpRss = null;
          } else {
            _tmpRss = _cursor.getString(_cursorIndexOfRss);
          }
          _tmpShow.setRss(_tmpRss);
          final int _tmpClipCount;
          _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
          _tmpShow.setClipCount(_tmpClipCount);
          final boolean _tmpIsOriginalPodcast;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsOriginalPodcast);
          _tmpIsOriginalPodcast = _tmp_2 != 0;
          _tmpShow.setOriginalPodcast(_tmpIsOriginalPodcast);
          final String _tmpShareUrl;
          if (_cursor.isNull(_cursorIndexOfShareUrl)) {
            _tmpShareUrl = null;
          } else {
            _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
          }
          _tmpShow.setShareUrl(_tmpShareUrl);
          final int _tmpItunesCategoryID;
          _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
          _tmpShow.setItunesCategoryID(_tmpItunesCategoryID);
          final String _tmpItunesCategoryDescription;
          if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
            _tmpItunesCategoryDescription = null;
          } else {
            _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
          }
          _tmpShow.setItunesCategoryDescription(_tmpItunesCategoryDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfRelatedMedia);
          }
          final List<String> _tmpRelatedMedia;
          // The raw string, which may be null, is passed to the converter rather than stored
          // as-is. The setter receives whatever list the converter produces.
          _tmpRelatedMedia = __listenDatabaseConverter.stringToListOfStrings(_tmp_3);
          _tmpShow.setRelatedMedia(_tmpRelatedMedia);
        }
        final SavedPosition _tmpSavedPosition;
        // When the LEFT JOIN finds no saved_position row, both clip_id and position are NULL, so
        // the item's saved position is null. If a row exists, its position is read as an int.
        if (_cursor.isNull(_cursorIndexOfClipID) && _cursor.isNull(_cursorIndexOfPosition)) {
          _tmpSavedPosition = null;
        } else {
          final String _tmpClipID_1;
          if (_cursor.isNull(_cursorIndexOfClipID)) {
            _tmpClipID_1 = null;
          } else {
            _tmpClipID_1 = _cursor.getString(_cursorIndexOfClipID);
          }
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          _tmpSavedPosition = new SavedPosition(_tmpClipID_1,_tmpPosition);
        }
        // Each result row becomes one item holding the clip, its show and its optional saved
        // position. Any of the three may be null under the all-null rules above.
        _item = new PersonalizationClipAndShowData();
        _item.setClip(_tmpClip);
        _item.setShow(_tmpShow);
        _item.setSavedPosition(_tmpSavedPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping throws, so the
      // pooled query object is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavouritedClip> getCurrentListOfFavouritedClips() {
    // The show columns are selected but not mapped. The join still matters: clips whose show is
    // missing are left out, so this list can be shorter than getFavouritedClipCount. Rows come
    // back in ascending clip_order: 1, 2, 3.
    final String _sql = "SELECT favourited_clip.*, show.* FROM favourited_clip INNER JOIN show ON favourited_clip.show_id = show.program_id ORDER BY favourited_clip.clip_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClipOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_order");
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamURLWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      // Unlike the joined query, this mapping reads only favourited_clip columns into each
      // FavouritedClip.
      final List<FavouritedClip> _result = new ArrayList<FavouritedClip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouritedClip _item;
        final int _tmpClipOrder;
        _tmpClipOrder = _cursor.getInt(_cursorIndexOfClipOrder);
        // clip_order goes through the constructor; the remaining fields are assigned with setters.
        _item = new FavouritedClip(_tmpClipOrder);
        final String _tmpClipID;
        if (_cursor.isNull(_cursorIndexOfAudioId)) {
          _tmpClipID = null;
        } else {
          _tmpClipID = _cursor.getString(_cursorIndexOfAudioId);
        }
        _item.setClipID(_tmpClipID);
        final String _tmpProgramID;
        if (_cursor.isNull(_cursorIndexOfShowID)) {
          _tmpProgramID = null;
        } else {
          _tmpProgramID = _cursor.getString(_cursorIndexOfShowID);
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
        final boolean _tmpIsRestricted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRestricted);
        _tmpIsRestricted = _tmp != 0;
        _item.setRestricted(_tmpIsRestricted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getFavouritedClipCountLiveData() {
    final String _sql = "SELECT COUNT(*) FROM favourited_clip";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs on a background thread whenever the invalidation tracker sees
    // favourited_clip change, and the new value is posted to observers. The false argument means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourited_clip"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always returns exactly one non-null row, so in practice this
          // yields the current count, such as 0 for an empty table.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        // The statement is kept for the whole life of the LiveData, because the callable may run
        // many times. It is released only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public int getFavouritedClipCount() {
    final String _sql = "SELECT COUNT(*) FROM favourited_clip";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) returns one row, so an empty table gives 0 here. The fallback to 0 covers a
        // cursor with no rows.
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
  public FavouritedClip getFavouritedClipByClipID(final String clipID) {
    // No join, so a favourited clip is found even if its show row is missing.
    final String _sql = "SELECT * FROM favourited_clip WHERE favourited_clip.audio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ID binds NULL, which matches no row, so the method returns null.
    if (clipID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clipID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClipOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_order");
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamURLWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      final FavouritedClip _result;
      // Only the first matching row is mapped. If no row matches, the method returns null rather
      // than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpClipOrder;
        _tmpClipOrder = _cursor.getInt(_cursorIndexOfClipOrder);
        _result = new FavouritedClip(_tmpClipOrder);
        final String _tmpClipID;
        if (_cursor.isNull(_cursorIndexOfAudioId)) {
          _tmpClipID = null;
        } else {
          _tmpClipID = _cursor.getString(_cursorIndexOfAudioId);
        }
        _result.setClipID(_tmpClipID);
        final String _tmpProgramID;
        if (_cursor.isNull(_cursorIndexOfShowID)) {
          _tmpProgramID = null;
        } else {
          _tmpProgramID = _cursor.getString(_cursorIndexOfShowID);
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
        final boolean _tmpIsRestricted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRestricted);
        _tmpIsRestricted = _tmp != 0;
        _result.setRestricted(_tmpIsRestricted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter classes are declared as needed from outside; the
  // converter used for related_media is created by the field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
