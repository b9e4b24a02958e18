/*
 * Draws a full-width clickable card row with a square bordered image on the left and a weighted
 * text column holding the title, an optional subtitle, an optional action icon, a divider and a
 * one-line footer. In edit mode it also shows a drag handle on the right. Each private helper
 * draws one part, and CCardItem passes its parameters down to them. Taps on the whole card go to
 * onClick through CCardBase, and taps on the action icon go to onActionClick with the same action
 * object. Edit mode changes two things together: the action icon becomes a delete icon and the
 * drag handle appears.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenCardImageSize
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenIconAction
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItemHalf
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
    onActionClick: (action: CardItemAction) -> Unit
) {
    CCardBase(
        modifier = Modifier.fillMaxWidth(),
        tags = tags,
        onClick = { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(dimenPaddingItem),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(imageSource)
            // weight(1f) gives this column whatever width the image and drag handle leave, so long
            // text is wrapped or cut off instead of pushing the handle off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimenPaddingItem)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weighting the text inside the inner row keeps room at its end for the action
                    // button.
                    TitleAndSubtitle(
                        modifier = Modifier.weight(1f),
                        title = title,
                        subtitle = subtitle
                    )
                    // With a null action no button is drawn, so onActionClick can never fire for
                    // this card.
                    if (action != null) {
                        ActionButton(
                            action = action,
                            isEditMode = isEditMode,
                            onActionClick = onActionClick
                        )
                    }
                }
                // Equal half-padding spacers above and below the divider keep it centred between
                // the title block and the footer.
                Spacer(modifier = Modifier.size(dimenPaddingItemHalf))
                HorizontalDivider(color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(modifier = Modifier.size(dimenPaddingItemHalf))
                CTextSmallBold(
                    text = footer,
                    maxLines = 1
                )
            }

            // DragButton only draws an icon and has no click or drag handler of its own.
            if (isEditMode) {
                DragButton()
            }
        }
    }
}

@Composable
private fun DragButton() {
    // A null contentDescription makes screen readers skip the handle.
    Icon(
        modifier = Modifier.padding(dimenPaddingItem),
        painter = painterResource(R.drawable.ic_drag),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
private fun ActionButton(
    action: CardItemAction,
    isEditMode: Boolean,
    onActionClick: (action: CardItemAction) -> Unit
) {
    // The callback receives the original action even in edit mode, when the icon shows delete, so
    // the caller must check its own edit state to decide what the tap means.
    IconButton(
        onClick = { onActionClick(action) }
    ) {
        // In edit mode the action is always shown as a delete icon
        Icon(
            modifier = Modifier.size(dimenIconAction),
            painter = painterResource(if (isEditMode) R.drawable.ic_delete else action.iconRes),
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = stringResource(action.contentDesc)
        )
    }
}

@Composable
private fun TitleAndSubtitle(
    modifier: Modifier,
    title: String,
    subtitle: String,
) {
    Column(modifier = modifier) {
        CTextBodyBold(
            text = title,
            maxLines = 2
        )
        // An empty or whitespace-only subtitle is left out entirely, which leaves the title alone
        // in the column.
        if (subtitle.isNotBlank()) {
            CTextSmall(
                text = subtitle,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun Image(
    source: ImageSource
) {
    // The image is shown at a fixed card size with a 1:1 ratio and the MEDIUM width choice, with
    // both border and background turned on.
    CImage(
        source = source,
        modifier = Modifier.size(dimenCardImageSize),
        widths = Dimens.ImageWidths.MEDIUM,
        ratios = Dimens.ImageRatios.Ratio1x1,
        withBorder = true,
        withBackground = true
    )
}

@Preview(
    widthDp = 360
)
@Composable
private fun Preview() {
    ListenTheme {

        // The preview renders at 360dp wide with no action and no tags, so neither the action
        // button nor any tag appears.
        CCardItem(
            title = "Title",
            subtitle = "Subtitle",
            footer = "Footer",
            imageSource = ImageSource.Resource(R.drawable.ic_cbc_music),
            action = null,
            tags = listOf(),
            isEditMode = false,
            onClick = {},
            onActionClick = {}
        )

    }
}
