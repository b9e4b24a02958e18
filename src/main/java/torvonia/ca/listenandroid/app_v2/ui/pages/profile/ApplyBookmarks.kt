/*
 * Stores a new bookmark list in the model and clears the refreshing flag.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.Clip

internal suspend fun ProfileViewModel.applyBookmarks(list: List<Clip>) {
    _bookmarks.value = list
    refreshing.value = false
}
