package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup

/**
 * Class which represents the API data class which provides the featured playlists.
 *
 * @param title An auto generated title which provides useful information for the View, but is not
 * extracted from the API's data.
 * @param playlistLineups A list of playlist containers. Each PlaylistLineup contains a list of clips and
 * metadata about a particular playlist.
 */
data class FeaturedPlaylists (
    val title: String,
    val playlistLineups: List<PlaylistLineup>
)
