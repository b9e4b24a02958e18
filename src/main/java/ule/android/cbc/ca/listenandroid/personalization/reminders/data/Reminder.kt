/*
 * Pairs a local reminder with a show; as a data class it gets value equality and copy.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.data

import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.data.entity.program.Show

data class Reminder(var localReminder: LocalReminder, var show: Show) {
}
