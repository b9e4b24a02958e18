/*
 * Renders a playable item card: a top row with a playback button, two lines of details and an
 * optional primary action, then a divider and a footer row with a small square image, one line of
 * footer text and an optional download button, plus a drag icon in edit mode. CCardItemPlayable
 * owns no state and builds the card only from its arguments. Each private helper draws one piece
 * and sends clicks back through the callback it is given. Actions are returned to the caller as
 * values, so the caller decides what a click means. Edit mode both swaps the primary icon for a
 * delete icon and adds the drag icon.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonDownload
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonPlayback
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenIconAction
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * A null primaryAction or secondaryAction removes that button from the layout rather than
 * disabling it. Tags are handed to CCardBase, which decides how they are drawn.
 */
@Composable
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
    CCardBase(
        modifier = Modifier.fillMaxWidth(),
        tags = tags,
        onClick = { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(dimenPaddingItem),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the content column all the width left after the drag icon, so in
            // edit mode the icon stays pinned at the end instead of being pushed off.
            Column(modifier = Modifier.weight(1f)) {
                Spacer(modifier = Modifier.size(dimenPaddingItem))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    PlaybackButton(
                        isActiveInPlayer = isActiveInPlayer,
                        playerState = playerState,
                        onClick = { onPlaybackClick() },
                    )

                    // Weight 1f lets the details fill the space between the playback button and
                    // the primary action, so long text is cut to its line limits rather than
                    // pushing the action button out of the row.
                    Details(
                        modifier = Modifier.weight(1f),
                        info = info,
                        description = description,
                    )

                    if (primaryAction != null) {
                        PrimaryActionButton(
                            primaryAction = primaryAction,
                            isEditMode = isEditMode,
                            onPrimaryActionClick = onPrimaryActionClick
                        )

                    }
                }

                Spacer(modifier = Modifier.size(dimenPaddingItem))
                HorizontalDivider(color = MaterialTheme.colorScheme.onSurfaceVariant)

                // The minimum interactive size keeps the footer row from shrinking to the height
                // of the 24dp image when no secondary button is shown.
                Row(
                    modifier = Modifier.minimumInteractiveComponentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(imageUrl)
                    FooterText(modifier = Modifier.weight(1f), footer = footer)

                    if (secondaryAction != null) {
                        SecondaryActionButton(
                            secondaryAction = secondaryAction,
                            onSecondaryActionClick = { onSecondaryActionClick(it) }
                        )
                    }
                }
            }

            // The drag icon has no click handler here.
            if (isEditMode) {
                DragButton()
            }
        }
    }
}

@Composable
private fun PlaybackButton(
    isActiveInPlayer: Boolean,
    playerState: PlayerState,
    onClick: () -> Unit
) {
    // Arguments are passed by position, so their order must match the parameters of
    // CButtonPlayback.
    CButtonPlayback(
        isActiveInPlayer,
        playerState,
        { onClick() }
    )
}

@Composable
private fun Details(
    modifier: Modifier,
    info: String,
    description: String,
) {
    Column(
        modifier = modifier.padding(
            start = dimenPaddingItem,
            end = dimenPaddingItem,
        ),
    ) {
        CTextSmall(
            text = info,
            maxLines = 1,
        )

        CTextSmall(
            text = description,
            maxLines = 2,
        )
    }
}

