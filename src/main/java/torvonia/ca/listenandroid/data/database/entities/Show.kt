/*
 * Holds one show's catalogue record as a read-only value: identity, network, descriptive text,
 * artwork, external listening links, episode and segment counts, and sponsorship, whose details
 * sit in a nested SponsorCategory.
 */
package torvonia.ca.listenandroid.data.database.entities

/**
 * As a data class, equality and copy cover every field, including the nested sponsorCategory.
 */
data class Show(
    val id: String,
    val networkID: Int,
    val title: String,
    val description: String,
    val hosts: String,
    val slugTitle: String,
    val originalPodcast: Boolean,
    val isInternational: Boolean,
    val isMusicShow: Boolean,
    val webURL: String,
    val image: String,
    val coverImage: String,
    val episodeCount: Int,
    val segmentCount: Int,
    val googlePlayUrl: String,
    val rssUrl: String,
    val spotifyUrl: String,
    val amazonMusicUrl: String,
    val thumbnail: String,
    val itunesCategoryID: Int,
    val itunesCategoryDescription: String,
    val isSponsored: Boolean,
    val sponsorName: String,
    val relatedMedia: List<String>,
    val sponsorCategory: SponsorCategory
)
