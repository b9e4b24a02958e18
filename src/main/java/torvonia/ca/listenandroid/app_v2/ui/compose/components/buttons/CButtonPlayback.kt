/*
 * Renders a circular playback button whose face is derived from three inputs: the player state,
 * whether this item is the one loaded in the player, and a locally remembered loading flag.
 * getButtonState reduces these to a single button state. The composable then draws either a
 * play/pause icon or a spinner. Tapping while paused sets the flag, so a spinner appears at once,
 * and a LaunchedEffect clears the flag when the player reports Ready with a media item.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPlaybackButtonSize
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * Playback button.
 */
@Composable
fun CButtonPlayback(
    isActiveInPlayer: Boolean,
    playerState: PlayerState,
    onPlaybackClick: () -> Unit
) {
    // The flag is remembered without keys, so it survives recomposition. Only the click handler
    // and the effect below change it.
    var isLoading by remember { mutableStateOf(false) }
    // The state is recomputed on every recomposition, so a change to isLoading or playerState
    // immediately changes what is drawn.
    val buttonState = getButtonState(isActiveInPlayer, playerState, isLoading)

    val isClickable = buttonState == PlaybackButtonState.PLAYING || buttonState == PlaybackButtonState.PAUSED
    IconButton(
        modifier = Modifier.size(dimenPlaybackButtonSize),
        onClick = remember(isClickable, buttonState, onPlaybackClick) {
            {
                // Taps are ignored while the state is LOADING, so repeated taps during loading
                // don't call onPlaybackClick again.
                if (isClickable) {
                    if (buttonState == PlaybackButtonState.PAUSED) {
                        // Loading is only set when starting playback from PAUSED. Pausing from
                        // PLAYING calls back without showing a spinner.
                        isLoading = true
                    }
                    onPlaybackClick()
                }
            }
        },
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.38f)
        ),
    ) {
        when (buttonState) {
            PlaybackButtonState.PLAYING, PlaybackButtonState.PAUSED -> {
                PlaybackIcon(
                    buttonState = buttonState
                )
            }

            PlaybackButtonState.LOADING -> {
                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }

    // Reset loading state when audio is ready
    LaunchedEffect(playerState) {
        // The effect reruns only when the playerState value changes. A Buffering state leaves the
        // flag set, so the spinner stays up until Ready arrives with a non-null currentMediaItem.
        if (playerState is PlayerState.Ready && playerState.currentMediaItem != null) {
            isLoading = false
        }
    }
}

@Composable
private fun PlaybackIcon(
    buttonState: PlaybackButtonState
) {
    // PLAYING offers a pause action and PAUSED offers a play action, so the description names the
    // action a tap would perform rather than the current state.
    val description: String = when (buttonState) {
        PlaybackButtonState.PLAYING -> stringResource(R.string.cd_pause)
        PlaybackButtonState.PAUSED -> stringResource(R.string.cd_play_button)
        else -> stringResource(R.string.cd_play_button)
    }
    val imgRes: Painter = when (buttonState) {
        PlaybackButtonState.PLAYING -> painterResource(R.drawable.ic_pause)
        PlaybackButtonState.PAUSED -> painterResource(R.drawable.ic_play)
        else -> painterResource(R.drawable.ic_info)
    }

    Icon(
        painter = imgRes,
        contentDescription = description
    )

}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
    }
}

/**
 * isLoading takes priority over the player state. For example: Ready with isPlaying true but
 * isActiveInPlayer false gives PAUSED, because another item is playing. Buffering with an active
 * item gives LOADING. Any other player state gives PAUSED.
 */
private fun getButtonState(
    isActiveInPlayer: Boolean,
    playerState: PlayerState,
    isLoading: Boolean
): PlaybackButtonState {
    return when {
        isLoading -> PlaybackButtonState.LOADING
        playerState is PlayerState.Ready -> {
            when {
                isActiveInPlayer && playerState.isPlaying -> PlaybackButtonState.PLAYING
                else -> PlaybackButtonState.PAUSED
            }
        }

        playerState is PlayerState.Buffering -> {
            when {
                isActiveInPlayer -> PlaybackButtonState.LOADING
                else -> PlaybackButtonState.PAUSED
            }
        }

        else -> PlaybackButtonState.PAUSED
    }
}
