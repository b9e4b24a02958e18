/*
 * Shows one onboarding feature as a white 30 dp icon stacked above a white text label, centred
 * across the full available width. Callers pass a drawable resource ID, the label text and an
 * accessibility description for the icon. The preview renders a single sample entry.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBody

@Preview
@Composable
fun AuthenticationFeaturePreview() {
    AuthenticationFeature(icon = R.drawable.ic_ob_download, feature = "Download audio", iconContentDescription = "download")
}

@Composable
fun AuthenticationFeature(
    @DrawableRes icon: Int,
    feature: String,
    iconContentDescription: String,
) {
    // Filling the width lets CenterHorizontally centre the pair within the parent's whole span,
    // and spacedBy puts 8 dp between icon and label.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // wrapContentSize before size lets the icon stay 30 dp and centred even if the parent
        // imposes a larger minimum size, and the white tint replaces the drawable's own colours.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = iconContentDescription,
            modifier = Modifier
                .wrapContentSize()
                .size(30.dp),
            tint = Color.White
        )
        // The label uses the same white as the icon so the pair reads as one unit.
        CTextBody(text = feature, color = Color.White)
    }
}
