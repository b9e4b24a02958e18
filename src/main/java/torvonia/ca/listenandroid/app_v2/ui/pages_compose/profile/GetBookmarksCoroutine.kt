/*
 * Publishes the given clips to _bookmarks, then sets refreshing to false.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.Clip

suspend fun ProfileViewModel.getBookmarks(list: List<Clip>) {
    _bookmarks.value = list
    refreshing.value = false
}
