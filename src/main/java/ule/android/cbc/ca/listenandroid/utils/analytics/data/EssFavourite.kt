/*
 * Room table row recording a favourite for a content and network, with timestamp, type and flag.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "essfavourite_table")
data class EssFavourite(
        @NonNull
        var contentID: String = "",
        @NonNull
        var networkID: String = "",
        @NonNull
        var ts: Long = 0,
        @NonNull
        var type: Int = 0,
        @NonNull
        var favourite: Boolean = false
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; 0 lets Room assign
     * a new id.
     */
    @PrimaryKey(autoGenerate = true)
    var essFavouriteId: Int = 0

}
