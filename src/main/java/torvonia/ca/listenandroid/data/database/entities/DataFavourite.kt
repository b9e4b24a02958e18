/*
 * Room entity for one favourite, copied field for field into a Favourite.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DataFavourite(@PrimaryKey(autoGenerate = true) val pk: Int = 0,
                             val id: String,
                             val type: FavouriteType,
                             val order: Int) {
    fun mapToFavourite(): Favourite = Favourite(pk, id, type, order)
}
