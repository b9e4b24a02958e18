/*
 * Sends a FavouriteItem to favouriteItem according to its concrete subtype, pairing each subtype
 * with a FavouriteType and with the ID and title of the show, playlist or stream it wraps. Any
 * other subtype is only logged as an error under the model's tag, and its result callback is not
 * called.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import android.util.Log
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult

internal suspend fun ProfileViewModel.favouriteFromItem(
    favItem: FavouriteItem,
    result: (FavouriteResult) -> Unit
) {
    // A station's ID is its stream's newId converted to a String to match the ID parameter, and
    // its title comes from that same stream.
    when (favItem) {
        is FavouriteShowItem ->
            favouriteItem(
                FavouriteType.SHOW,
                favItem.show.id,
                favItem.show.title,
                result
            )
        is FavouritePlaylistItem ->
            favouriteItem(
                FavouriteType.PLAYLIST,
                favItem.playlist.id,
                favItem.playlist.title,
                result
            )
        is FavouriteStationItem ->
            favouriteItem(
                FavouriteType.STATION,
                favItem.liveProgram.streamNetwork.stream.newId.toString(),
                favItem.liveProgram.streamNetwork.stream.title,
                result
            )
        else -> Log.e(tag, "favourite: Invalid FavouriteItem")
    }
}
