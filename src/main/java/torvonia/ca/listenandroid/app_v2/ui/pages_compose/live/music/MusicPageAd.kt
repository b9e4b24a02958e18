/*
 * Shows the shared ad component in a padded, full-width column, and pins itself in the enclosing
 * lazy layout while composed so the layout keeps it when scrolled off screen.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAd

@Composable
fun MusicPageAd() {
    
    // Keep this item pinned in the lazy layout for as long as it is composed
    val pinnableContainer = LocalPinnableContainer.current
    DisposableEffect(pinnableContainer) {
        // Outside a lazy layout the container is null, so nothing is pinned.
        val pinnedHandle = pinnableContainer?.pin()
        onDispose {
            // Without this release, the item would stay pinned after leaving composition or after
            // the container changes.
            pinnedHandle?.release()
        }
    }
    
    Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
       CAd() 
    }
}
