/*
 * Draws a row of Material 3 filter chips from a list of titles that scrolls sideways, and marks
 * the chip whose position equals selectedIndex as selected. CChipsRow turns each title into a
 * private CFilterChip and wraps each chip's click so that onClick receives that chip's index. The
 * caller owns both the selection and the scroll position, so the row only shows them and reports
 * taps.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItemHalf

// MARK: - Compose
@Composable
fun CChipsRow(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    selectedIndex: Int,
    chipTitles: List<String>,
    onClick: (Int) -> Unit
) {
    // The caller's modifier gets horizontalScroll on the passed ScrollState, so the scroll
    // position lasts across recomposition for as long as the caller keeps that state.
    Row(
        modifier = modifier.horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A selectedIndex outside the list, such as -1, or 5 with three titles, matches no index,
        // so every chip is drawn unselected; an empty title list gives an empty row.
        chipTitles.forEachIndexed { index, text ->
            CFilterChip(
                first = (index == 0),
                selected = (selectedIndex == index),
                text = text,
                onClick = { onClick(index) })
        }
    }
}

@Composable
private fun CFilterChip(
    first: Boolean,
    selected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // Only the first chip gets the leading app padding
    val startPadding = if (first) dimenPaddingApp else 0.dp
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(text = text)
        },
        modifier = Modifier.padding(
            start = startPadding,
            end = dimenPaddingItemHalf
        ),
        colors = FilterChipDefaults.filterChipColors()
    )
}

/**
 *  > Previews
 */

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        CFilterChip(first = true, selected = false, text = "Chip title", onClick = {})
    }
}
