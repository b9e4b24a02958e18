/*
 * Outcome of a favourite toggle: favourited, unfavourited, or an error message.
 */
package torvonia.ca.listenandroid.data.database.repositories

sealed class FavouriteResult {
    data object Favourited : FavouriteResult()
    data object Unfavourited : FavouriteResult()
    data class Error(val message: String) : FavouriteResult()
}
