/*
 * Stores and reads favourite shows and podcasts in the `favourited_show` table through a Room
 * database, using hand-written SQL and manual cursor-to-object mapping. Writes go through a
 * reusable insertion adapter and a shared delete statement, each run inside a transaction. Reads
 * come in two forms. Blocking queries return a list, a single row or a count at once. `LiveData`
 * queries re-run whenever the tables they watch change. The `is_original_podcast` flag splits rows
 * into shows (0) and podcasts (1), and `showOrder` gives the display order in every list query.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites;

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

import ule.android.cbc.ca.listenandroid.data.database.db.converter.ListenDatabaseConverter;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow;
import ule.android.cbc.ca.listenandroid.data.entity.program.Show;

/**
 * Implements `FavouriteShowDao` against one `RoomDatabase`. Every blocking method checks the
 * transaction state before touching the database, and releases its statement and cursor in a
 * `finally` block so that a failed query still frees them.
 */
public final class FavouriteShowDao_Impl implements FavouriteShowDao {
  /**
   * The database every statement and query runs on; it also supplies the invalidation tracker that
   * drives the `LiveData` queries.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert statement for `FavouriteShow` rows; created once in the
   * constructor and reused for every insert.
   */
  private final EntityInsertionAdapter<FavouriteShow> __insertionAdapterOfFavouriteShow;

  /**
   * Turns the stored `related_media` text back into a `List<String>` when `Show` rows are read in
   * the two metadata queries.
   */
  private final ListenDatabaseConverter listenDatabaseConverter = new ListenDatabaseConverter();

