/*
 * Stores one playlist per playlist_lineups row, tagged with its lineup id, and rebuilds a
 * PlaylistLineup by also mapping the embedded playlist.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
Entity class for playlist lineup info
 */
@Entity(tableName = "playlist_lineups")
data class DataPlaylistLineup(
    @ColumnInfo(name = "musicLineupId") var musicLineupId: String = "",
    @Embedded var playlist: DataPlaylist = DataPlaylist(),
)
{
    /**
     * Declared in the body, so pk is left out of equals, hashCode, copy and toString.
     */
    @PrimaryKey (autoGenerate = true) var pk: Int = 0 //internal db key

    fun mapToPlaylistLineup(): PlaylistLineup {
        val dto = PlaylistLineup(
            musicLineupId = musicLineupId,
            playlist = playlist.mapToPlaylist(),
        )
        return dto
    }

}
