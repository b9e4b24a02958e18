/*
 * A music playlist that owns a list of MusicStream tracks, tagged with its title, playlist id,
 * genre and lineup id. All values come from the constructor and are only read afterward.
 */
package ule.android.cbc.ca.listenandroid.data.entity.music;

import java.util.ArrayList;

public class MusicPlaylist {
    private String mTitle;
    private String mPlaylistId;
    private String mGenre;
    private ArrayList<MusicStream> mStreams;
    private String mLineupId;

    public MusicPlaylist(String title, String playlistId, String genre, ArrayList<MusicStream> streams, String lineupId) {
        this.mTitle = title;
        this.mPlaylistId = playlistId;
        this.mGenre = genre;
        this.mStreams = streams;
        this.mLineupId = lineupId;
    }

    public String getGenre() {
        return mGenre;
    }

    public String getLineupId() {
        return mLineupId;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the list the constructor received rather than a copy, so callers that modify it
     * change this playlist's track list.
     */
    public ArrayList<MusicStream> getStreams() {
        return mStreams;
    }

    @Override
    public String toString() {
        // Shows only the ids, title and genre, not the streams. For id "p1", title "Jazz", genre
        // "g2" and lineup "L" the result is Playlist{id='p1', title='Jazz', genreID='g2',
        // lineupID='L'}.
        return "Playlist{" +
                "id='" + mPlaylistId + '\'' +
                ", title='" + mTitle + '\'' +
                ", genreID='" + mGenre + '\'' +
                ", lineupID='" + mLineupId + '\'' +
                '}';
    }
}
