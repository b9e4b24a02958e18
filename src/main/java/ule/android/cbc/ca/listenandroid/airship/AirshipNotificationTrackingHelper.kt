/*
 * Counts notification opens in shared preferences and reports each open to Firebase analytics
 * along with the running total.
 */
package ule.android.cbc.ca.listenandroid.airship

import android.content.SharedPreferences

import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

object AirshipNotificationTrackingHelper {

    private val TAG = AirshipNotificationTrackingHelper::class.java.simpleName

    /**
     * Reads the stored count (0 if absent) and adds one. It then logs a NOTIFICATION_OPEN event
     * with the deep link, or "" when there is none. For example, a stored 2 gives the label "3
     * Notifications Opened So Far", and 3 is then saved.
     */
    fun reportNewNotificationOpened(sharedPreferences: SharedPreferences,
                                    deepLinkForNotification: String?) {
        val totalNotificationsReceived = sharedPreferences.getInt("total_number_of_notifications_received", 0)
        val tally: Int = totalNotificationsReceived + 1

        FirebaseEvents.logEvent(FirebaseEvents.Event.NOTIFICATION_OPEN,
            TAG, deepLinkForNotification?:"",
            "$tally Notifications Opened So Far")

        // apply() writes to disk in the background, but the in-memory value updates at once, so
        // the next call reads the new tally.
        sharedPreferences.edit().putInt("total_number_of_notifications_received", tally).apply()
    }

}
