/*
 * Draws a horizontal row of `count` small circular dots spaced 8dp apart, one per page, with the
 * dot at index `selected` in full colour and the rest in the same colour with a low alpha.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.onboarding_screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip

@Composable
fun Indicators(
    count: Int,
    selected: Int
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // If `selected` is outside 0 until count, every dot is dimmed; a `count` of zero or less
        // draws an empty row.
        for (i in 0 until count) {
            Box(modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(if (i == selected) Color(0xFFFAFDFF) else Color(0x3DFAFDFF)))
        }
    }
}

@Composable
fun IndicatorsPreview() {
    // Preview with three dots and the middle one highlighted.
    Indicators(3, 1)
}
