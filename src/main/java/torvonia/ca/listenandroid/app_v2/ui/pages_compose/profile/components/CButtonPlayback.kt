/*
 * Shows a play/pause button whose look comes from getButtonState, which combines whether this item
 * is the one in the player, the player's state, and a local loading flag. A tap while paused sets
 * the flag, so a spinner shows until the player reports Ready with a current media item, and then
 * LaunchedEffect clears it. Playing and paused states show an icon with a text label, and loading
 * shows a progress indicator.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPlaybackButtonSize
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun CButtonPlayback(
    isActiveInPlayer: Boolean,
    playerState: PlayerState,
    onPlaybackClick: () -> Unit
) {
    // Remembered per composition, so the flag survives recomposition but resets if the button
    // leaves the screen. Only a paused tap sets it, and only the effect below clears it.
    var isLoading by remember { mutableStateOf(false) }

    val buttonState = getButtonState(isActiveInPlayer, playerState, isLoading)
    val isPlaybackAction = buttonState == PlaybackButtonState.PLAYING || buttonState == PlaybackButtonState.PAUSED

    // Keyed on buttonState and the callback so the lambda never acts on a stale state; taps while
    // LOADING do nothing. The button is as wide as its icon and word.
    Button(
        onClick = remember(isPlaybackAction, buttonState, onPlaybackClick) {
            {
                if (isPlaybackAction) {
                    if (buttonState == PlaybackButtonState.PAUSED) {
                        // Only a tap that starts playback shows the spinner. For example, Ready
                        // with isPlaying false gives PAUSED, the tap sets isLoading, and the next
                        // recomposition turns LOADING. A tap while PLAYING calls the callback with
                        // no spinner.
                        isLoading = true
                    }
                    onPlaybackClick()
                }
            }
        },
        modifier = Modifier.height(dimenPlaybackButtonSize),
        contentPadding = PaddingValues(horizontal = 8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        when (buttonState) {
            PlaybackButtonState.PLAYING, PlaybackButtonState.PAUSED -> {
                PlaybackIcon(buttonState)
            }

            PlaybackButtonState.LOADING -> {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }

    // Restarts whenever playerState changes. If Ready arrives with a null currentMediaItem, or
    // Buffering arrives, the spinner stays.
    LaunchedEffect(playerState) {
        if (playerState is PlayerState.Ready && playerState.currentMediaItem != null) {
            isLoading = false
        }
    }
}

@Composable
private fun PlaybackIcon(state: PlaybackButtonState) {
    // The second value is the label text. The else branch is not reached from this file, which
    // passes only PLAYING or PAUSED.
    val (iconRes, context) = when (state) {
        PlaybackButtonState.PLAYING -> R.drawable.ic_pause_24 to stringResource(R.string.pause_description)
        PlaybackButtonState.PAUSED -> R.drawable.ic_play_24 to stringResource(R.string.play_description)
        else -> R.drawable.ic_info to stringResource(R.string.play_description)
    }

    // The word beside the icon says what a tap does (the placeholder icons look alike), and is
    // what a screen reader reads.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
    )
    Text(text = context, modifier = Modifier.padding(start = 4.dp), maxLines = 1)
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        // Active and isPlaying together give PLAYING, so the preview shows the pause icon and
        // label.
        CButtonPlayback(
            isActiveInPlayer = true,
            playerState = PlayerState.Ready(
                isPlaying = true,
                playWhenReady = true,
                currentMediaItem = null,
            ),
            onPlaybackClick = {}
        )
    }
}


private fun getButtonState(
    isActiveInPlayer: Boolean,
    playerState: PlayerState,
    isLoading: Boolean
): PlaybackButtonState {
    // isLoading is checked first, so a pending tap overrides whatever the player reports.
    return when {
        isLoading -> PlaybackButtonState.LOADING
        // An item not in the player never shows pause. For example, inactive with isPlaying true
        // still gives PAUSED.
        playerState is PlayerState.Ready -> when {
            isActiveInPlayer && playerState.isPlaying -> PlaybackButtonState.PLAYING
            else -> PlaybackButtonState.PAUSED
        }
        // Buffering spins only for the active item; every other state falls through to PAUSED.
        playerState is PlayerState.Buffering -> when {
            isActiveInPlayer -> PlaybackButtonState.LOADING
            else -> PlaybackButtonState.PAUSED
        }
        else -> PlaybackButtonState.PAUSED
    }
}
