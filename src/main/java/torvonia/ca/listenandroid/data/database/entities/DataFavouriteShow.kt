/*
 * Room row for one favourite show, keyed by a caller-supplied string showId and copied
 * field-for-field into FavouriteShow.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favouriteshow")
data class DataFavouriteShow(
    @PrimaryKey(autoGenerate = false)
    var showId: String = "",
    var order: Int = 0,
) {
    fun mapToFavouriteShow(): FavouriteShow {
        return FavouriteShow(showId, order)
    }
}
