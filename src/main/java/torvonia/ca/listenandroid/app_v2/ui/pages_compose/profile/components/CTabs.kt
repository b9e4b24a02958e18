/*
 * Draws a horizontally scrollable row of tabs, one per title, whose selection the caller owns: the
 * row marks the tab at selectedTabIndex and reports taps through onSelected with the tapped index.
 * The caller has to store that index and pass it back for the highlight to move.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

@Composable
fun CTabsRow(
    modifier: Modifier = Modifier,
    selectedTabIndex: Int,
    tabTitles: List<String>,
    onSelected: (Int) -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.background
    ) {
        // A tab's index is its position in tabTitles, so reordering the list changes which title
        // the same selectedTabIndex marks.
        tabTitles.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = { onSelected(index) },
                text = { CTextBodyBold(text = title) },
                unselectedContentColor = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        Card(modifier = Modifier.padding(16.dp)) {
        }
    }
}
