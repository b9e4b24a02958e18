package torvonia.ca.listenandroid.data.database.daos;

import androidx.room.f0_2;
import androidx.room.l_2;

import torvonia.ca.listenandroid.data.database.entities.DataFavouritePlaylist;

import u4.j_2;

class FavouritePlaylistsDao_Impl$1 extends l_2 {
    public FavouritePlaylistsDao_Impl$1(FavouritePlaylistsDao_Impl dao, f0_2 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(j_2 statement, Object entity) {
        bind(statement, (DataFavouritePlaylist) entity);
    }

    /**
     * Positions 1 and 2 follow the column list in createQuery; reorder both together.
     */
    public void bind(j_2 statement, DataFavouritePlaylist entity) {
        statement.z(1, entity.getPlaylistId());
        statement.z(2, entity.getOrder());
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the existing one instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `favourite_playlists` (`playlistId`,`order`) VALUES (?,?)";
    }
    final FavouritePlaylistsDao_Impl dao;

}
