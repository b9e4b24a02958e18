/*
 * Holds four lists of integer ids, one per kind of liked item, and copies them into an EssLikes.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataEssLikes(
    var shows: List<Int> = emptyList(),
    var musicPlaylists: List<Int> = emptyList(),
    var liveStreams: List<Int> = emptyList(),
    var bookmarks: List<Int> = emptyList()
) {
    fun mapToEssLikes(): EssLikes = EssLikes(shows, musicPlaylists, liveStreams, bookmarks)
}
