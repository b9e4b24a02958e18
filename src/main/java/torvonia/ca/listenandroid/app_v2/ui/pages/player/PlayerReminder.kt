/*
 * Asks the player view model to set a reminder for an item and turns each result into UI. Set,
 * deleted and failed results show a short toast. A permission result opens the alarm permission
 * dialog. A restricted result opens a dialog whose buttons launch sign-in or sign-up through the
 * two private helpers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import android.widget.Toast
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import auth.AuthLauncher
import auth.session.AuthAction

internal suspend fun setReminderAndShowResult(
    playerFragment: PlayerFragment,
    mediaItem: ListenMediaItem,
    alertDialogHandler: AlertDialogHandler
) {
    // Caller must be in a coroutine, and the fragment must still be attached, because
    // requireContext below throws otherwise.
    val result = playerFragment.playerViewModel.setReminder(mediaItem)
    if (result == RemindersHandler.Companion.Result.RequiresPermission) {
        alertDialogHandler.showAlarmPermissionDialog()
    } else if (result == RemindersHandler.Companion.Result.Set) {
        Toast.makeText(
            playerFragment.requireContext(),
            playerFragment.getString(R.string.reminder_set),
            Toast.LENGTH_SHORT
        ).show()
    } else if (result == RemindersHandler.Companion.Result.Deleted) {
        Toast.makeText(
            playerFragment.requireContext(),
            playerFragment.getString(R.string.reminder_deleted),
            Toast.LENGTH_SHORT
        ).show()
    } else if (result == RemindersHandler.Companion.Result.Failed) {
        Toast.makeText(
            playerFragment.requireContext(),
            playerFragment.getString(R.string.reminder_failed),
            Toast.LENGTH_SHORT
        ).show()
    } else if (result == RemindersHandler.Companion.Result.IsRestricted) {
        // The lambdas run only when the user taps a dialog button, so auth starts on demand.
        alertDialogHandler.showRestrictedDialog(
            AlertDialogHandler.RestrictedDialogType.REMINDER,
            { openSignIn(playerFragment) },
            { openSignUp(playerFragment) })
    } else {
        // Reached for any Result value not matched above.
        throw NoWhenBranchMatchedException()
    }
}

private fun openSignUp(playerFragment: PlayerFragment) {
    AuthLauncher.launch(
        playerFragment.playerViewModel.cbcAuth,
        playerFragment.requireContext(),
        AuthAction.SignUp
    )
}

private fun openSignIn(playerFragment: PlayerFragment) {
    AuthLauncher.launch(
        playerFragment.playerViewModel.cbcAuth,
        playerFragment.requireContext(),
        AuthAction.SignIn
    )
}
