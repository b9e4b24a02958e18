/*
 * Turns a FavouriteItem from the favourites list into a favouriteItem call, choosing the
 * FavouriteType, the ID and a title for logging according to its subtype.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import android.util.Log

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult

suspend fun ProfileViewModel.favourite(favItem: FavouriteItem, result: (FavouriteResult) -> Unit) {
    // Stations use the stream's newId as a string, the same form FavouriteItemsFlowCollector
    // matches against itemPrimaryID; any other subtype only logs an error under tag and result is
    // never invoked.
    when (favItem) {
        is FavouriteShowItem -> favouriteItem(
            FavouriteType.SHOW, favItem.show.id, favItem.show.title, result
        )
        is FavouritePlaylistItem -> favouriteItem(
            FavouriteType.PLAYLIST, favItem.playlist.id, favItem.playlist.title, result
        )
        is FavouriteStationItem -> favouriteItem(
            FavouriteType.STATION,
            favItem.liveProgram.streamNetwork.stream.newId.toString(),
            favItem.liveProgram.streamNetwork.stream.title,
            result
        )
        else -> Log.e(tag, "favourite: Invalid FavouriteItem")
    }
}
