/*
 * Draws a square 250 dp playlist tile with three layers: hero artwork filling the box, the
 * playlist title pinned near the bottom edge, and a play/pause button centred on top. A tap on the
 * tile is forwarded to listeners.onClick and a tap on the button to listeners.onPlayPause. Both
 * pass the tile's position and lineup, and only when a lineup is present.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextTitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.MusicPlaylistListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.media.util.PlayerState
import androidx.compose.ui.graphics.Color

@Composable
fun CMusicPlaylist(
    lineup: PlaylistLineup? = null,
    listeners: MusicPlaylistListeners = MusicPlaylistListeners(),
    position: Int = 0,
    state: PlayerState? = null
) {
    // Taps are dropped while lineup is null, so the listeners never receive a null lineup;
    // position is passed through unchanged so the caller can tell which tile was tapped.
    val onClick = { if (lineup != null) listeners.onClick.invoke(position, lineup) }
    // Same null guard as onClick, but it routes to onPlayPause, so the centred button reaches a
    // different listener than the tile itself.
    val onPlayPause = { if (lineup != null) listeners.onPlayPause.invoke(position, lineup) }

    Box(modifier = Modifier
        .size(250.dp)
        .clickable(onClick = onClick)) {
        // A missing lineup, playlist or hero URL falls back to an empty URL string, so the image
        // always gets a source, even in the default state.
        CImage(
            imageSource = ImageSource.Url(lineup?.playlist?.heroImageURL ?: ""),
            modifier = Modifier.fillMaxSize(),
            widths = Dimens.ImageWidths.MEDIUM,
            ratios = Dimens.ImageRatios.Ratio1x1,
            padded = true,
        )
        // Raised 8 dp from the bottom edge and limited to one line, so a long title stays inside
        // the tile over the artwork.
        CTextTitle(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(x = 0.dp, y = (-8).dp),
            text = lineup?.playlist?.title ?: "",
            color = Color.White,
            maxLines = 1,
        )
        // Play/pause control drawn over the artwork
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(8.dp)
                .align(Alignment.Center)
        ) {
            // mediaId is the playlist id, or an empty string when it is absent; it is passed to
            // the button together with the current playerState.
            PlaybackButton(
                playerState = state,
                mediaId = lineup?.playlist?.id ?: "",
                size = 68.dp,
                onClick = onPlayPause,
                showProgress = true,
                buttonColor = Color.White,
                backgroundColor = 0x81CDCACA,
                borderColor = 0xFFFFFFFF,
                strokeWidth = 4.dp,
                respondToParentId = true
            )
        }
    }
}

/**
 * Uses every default argument, so lineup is null and both tap handlers do nothing.
 */
@Composable
fun CMusicPlaylistPreview() {
    CMusicPlaylist()
}
