/*
 * Mutable reminder record; only locationKey and reminderName have no default, so every caller must
 * pass them.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

data class LocalReminder constructor(
    var streamId: String = "",
        var networkId: String = "",
    var locationKey: String,
        var showId: String = "",
        var alarmTime: Long = 0L,
    var reminderName: String
)
