/*
 * Stores and reads two related kinds of rows, music lineups and the playlists filed under them,
 * for a Room database. Writes go through two insertion adapters that bind each entity's fields to
 * an INSERT OR REPLACE statement inside a transaction, and deletes reuse two shared statements
 * that clear a whole table. Reads acquire a RoomSQLiteQuery, run it through CoroutinesRoom, and
 * map each cursor row back into a DataMusicLineup or into a DataPlaylistLineup wrapping a
 * DataPlaylist. The database handle and one DatabaseTypeConverter are shared by every method; the
 * converter turns the relatedMedia list into a single string on the way in and back into a list on
 * the way out. Two methods return a Flow that re-runs its query each time its watched table
 * changes, while the others run once per call.
 */
package torvonia.ca.listenandroid.data.database.daos;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import torvonia.ca.listenandroid.data.database.DatabaseTypeConverter;
import torvonia.ca.listenandroid.data.database.entities.DataMusicLineup;
import torvonia.ca.listenandroid.data.database.entities.DataPlaylist;
import torvonia.ca.listenandroid.data.database.entities.DataPlaylistLineup;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room data access for the music_lineups and playlists tables. The joins below link them where
 * playlists.musicLineupId equals music_lineups.id. Suspend methods take a Continuation and return
 * through CoroutinesRoom. getMusicLineups and getPlaylistLineups return a Flow instead.
 */
