/*
 * Pairs a show id with its list of live stream strings.
 */
package torvonia.ca.listenandroid.data.database.entities

data class ShowToStreamMap(
    val showId: String,
    val liveStreams: List<String>
)
