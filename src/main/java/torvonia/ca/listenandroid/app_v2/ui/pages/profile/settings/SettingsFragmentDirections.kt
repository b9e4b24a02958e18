/*
 * Supplies navigation actions for the settings screen; the private constructor prevents instances,
 * and the companion returns an argument-free action to the troubleshoot screen.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsFragmentToTroubleshootFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_settingsFragment_to_troubleshootFragment)
        }
    }
}