  /**
   * Compiled delete statement shared across calls; each use must `acquire` it and later `release`
   * it so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteShow;

  /**
   * Only builds the insert adapter and the delete statement; no SQL runs until a DAO method is
   * called.
   */
  public FavouriteShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteShow = new EntityInsertionAdapter<FavouriteShow>(__db) {
      @Override
      public String createQuery() {
        // "OR REPLACE" means a row that clashes with an existing row on a unique or primary key
        // overwrites it instead of failing, so re-adding a favourite updates its flag and order.
        return "INSERT OR REPLACE INTO `favourited_show` (`show_id`,`is_original_podcast`,`showOrder`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteShow value) {
        // Placeholder 1 is `show_id`; a null id is written as SQL NULL rather than causing an
        // exception.
        if (value.getShowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShowId());
        }
        // SQLite has no boolean type, so the podcast flag is stored as 1 for true and 0 for false;
        // the read paths below map any non-zero value back to true.
        final int _tmp = value.getOriginalPodcast() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Placeholder 3 is the position used by every `ORDER BY showOrder` query in this class.
        stmt.bindLong(3, value.getShowOrder());
      }
    };
    this.__preparedStmtOfDeleteFavouriteShow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose `show_id` equals the bound value; with no matching row it simply
        // removes nothing.
        final String _query = "DELETE FROM favourited_show WHERE show_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addFavouriteShows(final List<FavouriteShow> favouriteShows) {
    // Fails fast when called from inside a suspending Room transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction makes the batch all-or-nothing: if any insert
    // throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls back the earlier
    // rows. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteShow.insert(favouriteShows);
      __db.setTransactionSuccessful();
    } finally {
      // `endTransaction` commits only if `setTransactionSuccessful` was reached; otherwise it
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavouriteShow(final String showId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the matching `release` in the `finally` below must run on every
    // path, or later deletes cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavouriteShow.acquire();
    int _argIndex = 1;
    // A null `showId` binds SQL NULL. Because `show_id = NULL` is never true in SQL, that call
    // deletes no rows at all, not even rows whose id is NULL.
    if (showId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, showId);
    }
    // Bindings are set before the transaction opens, so only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement returns to the pool only once the
      // delete has committed or rolled back.
      __preparedStmtOfDeleteFavouriteShow.release(_stmt);
    }
  }

  @Override
  public List<FavouriteShow> getFavouriteShows() {
    // Returns only non-podcast favourites (flag 0), ascending by `showOrder`. Rows that share a
    // `showOrder` value come back in an order SQL does not define.
    final String _sql = "SELECT * FROM favourited_show WHERE is_original_podcast = 0 ORDER BY `showOrder`";
    // Zero bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread; this method blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // rather than yielding wrong values.
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original_podcast");
      final int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrder");
      // Pre-sizes the list to the row count; with no matching rows the result is an empty list,
      // never null.
      final List<FavouriteShow> _result = new ArrayList<FavouriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteShow _item;
        final String _tmpShowId;
        // A NULL `show_id` becomes a null id on the object rather than an exception.
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final boolean _tmpOriginalPodcast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        // Any non-zero stored value reads as a podcast; `bind` only ever writes 0 or 1.
        _tmpOriginalPodcast = _tmp != 0;
        // The constructor takes only the id and flag, so `showOrder` has to be set afterwards
        // through its setter.
        _item = new FavouriteShow(_tmpShowId,_tmpOriginalPodcast);
        final int _tmpShowOrder;
        _tmpShowOrder = _cursor.getInt(_cursorIndexOfShowOrder);
        _item.setShowOrder(_tmpShowOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are freed even if mapping throws, for example when
      // `getColumnIndexOrThrow` fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavouriteShow> getFavouritePodcasts() {
    // Same mapping as `getFavouriteShows`, but keeps only podcast rows (flag 1). Since `bind`
    // writes only 0 or 1, these two lists together hold every row inserted through this class.
    final String _sql = "SELECT * FROM favourited_show WHERE is_original_podcast = 1 ORDER BY `showOrder`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original_podcast");
      final int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrder");
      final List<FavouriteShow> _result = new ArrayList<FavouriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteShow _item;
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final boolean _tmpOriginalPodcast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp != 0;
        _item = new FavouriteShow(_tmpShowId,_tmpOriginalPodcast);
        final int _tmpShowOrder;
        _tmpShowOrder = _cursor.getInt(_cursorIndexOfShowOrder);
        _item.setShowOrder(_tmpShowOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavouriteShow> getFavouriteShowsAndPodcasts() {
    // Returns shows and podcasts together in one list, interleaved by their shared `showOrder`
    // values. For example, a show with order 2 lands between podcasts with orders 1 and 3.
    final String _sql = "SELECT * FROM favourited_show ORDER BY `showOrder`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original_podcast");
      final int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrder");
      final List<FavouriteShow> _result = new ArrayList<FavouriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteShow _item;
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final boolean _tmpOriginalPodcast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp != 0;
        _item = new FavouriteShow(_tmpShowId,_tmpOriginalPodcast);
        final int _tmpShowOrder;
        _tmpShowOrder = _cursor.getInt(_cursorIndexOfShowOrder);
        _item.setShowOrder(_tmpShowOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFavouriteShowCount() {
    // Counts only non-podcast favourites; `getFavouriteShowsCount` further down counts every row
    // regardless of the flag.
    final String _sql = "SELECT COUNT(*) FROM favourited_show WHERE is_original_podcast = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // `COUNT(*)` always yields one row; the `else` branch returns 0 if the cursor is
      // nevertheless empty.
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
  public int getFavouritePodcastCount() {
    // Podcast-only count; together with `getFavouriteShowCount` it adds up to
    // `getFavouriteShowsCount` for rows written by `bind`.
    final String _sql = "SELECT COUNT(*) FROM favourited_show WHERE is_original_podcast = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public LiveData<List<Show>> getFavouriteShowsMetadata() {
    // Joins `show.program_id` to `favourited_show.show_id`. Even though the join is a LEFT JOIN,
    // the `WHERE` test on a `favourited_show` column is false for unmatched (NULL) rows, so only
    // shows that are favourited as non-podcasts are returned. A favourite whose show row is absent
    // does not appear either.
    final String _sql = "SELECT show.* FROM show LEFT JOIN favourited_show ON show.program_id = favourited_show.show_id WHERE favourited_show.is_original_podcast = 0 ORDER BY favourited_show.showOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the `Callable` whenever `show` or `favourited_show`
    // changes, so observers receive a fresh list after inserts, deletes or show updates. `false`
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"show","favourited_show"}, false, new Callable<List<Show>>() {
      @Override
      public List<Show> call() throws Exception {
        // Each re-run opens a new cursor on the same statement, so the statement cannot be
        // released after a single call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index named for the title actually reads `slug_title`; the display title comes
          // from `program_title` further down.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
          final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
          final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
          final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
          final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
          final int _cursorIndexOfSquareProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
          final int _cursorIndexOfProgramHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
          final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
          // This is the show table's own `original_podcast` column, separate from
          // `favourited_show.is_original_podcast`; `SELECT show.*` returns only show columns.
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfItunesCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
          // Pre-sized to the row count; when nothing matches, observers get an empty list.
          final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Show _item;
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfTitle);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
            _tmpIsCbcMusic = _tmp != 0;
            final int _tmpPlaylogCount;
            _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
            final String _tmpNeuroId;
            if (_cursor.isNull(_cursorIndexOfNeuroId)) {
              _tmpNeuroId = null;
            } else {
              _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
            }
            // The constructor receives the first seven columns; every other column is applied
            // through setters after the object exists.
            _item = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            _item.setProgramId(_tmpProgramId);
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            _item.setNetworkId(_tmpNetworkId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            // `program_title` maps to the title property, not to `slug_title`.
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfProgramDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfProgramImage);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSquareImageUrl;
            if (_cursor.isNull(_cursorIndexOfSquareProgramImage)) {
              _tmpSquareImageUrl = null;
            } else {
              _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareProgramImage);
            }
            _item.setSquareImageUrl(_tmpSquareImageUrl);
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfProgramHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfProgramHosts);
            }
            _item.setHosts(_tmpHosts);
            final String _tmpPlayStoreUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpPlayStoreUrl = null;
            } else {
              _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            // The `google_play_url` column feeds the play store URL property.
            _item.setPlayStoreUrl(_tmpPlayStoreUrl);
            final String _tmpRss;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRss = null;
            } else {
              _tmpRss = _cursor.getString(_cursorIndexOfRssUrl);
            }
            _item.setRss(_tmpRss);
            final int _tmpClipCount;
            _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
            _item.setClipCount(_tmpClipCount);
            final boolean _tmpOriginalPodcast;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_1 != 0;
            _item.setOriginalPodcast(_tmpOriginalPodcast);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            // The `web_url` column becomes the share URL.
            _item.setShareUrl(_tmpShareUrl);
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryId);
            _item.setItunesCategoryID(_tmpItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            // The related media list is stored as one string and split back into a list by the
            // converter, which is also passed null when the column is NULL.
            _tmpRelatedMedia = listenDatabaseConverter.stringToListOfStrings(_tmp_2);
            _item.setRelatedMedia(_tmpRelatedMedia);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Show>> getFavouritePodcastsMetadata() {
    // Podcast counterpart of `getFavouriteShowsMetadata`. It uses the same join, observed tables
    // and mapping, but keeps only favourites flagged 1, ordered by their `showOrder`.
    final String _sql = "SELECT show.* FROM show LEFT JOIN favourited_show ON show.program_id = favourited_show.show_id WHERE favourited_show.is_original_podcast = 1 ORDER BY favourited_show.showOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query whenever either joined table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"show","favourited_show"}, false, new Callable<List<Show>>() {
      @Override
      public List<Show> call() throws Exception {
        // A new cursor is opened on every re-run; the shared statement is released only in
        // `finalize` below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_title");
          final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_time");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_count");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_count");
          final int _cursorIndexOfIsCbcMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cbc_music");
          final int _cursorIndexOfPlaylogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlog_count");
          final int _cursorIndexOfNeuroId = CursorUtil.getColumnIndexOrThrow(_cursor, "neuro_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "program_image");
          final int _cursorIndexOfSquareProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "square_program_image");
          final int _cursorIndexOfProgramHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "program_hosts");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "google_play_url");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_url");
          final int _cursorIndexOfClipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_count");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "original_podcast");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfItunesCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_id");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_category_description");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
          final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Show _item;
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfTitle);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCbcMusic);
            _tmpIsCbcMusic = _tmp != 0;
            final int _tmpPlaylogCount;
            _tmpPlaylogCount = _cursor.getInt(_cursorIndexOfPlaylogCount);
            final String _tmpNeuroId;
            if (_cursor.isNull(_cursorIndexOfNeuroId)) {
              _tmpNeuroId = null;
            } else {
              _tmpNeuroId = _cursor.getString(_cursorIndexOfNeuroId);
            }
            _item = new Show(_tmpSlugTitle,_tmpScheduledTime,_tmpEpisodeCount,_tmpSegmentCount,_tmpIsCbcMusic,_tmpPlaylogCount,_tmpNeuroId);
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            _item.setProgramId(_tmpProgramId);
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            _item.setNetworkId(_tmpNetworkId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfProgramDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfProgramImage);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSquareImageUrl;
            if (_cursor.isNull(_cursorIndexOfSquareProgramImage)) {
              _tmpSquareImageUrl = null;
            } else {
              _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareProgramImage);
            }
            _item.setSquareImageUrl(_tmpSquareImageUrl);
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfProgramHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfProgramHosts);
            }
            _item.setHosts(_tmpHosts);
            final String _tmpPlayStoreUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpPlayStoreUrl = null;
            } else {
              _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            _item.setPlayStoreUrl(_tmpPlayStoreUrl);
            final String _tmpRss;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRss = null;
            } else {
              _tmpRss = _cursor.getString(_cursorIndexOfRssUrl);
            }
            _item.setRss(_tmpRss);
            final int _tmpClipCount;
            _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
            _item.setClipCount(_tmpClipCount);
            final boolean _tmpOriginalPodcast;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_1 != 0;
            _item.setOriginalPodcast(_tmpOriginalPodcast);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _item.setShareUrl(_tmpShareUrl);
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryId);
            _item.setItunesCategoryID(_tmpItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            _tmpRelatedMedia = listenDatabaseConverter.stringToListOfStrings(_tmp_2);
            _item.setRelatedMedia(_tmpRelatedMedia);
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

  @Override
  public FavouriteShow getFavouriteShowByShowId(final String showId) {
    // Looks up one favourite by id. The result is null when nothing matches; if several rows
    // matched, only the first is mapped.
    final String _sql = "SELECT * FROM favourited_show WHERE favourited_show.show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row, so the method returns null.
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "is_original_podcast");
      final int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrder");
      final FavouriteShow _result;
      // Only the first row is read; a missing row leaves the result null rather than throwing.
      if(_cursor.moveToFirst()) {
        final FavouriteShow _tmp_1;
        final String _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        }
        final boolean _tmpOriginalPodcast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp != 0;
        _tmp_1 = new FavouriteShow(_tmpShowId,_tmpOriginalPodcast);
        final int _tmpShowOrder;
        _tmpShowOrder = _cursor.getInt(_cursorIndexOfShowOrder);
        _tmp_1.setShowOrder(_tmpShowOrder);
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFavouriteShowsCount() {
    // Counts every favourite row, shows and podcasts alike.
    final String _sql = "SELECT COUNT(*) FROM favourited_show";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public LiveData<Integer> getAllFavouritesCount() {
    // Adds up three separate `COUNT(*)` subqueries over the station, show and playlist favourite
    // tables. For example, 2 stations, 5 shows and 1 playlist give 8.
    final String _sql = "SELECT (SELECT COUNT(*) FROM favourited_station) + (SELECT COUNT(*) from favourited_show) + (SELECT COUNT(*) from favourited_playlist)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three summed tables are observed, so a change in any of them re-runs the total.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourited_station","favourited_show","favourited_playlist"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is a boxed `Integer` so the `LiveData` can emit null. The null branches
          // cover a missing row or a NULL value, though a scalar sum of `COUNT(*)` values yields
          // one non-null row.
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
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes that must be supplied from outside; the one converter this class
   * uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
