/*
 * Keeps the details adapter's bookmark marks in step with the view model's bookmark IDs for clip
 * details only; every other type returns at once.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DetailsFragment.observeBookmarks(details: Details) {
    when (details.type) {
        DetailsType.CLIP -> {
            detailsViewModel.getBookmarksIds().collectLatest { bookmarks ->
                detailsAdapter.updateBookmarks(bookmarks)
            }
        }
        else -> {}
    }
}
