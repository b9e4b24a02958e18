/*
 * playlistOrder is declared outside the constructor, so the generated equals and hashCode ignore
 * it.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites

data class FavouritePlaylist(var musicPlaylistId: String = "") {
    var playlistOrder: Int = 0
}
