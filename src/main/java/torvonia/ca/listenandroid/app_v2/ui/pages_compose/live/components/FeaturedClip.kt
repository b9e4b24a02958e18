/*
 * Draws a featured clip card: a section heading above a fixed-height row that holds square artwork
 * with a centered playback button, next to the clip's title and description. Every text and image
 * value falls back to an empty string when the clip is null, so the card renders even with no
 * data. Tapping the card calls listeners.onClick, and the button calls listeners.onPlayPause, each
 * with the same clip. The player state and the clip id go to PlaybackButton, which decides what
 * the button shows.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSubtitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenCardImageSize
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedClipListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun CFeaturedClip(
    clip: FeaturedClip? = null,
    listeners: FeaturedClipListeners = FeaturedClipListeners(),
    state: PlayerState? = null
) {
    // The click handler sits on the whole column, so taps on the heading, artwork or text all
    // report the clip through onClick, even when the clip is null.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable { listeners.onClick(clip) },
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Section Title
        CTextSubtitle(
            modifier = Modifier.padding(start = 24.dp),
            text = clip?.remoteSectionTitle ?: ""
        )

        // Main Content Row (Image + Text)
        Row(
            modifier = Modifier
                .height(140.dp)
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Image with the play/pause button on top
            Box(
                modifier = Modifier
                    .size(140.dp)
            ) {
                // The MEDIUM width and 1x1 ratio hints match the square 140dp box around the
                // image, and a missing clip or image gives an empty URL.
                CImage(
                    imageSource = ImageSource.Url(url = clip?.clip?.imageURL ?: ""),
                    modifier = Modifier.fillMaxSize().size(dimenCardImageSize),
                    widths = Dimens.ImageWidths.MEDIUM,
                    ratios = Dimens.ImageRatios.Ratio1x1,
                    padded = true,
                )

                // Box draws its children in order, so this overlay comes after the image and sits
                // centered on top of it; when the clip is null, Kotlin's toString on the null id
                // passes the text "null" as the media id.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(4.dp)
                        .align(Alignment.Center),
                ) {
                    // Play/Pause Button
                    PlaybackButton(
                        playerState = state,
                        mediaId = clip?.clip?.clipID.toString(),
                        size = 32.dp,
                        onClick = { listeners.onPlayPause(clip) },
                        showProgress = false,
                        buttonColor = Color.Black
                    )
                }
            }

            // Title and description
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
            ) {
                // The title is cut to one line so that the description gets most of the 140dp row
                // height.
                CTextSubtitle(
                    text = clip?.remoteItemTitle ?: "",
                    maxLines = 1
                )
                // The description is capped at four lines, and the column's centered spacing keeps
                // the title and description grouped in the middle of the row.
                CTextBody(
                    text = clip?.remoteItemDescription ?: "",
                    maxLines = 4
                )
            }
        }
    }
}

/**
 * The preview relies only on the defaults, so it shows the empty layout with a null clip, default
 * listeners and no player state.
 */
@Preview
@Composable
fun CFeaturedClipPreview() {
    CFeaturedClip()
}
