/*
 * Wraps a `Show` as a podcast entry among the searchable items.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Show

data class SearchablePodcasts(
    val show: Show
) : SearchableItem
