/*
 * Room row in ups_settings keyed by radioOneStreamId, holding a second stream id and three
 * nullable, mutable preference flags.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ups_settings")
data class UPSSettings (
    @PrimaryKey
    val radioOneStreamId: Int,
    val cbcMusicStreamId: Int,
    var enableDarkMode: Boolean?,
    var enableLowBandwidth: Boolean?,
    var enableDownloadCellular: Boolean?,
)
