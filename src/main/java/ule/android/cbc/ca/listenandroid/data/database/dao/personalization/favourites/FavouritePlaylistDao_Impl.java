/*
 * Stores the user's favourite music playlists and reads them back, either as bare favourite rows
 * or joined to lineup_playlist for display data. Writes insert a whole list in one transaction or
 * delete one playlist id through a shared statement. Blocking reads map rows with
 * __readFavouritePlaylists, while getFavouritePlaylistsMetadata returns a LiveData that reruns the
 * join whenever either joined table changes and turns related_media text into a list with
 * ListenDatabaseConverter. Both list reads order by the playlistOrder column.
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
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist;

/**
 * Room access to the favourited_playlist table. Lists come back in ascending playlistOrder, the
 * order the favourites repository assigns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritePlaylistDao_Impl implements FavouritePlaylistDao {
  private final RoomDatabase __db;

  // Insert adapter used by addFavouritePlaylists; its statement is compiled once and reused.
  private final EntityInsertionAdapter<FavouritePlaylist> __insertionAdapterOfFavouritePlaylist;

  // Used here only to turn the related_media text of a lineup row into a list of strings.
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavouritePlaylist;

  public FavouritePlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouritePlaylist = new EntityInsertionAdapter<FavouritePlaylist>(__db) {
      // With OR REPLACE, a row that clashes on a key or unique column is removed and the new one
      // written, instead of the insert failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favourited_playlist` (`music_playlist_id`,`playlistOrder`) VALUES (?,?)";
      }

      // Binds the id then the order, matching the INSERT column list; a null id is bound as SQL
      // NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritePlaylist value) {
        if (value.getMusicPlaylistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMusicPlaylistId());
        }
        stmt.bindLong(2, value.getPlaylistOrder());
      }
    };
    this.__preparedStmtOfDeleteFavouritePlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourited_playlist WHERE music_playlist_id = ?";
        return _query;
      }
    };
  }

  // All playlists go in within one transaction: if any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the whole list. An empty list commits without writing
  // anything.
  @Override
  public void addFavouritePlaylists(final List<FavouritePlaylist> favouritePlaylists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouritePlaylist.insert(favouritePlaylists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the favourite row for one playlist id; lineup_playlist rows are not touched.
  @Override
  public void deleteFavouritePlaylist(final String playlistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavouritePlaylist.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which equals no row in SQL, so nothing is deleted.
    if (playlistId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, playlistId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement after endTransaction, even after an exception, lets the next
      // delete reuse it.
      __preparedStmtOfDeleteFavouritePlaylist.release(_stmt);
    }
  }

  @Override
  public List<FavouritePlaylist> getFavouritePlaylists() {
    // Ascending playlistOrder, e.g. stored orders 2, 0, 1 come back as 0, 1, 2.
    final String _sql = "SELECT * FROM favourited_playlist ORDER BY `playlistOrder`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFavouritePlaylists(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first matching row, or null when none matches, which includes a null id because
  // its NULL binding matches nothing.
  @Override
  public FavouritePlaylist getFavouritePlaylistByPlaylistId(final String playlistId) {
    final String _sql = "SELECT * FROM favourited_playlist WHERE music_playlist_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (playlistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, playlistId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FavouritePlaylist> _list = __readFavouritePlaylists(_cursor);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Static because it uses no instance state. Each FavouritePlaylist is built from its id alone,
  // then playlistOrder is set through the setter. Rows keep cursor order, so the caller's SQL
  // decides the list order.
  private static List<FavouritePlaylist> __readFavouritePlaylists(final Cursor _cursor) {
    final int _cursorIndexOfMusicPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_playlist_id");
    final int _cursorIndexOfPlaylistOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistOrder");
    final List<FavouritePlaylist> _result = new ArrayList<FavouritePlaylist>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final FavouritePlaylist _item;
      final String _tmpMusicPlaylistId;
      if (_cursor.isNull(_cursorIndexOfMusicPlaylistId)) {
        _tmpMusicPlaylistId = null;
      } else {
        _tmpMusicPlaylistId = _cursor.getString(_cursorIndexOfMusicPlaylistId);
      }
      _item = new FavouritePlaylist(_tmpMusicPlaylistId);
      final int _tmpPlaylistOrder;
      _tmpPlaylistOrder = _cursor.getInt(_cursorIndexOfPlaylistOrder);
      _item.setPlaylistOrder(_tmpPlaylistOrder);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * The favourited playlists' lineup rows, in favourite order. A playlist that sits in several
   * lineups is returned once. The LiveData emits again when either table changes.
   */
  @Override
  public LiveData<List<LineupPlaylist>> getFavouritePlaylistsMetadata() {
    // The inner join keeps only lineup rows whose playlist_id is a favourite; GROUP BY then
    // collapses them to one row per playlist, and the other columns come from one of that
    // playlist's lineup rows without the query saying which.
    final String _sql = "SELECT lineup_playlist.* FROM lineup_playlist INNER JOIN favourited_playlist ON lineup_playlist.playlist_id = favourited_playlist.music_playlist_id GROUP BY lineup_playlist.playlist_id ORDER BY favourited_playlist.playlistOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both table names are watched, so a change to favourites or to lineups reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lineup_playlist","favourited_playlist"}, false, new Callable<List<LineupPlaylist>>() {
      @Override
      public List<LineupPlaylist> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name in the lineup_playlist.* result, so a missing column
          // throws instead of reading the wrong field.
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
            // is_hero and is_collection are stored as integers; any nonzero value reads as true.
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
            // Turns the stored related_media text back into a list of strings via
            // ListenDatabaseConverter.
            final List<String> _tmpRelatedMedia_1 = __listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia);
            // The constructor's argument order differs from the column lookups above, so values
            // are matched by variable name, not by position.
            _item = new LineupPlaylist(_tmpLineupId,_tmpLineupName,_tmpPlaylistId,_tmpTitle,_tmpDescription,_tmpArtwork,_tmpGenreId,_tmpGenre,_tmpShareUrl,_tmpHeroImage,_tmpIsHero,_tmpIsCollection,_tmpRelatedMedia_1);
            // primary_key is not among the constructor arguments and is set afterwards.
            _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to Room once the callable is garbage collected, since every
        // rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public int getFavouritePlaylistsCount() {
    final String _sql = "SELECT count(*) FROM favourited_playlist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields exactly one row; the 0 fallback only covers a cursor without one.
      if(_cursor.moveToFirst()) {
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

  // No converters need to be supplied from outside; the converter used here is created by this DAO
  // itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
