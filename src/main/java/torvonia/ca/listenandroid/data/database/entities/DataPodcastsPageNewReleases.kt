package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "podcast_page_new_releases"
)
/**
 * Stores only the clip; title, image and category are not persisted here.
 */
data class DataPodcastsPageNewReleases(
    @Embedded
    var clip: DataPodcastClip = DataPodcastClip()
) {
    @PrimaryKey(autoGenerate = true)
    var pk: Int = 0
}
