/*
 * Supplies do-nothing callbacks that match the profile page's callback signatures, and uses them
 * to compose the page content without a host fragment. Each function in ProfilePageNoOps ignores
 * its arguments. ProfilePageContent passes these functions as method references to the header and
 * the pager, along with a signed-out session, so the page can be rendered without navigation or a
 * logged-in user. The container preview uses this composable.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import auth.session.SignedOut
import auth.session.UserData
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.Show

/**
 * Member functions are referenced with ProfilePageNoOps:: so they can be passed where the page
 * expects function-typed parameters.
 */
object ProfilePageNoOps {
    fun noOpShowAction(show: Show, position: String) {
        // No-op
    }

    fun noOpClipAction(clip: Clip, position: String) {
        // No-op
    }

    fun noOpFavouriteAction(favItem: FavouriteItem, position: String) {
        // No-op
    }

    fun noOpPlayHistoryAction(
        playHistory: PlayHistory,
        position: String
    ) {
        // No-op
    }

    fun noOpSnackbarAction(
        action: SnackbarAction
    ) {
        // No-op
    }

    fun emptyUserDataAction(
        userData: UserData
    ) {
        // No-op
    }

    fun noOpSecondaryAction() {
        // No-op
    }

    fun noOpTertiaryAction() {
        // No-op
    }

    fun noOpPrimaryAction() {
        // No-op
    }

    fun noOpSettingsAction() {
        // No-op
    }
}

@Composable
fun ProfilePageContent() {
    Header(onSettingsClick = ProfilePageNoOps::noOpSettingsAction)
    // The scope is remembered across recompositions and cancelled when this composable leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Arguments are positional, so their order must match the pager's parameter list. SignedOut
    // stands in for the session state in place of real user data.
    HorizontalPager(
        coroutineScope,
        SignedOut,
        ProfilePageNoOps::noOpFavouriteAction,
        ProfilePageNoOps::noOpClipAction,
        ProfilePageNoOps::noOpPlayHistoryAction,
        ProfilePageNoOps::noOpShowAction,
        ProfilePageNoOps::noOpSnackbarAction,
        ProfilePageNoOps::emptyUserDataAction,
        ProfilePageNoOps::noOpPrimaryAction,
        ProfilePageNoOps::noOpSecondaryAction,
        ProfilePageNoOps::noOpTertiaryAction
    )
}
