/*
 * Lists the three kinds a Favourite can have: show, playlist or station.
 */
package torvonia.ca.listenandroid.data.database.entities

enum class FavouriteType {
    SHOW,
    PLAYLIST,
    STATION
}
