// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.push

import android.content.SharedPreferences
import com.urbanairship.push.notifications.NotificationActionButtonGroup
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Push settings and listeners. The settings are kept; no push service is reached, so no token or
 * message ever arrives.
 */
class PushManager internal constructor(private val preferences: SharedPreferences) {

    private val pushListeners = CopyOnWriteArrayList<PushListener>()
    private val tokenListeners = CopyOnWriteArrayList<PushTokenListener>()
    private val actionGroups = mutableMapOf<String, NotificationActionButtonGroup>()

    var notificationListener: NotificationListener? = null

    fun setPushEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_PUSH, enabled).apply()
    }

    fun isPushEnabled(): Boolean = preferences.getBoolean(KEY_PUSH, true)

    fun setUserNotificationsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS, enabled).apply()
    }

    fun getUserNotificationsEnabled(): Boolean = preferences.getBoolean(KEY_USER_NOTIFICATIONS, false)

    fun addPushListener(listener: PushListener) {
        pushListeners.add(listener)
    }

    fun addPushTokenListener(listener: PushTokenListener) {
        tokenListeners.add(listener)
    }

    fun addNotificationActionButtonGroup(id: String, group: NotificationActionButtonGroup) {
        actionGroups[id] = group
    }

    private companion object {
        const val KEY_PUSH = "push_enabled"
        const val KEY_USER_NOTIFICATIONS = "user_notifications_enabled"
    }
}

fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

fun interface PushTokenListener {
    fun onPushTokenUpdated(token: String)
}
