package torvonia.ca.listenandroid.app_v2.util

import android.content.Context
import android.util.Log

import androidx.core.content.ContextCompat

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeepLinkUrlConverter

/**
 * The app's Airship autopilot (named in the manifest): supplies the take-off options and hands
 * Airship's deep links to DeepLinkUrlConverter once Airship is ready.
 */
class AirshipAutoPilot : Autopilot() {

    // Returning true marks the deep link as handled, so Airship does not process it further.
    override fun onAirshipReady(airship: UAirship) {
        airship.setDeepLinkListener { deepLink ->
            DeepLinkUrlConverter().openDeeplink(UAirship.getApplicationContext(), deepLink)
            true
        }
    }

    /**
     * setInProduction(true) selects the production key, secret and WARN log level, so the
     * development values are not used.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder()
            .setDevelopmentAppKey("YOUR_DEVELOPMENT_APP_KEY")
            .setDevelopmentAppSecret("YOUR_DEVELOPMENT_APP_SECRET")
            .setProductionAppKey("YOUR_PRODUCTION_APP_KEY")
            .setProductionAppSecret("YOUR_PRODUCTION_APP_SECRET")
            .setInProduction(true)
            .setNotificationIcon(R.drawable.ic_notification)
            .setNotificationAccentColor(ContextCompat.getColor(context, R.color.primaryLight))
            .setDevelopmentLogLevel(Log.VERBOSE)
            .setProductionLogLevel(Log.WARN).build()
    }

    /**
     * Keeps Airship's user-notification switch in step with the app: PermissionsHandler passes the
     * in-app choice combined with the OS permission.
     */
    companion object {

        /**
         * Airship is only switched once it has taken off; before that there is nothing to change.
         */
        fun enableAirshipNotifications(enable: Boolean) {
            if (UAirship.isFlying) {
                UAirship.shared().pushManager.setUserNotificationsEnabled(enable)
            }
        }
    }
}
