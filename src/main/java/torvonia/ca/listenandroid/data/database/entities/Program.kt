/*
 * Describes one scheduled program on a network, with old and new stream ids, start and end times,
 * a ttl and display details.
 */
package torvonia.ca.listenandroid.data.database.entities

data class Program(
    val networkID: Int,
    val streamOldId: Int,
    val streamNewId: Int,
    val epochStart: Long,
    val epochEnd: Long,
    val ttl: Long,
    val showID: String,
    val displayTitle: String,
    val programImage: String,
    val hostName: String,
)
