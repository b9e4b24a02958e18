/*
 * Lists the primary actions a playable card can offer, each with an icon drawable and content
 * description string; Bookmark uses the plain icon and Unbookmark the filled one.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import torvonia.ca.listenandroid.R

enum class CardItemPlayablePrimaryAction(@DrawableRes val iconRes: Int, @StringRes val contentDesc: Int) {
    Bookmark(
        R.drawable.icon_bookmark,
        R.string.cd_bookmark,
    ),
    Unbookmark(
        R.drawable.icon_bookmark_filled,
        R.string.cd_unbookmark
    ),
    DeleteDownload(
        R.drawable.icon_deleted,
        R.string.cd_delete
    )
}
