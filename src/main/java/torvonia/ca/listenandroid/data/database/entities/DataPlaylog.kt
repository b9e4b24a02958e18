/*
 * Stores one playlog per episode in playlogs and converts it to the Playlog model. episodeDateId
 * is the key and is never generated, so it must be set before insert, and two logs with the same
 * id share one row key.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
Entity class for playlog info
 */
@Entity(tableName = "playlogs")
data class DataPlaylog(
    @PrimaryKey (autoGenerate = false) var episodeDateId: Int = 0,
    @ColumnInfo(name = "episodeDatePretty") var episodeDatePretty: String = "",
    @ColumnInfo(name = "trackCount") var trackCount: Int = 0,
    @ColumnInfo(name = "webUrl") var webUrl: String = "",
)
{

    fun mapToPlaylogEpisode(): Playlog {
        val dto = Playlog(
            episodeDateId = episodeDateId,
            episodeDatePretty = episodeDatePretty,
            trackCount = trackCount,
            webUrl =webUrl,
        )
        return dto
    }

}
