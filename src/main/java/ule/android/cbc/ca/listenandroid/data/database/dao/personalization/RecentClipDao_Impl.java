/*
 * Stores recently played clips and reads them back through Room over SQLite. Writes go through one
 * insertion adapter, which maps a RecentlyPlayedClip onto the eleven columns of recent_clip inside
 * a transaction. Both reads join recent_clip with show and saved_position and rebuild each joined
 * row into a PersonalizationClipAndShowData holding a clip, a show and a saved position. Readers
 * look up column positions by name and turn any group of columns that is entirely NULL into a null
 * object. They always close the cursor and release the pooled query in a finally block, and every
 * method shares the database handle given to the constructor.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ule.android.cbc.ca.listenandroid.data.database.db.converter.ListenDatabaseConverter;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClip;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData;
import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition;
import ule.android.cbc.ca.listenandroid.data.entity.program.Show;

/**
 * Every DAO method here issues SQL directly against __db and keeps no cached results, so each call
 * reflects the current table contents.
 */
public final class RecentClipDao_Impl implements RecentClipDao {
  /**
   * The database that every query, cursor and transaction in this class runs against; it is set
   * once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * The prepared insert for recent_clip; it is built once in the constructor and reused by every
   * insertRecentClip call.
   */
  private final EntityInsertionAdapter<RecentlyPlayedClip> __insertionAdapterOfRecentlyPlayedClip;

