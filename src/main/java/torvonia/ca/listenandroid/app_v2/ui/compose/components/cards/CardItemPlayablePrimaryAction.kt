/*
 * Gives each primary action a drawable for its button icon and a string resource for its content
 * description.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import torvonia.ca.listenandroid.app_v2.R

/**
 * Primary action buttons for [CCardItemPlayable].
 */
enum class CardItemPlayablePrimaryAction(
    val iconRes: Int,
    val contentDesc: Int
) {
    Bookmark(R.drawable.ic_bookmark, R.string.bookmark_button),
    Unbookmark(R.drawable.ic_bookmarked, R.string.bookmark_remove_button),
    /**
     * This shares its name with a secondary action constant, but the two belong to separate enums.
     */
    DeleteDownload(R.drawable.ic_delete, R.string.download_remove_button)
}
