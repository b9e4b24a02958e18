/*
 * Stores and reads radio shows, a table that maps each show to its live streams, and joined
 * stream, program and show rows in a Room SQLite database. Every public method is a suspending
 * call that passes its work to CoroutinesRoom.execute. The two inserts and two full-table deletes
 * each run inside their own write transaction. Reads take a pooled RoomSQLiteQuery and bind its
 * arguments on the calling thread; then, inside the Callable, they open a cursor and turn each row
 * into entity objects, finding each column by name. Shows carry a sponsor category spread over
 * five sponsor_ columns, and two list fields that one shared DatabaseTypeConverter turns into
 * single text columns and back. The live-program queries join streams, program and shows, and keep
 * only programs whose start is strictly before a given time and whose end is strictly after it.
 */
package torvonia.ca.listenandroid.data.database.daos;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.DatabaseTypeConverter;
import torvonia.ca.listenandroid.data.database.entities.DataLiveProgram;
import torvonia.ca.listenandroid.data.database.entities.DataProgram;
import torvonia.ca.listenandroid.data.database.entities.DataShow;
import torvonia.ca.listenandroid.data.database.entities.DataShowToStreamMap;
import torvonia.ca.listenandroid.data.database.entities.DataStream;
import torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork;
import torvonia.ca.listenandroid.data.database.entities.SponsorCategory;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ShowsDao over one RoomDatabase. All fields are final and are set in the constructor
 * or at declaration, so one instance can be shared by every caller of that database. The adapters
 * and shared statements keep no per-call state outside their acquire and release pairs.
 */
public final class ShowsDao_Impl implements ShowsDao {
  /**
   * The database behind every query, transaction and prepared statement in this class. Each
   * adapter and shared statement is built against this same instance, so a transaction begun here
   * covers the statements they run.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE text for shows and the order in which a DataShow's fields fill its
   * 29 placeholders. insert(list) binds each show in turn to the one compiled statement and
   * executes it once per element.
   */
  private final EntityInsertionAdapter insertionAdapterOfDataShow;

  /**
   * Same role as the show adapter, for the two-column show_to_stream_map table. It writes a show
   * id together with its list of live stream ids, stored as one text value.
   */
  private final EntityInsertionAdapter insertionAdapterOfDataShowToStreamMap;

  /**
   * A reusable compiled DELETE for the shows table. acquire hands the compiled statement out and
   * release returns it, so it must be released after each use or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteShows;

  /**
   * The matching reusable DELETE for show_to_stream_map. It is used the same way as the shows
   * delete statement and, like it, has no WHERE clause.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteShowToStreamMap;

  /**
   * One converter serves both directions. The text that listOfStringsToString and
   * listOfIntsToString write on insert is what stringToListOfStrings and stringToListOfInts decode
   * on every read here, so the two sides stay in step as long as they use the same converter
   * class.
   */
  private final DatabaseTypeConverter databaseTypeConverter = new DatabaseTypeConverter();

