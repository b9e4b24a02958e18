/*
 * Renders a tappable card for one recommended clip, showing its image, title, a date and duration
 * line, and a playback button. Card taps and play/pause presses go to optional listener callbacks,
 * together with the card's list position. Every parameter is nullable or defaulted, so the card
 * still renders with no clip, and missing clip fields fall back to empty strings. A card tap logs
 * a click event through LiveHeroAbTest before any listener runs, while play/pause only forwards to
 * its listener.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextExtraSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBase
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsClipsListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.preferences.LiveHeroAbTest
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * The position is never used for layout; it is handed unchanged to the onClick and onPlayPause
 * callbacks so the receiver knows which list slot was acted on.
 */
@Composable
fun CBYLRecommendation(
    modifier: Modifier = Modifier,
    clip: Clip? = null,
    featuredPodcastsClipListeners: FeaturedPodcastsClipsListeners? = null,
    position: Int = 0,
    playerState: PlayerState? = null
) {
    CCardBase(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(2.dp, RoundedCornerShape(16.dp)),
        onClick = { invokeClipClick(clip, featuredPodcastsClipListeners, position)}
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(8.dp)
        ) {
            // With no clip, the image gets an empty URL instead of being left out, so the 77dp
            // slot stays in the row.
            CImage(
                imageSource = ImageSource.Url(url = clip?.imageURL ?: ""),
                modifier = Modifier.size(77.dp),
                widths = Dimens.ImageWidths.SMALL,
                ratios = Dimens.ImageRatios.Ratio1x1,
                padded = true
            )
            // After the fixed 77dp image, the remaining row width is split 5:1 between this text
            // column and the button box.
            Column(modifier = Modifier
                .weight(5f)
                .height(77.dp)
                .padding(dimenPaddingItem)
            ) {
                // Within the column's fixed height, weights 3 and 1 give the two-line title three
                // quarters of the space and the date line one quarter.
                CTextBodyBold(modifier = Modifier.weight(3f), text = clip?.title ?: "", maxLines = 2)

                CTextExtraSmall(
                    modifier = Modifier.weight(1f),
                    text = clip?.let {
                        // Formatted "date / duration" resource
                        stringResource(
                            R.string.dot_separator,
                            TimeUtil.getPrettyDate(
                                if (!it.isFrequentlyUpdated && it.airdate != 0L)
                                    it.airdate
                                else it.releasedAt
                            ),
                            TimeUtil.getPrettySecondsShort(
                                it.duration
                            )
                        )
                    }?: "",
                    maxLines = 1
                )
            }
            Box(modifier = Modifier.weight(1f).align(Alignment.CenterVertically)) {
                // The clip id is passed as text, and the tap handler sends the press back with
                // this card's position.
                PlaybackButton(
                    playerState,
                    clip?.clipID.toString(),
                    36.dp,
                    { invokePlayPause(clip, featuredPodcastsClipListeners, position) },
                    false,
                    buttonColor = Color.Black
                )
            }
        }
    }
}

@Preview
@Composable
fun CBYLRecommendationPreview() {
   // Relies on all defaults, so it previews the empty state with blank texts and no callbacks.
   CBYLRecommendation()
}

/**
 * The click event is logged before the null check, so it is recorded even when there is no clip or
 * listener. The callback then runs only if the clip, the listeners and onClick are all present.
 */
private fun invokeClipClick(clip: Clip?, listeners: FeaturedPodcastsClipsListeners?, position: Int) {
    LiveHeroAbTest.logEventWTYMLClick(clip?.clipID.toString())
    clip?.let { listeners?.onClick?.invoke(position, it) }
}

/**
 * Unlike a card tap, play/pause logs nothing and does nothing at all without a clip.
 */
private fun invokePlayPause(clip: Clip?, listeners: FeaturedPodcastsClipsListeners?, position: Int) {
    clip?.let { listeners?.onPlayPause?.invoke(position, it) }
}
