/*
 * Holds two composable lambdas in one object; `lambda-2` renders `lambda-1` inside CContainerPage.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import androidx.compose.runtime.Composable
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CContainerPage

object ComposableSingletonsHistoryPage {
    /**
     * ClearButton gets an empty handler, so pressing it does nothing; EmptyMessage follows it.
     */
    val `lambda-1`: @Composable () -> Unit = {
        ClearButton({})
        EmptyMessage()
    }

    val `lambda-2`: @Composable () -> Unit = {
        CContainerPage {
            `lambda-1`()
        }
    }
}
