/*
 * Holds one show's fields as a mutable data class and converts it into a Show through a single
 * field-for-field copy. Every property has a default, so an instance can be built empty and filled
 * in afterwards, and calling mapToShow reads whatever values are current at that moment.
 */
package torvonia.ca.listenandroid.data.database.entities

/**
 * With the defaults, DataShow() yields empty strings, zero counts and ids, false flags, an empty
 * relatedMedia list and a fresh SponsorCategory, so absent data reads as these values rather than
 * null.
 */
data class DataShow(
    var id: String = "",
    var networkID: Int = 0,
    var title: String = "",
    var description: String = "",
    var hosts: String = "",
    var slugTitle: String = "",
    var originalPodcast: Boolean = false,
    var isInternational: Boolean = false,
    var isMusicShow: Boolean = false,
    var webURL: String = "",
    var image: String = "",
    var coverImage: String = "",
    var episodeCount: Int = 0,
    var segmentCount: Int = 0,
    var googlePlayUrl: String = "",
    var rssUrl: String = "",
    var spotifyUrl: String = "",
    var amazonMusicUrl: String = "",
    var thumbnail: String = "",
    var itunesCategoryID: Int = 0,
    var itunesCategoryDescription: String = "",
    var isSponsored: Boolean = false,
    var sponsorName: String = "",
    var relatedMedia: List<String> = emptyList(),
    var sponsorCategory: SponsorCategory = SponsorCategory()
) {
    /**
     * Builds the Show with named arguments, one per property; relatedMedia and sponsorCategory are
     * passed as the same references, not copied here, so later changes to the held objects show
     * through both.
     */
    fun mapToShow(): Show {
        return Show(
                id = this.id,
                networkID = this.networkID,
                title = this.title,
                description = this.description,
                hosts = this.hosts,
                slugTitle = this.slugTitle,
                originalPodcast = this.originalPodcast,
                isInternational = this.isInternational,
                isMusicShow = this.isMusicShow,
                webURL = this.webURL,
                image = this.image ?: "",
                coverImage = this.coverImage,
                episodeCount = this.episodeCount,
                segmentCount = this.segmentCount,
                googlePlayUrl = this.googlePlayUrl,
                rssUrl = this.rssUrl,
                spotifyUrl = this.spotifyUrl,
                amazonMusicUrl = this.amazonMusicUrl,
                thumbnail = this.thumbnail,
                itunesCategoryID = this.itunesCategoryID,
                itunesCategoryDescription = this.itunesCategoryDescription,
                isSponsored = this.isSponsored,
                sponsorName = this.sponsorName,
                relatedMedia = this.relatedMedia,
                sponsorCategory = this.sponsorCategory
        )
    }
}
