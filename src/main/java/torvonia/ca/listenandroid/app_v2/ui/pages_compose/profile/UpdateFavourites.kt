/*
 * Publishes the loaded favourite items to the view model's state, then clears the refreshing flag.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem

internal suspend fun ProfileViewModel.updateFavourites(data: List<FavouriteItem>) {
    _favourites.value = data
    refreshing.value = false
}
