package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem

// Publishes the loaded favourites and ends the refreshing state
internal suspend fun ProfileViewModel.handleFavourites(favourites: List<FavouriteItem>) {
    // The list is published before refreshing is cleared.
    _favourites.value = favourites
    refreshing.value = false
}
