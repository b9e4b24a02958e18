/*
 * Records a reminder as a show ID, a timestamp and a location key.
 */
package torvonia.ca.listenandroid.data.database.entities

data class Reminder(
    val showId: String,
    val timestampMs: Long,
    val locationKey: String
)
