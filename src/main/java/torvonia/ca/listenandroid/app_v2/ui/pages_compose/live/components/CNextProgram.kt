/*
 * Draws a horizontal strip with an image beside bold text on the onPrimaryContainer color. It
 * takes no parameters, so every call shows the same image source and title.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource

@Composable
fun CNextProgramContent() {
    // Background is applied before padding, so the color also fills the 8dp padding; spacedBy
    // leaves 8dp between the image and the text.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.onPrimaryContainer)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // size(78.dp) fixes the image as a square whatever the text height.
        CImage(
            imageSource = ImageSource.Url(""),
            modifier = Modifier.size(78.dp),
            padded = true
        )
        CTextBodyBold(
            text = "All in the Mind"
        )
    }
}
