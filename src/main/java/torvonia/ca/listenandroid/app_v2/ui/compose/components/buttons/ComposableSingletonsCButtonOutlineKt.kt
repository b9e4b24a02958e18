/*
 * Holds one composable lambda showing COutlineButton with the heart drawable, a literal label and
 * an empty trailing callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.runtime.Composable
import torvonia.ca.listenandroid.app_v2.R

object ComposableSingletonsCButtonOutlineKt {

    internal val lambda1: @Composable () -> Unit = {
        COutlineButton(iconRes = R.drawable.ic_heart_solid, text = "Text") {}
    }
}
