/*
 * Favourite entry that holds a full Playlist alongside its pk and id.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Playlist

data class FavouritePlaylistItem(
    override val pk: Int,
    override val id: String,
    val playlist: Playlist
) : FavouriteItem
