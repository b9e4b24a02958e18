/*
 * Lists the fixed set of card tags, each pairing a string resource with a background and a text
 * colour. As an enum, the set is closed: no tag carries its own text, and a new kind of tag needs
 * a new entry here.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlack
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenRed
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenWhite
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenYellow
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorSurfaceLight

/** The tags drawn on a card by [CTag]: label and colours of each. */
enum class CardTag(@StringRes val stringRes: Int, val backgroundColor: Color, val textColor: Color) {
    /**
     * Red background with white text.
     */
    Live(R.string.live, colorListenRed, colorListenWhite),
    /**
     * Yellow background with black text.
     */
    PaidContent(R.string.paid_content, colorListenYellow, colorListenBlack),
    /**
     * Blue background with white text.
     */
    EarlyAccess(R.string.early_access, colorListenBlue, colorListenWhite),
    /**
     * Each of the last three entries uses the light surface background with black text, so only
     * their labels tell them apart.
     */
    Engagement(R.string.card_tag_engagement, colorSurfaceLight, colorListenBlack),
    MultiAuthor(R.string.card_tag_multi_author, colorSurfaceLight, colorListenBlack),
    NewReleases(R.string.new_releases, colorSurfaceLight, colorListenBlack),
}
