/*
 * Describes one broadcast track: when it aired, as a Long, plus its credits and album.
 */
package torvonia.ca.listenandroid.data.database.entities

data class PlaylogMetadata(
    val broadcastedTime: Long,
    val composers: String,
    val title: String,
    val artists: String,
    val album: String,
)
