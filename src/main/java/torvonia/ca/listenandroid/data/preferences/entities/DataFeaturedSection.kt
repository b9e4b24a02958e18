/*
 * Holds featured-section values for a radio part and a music part in one mutable data class.
 * mapToFeaturedSection turns them into a FeaturedSection, field for field.
 */
package torvonia.ca.listenandroid.data.preferences.entities

/**
 * Every property has a default (false, empty string, empty list or 0), so an instance can be built
 * with no arguments. Because the properties are vars, they can be set one by one afterwards.
 */
data class DataFeaturedSection(
    var displayFeaturedSection: Boolean = false,
    var radioSectionTitle: String = "",
    var radioFeaturedClipShowId: String = "",
    var radioFeaturedClipType: String = "",
    var radioFeaturedClipTitle: String = "",
    var radioFeaturedClipDescription: String = "",
    var radioFeaturedHighlightsTitle: String = "",
    var radioFeaturedPodcastsTitle: String = "",
    var musicSectionTitle: String = "",
    var musicFeaturedEpisodeShows: List<MusicFeaturedShows> = emptyList(),
    var musicFeaturedPlaylistsTitle: String = "",
    var musicFeaturedPlaylistId: Int = 0,
    var musicFeaturedPlaylistTitle: String = "",
    var musicFeaturedPlaylistDescription: String = "",
) {
    /**
     * All fourteen properties are passed by name, so argument order does not matter. A property
     * added to this class is not carried over unless it is also added here.
     */
    fun mapToFeaturedSection() = FeaturedSection(
        displayFeaturedSection = displayFeaturedSection,
        radioSectionTitle = radioSectionTitle,
        radioFeaturedClipShowId = radioFeaturedClipShowId,
        radioFeaturedClipType = radioFeaturedClipType,
        radioFeaturedClipTitle = radioFeaturedClipTitle,
        radioFeaturedClipDescription = radioFeaturedClipDescription,
        radioFeaturedHighlightsTitle = radioFeaturedHighlightsTitle,
        radioFeaturedPodcastsTitle = radioFeaturedPodcastsTitle,
        musicSectionTitle = musicSectionTitle,
        musicFeaturedEpisodeShows = musicFeaturedEpisodeShows,
        musicFeaturedPlaylistsTitle = musicFeaturedPlaylistsTitle,
        musicFeaturedPlaylistId = musicFeaturedPlaylistId,
        musicFeaturedPlaylistTitle = musicFeaturedPlaylistTitle,
        musicFeaturedPlaylistDescription = musicFeaturedPlaylistDescription
    )
}
