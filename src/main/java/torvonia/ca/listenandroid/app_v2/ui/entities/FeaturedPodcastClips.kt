package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Clip

/**
 * Class which represents the API data class which provides featured podcast clips.
 *
 * @param title An auto generated title which provides useful information for the View, but is not
 * extracted from the API's data.
 * @param clips All the featured clips.
 */
data class FeaturedPodcastClips (
    val title: String,
    val clips: List<Clip>
)
