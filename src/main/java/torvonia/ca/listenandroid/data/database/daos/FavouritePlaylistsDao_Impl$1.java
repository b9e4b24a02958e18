/*
 * Insertion adapter that writes one DataFavouritePlaylist into favourite_playlists, replacing any
 * row it conflicts with.
 */
package torvonia.ca.listenandroid.data.database.daos;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import torvonia.ca.listenandroid.data.database.entities.DataFavouritePlaylist;

import androidx.sqlite.db.SupportSQLiteStatement;

class FavouritePlaylistsDao_Impl$1 extends EntityInsertionAdapter {
    public FavouritePlaylistsDao_Impl$1(FavouritePlaylistsDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (DataFavouritePlaylist) entity);
    }

    public void bind(SupportSQLiteStatement statement, DataFavouritePlaylist entity) {
        // Indices are 1-based and follow the column order in createQuery: playlistId binds to the
        // first ? and order to the second.
        statement.bindLong(1, entity.getPlaylistId());
        statement.bindLong(2, entity.getOrder());
    }

    @Override
    public String createQuery() {
        // order is backquoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `favourite_playlists` (`playlistId`,`order`) VALUES (?,?)";
    }
    final FavouritePlaylistsDao_Impl dao;

}
