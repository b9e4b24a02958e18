/*
 * Draws the live hero banner for one tab. It picks the tab's current program from a list by
 * position and shows its title, host and stream title in a tinted row, with a playback button that
 * shows live progress. A clickable program image with a LIVE badge is drawn over the row's left
 * side. Taps on the row or the image log an A/B test event and pass the tab index and program to
 * LiveHeroListeners. The play button passes them to onPlayPause without logging. A null or too
 * short list leaves the texts blank and hides the playback button.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextExtraSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSubtitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.preferences.LiveHeroAbTest
import torvonia.ca.listenandroid.media.util.ObservePlaybackPositionUseCase
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * Renders the hero with no program list on the first tab, so only the empty state appears.
 */
@Composable
fun HeroPreview() {
    val listeners = LiveHeroListeners()
    CLiveHero(list = null, tab = LiveViewModel.Companion.Tab.RADIO_ONE, liveHeroListeners = listeners)
}

@Composable
fun CLiveHero(
    modifier: Modifier = Modifier,
    list: List<LiveProgram>?,
    tab: LiveViewModel.Companion.Tab,
    liveHeroListeners: LiveHeroListeners,
    state: PlayerState? = null,
) {
    // The list is indexed by tab position, so RADIO_ONE reads element 0 and CBC_MUSIC reads
    // element 1. getOrNull turns a null or too short list into a null program instead of throwing.
    val currentProgram = list?.getOrNull(tabIndex(tab))
    // The Box stacks the image over the row, and both share the 120 dp height, with the row inset
    // 8 dp vertically.
    Box(
        modifier = modifier.height(120.dp),
    ) {
        Row(
            modifier = modifier
                .padding(vertical = 8.dp)
                .fillMaxHeight()
                .background(Color(0x14087F9D))
                .fillMaxWidth()
                .clickable {
                    // The lambda captures the currentProgram from the last composition, so a tap
                    // reports the program that was on screen at that point.
                    onHeroClick(liveHeroListeners, tab, currentProgram)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The start padding leaves room for the program image drawn over the row
            Column(
                modifier = Modifier
                    .padding(start = 152.dp, end = 4.dp)
                    .fillMaxHeight()
                    .weight(5f),
                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top),
            ) {
                val show = currentProgram?.program?.displayTitle
                // With no program, the title falls back to blank text, and maxLines keeps it to
                // one line.
                CTextBodyBold(text = show ?: "", maxLines = 1)
                val host = currentProgram?.program?.hostName
                CTextExtraSmall(text = host ?: "", maxLines = 1)
                Spacer(Modifier.height(4.dp))
                HorizontalDivider()
                Spacer(Modifier.height(4.dp))
                // The stream title sits below the divider and has no line limit, unlike the title
                // and host.
                val streamInformationText = currentProgram?.streamNetwork?.stream?.title
                CTextExtraSmall(text = streamInformationText ?: "")
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The button is shown only when a program exists, because its media id and
                // progress read the stream and the program times without null checks.
                if (currentProgram != null) {
                    // progressAlpha is getLiveProgress for the current clock, start and end,
                    // divided by 100, so a result of 50 gives 0.5. It is computed only during
                    // composition, so it updates only when the hero recomposes.
                    PlaybackButton(
                        playerState = state,
                        size = 40.dp,
                        buttonColor = MaterialTheme.colorScheme.onBackground,
                        mediaId = currentProgram.streamNetwork.stream.newId.toString(),
                        progressAlpha = ObservePlaybackPositionUseCase.getLiveProgress(System.currentTimeMillis(), currentProgram.program.epochStart, currentProgram.program.epochEnd) / 100f,
                        onClick = {
                            onPlayPauseClick(liveHeroListeners, tab, currentProgram)
                        },
                        respondToParentId = true,
                        showProgress = true,
                    )
                }
            }
        }

        // The image is drawn after the row, so it sits on top. The 24 dp inset plus the 120 dp
        // width ends at 144 dp, which leaves 8 dp before the row's 152 dp text padding.
        Box(
            modifier = Modifier
                .padding(start = 24.dp)
                .size(120.dp)
                .clickable {
                    onHeroProgramClick(liveHeroListeners, tab, currentProgram)
                },
        ) {
            CImage(
                ImageSource.Url(currentProgram?.program?.programImage ?: ""),
                Modifier.fillMaxSize(),
                Dimens.ImageWidths.MEDIUM,
                padded = true,
            )
            // The badge is pinned to the image's bottom-end corner and moved 8 dp in from each
            // edge, with a fixed size of 40 by 20 dp.
            CTextSubtitle(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = (-8).dp, y = (-8).dp)
                    .background(Color(0xFFFFC212))
                    .height(20.dp)
                    .width(40.dp),
                text = "LIVE",
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * This index both selects the program from the list and is sent to the listeners, so the list
 * order must match the tabs. Because the when has no else branch, a new Tab value will not compile
 * until it is mapped here.
 */
private fun tabIndex(tab: LiveViewModel.Companion.Tab): Int {
    return when (tab) {
        LiveViewModel.Companion.Tab.RADIO_ONE -> 0
        LiveViewModel.Companion.Tab.CBC_MUSIC -> 1
    }
}

private fun onHeroClick(listeners: LiveHeroListeners, tab: LiveViewModel.Companion.Tab, program: LiveProgram?) {
    // When the show or its id is missing, an empty id is logged. The click is still forwarded.
    LiveHeroAbTest.logEventHeroClick(program?.show?.id.orEmpty())
    listeners.onClick(tabIndex(tab), program)
}

private fun onPlayPauseClick(listeners: LiveHeroListeners, tab: LiveViewModel.Companion.Tab, program: LiveProgram?) {
    // Play and pause are forwarded without logging an A/B event.
    listeners.onPlayPause(tabIndex(tab), program)
}

private fun onHeroProgramClick(listeners: LiveHeroListeners, tab: LiveViewModel.Companion.Tab, program: LiveProgram?) {
    // This uses the same logging and forwarding as onHeroClick, so a tap on the image and a tap on
    // the row are reported the same way.
    LiveHeroAbTest.logEventHeroClick(program?.show?.id.orEmpty())
    listeners.onClick(tabIndex(tab), program)
}
