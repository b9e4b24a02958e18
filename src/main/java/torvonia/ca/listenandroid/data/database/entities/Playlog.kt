/*
 * Summary of one episode's playlog: its date id, readable date, track count and web link.
 */
package torvonia.ca.listenandroid.data.database.entities

data class Playlog(
    val episodeDateId: Int,
    val episodeDatePretty: String,
    val trackCount: Int,
    val webUrl: String,
)
