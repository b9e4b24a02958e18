/*
 * Room entity for one play-history entry of a clip, show or playlist, keyed by id, holding display
 * text, media links, timing and sponsorship as plain columns.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only mediaUrl is a var, so it alone can be reassigned after construction.
 */
@Entity(tableName = "PlayHistory")
data class PlayHistory(
    val order: Int,
    val type: PlayHistoryType,
    @PrimaryKey val id: String,
    val parentId: String,
    val isPodcast: Boolean,
    val mediaDisplayTitle: String,
    val mediaDisplaySubtitle: String,
    val title: String,
    val host: String,
    val imageUrl: String,
    val webURL: String,
    val description: String,
    val duration: Long,
    val releaseDate: Long,
    val airDate: Long,
    var mediaUrl: String,
    val networkId: Int,
    val isExclusiveContent: Boolean,
    val isSponsored: Boolean,
    val sponsorName: String,
    val category: String,
) {}
