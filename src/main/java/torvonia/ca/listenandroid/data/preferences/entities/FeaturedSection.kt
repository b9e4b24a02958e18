package torvonia.ca.listenandroid.data.preferences.entities

/**
 * Data class to represent featured section. Contains the flag for whether the section is displayed and
 * the text for the specific featured section text.
 */
data class FeaturedSection(
    val displayFeaturedSection: Boolean,
    val radioSectionTitle: String,
    val radioFeaturedClipShowId: String,
    val radioFeaturedClipType: String,
    val radioFeaturedClipTitle: String,
    val radioFeaturedClipDescription: String,
    val radioFeaturedHighlightsTitle: String,
    val radioFeaturedPodcastsTitle: String,
    val musicSectionTitle: String,
    val musicFeaturedEpisodeShows: List<MusicFeaturedShows>,
    val musicFeaturedPlaylistsTitle: String,
    val musicFeaturedPlaylistId: Int,
    val musicFeaturedPlaylistTitle: String,
    val musicFeaturedPlaylistDescription: String
)
