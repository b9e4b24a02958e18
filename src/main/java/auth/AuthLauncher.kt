package auth

import android.content.Context
import auth.session.AuthAction
import torvonia.ca.listenandroid.authentication.AuthCustomTabs

/**
 * Opens the account page for an AuthAction in a custom tab; the page returns to the app through
 * the auth deep link (MainActivityViewModel.handleAuthDeeplink), which signs the user in.
 */
object AuthLauncher {
    fun launch(auth: ListenAuthManager, context: Context, action: AuthAction) {
        when (action) {
            // The account site offers sign-up from its sign-in page.
            AuthAction.SignIn, AuthAction.SignUp -> AuthCustomTabs(context).openSignInPage()
            AuthAction.DeleteAccount -> AuthCustomTabs(context).openDeleteAccountPage()
        }
    }
}
