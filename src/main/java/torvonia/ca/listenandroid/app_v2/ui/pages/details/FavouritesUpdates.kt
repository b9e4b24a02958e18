/*
 * Mirrors favourite show and playlist IDs into the details adapter while the details are a show or
 * playlist; other types return immediately.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DetailsFragment.observeFavourites(details: Details) {
    when (details.type) {
        // Shows and playlists share one favourites ID stream.
        DetailsType.SHOW, DetailsType.PLAYLIST -> {
            detailsViewModel.getFavouriteShowsAndPlaylistsIds().collectLatest { favourites ->
                detailsAdapter.updateFavourites(favourites)
            }
        }
        else -> {}
    }
}
