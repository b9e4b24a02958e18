/*
 * Sends an incoming launch intent to a deep-link handler chosen by the intent's action, passing a
 * feature name that says where the link came from, and then finishes. The two shortcut actions
 * need intent data; they either play the link or just open it. The reminder action hands over the
 * whole intent. Any other action with data is opened and tagged as social when a referrer extra is
 * present, or as a notification when it is not. With no action, or with no data on a branch that
 * needs it, nothing is routed and the activity stays open on its layout.
 */
package ule.android.cbc.ca.listenandroid

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.deeplink.DeeplinkingUtils

class RouteActivity : AppCompatActivity() {

    companion object {
        private val TAG = RouteActivity::class.java.simpleName

        /**
         * These labels go to DeeplinkingUtils as the feature name. The notification label here is
         * the same string that ListenAppAutopilot uses for Airship deep links.
         */
        private const val featureNameReminder = "deeplink.reminder"
        private const val featureNameNotification = "deeplink.notification"
        private const val featureNameShortcut = "deeplink.shortcut"
        private const val featureNameSocial = "deeplink.social"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route)

        LOGD(TAG, "onCreate")

        // This is the string form of the REFERRER extra. It is null when the intent has no extras
        // or lacks that extra, and it is read only in the fallback branch below.
        val referrerName: String? = if(this.intent.extras != null) {
            LOGD(TAG, "referrer data: " + this.intent.extras!!.get("android.intent.extra.REFERRER") + " ... name " + this.intent.extras!!.get("android.intent.extra.REFERRER_NAME"))
            (this.intent.extras!!.get("android.intent.extra.REFERRER"))?.toString()
        } else {
            null
        }

        // An intent without an action skips routing entirely, so finish() is never called.
        if(this.intent?.action != null){
            LOGD(TAG, "action: " + this.intent?.action + " ... intent: " + this.intent )
            when(this.intent?.action){
                "action_play_shortcut" -> {
                    // finish() sits inside the data check, so a shortcut intent without data
                    // leaves the activity showing its layout.
                    if(this.intent?.data != null){
                        LOGD(TAG,"PLAY intent: " + this.intent)
                        DeeplinkingUtils(applicationContext).openAndPlayUri(this.intent.data!!, featureNameShortcut)
                        finish()
                    }
                }
                "action_link_shortcut" -> {
                    if(this.intent?.data != null){
                        LOGD(TAG,"LINK intent: " + this.intent)
                        DeeplinkingUtils(applicationContext).openUri(this.intent.data!!, featureNameShortcut)
                        finish()
                    }
                }
                "local_reminder_deeplink" -> {
                    LOGD(TAG, "show ID: " + this.intent?.getStringExtra("local_reminder_show_id"))
                    // This branch does not need intent data; the handler gets the full intent, so
                    // it can read extras such as local_reminder_show_id. It always finishes.
                    DeeplinkingUtils(applicationContext).openLocalNotification(this.intent, featureNameReminder)
                    finish()

                }
                else -> {
                    if(this.intent?.data != null) {
                        // If the REFERRER extra is present and non-empty, the link is tagged
                        // "deeplink.social". If the extra is missing or an empty string, it is
                        // tagged "deeplink.notification".
                        val featureToPass =  if(referrerName.isNullOrEmpty()){
                            featureNameNotification             // no referrer means the link is treated as coming from a notification
                        } else{
                            featureNameSocial
                        }
                        DeeplinkingUtils(applicationContext).openUri(this.intent.data!!, featureToPass)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * This only logs. The activity's stored intent is not replaced and no routing runs, so an
     * intent delivered to an existing instance is not opened.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LOGD(TAG, "Intent data: action: " + intent?.action)
        LOGD(TAG, "Intent data: showID: " + intent?.getStringExtra("local_reminder_show_id"))
    }
}
