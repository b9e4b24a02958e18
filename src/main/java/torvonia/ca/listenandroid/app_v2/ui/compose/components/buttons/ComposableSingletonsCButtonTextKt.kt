/*
 * Lays out five text buttons in a Row, each with an empty click callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import torvonia.ca.listenandroid.app_v2.R

object ComposableSingletonsCButtonTextKt {

    internal val lambda1: @Composable () -> Unit = {
        Row {
            // The first three calls repeat the same show_all string resource.
            CButtonText(Modifier, R.string.show_all) {}
            CButtonText(Modifier, R.string.show_all) {}
            CButtonText(Modifier, R.string.show_all) {}
            // Only this call also passes a drawable.
            CButtonText(Modifier, R.string.show_all, R.drawable.ic_heart_solid) {}
            CButtonTextLinkSmall(text = "Button Text Link Small") {}
        }
    }
}
