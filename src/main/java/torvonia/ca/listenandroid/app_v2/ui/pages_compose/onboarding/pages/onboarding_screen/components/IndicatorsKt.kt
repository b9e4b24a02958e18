/*
 * Draws a horizontal row of count small circular dots spaced 8dp apart and vertically centred; the
 * dot whose index equals selectedIndex is opaque and every other dot uses the translucent tint.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun Indicators(
  count: Int,
  selectedIndex: Int
) {
  Row(
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // A count of zero or less draws no dots, and a selectedIndex outside 0 until count leaves
    // every dot translucent.
    repeat(count) { index ->
      val isSelected = index == selectedIndex
      val color = if (isSelected) {
        Color(0xFFFAFDFF)
      } else {
        Color(0x3DFAFDFF) // Semi-transparent white for unselected
      }

      Box(
        modifier = Modifier
          .size(8.dp)
          .clip(CircleShape)
          .background(color)
      )
    }
  }
}

@Preview(showBackground = true)
@Composable
fun IndicatorsPreview() {
  // Shows three dots with the middle one highlighted.
  Indicators(
    count = 3,
    selectedIndex = 1
  )
}
