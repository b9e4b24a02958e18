/*
 * A closed set of profile tabs, each a singleton holding the string resource for its title, so a
 * when over TabType can cover every case without an else branch.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import androidx.annotation.StringRes
import torvonia.ca.listenandroid.app_v2.R

sealed class TabType(
    @StringRes val titleRes: Int
) {
    data object Account : TabType(R.string.account)
    data object Favourites : TabType(R.string.favourites)
    data object LocalStations : TabType(R.string.local_stations)
    data object Bookmarks : TabType(R.string.bookmarks)
    data object Downloads : TabType(R.string.downloads)
    data object Reminders : TabType(R.string.reminders)
    data object History : TabType(R.string.history)
}
