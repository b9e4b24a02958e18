package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Show

/**
 * A [category] for a [List] of [Show]
 */
data class CategoryShows(val category: String, val shows: List<Show>)
