/*
 * Orders reminder edit options by their text using compareValues, which puts a null text before
 * any non-null text.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption
import java.util.Comparator

class ProfileViewModelReminderTextComparator : Comparator<ReminderEditOption> {
    override fun compare(
        pcb1: ReminderEditOption,
        pcb2: ReminderEditOption
    ): Int = compareValues(pcb1.text, pcb2.text)
}
