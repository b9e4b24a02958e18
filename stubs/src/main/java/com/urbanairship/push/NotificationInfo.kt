// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.push

/** A posted notification and the push it shows. */
class NotificationInfo(val message: PushMessage, val notificationId: Int) {
    override fun toString(): String = "NotificationInfo{message=$message, notificationId=$notificationId}"
}

/** The action button that was tapped on a notification. */
class NotificationActionButtonInfo(val buttonId: String, val isForeground: Boolean)

/** Told when notifications are posted, opened, acted on or dismissed. */
interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo)
    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean
    fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean
    fun onNotificationDismissed(notificationInfo: NotificationInfo)
    fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)
}
