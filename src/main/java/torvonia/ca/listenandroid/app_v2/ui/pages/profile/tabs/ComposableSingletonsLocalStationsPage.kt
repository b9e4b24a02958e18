/*
 * Holds two composable lambdas in one object; `lambda-2` renders `lambda-1` inside CContainerPage.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import androidx.compose.runtime.Composable
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CContainerPage

object ComposableSingletonsLocalStationsPage {
    /**
     * Calls LocalStationsPageContent with two empty lists, two nulls and two empty callbacks, so
     * it gets no data and no working handler.
     */
    val `lambda-1`: @Composable () -> Unit = {
        LocalStationsPageContent(
            emptyList(),
            emptyList(),
            null,
            null,
            {},
            {}
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        CContainerPage {
            `lambda-1`()
        }
    }
}
