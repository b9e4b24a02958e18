/*
 * A composable that emits no UI, for places that need no content.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music

import androidx.compose.runtime.Composable

@Composable
fun MusicPageEmpty() {
    // Renders nothing.
}
