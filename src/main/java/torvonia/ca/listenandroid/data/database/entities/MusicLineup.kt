/*
 * Groups playlists under a named, prioritised lineup that may be flagged as hero or collection.
 */
package torvonia.ca.listenandroid.data.database.entities

data class MusicLineup(
    val id: String,
    val name: String,
    val priority: Int,
    val isHero: Boolean,
    val isCollection: Boolean,
    val musicStreams: List<Playlist>
)
