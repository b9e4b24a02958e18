/*
 * Runs one of several actions on a Controller target, chosen by mode. Each branch first casts
 * target to the type it needs, so target must match its mode.
 */
package app.dispatch4

import app.actions.Action
import app.common.RefreshController
import app.core.Controller
import app.preferences.ItemType
import app.preferences.PreferenceViewModel
import app.states.StateController

class TaskRunner(val target: Controller, val mode: Int) : Action {
    override fun run() {
        when (mode) {
            0 -> (target as ActionHolder).action.run()
            1 -> (target as RefreshController).refresh()
            // Mode 2 reads the contact provider's latest enabled flag, with null counting as
            // false. It writes that flag to the first CONTACT item's store only when the stored
            // value differs, then refreshes the items and publishes state.
            2 -> (target as PreferenceViewModel).let { m ->
                (m.dependencies.contactProvider.latest().enabled ?: false).let { isEnabled ->
                    m.items.find { it.type == ItemType.CONTACT }?.let { categoryInfo ->
                        if (categoryInfo.store.getBoolean(categoryInfo.key, categoryInfo.defaultValue) != isEnabled) {
                            categoryInfo.store.putBoolean(categoryInfo.key, isEnabled)
                        }
                    }
                }
                m.refreshItems()
                m.publishState()
            }
            else -> (target as StateController).moveTo(2)
        }
    }
}
