/*
 * Holds two composable lambdas as fields of one object; `lambda-2` draws `lambda-1` inside a
 * CContainerPage, so calling it shows the whole account view.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import androidx.compose.runtime.Composable
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CContainerPage

object ComposableSingletonsAccountPage {
    /**
     * Passes fixed name and email strings, and each callback is an empty lambda, so no button here
     * does anything.
     */
    val `lambda-1`: @Composable () -> Unit = {
        SignedInView(
            userFullName = "Full Name",
            userEmail = "email@email.com",
            sendVerificationEmail = {},
            signOutUser = {},
            refreshUser = {}
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        CContainerPage {
            `lambda-1`()
        }
    }
}
