/*
 * For each favourites list that arrives from upstream, sorts their IDs by type into shows,
 * playlists and stations, loads the matching items through the model, then emits those items
 * downstream.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.data.database.entities.Favourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted list of favourites to the items they refer to.
class ProfileViewModelFavouriteItemsCollector(
    private val downstream: FlowCollector<List<FavouriteItem>>,
    private val model: ProfileViewModel
) : FlowCollector<List<Favourite>> {
    override suspend fun emit(value: List<Favourite>) {
        val favourites = value

        val showIds = model.getIdsByType(favourites, FavouriteType.SHOW)
        val playlistIds = model.getIdsByType(favourites, FavouriteType.PLAYLIST)
        val stationIds = model.getIdsByType(favourites, FavouriteType.STATION)

        // coroutineScope suspends until loadFavouriteItems and any coroutines it starts in this
        // scope have finished, so downstream receives only a finished list.
        val favouriteItems = coroutineScope {
            model.loadFavouriteItems(value, showIds, playlistIds, stationIds)
        }
        downstream.emit(favouriteItems)
    }
}
