/*
 * Declares the Room queries over the lineup_playlist table. It provides a replacing bulk insert,
 * full and per-playlist deletes, and reads filtered by hero flag, lineup_id, playlist ids or title
 * text. Results are ordered by priority or sort_name, and the LiveData variants refresh when the
 * table changes.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.music;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;

@Dao
public interface LineupPlaylistDao {

    /**
     * A row that conflicts with an existing one on a unique constraint replaces it, so reinserting
     * the same playlists updates them rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLineupPlaylists(List<LineupPlaylist> lineupPlaylistData);

    @Query("DELETE FROM lineup_playlist")
    void deleteAll();

    /**
     * playlistId is an int compared against play_list_id, while the id reads further down bind
     * play_list_id as a String.
     */
    @Query("DELETE FROM lineup_playlist WHERE play_list_id = :playlistId")
    void deletePlaylist(int playlistId);

    // Return the hero playlists ordered by priority
    @Query("SELECT * FROM lineup_playlist WHERE is_hero = 1 ORDER BY priority ASC")
    List<LineupPlaylist> getAllHeroPlaylists();

    // Return all playlists ordered by priority
    @Query("SELECT * FROM lineup_playlist ORDER BY priority ASC")
    List<LineupPlaylist> getAllGeneralPlaylists();

    // Return playlists that match the name
    @Query("SELECT * FROM lineup_playlist WHERE playlist_title LIKE '%' || :searchedName || '%'")
    LiveData<List<LineupPlaylist>> getPlaylistByLineupName(String searchedName);

    // Return a list of playlists by their ids
    @Query("SELECT * FROM lineup_playlist WHERE play_list_id IN (:playlistIds)")
    List<LineupPlaylist> getPlaylistsByPlaylistIds(List<String> playlistIds);

    // Return a playlist by its id
    @Query("SELECT * FROM lineup_playlist WHERE play_list_id IN (:playlistId)")
    LineupPlaylist getPlaylistById(String playlistId);

    // Return a playlist by its id
    @Query("SELECT * FROM lineup_playlist WHERE play_list_id IN (:playlistId)")
    LiveData<LineupPlaylist> getLiveDataPlaylistByPlaylistID(String playlistId);

    /**
     * Rows for one lineup come back lowest priority first; an unknown lineupId gives an empty
     * list.
     */
    @Query("SELECT * FROM lineup_playlist WHERE lineup_id = :lineupId ORDER BY priority ASC")
    List<LineupPlaylist> getPlaylistByLineupId(int lineupId);

    /**
     * Sorts by sort_name rather than playlist_title, so the A to Z order follows whatever sort key
     * each row stores.
     */
    @Query("SELECT * FROM lineup_playlist ORDER BY sort_name ASC")
    List<LineupPlaylist> getAllPlaylistsAtoZ();

    /**
     * Same rows and order as getAllGeneralPlaylists, but delivered as LiveData that is queried
     * again whenever lineup_playlist changes.
     */
    @Query("SELECT * FROM lineup_playlist ORDER BY priority ASC")
    LiveData<List<LineupPlaylist>> getAllLineupPlaylistsLiveData();

}
