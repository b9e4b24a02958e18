/*
 * Renders a small pill-shaped badge made of a location icon followed by bold black text on a light
 * surface. It is stateless: the whole output comes from `text` and the modifier. With the default
 * empty text, only the icon shows inside the pill.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlack
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorSurfaceLight

@Composable
fun CItemLocation(
    modifier: Modifier = Modifier,
    text: String = "",
) {
    // The fixed 24dp height minus 2dp of vertical padding on each side leaves 20dp for content.
    // `CenterHorizontally` centres the icon and text together when the caller makes the row wider
    // than its content.
    Row(
        modifier = modifier
            .height(24.dp)
            .background(
                colorSurfaceLight,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the height is fixed at 10dp, so the width follows the drawable's aspect ratio.
        Icon(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = "location",
            modifier = Modifier.height(10.dp),
            tint = colorListenBlack,
        )
        CTextSmallBold(
            text = text,
            color = colorListenBlack
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CItemLocationPreview() {
    // With no arguments, this preview renders the empty-text case.
    CItemLocation()
}
