/*
 * Pairs a Show with a Reminder so both travel as one value.
 */
package torvonia.ca.listenandroid.data.database.entities

data class ReminderViewData(
    val show: Show,
    val reminder: Reminder
)
