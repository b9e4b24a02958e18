/*
 * Turns stored favourites into display items for the profile view model. It fetches shows,
 * playlists and live programs by id in parallel on the given scope, then matches each favourite to
 * the list for its type.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.data.database.entities.Favourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun ProfileViewModel.loadFavouriteItems(
    favourites: List<Favourite>,
    showIds: List<String>,
    playlistIds: List<String>,
    streamIds: List<String>,
    coroutineScope: CoroutineScope
): List<FavouriteItem> {
    // The three lookups run concurrently and are awaited in order.
    val deferredShows = coroutineScope.async {
        getShows(showIds)
    }
    val deferredPlaylists = coroutineScope.async {
        getPlaylists(playlistIds)
    }
    val deferredLive = coroutineScope.async {
        getLiveProgram(streamIds)
    }
    val shows = deferredShows.await()
    val playlists = deferredPlaylists.await()
    val live = deferredLive.await()
    // The output keeps the order of favourites. Any favourite for which buildFavouriteItem returns
    // null is left out, so the result can be shorter than the input.
    val entries = favourites.mapNotNull { favourite ->
        when (favourite.type) {
            FavouriteType.SHOW -> shows.buildFavouriteItem(favourite)
            FavouriteType.PLAYLIST -> playlists.buildFavouriteItem(favourite)
            FavouriteType.STATION -> live.buildFavouriteItem(favourite)
        }
    }
    return entries
}
