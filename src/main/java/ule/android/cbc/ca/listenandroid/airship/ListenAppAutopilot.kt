/*
 * Sets up the Airship push SDK for the app. createAirshipConfigOptions supplies keys, notification
 * styling, the channel and log levels. Once the SDK is ready, onAirshipReady applies the user's
 * push preference, registers a Play action-button group, sets channel tags and installs listeners.
 * Deep links and Play-button taps go to DeeplinkingUtils under the notification feature name. Each
 * opened notification is counted through AirshipNotificationTrackingHelper. The handlers treat the
 * message's "^d" action value as the notification's deep-link string.
 */
package ule.android.cbc.ca.listenandroid.airship

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.core.content.ContextCompat

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.notifications.NotificationActionButton
import com.urbanairship.push.notifications.NotificationActionButtonGroup

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.utils.deeplink.DeeplinkingUtils

class ListenAppAutopilot : Autopilot() {

    companion object {
        private val TAG = ListenAppAutopilot::class.java.simpleName

        /**
         * The same id is used when the button is built and when its taps are matched in both
         * action callbacks, so the values must stay identical for Play taps to be recognised.
         */
        private const val PLAY_BUTTON_ID = "notificationPlay"

        private const val featureName = "deeplink.notification"
    }

    override fun onAirshipReady(airship: UAirship) {
        Log.d(TAG, "airship is ready")

        // The default of true means a user who never set the preference still gets notifications.
        val sharedPrefs =
            UAirship.getApplicationContext().getSharedPreferences("listen_preferences", Context.MODE_PRIVATE)
        val enabled = sharedPrefs.getBoolean("push_notifications_enabled", true)

        // Only user-visible notifications follow the preference. Push itself is always turned on.
        airship.pushManager.setUserNotificationsEnabled(enabled)
        airship.pushManager.setPushEnabled(true)
        setupCustomButtons(airship)
        // Assigning the set replaces all of the channel's tags with this single tag.
        airship.channel.tags = setOf("test-tag")

        // Returning true tells Airship the link has been handled, so its own deep-link handling
        // does not also run.
        airship.setDeepLinkListener { deepLink ->
            Log.e(TAG, "Deep link received")
            DeeplinkingUtils(UAirship.getApplicationContext()).openUri(
                Uri.parse(deepLink),
                featureName
            )
            true
        }

        // The push and token listeners below only log.
        airship.pushManager.addPushListener { message, isNotificationIntent ->
            Log.e(TAG, "Message received: " + message)
        }

        airship.pushManager.addPushTokenListener { token ->
            Log.e(TAG, "Push token received: " + token)

        }

        airship.pushManager.notificationListener = object : NotificationListener {
            override fun onNotificationPosted(notificationInfo: NotificationInfo) {
                Log.e(TAG, "onNotificationPosted: " + notificationInfo)
            }

            // The open is counted, then false is returned so Airship goes on with its default open
            // handling.
            override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
                Log.e(TAG, "onNotificationOpened: " + notificationInfo)
                AirshipNotificationTrackingHelper.reportNewNotificationOpened(
                    CBCListenApplication.getSharedPreferences(),
                    notificationInfo.message.actions["^d"]?.string
                )
                return false
            }

            override fun onNotificationForegroundAction(
                notificationInfo: NotificationInfo,
                actionButtonInfo: NotificationActionButtonInfo
            ): Boolean {
                Log.e(TAG, "onNotificationForegroundAction: " + notificationInfo)
                when (actionButtonInfo.buttonId) {
                    // This returns true only when Play was tapped and the message carries a deep
                    // link. Any other button, or a missing link, returns false and leaves the tap
                    // to Airship's default behaviour.
                    PLAY_BUTTON_ID -> {
                        //play the show at the deep link and open the app to the show page
                        val playDeeplink = notificationInfo.message.actions["^d"]
                        playDeeplink?.string?.let {
                            DeeplinkingUtils(UAirship.getApplicationContext()).openAndPlayUri(
                                Uri.parse(it),
                                featureName
                            )
                            return true
                        }
                    }
                }
                return false
            }

            override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
                Log.e(TAG, "onNotificationDismissed: " + notificationInfo)
            }

            // This is the same Play routing without a return value. The Play button is built to
            // run in the foreground, so its taps normally arrive at the foreground callback above.
            override fun onNotificationBackgroundAction(
                notificationInfo: NotificationInfo,
                actionButtonInfo: NotificationActionButtonInfo
            ) {
                Log.e(TAG, "onNotificationBackgroundAction: " + notificationInfo)
                when (actionButtonInfo.buttonId) {
                    PLAY_BUTTON_ID -> {
                        //play the show at the deep link and open the app to the show page
                        val playDeeplink = notificationInfo.message.actions["^d"]
                        playDeeplink?.string?.let {
                            DeeplinkingUtils(UAirship.getApplicationContext()).openAndPlayUri(
                                Uri.parse(it),
                                featureName
                            )
                        }
                    }
                }
            }
        }

        // The channel listener only logs creation and updates of the channel id.
        airship.channel.addChannelListener(object : AirshipChannelListener {
            override fun onChannelCreated(channelId: String) {
                Log.e(TAG, "onChannelCreated: " + channelId)
            }

            override fun onChannelUpdated(channelId: String) {
                Log.e(TAG, "onChannelUpdated: " + channelId)
            }
        })
    }

    /**
     * Because setInProduction(true) is set, the production key, secret and WARN log level apply.
     * The development values and VERBOSE level take effect only when that flag is false.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder()
            .setDevelopmentAppKey("YOUR_DEVELOPMENT_APP_KEY")
            .setDevelopmentAppSecret("YOUR_DEVELOPMENT_APP_SECRET")
            .setProductionAppKey("YOUR_PRODUCTION_APP_KEY")
            .setProductionAppSecret("YOUR_PRODUCTION_APP_SECRET")
            .setInProduction(true)
            .setNotificationIcon(R.drawable.ic_notification_small)
            .setNotificationAccentColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setNotificationChannel("listen-app-test-channel")
            .setDevelopmentLogLevel(Log.VERBOSE)
            .setProductionLogLevel(Log.WARN).build()
    }


    /**
     * Registers a one-button group under the id "play_View_Tap". A push that names this group
     * shows the Play button, labelled from a string resource, and the button opens the app when
     * tapped. Taps come back to the action callbacks carrying PLAY_BUTTON_ID.
     */
    private fun setupCustomButtons(airship: UAirship) {
        val playActionButton =
            NotificationActionButton.Builder(PLAY_BUTTON_ID)
                .setLabel(R.string.deeplink_simple_play_button)
                .setPerformsInForeground(true)
                .build()

        val playCustomGroup =
            NotificationActionButtonGroup.Builder()
                .addNotificationActionButton(playActionButton).build()
        airship.pushManager.addNotificationActionButtonGroup("play_View_Tap", playCustomGroup)

    }

}
