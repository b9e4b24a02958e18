/*
 * Shows the signed-in user's profile card and routes its actions: edit and delete go straight to
 * the caller's callbacks, while sign-out first opens a confirmation dialog held in local state.
 * Confirming or dismissing clears that state, and only confirming calls signOut on the view model.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import auth.session.UserData
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogSignOut
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items.CItemUserProfile
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel

@Composable
fun AccountPage(
    userData: UserData,
    onDeleteAccount: (userData: UserData) -> Unit,
    onEditProfile: () -> Unit,
    model: ProfileViewModel = viewModel()
) {
    // Kept with remember, so it survives recomposition but not a configuration change.
    var showSignOutDialog by remember { mutableStateOf(false) }
    // The full name joins first and last name with one space, e.g. "A" and "B" give "A B".
    SignedInView(name = userData.firstName + " " + userData.lastName,
        email = userData.email,
        onEditProfile = onEditProfile,
        onSignOut = { showSignOutDialog = true },
        onDelete = { onDeleteAccount(userData) })

    if (showSignOutDialog) {
        // The flag is cleared before signOut so the dialog closes on the next recomposition.
        CAlertDialogSignOut(onSignOut = {
            showSignOutDialog = false
            model.signOut()
        }, onDismiss = {
            showSignOutDialog = false
        })
    }
}

@Preview
@Composable
private fun PreviewSignedIn() {
    ListenTheme {
        // The preview renders only the stateless view with sample values and no-op callbacks, so
        // no view model or dialog is needed.
        SignedInView(name = "Jane Doe",
            email = "jane@mail.example",
            onEditProfile = { },
            onSignOut = { },
            onDelete = {})
    }
}

@Composable
private fun SignedInView(
    name: String, email: String,
    onEditProfile: () -> Unit,
    onSignOut: () -> Unit,
    onDelete: () -> Unit
) {
    // Fills the available space inside the app padding and passes each callback through unchanged.
    CItemUserProfile(
        modifier = Modifier.fillMaxSize().padding(dimenPaddingApp),
        fullName = name,
        email = email,
        onEditProfile = onEditProfile,
        onSignOut = onSignOut,
        onDeleteAccount = onDelete
    )
}
