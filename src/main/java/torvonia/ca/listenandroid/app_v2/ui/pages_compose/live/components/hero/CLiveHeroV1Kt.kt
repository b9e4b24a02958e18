/*
 * Picks the live program for the selected tab from heroData and keeps a remembered favourite flag
 * for its stream. It then wraps CLiveHeroV1Content in a fixed-height rounded Card whose tap
 * reports the tab index and the program. The preview renders it with no data.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun CLiveHeroV1(
    modifier: Modifier = Modifier,
    heroData: List<LiveProgram>?,
    tab: LiveViewModel.Companion.Tab,
    liveHeroListeners: LiveHeroListeners,
    playerState: PlayerState? = null,
    favouriteStationIds: List<String> = emptyList(),
) {
    // RADIO_ONE reads index 0 and CBC_MUSIC reads index 1. A null list or one that is too short
    // gives a null program, for example getOrNull(1) on a one-item list. The card is still drawn,
    // just without its program content.
    val liveProgram = if (heroData != null) {
        heroData.getOrNull(when (tab) {
            LiveViewModel.Companion.Tab.RADIO_ONE -> 0
            LiveViewModel.Companion.Tab.CBC_MUSIC -> 1
        })
    } else {
        null
    }
    // Null when there is no program; it serves as one of the remember keys below.
    val streamId = liveProgram?.streamNetwork?.stream?.newId
    // Remembered with the stream and favouriteStationIds as keys, so it is read again when either
    // changes; between changes the heart tap flips it. Ids are compared as
    // strings.
    val isFavourite = remember(streamId, favouriteStationIds) { mutableStateOf(favouriteStationIds.contains(java.lang.String.valueOf(streamId))) }
    // The Card's content lambda runs in ColumnScope, and that scope is passed on as this to
    // Content.
    Card(
        modifier = modifier
            .padding(start = 24.dp, top = 8.dp, end = 16.dp)
            .height(320.dp)
            .clickable {
                // The whole card is clickable and reports the tab index together with liveProgram,
                // even when liveProgram is null.
                liveHeroListeners.onClick(
                    when (tab) {
                        LiveViewModel.Companion.Tab.RADIO_ONE -> 0
                        LiveViewModel.Companion.Tab.CBC_MUSIC -> 1
                    },
                    liveProgram,
                )
            },
        shape = RoundedCornerShape(16.dp),
        content = {
            CLiveHeroV1Content(
                liveProgram = liveProgram,
                liveHeroListeners = liveHeroListeners,
                heroData = heroData,
                tab = tab,
                favouriteStationIds = favouriteStationIds,
                playerState = playerState,
                isFavourite = isFavourite,
            ).Content(this)
        },
    )
}

@Preview
@Composable
fun HeroV1Preview() {
    // With null heroData the card shows its empty state: no playback button, empty texts and an
    // unfilled heart.
    CLiveHeroV1(
        heroData = null,
        tab = LiveViewModel.Companion.Tab.RADIO_ONE,
        liveHeroListeners = LiveHeroListeners(),
    )
}
