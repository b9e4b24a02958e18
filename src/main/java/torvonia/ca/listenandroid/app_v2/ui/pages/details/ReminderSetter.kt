/*
 * Sets or deletes a reminder through the view model and reports the outcome with a toast for set,
 * deleted or failed, and a dialog for a missing permission or restricted access. The restricted
 * dialog offers sign-in or sign-up through the auth launcher, which gets the view model's cbcAuth.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import android.widget.Toast
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler
import torvonia.ca.listenandroid.data.database.entities.Details
import auth.AuthLauncher
import auth.session.AuthAction

internal suspend fun DetailsFragment.setReminder(details: Details, dialogHandler: AlertDialogHandler){
    val result = detailsViewModel.setReminder(details)

    when(result) {
        // Both dialog outcomes refresh the adapter views before the dialog is shown.
        RemindersHandler.Companion.Result.RequiresPermission -> {
            detailsAdapter.refreshViews()
            dialogHandler.showAlarmPermissionDialog()
        }
        // requireContext throws if the fragment is detached by the time the result arrives.
        RemindersHandler.Companion.Result.Set -> Toast.makeText(requireContext(), getString(R.string.toast_reminder_set), Toast.LENGTH_SHORT).show()
        RemindersHandler.Companion.Result.Deleted -> Toast.makeText(requireContext(), getString(R.string.toast_reminder_deleted), Toast.LENGTH_SHORT).show()
        RemindersHandler.Companion.Result.Failed -> Toast.makeText(requireContext(), getString(R.string.toast_reminder_failed), Toast.LENGTH_SHORT).show()
        RemindersHandler.Companion.Result.IsRestricted -> {
            detailsAdapter.refreshViews()
            // The lambdas start sign-in or sign-up only when the dialog invokes them.
            dialogHandler.showRestrictedDialog(
                AlertDialogHandler.RestrictedDialogType.REMINDER,
                {startSignIn()},
                {startSignUp()})
        }
    }
}

private fun DetailsFragment.startSignIn() = AuthLauncher.launch(detailsViewModel.cbcAuth, requireContext(), AuthAction.SignIn)

private fun DetailsFragment.startSignUp() = AuthLauncher.launch(detailsViewModel.cbcAuth, requireContext(), AuthAction.SignUp)
