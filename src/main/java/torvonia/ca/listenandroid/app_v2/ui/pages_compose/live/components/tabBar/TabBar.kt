/*
 * Draws the live page's header row: a wide tab selector bound to a pager and a narrower location
 * item. The tabs read the pager's current page to pick the selected tab. Choosing a tab scrolls
 * the pager to page 0 or 1 in a coroutine. The location item's text and click both use the
 * featured clip at the current page, taking page 0 when there is no pager.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.app_v2.util.timezoneAbbreviations
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import kotlinx.coroutines.launch

@Composable
fun TabBar(
    pagerState: PagerState? = null,
    listeners: LiveHeroListeners = LiveHeroListeners(),
    featuredClips: List<LiveProgram>? = null,
    regions: List<String> = listOf(),
) {
    // The scope belongs to this composition, so a scroll that is still running is cancelled when
    // the bar leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 8.dp, end = 24.dp)
            .height(32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        run {
            // Only page 1 shows the second tab as selected; any other page, or a null pager, shows
            // the first tab.
            CItemLiveTabs(
                modifier = Modifier
                    .weight(4f),
                selectedTab = if (pagerState?.currentPage == 1)
                    LiveViewModel.Companion.Tab.CBC_MUSIC
                else
                    LiveViewModel.Companion.Tab.RADIO_ONE,
                onSelected = remember(coroutineScope, pagerState) {
                    { tab ->
                        coroutineScope.launch {
                            // This reverses the selection mapping: the second tab scrolls to page
                            // 1 and any other tab to page 0. With a null pager nothing scrolls.
                            pagerState?.animateScrollToPage(
                                if (tab == LiveViewModel.Companion.Tab.CBC_MUSIC) 1 else 0
                            )
                        }
                    }
                },
            )
        }
        run {
            CItemLocation(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        onClick = remember(featuredClips, listeners, pagerState, regions) {
                            {
                                // Passes null when there are no clips or the page is past the
                                // list's end, for example page 2 of a two-clip list.
                                listeners.onRegionClick(
                                    featuredClips?.let {
                                        val pageIndex = pagerState?.currentPage ?: 0
                                        it.getOrNull(pageIndex)
                                    },
                                    regions,
                                )
                            }
                        },
                    ),
                text = getRegionAbbreviation(
                    featuredClips = featuredClips,
                    pagerState = pagerState,
                ),
            )
        }
    }
}

/**
 * Renders with every default, so there is no pager and the first tab shows as selected.
 */
@Composable
@Preview
private fun TabBarPreview() {
    TabBar()
}

/**
 * Takes the clip at the current page and reads its stream title, then looks that title up in
 * timezoneAbbreviations. A missing clip, stream or title becomes the empty key. A key that is not
 * in the map yields an empty string.
 */
private fun getRegionAbbreviation(
    featuredClips: List<LiveProgram>?,
    pagerState: PagerState?,
): String {
    val regionHmm = timezoneAbbreviations
    val regionName = featuredClips?.let {
        val pageIndex = pagerState?.currentPage ?: 0
        it.getOrNull(pageIndex)
    }?.streamNetwork?.stream?.title ?: ""

    return regionHmm.getOrDefault(regionName, "")
}
