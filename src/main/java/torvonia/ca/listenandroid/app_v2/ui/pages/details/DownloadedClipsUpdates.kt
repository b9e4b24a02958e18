/*
 * Feeds each emitted set of downloaded clip IDs to both the details adapter and the clip adapter,
 * for clip details or any podcast.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DetailsFragment.observeDownloadedClips(details: Details) {
    if (details.type == DetailsType.CLIP || details.isPodcast) {
        // Suspends while the flow is active, and a newer emission cancels an unfinished update.
        detailsViewModel.getDownloadedClipsIds().collectLatest { downloads ->
            detailsAdapter.updateDownloadedClips(downloads)
            clipAdapter.updateDownloadedClips(downloads)
        }
    }
}
