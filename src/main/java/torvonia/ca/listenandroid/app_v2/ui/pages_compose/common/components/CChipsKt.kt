/*
 * Draws a horizontally scrolling row of filter chips from a list of titles, marks the chip at
 * selectedIndex as selected, and reports taps by index. The caller owns both the scroll state and
 * the selection, so a tap changes the highlight only once the caller passes a new selectedIndex.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItemHalf

@Composable
fun CChipsRow(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    selectedIndex: Int,
    chipTitles: List<String>,
    onClick: (index: Int) -> Unit
) {
    Row(
        modifier = modifier
            .horizontalScroll(scrollState),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty list gives an empty row. A selectedIndex outside 0 until size selects no chip,
        // for example -1 with three titles.
        chipTitles.forEachIndexed { index, value ->
            CFilterChip(
                isFirst = index == 0,
                selected = index == selectedIndex,
                text = value
            ) {
                onClick(index)
            }
        }
    }
}

@Composable
private fun CFilterChip(isFirst: Boolean, selected: Boolean, text: String, onClick: () -> Unit) {
    // Only the first chip gets the app-edge start padding. Every chip gets half item padding at
    // its end, so neighbouring chips are separated by that half gap alone.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(text = text)
        },
        modifier = Modifier.padding(start = if (isFirst) dimenPaddingApp else 0.dp, end = dimenPaddingItemHalf)
    )
}

@Preview
@Composable
private fun Preview() {
    // The theme wraps an empty body, so this preview renders no chips.
    ListenTheme(false) {
    }
}
