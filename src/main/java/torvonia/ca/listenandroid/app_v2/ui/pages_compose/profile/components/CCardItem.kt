/*
 * Lays out one card: an image, then a column holding the title, an optional subtitle, an optional
 * action button, a divider and a one-line footer, plus a drag handle at the end in edit mode.
 * CCardItem wraps the row in CCardBase, which takes the tags and the click. Private helpers each
 * draw one piece. Edit mode changes two things: the drag handle appears, and the action icon
 * becomes a check circle.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBase
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenCardImageSize
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenIconAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItemHalf
import torvonia.ca.listenandroid.app_v2.util.Dimens

@Composable
fun CCardItem(
    title: String,
    subtitle: String,
    footer: String,
    imageSource: ImageSource,
    action: CardItemAction?,
    tags: List<CardTag>,
    isEditMode: Boolean,
    onClick: () -> Unit,
    onActionClick: (CardItemAction) -> Unit
) {
    // The card fills the width. Tags and the whole-card click go to CCardBase rather than being
    // drawn in this row.
    CCardBase(
        modifier = Modifier.fillMaxWidth(),
        tags = tags,
        onClick = { onClick() }
    ) {
        // The inner Column has weight(1f), so it takes whatever width is left after the fixed-size
        // image and the optional drag handle. That keeps the handle on screen when the text is
        // long.
        Row(
            modifier = Modifier.padding(dimenPaddingItem),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This resolves to the private Image helper below. It draws a fixed-size square at
            // dimenCardImageSize.
            Image(
                imageSource = imageSource
            )
            // title, subtitle, action button and footer
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimenPaddingItem)
            ) {
                // title, subtitle and action button
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the title column is weighted, so the action button keeps its natural
                    // width and the title takes what remains.
                    TitleAndSubtitle(
                        modifier = Modifier.weight(1f),
                        title = title,
                        subtitle = subtitle
                    )

                    // action button
                    if (action != null) {
                        // With no action, the weighted title column takes the full row width.
                        ActionButton(
                            action = action,
                            isEditMode = isEditMode,
                            onActionClick = onActionClick
                        )
                    }
                }

                // The spacer, divider and spacer give half padding above and below the divider,
                // separating the header from the footer.
                Spacer(modifier = Modifier.size(dimenPaddingItemHalf))
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(modifier = Modifier.size(dimenPaddingItemHalf))

                // The footer is held to a single line.
                CTextSmallBold(
                    text = footer,
                    maxLines = 1
                )
            }

            // The handle sits after the weighted column, so it reuses width the text would
            // otherwise have had.
            if (isEditMode) {
                DragButton()
            }
        }
    }
}

/**
 * This is a decorative icon with a null contentDescription. No drag or click handling is attached
 * here.
 */
@Composable
private fun DragButton() {
    // drag button
    Icon(
        modifier = Modifier
            .padding(dimenPaddingItem),
        painter = painterResource(R.drawable.ic_drag_handle),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
    )
}

/**
 * The image is requested at MEDIUM width with a 1:1 ratio, bordered and padded, to match the
 * square size modifier.
 */
@Composable
private fun Image(
    imageSource: ImageSource
) {
    CImage(
        imageSource = imageSource,
        modifier = Modifier.size(dimenCardImageSize),
        widths = Dimens.ImageWidths.MEDIUM,
        ratios = Dimens.ImageRatios.Ratio1x1,
        bordered = true,
        padded = true
    )
}

@Composable
private fun Preview() {
    ListenTheme {

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
        }
    }
}

/**
 * The click hands the same action back to the caller, which decides what it means in each mode.
 */
@Composable
private fun ActionButton(
    action: CardItemAction,
    isEditMode: Boolean,
    onActionClick: (CardItemAction) -> Unit
) {
    // action button
    TextButton(
        onClick = { onActionClick(action) }
    ) {
        // In edit mode the icon becomes a check circle, but the click still passes the same action
        // and the word beside the icon still comes from action.contentDesc; a long word wraps, so the
        // title keeps its room.
        Icon(
            painter = painterResource(
                id = if (isEditMode) R.drawable.ic_check_circle else action.iconRes
            ),
            contentDescription = null,
            modifier = Modifier
                .size(dimenIconAction),
            tint = MaterialTheme.colorScheme.primary,
        )
        // The label is capped at 96dp wide and two lines, with a 4dp gap after the icon. Text past
        // the second line is cut off.
        Text(text = stringResource(id = action.contentDesc), modifier = Modifier.padding(start = 4.dp).widthIn(max = 96.dp), maxLines = 2)
    }
}

/**
 * The caller's modifier carries the weight(1f), so this column expands only within the width the
 * row gives it.
 */
@Composable
private fun TitleAndSubtitle(
    modifier: Modifier,
    title: String,
    subtitle: String
) {
    Column(
        modifier = modifier
    ) {
        // title
        CTextBodyBold(
            text = title,
            maxLines = 2,
        )
        // subtitle
        if (subtitle.isNotBlank()) {
            // A blank subtitle, including one made only of spaces, is left out entirely, so no
            // empty line is reserved under the title.
            CTextSmall(
                text = subtitle,
                maxLines = 1
            )
        }
    }
}
