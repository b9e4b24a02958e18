package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "podcast_page_essentials"
)
data class DataPodcastsPageEssentials(
    @Embedded
    var show: DataShow = DataShow()
) {
    /**
     * Zero means unset, so each insert adds a row, even duplicates.
     */
    @PrimaryKey(autoGenerate = true)
    var pk: Int = 0
}
