/*
 * Stacks two drawable resources in one centered Box, with the secondary icon drawn over the
 * primary one and each icon optionally tinted on its own; both resource ids are required.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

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
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

/**
 * Compose draws Box children in declaration order, so secondaryIcon always paints on top of icon,
 * and both are scaled with Fit inside the same bounds.
 */
@Composable fun CIconOverlay(modifier: Modifier = Modifier, @DrawableRes icon: Int, iconTint: Color? = null, @DrawableRes secondaryIcon: Int, secondaryIconTint: Color? = null) = Box(modifier = modifier, contentAlignment = Alignment.Center) {
    // A null tint produces no ColorFilter, so the drawable keeps its own colors.
    Image(painterResource(icon),
          contentDescription = null,
          contentScale       = ContentScale.Fit,
          colorFilter        = iconTint?.let { ColorFilter.tint(it) })

    Image(painterResource(secondaryIcon),
          contentDescription = null,
          contentScale       = ContentScale.Fit,
          colorFilter        = secondaryIconTint?.let { ColorFilter.tint(it) })
}

@Composable @Preview private fun Preview() = ListenTheme {
    CIconOverlay(icon = R.drawable.icon_check__24x24, secondaryIcon = R.drawable.icon_x__24x24)
}
