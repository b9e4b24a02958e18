/*
 * Implements PlayHistoryDao on a RoomDatabase. The constructor builds one insertion adapter and
 * one reusable prepared statement per write, and every call shares them. Each write suspends
 * through CoroutinesRoom.execute and runs its statement inside its own transaction. Each statement
 * is acquired, bound, executed and then released, so the next call can take it again. Reads either
 * return a single Integer or, in getAll, a Flow that re-runs its query whenever play_history
 * changes. The `order` column gives the history its sequence: getAll lists the highest order
 * first, getMaxOrderNumber reports the current maximum, and deleteFirst trims the lowest.
 */
package torvonia.ca.listenandroid.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import torvonia.ca.listenandroid.data.database.DatabaseTypeConverter;
import torvonia.ca.listenandroid.data.database.entities.DataPlayHistory;
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType;

/**
 * Reads and writes the play_history table. The type column holds PlayHistoryType.value ("clip",
 * "show", "playlist") through DatabaseTypeConverter, which is what the deleteExisting* defaults
 * compare against.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayHistoryDao_Impl implements PlayHistoryDao {
  // Every statement is compiled against this database, and every transaction runs on it.
  private final RoomDatabase __db;

  // Writes a whole DataPlayHistory row with INSERT OR REPLACE. A row that clashes on a unique or
  // primary key therefore replaces the old row instead of failing.
  private final EntityInsertionAdapter<DataPlayHistory> __insertionAdapterOfDataPlayHistory;

  // Converts the PlayHistoryType to text when inserting, and back again when reading in getAll.
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  // Each SharedSQLiteStatement field compiles its SQL once. It hands that statement to one caller
  // at a time through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExistingClip;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExistingPlaylist;

  // Has the same SQL as the playlist statement. Only the type string the caller binds separates
  // shows from playlists.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExistingShow;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFirst;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayHistoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlayHistoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvalids;

  // Only creates the adapter and statement wrappers. Each createQuery runs later, when its
  // statement is first needed.
  public PlayHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataPlayHistory = new EntityInsertionAdapter<DataPlayHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a pk of 0 into NULL, so SQLite assigns a fresh rowid to an entity
        // that has never been stored. A non-zero pk, such as 17, is kept, and OR REPLACE
        // overwrites the row already holding 17.
        return "INSERT OR REPLACE INTO `play_history` (`order`,`type`,`id`,`parentId`,`isPodcast`,`mediaDisplayTitle`,`mediaDisplaySubtitle`,`title`,`host`,`imageUrl`,`webURL`,`description`,`duration`,`releaseDate`,`airDate`,`mediaUrl`,`networkId`,`isExclusiveContent`,`isSponsored`,`sponsorName`,`category`,`pk`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataPlayHistory entity) {
        // The 22 binds follow the column list position by position. Adding a column means changing
        // the SQL and this sequence together.
        statement.bindLong(1, entity.getOrder());
        // These string binds have no null branch, unlike the query parameters further down, so
        // each field is taken as non-null. The converter's text is what deleteInvalids compares
        // with 'playlist'.
        statement.bindString(2, __databaseTypeConverter.playHistoryTypeToString(entity.getType()));
        statement.bindString(3, entity.getId());
        statement.bindString(4, entity.getParentId());
        // SQLite has no boolean type, so flags are stored as 1 or 0. getAll reads any non-zero
        // value back as true.
        final int _tmpIsPodcast = entity.isPodcast() ? 1 : 0;
        statement.bindLong(5, _tmpIsPodcast);
        statement.bindString(6, entity.getMediaDisplayTitle());
        statement.bindString(7, entity.getMediaDisplaySubtitle());
        statement.bindString(8, entity.getTitle());
        statement.bindString(9, entity.getHost());
        statement.bindString(10, entity.getImageUrl());
        statement.bindString(11, entity.getWebURL());
        statement.bindString(12, entity.getDescription());
        statement.bindLong(13, entity.getDuration());
        statement.bindLong(14, entity.getReleaseDate());
        statement.bindLong(15, entity.getAirDate());
        statement.bindString(16, entity.getMediaUrl());
        statement.bindLong(17, entity.getNetworkId());
        final int _tmpIsExclusiveContent = entity.isExclusiveContent() ? 1 : 0;
        statement.bindLong(18, _tmpIsExclusiveContent);
        final int _tmpIsSponsored = entity.isSponsored() ? 1 : 0;
        statement.bindLong(19, _tmpIsSponsored);
        statement.bindString(20, entity.getSponsorName());
        statement.bindString(21, entity.getCategory());
        // Bound last, to fill the nullif placeholder at the end of the VALUES list.
        statement.bindLong(22, entity.getPk());
      }
    };
    this.__preparedStmtOfDeleteExistingClip = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id, parentId and the type text together. The same clip id under another
        // parent or of another type is kept.
        final String _query = "DELETE FROM play_history WHERE id = ? AND parentId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExistingPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row with the given parent and type, whatever its id.
        final String _query = "DELETE FROM play_history WHERE parentId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExistingShow = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM play_history WHERE parentId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it clears the whole history.
        final String _query = "DELETE FROM play_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFirst = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row holding the lowest order, so ties at the minimum all go. On an empty
        // table the subquery yields NULL, `order` = NULL is never true, and nothing is deleted.
        final String _query = "DELETE FROM play_history WHERE `order` = (SELECT MIN(`order`) FROM play_history)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes mediaUrl on every row with this id, whatever its parent or type.
        final String _query = "UPDATE play_history SET mediaUrl = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayHistoryItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders run through the SET list first and end with the WHERE id. That is why
        // updatePlayHistoryItem binds clipId seventh, although it is the method's first parameter.
        final String _query = "UPDATE play_history SET title = ?, mediaUrl = ?, duration = ?, releaseDate = ?, airDate = ?, webURL = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlayHistoryItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row with this id, whatever its parentId or type, unlike
        // deleteExistingClip.
        final String _query = "DELETE FROM play_history WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvalids = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes history whose parent no longer exists. Playlist rows are checked against
        // playlists.playlistId, and rows of every other type against shows.id. A row with a NULL
        // parentId is kept, because NOT IN then yields NULL rather than true.
        final String _query = "DELETE FROM play_history WHERE ((type == 'playlist' AND parentId NOT IN (SELECT playlistId FROM playlists)) OR (type != 'playlist' AND parentId NOT IN (SELECT id FROM shows)))";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DataPlayHistory playHistory,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run call on its transaction executor. The transaction itself is
    // opened inside call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction, or the insert is rolled back.
        // The same rollback happens when the adapter throws, because the success mark is never
        // reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataPlayHistory.insert(playHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExistingClip(final String id, final String parentId, final String type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer finally releases the shared statement even when the delete throws, so the next
        // call can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExistingClip.acquire();
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. Since a comparison with NULL is never true, such a
        // call deletes nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (parentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 3;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        // Binding happens before the transaction opens; only the execution runs inside it.
        try {
          __db.beginTransaction();
          try {
            // The number of affected rows is discarded, so callers cannot tell whether anything
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteExistingClip.release(_stmt);
        }
      }
    }, $completion);
  }

  // Works like deleteExistingClip without the id: parentId fills the first placeholder and type
  // the second.
  @Override
  public Object deleteExistingPlaylist(final String parentId, final String type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExistingPlaylist.acquire();
        int _argIndex = 1;
        if (parentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteExistingPlaylist.release(_stmt);
        }
      }
    }, $completion);
  }

  // Identical to deleteExistingPlaylist except for the statement object it acquires.
  @Override
  public Object deleteExistingShow(final String parentId, final String type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExistingShow.acquire();
        int _argIndex = 1;
        if (parentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteExistingShow.release(_stmt);
        }
      }
    }, $completion);
  }

  // Binds nothing and empties play_history in one transaction. Collectors of getAll then receive
  // an empty list.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the entry with the lowest order; see its SQL for ties and for the empty table.
  @Override
  public Object deleteFirst(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirst.acquire();

        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFirst.release(_stmt);
        }
      }
    }, $completion);
  }

  // Binds in SQL order, mediaUrl then id, which reverses the method's parameter order.
  @Override
  public Object updateMediaUrl(final String id, final String mediaUrl, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaUrl.acquire();
        int _argIndex = 1;
        if (mediaUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mediaUrl);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMediaUrl.release(_stmt);
        }
      }
    }, $completion);
  }

  // Rewrites the item's display and media fields in place. Its order, type and pk stay as they
  // were.
  @Override
  public Object updatePlayHistoryItem(final String clipId, final String title, final String mediaUrl, final long duration, final long releaseDate, final long airDate, final String webURL, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayHistoryItem.acquire();
        int _argIndex = 1;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        if (mediaUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mediaUrl);
        }
        _argIndex = 3;
        // The three long values have no null case and are bound as given.
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, releaseDate);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, airDate);
        _argIndex = 6;
        if (webURL == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, webURL);
        }
        _argIndex = 7;
        if (clipId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, clipId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePlayHistoryItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // A null id binds NULL and deletes nothing.
  @Override
  public Object deletePlayHistoryItem(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayHistoryItem.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePlayHistoryItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Takes no parameters; the parent check against shows and playlists runs entirely inside SQLite
  // as one statement.
  @Override
  public Object deleteInvalids(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalids.acquire();

        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteInvalids.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<DataPlayHistory>> getAll() {
    // Newest first, since the highest order value leads the list.
    final String _sql = "SELECT * FROM play_history ORDER BY `order` DESC";
    // The Flow reuses this statement on every re-run and releases it only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs each read without a transaction. The table name tells Room's
    // invalidation tracker to re-run call after any write to play_history, including those made by
    // the methods above.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"play_history"}, new Callable<List<DataPlayHistory>>() {
      @Override
      @NonNull
      public List<DataPlayHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run. getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is absent from the result.
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
          final int _cursorIndexOfMediaDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDisplayTitle");
          final int _cursorIndexOfMediaDisplaySubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDisplaySubtitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "airDate");
          final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfIsExclusiveContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isExclusiveContent");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          // Sized to the row count, so the list does not grow while it fills.
          final List<DataPlayHistory> _result = new ArrayList<DataPlayHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataPlayHistory _item;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final PlayHistoryType _tmpType;
            // Turns the stored text back into a PlayHistoryType through the same converter used by
            // insert.
            _tmpType = __databaseTypeConverter.stringToPlayHistoryType(_cursor.getString(_cursorIndexOfType));
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final boolean _tmpIsPodcast;
            final int _tmp_IsPodcast;
            _tmp_IsPodcast = _cursor.getInt(_cursorIndexOfIsPodcast);
            _tmpIsPodcast = _tmp_IsPodcast != 0;
            final String _tmpMediaDisplayTitle;
            _tmpMediaDisplayTitle = _cursor.getString(_cursorIndexOfMediaDisplayTitle);
            final String _tmpMediaDisplaySubtitle;
            _tmpMediaDisplaySubtitle = _cursor.getString(_cursorIndexOfMediaDisplaySubtitle);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpWebURL;
            _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate);
            final long _tmpAirDate;
            _tmpAirDate = _cursor.getLong(_cursorIndexOfAirDate);
            final String _tmpMediaUrl;
            _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final boolean _tmpIsExclusiveContent;
            final int _tmp_IsExclusiveContent;
            _tmp_IsExclusiveContent = _cursor.getInt(_cursorIndexOfIsExclusiveContent);
            _tmpIsExclusiveContent = _tmp_IsExclusiveContent != 0;
            final boolean _tmpIsSponsored;
            final int _tmp_IsSponsored;
            _tmp_IsSponsored = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_IsSponsored != 0;
            final String _tmpSponsorName;
            _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            // The constructor takes 21 values and pk is not among them, so pk is set separately
            // just below.
            _item = new DataPlayHistory(_tmpOrder,_tmpType,_tmpId,_tmpParentId,_tmpIsPodcast,_tmpMediaDisplayTitle,_tmpMediaDisplaySubtitle,_tmpTitle,_tmpHost,_tmpImageUrl,_tmpWebURL,_tmpDescription,_tmpDuration,_tmpReleaseDate,_tmpAirDate,_tmpMediaUrl,_tmpNetworkId,_tmpIsExclusiveContent,_tmpIsSponsored,_tmpSponsorName,_tmpCategory);
            final int _tmpPk;
            _tmpPk = _cursor.getInt(_cursorIndexOfPk);
            // Restoring the stored pk lets a later insert of this item replace its own row,
            // through the nullif rule in the insert SQL, instead of adding a new row.
            _item.setPk(_tmpPk);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failed read does not leave the cursor open.
          _cursor.close();
        }
      }

      // The query statement must outlive any single run because the Flow re-executes it. It goes
      // back to the pool only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getMaxOrderNumber(final Continuation<? super Integer> $completion) {
    // MAX over an empty table gives one NULL row, which getInt reads as 0.
    final String _sql = "SELECT MAX(`order`) FROM play_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A one-shot read, so it runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Reads the single aggregate column by position, since the result column has no name
            // the code uses.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // An aggregate query without GROUP BY always returns one row, so in practice the
            // result comes from the branch above.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike in getAll, the statement is released as soon as this one-shot read ends.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    // Counts all rows, including those with NULL columns; an empty table gives 0.
    final String _sql = "SELECT COUNT(*) FROM play_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: this DAO needs no converter instance passed in, because it creates its
  // DatabaseTypeConverter itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
