/*
 * Adds a fixed 4dp vertical gap with no width of its own, for use between music page items.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MusicPageSpacer() {
    Spacer(modifier = Modifier.height(4.dp))
}
