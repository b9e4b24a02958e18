/*
 * Shows the signed-in user's profile card and, when asked, a sign-out confirmation dialog.
 * AccountPage joins the first and last name and passes it, the avatar URL and callbacks to
 * SignedInView, which draws one full-width padded profile item. A sign-out click only sets a
 * remembered flag; the dialog clears that flag on either choice and calls the view model's signOut
 * only on confirm.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CAlertDialogSignOut
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CItemUserProfile
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileViewModel
import auth.session.UserData

@Composable
fun AccountPage(userData: UserData, onDeleteAccount: (UserData) -> Unit, onEditProfile: () -> Unit, model: ProfileViewModel = viewModel()) {

    // remember keeps this flag across recompositions, but it resets to false if AccountPage leaves
    // the composition.
    var showSignOut: Boolean by remember { mutableStateOf(false) }

    // Joined with one space, so firstName "Jo" and lastName "Li" give "Jo Li".
    val userName = "${userData.firstName} ${userData.lastName}"

    // Delete is not confirmed here; it passes the current userData straight to the caller's
    // callback.
    SignedInView(
        userName,
        userData.avatarUrl,
        onEditProfile,
        { showSignOut = true },
        { onDeleteAccount(userData) }
    )

    if (showSignOut) {
        CAlertDialogSignOut(
            onSignOut = {
                showSignOut = false
                model.signOut()
            },
            onDismiss = {
                showSignOut = false
            }
        )
    }
}

@Preview
@Composable
private fun PreviewSignedIn() {
    ListenTheme {
        SignedInView("UserName", "https://thispersondoesnotexist.com/", {}, {}, {})
    }
}

@Composable
internal fun SignedInView(userName: String, userImage: String, onEditProfile: () -> Unit, onSignOutClick: () -> Unit, onDeleteClick: () -> Unit) {
    CItemUserProfile(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimenPaddingApp),
        userName,
        userImage,
        onEditProfile,
        onSignOutClick,
        onDeleteClick
    )
}
