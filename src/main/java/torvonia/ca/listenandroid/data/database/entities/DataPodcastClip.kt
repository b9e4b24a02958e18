/*
 * Holds one podcast clip's identifiers, text, links, timing values and show data, with zero or
 * empty defaults, and converts it into a Clip.
 */
package torvonia.ca.listenandroid.data.database.entities

@Suppress("ConstructorParameterNaming")
data class DataPodcastClip(
    var clipID: Int = 0,
    var showID: String = "",
    var title: String = "",
    var description: String = "",
    var url: String = "",
    var mediaURL: String = "",
    var duration: Long = 0,
    var releasedAt: Long = 0,
    var airdate: Long = 0,
    var webURL: String = "",
    var contentTier: String = "",
    var imageURL: String = "",
    var itunesCategoryDescription: String = "",
    var showName: String = ""
) {
    /**
     * Renames fields as it copies: url becomes mediaUrl, mediaURL becomes mediaWithAdUrl, and
     * itunesCategoryDescription becomes category. The unnamed positional arguments are always two
     * empty strings, then false and true, and are not taken from this clip.
     */
    fun mapToClip(): Clip {
        return Clip(
            clipID = this.clipID,
            showID = this.showID,
            title = this.title,
            description = this.description,
            mediaUrl = this.url,
            mediaWithAdUrl = this.mediaURL,
            duration = this.duration,
            releasedAt = this.releasedAt,
            airdate = this.airdate,
            showName = this.showName,
            "",
            imageURL = this.imageURL,
            "",
            webURL = this.webURL,
            contentTier = this.contentTier,
            category = this.itunesCategoryDescription,
            false,
            true,
        )
    }
}
