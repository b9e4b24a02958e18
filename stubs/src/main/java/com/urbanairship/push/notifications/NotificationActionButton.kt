// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.push.notifications

import androidx.annotation.StringRes

/** A notification button: its id, label and whether tapping it opens the app. */
class NotificationActionButton private constructor(
    val id: String,
    @StringRes val label: Int,
    val isForegroundAction: Boolean
) {
    class Builder(private val buttonId: String) {
        private var labelId = 0
        private var foreground = true

        fun setLabel(@StringRes labelId: Int) = apply { this.labelId = labelId }
        fun setPerformsInForeground(foreground: Boolean) = apply { this.foreground = foreground }
        fun build() = NotificationActionButton(buttonId, labelId, foreground)
    }
}

/** The buttons shown together on one kind of notification. */
class NotificationActionButtonGroup private constructor(val notificationActionButtons: List<NotificationActionButton>) {
    class Builder {
        private val buttons = mutableListOf<NotificationActionButton>()

        fun addNotificationActionButton(button: NotificationActionButton) = apply { buttons.add(button) }
        fun build() = NotificationActionButtonGroup(buttons.toList())
    }
}
