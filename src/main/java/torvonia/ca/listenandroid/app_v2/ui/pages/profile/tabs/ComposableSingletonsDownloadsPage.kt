/*
 * Holds two composable lambdas in one object; `lambda-2` renders `lambda-1` inside CContainerPage.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import androidx.compose.runtime.Composable
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CContainerPage

object ComposableSingletonsDownloadsPage {
    /**
     * Passes false and an empty click handler to EditButton, then emits EmptyMessage.
     */
    val `lambda-1`: @Composable () -> Unit = {
        EditButton(false, {})
        EmptyMessage()
    }

    val `lambda-2`: @Composable () -> Unit = {
        CContainerPage {
            `lambda-1`()
        }
    }
}
