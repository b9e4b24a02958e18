/*
 * Implements LineupPlaylistDao on a Room database, moving LineupPlaylist objects in and out of the
 * lineup_playlist table. Writes go through one insertion adapter and two reusable delete
 * statements, each wrapped in its own transaction. Reads bind their arguments to a pooled
 * RoomSQLiteQuery, walk a cursor and rebuild each row into a LineupPlaylist, turning the 0/1 flags
 * into booleans and the related_media text back into a list with a shared converter. The blocking
 * reads release their query object as soon as the cursor is closed. The three LiveData reads keep
 * theirs bound so they can re-query each time lineup_playlist changes. The constructor builds the
 * adapter and statements that every write relies on, so it runs before any method can be used.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.music;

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
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;

/**
 * Each instance is tied to the one RoomDatabase passed to its constructor. Its only state is the
 * set of reusable statements plus one converter instance, and none of it changes after
 * construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LineupPlaylistDao_Impl implements LineupPlaylistDao {
  // Every method uses this database for transactions and for running queries. The LiveData reads
  // also use its invalidation tracker to learn when lineup_playlist was written.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement and the logic that binds one LineupPlaylist per row. It
  // is shared by every call to insertLineupPlaylists.
  private final EntityInsertionAdapter<LineupPlaylist> __insertionAdapterOfLineupPlaylist;

  // This converter is created here rather than supplied by the database. It flattens related_media
  // into one string on insert and rebuilds the list on every read, so a list reads back as written
  // only if the two directions undo each other.
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  // Reusable compiled statement that clears the whole table. It is acquired and released around
  // each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled statement that removes rows by playlist_id. Its one parameter is rebound on
  // each deletePlaylist call.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylist;

  // Builds the insertion adapter and both delete statements once. Their SQL text is supplied
  // through createQuery when a statement is first needed, not at construction, so this constructor
  // runs no SQL.
  public LineupPlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLineupPlaylist = new EntityInsertionAdapter<LineupPlaylist>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips, without an error, any row that breaks a uniqueness or primary key
        // constraint, and the stored row stays as it was. nullif(?, 0) turns a primary key of 0
        // into NULL, and for an integer primary key SQLite then picks the next free rowid. So a
        // new LineupPlaylist with key 0 gets a fresh key. One with key 7 is written at 7, or
        // ignored if 7 is already taken.
        return "INSERT OR IGNORE INTO `lineup_playlist` (`primary_key`,`playlist_id`,`title`,`artwork`,`genre_id`,`description`,`lineup_id`,`lineup_name`,`hero_image`,`genre`,`share_url`,`is_hero`,`is_collection`,`related_media`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LineupPlaylist value) {
        // The key is always bound as a number. The nullif in the SQL handles the 0 case, so no
        // check is needed here.
        stmt.bindLong(1, value.getPrimaryKey());
        // Each nullable string gets an explicit NULL when absent, so the stored column holds SQL
        // NULL rather than text.
        if (value.getPlaylistId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaylistId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getArtwork() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtwork());
        }
        if (value.getGenreId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGenreId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getLineupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLineupId());
        }
        if (value.getLineupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLineupName());
        }
        if (value.getHeroImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeroImage());
        }
        // The entity's genre name is stored in the column named genre. The readers map it back
        // through that same column name into the genre argument of the constructor.
        if (value.getGenreName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGenreName());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShareUrl());
        }
        final int _tmp;
        // Flags are stored as 1 or 0. That is why the hero queries below can filter with is_hero =
        // 1 and is_hero = 0.
        _tmp = value.getIsHero() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsCollection() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // The converter flattens the related media list into a single string. If it returns null,
        // the column is stored as NULL.
        final String _tmp_2 = __listenDatabaseConverter.listOfStringsToString(value.getRelatedMedia());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
      }
    };
    // A DELETE with no WHERE clause removes every row of lineup_playlist.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lineup_playlist";
        return _query;
      }
    };
    // The id is a parameter, so one compiled statement serves every deletePlaylist call and only
    // the id is rebound each time.
    this.__preparedStmtOfDeletePlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lineup_playlist WHERE playlist_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction. If any insert throws, setTransactionSuccessful
  // is never reached and endTransaction rolls back every row of this call. Rows skipped by OR
  // IGNORE don't throw and don't stop the others. An empty list commits an empty transaction.
  @Override
  public void insertLineupPlaylists(final List<LineupPlaylist> playlistData) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before any transaction is opened, so a failed check leaves nothing to roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLineupPlaylist.insert(playlistData);
      // Marks the work to be committed. It is reached only if every insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the line above ran. It sits in finally so the
      // transaction is always closed, even when an insert throws.
      __db.endTransaction();
    }
  }

  // Removes every row. The shared statement is acquired before the transaction and released after
  // endTransaction in the finally block, so it is handed back even when execution throws. Without
  // the release it would stay marked in use, and later calls would have to compile a fresh
  // statement each time.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method drops that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every row whose playlist_id equals the given id, with the id bound as an integer. If
  // no row matches, nothing changes and no error is raised. Acquire, transaction and release
  // follow the same order as in deleteAll.
  @Override
  public void deletePlaylist(final int mPlaylistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylist.acquire();
    int _argIndex = 1;
    // SQLite parameter indexes start at 1, so the single placeholder in the delete SQL is index 1.
    _stmt.bindLong(_argIndex, mPlaylistId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement goes back to the shared slot only
      // after the transaction is committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeletePlaylist.release(_stmt);
    }
  }

  // Blocking lookup that returns one row whose playlist_id equals the argument, rebuilt as a
  // LineupPlaylist, or null when no row matches.
  @Override
  public LineupPlaylist getPlaylistById(final String mPlaylistId) {
    final String _sql = "SELECT * FROM lineup_playlist WHERE playlist_id = ?";
    // Takes a pooled query object with one argument slot. It goes back to the pool in the finally
    // block below, and must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Since NULL = NULL is not true in SQL, that lookup finds no row
    // and the method returns null.
    if (mPlaylistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mPlaylistId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal. The finally block
    // closes the cursor whatever happens while reading.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing from the result, so a table that lacks one fails here
      // instead of reading the wrong field.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
      final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
      final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final LineupPlaylist _result;
      // Only the first row is read. If several rows share the playlist_id, the query has no ORDER
      // BY, so SQLite decides which one comes first. An empty cursor makes moveToFirst false,
      // which leads to the null result.
      if(_cursor.moveToFirst()) {
        final String _tmpPlaylistId;
        // Each text column is checked with isNull before getString, so a stored NULL comes back as
        // a Java null.
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
        final String _tmpGenreId;
        if (_cursor.isNull(_cursorIndexOfGenreId)) {
          _tmpGenreId = null;
        } else {
          _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final String _tmpLineupName;
        if (_cursor.isNull(_cursorIndexOfLineupName)) {
          _tmpLineupName = null;
        } else {
          _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
        }
        final String _tmpHeroImage;
        if (_cursor.isNull(_cursorIndexOfHeroImage)) {
          _tmpHeroImage = null;
        } else {
          _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenreName)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
        }
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        // Any non-zero integer reads back as true. A stored 1 gives true and a stored 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        // The related_media text, which may be null, goes to the converter to rebuild the list
        // that listOfStringsToString flattened on insert.
        final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
        // The constructor takes lineup id and name first, then playlist id, title, description,
        // artwork, genre id, genre, share URL, hero image, the two flags and related media. This
        // differs from the column order, and swapping two string arguments here would compile yet
        // silently mix fields.
        _result = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
        // The primary key is not a constructor argument, so it is set after construction. It is
        // read from the cursor as an int.
        _result.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // building the result throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that re-runs the single-row lookup each time lineup_playlist is
  // invalidated. It emits one matching playlist, or null when none matches. The id is bound once
  // here, so it stays fixed for the life of this LiveData; looking up another id needs a new call.
  @Override
  public LiveData<LineupPlaylist> getLiveDataPlaylistByPlaylistID(final String mPlaylistId) {
    final String _sql = "SELECT * FROM lineup_playlist WHERE playlist_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mPlaylistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mPlaylistId);
    }
    // The LiveData watches only the lineup_playlist table, and the false flag means each re-run is
    // not wrapped in a transaction. Room runs the Callable on its query executor when the LiveData
    // becomes active and after the table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lineup_playlist"}, false, new Callable<LineupPlaylist>() {
      @Override
      public LineupPlaylist call() throws Exception {
        // Every run reuses the statement bound above. Only the cursor belongs to a single run, and
        // it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
          final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
          final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
          final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
          final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
          final LineupPlaylist _result;
          // The first-row rule is the same as in the blocking lookup. With several matches, the
          // emitted row depends on SQLite's unordered result.
          if(_cursor.moveToFirst()) {
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
            final String _tmpGenreId;
            if (_cursor.isNull(_cursorIndexOfGenreId)) {
              _tmpGenreId = null;
            } else {
              _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLineupId;
            if (_cursor.isNull(_cursorIndexOfLineupId)) {
              _tmpLineupId = null;
            } else {
              _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
            }
            final String _tmpLineupName;
            if (_cursor.isNull(_cursorIndexOfLineupName)) {
              _tmpLineupName = null;
            } else {
              _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
            }
            final String _tmpHeroImage;
            if (_cursor.isNull(_cursorIndexOfHeroImage)) {
              _tmpHeroImage = null;
            } else {
              _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final boolean _tmpIsCollection;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
            _tmpIsCollection = _tmp_1 != 0;
            final String _tmpRelatedMedia;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmpRelatedMedia = null;
            } else {
              _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
            _result = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
            // The key is set after construction, as in getPlaylistById. An emitted object
            // therefore carries the stored primary key, not a default.
            _result.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must survive, because the next
          // invalidation runs the same Callable again.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the garbage collector finalizes this Callable.
      // Releasing it after a single run would leave later re-runs holding a statement the pool may
      // have handed to another query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking query for every playlist whose lineup_id equals the given number, bound as an
  // integer. It returns an empty list, never null, when nothing matches, and the order is whatever
  // SQLite returns since there is no ORDER BY.
  @Override
  public List<LineupPlaylist> getPlaylistByLineupId(final int lineupId) {
    final String _sql = "SELECT * FROM lineup_playlist WHERE lineup_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The lineup id is bound with bindLong, whereas the entity's lineup id is a string. The
    // comparison in SQLite therefore goes through the column's type affinity.
    _statement.bindLong(_argIndex, lineupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
      final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
      final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      // The list is presized to the cursor's row count. The cursor starts before the first row, so
      // moveToNext on a zero-row cursor returns false at once and the list stays empty.
      final List<LineupPlaylist> _result = new ArrayList<LineupPlaylist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineupPlaylist _item;
        final String _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
        final String _tmpGenreId;
        if (_cursor.isNull(_cursorIndexOfGenreId)) {
          _tmpGenreId = null;
        } else {
          _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final String _tmpLineupName;
        if (_cursor.isNull(_cursorIndexOfLineupName)) {
          _tmpLineupName = null;
        } else {
          _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
        }
        final String _tmpHeroImage;
        if (_cursor.isNull(_cursorIndexOfHeroImage)) {
          _tmpHeroImage = null;
        } else {
          _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenreName)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
        }
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
        _item = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
        // As in the single-row reads, the primary key is set on each item after construction,
        // before the item is added.
        _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after the cursor is closed, because this method runs
      // its query only once.
      _statement.release();
    }
  }

  // LiveData of every playlist in the named lineup, re-queried whenever lineup_playlist changes.
  // Each emission is the result of a fresh query.
  @Override
  public LiveData<List<LineupPlaylist>> getPlaylistByLineupName(final String lineupName) {
    // Matches the argument against the lineup_name column. A null argument matches nothing, so the
    // LiveData then emits an empty list.
    final String _sql = "SELECT * FROM lineup_playlist WHERE lineup_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lineupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineupName);
    }
    // The name bound above applies to every re-run of this Callable, since nothing rebinds the
    // statement later.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lineup_playlist"}, false, new Callable<List<LineupPlaylist>>() {
      @Override
      public List<LineupPlaylist> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
          final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
          final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
          final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
          final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
          // Each re-run builds a new list rather than refilling an earlier one.
          final List<LineupPlaylist> _result = new ArrayList<LineupPlaylist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LineupPlaylist _item;
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
            final String _tmpGenreId;
            if (_cursor.isNull(_cursorIndexOfGenreId)) {
              _tmpGenreId = null;
            } else {
              _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLineupId;
            if (_cursor.isNull(_cursorIndexOfLineupId)) {
              _tmpLineupId = null;
            } else {
              _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
            }
            final String _tmpLineupName;
            if (_cursor.isNull(_cursorIndexOfLineupName)) {
              _tmpLineupName = null;
            } else {
              _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
            }
            final String _tmpHeroImage;
            if (_cursor.isNull(_cursorIndexOfHeroImage)) {
              _tmpHeroImage = null;
            } else {
              _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final boolean _tmpIsCollection;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
            _tmpIsCollection = _tmp_1 != 0;
            final String _tmpRelatedMedia;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmpRelatedMedia = null;
            } else {
              _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
            _item = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
            _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays bound for later invalidations
          // and is released in finalize below.
          _cursor.close();
        }
      }

      // As in the other LiveData reads, the pooled query is returned only when this Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the rows whose is_hero is exactly 1, the value the insert binder writes for every
  // playlist flagged as hero. There is no ORDER BY, so the order is whatever SQLite returns, and
  // an empty table yields an empty list.
  @Override
  public List<LineupPlaylist> getAllHeroPlaylists() {
    final String _sql = "SELECT * FROM lineup_playlist WHERE is_hero = 1";
    // The query has zero argument slots, because the filter value is written into the SQL text
    // itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Same per-row mapping as the other list reads. Only the WHERE clause above differs, so a
    // column change must be made in every copy of this mapping.
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
      final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
      final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final List<LineupPlaylist> _result = new ArrayList<LineupPlaylist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineupPlaylist _item;
        final String _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
        final String _tmpGenreId;
        if (_cursor.isNull(_cursorIndexOfGenreId)) {
          _tmpGenreId = null;
        } else {
          _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final String _tmpLineupName;
        if (_cursor.isNull(_cursorIndexOfLineupName)) {
          _tmpLineupName = null;
        } else {
          _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
        }
        final String _tmpHeroImage;
        if (_cursor.isNull(_cursorIndexOfHeroImage)) {
          _tmpHeroImage = null;
        } else {
          _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenreName)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
        }
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
        _item = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
        _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor first, then the pooled query, both in finally, so an exception while mapping a row
      // still frees them.
      _statement.release();
    }
  }

  // For rows written by this DAO, the binder stores only 1 or 0 in is_hero. Each such row
  // therefore appears either here or in getAllHeroPlaylists, never in both.
  @Override
  public List<LineupPlaylist> getAllGeneralPlaylists() {
    final String _sql = "SELECT * FROM lineup_playlist WHERE is_hero = 0";
    // No arguments are bound, since the filter value 0 is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
      final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
      final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final List<LineupPlaylist> _result = new ArrayList<LineupPlaylist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineupPlaylist _item;
        final String _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
        final String _tmpGenreId;
        if (_cursor.isNull(_cursorIndexOfGenreId)) {
          _tmpGenreId = null;
        } else {
          _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final String _tmpLineupName;
        if (_cursor.isNull(_cursorIndexOfLineupName)) {
          _tmpLineupName = null;
        } else {
          _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
        }
        final String _tmpHeroImage;
        if (_cursor.isNull(_cursorIndexOfHeroImage)) {
          _tmpHeroImage = null;
        } else {
          _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenreName)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
        }
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
        _item = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
        _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row per distinct title, sorted by title without regard to ASCII case. GROUP BY
  // title keeps one row from each group of rows sharing a title, and SQLite doesn't say which, so
  // the kept row's id, artwork and other fields may come from any member. Grouping compares titles
  // exactly while sorting folds case: "jazz", "Blues" and "Jazz" give three groups, sorted Blues,
  // then jazz and Jazz in either order. NULL titles form one group, which sorts first.
  @Override
  public List<LineupPlaylist> getAllPlaylistsAtoZ() {
    // SQLite's built-in upper() folds only ASCII letters. Accented capitals and their lowercase
    // forms may therefore not sort side by side.
    final String _sql = "SELECT * FROM lineup_playlist  GROUP BY title ORDER BY upper(title) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
      final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
      final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      // Grouping has already collapsed duplicate titles, so the number of items here equals the
      // number of distinct titles, counting NULL as one.
      final List<LineupPlaylist> _result = new ArrayList<LineupPlaylist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineupPlaylist _item;
        final String _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
        final String _tmpGenreId;
        if (_cursor.isNull(_cursorIndexOfGenreId)) {
          _tmpGenreId = null;
        } else {
          _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final String _tmpLineupName;
        if (_cursor.isNull(_cursorIndexOfLineupName)) {
          _tmpLineupName = null;
        } else {
          _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
        }
        final String _tmpHeroImage;
        if (_cursor.isNull(_cursorIndexOfHeroImage)) {
          _tmpHeroImage = null;
        } else {
          _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenreName)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
        }
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
        _item = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
        _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, as in every blocking read in this class.
      _statement.release();
    }
  }

  // LiveData of the whole table ordered by playlist_id ascending. It is recomputed whenever
  // lineup_playlist is written, including by insertLineupPlaylists, deleteAll and deletePlaylist
  // in this class.
  @Override
  public LiveData<List<LineupPlaylist>> getAllLineupPlaylistsLiveData() {
    final String _sql = "SELECT * FROM lineup_playlist ORDER BY playlist_id ASC";
    // The query takes no arguments, so the pooled object needs no binding before it is handed to
    // the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"lineup_playlist"}, false, new Callable<List<LineupPlaylist>>() {
      @Override
      public List<LineupPlaylist> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
          final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
          final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
          final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
          final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
          // An empty table gives an empty list, which the LiveData emits like any other result.
          final List<LineupPlaylist> _result = new ArrayList<LineupPlaylist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LineupPlaylist _item;
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
            final String _tmpGenreId;
            if (_cursor.isNull(_cursorIndexOfGenreId)) {
              _tmpGenreId = null;
            } else {
              _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLineupId;
            if (_cursor.isNull(_cursorIndexOfLineupId)) {
              _tmpLineupId = null;
            } else {
              _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
            }
            final String _tmpLineupName;
            if (_cursor.isNull(_cursorIndexOfLineupName)) {
              _tmpLineupName = null;
            } else {
              _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
            }
            final String _tmpHeroImage;
            if (_cursor.isNull(_cursorIndexOfHeroImage)) {
              _tmpHeroImage = null;
            } else {
              _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            final boolean _tmpIsCollection;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
            _tmpIsCollection = _tmp_1 != 0;
            final String _tmpRelatedMedia;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmpRelatedMedia = null;
            } else {
              _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
            _item = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
            _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The statement is kept for the next re-run and
          // released only in finalize below.
          _cursor.close();
        }
      }

      // Releases the argument-free query when the Callable is finalized. Until then, every re-run
      // reuses the same object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking query for the non-hero playlists whose playlist_id appears in the given list, with at
  // most one row per id. The SQL is built on each call because the number of placeholders depends
  // on the list size.
  @Override
  public List<LineupPlaylist> getPlaylistsByPlaylistIds(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM lineup_playlist WHERE playlist_id IN (");
    // size() is called directly on ids, so a null list throws NullPointerException here, before
    // any query runs.
    final int _inputSize = ids.size();
    // Writes one comma-separated ? per id. For ids "a", "b", "c" the SQL becomes SELECT * FROM
    // lineup_playlist WHERE playlist_id IN (?,?,?) AND is_hero = 0 GROUP BY playlist_id. An empty
    // list leaves IN (), which SQLite accepts and matches nothing, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY playlist_id merges several non-hero rows that share an id into one, whose other
    // columns may come from any of them. No ORDER BY follows, so the result order need not match
    // the order of ids.
    _stringBuilder.append(") AND is_hero = 0 GROUP BY playlist_id");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, because this query has no other parameters.
    final int _argCount = 0 + _inputSize;
    // The pooled object is sized to the exact placeholder count, so binding past index _argCount
    // would be out of range.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order, starting at index 1. A null id becomes NULL and never matches. A
    // repeated id only fills another placeholder, since IN tests membership and adds no extra
    // rows.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances to the next placeholder. The bound indexes run from 1 to ids.size(), matching the
      // placeholders written above.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_id");
      final int _cursorIndexOfLineupName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_name");
      final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_image");
      final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hero");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "related_media");
      final List<LineupPlaylist> _result = new ArrayList<LineupPlaylist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // This item variable has its own name, separate from _item in the binding loop above.
        final LineupPlaylist _item_1;
        final String _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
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
        final String _tmpGenreId;
        if (_cursor.isNull(_cursorIndexOfGenreId)) {
          _tmpGenreId = null;
        } else {
          _tmpGenreId = _cursor.getString(_cursorIndexOfGenreId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLineupId;
        if (_cursor.isNull(_cursorIndexOfLineupId)) {
          _tmpLineupId = null;
        } else {
          _tmpLineupId = _cursor.getString(_cursorIndexOfLineupId);
        }
        final String _tmpLineupName;
        if (_cursor.isNull(_cursorIndexOfLineupName)) {
          _tmpLineupName = null;
        } else {
          _tmpLineupName = _cursor.getString(_cursorIndexOfLineupName);
        }
        final String _tmpHeroImage;
        if (_cursor.isNull(_cursorIndexOfHeroImage)) {
          _tmpHeroImage = null;
        } else {
          _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenreName)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenreName);
        }
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        final boolean _tmpIsHero;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHero);
        _tmpIsHero = _tmp != 0;
        final boolean _tmpIsCollection;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        _tmpIsCollection = _tmp_1 != 0;
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
        _item_1 = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
        _item_1.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query sized to the ids is returned to the pool once the cursor is closed. Each call
      // acquires a fresh one with its own argument count.
      _statement.release();
    }
  }

  // Reports that this DAO needs no converter instances supplied by the database builder. The only
  // converter it uses is the one it creates in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
