/*
 * Holds one playlog entry's broadcast time, composers, title, artists and album, with zero or
 * empty defaults, and copies them field by field into a PlaylogMetadata.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataPlaylogMetadata(
    var broadcastedTime: Long = 0L,
    var composers: String = "",
    var title: String = "",
    var artists: String = "",
    var album: String = "",
) {
    fun mapToPlaylogMetadata(): PlaylogMetadata {
        return PlaylogMetadata(
            broadcastedTime = this.broadcastedTime,
            composers = this.composers,
            title = this.title,
            artists = this.artists,
            album = this.album,
        )
    }
}
