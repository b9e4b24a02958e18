package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

/**
 * A reusable Composable that overlays a small icon on top of a base icon.
 * - [iconRes]: the main icon resource
 * - [iconTint]: optional tint for the main icon (default null → no tinting)
 * - [overlayRes]: the small overlay badge
 * - [overlayTint]: optional tint for the overlay (default null → no tinting)
 */
@Composable
fun CIconOverlay(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconTint: Color? = null,
    overlayRes: Int,
    overlayTint: Color? = null
){
    // Box stacks its children in the order they are declared, so the overlay is drawn on top of
    // the base icon. Both children are centred, so the badge sits in the middle of the base icon.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // Base icon
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            colorFilter = iconTint?.let{ ColorFilter.tint(it) })

        // Overlay icon
        Image(
            painter = painterResource(overlayRes),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            colorFilter = overlayTint?.let{ ColorFilter.tint(it) })
    }
}

//PREVIEW
@Preview(showBackground = true)
@Composable
private fun Preview(){
    ListenTheme {
    }
}
