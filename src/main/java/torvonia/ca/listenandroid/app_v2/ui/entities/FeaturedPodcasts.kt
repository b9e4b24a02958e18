package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Show

/**
 * Class which represents the API data class which provides the featured podcasts.
 *
 * @param title An auto generated title which provides useful information for the View, but is not
 * extracted from the API's data.
 * @param shows A list of Show objects (containing metadata about the show) which are featured.
 */
data class FeaturedPodcasts (
    val title: String,
    val shows: List<Show>
)
