/*
 * Profile tab filters pair a string resource with a position index, and an index maps back to its
 * filter.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import torvonia.ca.listenandroid.app_v2.R

enum class Filter(val nameRes: Int, val index: Int) {
    Shows(R.string.shows, 0),
    Podcasts(R.string.podcasts, 1),
    Playlists(R.string.playlists, 2),
    Stations(R.string.stations, 3)
    ;

    companion object {
        fun findByIndex(index: Int): Filter {
            // Indexes with no match, such as -1, fall back to Shows.
            return entries.firstOrNull { it.index == index } ?: Shows
        }
    }
}
