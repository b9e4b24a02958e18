/*
 * Draws one feature row with a white icon at the start and white body text after it, spaced 8 dp
 * apart, centred vertically and stretched to the full available width. The caller supplies the
 * drawable, the label and the icon's accessibility text; the preview renders a sample download
 * row.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody

@Composable
fun AuthenticationFeature(
    @DrawableRes iconRes: Int,
    feature: String,
    iconContentDescription: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The white tint replaces the drawable's own colours, so any icon shows as a white shape.
        // The trailing size modifier makes it 30 dp square whatever the drawable's intrinsic size.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = iconContentDescription,
            modifier = Modifier.wrapContentSize().size(30.dp),
            tint = Color.White
        )
        // The white text matches the icon and is meant to sit on a dark background.
        CTextBody(text = feature, color = Color.White)
    }
}

@Preview
@Composable
fun AuthenticationFeaturePreview() {
    AuthenticationFeature(R.drawable.q_v2_ic_download, "Download audio", "download")
}
