package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Embedded

/**
 * No table of its own; clip fields are flattened beside title and image.
 */
data class DataPodcastsPageNewRelease(
    var title: String = "", // Title of the new release
    var image: String = "", // Image of the new release
    var itunesCategoryDescription: String = "", // iTunes category description
    @Embedded
    var featuredEpisode: DataPodcastClip = DataPodcastClip() // Featured episode of the new release
)
