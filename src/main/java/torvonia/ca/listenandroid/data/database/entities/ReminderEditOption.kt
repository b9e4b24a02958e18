/*
 * Describes one option row, flagged as a header or not; selection defaults to false.
 */
package torvonia.ca.listenandroid.data.database.entities

data class ReminderEditOption(
    val isHeader: Boolean,
    val text: String,
    val locationKey: String,
    val isSelected: Boolean = false
)
