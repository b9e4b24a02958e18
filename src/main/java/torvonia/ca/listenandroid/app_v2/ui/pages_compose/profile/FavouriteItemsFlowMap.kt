/*
 * Wraps a Flow so that collecting it collects upstream and passes every Favourite list through a
 * new FavouriteItemsFlowCollector, which emits the mapped FavouriteItem lists to the given
 * collector.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.data.database.entities.Favourite

class FavouriteItemsFlowMap(
    private val upstream: Flow<List<Favourite>>,
    private val viewModel: ProfileViewModel
) : Flow<List<FavouriteItem>> {
    override suspend fun collect(collector: FlowCollector<List<FavouriteItem>>) {
        upstream.collect(FavouriteItemsFlowCollector<List<Favourite>>(collector, viewModel))
    }
}
