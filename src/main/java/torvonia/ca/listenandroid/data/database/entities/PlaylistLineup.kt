/*
 * Stores one lineup row per playlist, flattening the playlist's columns into it.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * musicLineupId must match an existing Playlist id, and deleting that playlist deletes this row.
 */
@Entity(
    primaryKeys = ["musicLineupId"],
    tableName = "MusicLineups",
    foreignKeys = [ForeignKey(entity = Playlist::class, parentColumns = ["id"], childColumns = ["musicLineupId"], onDelete = ForeignKey.CASCADE)]
)
data class PlaylistLineup(val musicLineupId : String, @Embedded val playlist: Playlist) {}
