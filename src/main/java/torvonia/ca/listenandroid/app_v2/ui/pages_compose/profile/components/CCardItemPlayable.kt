/*
 * Builds one Compose card for a playable item out of small private pieces. CCardItemPlayable
 * places everything inside CCardBase in three parts. The top row holds playback, the text and an
 * optional primary action. Below a divider, the footer row holds an image, the footer text and an
 * optional secondary action. A drag icon is added in edit mode. No state is kept here: every value
 * and click handler comes in as a parameter, and each helper only forwards its clicks back through
 * those callbacks.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBase
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenIconAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * Card displaying a given Playable with buttons for interacting.
 */
@Composable
@Suppress("LongParameterList")
fun CCardItemPlayable(
    info: String,
    description: String,
    footer: String,
    imageUrl: String,
    tags: List<CardTag>,
    isEditMode: Boolean,
    primaryAction: CardItemPlayablePrimaryAction?,
    secondaryAction: CardItemPlayableSecondaryAction?,
    isActiveInPlayer: Boolean,
    playerState: PlayerState,
    onClick: () -> Unit,
    onPlaybackClick: () -> Unit,
    onPrimaryActionClick: (CardItemPlayablePrimaryAction) -> Unit,
    onSecondaryActionClick: (CardItemPlayableSecondaryAction) -> Unit,
) {
    // The card-wide click and the tags both go to CCardBase, so a tap outside the inner buttons
    // reaches onClick.
    CCardBase(
        modifier = Modifier.fillMaxWidth(),
        tags = tags,
        onClick = onClick,
    ) {
        // The row's vertical centering keeps the optional drag icon level with the middle of the
        // whole card content.
        Row(
            modifier = Modifier.padding(dimenPaddingItem),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes the column take whatever width the drag icon leaves. When
            // isEditMode is false, the column fills the row.
            Column(modifier = Modifier.weight(1f)) {
                // Top spacing before the main row; the matching spacer below it gives the divider
                // the same gap.
                Spacer(Modifier.size(dimenPaddingItem))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    PlaybackButton(isActiveInPlayer, playerState, onPlaybackClick)
                    // Details is the only weighted child here, so the playback and action buttons
                    // keep their natural width and the text shrinks. With no primaryAction, the
                    // text reaches the right edge.
                    Details(modifier = Modifier.weight(1f), info, description)
                    primaryAction?.let { PrimaryActionButton(it, isEditMode, onPrimaryActionClick) }
                }

                Spacer(Modifier.size(dimenPaddingItem))

                // The divider uses onSurfaceVariant, separating the main row from the footer row.
                HorizontalDivider(color = MaterialTheme.colorScheme.onSurfaceVariant)

                // This keeps the footer row at least touch-target tall, even though the image
                // inside is only 24dp.
                Row(
                    modifier = Modifier.minimumInteractiveComponentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(imageUrl)
                    FooterText(modifier = Modifier.weight(1f), footer)
                    // A null secondaryAction leaves the footer text to fill the rest of the row.
                    secondaryAction?.let { SecondaryActionButton(it, onSecondaryActionClick) }
                }
            }
            // The drag icon is only added in edit mode, widening the row by the icon plus its
            // padding.
            if (isEditMode) {
                DragButton()
            }
        }
    }
}

/**
 * The title and subtitle text.
 */
@Composable
private fun Details(
    modifier: Modifier,
    title: String,
    subtitle: String,
) {
    // Padding on both sides keeps the text off the playback button on the left and the primary
    // action on the right.
    Column(modifier = modifier.padding(start = dimenPaddingItem, end = dimenPaddingItem)) {
        // The title is capped at one line and the subtitle at two, so the row height stays
        // bounded.
        CTextSmall(
            text = title,
            maxLines = 1,
        )
        CTextSmall(
            text = subtitle,
            maxLines = 2,
        )
    }
}

/**
 * Download button, that toggles between [Download] and [DeleteDownload].
 */
