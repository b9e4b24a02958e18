/*
 * Draws the live page's two tabs as a Material TabRow driven by a pager. The pager's current page
 * sets the indicator, the selected flag and the highlighted text colour. Tapping a tab scrolls the
 * pager to that tab's page in a coroutine. Without a pager, the indicator sits at index 0 but no
 * tab is flagged selected, since no index equals null.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar

import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSubtitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel
import kotlinx.coroutines.launch

@Composable
fun TabBarV1(
    pagerState: PagerState? = null,
) {
    // The scope belongs to this composition, so an unfinished scroll is cancelled when the row
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The list order sets the page mapping: the first entry is page 0 and the second is page 1.
    // The scroll targets and labels below assume this order.
    val tabs = listOf(
        LiveViewModel.Companion.Tab.RADIO_ONE,
        LiveViewModel.Companion.Tab.CBC_MUSIC,
    )

    TabRow(
        selectedTabIndex = pagerState?.currentPage ?: 0,
        containerColor = Color.Transparent,
        contentColor = colorListenBlue,
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == pagerState?.currentPage,
                onClick = remember(coroutineScope, pagerState, tab) {
                    {
                        coroutineScope.launch {
                            // The target comes from the tab value, not its index. It therefore
                            // matches the row only while the second entry is the tab mapped to
                            // page 1.
                            pagerState?.animateScrollToPage(
                                when (tab) {
                                    LiveViewModel.Companion.Tab.CBC_MUSIC -> 1
                                    else -> 0
                                },
                            )
                        }
                    }
                },
                text = {
                    CTextSubtitle(
                        text = stringResource(
                            when (index) {
                                // The label is chosen by position: index 1 gets the second tab's
                                // string, and every other index gets the first tab's.
                                1 -> R.string.tab_cbc_music
                                else -> R.string.tab_radio_one
                            }
                        ),
                        color = when (index) {
                            // Only the tab whose index equals the current page uses the accent
                            // blue. The others use the theme's onBackground colour.
                            pagerState?.currentPage -> colorListenBlue
                            else -> MaterialTheme.colorScheme.onBackground
                        }
                    )
                },
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.background, shape = RectangleShape),
            )
        }
    }
}

/**
 * Renders with no pager, so no tab shows as selected.
 */
@Composable
@Preview
private fun TabBarPreview() {
    TabBarV1()
}
