/*
 * Room row for one favourite playlist, keyed by a caller-supplied playlistId and copied
 * field-for-field into FavouritePlaylist.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favouriteplaylist")
data class DataFavouritePlaylist(
    @PrimaryKey(autoGenerate = false)
    var playlistId: Int = 0,
    var order: Int = 0,
) {
    fun mapToFavouritePlaylist(): FavouritePlaylist {
        return FavouritePlaylist(playlistId, order)
    }
}