  /**
   * Turns the related_media text column back into a list of strings when a Show is rebuilt; it is
   * created in this field rather than supplied from outside.
   */
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  /**
   * Stores the database first because the adapter created next captures that same database for all
   * later inserts.
   */
  public RecentClipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlyPlayedClip = new EntityInsertionAdapter<RecentlyPlayedClip>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes with the new one on
        // a primary key or unique constraint and then insert, so writing a clip whose key is
        // already stored overwrites that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `recent_clip` (`last_played`,`audio_id`,`show_id`,`clip_title`,`clip_duration`,`stream_url`,`stream_url_with_ad`,`clip_released_at`,`clip_air_date`,`clip_type`,`is_restricted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and must follow the column order in createQuery, from 1
      // last_played through 11 is_restricted; moving a column on one side without the other would
      // write values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement statement, RecentlyPlayedClip value) {
        // last_played is bound with bindLong and no null check, unlike the string columns below.
        statement.bindLong(1, value.getLastPlayed());
        // Each nullable string takes the bindNull branch when absent, so a missing id, title, URL
        // or type is stored as SQL NULL rather than as text.
        if (value.getClipID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getClipID());
        }
        if (value.getProgramID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getProgramID());
        }
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        // Duration is bound as a long and read back with getLong by both readers, so the two sides
        // agree on the type.
        statement.bindLong(5, value.getDuration());
        if (value.getStreamURL() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStreamURL());
        }
        if (value.getStreamURLWithAd() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStreamURLWithAd());
        }
        // Release and air times occupy slots 8 and 9 in that order; both are longs, so swapping
        // them here would compile and silently exchange the values.
        statement.bindLong(8, value.getReleasedAt());
        statement.bindLong(9, value.getAirDate());
        if (value.getClipType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getClipType());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0. The readers turn any non-zero value back into true.
        final int _tmp = value.isRestricted() ? 1 : 0;
        statement.bindLong(11, _tmp);
      }
    };
  }

  @Override
  public void insertRecentClip(final RecentlyPlayedClip clip) {
    // Room's check that refuses this blocking write while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // The single insert runs inside a transaction so that it commits as one unit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentlyPlayedClip.insert(clip);
      // Marks the work for commit; if insert throws, this line is skipped and endTransaction rolls
      // the change back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction opened above is always closed, either
      // committed or rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Returns one entry for each recent_clip row, oldest last_played first, paired with its matching
   * show and saved position when those exist. An empty table yields an empty list, not null.
   */
  @Override
  public List<PersonalizationClipAndShowData> getRecentlyPlayedClips() {
    // LEFT JOIN keeps every recent_clip row even when no show or saved_position matches. For such
    // rows every column of the missing table comes back NULL, and the all-NULL checks below turn
    // that into a null Show or SavedPosition. ASC puts the smallest last_played value first.
    final String _sql = "SELECT recent_clip.*, show.*, saved_position.* FROM recent_clip LEFT JOIN show ON recent_clip.show_id = show.program_id LEFT JOIN saved_position ON saved_position.clip_id = recent_clip.audio_id  ORDER BY recent_clip.last_played ASC";
    // Takes a query object from Room's shared pool with zero bind arguments; release() in the
    // finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument passes no cancellation signal, so nothing outside can cancel this query
    // once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is absent from the result, so renaming a column in the schema without updating
      // these strings fails here at read time.
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfClipTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfClipDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamUrlWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfClipReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfClipAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      // From here on the names belong to the show table. Several of them, such as program_title
      // and program_description, feed Show properties whose Java names differ from the column
      // names.
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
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
      // clip_id and position come from saved_position; clip_id equals audio_id whenever the join
      // matched.
      final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // The capacity is preset from the row count so the list does not need to grow while it
      // fills.
      final List<PersonalizationClipAndShowData> _result = new ArrayList<PersonalizationClipAndShowData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // body never runs for an empty result.
      while(_cursor.moveToNext()) {
        final PersonalizationClipAndShowData _item;
        final PersonalizationClip _tmpClip;
        // A PersonalizationClip is built only when at least one of its ten columns is non-NULL; if
        // all ten are NULL, the entry's clip stays null. For example, a row whose audio_id is set
        // but whose other clip columns are NULL still yields a clip with nulls and primitive
        // values in its other fields.
        if (!(_cursor.isNull(_cursorIndexOfAudioId) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfClipTitle) && _cursor.isNull(_cursorIndexOfClipDuration) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfClipReleasedAt) && _cursor.isNull(_cursorIndexOfClipAirDate) && _cursor.isNull(_cursorIndexOfClipType) && _cursor.isNull(_cursorIndexOfIsRestricted))) {
          final String _tmpAudioId;
          if (_cursor.isNull(_cursorIndexOfAudioId)) {
            _tmpAudioId = null;
          } else {
            _tmpAudioId = _cursor.getString(_cursorIndexOfAudioId);
          }
          final String _tmpShowId;
          if (_cursor.isNull(_cursorIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
          }
          final String _tmpClipTitle;
          if (_cursor.isNull(_cursorIndexOfClipTitle)) {
            _tmpClipTitle = null;
          } else {
            _tmpClipTitle = _cursor.getString(_cursorIndexOfClipTitle);
          }
          final long _tmpClipDuration;
          _tmpClipDuration = _cursor.getLong(_cursorIndexOfClipDuration);
          final String _tmpStreamUrl;
          if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
            _tmpStreamUrl = null;
          } else {
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
          }
          final String _tmpStreamUrlWithAd;
          if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
            _tmpStreamUrlWithAd = null;
          } else {
            _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
          }
          final long _tmpReleasedAt;
          _tmpReleasedAt = _cursor.getLong(_cursorIndexOfClipReleasedAt);
          final long _tmpAirDate;
          _tmpAirDate = _cursor.getLong(_cursorIndexOfClipAirDate);
          final String _tmpClipType;
          if (_cursor.isNull(_cursorIndexOfClipType)) {
            _tmpClipType = null;
          } else {
            _tmpClipType = _cursor.getString(_cursorIndexOfClipType);
          }
          // Reverses the integer encoding used in bind: 0 becomes false, while 1 or any other
          // non-zero value becomes true.
          final boolean _tmpIsRestricted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRestricted);
          _tmpIsRestricted = _tmp != 0;
          // The arguments are positional and must match PersonalizationClip's constructor order;
          // the two adjacent longs for release time and air time would compile if swapped.
          _tmpClip = new PersonalizationClip(_tmpAudioId,_tmpShowId,_tmpClipTitle,_tmpClipDuration,_tmpStreamUrl,_tmpStreamUrlWithAd,_tmpReleasedAt,_tmpAirDate,_tmpClipType,_tmpIsRestricted);
        }  else  {
          _tmpClip = null;
        }
        final Show _tmpShow;
        // The Show is built when any of its 22 columns is non-NULL. A recent clip whose show_id
        // matches no program_id gets all-NULL show columns from the LEFT JOIN, so _tmpShow becomes
        // null and the other two parts are unaffected.
        if (!(_cursor.isNull(_cursorIndexOfSlugTitle) && _cursor.isNull(_cursorIndexOfScheduledTime) && _cursor.isNull(_cursorIndexOfEpisodeCount) && _cursor.isNull(_cursorIndexOfSegmentCount) && _cursor.isNull(_cursorIndexOfIsCbcMusic) && _cursor.isNull(_cursorIndexOfPlaylogCount) && _cursor.isNull(_cursorIndexOfNeuroId) && _cursor.isNull(_cursorIndexOfProgramId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfSquareImageUrl) && _cursor.isNull(_cursorIndexOfHosts) && _cursor.isNull(_cursorIndexOfPlayStoreUrl) && _cursor.isNull(_cursorIndexOfRss) && _cursor.isNull(_cursorIndexOfClipCount) && _cursor.isNull(_cursorIndexOfOriginalPodcast) && _cursor.isNull(_cursorIndexOfShareUrl) && _cursor.isNull(_cursorIndexOfItunesCategoryID) && _cursor.isNull(_cursorIndexOfItunesCategoryDescription) && _cursor.isNull(_cursorIndexOfRelatedMedia))) {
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
          // Same non-zero-means-true rule as is_restricted.
          _tmpIsCbcMusic = _tmp_1 != 0;
          final int _tmpPlaylogCount;
          _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
          final String _tmpNeuroId;
          if (_cursor.isNull(_cursorIndexOfNeuroId)) {
            _tmpNeuroId = null;
          } else {
            _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
          }
          // Only seven values go through the constructor and the other fifteen columns are applied
          // with setters. That is why the object must exist before program_id and the rest are
          // read.
          _tmpShow = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
          final String _tmpProgramId;
          if (_cursor.isNull(_cursorIndexOfProgramId)) {
            _tmpProgramId = null;
          } else {
            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
          }
          // program_id is the join key, so for a matched row it equals the clip's show_id.
          _tmpShow.setProgramId(_tmpProgramId);
          final String _tmpNetworkId;
          if (_cursor.isNull(_cursorIndexOfNetworkId)) {
            _tmpNetworkId = null;
          } else {
            _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
          }
          _tmpShow.setNetworkId(_tmpNetworkId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpShow.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
          final boolean _tmpOriginalPodcast;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
          // original_podcast uses the same 0/non-zero boolean encoding.
          _tmpOriginalPodcast = _tmp_2 != 0;
          _tmpShow.setOriginalPodcast(_tmpOriginalPodcast);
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
          // related_media is stored as one string and converted back into a list by the shared
          // converter; a NULL column is passed to the converter as null.
          _tmpShow.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_3));
        }  else  {
          _tmpShow = null;
        }
        final SavedPosition _tmpSavedPosition;
        // A SavedPosition exists when either clip_id or position is non-NULL. When no
        // saved_position row matches audio_id, both are NULL and the entry's saved position is
        // null.
        if (!(_cursor.isNull(_cursorIndexOfClipId) && _cursor.isNull(_cursorIndexOfPosition))) {
          final String _tmpClipId;
          if (_cursor.isNull(_cursorIndexOfClipId)) {
            _tmpClipId = null;
          } else {
            _tmpClipId = _cursor.getString(_cursorIndexOfClipId);
          }
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          _tmpSavedPosition = new SavedPosition(_tmpClipId,_tmpPosition);
        }  else  {
          _tmpSavedPosition = null;
        }
        // Each row gets a fresh holder. Clip, show and saved position are set independently, so
        // any mix of them may be null.
        _item = new PersonalizationClipAndShowData();
        _item.setClip(_tmpClip);
        _item.setShow(_tmpShow);
        _item.setSavedPosition(_tmpSavedPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor frees its result window. The finally block runs even if a column lookup
      // or mapping step throws.
      _cursor.close();
      // Returns the pooled query object so it can be reused; it must not be touched after this
      // call.
      _statement.release();
    }
  }

  /**
   * Looks up one recent clip by audio_id with the same joins and row mapping as
   * getRecentlyPlayedClips, but returns a single holder, or null when nothing matches.
   */
  @Override
  public PersonalizationClipAndShowData getRecentlyPlayedClip(final String clipId) {
    // There is no ORDER BY here; WHERE keeps only rows whose audio_id equals the bound argument.
    final String _sql = "SELECT recent_clip.*, show.*, saved_position.* FROM recent_clip LEFT JOIN show ON recent_clip.show_id = show.program_id LEFT JOIN saved_position ON saved_position.clip_id = recent_clip.audio_id WHERE  recent_clip.audio_id = ?";
    // Takes a pooled query with one bind slot, for the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, and this query has only that one slot.
    int _argIndex = 1;
    // A null clipId is bound as NULL. In SQL, audio_id = NULL is never true, so a null argument
    // always produces no row and a null result.
    if (clipId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clipId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, the same way as the list query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name lookups as in the list query; a column missing from the result
      // throws before any row is read.
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfClipTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_title");
      final int _cursorIndexOfClipDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_duration");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfStreamUrlWithAd = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url_with_ad");
      final int _cursorIndexOfClipReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_released_at");
      final int _cursorIndexOfClipAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_air_date");
      final int _cursorIndexOfClipType = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_type");
      final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
      final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
      final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
      final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
      final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
      final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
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
      final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final PersonalizationClipAndShowData _result;
      // Only the first row is mapped. If the joins produce more than one row for this audio_id,
      // the rest are ignored.
      if(_cursor.moveToFirst()) {
        final PersonalizationClipAndShowData _item;
        final PersonalizationClip _tmpClip;
        // The same ten-column all-NULL test decides whether the clip part is built.
        if (!(_cursor.isNull(_cursorIndexOfAudioId) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfClipTitle) && _cursor.isNull(_cursorIndexOfClipDuration) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfStreamUrlWithAd) && _cursor.isNull(_cursorIndexOfClipReleasedAt) && _cursor.isNull(_cursorIndexOfClipAirDate) && _cursor.isNull(_cursorIndexOfClipType) && _cursor.isNull(_cursorIndexOfIsRestricted))) {
          final String _tmpAudioId;
          if (_cursor.isNull(_cursorIndexOfAudioId)) {
            _tmpAudioId = null;
          } else {
            _tmpAudioId = _cursor.getString(_cursorIndexOfAudioId);
          }
          final String _tmpShowId;
          if (_cursor.isNull(_cursorIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
          }
          final String _tmpClipTitle;
          if (_cursor.isNull(_cursorIndexOfClipTitle)) {
            _tmpClipTitle = null;
          } else {
            _tmpClipTitle = _cursor.getString(_cursorIndexOfClipTitle);
          }
          final long _tmpClipDuration;
          _tmpClipDuration = _cursor.getLong(_cursorIndexOfClipDuration);
          final String _tmpStreamUrl;
          if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
            _tmpStreamUrl = null;
          } else {
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
          }
          final String _tmpStreamUrlWithAd;
          if (_cursor.isNull(_cursorIndexOfStreamUrlWithAd)) {
            _tmpStreamUrlWithAd = null;
          } else {
            _tmpStreamUrlWithAd = _cursor.getString(_cursorIndexOfStreamUrlWithAd);
          }
          final long _tmpReleasedAt;
          _tmpReleasedAt = _cursor.getLong(_cursorIndexOfClipReleasedAt);
          final long _tmpAirDate;
          _tmpAirDate = _cursor.getLong(_cursorIndexOfClipAirDate);
          final String _tmpClipType;
          if (_cursor.isNull(_cursorIndexOfClipType)) {
            _tmpClipType = null;
          } else {
            _tmpClipType = _cursor.getString(_cursorIndexOfClipType);
          }
          final boolean _tmpIsRestricted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRestricted);
          // Any non-zero stored value reads as restricted.
          _tmpIsRestricted = _tmp != 0;
          // The same positional constructor call as in the list query; the argument order must
          // stay in step with PersonalizationClip.
          _tmpClip = new PersonalizationClip(_tmpAudioId,_tmpShowId,_tmpClipTitle,_tmpClipDuration,_tmpStreamUrl,_tmpStreamUrlWithAd,_tmpReleasedAt,_tmpAirDate,_tmpClipType,_tmpIsRestricted);
        }  else  {
          _tmpClip = null;
        }
        final Show _tmpShow;
        // The show part is null when all 22 show columns are NULL, which happens when show_id
        // matches no program_id.
        if (!(_cursor.isNull(_cursorIndexOfSlugTitle) && _cursor.isNull(_cursorIndexOfScheduledTime) && _cursor.isNull(_cursorIndexOfEpisodeCount) && _cursor.isNull(_cursorIndexOfSegmentCount) && _cursor.isNull(_cursorIndexOfIsCbcMusic) && _cursor.isNull(_cursorIndexOfPlaylogCount) && _cursor.isNull(_cursorIndexOfNeuroId) && _cursor.isNull(_cursorIndexOfProgramId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfSquareImageUrl) && _cursor.isNull(_cursorIndexOfHosts) && _cursor.isNull(_cursorIndexOfPlayStoreUrl) && _cursor.isNull(_cursorIndexOfRss) && _cursor.isNull(_cursorIndexOfClipCount) && _cursor.isNull(_cursorIndexOfOriginalPodcast) && _cursor.isNull(_cursorIndexOfShareUrl) && _cursor.isNull(_cursorIndexOfItunesCategoryID) && _cursor.isNull(_cursorIndexOfItunesCategoryDescription) && _cursor.isNull(_cursorIndexOfRelatedMedia))) {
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
          // The seven constructor values come first; the object must exist before the setters
          // below can run.
          _tmpShow = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
          final String _tmpProgramId;
          if (_cursor.isNull(_cursorIndexOfProgramId)) {
            _tmpProgramId = null;
          } else {
            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
          }
          _tmpShow.setProgramId(_tmpProgramId);
          final String _tmpNetworkId;
          if (_cursor.isNull(_cursorIndexOfNetworkId)) {
            _tmpNetworkId = null;
          } else {
            _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
          }
          _tmpShow.setNetworkId(_tmpNetworkId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpShow.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
          final boolean _tmpOriginalPodcast;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
          _tmpOriginalPodcast = _tmp_2 != 0;
          _tmpShow.setOriginalPodcast(_tmpOriginalPodcast);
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
          // Converts the stored related_media string back to a list; a NULL column reaches the
          // converter as null.
          _tmpShow.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmp_3));
        }  else  {
          _tmpShow = null;
        }
        final SavedPosition _tmpSavedPosition;
        // The saved position is null when no saved_position row shares this clip's audio_id.
        if (!(_cursor.isNull(_cursorIndexOfClipId) && _cursor.isNull(_cursorIndexOfPosition))) {
          final String _tmpClipId;
          if (_cursor.isNull(_cursorIndexOfClipId)) {
            _tmpClipId = null;
          } else {
            _tmpClipId = _cursor.getString(_cursorIndexOfClipId);
          }
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          _tmpSavedPosition = new SavedPosition(_tmpClipId,_tmpPosition);
        }  else  {
          _tmpSavedPosition = null;
        }
        _item = new PersonalizationClipAndShowData();
        _item.setClip(_tmpClip);
        _item.setShow(_tmpShow);
        _item.setSavedPosition(_tmpSavedPosition);
        // The single mapped row becomes the result directly instead of being added to a list.
        _result = _item;
      } else {
        // With no matching row the caller receives null, so it must check before reading the clip,
        // show or position.
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether mapping succeeded, threw, or found no row.
      _cursor.close();
      // Hands the one-argument query back to Room's pool.
      _statement.release();
    }
  }

  /**
   * Lists type converters that must be supplied from outside this class; the list is empty because
   * ListenDatabaseConverter is created in a field here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
