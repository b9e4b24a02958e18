/*
 * Holds one clip's fields, each with a default so an empty instance can be built, and converts it
 * to the Clip type through mapToClip.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataClip(
    var clipID: Int = 0,
    var showID: String = "",
    var title: String = "",
    var description: String = "",
    var src: String = "",
    var duration: Long = 0,
    var releasedAt: Long = 0,
    var airdate: Long = 0,
    var showName: String = "",
    var hostName: String = "",
    var imageURL: String = "",
    var hostImageURL: String = "",
    var webURL: String = "",
    var contentTier: String = "",
    var category: String? = null,
    var isFrequentlyUpdated: Boolean = false,
    var isPodcast: Boolean = false,
    var isSponsored: Boolean = false,
    var sponsorName: String = "",
) {
    fun mapToClip(): Clip {
        // The arguments are positional, so their order must match Clip's constructor. The sixth is
        // always an empty string instead of a field from here, and category is the only one that
        // can be null.
        return Clip(
            clipID,
            showID,
            title,
            description,
            src,
            "",
            duration,
            releasedAt,
            airdate,
            showName,
            hostName,
            imageURL,
            hostImageURL,
            webURL,
            contentTier,
            category,
            isFrequentlyUpdated,
            isPodcast,
            isSponsored,
            sponsorName
        )
    }
}
