/*
 * Builds the navigation action from the reminders list to the reminder edit screen, carrying the
 * show id. The outer constructor is private, so callers get the action from the companion factory.
 * The returned action supplies the destination's action id and packs showId into a fresh Bundle
 * under the key "showId" each time arguments is read.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders

import android.os.Bundle

import torvonia.ca.listenandroid.app_v2.R

import androidx.navigation.NavDirections

class RemindersFragmentDirections private constructor() {
  public data class ActionRemindersFragmentToReminderEditFragment(
    public val showId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_remindersFragment_to_reminderEditFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("showId", this.showId)
        return result
      }
  }

  public companion object {
    public fun actionRemindersFragmentToReminderEditFragment(showId: String): NavDirections =
        ActionRemindersFragmentToReminderEditFragment(showId)
  }
}
