/*
 * Describes a network with its streams, a priority, and old and new default stream ids.
 */
package torvonia.ca.listenandroid.data.database.entities

data class Network(
    val id: Int,
    val name: String,
    val priority: Int,
    val defaultStreamOldId: Int,
    val defaultStreamNewId: Int,
    val streams: List<Stream>
)
