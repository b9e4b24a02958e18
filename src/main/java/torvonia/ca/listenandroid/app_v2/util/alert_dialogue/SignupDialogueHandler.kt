/*
 * Shows a sign-up upsell dialog whose two buttons each start an authentication flow through
 * AuthLauncher, using the injected ListenAuthManager and the same activity.
 */
package torvonia.ca.listenandroid.app_v2.util.alert_dialogue

import android.app.Activity
import auth.ListenAuthManager
import torvonia.ca.listenandroid.R
import javax.inject.Inject
import auth.session.AuthAction
import auth.AuthLauncher

class SignupDialogueHandler
@Inject constructor(
    private val cbcAuth: ListenAuthManager
) {

    fun showSignupDialogue(
        activity: Activity
    ) {
        AlertDialogHandler(activity).showCustomAlertDialog(
            R.drawable.ic_signup_dialog_dark,
            activity.getString(R.string.signup_upsell_dialog_title),
            activity.getString(R.string.signup_upsell_dialog_body),
            activity.getString(R.string.signup_upsell_dialog_positive_button),
            { AuthLauncher.launch(cbcAuth, activity, AuthAction.SignIn) },
            {},
            activity.getString(R.string.signup_upsell_dialog_negative_button),
            { AuthLauncher.launch(cbcAuth, activity, AuthAction.SignUp) }
        )
    }

}
