/*
 * Holds two composable lambdas in one object; `lambda-2` renders `lambda-1`, which shows only
 * EmptyMessage, inside a CContainerPage.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import androidx.compose.runtime.Composable
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CContainerPage

object ComposableSingletonsRemindersPage {
    val `lambda-1`: @Composable () -> Unit = {
        EmptyMessage()
    }

    val `lambda-2`: @Composable () -> Unit = {
        CContainerPage {
            `lambda-1`()
        }
    }
}