public final class MusicLineupsDao_Impl implements MusicLineupsDao {
  /**
   * Every statement, cursor and transaction in this class goes through this one handle, so all
   * methods see the same tables and the same transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertMusicLineups; its bind method fills the five placeholders of its insert
   * statement from one DataMusicLineup at a time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDataMusicLineup;

  /**
   * Used only by insertPlaylists; it flattens a DataPlaylistLineup and its nested DataPlaylist
   * into the thirteen placeholders of the playlists insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDataPlaylistLineup;

  /**
   * One instance serves both directions. insertPlaylists stores relatedMedia with
   * listOfStringsToString, and every playlist read restores it with stringToListOfStrings, so
   * changing either method changes how rows already on disk read back.
   */
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  /**
   * A SharedSQLiteStatement is handed out by acquire and must come back through release;
   * deleteMusicLineups does this in a finally block so the statement returns even when the delete
   * throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMusicLineups;

  /**
   * Same acquire and release contract as the lineup delete statement, used only by
   * deletePlaylists.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylists;

  /**
   * Only builds the adapters and shared statements; no SQL runs here, so the DAO can be created
   * before any table is touched.
   */
  public MusicLineupsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs createQuery with bind; the placeholder order in one must match
    // the index order in the other.
    this.__insertionAdapterOfDataMusicLineup = new EntityInsertionAdapter<DataMusicLineup>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that hits a uniqueness conflict replaces the stored row instead
        // of failing the insert, so inserting the same lineups again overwrites them rather than
        // throwing.
        return "INSERT OR REPLACE INTO `music_lineups` (`id`,`name`,`priority`,`isHero`,`isCollection`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataMusicLineup entity) {
        // Index 1 is id, matching the first column in the insert; a null id is bound as SQL NULL
        // instead of calling bindString with null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // priority is an int widened to long for bindLong, so every int value is stored exactly.
        statement.bindLong(3, (long) entity.getPriority());
        // Booleans are stored as 1 or 0. The read methods turn them back with != 0, and the isHero
        // = 1 and isCollection = 1 filters in the queries match rows written as true here.
        final int _tmp = entity.isHero() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isCollection() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    // Second adapter for the playlists table; it reads both the wrapper's own fields and the
    // nested playlist's fields.
    this.__insertionAdapterOfDataPlaylistLineup = new EntityInsertionAdapter<DataPlaylistLineup>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a pk of 0 into NULL while other values pass through, so an entity
        // with pk 0 is inserted with no pk value and the schema decides what the column gets,
        // while an entity with pk 7 is written with pk 7.
        return "INSERT OR REPLACE INTO `playlists` (`musicLineupId`,`pk`,`playlistId`,`title`,`summary`,`imageURL`,`webURL`,`genreID`,`genreName`,`heroImageURL`,`slugTitle`,`relatedMedia`,`contentTier`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataPlaylistLineup entity) {
        if (entity.getMusicLineupId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMusicLineupId());
        }
        // pk is bound as a number without a null check; index 2 is the nullif placeholder, so a
        // value of 0 here is what becomes NULL in the row.
        statement.bindLong(2, (long) entity.getPk());
        // getPlaylist is dereferenced without a null check; a lineup entity with no playlist
        // throws NullPointerException here, which ends insertPlaylists' transaction without
        // committing any of the list.
        final DataPlaylist _tmpPlaylist = entity.getPlaylist();
        if (_tmpPlaylist.getId() == null) {
          statement.bindNull(3);
        } else {
          // The playlist's id goes into the playlistId column, which is the column the by-id
          // queries filter and group on.
          statement.bindString(3, _tmpPlaylist.getId());
        }
        if (_tmpPlaylist.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpPlaylist.getTitle());
        }
        if (_tmpPlaylist.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpPlaylist.getSummary());
        }
        if (_tmpPlaylist.getImageURL() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpPlaylist.getImageURL());
        }
        if (_tmpPlaylist.getWebURL() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpPlaylist.getWebURL());
        }
        if (_tmpPlaylist.getGenreID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpPlaylist.getGenreID());
        }
        if (_tmpPlaylist.getGenreName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpPlaylist.getGenreName());
        }
        if (_tmpPlaylist.getHeroImageURL() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpPlaylist.getHeroImageURL());
        }
        if (_tmpPlaylist.getSlugTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpPlaylist.getSlugTitle());
        }
        // relatedMedia is the only field that is not stored as-is; the converter flattens the list
        // to one string, and a null result is bound as SQL NULL.
        final String _tmp = __databaseTypeConverter.listOfStringsToString(_tmpPlaylist.getRelatedMedia());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (_tmpPlaylist.getContentTier() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmpPlaylist.getContentTier());
        }
      }
    };
    // The lineup delete statement; it takes no arguments, so one compiled statement can be reused
    // on every call.
    this.__preparedStmtOfDeleteMusicLineups = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row of music_lineups is removed on each call.
        final String _query = "DELETE FROM music_lineups";
        return _query;
      }
    };
    // The playlist delete statement, reused the same way as the lineup one.
    this.__preparedStmtOfDeletePlaylists = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears every playlist row, whatever lineup it belongs to.
        final String _query = "DELETE FROM playlists";
        return _query;
      }
    };
  }

  @Override
  public Object deleteMusicLineups(final Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the callable on the database's transaction executor, and
    // $completion resumes the suspended caller with Unit when the delete finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it is returned whether beginTransaction, execute or endTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusicLineups.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            // endTransaction commits only if setTransactionSuccessful ran first; if execute
            // throws, this line is skipped and the delete is rolled back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMusicLineups.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePlaylists(final Continuation<? super Unit> $completion) {
    // Same shape as deleteMusicLineups, but only the playlists table is cleared; lineup rows are
    // left in place.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylists.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the shared DELETE for playlists inside the transaction opened just above.
            _stmt.execute();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePlaylists.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getHeroPlaylists(final Continuation<? super List<DataPlaylistLineup>> $completion) {
    // INNER JOIN drops any playlist whose musicLineupId matches no lineup id, and the WHERE keeps
    // only rows whose lineup has isHero stored as 1. A playlist filed under two hero lineups
    // appears once per lineup.
    final String _sql = "SELECT * FROM playlists INNER JOIN music_lineups ON music_lineups.id = playlists.musicLineupId WHERE music_lineups.isHero = 1";
    // Zero bind arguments; the query object is taken from a shared pool and must be released,
    // which the finally block below does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // abort the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction; the read runs on the query executor and the list resumes the
    // caller through $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataPlaylistLineup>>() {
      @Override
      @NonNull
      public List<DataPlaylistLineup> call() throws Exception {
        // A null signal is passed here; the cursor has the joined columns of both tables.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once before the loop; getColumnIndexOrThrow throws
          // IllegalArgumentException if a name is missing. None of these names is also a lineup
          // column, so the joined lineup columns are read by nothing.
          final int _cursorIndexOfMusicLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLineupId");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          // DataPlaylist's id is stored in the playlistId column, not a column named id; the
          // lineup table's id column is not used for the playlist.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfGenreID = CursorUtil.getColumnIndexOrThrow(_cursor, "genreID");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfHeroImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageURL");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTier");
          // The list is presized to the cursor's row count, and a query with no matches returns an
          // empty list, never null.
          final List<DataPlaylistLineup> _result = new ArrayList<DataPlaylistLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMusicLineupId;
            // Each text column is checked with isNull first, so a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfMusicLineupId)) {
              _tmpMusicLineupId = null;
            } else {
              _tmpMusicLineupId = _cursor.getString(_cursorIndexOfMusicLineupId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpGenreID;
            if (_cursor.isNull(_cursorIndexOfGenreID)) {
              _tmpGenreID = null;
            } else {
              _tmpGenreID = _cursor.getString(_cursorIndexOfGenreID);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpHeroImageURL;
            if (_cursor.isNull(_cursorIndexOfHeroImageURL)) {
              _tmpHeroImageURL = null;
            } else {
              _tmpHeroImageURL = _cursor.getString(_cursorIndexOfHeroImageURL);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            // Runs after the null check, so the converter may receive null when relatedMedia was
            // stored as NULL.
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp);
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            // The constructor takes eleven values, almost all Strings, so swapping two arguments
            // here would still compile and silently put values in the wrong fields; the order must
            // follow DataPlaylist's constructor.
            final DataPlaylist _tmpPlaylist = new DataPlaylist(_tmpId,_tmpTitle,_tmpSummary,_tmpImageURL,_tmpWebURL,_tmpGenreID,_tmpGenreName,_tmpHeroImageURL,_tmpSlugTitle,_tmpRelatedMedia,_tmpContentTier);
            final DataPlaylistLineup _item = new DataPlaylistLineup(_tmpMusicLineupId,_tmpPlaylist);
            // pk is not a constructor argument, so it is set afterward from the pk column; without
            // this line the item would keep whatever pk the constructor gives it.
            _item.setPk(_cursor.getInt(_cursorIndexOfPk));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes before the pooled query is released, and both happen in finally so
          // an exception while mapping still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMusicCollections(final Continuation<? super List<DataMusicLineup>> $completion) {
    // Returns only lineups whose isCollection was stored as 1, that is written with isCollection
    // true.
    final String _sql = "SELECT * FROM music_lineups WHERE isCollection = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataMusicLineup>>() {
      @Override
      @NonNull
      public List<DataMusicLineup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
          final List<DataMusicLineup> _result = new ArrayList<DataMusicLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataMusicLineup _item;
            // DataMusicLineup is built empty and filled through setters, unlike the playlist rows,
            // which go through a constructor.
            _item = new DataMusicLineup();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpPriority;
            // priority is read with getInt and no null check, unlike the text columns.
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            // Any nonzero value reads as true; 1 gives true and 0 gives false, matching the 1 or 0
            // written by the lineup adapter.
            _tmpIsHero = _tmp != 0;
            _item.setHero(_tmpIsHero);
            final boolean _tmpIsCollection;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
            _tmpIsCollection = _tmp_1 != 0;
            _item.setCollection(_tmpIsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both cursor and query are freed here because this method runs its query only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getMusicLineups() {
    // No WHERE clause, so every lineup is returned, including hero and collection lineups.
    final String _sql = "SELECT * FROM music_lineups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the callable when the Flow is collected and again whenever a write touches a
    // table in this array; only music_lineups is listed, so changes to playlists do not trigger a
    // new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"music_lineups"}, new Callable<List<DataMusicLineup>>() {
      @Override
      @NonNull
      public List<DataMusicLineup> call() throws Exception {
        // The same query object serves every re-run of this Flow, which is why this callable does
        // not release it after each pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
          final List<DataMusicLineup> _result = new ArrayList<DataMusicLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataMusicLineup _item;
            _item = new DataMusicLineup();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            _item.setHero(_tmpIsHero);
            final boolean _tmpIsCollection;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
            _tmpIsCollection = _tmp_1 != 0;
            _item.setCollection(_tmpIsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each emission; the query must outlive a single pass
          // because the callable runs again on the next change.
          _cursor.close();
        }
      }

      // This is the only place _statement.release() is called for this Flow. It runs when the garbage
      // collector reclaims the callable, not at a fixed point.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getMusicLineupsNoCollections(
      final Continuation<? super List<DataMusicLineup>> $completion) {
    // Both flags must be 0, so a lineup that is a hero, a collection, or both is left out; this is
    // the complement of the union of the hero and collection lineup sets.
    final String _sql = "SELECT * FROM music_lineups WHERE isCollection = 0 AND isHero = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataMusicLineup>>() {
      @Override
      @NonNull
      public List<DataMusicLineup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
          final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
          final List<DataMusicLineup> _result = new ArrayList<DataMusicLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row is mapped with the same setter sequence as the other lineup queries, so the
            // three lineup readers stay in step.
            final DataMusicLineup _item;
            _item = new DataMusicLineup();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final boolean _tmpIsHero;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHero);
            _tmpIsHero = _tmp != 0;
            _item.setHero(_tmpIsHero);
            final boolean _tmpIsCollection;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
            _tmpIsCollection = _tmp_1 != 0;
            _item.setCollection(_tmpIsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPlaylistById(final String id,
      final Continuation<? super DataPlaylistLineup> $completion) {
    // LIMIT 1 keeps at most one row, and with no ORDER BY the SQL does not fix which row is
    // returned when several rows share a playlistId.
    final String _sql = "SELECT * FROM playlists WHERE playlistId = ? LIMIT 1";
    // One argument slot, filled right below before the query is handed to the executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and playlistId = NULL is never true in SQL, so passing null
    // always yields a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The callable is marked Nullable because no matching row yields null rather than an
    // exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataPlaylistLineup>() {
      @Override
      @Nullable
      public DataPlaylistLineup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMusicLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLineupId");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfGenreID = CursorUtil.getColumnIndexOrThrow(_cursor, "genreID");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfHeroImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageURL");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTier");
          final DataPlaylistLineup _result;
          // moveToFirst is false when nothing matched, which leads to the null branch; otherwise
          // only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpMusicLineupId;
            if (_cursor.isNull(_cursorIndexOfMusicLineupId)) {
              _tmpMusicLineupId = null;
            } else {
              _tmpMusicLineupId = _cursor.getString(_cursorIndexOfMusicLineupId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpGenreID;
            if (_cursor.isNull(_cursorIndexOfGenreID)) {
              _tmpGenreID = null;
            } else {
              _tmpGenreID = _cursor.getString(_cursorIndexOfGenreID);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpHeroImageURL;
            if (_cursor.isNull(_cursorIndexOfHeroImageURL)) {
              _tmpHeroImageURL = null;
            } else {
              _tmpHeroImageURL = _cursor.getString(_cursorIndexOfHeroImageURL);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp);
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final DataPlaylist _tmpPlaylist = new DataPlaylist(_tmpId,_tmpTitle,_tmpSummary,_tmpImageURL,_tmpWebURL,_tmpGenreID,_tmpGenreName,_tmpHeroImageURL,_tmpSlugTitle,_tmpRelatedMedia,_tmpContentTier);
            // Mapping matches the list queries field for field, but produces one object instead of
            // adding to a list.
            _result = new DataPlaylistLineup(_tmpMusicLineupId,_tmpPlaylist);
            _result.setPk(_cursor.getInt(_cursorIndexOfPk));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getPlaylistLineups() {
    // Unfiltered and ungrouped, so every stored playlist row is emitted, including several rows
    // with the same playlistId under different lineups.
    final String _sql = "SELECT * FROM playlists";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the playlists table; a change to music_lineups alone does not re-emit this
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playlists"}, new Callable<List<DataPlaylistLineup>>() {
      @Override
      @NonNull
      public List<DataPlaylistLineup> call() throws Exception {
        // As in getMusicLineups, the query object is reused on every re-run of the Flow, so only
        // the cursor is per-pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMusicLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLineupId");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfGenreID = CursorUtil.getColumnIndexOrThrow(_cursor, "genreID");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfHeroImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageURL");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTier");
          final List<DataPlaylistLineup> _result = new ArrayList<DataPlaylistLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMusicLineupId;
            if (_cursor.isNull(_cursorIndexOfMusicLineupId)) {
              _tmpMusicLineupId = null;
            } else {
              _tmpMusicLineupId = _cursor.getString(_cursorIndexOfMusicLineupId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpGenreID;
            if (_cursor.isNull(_cursorIndexOfGenreID)) {
              _tmpGenreID = null;
            } else {
              _tmpGenreID = _cursor.getString(_cursorIndexOfGenreID);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpHeroImageURL;
            if (_cursor.isNull(_cursorIndexOfHeroImageURL)) {
              _tmpHeroImageURL = null;
            } else {
              _tmpHeroImageURL = _cursor.getString(_cursorIndexOfHeroImageURL);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp);
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final DataPlaylist _tmpPlaylist = new DataPlaylist(_tmpId,_tmpTitle,_tmpSummary,_tmpImageURL,_tmpWebURL,_tmpGenreID,_tmpGenreName,_tmpHeroImageURL,_tmpSlugTitle,_tmpRelatedMedia,_tmpContentTier);
            final DataPlaylistLineup _item = new DataPlaylistLineup(_tmpMusicLineupId,_tmpPlaylist);
            _item.setPk(_cursor.getInt(_cursorIndexOfPk));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query stays acquired between emissions for the same reason as in getMusicLineups.
          _cursor.close();
        }
      }

      // This is the only place _statement.release() is called for this Flow. It runs when the callable
      // is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getPlaylistLineupsOnce(final Continuation<? super List<DataPlaylistLineup>> $completion) {
    // GROUP BY playlistId collapses rows sharing a playlistId into one. With SELECT *, SQLite
    // fills the other columns from one row of the group, so for playlist a stored under lineups L1
    // and L2 a single item comes back, with musicLineupId from either L1 or L2.
    final String _sql = "SELECT * FROM playlists GROUP BY playlistId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs once per call, unlike getPlaylistLineups, which returns a Flow over the same table
    // without grouping.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataPlaylistLineup>>() {
      @Override
      @NonNull
      public List<DataPlaylistLineup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMusicLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLineupId");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfGenreID = CursorUtil.getColumnIndexOrThrow(_cursor, "genreID");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfHeroImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageURL");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTier");
          final List<DataPlaylistLineup> _result = new ArrayList<DataPlaylistLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMusicLineupId;
            if (_cursor.isNull(_cursorIndexOfMusicLineupId)) {
              _tmpMusicLineupId = null;
            } else {
              _tmpMusicLineupId = _cursor.getString(_cursorIndexOfMusicLineupId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpGenreID;
            if (_cursor.isNull(_cursorIndexOfGenreID)) {
              _tmpGenreID = null;
            } else {
              _tmpGenreID = _cursor.getString(_cursorIndexOfGenreID);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpHeroImageURL;
            if (_cursor.isNull(_cursorIndexOfHeroImageURL)) {
              _tmpHeroImageURL = null;
            } else {
              _tmpHeroImageURL = _cursor.getString(_cursorIndexOfHeroImageURL);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp);
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final DataPlaylist _tmpPlaylist = new DataPlaylist(_tmpId,_tmpTitle,_tmpSummary,_tmpImageURL,_tmpWebURL,_tmpGenreID,_tmpGenreName,_tmpHeroImageURL,_tmpSlugTitle,_tmpRelatedMedia,_tmpContentTier);
            final DataPlaylistLineup _item = new DataPlaylistLineup(_tmpMusicLineupId,_tmpPlaylist);
            _item.setPk(_cursor.getInt(_cursorIndexOfPk));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPlaylistsByIds(final List<String> playlistIds,
      final Continuation<? super List<DataPlaylistLineup>> $completion) {
    // The SQL is built per call because the IN list needs one placeholder per id; a null
    // playlistIds list throws NullPointerException on the size call below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM playlists INNER JOIN music_lineups ON playlists.musicLineupId = music_lineups.id WHERE playlists.playlistId IN (");
    final int _inputSize = playlistIds.size();
    // one bind placeholder per requested id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // isHero = 0 drops playlists filed only under hero lineups, and GROUP BY playlistId then keeps
    // one row per remaining id, with the other columns taken from one row of its group.
    _stringBuilder.append(")  AND music_lineups.isHero = 0 GROUP BY playlistId");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the list size. For three ids the text holds IN (?,?,?) and three
    // values are bound at indexes 1, 2 and 3; an empty list appends no placeholders and binds
    // nothing.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1, matching the placeholders from left to
    // right; a null entry binds NULL, which matches no row under IN.
    for (String _item : playlistIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataPlaylistLineup>>() {
      @Override
      @NonNull
      public List<DataPlaylistLineup> call() throws Exception {
        // The cursor holds the joined columns, but only playlist columns are looked up below, as
        // in getHeroPlaylists.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMusicLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLineupId");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfGenreID = CursorUtil.getColumnIndexOrThrow(_cursor, "genreID");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfHeroImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageURL");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTier");
          final List<DataPlaylistLineup> _result = new ArrayList<DataPlaylistLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMusicLineupId;
            if (_cursor.isNull(_cursorIndexOfMusicLineupId)) {
              _tmpMusicLineupId = null;
            } else {
              _tmpMusicLineupId = _cursor.getString(_cursorIndexOfMusicLineupId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpGenreID;
            if (_cursor.isNull(_cursorIndexOfGenreID)) {
              _tmpGenreID = null;
            } else {
              _tmpGenreID = _cursor.getString(_cursorIndexOfGenreID);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpHeroImageURL;
            if (_cursor.isNull(_cursorIndexOfHeroImageURL)) {
              _tmpHeroImageURL = null;
            } else {
              _tmpHeroImageURL = _cursor.getString(_cursorIndexOfHeroImageURL);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp);
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final DataPlaylist _tmpPlaylist = new DataPlaylist(_tmpId,_tmpTitle,_tmpSummary,_tmpImageURL,_tmpWebURL,_tmpGenreID,_tmpGenreName,_tmpHeroImageURL,_tmpSlugTitle,_tmpRelatedMedia,_tmpContentTier);
            // Named _item_1 because _item is already the loop variable of the binding loop above,
            // which is still in scope.
            final DataPlaylistLineup _item_1 = new DataPlaylistLineup(_tmpMusicLineupId,_tmpPlaylist);
            _item_1.setPk(_cursor.getInt(_cursorIndexOfPk));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPlaylistsForLineup(final String lineupId,
      final Continuation<? super List<DataPlaylistLineup>> $completion) {
    // Returns every playlist row filed under one lineup, in no fixed order; a null lineupId binds
    // NULL and so matches nothing.
    final String _sql = "SELECT * FROM playlists WHERE musicLineupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lineupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineupId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataPlaylistLineup>>() {
      @Override
      @NonNull
      public List<DataPlaylistLineup> call() throws Exception {
        // Maps rows exactly like getPlaylistLineups, so the result has the same shape and differs
        // only in the filter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMusicLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLineupId");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfGenreID = CursorUtil.getColumnIndexOrThrow(_cursor, "genreID");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfHeroImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageURL");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTier");
          final List<DataPlaylistLineup> _result = new ArrayList<DataPlaylistLineup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMusicLineupId;
            if (_cursor.isNull(_cursorIndexOfMusicLineupId)) {
              _tmpMusicLineupId = null;
            } else {
              _tmpMusicLineupId = _cursor.getString(_cursorIndexOfMusicLineupId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpGenreID;
            if (_cursor.isNull(_cursorIndexOfGenreID)) {
              _tmpGenreID = null;
            } else {
              _tmpGenreID = _cursor.getString(_cursorIndexOfGenreID);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpHeroImageURL;
            if (_cursor.isNull(_cursorIndexOfHeroImageURL)) {
              _tmpHeroImageURL = null;
            } else {
              _tmpHeroImageURL = _cursor.getString(_cursorIndexOfHeroImageURL);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp);
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final DataPlaylist _tmpPlaylist = new DataPlaylist(_tmpId,_tmpTitle,_tmpSummary,_tmpImageURL,_tmpWebURL,_tmpGenreID,_tmpGenreName,_tmpHeroImageURL,_tmpSlugTitle,_tmpRelatedMedia,_tmpContentTier);
            final DataPlaylistLineup _item = new DataPlaylistLineup(_tmpMusicLineupId,_tmpPlaylist);
            _item.setPk(_cursor.getInt(_cursorIndexOfPk));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMusicLineups(final List<DataMusicLineup> musicLineups,
      final Continuation<? super Unit> $completion) {
    // true runs the insert on the transaction executor, as with the deletes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is written in one transaction; if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the call.
        __db.beginTransaction();
        try {
          // The adapter runs its bind once per entity in list order; because of OR REPLACE, a
          // later entity that conflicts with an earlier one in the same list wins.
          __insertionAdapterOfDataMusicLineup.insert(musicLineups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPlaylists(final List<DataPlaylistLineup> playlistLineups,
      final Continuation<? super Unit> $completion) {
    // Same single-transaction pattern as insertMusicLineups, applied to playlist rows through the
    // playlist adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity's pk goes through nullif, so items with pk 0 are inserted with no pk value
          // while items with other pk values keep them.
          __insertionAdapterOfDataPlaylistLineup.insert(playlistLineups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object isMusicLineupsEmpty(final Continuation<? super Boolean> $completion) {
    // The comparison yields 1 when the table has no rows and 0 otherwise; with 0 rows the result
    // is true, and with 5 rows it is false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM music_lineups) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The result is null only if no row comes back or the value is SQL NULL; otherwise it is
          // the stored 1 or 0 turned into a Boolean.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Column 0 is read by position because the single selected expression has no column
              // name to look up.
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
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
    }, $completion);
  }

  @Override
  public Object isPlaylistsEmpty(final Continuation<? super Boolean> $completion) {
    // Same emptiness test as isMusicLineupsEmpty, run against playlists; true means the table
    // holds no rows.
    final String _sql = "SELECT (SELECT COUNT(*) FROM playlists) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
              // Nonzero means the COUNT comparison held, so true here means there are no playlist
              // rows.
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
    }, $completion);
  }

  /**
   * Reports no converter classes; the only converter this DAO uses is the one it creates in its
   * own field initializer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
