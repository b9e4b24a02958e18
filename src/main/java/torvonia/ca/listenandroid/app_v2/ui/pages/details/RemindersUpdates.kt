/*
 * Observes reminder IDs for non-podcast shows only and passes each emission to the details
 * adapter; podcasts and other types return immediately.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DetailsFragment.observeReminders(details: Details) {
    when (details.type) {
        DetailsType.SHOW -> {
            if (!details.isPodcast) {
                // Suspends for as long as reminder IDs keep emitting.
                detailsViewModel.getRemindersIds().collectLatest { reminders ->
                    detailsAdapter.updateReminders(reminders)
                }
            }
        }
        else -> {}
    }
}
