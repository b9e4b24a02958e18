/*
 * Wraps a flow of favourite lists so that collecting it collects upstream through a
 * ProfileViewModelFavouriteItemsCollector, which emits the loaded items to the caller's collector.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.data.database.entities.Favourite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileViewModelFavouriteItemsFlow(
    private val upstream: Flow<List<Favourite>>,
    private val model: ProfileViewModel
) : Flow<List<FavouriteItem>> {
    override suspend fun collect(
        collector: FlowCollector<List<FavouriteItem>>
    ) = upstream.collect(ProfileViewModelFavouriteItemsCollector(collector, model))
}
