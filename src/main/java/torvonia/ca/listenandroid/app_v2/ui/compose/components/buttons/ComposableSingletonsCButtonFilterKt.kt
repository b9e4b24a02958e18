/*
 * Holds a single composable lambda rendering CButtonFilter with an empty click callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.runtime.Composable

object ComposableSingletonsCButtonFilterKt {

    internal val lambda1: @Composable () -> Unit = {
        CButtonFilter({})
    }
}
