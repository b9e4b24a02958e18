/*
 * Names the tags a card can carry, each tied to one string resource and one pair of background and
 * text colours. Live, PaidContent and EarlyAccess are single fixed instances. Label is the only
 * tag that carries data of its own, its text.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenBlack
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenRed
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenWhite
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenYellow
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorSurfaceLight

/** A tag drawn on a card by [CTag]: its label and colours. */
sealed class CardTag(@StringRes val stringRes: Int, val backgroundColor: Color, val textColor: Color) {
    /**
     * Red background with white text.
     */
    data object Live : CardTag(R.string.live, colorListenRed, colorListenWhite)
    /**
     * Yellow background with black text.
     */
    data object PaidContent : CardTag(R.string.paid_content, colorListenYellow, colorListenBlack)
    /**
     * Blue background with white text.
     */
    data object EarlyAccess : CardTag(R.string.early_access, colorListenBlue, colorListenWhite)
    /**
     * A data class, so two Labels with equal text are equal. All Labels share the card_tag_label
     * resource and the light surface colours; only text differs between them.
     */
    data class Label(val text: String) : CardTag(R.string.card_tag_label, colorSurfaceLight, colorListenBlack)
}
