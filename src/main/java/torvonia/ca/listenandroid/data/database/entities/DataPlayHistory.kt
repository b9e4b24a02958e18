/*
 * Defines the Room row for the play_history table: each column holds one field of a played item,
 * with defaults so every field can be left out. A table-generated key sits beside the data
 * columns, and mapToPlayHistory turns a row read from the table into a PlayHistory with the same
 * field values.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The networkId property is stored in the "networkId" column.
 */
@Entity(tableName = "play_history")
data class DataPlayHistory constructor(
    @ColumnInfo(name = "order")
    var order: Int = 0,

    @ColumnInfo(name = "type")
    var type: PlayHistoryType = PlayHistoryType.SHOW,

    @ColumnInfo(name = "id")
    var id: String = "",

    @ColumnInfo(name = "parentId")
    var parentId: String = "",

    @ColumnInfo(name = "isPodcast")
    var isPodcast: Boolean = false,

    @ColumnInfo(name = "mediaDisplayTitle")
    var mediaDisplayTitle: String = "",

    @ColumnInfo(name = "mediaDisplaySubtitle")
    var mediaDisplaySubtitle: String = "",

    @ColumnInfo(name = "title")
    var title: String = "",

    @ColumnInfo(name = "host")
    var host: String = "",

    @ColumnInfo(name = "imageUrl")
    var imageUrl: String = "",

    @ColumnInfo(name = "webURL")
    var webURL: String = "",

    @ColumnInfo(name = "description")
    var description: String = "",

    @ColumnInfo(name = "duration")
    var duration: Long = 0L,

    @ColumnInfo(name = "releaseDate")
    var releaseDate: Long = 0L,

    @ColumnInfo(name = "airDate")
    var airDate: Long = 0L,

    @ColumnInfo(name = "mediaUrl")
    var mediaUrl: String = "",

    @ColumnInfo(name = "networkId")
    var networkId: Int = 1,

    @ColumnInfo(name = "isExclusiveContent")
    var isExclusiveContent: Boolean = false,

    @ColumnInfo(name = "isSponsored")
    var isSponsored: Boolean = false,

    @ColumnInfo(name = "sponsorName")
    var sponsorName: String = "",

    @ColumnInfo(name = "category")
    var category: String = ""
) {
    // Declared in the class body rather than the constructor, so the key plays no part in the data
    // class's equals, hashCode, copy or toString. Leaving it at 0 lets Room assign a fresh key on
    // insert.
    @PrimaryKey(autoGenerate = true)
    var pk: Int = 0

    // Copies every constructor field and leaves out pk, so the result carries no trace of which
    // table row it came from.
    fun mapToPlayHistory(): PlayHistory {
        // Arguments are passed by position, so their order must match PlayHistory's constructor
        // parameters. Many of them are Strings, so reordering fields in either class would swap
        // values silently without a compile error.
        return PlayHistory(
            order,
            type,
            id,
            parentId,
            isPodcast,
            mediaDisplayTitle,
            mediaDisplaySubtitle,
            title,
            host,
            imageUrl,
            webURL,
            description,
            duration,
            releaseDate,
            airDate,
            mediaUrl,
            networkId,
            isExclusiveContent,
            isSponsored,
            sponsorName,
            category
        )
    }
}
