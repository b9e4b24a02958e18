/*
 * Draws the body of the live hero card for one program. A full-size program image sits at the
 * back, with a translucent bottom strip for the title and host. A playback button in the centre
 * shows a progress ring for how far the current time is through the program. A heart toggle sits
 * top-right and a stream-title chip top-left. Content must run inside the Card's ColumnScope, and
 * every tap goes to LiveHeroListeners with the tab mapped to index 0 or 1. The heart state is a
 * MutableState owned by the caller, which this code flips after notifying the listener.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextTitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorOnPrimaryLight
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.preferences.LiveHeroAbTest
import torvonia.ca.listenandroid.media.util.ObservePlaybackPositionUseCase
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * Holds the values CLiveHeroV1 passes in for one composition. liveProgram may be null, and then
 * the texts are empty, no playback button is drawn and heart taps do nothing.
 */
internal class CLiveHeroV1Content(
    private val liveProgram: LiveProgram?,
    private val liveHeroListeners: LiveHeroListeners,
    private val heroData: List<LiveProgram>?,
    private val tab: LiveViewModel.Companion.Tab,
    private val favouriteStationIds: List<String>,
    private val playerState: PlayerState?,
    private val isFavourite: MutableState<Boolean>
) {

    /**
     * with(cardScope) makes the Card's ColumnScope the receiver. Children of the Box are stacked
     * in order, so each later child is drawn over the image.
     */
    @Composable
    fun Content(cardScope: ColumnScope) = with(cardScope) {
        Box {
            CImage(
                imageSource = ImageSource.Url(liveProgram?.program?.programImage ?: ""),
                modifier = Modifier.fillMaxSize(),
                widths = Dimens.ImageWidths.HERO,
                padded = true,
            )
            // Title and host on a translucent strip at the bottom of the hero
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(
                        Color(0x9C353535),
                        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
                    )
                    .height(75.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // maxLines = 1 on both texts keeps them inside the strip's fixed 75dp height.
                CTextTitle(text = liveProgram?.program?.displayTitle ?: "", color = Color.White, maxLines = 1)
                CTextBody(text = liveProgram?.program?.hostName ?: "", color = Color.White, maxLines = 1)
            }
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp)
                    .align(Alignment.Center)
            ) {
                // The null check also smart-casts liveProgram, so the button below can read its
                // stream and program without safe calls.
                if (liveProgram != null) {
                    // progressAlpha comes from getLiveProgress, computed from the current time and
                    // the program's epoch start and end, then divided by 100f, so 50 becomes 0.5.
                    // The time is read during composition, so the ring changes only when this
                    // recomposes.
                    PlaybackButton(
                        playerState = playerState,
                        mediaId = liveProgram.streamNetwork.stream.newId.toString(),
                        size = 68.dp,
                        onClick = {
                            liveHeroListeners.onPlayPause(
                                when (tab) {
                                    // This tab-to-index mapping matches the one CLiveHeroV1 uses
                                    // to pick liveProgram from heroData. Adding a Tab value means
                                    // updating every such when.
                                    LiveViewModel.Companion.Tab.RADIO_ONE -> 0
                                    LiveViewModel.Companion.Tab.CBC_MUSIC -> 1
                                },
                                liveProgram,
                            )
                        },
                        respondToParentId = true,
                        progressAlpha = ObservePlaybackPositionUseCase.getLiveProgress(
                        currentTime = System.currentTimeMillis(),
                        start = liveProgram.program.epochStart,
                        end = liveProgram.program.epochEnd
                    ) / 100f,
                        buttonColor = colorOnPrimaryLight,
                        backgroundColor = 0x81CDCACA,
                        borderColor = 0xFFFFFFFF,
                        strokeWidth = 4.dp,
                        showProgress = true,
                    )
                }
            }
            // Favourite button pinned 16dp in from the top-right corner. Its 20dp corner radius is
            // half of its 40dp size, which makes it a circle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-16).dp, y = 16.dp)
                    .size(40.dp)
                    .background(Color(0x7C353535), RoundedCornerShape(20.dp))
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .clickable {
                        // The listener is told first and the local state is flipped after. The
                        // icon therefore changes at once, without waiting for favouriteStationIds
                        // to change and reset the remembered value.
                        if (liveProgram != null) {
                            liveHeroListeners.onFavourite(liveProgram)
                            isFavourite.value = !isFavourite.value
                        }
                    }
            ) {
                // Reading isFavourite.value here makes the icon recompose whenever the state
                // flips.
                Icon(
                    painter = painterResource(if (isFavourite.value) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_outline_favorite_border_24),
                    contentDescription = "like",
                    tint = Color.White
                )
            }
            // Region chip in the top-left corner; a tap logs the hero click and then opens the
            // region choice.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = 16.dp, y = 16.dp)
                    .background(Color(0x7C353535), RoundedCornerShape(24.dp))
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .clickable {
                        // The show id falls back to an empty string when the program or its show
                        // is missing.
                        LiveHeroAbTest.logEventHeroClick(liveProgram?.show?.id ?: "")
                        // Passes the heroData entry for the current tab, which is the same item as
                        // liveProgram. getOrNull gives null when heroData is null or too short,
                        // for example a one-item list on CBC_MUSIC.
                        liveHeroListeners.onRegionClick(
                            heroData?.getOrNull(when (tab) {
                                LiveViewModel.Companion.Tab.RADIO_ONE -> 0
                                LiveViewModel.Companion.Tab.CBC_MUSIC -> 1
                            }),
                            favouriteStationIds,
                        )
                    }
                    .wrapContentSize()
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Shows the stream title, or an empty text when there is no program or stream.
                    CTextBody(text = liveProgram?.streamNetwork?.stream?.title ?: "", color = Color.White)
                    Icon(
                        painter = painterResource(R.drawable.baseline_arrow_drop_down_24),
                        contentDescription = "dropdown arrow",
                        tint = Color.White
                    )
                }
            }
        }
    }
}
