/*
 * Mutable holder for a featured music episode's show id, clip type, title and description.
 */
package torvonia.ca.listenandroid.data.preferences.entities

data class MusicFeaturedShows(
    var musicFeaturedEpisodeShowId: String = "",
    var musicFeaturedEpisodeClipType: String = "",
    var musicFeaturedEpisodeTitle: String = "",
    var musicFeaturedEpisodeDescription: String = ""
)
