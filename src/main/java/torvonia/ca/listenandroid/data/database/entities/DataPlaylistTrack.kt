package torvonia.ca.listenandroid.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
Entity class for Playlist Track info
 */
@Entity(tableName = "playlist_tracks")
data class DataPlaylistTrack(
    @PrimaryKey (autoGenerate = true) var wamId: Int = 0,
    @ColumnInfo(name = "track_title") var trackTitle: String = "",
    @ColumnInfo(name = "album_title") var albumTitle: String = "",
    @ColumnInfo(name = "composers") var composers: String = "",
    @ColumnInfo(name = "duration") var duration: String = "",
    @ColumnInfo(name = "performers") var performers: String = "",
    @ColumnInfo(name = "albumLibraryIdentifier") var albumLibraryIdentifier: String = "",
)
{

    /**
     * duration stays a string and passes through unparsed.
     */
    fun mapToPlaylistTrack(): PlaylistTrack {
        val dto = PlaylistTrack(
            wamId = wamId,
            trackTitle = trackTitle,
            albumTitle = albumTitle,
            composers = composers,
            duration = duration,
            performers = performers,
            albumLibraryIdentifier = albumLibraryIdentifier,
        )
        return dto
    }

}
