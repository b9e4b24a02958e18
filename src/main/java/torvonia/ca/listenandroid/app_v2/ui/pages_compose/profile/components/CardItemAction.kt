/*
 * Pairs each favourite action for a card with the drawable shown as its icon and the string used
 * as its content description.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import torvonia.ca.listenandroid.R

enum class CardItemAction(@DrawableRes val iconRes: Int, @StringRes val contentDesc: Int) {
    Favourite(
        R.drawable.icon_favourite_solid,
        R.string.cd_add_to_favourite
    ),
    Unfavourite(
        R.drawable.icon_favourite_outline_thick,
        R.string.cd_unfavourite
    )
}
