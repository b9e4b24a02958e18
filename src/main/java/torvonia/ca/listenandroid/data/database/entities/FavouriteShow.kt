/*
 * Immutable show favourite: its string showId plus its sort position.
 */
package torvonia.ca.listenandroid.data.database.entities

data class FavouriteShow(
    val showId: String,
    val order: Int,
)
