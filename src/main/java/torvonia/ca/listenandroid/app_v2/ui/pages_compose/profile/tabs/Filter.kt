/*
 * Maps each profile tab to its string resource and position.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

import torvonia.ca.listenandroid.R

internal enum class Filter(val nameRes: Int, val index: Int) {
    Shows(R.string.shows, 0),
    Podcasts(R.string.podcasts, 1),
    Playlists(R.string.playlist, 2),
    Stations(R.string.stations, 3);

    companion object {
        fun findByIndex(index: Int): Filter {
            // Unknown indices fall back to Shows, e.g. 7 gives Shows.
            return Filter.entries.firstOrNull { it.index == index } ?: Shows
        }
    }
}
