/*
 * Holds a playlist's stored columns and turns them into the Playlist model through mapToPlaylist,
 * copying each field by name. It has no @Entity of its own; DataPlaylistLineup embeds it, so these
 * column names become columns of playlist_lineups.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo

@Keep
data class DataPlaylist (
    @ColumnInfo(name = "id", index = true) var id: String = "",
    @ColumnInfo(name = "title") var title: String = "",
    @ColumnInfo(name = "summary") var summary: String = "",
    @ColumnInfo(name = "image_url") var imageURL: String = "",
    @ColumnInfo(name = "playlist_url") var webURL: String = "",
    @ColumnInfo(name = "genreID") var genreID: String = "",
    @ColumnInfo(name = "genreName") var genreName: String = "",
    @ColumnInfo(name = "heroImageURL") var heroImageURL: String? = "",
    @ColumnInfo(name = "slugTitle") var slugTitle: String = "",
    @ColumnInfo(name = "relatedMedia") var relatedMedia: List<String> = emptyList(),
    @ColumnInfo(name = "contentTier") var contentTier: String = "",
){

    /**
     * heroImageURL is the only field that can hand null on to the Playlist; every other field
     * defaults to an empty string or an empty list.
     */
    fun mapToPlaylist(): Playlist {
        val dto = Playlist(
            id = id,
            title = title,
            summary = summary,
            imageURL = imageURL,
            webURL = webURL,
            genreID = genreID,
            genreName = genreName,
            heroImageURL = heroImageURL,
            slugTitle = slugTitle,
            relatedMedia = relatedMedia,
            contentTier = contentTier,
        )
        return dto
    }

}
