/*
 * Orders reminder edit options by their text through compareValues, which ranks a null text first.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption

class ReminderEditOptionTextComparator : Comparator<ReminderEditOption> {
    override fun compare(o1: ReminderEditOption, o2: ReminderEditOption): Int {
        return compareValues(o1.text, o2.text)
    }
}
