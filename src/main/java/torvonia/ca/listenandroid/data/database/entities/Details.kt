/*
 * Holds the descriptive, scheduling, sponsorship and playback fields of one media item, which a
 * DetailsType marks as a show, clip or playlist.
 */
package torvonia.ca.listenandroid.data.database.entities

/**
 * Generated equals, hashCode and copy cover every constructor property, including mediaUrl, the
 * only var; omitted Long fields default to 0, networkId to 1, rssUrl and googlePlayUrl to an empty
 * string.
 */
data class Details(
    val type: DetailsType,
    val id: String,
    val isLive: Boolean,
    val isPodcast: Boolean,
    val mediaDisplayTitle: String,
    val mediaDisplaySubtitle: String,
    val title: String,
    val host: String,
    val imageUrl: String,
    val description: String,
    val musicComposer: String,
    val musicAlbum: String,
    val parentId: String,
    val webUrl: String,
    val rssUrl: String? = "",
    val googlePlayUrl: String? = "",
    val duration: Long = 0,
    val releaseDate: Long = 0,
    val airDate: Long = 0,
    val liveEpochStart: Long = 0,
    val liveEpochEnd: Long = 0,
    val liveValidationStreamUrl: String?,
    var mediaUrl: String?,
    val networkId: Int = 1,
    val category: String,
    val isExclusiveContent: Boolean = false,
    val isSponsored: Boolean = false,
    val sponsorName: String,
    val featurePosition: String,
    val streamType: String,
    val streamRegion: String,
    val sponsorCategory: SponsorCategory? = null
)
