/*
 * Lists the profile screen's tabs as sealed singletons, each holding the string resource for its
 * title.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.R

/**
 * Because the class is sealed, a when over TabType can cover all seven objects without an else
 * branch.
 */
sealed class TabType(
    val titleRes: Int
) {
    data object Favourites : TabType(R.string.profile_tab_favourites)
    data object Bookmarks : TabType(R.string.profile_tab_bookmarks)
    data object Downloads : TabType(R.string.profile_tab_downloads)
    data object History : TabType(R.string.profile_tab_history)
    data object Reminders : TabType(R.string.profile_tab_reminders)
    data object Account : TabType(R.string.profile_tab_account)
    data object LocalStations : TabType(R.string.profile_tab_local_stations)
}
