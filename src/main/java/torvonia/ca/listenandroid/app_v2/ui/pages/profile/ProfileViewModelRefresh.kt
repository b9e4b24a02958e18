/*
 * Refreshing sets the refreshing flag, runs a local likes sync with a callback that reloads
 * favourites and bookmarks, and then clears the flag.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase

private fun ProfileViewModel.refreshFavouritesAndBookmarks() {
    getFavourites()
    getBookmarks()
}

suspend fun ProfileViewModel.refresh() {
    refreshing.value = true
    syncEssLikesUseCase.invoke(SyncEssLikesUseCase.SyncType.LocalSync) {
        refreshFavouritesAndBookmarks()
    }
    refreshing.value = false
}