@Composable
private fun PrimaryActionButton(
    primaryAction: CardItemPlayablePrimaryAction,
    isEditMode: Boolean,
    onPrimaryActionClick: (CardItemPlayablePrimaryAction) -> Unit,
) {

    // Keyed on both the callback and the action, the same lambda is reused across recompositions
    // until either changes, so IconButton does not receive a new onClick on every pass.
    val clickHandler = remember(onPrimaryActionClick, primaryAction) {
        { onPrimaryActionClick(primaryAction) }
    }

    IconButton(
        onClick = clickHandler,
    ) {
        // Only the icon changes in edit mode: the click still reports primaryAction and the
        // content description still comes from primaryAction.contentDesc.
        val actualIconRes = if (isEditMode) R.drawable.ic_delete else primaryAction.iconRes
        Icon(
            painter = painterResource(id = actualIconRes),
            contentDescription = stringResource(primaryAction.contentDesc),
            modifier = Modifier.size(dimenIconAction),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
private fun Image(imageUrl: String) {
    // The clip comes before the size, so the 24dp square is drawn with 5dp rounded corners. The
    // SMALL width and 1x1 ratio match that square shape.
    CImage(
        source = ImageSource.Url(imageUrl),
        modifier = Modifier.clip(RoundedCornerShape(5.dp)).size(24.dp),
        widths = Dimens.ImageWidths.SMALL,
        ratios = Dimens.ImageRatios.Ratio1x1,
    )
}

@Composable
private fun SecondaryActionButton(
    secondaryAction: CardItemPlayableSecondaryAction,
    onSecondaryActionClick: (CardItemPlayableSecondaryAction) -> Unit,
) {
    // The when covers both cases with no else branch. Download shows the button in its
    // not-downloaded state and DeleteDownload in its downloaded state.
    when (secondaryAction) {
        CardItemPlayableSecondaryAction.Download ->
            DownloadButton(
                isDownloaded = false,
                onCardItemPlayableSecondaryActionClick = onSecondaryActionClick,
            )

        CardItemPlayableSecondaryAction.DeleteDownload ->
            DownloadButton(
                isDownloaded = true,
                onCardItemPlayableSecondaryActionClick = onSecondaryActionClick,
            )
    }
}

@Composable
private fun DownloadButton(
    isDownloaded: Boolean,
    onCardItemPlayableSecondaryActionClick: (CardItemPlayableSecondaryAction) -> Unit,
) {
    // The second positional argument always reports Download and the third always reports
    // DeleteDownload, whichever secondaryAction chose this button. The action sent to the caller
    // therefore depends on which callback CButtonDownload invokes.
    CButtonDownload(
        isDownloaded,
        { onCardItemPlayableSecondaryActionClick(CardItemPlayableSecondaryAction.Download) },
        { onCardItemPlayableSecondaryActionClick(CardItemPlayableSecondaryAction.DeleteDownload) },
    )
}

@Composable
private fun FooterText(modifier: Modifier, footer: String) {
    // Limited to one line, so the footer never adds height to the footer row.
    CTextSmall(
        modifier = modifier.padding(
            start = dimenPaddingItem,
            end = dimenPaddingItem,
        ),
        text = footer,
        maxLines = 1
    )
}

@Composable
private fun DragButton() {
    // With a null content description, accessibility services treat the icon as decorative.
    Icon(
        painter = painterResource(id = R.drawable.ic_drag),
        contentDescription = null,
        modifier = Modifier.padding(dimenPaddingItem),
        tint = MaterialTheme.colorScheme.primary
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
ListenTheme {
    // With no primary action and a Download secondary action, this preview shows only the footer
    // button. The six labels show the card with many tags in CCardBase.
    CCardItemPlayable(
        info = "Info",
        description = "Description",
        playerState = PlayerState.Ready(true, true, null),
        isActiveInPlayer = true,
        isEditMode = false,
        primaryAction = null,
        secondaryAction = CardItemPlayableSecondaryAction.Download,
        footer = "This is a footer of a card item playable.",
        onClick = { },
        onPlaybackClick = { },
        onPrimaryActionClick = { },
        onSecondaryActionClick = { },
        imageUrl = "",
        tags = listOf(
            CardTag.Label("Label A"),
            CardTag.Label("Label B"),
            CardTag.Label("Label C"),
            CardTag.Label("Label D"),
            CardTag.Label("Label E"),
            CardTag.Label("Label F"),
            )
    )
   }
}
