/*
 * Room entity for one stream row, keyed by oldId, holding its playback and validation URLs, map
 * coordinates and program guide key.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Stream(
    @PrimaryKey
    val oldId: Int,
    val newId: Int,
    val title: String,
    val province: String,
    val streamURL: String,
    val validationStreamURL: String,
    val latitude: Double,
    val longitude: Double,
    val programGuideLocationKey: String,
)
