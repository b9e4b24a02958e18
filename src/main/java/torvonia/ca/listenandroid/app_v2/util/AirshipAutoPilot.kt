package torvonia.ca.listenandroid.app_v2.util

import com.urbanairship.UAirship

/**
 * Keeps Airship's user-notification switch in step with the app: PermissionsHandler passes the
 * in-app choice combined with the OS permission.
 */
object AirshipAutoPilot {

    /**
     * Airship is only switched once it has taken off; before that there is nothing to change.
     */
    fun enableAirshipNotifications(enable: Boolean) {
        if (UAirship.isFlying) {
            UAirship.shared().pushManager.setUserNotificationsEnabled(enable)
        }
    }
}
