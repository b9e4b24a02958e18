/*
 * Holds a showId, timestamp and locationKey and copies them unchanged, in order, into a Reminder.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataReminder(
    var showId: String = "",
    var timestampMs: Long = 0,
    var locationKey: String = ""
) {
    fun mapToReminder(): Reminder {
        return Reminder(showId, timestampMs, locationKey)
    }
}