  /**
   * Builds the two insertion adapters and the two shared delete statements. None of them is
   * compiled here: SharedSQLiteStatement calls createQuery and compiles the SQL only when a
   * statement is first acquired.
   */
  public ShowsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfDataShow = new EntityInsertionAdapter<DataShow>(__db) {
      @Override
      public String createQuery() {
        // Names 29 columns and gives 29 placeholders, in an order that bind must follow exactly.
        // OR REPLACE means that if a new row clashes with an existing one on a uniqueness
        // constraint of the table, SQLite removes the old row and stores the new one instead of
        // failing. So re-inserting a stored show overwrites it.
        return "INSERT OR REPLACE INTO `shows` (`id`,`networkID`,`title`,`description`,`hosts`,`slugTitle`,`originalPodcast`,`isInternational`,`isMusicShow`,`webURL`,`image`,`coverImage`,`episodeCount`,`segmentCount`,`googlePlayUrl`,`rssUrl`,`spotifyUrl`,`amazonMusicUrl`,`thumbnail`,`itunesCategoryID`,`itunesCategoryDescription`,`isSponsored`,`sponsorName`,`relatedMedia`,`sponsor_label`,`sponsor_name`,`sponsor_image`,`sponsor_link`,`sponsor_excludedEpisodeIDs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataShow value) {
        // Nullable text fields are bound with bindNull rather than passed to bindString, because
        // the Android statement API does not accept a null string there. The same check guards
        // every String column below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // networkID is a primitive int and is bound without a null check. The same holds for
        // episodeCount, segmentCount and itunesCategoryID further down.
        stmt.bindLong(2, value.getNetworkID());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getHosts() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHosts());
        }
        if (value.getSlugTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlugTitle());
        }
        final int _tmp;
        // Booleans have no SQLite type, so true is stored as 1 and false as 0. Every reader in
        // this class turns them back with value != 0, so any non-zero integer written by other
        // code also reads as true.
        _tmp = value.getOriginalPodcast() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isInternational() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMusicShow() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getWebURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebURL());
        }
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCoverImage());
        }
        // The int counts widen to long for bindLong without changing their value. For example, an
        // episode count of 250 is stored as 250.
        stmt.bindLong(13, value.getEpisodeCount());
        stmt.bindLong(14, value.getSegmentCount());
        if (value.getGooglePlayUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGooglePlayUrl());
        }
        if (value.getRssUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRssUrl());
        }
        if (value.getSpotifyUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSpotifyUrl());
        }
        if (value.getAmazonMusicUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAmazonMusicUrl());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThumbnail());
        }
        // Like networkID, itunesCategoryID is a plain int, so the column always gets a number,
        // never NULL.
        stmt.bindLong(20, value.getItunesCategoryID());
        if (value.getItunesCategoryDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getItunesCategoryDescription());
        }
        final int _tmp_3;
        _tmp_3 = value.isSponsored() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        // sponsorName at placeholder 23 is a top-level show field. It is distinct from
        // sponsor_name at placeholder 26, which comes from the embedded sponsor category, and the
        // two can hold different values.
        if (value.getSponsorName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSponsorName());
        }
        // The relatedMedia list is stored as a single text value produced by the converter. If the
        // converter returns null, the column gets NULL, and on read that NULL is passed back to
        // stringToListOfStrings.
        final String _tmp_4 = ShowsDao_Impl.this.databaseTypeConverter.listOfStringsToString(value.getRelatedMedia());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        // The sponsor category is read once, and its five fields go into placeholders 25 to 29
        // under the sponsor_ prefix. Every reader rebuilds a SponsorCategory from those same five
        // columns, so these names and the reader's names must change together.
        final SponsorCategory _tmpSponsorCategory = value.getSponsorCategory();
        if (_tmpSponsorCategory.getLabel() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmpSponsorCategory.getLabel());
        }
        if (_tmpSponsorCategory.getName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmpSponsorCategory.getName());
        }
        if (_tmpSponsorCategory.getImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmpSponsorCategory.getImage());
        }
        if (_tmpSponsorCategory.getLink() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmpSponsorCategory.getLink());
        }
        // The excluded episode ids are a list of integers, stored as one text column by
        // listOfIntsToString and decoded on read by stringToListOfInts.
        final String _tmp_5 = ShowsDao_Impl.this.databaseTypeConverter.listOfIntsToString(_tmpSponsorCategory.getExcludedEpisodeIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_5);
        }
      }
    };
    // Writes one row per DataShowToStreamMap: the show id at placeholder 1 and the encoded live
    // stream list at placeholder 2, in the column order of its createQuery.
    this.insertionAdapterOfDataShowToStreamMap = new EntityInsertionAdapter<DataShowToStreamMap>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means that a row clashing with a stored one on a uniqueness constraint
        // replaces it. The stream list for that key is then swapped out as a whole rather than
        // merged.
        return "INSERT OR REPLACE INTO `show_to_stream_map` (`showID`,`liveStreams`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataShowToStreamMap value) {
        if (value.getShowID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShowID());
        }
        // liveStreams goes through the same string-list encoding as relatedMedia, which is why
        // getStreamIdsForShow decodes it with stringToListOfStrings.
        final String _tmp = ShowsDao_Impl.this.databaseTypeConverter.listOfStringsToString(value.getLiveStreams());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // No WHERE clause, so every show row is removed. The show_to_stream_map rows are left alone;
    // they have their own delete statement.
    this.preparedStmtOfDeleteShows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shows";
        return _query;
      }
    };
    // Clears all rows of show_to_stream_map. The shows table is not touched, so the two deletes
    // are independent and a caller needing both must call both.
    this.preparedStmtOfDeleteShowToStreamMap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM show_to_stream_map";
        return _query;
      }
    };
  }

  /**
   * Stores the whole list in one transaction. If binding or executing any show throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back everything, so with three
   * shows and a failure on the third, none are kept. An empty list commits a transaction that
   * writes nothing.
   */
  @Override
  public Object insert(final List<DataShow> data,
      final Continuation<? super Unit> continuation) {
    // The Java form of a Kotlin suspend function takes the caller's Continuation and returns
    // whatever CoroutinesRoom.execute returns. Passing true asks Room to run the block in its
    // write-transaction context.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the inserts for all elements commit together rather than
        // one statement at a time.
        db.beginTransaction();
        try {
          insertionAdapterOfDataShow.insert(data);
          // Marking success before the finally block is what turns endTransaction into a commit.
          // Any exception thrown earlier leaves it unmarked, and the whole batch is rolled back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on every path, so the transaction is always closed and the database connection is
          // not left inside a transaction after a failure.
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the shows table in a write transaction. Callers get Unit back, not the number of rows
   * removed.
   */
  @Override
  public Object deleteShows(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction begins, and the outer finally gives
        // it back even if beginTransaction or the delete throws. Without that release, the
        // compiled statement would stay marked as in use.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteShows.acquire();
        try {
          db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows were deleted; that count is dropped here,
            // and an empty table simply deletes zero rows without error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Returns the compiled DELETE for reuse by the next deleteShows call. It sits in the
          // outer finally so that it runs after endTransaction on every path.
          preparedStmtOfDeleteShows.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties show_to_stream_map in the same way that deleteShows empties shows, using its own
   * reusable statement and transaction.
   */
  @Override
  public Object deleteShowToStreamMap(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction for the same reason as in deleteShows: the release
        // below then runs whether or not the transaction succeeds.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteShowToStreamMap.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Returning the statement here keeps a later call of this method from having to compile
          // the DELETE again.
          preparedStmtOfDeleteShowToStreamMap.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Stores a list of show-to-stream rows in one transaction, all or nothing, just like the show
   * insert. Rows that clash with stored ones replace them, as set by OR REPLACE.
   */
  @Override
  public Object insertShowToStreamMap(final List<DataShowToStreamMap> data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Grouping the inserts for all elements in one transaction means a reader never sees only
        // part of the list written.
        db.beginTransaction();
        try {
          insertionAdapterOfDataShowToStreamMap.insert(data);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reads every show. The result is always a list, empty when the table has no rows, never null.
   * With no ORDER BY, the rows come in whatever order SQLite returns them.
   */
  @Override
  public Object getShows(final Continuation<? super List<DataShow>> continuation) {
    final String _sql = "SELECT * FROM shows";
    // Takes a pooled query object sized for zero arguments. It must go back to the pool through
    // release, which the finally block inside the Callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to execute, which cancels it if the calling coroutine is cancelled while the read is
    // pending.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read runs outside a transaction. The Callable only runs the already built
    // query and maps its rows.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DataShow>>() {
      @Override
      public List<DataShow> call() throws Exception {
        // The third argument, false, asks DBUtil.query not to copy the cursor into memory first,
        // so rows are read straight from the live cursor until the finally block closes it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a name is absent from the result, so renaming a column in the table without
          // changing it here fails the whole read rather than silently returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // Sized from getCount so the list holds every row without growing along the way.
          final List<DataShow> _result = new ArrayList<DataShow>(_cursor.getCount());
          // Each step of moveToNext yields one row and one DataShow. On an empty table the loop
          // body never runs and the empty list is returned.
          while(_cursor.moveToNext()) {
            final DataShow _item;
            final String _tmpId;
            // Text columns are tested with isNull before getString, so a stored NULL becomes Java
            // null in the entity instead of depending on what getString does with NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            // Integer columns are read with getInt without an isNull test, matching the way bind
            // always writes a number for them.
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            // Undoes the 1/0 encoding from bind: for example, a stored 1 gives true and a stored 0
            // gives false.
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            // Decodes the relatedMedia text back into a list. A NULL column reaches the converter
            // as null, and the converter decides what list, if any, comes back.
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            // The excluded episode ids go through the converter the same way, turning the stored
            // text back into a list of integers.
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            // Rebuilds the sponsor category from the five sponsor_ columns. Unlike the nullable
            // fields inside it, this object is always created, even when all five columns are
            // NULL.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            // The arguments follow the DataShow constructor's parameter order, not the table's
            // column order. Because every value was fetched by its own name-based index,
            // reordering the table's columns would not change this line, but reordering the
            // constructor would.
            _item = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query sit in finally, so they happen whether the
          // loop finishes or a lookup or converter call throws. The release returns the query
          // object to the pool for later calls.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the shows whose id is in showIds. For ["a", "b"] the SQL becomes "SELECT * FROM shows
   * WHERE id IN (?,?)" with two arguments. Ids with no stored row are simply missing from the
   * result, a repeated id still matches its row only once, and the result order is not tied to the
   * input order.
   */
  @Override
  public Object getShowsByIds(final List<String> showIds,
      final Continuation<? super List<DataShow>> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM shows WHERE id IN (");
    final int _inputSize = showIds.size();
    // Writes one "?" per input element, separated by commas: three ids give "?,?,?". With an empty
    // list nothing is written, so the clause reads "IN ()", which SQLite accepts and which matches
    // no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The zero stands for the fixed arguments before the list; this query has none, so the count
    // equals the list size.
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to the exact number of placeholders, which changes from call to
    // call with the list length.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are numbered from 1, in the order of the list. A null element is bound as NULL,
    // and NULL never equals any id inside an IN list, so it adds no row to the result.
    for (String _item : showIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // All arguments were bound before this call, on the caller's thread. The Callable only runs
    // the finished query and maps the cursor.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DataShow>>() {
      @Override
      public List<DataShow> call() throws Exception {
        // No in-memory copy, as in getShows; the cursor stays open until the finally block below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Uses the same 29 column names as getShows, so both methods must change together if the
          // shows table gains, loses or renames a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // Presized from the number of matched rows, which can be smaller than the input list
          // when some ids are unknown.
          final List<DataShow> _result = new ArrayList<DataShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataShow _item;
            final String _tmpId;
            // The id read back here is the matched id, so callers can pair each result with their
            // input ids by comparing them.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            // The stored relatedMedia text is decoded exactly as in getShows, so shows read by
            // either method carry the same list.
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            // Each matched show gets its own SponsorCategory built from that row's five sponsor_
            // columns.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            _item = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            _result.add(_item);
          }
          // Returns only the found shows. Asking for 5 ids of which 2 exist gives a list of 2.
          return _result;
        } finally {
          // Cleanup order is cursor first, then the pooled query, as in every read here.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Builds the same SQL, bindings and row mapping as getShowsByIds, so for the same showIds both
   * return the same rows. For example, three ids of which one is unknown give two shows from
   * either method.
   */
  @Override
  public Object getShowsByShowIds(final List<String> showIds, final Continuation<? super List<DataShow>> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM shows WHERE id IN (");
    final int _inputSize = showIds.size();
    // Writes one placeholder per id, the same as in getShowsByIds; an empty list also ends up as
    // "IN ()" here.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements become NULL arguments and match nothing, as described for getShowsByIds.
    for (String _item : showIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DataShow>>() {
      @Override
      public List<DataShow> call() throws Exception {
        // Runs the finished query; no argument is changed after this point.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // The list size follows the number of matched rows, not the input size.
          final List<DataShow> _result = new ArrayList<DataShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataShow _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            // The sponsor category is rebuilt from the sponsor_ columns, never from sponsorName,
            // which is a separate column.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            _item = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether or not mapping succeeds, so a throwing converter still leaves no open
          // cursor behind.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up a single show by id, with one argument. A null showId is bound as NULL, and "id =
   * NULL" is never true in SQL, so that call always yields null, just as an unknown id does.
   */
  @Override
  public Object getShowById(final String showId, final Continuation<? super DataShow> continuation) {
    final String _sql = "SELECT * FROM shows WHERE id = ?";
    // Sized for exactly one argument, the only "?" in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DataShow>() {
      @Override
      public DataShow call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The same name-based column lookups as the list reads; a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          final DataShow _result;
          // Only the first row is mapped; moveToFirst returns false on an empty result, which
          // leads to the null return below.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            // The relatedMedia list is decoded with the same converter that wrote it during
            // insert.
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            // Builds the single result with the same constructor order as the list reads, so a
            // show read here equals one read by getShows for the same row.
            _result = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
          } else {
            // No matching row gives a null result rather than an exception, so callers must handle
            // null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Finds a stream by its streamNewId, not its streamOldId, and returns it as a DataStreamNetwork:
   * the network id plus a DataStream. LIMIT 1 caps the result at one row, and when nothing matches
   * the result is null.
   */
  @Override
  public Object getStreamNetworkByStreamId(final int streamId,
      final Continuation<? super DataStreamNetwork> continuation) {
    final String _sql = "SELECT * FROM streams WHERE streamNewId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int stream id widens to long for binding, with no change in value.
    _statement.bindLong(_argIndex, streamId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DataStreamNetwork>() {
      @Override
      public DataStreamNetwork call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Eleven stream columns are looked up by name. pk_streams is fetched here too, but it is
          // applied only after the object is built.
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
          final DataStreamNetwork _result;
          // With LIMIT 1 there is at most one row, so moveToFirst alone decides between a mapped
          // stream and null.
          if (_cursor.moveToFirst()) {
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpStreamOldId;
            _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpStreamNewId;
            _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpStreamTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpStreamTitle = null;
            } else {
              _tmpStreamTitle = _cursor.getString(_cursorIndexOfStreamTitle);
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
            // Latitude and longitude are read as doubles without a NULL test, the same as the
            // integer columns.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpProgramGuideLocationKey;
            if (_cursor.isNull(_cursorIndexOfProgramGuideLocationKey)) {
              _tmpProgramGuideLocationKey = null;
            } else {
              _tmpProgramGuideLocationKey = _cursor.getString(_cursorIndexOfProgramGuideLocationKey);
            }
            final DataStream _tmpStream;
            // The DataStream arguments follow its constructor order: old id, new id, title,
            // province, URL, validation URL, latitude, longitude, program guide location key.
            _tmpStream = new DataStream(_tmpStreamOldId,_tmpStreamNewId,_tmpStreamTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            _result = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            // pk_streams is not a constructor parameter, so it is set after construction. Skipping
            // this would return an object without the row's key.
            _result.setPk_streams(_tmpPk_streams);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every stream whose networkId equals the given one; an unknown network gives an empty
   * list. With no ORDER BY, the rows come in whatever order SQLite returns them.
   */
  @Override
  public Object getStreamNetworksByNetworkId(final int networkId,
      final Continuation<? super List<DataStreamNetwork>> continuation) {
    final String _sql = "SELECT * FROM streams WHERE networkId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single networkId argument as a long.
    _statement.bindLong(_argIndex, networkId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DataStreamNetwork>>() {
      @Override
      public List<DataStreamNetwork> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
          // The list holds one DataStreamNetwork per matching stream row.
          final List<DataStreamNetwork> _result = new ArrayList<DataStreamNetwork>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataStreamNetwork _item;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpStreamOldId;
            _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpStreamNewId;
            _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpStreamTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpStreamTitle = null;
            } else {
              _tmpStreamTitle = _cursor.getString(_cursorIndexOfStreamTitle);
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
            final DataStream _tmpStream;
            _tmpStream = new DataStream(_tmpStreamOldId,_tmpStreamNewId,_tmpStreamTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            _item = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            // Each item gets its row's pk_streams after construction, as in
            // getStreamNetworkByStreamId.
            _item.setPk_streams(_tmpPk_streams);
            _result.add(_item);
          }
          // Returned even when empty, so callers test size rather than null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the stored stream list for one show from show_to_stream_map. A null showId is bound as
   * NULL and cannot match, and a show with no row gives null. If more than one row matched, only
   * the first would be mapped.
   */
  @Override
  public Object getStreamIdsForShow(final String showId,
      final Continuation<? super DataShowToStreamMap> continuation) {
    final String _sql = "SELECT * FROM show_to_stream_map WHERE showID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DataShowToStreamMap>() {
      @Override
      public DataShowToStreamMap call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The map table has just two columns, both looked up by name.
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfLiveStreams = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStreams");
          final DataShowToStreamMap _result;
          if (_cursor.moveToFirst()) {
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLiveStreams)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLiveStreams);
            }
            final List<String> _tmpLiveStreams;
            // Turns the stored text back into the list of stream ids that insertShowToStreamMap
            // wrote through listOfStringsToString.
            _tmpLiveStreams = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp);
            // Wraps the show id and the decoded list in a new DataShowToStreamMap, in the order
            // its constructor takes them.
            _result = new DataShowToStreamMap(_tmpShowID,_tmpLiveStreams);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the program with the smallest epochStart on the given stream, joined with its stream
   * and show. There is no time filter: with starts 900, 1200 and 1500 it returns the 900 one, even
   * if that program has already ended. Inner joins drop a program whose stream or show row is not
   * stored, so the result can be null even when program rows exist.
   */
  @Override
  public Object getEarliestProgramForStreamId(final int streamId,
      final Continuation<? super DataLiveProgram> continuation) {
    // A program row is joined to its stream by programStreamNewId against streamNewId, and to its
    // show by showID against shows.id. ORDER BY epochStart ASC with LIMIT 1 keeps only the
    // earliest matching program.
    final String _sql = "SELECT streams.*, program.*, shows.* FROM streams INNER JOIN program ON streams.streamNewId = program.programStreamNewId INNER JOIN shows ON program.showID = shows.id WHERE program.programStreamNewId = ? ORDER BY program.epochStart ASC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The stream id fills the only placeholder, which is compared with program.programStreamNewId.
    _statement.bindLong(_argIndex, streamId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DataLiveProgram>() {
      @Override
      public DataLiveProgram call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The joined row has 51 columns: 11 from the stream, 11 from the program and 29 from the
          // show. Each is found by its own name, so the order of the tables in the SELECT does not
          // affect the mapping.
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
          final int _cursorIndexOfProgramNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfProgramStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfProgramStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          final DataLiveProgram _result;
          // At most one row exists because of LIMIT 1; an empty join result gives null.
          if (_cursor.moveToFirst()) {
            // The joined row is split into three objects: a DataStreamNetwork from the stream
            // columns, a DataProgram from the program columns and a DataShow from the show
            // columns. They are then combined into one DataLiveProgram in that order.
            final DataStreamNetwork _tmp;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpStreamOldId;
            _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpStreamNewId;
            _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpStreamTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpStreamTitle = null;
            } else {
              _tmpStreamTitle = _cursor.getString(_cursorIndexOfStreamTitle);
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
            final DataStream _tmpStream;
            _tmpStream = new DataStream(_tmpStreamOldId,_tmpStreamNewId,_tmpStreamTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            _tmp = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            _tmp.setPk_streams(_tmpPk_streams);
            final DataProgram _tmp_1;
            final int _tmpProgramNetworkId;
            _tmpProgramNetworkId = _cursor.getInt(_cursorIndexOfProgramNetworkId);
            // The program's stream ids are read as nullable Integers, unlike the stream's own int
            // ids, so a NULL stored there stays null in the DataProgram.
            final Integer _tmpProgramStreamOldId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamOldId)) {
              _tmpProgramStreamOldId = null;
            } else {
              _tmpProgramStreamOldId = _cursor.getInt(_cursorIndexOfProgramStreamOldId);
            }
            final Integer _tmpProgramStreamNewId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamNewId)) {
              _tmpProgramStreamNewId = null;
            } else {
              _tmpProgramStreamNewId = _cursor.getInt(_cursorIndexOfProgramStreamNewId);
            }
            final long _tmpEpochStart;
            // epochStart, epochEnd and ttl are read as longs; these are the values the live-time
            // comparisons in the other queries test.
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            // The program constructor takes ten values; pk_program is not among them and is
            // applied with its setter right after.
            _tmp_1 = new DataProgram(_tmpProgramNetworkId,_tmpProgramStreamOldId,_tmpProgramStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            // Without this setter call, the returned program would not carry its row key.
            _tmp_1.setPk_program(_tmpPk_program);
            final DataShow _tmp_2;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_3 != 0;
            final boolean _tmpIsInternational;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_4 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_5 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_6 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            // The show half of the joined row decodes relatedMedia with the same converter as the
            // plain show reads, so both give equal lists for the same row.
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_7);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_8);
            final SponsorCategory _tmpSponsorCategory;
            // The sponsor category of the joined show is rebuilt from the sponsor_ columns in the
            // joined row.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            _tmp_2 = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            // The three parts are passed as stream, program, show, which is the order the
            // DataLiveProgram constructor takes them in.
            _result = new DataLiveProgram(_tmp,_tmp_1,_tmp_2);
          } else {
            // When the stream has no program, or the join finds no stream or show row for it, the
            // caller gets null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every program of one show airing at the given time, each joined to its stream and
   * show. The window is the same open one as the other live queries: epochStart < time and
   * epochEnd > time. For time 1500, a program from 1000 to 2000 matches, one from 1000 to 1400
   * does not, and one starting at 1600 does not.
   */
  @Override
  public Object getLivePrograms(final String showId, final long time,
      final Continuation<? super List<DataLiveProgram>> continuation) {
    final String _sql = "SELECT streams.*, program.*, shows.* FROM streams INNER JOIN program ON streams.streamNewId = program.programStreamNewId INNER JOIN shows ON program.showID = shows.id WHERE program.showID = ? AND program.epochStart < ? AND program.epochEnd > ?";
    // Three placeholders: the show id, then the same time twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null showId binds NULL, which no program.showID can equal, so that call returns an empty
    // list.
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // Placeholder 2 is the upper bound on epochStart and placeholder 3 the lower bound on
    // epochEnd; the same time value fills both.
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // A read outside a transaction, cancellable through the signal handed to execute.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DataLiveProgram>>() {
      @Override
      public List<DataLiveProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The same 51 name lookups as in the other joined queries; all four joined reads must
          // change together when any of the three tables changes.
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
          final int _cursorIndexOfProgramNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfProgramStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfProgramStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // One element per program that is live for the show at the given time. If the show runs
          // on several streams at once, each stream gives its own element.
          final List<DataLiveProgram> _result = new ArrayList<DataLiveProgram>(_cursor.getCount());
          // With no ORDER BY in this query, elements come in the order SQLite returns them.
          while(_cursor.moveToNext()) {
            final DataLiveProgram _item;
            final DataStreamNetwork _tmp;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpStreamOldId;
            _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpStreamNewId;
            _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpStreamTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpStreamTitle = null;
            } else {
              _tmpStreamTitle = _cursor.getString(_cursorIndexOfStreamTitle);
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
            final DataStream _tmpStream;
            _tmpStream = new DataStream(_tmpStreamOldId,_tmpStreamNewId,_tmpStreamTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            _tmp = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            // As in the single-row joins, the stream key is set after building the stream network.
            _tmp.setPk_streams(_tmpPk_streams);
            final DataProgram _tmp_1;
            final int _tmpProgramNetworkId;
            _tmpProgramNetworkId = _cursor.getInt(_cursorIndexOfProgramNetworkId);
            final Integer _tmpProgramStreamOldId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamOldId)) {
              _tmpProgramStreamOldId = null;
            } else {
              _tmpProgramStreamOldId = _cursor.getInt(_cursorIndexOfProgramStreamOldId);
            }
            final Integer _tmpProgramStreamNewId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamNewId)) {
              _tmpProgramStreamNewId = null;
            } else {
              _tmpProgramStreamNewId = _cursor.getInt(_cursorIndexOfProgramStreamNewId);
            }
            final long _tmpEpochStart;
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            _tmp_1 = new DataProgram(_tmpProgramNetworkId,_tmpProgramStreamOldId,_tmpProgramStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            // The program key is set after construction, so each element can be matched back to
            // its program row.
            _tmp_1.setPk_program(_tmpPk_program);
            final DataShow _tmp_2;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_3 != 0;
            final boolean _tmpIsInternational;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_4 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_5 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_6 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_7);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_8);
            final SponsorCategory _tmpSponsorCategory;
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            _tmp_2 = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            // Each element bundles its row's stream, program and show, in constructor order.
            _item = new DataLiveProgram(_tmp,_tmp_1,_tmp_2);
            _result.add(_item);
          }
          // An empty list means no program of that show is live at the given time on any stored
          // stream.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the programs live at the given time on any of the listed streams. For ids [10, 20, 30]
   * and time 5000, the SQL ends "IN (?,?,?) AND program.epochStart <? AND program.epochEnd > ? "
   * with five arguments: the ids at 1 to 3 and 5000 at 4 and 5. An empty id list gives "IN ()" and
   * therefore no rows.
   */
  @Override
  public Object getLiveProgramsForStreamsIds(final List<Integer> streamIds, final long time,
      final Continuation<? super List<DataLiveProgram>> continuation) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT streams.*, program.*, shows.* FROM streams INNER JOIN program ON streams.streamNewId = program.programStreamNewId INNER JOIN shows ON program.showID = shows.id WHERE program.programStreamNewId IN (");
    final int _inputSize = streamIds.size();
    // Writes n placeholders for the n stream ids; the two time placeholders are appended
    // separately after the closing parenthesis.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The text pieces join into "epochStart <?" and "epochEnd > ?", so both bounds are strict, the
    // same as in the other live queries.
    _stringBuilder.append(" AND program.epochStart <");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND program.epochEnd > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // Zero fixed leading arguments, the n ids, then one time for each bound: for three ids that is
    // 0 + 3 + 1 + 1 = 5.
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound in list order at 1 to n. A null Integer becomes NULL and matches no
    // program.
    for (Integer _item : streamIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // After the loop the index already equals 1 + n; setting it explicitly fixes the first time
    // placeholder right after the ids regardless of the loop. For n = 3 that is 4.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, time);
    // The second time placeholder follows directly: 5 when three ids were given.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DataLiveProgram>>() {
      @Override
      public List<DataLiveProgram> call() throws Exception {
        // The query was fully bound before execute was called; here it only runs.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
          final int _cursorIndexOfProgramNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfProgramStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfProgramStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // The list is sized to the number of live programs found across all the listed streams
          // together.
          final List<DataLiveProgram> _result = new ArrayList<DataLiveProgram>(_cursor.getCount());
          // One element per live stream and program row. A stream with no live program simply
          // contributes nothing, so the result can be shorter than the id list.
          while(_cursor.moveToNext()) {
            final DataLiveProgram _item_1;
            final DataStreamNetwork _tmp;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpStreamOldId;
            _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpStreamNewId;
            _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpStreamTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpStreamTitle = null;
            } else {
              _tmpStreamTitle = _cursor.getString(_cursorIndexOfStreamTitle);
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
            final DataStream _tmpStream;
            _tmpStream = new DataStream(_tmpStreamOldId,_tmpStreamNewId,_tmpStreamTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            _tmp = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            // The stream key is set after construction, as in the other joined reads.
            _tmp.setPk_streams(_tmpPk_streams);
            final DataProgram _tmp_1;
            final int _tmpProgramNetworkId;
            _tmpProgramNetworkId = _cursor.getInt(_cursorIndexOfProgramNetworkId);
            final Integer _tmpProgramStreamOldId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamOldId)) {
              _tmpProgramStreamOldId = null;
            } else {
              _tmpProgramStreamOldId = _cursor.getInt(_cursorIndexOfProgramStreamOldId);
            }
            final Integer _tmpProgramStreamNewId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamNewId)) {
              _tmpProgramStreamNewId = null;
            } else {
              _tmpProgramStreamNewId = _cursor.getInt(_cursorIndexOfProgramStreamNewId);
            }
            final long _tmpEpochStart;
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            _tmp_1 = new DataProgram(_tmpProgramNetworkId,_tmpProgramStreamOldId,_tmpProgramStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            // Each program gets its pk_program set after construction.
            _tmp_1.setPk_program(_tmpPk_program);
            final DataShow _tmp_2;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_3 != 0;
            final boolean _tmpIsInternational;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_4 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_5 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_6 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_7);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_8);
            final SponsorCategory _tmpSponsorCategory;
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            _tmp_2 = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            // Combines the three objects of this row into one element, in stream, program, show
            // order.
            _item_1 = new DataLiveProgram(_tmp,_tmp_1,_tmp_2);
            _result.add(_item_1);
          }
          // Returned even when empty; no live program on any listed stream gives an empty list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one program live at the given time on one stream, or null. For time 1000, a program
   * from 1000 to 1100 does not match, because the start must be strictly earlier. With no ORDER
   * BY, if two programs on the stream overlap that time, which one moveToFirst reaches depends on
   * SQLite's row order.
   */
  @Override
  public Object getLiveProgramForStreamId(final int streamId, final long time,
      final Continuation<? super DataLiveProgram> continuation) {
    final String _sql = "SELECT streams.*, program.*, shows.* FROM streams INNER JOIN program ON streams.streamNewId = program.programStreamNewId INNER JOIN shows ON program.showID = shows.id WHERE program.programStreamNewId = ? AND program.epochStart <? AND program.epochEnd > ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The stream id fills placeholder 1 and is compared with program.programStreamNewId; the time
    // fills 2 and 3.
    _statement.bindLong(_argIndex, streamId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DataLiveProgram>() {
      @Override
      public DataLiveProgram call() throws Exception {
        // The same three-table join as the list queries, limited here to one stream.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
          final int _cursorIndexOfProgramNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfProgramStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfProgramStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          final DataLiveProgram _result;
          // Only the first joined row is mapped; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final DataStreamNetwork _tmp;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpStreamOldId;
            _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpStreamNewId;
            _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpStreamTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpStreamTitle = null;
            } else {
              _tmpStreamTitle = _cursor.getString(_cursorIndexOfStreamTitle);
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
            final DataStream _tmpStream;
            _tmpStream = new DataStream(_tmpStreamOldId,_tmpStreamNewId,_tmpStreamTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            // The stream half of the result, with its key set just below.
            _tmp = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            _tmp.setPk_streams(_tmpPk_streams);
            final DataProgram _tmp_1;
            final int _tmpProgramNetworkId;
            _tmpProgramNetworkId = _cursor.getInt(_cursorIndexOfProgramNetworkId);
            final Integer _tmpProgramStreamOldId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamOldId)) {
              _tmpProgramStreamOldId = null;
            } else {
              _tmpProgramStreamOldId = _cursor.getInt(_cursorIndexOfProgramStreamOldId);
            }
            final Integer _tmpProgramStreamNewId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamNewId)) {
              _tmpProgramStreamNewId = null;
            } else {
              _tmpProgramStreamNewId = _cursor.getInt(_cursorIndexOfProgramStreamNewId);
            }
            final long _tmpEpochStart;
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            _tmp_1 = new DataProgram(_tmpProgramNetworkId,_tmpProgramStreamOldId,_tmpProgramStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            // The program's key, taken from pk_program in the joined row.
            _tmp_1.setPk_program(_tmpPk_program);
            final DataShow _tmp_2;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_3 != 0;
            final boolean _tmpIsInternational;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_4 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_5 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_6 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_7);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_8);
            final SponsorCategory _tmpSponsorCategory;
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            _tmp_2 = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            // Forms the single result from the three parts of the first row.
            _result = new DataLiveProgram(_tmp,_tmp_1,_tmp_2);
          } else {
            // Null when no program on this stream is live at the given time, or when the join
            // finds no stream or show for it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the live programs on every stream of one network at the given time, sorted by province
   * and then by title. province is read into the stream object and title into the show object. For
   * streams in Ontario showing "B" and "A" and one in Alberta, the order is Alberta, then Ontario
   * "A", then Ontario "B".
   */
  @Override
  public Object getLiveProgramsByNetworkId(final int networkId, final long time,
      final Continuation<? super List<DataLiveProgram>> continuation) {
    // Unlike the other live queries, this one filters on streams.networkId rather than on a
    // program column, and it is the only one with an ORDER BY.
    final String _sql = "SELECT streams.*, program.*, shows.* FROM streams INNER JOIN program ON streams.streamNewId = program.programStreamNewId INNER JOIN shows ON program.showID = shows.id WHERE streams.networkId = ? AND program.epochStart <? AND program.epochEnd > ? ORDER BY province ASC, title ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The network id fills placeholder 1; the time fills placeholders 2 and 3, one for each strict
    // bound.
    _statement.bindLong(_argIndex, networkId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DataLiveProgram>>() {
      @Override
      public List<DataLiveProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
          final int _cursorIndexOfProgramNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "programNetworkId");
          final int _cursorIndexOfProgramStreamOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamOldId");
          final int _cursorIndexOfProgramStreamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "programStreamNewId");
          final int _cursorIndexOfEpochStart = CursorUtil.getColumnIndexOrThrow(_cursor, "epochStart");
          final int _cursorIndexOfEpochEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "epochEnd");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "programImage");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfPkProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_program");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // The list keeps the sort order from the SQL, because rows are appended in the order the
          // cursor yields them.
          final List<DataLiveProgram> _result = new ArrayList<DataLiveProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataLiveProgram _item;
            final DataStreamNetwork _tmp;
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpStreamOldId;
            _tmpStreamOldId = _cursor.getInt(_cursorIndexOfStreamOldId);
            final int _tmpStreamNewId;
            _tmpStreamNewId = _cursor.getInt(_cursorIndexOfStreamNewId);
            final String _tmpStreamTitle;
            if (_cursor.isNull(_cursorIndexOfStreamTitle)) {
              _tmpStreamTitle = null;
            } else {
              _tmpStreamTitle = _cursor.getString(_cursorIndexOfStreamTitle);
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
            final DataStream _tmpStream;
            _tmpStream = new DataStream(_tmpStreamOldId,_tmpStreamNewId,_tmpStreamTitle,_tmpProvince,_tmpStreamURL,_tmpValidationStreamURL,_tmpLatitude,_tmpLongitude,_tmpProgramGuideLocationKey);
            _tmp = new DataStreamNetwork(_tmpNetworkId,_tmpStream);
            final int _tmpPk_streams;
            _tmpPk_streams = _cursor.getInt(_cursorIndexOfPkStreams);
            // The stream key is set after construction for each element.
            _tmp.setPk_streams(_tmpPk_streams);
            final DataProgram _tmp_1;
            final int _tmpProgramNetworkId;
            _tmpProgramNetworkId = _cursor.getInt(_cursorIndexOfProgramNetworkId);
            final Integer _tmpProgramStreamOldId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamOldId)) {
              _tmpProgramStreamOldId = null;
            } else {
              _tmpProgramStreamOldId = _cursor.getInt(_cursorIndexOfProgramStreamOldId);
            }
            final Integer _tmpProgramStreamNewId;
            if (_cursor.isNull(_cursorIndexOfProgramStreamNewId)) {
              _tmpProgramStreamNewId = null;
            } else {
              _tmpProgramStreamNewId = _cursor.getInt(_cursorIndexOfProgramStreamNewId);
            }
            final long _tmpEpochStart;
            _tmpEpochStart = _cursor.getLong(_cursorIndexOfEpochStart);
            final long _tmpEpochEnd;
            _tmpEpochEnd = _cursor.getLong(_cursorIndexOfEpochEnd);
            final long _tmpTtl;
            _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            _tmp_1 = new DataProgram(_tmpProgramNetworkId,_tmpProgramStreamOldId,_tmpProgramStreamNewId,_tmpEpochStart,_tmpEpochEnd,_tmpTtl,_tmpShowID,_tmpDisplayTitle,_tmpProgramImage,_tmpHostName);
            final int _tmpPk_program;
            _tmpPk_program = _cursor.getInt(_cursorIndexOfPkProgram);
            // The program key is set after construction for each element.
            _tmp_1.setPk_program(_tmpPk_program);
            final DataShow _tmp_2;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp_3 != 0;
            final boolean _tmpIsInternational;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_4 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_5 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_6 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia;
            _tmpRelatedMedia = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfStrings(_tmp_7);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExcludedEpisodeIDs)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfExcludedEpisodeIDs);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            _tmpExcludedEpisodeIDs = ShowsDao_Impl.this.databaseTypeConverter.stringToListOfInts(_tmp_8);
            final SponsorCategory _tmpSponsorCategory;
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            _tmp_2 = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            // Each element combines its row's stream, program and show.
            _item = new DataLiveProgram(_tmp,_tmp_1,_tmp_2);
            _result.add(_item);
          }
          // Sorted, possibly empty, never null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports whether the shows table holds fewer than 100 rows. SQLite evaluates the comparison to
   * 1 or 0: with 42 rows the result is 1, giving true, and with exactly 100 rows it is 0, giving
   * false.
   */
  @Override
  public Object isMissingShows(final Continuation<? super Boolean> continuation) {
    // A single scalar SELECT, so the result has one row and one column, read below at index 0.
    final String _sql = "SELECT (SELECT COUNT(*) FROM shows) < 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Boolean _result;
          // The single column is read as a nullable Integer and turned into a Boolean, where any
          // non-zero value means true.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Maps the SQL comparison result onto the Boolean callers receive: 1 becomes true
              // and 0 becomes false.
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
    }, continuation);
  }

  /**
   * Reports whether show_to_stream_map has no rows: a count of 0 makes the comparison 1, giving
   * true, and a count of 3 makes it 0, giving false.
   */
  @Override
  public Object isShowToStreamMapEmpty(final Continuation<? super Boolean> continuation) {
    // Counts the map table inside a scalar SELECT, so the answer arrives as a single integer
    // column.
    final String _sql = "SELECT (SELECT COUNT(*) FROM show_to_stream_map) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // The same non-zero test as in isMissingShows turns the 1 or 0 into the Boolean
              // result.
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
    }, continuation);
  }

  /**
   * Returns an empty list, so no converter instances need to be supplied from outside. This class
   * builds its own DatabaseTypeConverter in its field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
