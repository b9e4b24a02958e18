/*
 * Renders one live-program tile as a 150dp-wide rounded card that stacks a poster image, a
 * stream-title badge, a caption bar and a playback button. Every value is read from the optional
 * LiveProgram through null-safe chains, with blank text as the fallback. User actions go out
 * through OnAirListeners: a card tap calls onClick and a button tap calls onPlayPause. Both pass
 * the given position and program, and neither fires while program is null. The PlayerState is
 * handed to the button unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.OnAirListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.PlayerState

// A card for a live program, displaying various program-related data
// Dev Note: the live program here refers to the entity LiveProgram.
@Composable
fun CLiveProgram(
    program: LiveProgram? = null,
    listeners: OnAirListeners = OnAirListeners(),
    position: Int = 0,
    state: PlayerState? = null
) {
    Card(
        modifier = Modifier
            .width(150.dp)
            .clickable {
                // The list position is passed along so the listener can tell which tile was
                // tapped, not just which program.
                program?.let { listeners.onClick(position, program) }
            },
        shape = RoundedCornerShape(16.dp)
    ) {
        // Children are drawn in order, so the badge, caption bar and button all sit on top of the
        // image.
        Box {
            // The 220dp image height fixes the Box's size, and the other overlays are aligned
            // against it.
            CImage(
                imageSource = ImageSource.Url(
                    program?.program?.programImage ?: ""
                ),
                modifier = Modifier
                    .height(220.dp),
                widths = ImageWidths.MEDIUM,
                ratios = ImageRatios.Ratio2x3,
                padded = true
            )
            // Stream title badge in the top-left corner
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(8.dp, 8.dp)
                    .background(Color(0x7C353535), RoundedCornerShape(16.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .wrapContentSize()
            ) {
                CTextSmallBold(
                    text = program?.streamNetwork?.stream?.title ?: "",
                    color = Color.White
                )
            }
            // Pinned to the bottom, this 75dp bar covers the lower part of the image, from 145dp
            // down to 220dp.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(Color(0x9C353535), RectangleShape)
                    .height(75.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With maxLines = 1 on both lines, the title and host each stay on a single line
                // inside the fixed 75dp bar.
                CTextSmallBold(
                    text = program?.program?.displayTitle ?: "",
                    color = Color.White,
                    maxLines = 1
                )
                CTextSmall(
                    text = program?.program?.hostName ?: "",
                    color = Color.White,
                    maxLines = 1
                )
            }
            // Center alignment puts the button at 110dp, half of 220. The 35dp offset moves it
            // down to 145dp, so it sits on the top edge of the caption bar.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp)
                    .align(Alignment.Center)
                    .offset(0.dp, 35.dp)
            ) {
                // Play and pause use their own callback, separate from the card's click. The
                // stream's newId is passed as the media id so the button can relate itself to the
                // player state.
                PlaybackButton(
                    playerState = state,
                    mediaId = program?.streamNetwork?.stream?.newId.toString(),
                    size = 32.dp,
                    onClick = {
                        program?.let { listeners.onPlayPause(position, program) }
                    },
                    showProgress = false,
                    buttonColor = Color.Black,
                    respondToParentId = true
                )
            }
        }
    }
}

/**
 * With every argument at its default, the preview shows a card with blank text whose taps do
 * nothing.
 */
@Preview
@Composable
fun CLiveProgramPreview() {
    CLiveProgram()
}
