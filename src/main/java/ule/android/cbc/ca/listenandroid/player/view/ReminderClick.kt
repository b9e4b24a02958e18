/*
 * Handles the reminder button: if a local reminder exists for the show, it offers to cancel it,
 * otherwise it offers to set one, logging an analytics event at each step.
 */
package ule.android.cbc.ca.listenandroid.player.view

import android.app.Activity

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

internal suspend fun LivePlayerFragment.handleReminderClick() {
    val isLocalReminderSet = mProgramViewModel.isLocalReminderSet(mShowId!!)
    FirebaseEvents.logEvent(FirebaseEvents.Event.LOCAL_REMINDER, LivePlayerFragment.TAG, "Reminder Clicked")
    if (isLocalReminderSet) {
        dialogHelper.showRemoveRemindersDialog(
            requireActivity() as Activity,
            mShowTitle
        ) {
            FirebaseEvents.logEvent(FirebaseEvents.Event.LOCAL_REMINDER, LivePlayerFragment.TAG, "Reminder Cancelled")
            // The helper call runs as a coroutine in the fragment's lifecycle scope, so it is
            // cancelled if the fragment is destroyed first.
            lifecycleScope.launch {
                localNotificationHelper.cancelLocalNotificationReminderForProgram(
                    mShowId!!
                )
            }
        }
    } else {
        dialogHelper.showRemindersDialog(
            requireActivity() as Activity,
            mShowTitle,
            mStreamLocation
        ) {
            FirebaseEvents.logEvent(FirebaseEvents.Event.LOCAL_REMINDER, LivePlayerFragment.TAG, "Reminder Set")
            lifecycleScope.launch {
                // Setting a reminder also needs the program guide network ID and live stream ID,
                // which must be non-null when the user confirms.
                localNotificationHelper.setLocalNotificationReminderForProgram(
                    mProgramGuideShowNetworkId!!, mLiveStreamId!!, mShowId!!
                )
            }
        }
    }
}
