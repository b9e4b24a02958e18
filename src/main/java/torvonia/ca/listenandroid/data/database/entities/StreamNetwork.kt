/*
 * Room entity pairing a network id with an embedded Stream, keyed by both ids.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Embedded
import androidx.room.Entity

@Entity(primaryKeys = ["networkId", "oldId"])
data class StreamNetwork(
    val networkId: Int,
    @Embedded val stream: Stream,
)
