/*
 * Room data access for the favourite_playlist table. Playlists are listed newest timestamp first,
 * looked up or deleted by playlist id, inserted with replace and counted. The metadata query
 * inner-joins Lineups on playlistId, so only favourites whose lineup is stored appear there,
 * returned as LiveData.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist

@Dao
interface FavouritePlaylistDao {
    /**
     * Newest favourites come first.
     */
    @Query("SELECT * FROM favourite_playlist ORDER BY timestamp DESC")
    fun getFavouritePlaylists(): List<FavouritePlaylist>

    /**
     * Returns null when the playlist is not a favourite.
     */
    @Query("SELECT * FROM favourite_playlist WHERE playlist_id = :playlistId")
    fun getFavouritePlaylistByPlaylistId(playlistId: String): FavouritePlaylist?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavouritePlaylists(favouritePlaylists: List<FavouritePlaylist>)

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM favourite_playlist WHERE playlist_id = :playlistId")
    fun deleteFavouritePlaylist(playlistId: String)

    /**
     * Lineup columns plus the favourite's timestamp; a favourite with no Lineups row is omitted.
     */
    @Query(
        """
        SELECT c.*, f.timestamp
            FROM Lineups c INNER JOIN favourite_playlist f
            ON c.playlistId = f.playlist_id ORDER BY f.timestamp DESC"""
    )
    fun getFavouritePlaylistsMetadata(): LiveData<List<LineupPlaylist>>

    @Query(
        "SELECT count(*) FROM favourite_playlist"
    )
    /**
     * One-off count read on the calling thread.
     */
    fun getFavouritePlaylistsCount(): Int
}
