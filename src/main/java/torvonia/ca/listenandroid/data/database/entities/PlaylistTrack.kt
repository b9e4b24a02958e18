/*
 * Holds one playlist track's metadata and derives its default media URL and its album image URL.
 */
package torvonia.ca.listenandroid.data.database.entities

data class PlaylistTrack(
    val wamId: Int,
    val trackTitle: String,
    val albumTitle: String,
    val composers: String,
    val duration: String,
    val performers: String,
    val albumLibraryIdentifier: String,
    var mediaUrl: String = TRACK_URL_PLACEHOLDER + wamId
) {
    companion object{
        /**
         * Prefix for the default mediaUrl, so wamId 42 gives "music.track.wamId:42"; mediaUrl is a
         * var and can be replaced.
         */
        const val TRACK_URL_PLACEHOLDER = "music.track.wamId:"
    }
    val imageUrl: String
        get() {
            // The escaped \${width} stays as a literal token in the string, while
            // albumLibraryIdentifier is interpolated.
            return "https://images.media.example/c_scale,w_\${width},q_auto/v1/albums/1x1/${albumLibraryIdentifier}.png"
        }

}
