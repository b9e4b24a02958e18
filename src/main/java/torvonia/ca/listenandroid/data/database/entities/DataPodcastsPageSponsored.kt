package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "podcast_page_sponsored"
)
data class DataPodcastsPageSponsored(
    @Embedded
    var show: DataShow = DataShow()
) {
    /**
     * Zero means unset, so inserting the same show twice gives two rows.
     */
    @PrimaryKey(autoGenerate = true)
    var pk: Int = 0
}
