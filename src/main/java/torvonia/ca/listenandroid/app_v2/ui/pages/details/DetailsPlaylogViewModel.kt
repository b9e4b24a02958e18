/*
 * Exposes the shows repository's playlog metadata lookup to the details page as a suspend call;
 * each request is forwarded unchanged, with no caching or state kept here.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import androidx.lifecycle.ViewModel

import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository

class DetailsPlaylogViewModel(private val showsRepo: IShowsRepository) : ViewModel() {
    private val tag = this::class.simpleName

    suspend fun fetchPlaylogMetadata(networkId: Int, showId: String, yyyyMmDd: Int): List<PlaylogMetadata> =
        showsRepo.fetchPlaylogMetadata(networkId, showId, yyyyMmDd)

}
