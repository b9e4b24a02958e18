/*
 * Holds a single composable lambda rendering CButtonEdit with false and an empty callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.runtime.Composable

object ComposableSingletonsCButtonEditKt {

    internal val lambda1: @Composable () -> Unit = {
        CButtonEdit(false, {})
    }
}
