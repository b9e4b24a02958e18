package torvonia.ca.listenandroid.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.f0_2;
import androidx.room.i_2;
import androidx.room.j0_2;
import androidx.room.l0_2;
import androidx.room.l_2;

import torvonia.ca.listenandroid.data.database.entities.DataFavouritePlaylist;

import dh.w_2;

import hh.e_2;

import hk.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import u4.j_2;

/**
 * Room access to favourite_playlists. Every write runs in its own transaction, and reads close
 * their cursors in finally blocks.
 */
public final class FavouritePlaylistsDao_Impl implements FavouritePlaylistsDao {
   private final f0_2 __db;
   private final l_2 __insertionAdapterOfDataFavouritePlaylist;
   private final l0_2 __preparedStmtOfDeleteByPlaylistId;

   public FavouritePlaylistsDao_Impl(f0_2 database) {
      this.__db = database;
      this.__insertionAdapterOfDataFavouritePlaylist = new FavouritePlaylistsDao_Impl$1(this, database);
      // One shared delete statement. The acquire and release in deleteByPlaylistId must stay
      // paired so it can be reused.
      this.__preparedStmtOfDeleteByPlaylistId = new l0_2(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM favourite_playlists WHERE playlistId = ?";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insert(DataFavouritePlaylist favouritePlaylist, e_2<? super w_2> continuation) {
      return i_2.d(this.__db, new Callable<w_2>() {
         @Override
         public w_2 call() {
            // endTransaction in finally rolls back unless setTransactionSuccessful was reached, so
            // a failed insert leaves no row.
            FavouritePlaylistsDao_Impl.this.__db.beginTransaction();
            try {
               FavouritePlaylistsDao_Impl.this.__insertionAdapterOfDataFavouritePlaylist.insert(favouritePlaylist);
               FavouritePlaylistsDao_Impl.this.__db.setTransactionSuccessful();
               return w_2.a;
            } finally {
               FavouritePlaylistsDao_Impl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object insertList(List<DataFavouritePlaylist> favouritePlaylists, e_2<? super w_2> continuation) {
      return i_2.d(this.__db, new Callable<w_2>() {
         @Override
         public w_2 call() {
            FavouritePlaylistsDao_Impl.this.__db.beginTransaction();
            try {
               // The whole list is saved in one transaction: either every row or none. An empty
               // list commits nothing. Conflicting rows replace earlier ones per INSERT OR
               // REPLACE.
               FavouritePlaylistsDao_Impl.this.__insertionAdapterOfDataFavouritePlaylist.insert(favouritePlaylists);
               FavouritePlaylistsDao_Impl.this.__db.setTransactionSuccessful();
               return w_2.a;
            } finally {
               FavouritePlaylistsDao_Impl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteByPlaylistId(int playlistId, e_2<? super w_2> continuation) {
      return i_2.d(this.__db, new Callable<w_2>() {
         @Override
         public w_2 call() {
            j_2 _stmt = FavouritePlaylistsDao_Impl.this.__preparedStmtOfDeleteByPlaylistId.acquire();
            // Binds the only placeholder. An id with no matching row deletes nothing and still
            // succeeds.
            _stmt.z(1, playlistId);

            w_2 result;
            try {
               FavouritePlaylistsDao_Impl.this.__db.beginTransaction();
               try {
                  _stmt.m();
                  FavouritePlaylistsDao_Impl.this.__db.setTransactionSuccessful();
                  result = w_2.a;
               } finally {
                  FavouritePlaylistsDao_Impl.this.__db.endTransaction();
               }
            } finally {
               // Released even when the delete throws, so the next caller can acquire the
               // statement.
               FavouritePlaylistsDao_Impl.this.__preparedStmtOfDeleteByPlaylistId.release(_stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public g_2 getAll() {
      // No bind arguments. `order` is backticked because ORDER is an SQL keyword; rows come back
      // in ascending order.
      j0_2 _statement = j0_2.d(0, "SELECT * FROM favourite_playlists ORDER BY `order`");
      return i_2.a(this.__db, new String[]{"favourite_playlists"}, new Callable<List<DataFavouritePlaylist>>() {
         // Releases the query statement once the observing callable is collected.
         @Override
         public void finalize() {
            _statement.q();
         }

         @Override
         public List<DataFavouritePlaylist> call() {
            Cursor cursor = com.bumptech.glide.e_2.U(FavouritePlaylistsDao_Impl.this.__db, _statement, false);
            ArrayList<DataFavouritePlaylist> list;
            try {
               // Column positions are looked up once, outside the row loop.
               int playlistIdIndex = ie.e_2.v(cursor, "playlistId");
               int orderIndex = ie.e_2.v(cursor, "order");
               // An empty table yields an empty list, never null.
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
   public Object getMaxOrderNumber(e_2<? super Integer> continuation) {
      j0_2 _statement = j0_2.d(0, "SELECT MAX(`order`) FROM favourite_playlists");
      CancellationSignal signal = new CancellationSignal();
      return i_2.c(this.__db, signal, new Callable<Integer>() {
         @Override
         public Integer call() {
            Cursor cursor = com.bumptech.glide.e_2.U(FavouritePlaylistsDao_Impl.this.__db, _statement, false);
            try {
               // MAX over an empty table returns one NULL row, so this yields null rather than 0.
               // Callers must handle null.
               return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            } finally {
               cursor.close();
               // Each call creates its own statement and releases it here after one use.
               _statement.q();
            }
         }
      }, continuation);
   }

   @Override
   public Object isEmpty(e_2<? super Boolean> continuation) {
      // The comparison yields 1 when the table is empty and 0 otherwise.
      j0_2 _statement = j0_2.d(0, "SELECT (SELECT COUNT(*) FROM favourite_playlists) == 0");
      CancellationSignal signal = new CancellationSignal();
      return i_2.c(this.__db, signal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            Cursor cursor = com.bumptech.glide.e_2.U(FavouritePlaylistsDao_Impl.this.__db, _statement, false);
            Boolean result;
            try {
               result = null;
               if (cursor.moveToFirst()) {
                  Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                  if (value != null) {
                     // 1 maps to true and 0 to false. result stays null only if no row or a NULL
                     // comes back.
                     result = value.intValue() != 0;
                  }
               }
            } finally {
               cursor.close();
               _statement.q();
            }
            return result;
         }
      }, continuation);
   }

   @Override
   public Object isFavourite(int playlistId, e_2<? super Boolean> continuation) {
      // The id is bound once, when the method is called, before the query runs. A count above zero
      // gives 1, which becomes true.
      j0_2 _statement = j0_2.d(1, "SELECT (SELECT COUNT(*) FROM favourite_playlists WHERE playlistId = ?) > 0");
      _statement.z(1, playlistId);
      CancellationSignal signal = new CancellationSignal();
      return i_2.c(this.__db, signal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            Cursor cursor = com.bumptech.glide.e_2.U(FavouritePlaylistsDao_Impl.this.__db, _statement, false);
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
               _statement.q();
            }
            return result;
         }
      }, continuation);
   }
}
