/*
 * Reads and writes rows of the SQLite table podcast as Podcast objects, implementing PodcastDao on
 * top of a RoomDatabase. The constructor prepares two reusable statements: an INSERT OR REPLACE
 * that binds 22 Podcast fields in column order, and a DELETE of every row. insert and
 * deleteAllShows run these statements inside a transaction. Five query methods select rows with
 * different filters and orders, and each turns every cursor row into a new Podcast with the same
 * column-to-setter mapping. The related_media column passes through the shared
 * ListenDatabaseConverter in both directions. getAllPodcasts returns LiveData that re-runs its
 * query whenever the podcast table changes, while the other reads run once and block the caller's
 * thread.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.podcast;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ule.android.cbc.ca.listenandroid.data.database.db.converter.ListenDatabaseConverter;
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast;

/**
 * Every read method below repeats the same sequence of column lookups and setter calls, and the
 * insert binding uses the same 22 columns by position. Adding or renaming a podcast column
 * therefore means changing the insert SQL, the bind indices and each reader together. A reader
 * that asks for a column the table lacks fails at getColumnIndexOrThrow rather than returning
 * partly filled podcasts.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastDao_Impl implements PodcastDao {
  // Database handle shared by every method: it supplies the transactions, the query call used by
  // each reader and the invalidation tracker that drives the LiveData returned by getAllPodcasts.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call; it holds the INSERT OR REPLACE
  // text and the bind routine that copies one Podcast into the statement's 22 placeholders.
  private final EntityInsertionAdapter<Podcast> __insertionAdapterOfPodcast;

  // Single converter instance used in both directions. bind turns the relatedMedia list into one
  // string for the related_media column, and each reader turns that string back into a list, so a
  // round trip keeps only what listOfStringsToString and stringToListOfStrings agree on.
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  // Reusable DELETE statement; deleteAllShows pairs each acquire with a release so the same
  // statement can be handed out again on the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShows;

  // Only stores the database and builds the two statement holders; no SQL runs here, so
  // constructing the DAO does not touch the table.
  public PodcastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that a new row clashing with an existing row on a primary key or
    // unique constraint replaces the old row. Inserting a podcast that is already stored therefore
    // overwrites all 22 columns instead of throwing a constraint error.
    this.__insertionAdapterOfPodcast = new EntityInsertionAdapter<Podcast>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder numbers used in bind: sort_title is 1, program_id
        // is 8, clip_count is 17 and related_media is 22. Any reordering here has to be mirrored
        // in the bind indices, or values land in the wrong columns without any error.
        return "INSERT OR REPLACE INTO `podcast` (`sort_title`,`featured_order`,`featured_clip_id`,`podcast_order`,`is_sponsored`,`sponsor_name`,`cover_image`,`program_id`,`network_id`,`program_title`,`program_description`,`program_image`,`square_program_image`,`program_hosts`,`google_play_url`,`rss_url`,`clip_count`,`original_podcast`,`web_url`,`itunes_category_id`,`itunes_category_description`,`related_media`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Podcast by the adapter. Both branches of every check bind a value, so each
      // placeholder from 1 to 22 is set on every call, and no value from the previous podcast
      // stays behind in the reused statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, Podcast value) {
        // A null getter result is stored as SQL NULL rather than passed to bindString. The readers
        // turn NULL back into null, so a podcast with no sortTitle comes back with sortTitle still
        // null. Every nullable string field below follows this pattern.
        if (value.getSortTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSortTitle());
        }
        // featuredOrder, featuredClipId and podcastOrder are primitive ints widened to long, so
        // they never bind NULL. A featured_order of 0 or less is what
        // getFeaturedPodcastsNotObservable leaves out.
        stmt.bindLong(2, value.getFeaturedOrder());
        stmt.bindLong(3, value.getFeaturedClipId());
        stmt.bindLong(4, value.getPodcastOrder());
        // Booleans are stored as integers, true as 1 and false as 0; the readers map any nonzero
        // value back to true.
        final int _tmp;
        _tmp = value.isSponsored() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getSponsorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSponsorName());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverImage());
        }
        // program_id is bound as text; getPodcastById compares this column against a string
        // argument.
        if (value.getProgramId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNetworkId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        if (value.getSquareImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSquareImageUrl());
        }
        if (value.getHosts() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHosts());
        }
        if (value.getPlayStoreUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlayStoreUrl());
        }
        if (value.getRss() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRss());
        }
        // clip_count has no null handling, like the other numeric columns, because the getter
        // returns a primitive.
        stmt.bindLong(17, value.getClipCount());
        final int _tmp_1;
        // originalPodcast uses the same 1/0 encoding as isSponsored at placeholder 5.
        _tmp_1 = value.getOriginalPodcast() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        if (value.getShareUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShareUrl());
        }
        // The iTunes category id is another primitive int bound as long, so it is always present
        // in the row.
        stmt.bindLong(20, value.getItunesCategoryID());
        if (value.getItunesCategoryDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getItunesCategoryDescription());
        }
        // relatedMedia is the only field passed through the converter before binding. If the
        // converter returns null, the column is stored as NULL, and the readers later hand that
        // NULL to stringToListOfStrings rather than skipping it.
        final String _tmp_2 = __listenDatabaseConverter.listOfStringsToString(value.getRelatedMedia());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
      }
    };
    // Statement holder for deleteAllShows, created once so that repeated clears reuse one DELETE.
    this.__preparedStmtOfDeleteAllShows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every podcast row is removed. Because the podcast table changes, an
        // observed getAllPodcasts LiveData re-runs and delivers an empty list.
        final String _query = "DELETE FROM podcast";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. A failure on any podcast throws before
  // setTransactionSuccessful, so endTransaction rolls back the rows already written and leaves the
  // table as it was. An empty list opens and commits a transaction that writes nothing. If two
  // entries in the list clash on a key, both are executed in order under INSERT OR REPLACE, so the
  // later entry is the one left in the table.
  @Override
  public void insert(final List<Podcast> podcasts) {
    // Throws before any work if the caller is inside a suspending transaction of this database,
    // since this method opens and manages its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes each podcast in list order through the shared insert statement, which
      // the adapter acquires before the loop and releases after it.
      __insertionAdapterOfPodcast.insert(podcasts);
      // Must come after every row is written; endTransaction commits only when this flag has been
      // set.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is closed on every path.
      __db.endTransaction();
    }
  }

  // Clears the table inside a transaction. The statement is returned in the finally block even if
  // the delete throws, so later calls can reuse it.
  @Override
  public void deleteAllShows() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released only after endTransaction, so the statement
    // stays checked out for the whole transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShows.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned but not used; on an already empty table the
      // statement simply deletes 0 rows and the call still succeeds.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllShows.release(_stmt);
    }
  }

  // Returns at once without querying. The SELECT runs when the LiveData becomes active and again
  // each time the podcast table is invalidated, for example after insert or deleteAllShows. Each
  // run delivers a freshly built list.
  @Override
  public LiveData<List<Podcast>> getAllPodcasts() {
    // Sorted by podcast_order ascending; SQLite does not fix the relative order of rows that share
    // the same podcast_order.
    final String _sql = "SELECT * FROM podcast ORDER BY podcast_order ASC";
    // Acquired here but not released after a run, because the callable below reuses this same
    // query object on every refresh of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Names podcast as the table whose changes trigger a re-query. The false argument means each
    // run of the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"podcast"}, false, new Callable<List<Podcast>>() {
      @Override
      public List<Podcast> call() throws Exception {
        // Each run opens a fresh cursor over the shared query object. The null argument means no
        // cancellation signal is passed, so a run cannot be cancelled midway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, not per row. getColumnIndexOrThrow throws
          // IllegalArgumentException for a missing column, so a table without any one of these 22
          // columns fails the whole run.
          final int _cursorIndexOfSortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_title");
          final int _cursorIndexOfFeaturedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_order");
          final int _cursorIndexOfFeaturedClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_clip_id");
          final int _cursorIndexOfPodcastOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_order");
          final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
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
          // Sized to the row count up front. An empty table gives an empty list, never null.
          final List<Podcast> _result = new ArrayList<Podcast>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, and the
          // list keeps the ORDER BY order.
          while (_cursor.moveToNext()) {
            final Podcast _item;
            _item = new Podcast();
            final String _tmpSortTitle;
            // A NULL text column becomes a null field through this explicit check; each string
            // column below is handled the same way.
            if (_cursor.isNull(_cursorIndexOfSortTitle)) {
              _tmpSortTitle = null;
            } else {
              _tmpSortTitle = _cursor.getString(_cursorIndexOfSortTitle);
            }
            _item.setSortTitle(_tmpSortTitle);
            final int _tmpFeaturedOrder;
            // Integer columns are read without a NULL check because the setters take primitive
            // ints.
            _tmpFeaturedOrder = _cursor.getInt(_cursorIndexOfFeaturedOrder);
            _item.setFeaturedOrder(_tmpFeaturedOrder);
            final int _tmpFeaturedClipId;
            _tmpFeaturedClipId = _cursor.getInt(_cursorIndexOfFeaturedClipId);
            _item.setFeaturedClipId(_tmpFeaturedClipId);
            final int _tmpPodcastOrder;
            _tmpPodcastOrder = _cursor.getInt(_cursorIndexOfPodcastOrder);
            _item.setPodcastOrder(_tmpPodcastOrder);
            final boolean _tmpIsSponsored;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSponsored);
            // Any nonzero stored value reads as true: a stored 1 gives true and a stored 0 gives
            // false.
            _tmpIsSponsored = _tmp != 0;
            _item.setSponsored(_tmpIsSponsored);
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            _item.setSponsorName(_tmpSponsorName);
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _item.setCoverImage(_tmpCoverImage);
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
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSquareImageUrl;
            if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
              _tmpSquareImageUrl = null;
            } else {
              _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
            }
            _item.setSquareImageUrl(_tmpSquareImageUrl);
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            _item.setHosts(_tmpHosts);
            final String _tmpPlayStoreUrl;
            if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
              _tmpPlayStoreUrl = null;
            } else {
              _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
            }
            _item.setPlayStoreUrl(_tmpPlayStoreUrl);
            final String _tmpRss;
            if (_cursor.isNull(_cursorIndexOfRss)) {
              _tmpRss = null;
            } else {
              _tmpRss = _cursor.getString(_cursorIndexOfRss);
            }
            _item.setRss(_tmpRss);
            final int _tmpClipCount;
            _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
            _item.setClipCount(_tmpClipCount);
            final boolean _tmpOriginalPodcast;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            // Decoded the same way as is_sponsored, so the 1/0 encoding from bind round-trips.
            _tmpOriginalPodcast = _tmp_1 != 0;
            _item.setOriginalPodcast(_tmpOriginalPodcast);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            _item.setShareUrl(_tmpShareUrl);
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            _item.setItunesCategoryID(_tmpItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
            final String _tmpRelatedMedia;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmpRelatedMedia = null;
            } else {
              _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            // The related_media text, possibly null, is expanded back into a list by the converter
            // before it is set.
            _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia));
            _result.add(_item);
          }
          // Becomes the LiveData's new value for this run; nothing keeps a reference to the
          // previous list here.
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays acquired for the next
          // refresh.
          _cursor.close();
        }
      }

      // Releases the shared query object when the callable is garbage-collected. This is the only
      // place the statement acquired by getAllPodcasts is returned.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot, blocking read of every podcast, sorted by title without regard to case. upper()
  // makes 'abc' sort before 'Abd', where a plain ASC on program_title would put 'Abd' first
  // because 'A' precedes 'a'. upper(NULL) is NULL, and SQLite sorts NULL first in ascending order,
  // so podcasts without a title come first.
  @Override
  public List<Podcast> getAllPodcastsAZ() {
    final String _sql = "SELECT * FROM podcast ORDER BY upper(program_title) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the caller's thread without opening a transaction; the check only rejects use inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor reads the statement once; no table-change tracking is set up, unlike
    // getAllPodcasts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_title");
      final int _cursorIndexOfFeaturedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_order");
      final int _cursorIndexOfFeaturedClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_clip_id");
      final int _cursorIndexOfPodcastOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_order");
      final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
      final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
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
      // From here to the end of the loop the mapping matches getAllPodcasts column for column, so
      // a change to one reader needs the same change here.
      final List<Podcast> _result = new ArrayList<Podcast>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Podcast _item;
        _item = new Podcast();
        final String _tmpSortTitle;
        if (_cursor.isNull(_cursorIndexOfSortTitle)) {
          _tmpSortTitle = null;
        } else {
          _tmpSortTitle = _cursor.getString(_cursorIndexOfSortTitle);
        }
        _item.setSortTitle(_tmpSortTitle);
        final int _tmpFeaturedOrder;
        _tmpFeaturedOrder = _cursor.getInt(_cursorIndexOfFeaturedOrder);
        _item.setFeaturedOrder(_tmpFeaturedOrder);
        final int _tmpFeaturedClipId;
        _tmpFeaturedClipId = _cursor.getInt(_cursorIndexOfFeaturedClipId);
        _item.setFeaturedClipId(_tmpFeaturedClipId);
        final int _tmpPodcastOrder;
        _tmpPodcastOrder = _cursor.getInt(_cursorIndexOfPodcastOrder);
        _item.setPodcastOrder(_tmpPodcastOrder);
        final boolean _tmpIsSponsored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSponsored);
        _tmpIsSponsored = _tmp != 0;
        _item.setSponsored(_tmpIsSponsored);
        final String _tmpSponsorName;
        if (_cursor.isNull(_cursorIndexOfSponsorName)) {
          _tmpSponsorName = null;
        } else {
          _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
        }
        _item.setSponsorName(_tmpSponsorName);
        final String _tmpCoverImage;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmpCoverImage = null;
        } else {
          _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        }
        _item.setCoverImage(_tmpCoverImage);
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
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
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
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _item.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        // related_media is converted back into a list exactly as in the LiveData reader.
        _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia));
        _result.add(_item);
      }
      // Returned directly; later table changes are not reflected in this list.
      return _result;
    } finally {
      // Both the cursor and the query object are released here, since this statement serves a
      // single execution.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up podcasts whose program_id is in the given list, building the IN clause with one
  // placeholder per element. For example, three ids give 'IN (?,?,?)' and an argument count of 3.
  @Override
  public List<Podcast> getPodcastsByIds(final List<Integer> podcastIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM podcast WHERE program_id IN (");
    final int _inputSize = podcastIds.size();
    // An empty list appends no placeholders and yields 'IN ()', which SQLite accepts and which
    // matches no rows, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, so the statement has exactly one binding slot
    // per placeholder.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding indices are one-based and follow the order of the ids in the list.
    int _argIndex = 1;
    for (Integer _item : podcastIds) {
      // A null element binds SQL NULL. program_id IN (NULL) is never true, so a null id adds no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Non-null ids are unboxed and bound as integers.
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the other one-shot reads, this one runs inside a transaction, so the query and the
    // mapping of every row happen within it.
    __db.beginTransaction();
    try {
      // The inner try closes the cursor and releases the query object before the outer finally
      // ends the transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfSortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_title");
        final int _cursorIndexOfFeaturedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_order");
        final int _cursorIndexOfFeaturedClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_clip_id");
        final int _cursorIndexOfPodcastOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_order");
        final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
        final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
        final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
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
        // There is no ORDER BY, so the list follows whatever order SQLite returns. An id listed
        // twice still matches each row only once, and an id with no row adds nothing.
        final List<Podcast> _result = new ArrayList<Podcast>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Podcast _item_1;
          _item_1 = new Podcast();
          final String _tmpSortTitle;
          if (_cursor.isNull(_cursorIndexOfSortTitle)) {
            _tmpSortTitle = null;
          } else {
            _tmpSortTitle = _cursor.getString(_cursorIndexOfSortTitle);
          }
          _item_1.setSortTitle(_tmpSortTitle);
          final int _tmpFeaturedOrder;
          _tmpFeaturedOrder = _cursor.getInt(_cursorIndexOfFeaturedOrder);
          _item_1.setFeaturedOrder(_tmpFeaturedOrder);
          final int _tmpFeaturedClipId;
          _tmpFeaturedClipId = _cursor.getInt(_cursorIndexOfFeaturedClipId);
          _item_1.setFeaturedClipId(_tmpFeaturedClipId);
          final int _tmpPodcastOrder;
          _tmpPodcastOrder = _cursor.getInt(_cursorIndexOfPodcastOrder);
          _item_1.setPodcastOrder(_tmpPodcastOrder);
          final boolean _tmpIsSponsored;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSponsored);
          _tmpIsSponsored = _tmp != 0;
          _item_1.setSponsored(_tmpIsSponsored);
          final String _tmpSponsorName;
          if (_cursor.isNull(_cursorIndexOfSponsorName)) {
            _tmpSponsorName = null;
          } else {
            _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
          }
          _item_1.setSponsorName(_tmpSponsorName);
          final String _tmpCoverImage;
          if (_cursor.isNull(_cursorIndexOfCoverImage)) {
            _tmpCoverImage = null;
          } else {
            _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
          }
          _item_1.setCoverImage(_tmpCoverImage);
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
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.setTitle(_tmpTitle);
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
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
          _tmpOriginalPodcast = _tmp_1 != 0;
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
          final String _tmpRelatedMedia;
          if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
            _tmpRelatedMedia = null;
          } else {
            _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
          }
          // The same converter call as the other readers, so a null related_media is handed to
          // stringToListOfStrings here too.
          _item_1.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia));
          _result.add(_item_1);
        }
        // Marked successful only after every row is mapped. An exception while reading skips this
        // line, and endTransaction then ends the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction on every path, after the inner finally has already closed the cursor.
      __db.endTransaction();
    }
  }

  // One-shot read of featured podcasts: only rows with featured_order above 0 are returned, lowest
  // first. For example, stored orders 2, 0 and 1 give the podcast with 1 and then the one with 2,
  // while the row with 0 is left out, as are negative orders.
  @Override
  public List<Podcast> getFeaturedPodcastsNotObservable() {
    final String _sql = "SELECT * FROM podcast WHERE featured_order > 0 ORDER BY featured_order ASC";
    // No arguments are needed because the filter value is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_title");
      final int _cursorIndexOfFeaturedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_order");
      final int _cursorIndexOfFeaturedClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_clip_id");
      final int _cursorIndexOfPodcastOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_order");
      final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
      final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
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
      // Rows are mapped the same way as in getAllPodcasts; when no row is featured, the result is
      // an empty list.
      final List<Podcast> _result = new ArrayList<Podcast>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Podcast _item;
        _item = new Podcast();
        final String _tmpSortTitle;
        if (_cursor.isNull(_cursorIndexOfSortTitle)) {
          _tmpSortTitle = null;
        } else {
          _tmpSortTitle = _cursor.getString(_cursorIndexOfSortTitle);
        }
        _item.setSortTitle(_tmpSortTitle);
        final int _tmpFeaturedOrder;
        _tmpFeaturedOrder = _cursor.getInt(_cursorIndexOfFeaturedOrder);
        _item.setFeaturedOrder(_tmpFeaturedOrder);
        final int _tmpFeaturedClipId;
        _tmpFeaturedClipId = _cursor.getInt(_cursorIndexOfFeaturedClipId);
        _item.setFeaturedClipId(_tmpFeaturedClipId);
        final int _tmpPodcastOrder;
        _tmpPodcastOrder = _cursor.getInt(_cursorIndexOfPodcastOrder);
        _item.setPodcastOrder(_tmpPodcastOrder);
        final boolean _tmpIsSponsored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSponsored);
        _tmpIsSponsored = _tmp != 0;
        _item.setSponsored(_tmpIsSponsored);
        final String _tmpSponsorName;
        if (_cursor.isNull(_cursorIndexOfSponsorName)) {
          _tmpSponsorName = null;
        } else {
          _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
        }
        _item.setSponsorName(_tmpSponsorName);
        final String _tmpCoverImage;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmpCoverImage = null;
        } else {
          _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        }
        _item.setCoverImage(_tmpCoverImage);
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
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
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
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _item.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia));
        _result.add(_item);
      }
      // No LiveData here, so callers must query again to see later changes to featured_order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches one podcast by program_id, or returns null when no row matches.
  @Override
  public Podcast getPodcastById(final String podcastId) {
    final String _sql = "SELECT * FROM podcast WHERE program_id = ?";
    // A single binding slot, filled below with the id or NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. program_id = NULL is never true, so a null id always returns null.
    if (podcastId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, podcastId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs blocking on the caller's thread without a transaction, like the other one-shot reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_title");
      final int _cursorIndexOfFeaturedOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_order");
      final int _cursorIndexOfFeaturedClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_clip_id");
      final int _cursorIndexOfPodcastOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_order");
      final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
      final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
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
      // Declared final and assigned exactly once in one of the two branches below.
      final Podcast _result;
      // moveToFirst is false for an empty result, which leads to the null return. If several rows
      // share the id, only the first row SQLite returns is mapped.
      if (_cursor.moveToFirst()) {
        _result = new Podcast();
        final String _tmpSortTitle;
        if (_cursor.isNull(_cursorIndexOfSortTitle)) {
          _tmpSortTitle = null;
        } else {
          _tmpSortTitle = _cursor.getString(_cursorIndexOfSortTitle);
        }
        _result.setSortTitle(_tmpSortTitle);
        final int _tmpFeaturedOrder;
        _tmpFeaturedOrder = _cursor.getInt(_cursorIndexOfFeaturedOrder);
        _result.setFeaturedOrder(_tmpFeaturedOrder);
        final int _tmpFeaturedClipId;
        _tmpFeaturedClipId = _cursor.getInt(_cursorIndexOfFeaturedClipId);
        _result.setFeaturedClipId(_tmpFeaturedClipId);
        final int _tmpPodcastOrder;
        _tmpPodcastOrder = _cursor.getInt(_cursorIndexOfPodcastOrder);
        _result.setPodcastOrder(_tmpPodcastOrder);
        final boolean _tmpIsSponsored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSponsored);
        _tmpIsSponsored = _tmp != 0;
        _result.setSponsored(_tmpIsSponsored);
        final String _tmpSponsorName;
        if (_cursor.isNull(_cursorIndexOfSponsorName)) {
          _tmpSponsorName = null;
        } else {
          _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
        }
        _result.setSponsorName(_tmpSponsorName);
        final String _tmpCoverImage;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmpCoverImage = null;
        } else {
          _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        }
        _result.setCoverImage(_tmpCoverImage);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _result.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _result.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _result.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _result.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _result.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _result.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _result.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _result.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _result.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _result.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        // Fills the last field with the converted list, so the returned podcast has every column
        // copied.
        _result.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia));
      } else {
        // No matching row, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the converter classes this DAO expects the database to supply. The list is empty, and
  // the ListenDatabaseConverter used above is created directly in its field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
