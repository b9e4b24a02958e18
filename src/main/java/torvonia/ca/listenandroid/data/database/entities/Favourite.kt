/*
 * Holds one favourite: an integer key, a string id, its FavouriteType and an order value.
 */
package torvonia.ca.listenandroid.data.database.entities

data class Favourite(
    val pk: Int,
    val id: String,
    val type: FavouriteType,
    val order: Int
)
