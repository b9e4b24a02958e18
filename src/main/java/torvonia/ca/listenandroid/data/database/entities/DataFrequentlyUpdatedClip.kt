/*
 * Room entity keyed by a caller-supplied clip id, one row per clip.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DataFrequentlyUpdatedClip(@PrimaryKey(autoGenerate = false) var clipId: Int = 0)
