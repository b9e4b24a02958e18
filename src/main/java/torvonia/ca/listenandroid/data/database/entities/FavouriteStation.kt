/*
 * Immutable station favourite: streamId, networkId and sort position.
 */
package torvonia.ca.listenandroid.data.database.entities

data class FavouriteStation(
    val streamId: Int,
    val networkId: Int,
    val order: Int,
)