@Composable
private fun DownloadButton(
    isDownloaded: Boolean,
    onClick: (CardItemPlayableSecondaryAction) -> Unit,
) {
    // Each lambda always reports a fixed action, whichever state the button is in: onDownload
    // reports Download and onDelete reports DeleteDownload.
    CButtonDownload(
        isDownloaded = isDownloaded,
        onDownload = { onClick(CardItemPlayableSecondaryAction.Download) },
        onDelete = { onClick(CardItemPlayableSecondaryAction.DeleteDownload) },
    )
}

/**
 * Drag and drop button for when in edit mode.
 */
@Composable
private fun DragButton() {
    // The null contentDescription marks this icon as decorative for accessibility services.
    Icon(
        painter = painterResource(id = R.drawable.ic_drag),
        contentDescription = null,
        modifier = Modifier.padding(dimenPaddingItem),
        tint = MaterialTheme.colorScheme.primary,
    )
}

/**
 * The footer displayed below the [Details].
 */
@Composable
private fun FooterText(
    modifier: Modifier,
    text: String,
) {
    // The caller's modifier carries the weight, and the padding is appended to it so both apply.
    CTextSmall(
        modifier = modifier.padding(start = dimenPaddingItem, end = dimenPaddingItem),
        text = text,
        maxLines = 1,
    )
}

/**
 * The image displayed in the bottom-left corner of the card.
 */
@Composable
private fun Image(imageUrl: String) {
    // Clipping comes before sizing, so the 24dp square is drawn with 5dp rounded corners.
    CImage(
        imageSource = ImageSource.Url(imageUrl),
        modifier = Modifier.clip(RoundedCornerShape(5.dp)).size(24.dp),
        widths = Dimens.ImageWidths.SMALL,
        ratios = Dimens.ImageRatios.Ratio1x1,
    )
}

/**
 * The playback button used for toggling the current playable in the player.
 */
@Composable
private fun PlaybackButton(isActive: Boolean, playerState: PlayerState, onClick: () -> Unit) {
    // This only renames the parameters to the names CButtonPlayback expects.
    CButtonPlayback(isActiveInPlayer = isActive, playerState = playerState, onPlaybackClick = onClick)
}

/**
 * The preview renders a single themed text line, not the card itself.
 */
@Preview
@Composable
private fun Preview() {
    ListenTheme {
        CTextSmall(
            modifier = Modifier,
            text = "Preview",
            maxLines = 1,
        )
    }
}

/**
 * The primary action button displayed in the top-right corner.
 */
@Composable
private fun PrimaryActionButton(
    primaryAction: CardItemPlayablePrimaryAction,
    isEditMode: Boolean,
    onClick: (CardItemPlayablePrimaryAction) -> Unit,
) {
    // In edit mode only the icon switches to a check. The click still reports the same
    // primaryAction, and the word beside the icon still comes from it; a long word wraps, so the
    // title keeps its room.
    TextButton(onClick = { onClick(primaryAction) }) {
        // The icon is sized by dimenIconAction and tinted with the primary color in both modes.
        Icon(
            painter = painterResource(
                if (isEditMode) R.drawable.ic_check else primaryAction.iconRes,
            ),
            contentDescription = null,
            modifier = Modifier.size(dimenIconAction),
            tint = MaterialTheme.colorScheme.primary,
        )
        // The icon has a null contentDescription, so this text, placed 4dp right of the icon, is
        // the only label the button carries.
        Text(text = stringResource(primaryAction.contentDesc), modifier = Modifier.padding(start = 4.dp).widthIn(max = 96.dp), maxLines = 2)
    }
}

/**
 * The secondary action button displayed in the bottom-right corner.
 */
@Composable
private fun SecondaryActionButton(
    action: CardItemPlayableSecondaryAction,
    onClick: (CardItemPlayableSecondaryAction) -> Unit,
) {
    // The action picks the starting state. Download shows the not-yet-downloaded button and
    // DeleteDownload shows the downloaded one, and either way the same onClick receives the action
    // chosen later.
    when (action) {
        CardItemPlayableSecondaryAction.Download -> {
            DownloadButton(
                isDownloaded = false,
                onClick = onClick,
            )
        }

        CardItemPlayableSecondaryAction.DeleteDownload -> {
            DownloadButton(
                isDownloaded = true,
                onClick = onClick,
            )
        }
    }
}
