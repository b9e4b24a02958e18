/*
 * Receives each emitted list of Favourite rows and splits their IDs by type. It fetches show,
 * playlist and station details from viewModel.apiRepository concurrently, then emits the combined
 * FavouriteItem list to the downstream collector in the original favourites order.
 * FavouriteItemsFlowMap creates one of these for each collection.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.data.database.entities.Favourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType

/** Maps each list of favourites to the matching favourite items with extra info and emits it downstream */
class FavouriteItemsFlowCollector<T>(
    private val collector: FlowCollector<List<FavouriteItem>>,
    private val viewModel: ProfileViewModel,
) : FlowCollector<List<Favourite>> {
    override suspend fun emit(value: List<Favourite>) {

        val showIds = viewModel.getIdsByType(value, FavouriteType.SHOW)
        val playlistIds = viewModel.getIdsByType(value, FavouriteType.PLAYLIST)
        val stationIds = viewModel.getIdsByType(value, FavouriteType.STATION)

        // coroutineScope waits for all three async fetches; if one throws, the others are
        // cancelled and the exception propagates out of emit, so nothing is emitted for that list.
        val all = coroutineScope {
            val deferredShows = async {
                // An empty ID list skips the fetch and contributes nothing.
                if (showIds.isEmpty())
                    listOf()
                else
                    getShowItems(viewModel.apiRepository, showIds)
            }

            val deferredPlaylists = async {
                if (playlistIds.isEmpty())
                    listOf()
                else
                    getPlaylistsItems(viewModel.apiRepository, playlistIds)
            }

            val deferredStations = async {
                if (stationIds.isEmpty())
                    listOf()
                else
                    getStationItems(viewModel.apiRepository, stationIds)
            }

            // awaitAll keeps argument order, so before sorting the items run shows, then
            // playlists, then stations.
            val extraFavItems: List<FavouriteItem> = awaitAll(
                deferredShows, deferredPlaylists, deferredStations
            ).flatten()

            // Sorts by the index of the first Favourite whose itemPrimaryID matches. For example,
            // favourites [playlist P1, show S1] are fetched as [S1, P1], get indexes [1, 0], and
            // come out as [P1, S1]. Unmatched items get -1 and move to the front, and because
            // sortedBy is stable, ties keep their fetch order.
            extraFavItems.sortedBy { extraFavItem ->
                value.indexOfFirst { fav ->
                    when (extraFavItem) {
                        is FavouritePlaylistItem -> fav.itemPrimaryID == extraFavItem.playlist.id
                        is FavouriteShowItem -> fav.itemPrimaryID == extraFavItem.show.id
                        is FavouriteStationItem -> fav.itemPrimaryID == extraFavItem.liveProgram.streamNetwork.stream.newId.toString()
                        else -> false
                    }
                }
            }
        }

        collector.emit(all)
    }
}
