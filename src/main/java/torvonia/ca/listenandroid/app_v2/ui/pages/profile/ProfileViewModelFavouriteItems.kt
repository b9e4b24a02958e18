/*
 * Builds the profile page's favourite items from stored favourites. Show, playlist and
 * live-program details are fetched concurrently. Each favourite is then matched with the detail
 * list for its type through buildFavouriteItem.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.data.database.entities.Favourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ProfileViewModel.loadFavouriteItems(
    favourites: List<Favourite>,
    showIds: List<String>,
    playlistIds: List<String>,
    streamIds: List<String>,
): List<FavouriteItem> = coroutineScope {
    // The three lookups run in parallel within coroutineScope, so if any of them throws, the
    // others are cancelled and the exception reaches the caller.
    val showDetailsDeferred = async { getShows(showIds) }
    val playlistDetailsDeferred = async { playlistsRepo.getPlaylistsByIds(playlistIds) }
    val liveProgramDeferred = async { getLiveProgram(streamIds) }
    val showDetails = showDetailsDeferred.await()
    val playlistDetails = playlistDetailsDeferred.await()
    val liveProgramDetails = liveProgramDeferred.await()

    // The output follows the order of favourites. Any favourite for which buildFavouriteItem
    // returns null is left out.
    favourites.mapNotNull { favourite ->
        when (favourite.type) {
            FavouriteType.SHOW -> buildFavouriteItem(showDetails, favourite)

            FavouriteType.PLAYLIST -> buildFavouriteItem(playlistDetails, favourite)

            FavouriteType.STATION -> buildFavouriteItem(liveProgramDetails, favourite)
        }
    }
}
