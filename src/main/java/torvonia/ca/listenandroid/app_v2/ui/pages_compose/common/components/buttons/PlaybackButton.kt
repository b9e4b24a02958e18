/*
 * Draws a round play/pause control for one media item and keeps it in step with the shared player
 * state. A keyed effect first asks isCurrentMediaPlayed whether the player's current media is this
 * item, then maps the state through getButtonState into a local ButtonState. That state picks a
 * text label or a spinner inside the button, and an optional progress ring is stacked over it.
 * Clicks go straight to the caller.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorOnPrimaryDark
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * With every default there is no player state, so it shows the play label at 12 dp with an empty
 * ring.
 */
@Composable
@Preview
fun PlaybackButtonPreview() {
    PlaybackButton()
}

@Composable
fun PlaybackButton(
    playerState: PlayerState? = null,
    mediaId: String = "",
    size: Dp = 12.dp,
    onClick: () -> Unit = {},
    showProgress: Boolean = true,
    progressAlpha: Float = 0f,
    buttonColor: Color = colorOnPrimaryDark,
    backgroundColor: Long = 0xFFF3E19B,
    borderColor: Long = 0xFFFFC212,
    useStopIcon: Boolean = false,
    strokeWidth: Dp = 3.dp,
    respondToParentId: Boolean = false
) {
    // Starts as PAUSED, so the first frame shows the play label until the effect below has run.
    var buttonState by remember { mutableStateOf(ButtonState.PAUSED) }

    // Recomputed whenever playerState, mediaId or respondToParentId changes.
    LaunchedEffect(playerState, mediaId, respondToParentId) {
        // A null state or another item's media both fall back to PAUSED, so only the matching
        // button reflects playback.
        buttonState = if (playerState != null && isCurrentMediaPlayed(mediaId, playerState, respondToParentId)) {
            getButtonState(playerState)
        } else {
            ButtonState.PAUSED
        }
    }

    // Without the progress ring the button gets its own filled, outlined circle
    val buttonModifier = if (showProgress) Modifier else Modifier
        .background(Color.White, shape = CircleShape)
        .border(
            border = BorderStroke(strokeWidth, Color(0x14000000)),
            shape = CircleShape
        )

    Box {
        // The button and the ring share one size and one Box origin, so the ring outlines the
        // button. The label font is a quarter of size: 48 dp gives 12 sp.
        IconButton(onClick = { onClick() }, modifier = buttonModifier.size(size)) {
            when (buttonState) {
                // The placeholder art says what the button does: the word fits inside the ring.
                ButtonState.PLAYING -> Text(
                    text = stringResource(id = if (useStopIcon) R.string.cd_stop else R.string.cd_pause),
                    color = buttonColor, fontSize = (size.value / 4).sp, maxLines = 1, softWrap = false
                )
                ButtonState.PAUSED -> Text(
                    text = stringResource(id = R.string.cd_play_button),
                    color = buttonColor, fontSize = (size.value / 4).sp, maxLines = 1, softWrap = false
                )
                // While buffering, a spinner 8 dp smaller than the button sits inside it, for
                // example 40 dp in 48 dp.
                ButtonState.LOADING -> CircularProgressIndicator(
                    modifier = Modifier.size(size - 8.dp),
                    color = colorListenBlue,
                    strokeWidth = strokeWidth
                )
            }
        }
        // Drawn after the button, the ring sits on top. progressAlpha is its filled fraction, so
        // 0f shows only the backgroundColor track. The Long colors are read as ARGB.
        if (showProgress) {
            CircularProgressIndicator(
                progress = { progressAlpha },
                modifier = Modifier.size(size),
                color = Color(borderColor),
                strokeWidth = strokeWidth,
                trackColor = Color(backgroundColor),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp
            )
        }
    }
}

/**
 * Only a Ready state that is playing gives PLAYING. Buffering shows the spinner. Error, Idle,
 * Ended and a paused Ready all show play.
 */
private fun getButtonState(playerState: PlayerState): ButtonState {
    return when (playerState) {
        is PlayerState.Error -> ButtonState.PAUSED
        is PlayerState.Idle -> ButtonState.PAUSED
        is PlayerState.Ended -> ButtonState.PAUSED
        is PlayerState.Buffering -> ButtonState.LOADING
        is PlayerState.Ready -> if (playerState.isPlaying) ButtonState.PLAYING else ButtonState.PAUSED
    }
}

/**
 * Matches on the media's own id, or also on its parentId when respondToParentId is set. A null
 * currentMedia never matches.
 */
private fun isCurrentMediaPlayed(mediaId: String, playerState: PlayerState, respondToParentId: Boolean): Boolean {
    return (mediaId == playerState.currentMedia?.id) || (respondToParentId && mediaId == playerState.currentMedia?.parentId)
}
