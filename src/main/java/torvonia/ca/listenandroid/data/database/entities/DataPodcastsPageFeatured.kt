package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "podcast_page_featured"
)
data class DataPodcastsPageFeatured(
    @Embedded
    var show: DataShow = DataShow()
) {
    /**
     * Left at zero, Room assigns a new id on every insert.
     */
    @PrimaryKey(autoGenerate = true)
    var pk: Int = 0
}
