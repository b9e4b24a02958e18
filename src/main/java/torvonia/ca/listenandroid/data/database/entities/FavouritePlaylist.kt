/*
 * Immutable playlist favourite: its playlistId plus its sort position.
 */
package torvonia.ca.listenandroid.data.database.entities

data class FavouritePlaylist(
    val playlistId: Int,
    val order: Int,
)
