package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** An icon from a drawable resource, tinted with the current content colour. */
@Composable
fun CIcon(
    @DrawableRes resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    analyticsId: String? = null,
) {
    Icon(painter = painterResource(resId), contentDescription = contentDescription, modifier = modifier)
}
