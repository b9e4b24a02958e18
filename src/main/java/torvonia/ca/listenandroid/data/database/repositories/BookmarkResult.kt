/*
 * Sealed outcome of a bookmark action: bookmarked, unbookmarked, or an error carrying its message.
 */
package torvonia.ca.listenandroid.data.database.repositories

sealed class BookmarkResult {
    data object Bookmarked: BookmarkResult() {
        override fun toString() = "Bookmarked"
    }

    data object Unbookmarked: BookmarkResult() {
        override fun toString() = "Unbookmarked"
    }

    data class Error(val message: String) : BookmarkResult()
}
