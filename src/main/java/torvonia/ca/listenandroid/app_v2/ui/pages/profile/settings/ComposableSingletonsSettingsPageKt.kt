/*
 * Keeps two fixed composable lambdas: the first renders app settings followed by general settings
 * with empty callbacks, and the second shows the first inside a container page.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings

import androidx.compose.runtime.Composable
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CContainerPage

object ComposableSingletonsSettingsPageKt {
    // Sample settings list with no-op actions
    internal val lambda1: @Composable () -> Unit = {
        SettingsItems(
            getAppSettings(true, true, false, false, {}, {}, {}, {}) +
                getGeneralSettings({}, {}, {}, {})
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        CContainerPage(content = lambda1)
    }
}
