/*
 * Sealed contract for favourite entries: an Int pk plus a String id.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

sealed interface FavouriteItem {
    val pk: Int
    val id: String
}
