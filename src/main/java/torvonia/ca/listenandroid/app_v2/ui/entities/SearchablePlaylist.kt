/*
 * Wraps a `PlaylistLineup` so it can appear among the searchable items.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup

data class SearchablePlaylist(
    val playlistLineup: PlaylistLineup
) : SearchableItem
