/*
 * Maps each card item action to the drawable for its icon and the string resource for its content
 * description.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import torvonia.ca.listenandroid.app_v2.R

/**
 * Actions available on a [CCardItem].
 */
enum class CardItemAction(
    val iconRes: Int,
    val contentDesc: Int
) {
    Favourite(R.drawable.ic_heart_hollow, R.string.favourite_button),
    Unfavourite(R.drawable.ic_heart_solid, R.string.unfavourite_button)
}
