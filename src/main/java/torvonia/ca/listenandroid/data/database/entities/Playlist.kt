/*
 * Room entity for a playlist row in the Playlists table, keyed by its id.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * relatedMedia is a list, which Room stores only through a registered type converter.
 */
@Entity(tableName = "Playlists")
data class Playlist(
    @PrimaryKey val id: String,
    val title: String,
    val summary: String,
    val imageURL: String,
    val webURL: String,
    val genreID: String,
    val genreName: String,
    val heroImageURL: String?,
    val slugTitle: String,
    val relatedMedia: List<String>,
    val contentTier: String,
) {}
