/*
 * Room row for one favourite station, keyed by a caller-supplied streamId, carrying networkId and
 * order, and copied into FavouriteStation.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favouritestation")
data class DataFavouriteStation(
    @PrimaryKey(autoGenerate = false)
    var streamId: Int = 0,
    var networkId: Int = 0,
    var order: Int = 0,
) {
    fun mapToFavouriteStation(): FavouriteStation {
        return FavouriteStation(streamId, networkId, order)
    }
}
