package torvonia.ca.listenandroid.data.database.entities

/**
 * Bookmarks never appear in favouritesIds, and an id present in two lists appears twice.
 */
data class EssLikes(
    val shows: List<Int>,
    val musicPlaylists: List<Int>,
    val liveStreams: List<Int>,
    val bookmarks: List<Int>
) {
    // Ids of all liked shows, music playlists and live streams, in that order
    val favouritesIds: List<Int>
        get() = shows
            .plus(musicPlaylists)
            .plus(liveStreams)
}
