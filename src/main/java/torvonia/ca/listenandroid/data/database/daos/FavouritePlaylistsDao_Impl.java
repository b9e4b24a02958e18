/*
 * Room access layer for the favourite_playlists table, which stores a playlist id with an order
 * number. Writes run through CoroutinesRoom.execute inside their own transaction, using a shared
 * insertion adapter or a shared delete statement owned by this object. One-shot reads use a fresh
 * query with a cancellation signal and release it when done. getAll instead returns a Flow, sorted
 * by order, that reruns its query whenever favourite_playlists changes.
 */
package torvonia.ca.listenandroid.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import torvonia.ca.listenandroid.data.database.entities.DataFavouritePlaylist;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavouritePlaylistsDao_Impl implements FavouritePlaylistsDao {
   /**
    * The database every call runs against; the adapter and delete statement below are built on it
    * and reused across calls.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfDataFavouritePlaylist;
   /**
    * Shared compiled DELETE statement; each use must acquire it and then release it so that later
    * calls can take it again.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylistId;

   public FavouritePlaylistsDao_Impl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfDataFavouritePlaylist = new FavouritePlaylistsDao_Impl$1(this, database);
      this.__preparedStmtOfDeleteByPlaylistId = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM favourite_playlists WHERE playlistId = ?";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      // No type converters are needed, since both columns are read and written as plain integers.
      return Collections.emptyList();
   }

   @Override
   public Object insert(DataFavouritePlaylist favouritePlaylist, Continuation<? super Unit> continuation) {
      // Passing true asks Room to run the callable on its transaction executor; the inner
      // begin/end pair commits only if insert returns without throwing.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            FavouritePlaylistsDao_Impl.this.__db.beginTransaction();
            try {
               FavouritePlaylistsDao_Impl.this.__insertionAdapterOfDataFavouritePlaylist.insert(favouritePlaylist);
               // Without this call, endTransaction rolls back, so an exception from insert leaves
               // the table unchanged.
               FavouritePlaylistsDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FavouritePlaylistsDao_Impl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object insertList(List<DataFavouritePlaylist> favouritePlaylists, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            FavouritePlaylistsDao_Impl.this.__db.beginTransaction();
            try {
               // All list entries go in under one transaction: if any insert throws,
               // endTransaction rolls back the whole list, and an empty list commits nothing.
               FavouritePlaylistsDao_Impl.this.__insertionAdapterOfDataFavouritePlaylist.insert(favouritePlaylists);
               FavouritePlaylistsDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FavouritePlaylistsDao_Impl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteByPlaylistId(int playlistId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The outer finally releases the statement even when the delete throws, so the shared
            // statement is free for the next call.
            SupportSQLiteStatement _stmt = FavouritePlaylistsDao_Impl.this.__preparedStmtOfDeleteByPlaylistId.acquire();
            _stmt.bindLong(1, playlistId);

            Unit result;
            try {
               FavouritePlaylistsDao_Impl.this.__db.beginTransaction();
               try {
                  // Deleting an id that has no row changes nothing and still commits.
                  _stmt.executeUpdateDelete();
                  FavouritePlaylistsDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  FavouritePlaylistsDao_Impl.this.__db.endTransaction();
               }
            } finally {
               FavouritePlaylistsDao_Impl.this.__preparedStmtOfDeleteByPlaylistId.release(_stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Flow getAll() {
      // Takes zero bind arguments; the statement is kept for the Flow's lifetime instead of being
      // released after each run.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favourite_playlists ORDER BY `order`", 0);
      // Listing favourite_playlists as the observed table makes Room run call again after each
      // change to it, emitting a new list.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"favourite_playlists"}, new Callable<List<DataFavouritePlaylist>>() {
         // Releases the query statement once the observing callable is collected.
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<DataFavouritePlaylist> call() {
            Cursor cursor = DBUtil.query(FavouritePlaylistsDao_Impl.this.__db, _statement, false, null);
            ArrayList<DataFavouritePlaylist> list;
            try {
               int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
               // Sized from the cursor count so the list does not grow while rows are read.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  int playlistId = cursor.getInt(playlistIdIndex);
                  int order = cursor.getInt(orderIndex);
                  list.add(new DataFavouritePlaylist(playlistId, order));
               }
            } finally {
               cursor.close();
            }
            return list;
         }
      });
   }

   @Override
   public Object getMaxOrderNumber(Continuation<? super Integer> continuation) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(`order`) FROM favourite_playlists", 0);
      CancellationSignal signal = new CancellationSignal();
      // The cancellation signal lets Room abort the query if the calling coroutine is cancelled;
      // the statement is released inside call, so it serves one run only.
      return CoroutinesRoom.execute(this.__db, false, signal, new Callable<Integer>() {
         @Override
         public Integer call() {
            Cursor cursor = DBUtil.query(FavouritePlaylistsDao_Impl.this.__db, _statement, false, null);
            try {
               // MAX over an empty table returns one NULL row, so this yields 0 in that case.
               return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
            } finally {
               cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object isEmpty(Continuation<? super Boolean> continuation) {
      // The inner COUNT compared to 0 yields 1 for an empty table and 0 otherwise; for example,
      // three rows give 3 == 0, which is 0, so the result is false.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT (SELECT COUNT(*) FROM favourite_playlists) == 0", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, signal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            Cursor cursor = DBUtil.query(FavouritePlaylistsDao_Impl.this.__db, _statement, false, null);
            Boolean result;
            try {
               // Stays null only if the cursor has no row or its value is NULL.
               result = null;
               if (cursor.moveToFirst()) {
                  Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                  if (value != null) {
                     result = value.intValue() != 0;
                  }
               }
            } finally {
               cursor.close();
               _statement.release();
            }
            return result;
         }
      }, continuation);
   }

   @Override
   public Object isFavourite(int playlistId, Continuation<? super Boolean> continuation) {
      // Example: with playlist 7 stored once, the inner count is 1, 1 > 0 gives 1, and the method
      // yields true; an id not stored yields false.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT (SELECT COUNT(*) FROM favourite_playlists WHERE playlistId = ?) > 0", 1);
      // Bound outside the callable, so the id is fixed when the method is called.
      _statement.bindLong(1, playlistId);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, signal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            Cursor cursor = DBUtil.query(FavouritePlaylistsDao_Impl.this.__db, _statement, false, null);
            Boolean result;
            try {
               result = null;
               if (cursor.moveToFirst()) {
                  Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                  if (value != null) {
                     result = value.intValue() != 0;
                  }
               }
            } finally {
               cursor.close();
               _statement.release();
            }
            return result;
         }
      }, continuation);
   }
}
