/*
 * Renders a fixed-size card for one highlighted clip, and the preview renders it with every
 * default value. The card stacks three areas: an image, then category and title text, then a
 * footer with the show name. A play/pause button is overlaid at the card's right edge. Each of the
 * three tap targets (card body, footer and button) reports the clip and its position to a
 * different callback on the supplied listeners. Nothing is stored between recompositions: all
 * content comes from the clip, and the button's state comes from playerState.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.HighlightClipListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * Calls the card with no arguments, so it shows a null clip: blank texts, an empty image URL and
 * taps that do nothing.
 */
@Preview(showBackground = false)
@Composable
fun CHighlightedClipPreview() {
    CHighlightedClip()
}

/**
 * Position is not read here; it is only passed back with each callback, so the caller can tell
 * which item in its list was tapped.
 */
@Composable
fun CHighlightedClip(
    clip: Clip? = null,
    highlightClipListeners: HighlightClipListeners = HighlightClipListeners(),
    position: Int = 0,
    playerState: PlayerState? = null
) {
    // The size is fixed at 270 by 280 dp. The shadow uses the same 8 dp rounded shape as the card,
    // so the shadow outline matches the card's corners.
    Card(
        modifier = Modifier
            .size(270.dp, 280.dp)
            .shadow(2.dp, RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(8.dp)
    ) {
        // The Box lets the play button be drawn on top of the column instead of taking its own
        // space in the layout.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Taps anywhere in the body go to onClipClick. The footer has its own clickable, so it
            // takes taps in its area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable {
                        // With a null clip the callback is skipped, because the listener methods
                        // are called with a non-null clip.
                        if (clip != null) {
                            highlightClipListeners.onClipClick(position, clip)
                        }
                    }
            ) {
                // The three weights (0.55, 0.3 and 0.15) add up to 1. They split the height left
                // after the 1 dp divider, so the image gets just over half of the card.
                CImage(
                    imageSource = ImageSource.Url(url = clip?.imageURL ?: ""),
                    modifier = Modifier.fillMaxWidth().weight(0.55f),
                    widths = Dimens.ImageWidths.MEDIUM,
                    ratios = Dimens.ImageRatios.Ratio16x9
                )

                // The 4 dp spacing separates the one-line category from the title, which can take
                // up to two lines.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.3f)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    CTextSmallBold(
                        text = clip?.category ?: "",
                        maxLines = 1,
                    )
                    CTextSmall(
                        text = clip?.title ?: "",
                        maxLines = 2
                    )
                }

                // The divider colour is black at low alpha, giving a faint line between the text
                // and the footer.
                HorizontalDivider(
                    modifier = Modifier.height(1.dp),
                    color = Color(0x14000000)
                )

                // The footer is the target for onShowClick, which is separate from the card-wide
                // clip click.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.15f)
                        .padding(horizontal = 2.dp)
                        .clickable {
                            if (clip != null) {
                                highlightClipListeners.onShowClick(position, clip)
                            }
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Show name, combined with the host name when one is set
                    val title =
                        if (clip != null && !clip.hostName.isNullOrBlank()) {
                            // The show name and the host name fill the two arguments of the string
                            // resource.
                            LocalContext.current.getString(R.string.highlight_clip_title, clip.showName, clip.hostName)
                        } else {
                            // If there is no host name, only the show name is used. If the clip is
                            // null, this is null and displays as an empty string.
                            clip?.showName
                        }

                    // The footer has only 15% of the height, so three lines can be clipped on a
                    // small card.
                    CTextSmallBold(
                        text = title ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = colorListenBlue,
                        minLines = 1,
                        maxLines = 3
                    )
                }
            }

            // align(CenterEnd) overrides the Box's BottomEnd default, so the button sits at the
            // right edge, halfway down the card.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp)
                    .align(Alignment.CenterEnd)
                    .padding(top = 0.dp)
            ) {
                // The media ID comes from the clip ID as text, so the button can match it against
                // playerState to show play or pause for this clip.
                PlaybackButton(
                    playerState = playerState,
                    mediaId = (clip?.clipID).toString(),
                    size = 36.dp,
                    onClick = {
                        if (clip != null) {
                            // Play and pause go to their own callback, so a tap on the button
                            // never triggers onClipClick.
                            highlightClipListeners.onPlayPauseClip(position, clip)
                        }
                    },
                    showProgress = false,
                    buttonColor = Color.Black
                )
            }
        }
    }
}
