/*
 * Turns a scheduled reminder broadcast into a notification that opens RouteActivity for a show,
 * then re-arms that show's reminder. On ACTION_BOOT_COMPLETED it asks LocalNotificationHelper to
 * restart every stored reminder. Any other intent must carry the reminder data in the
 * "listen_local_reminder_data" bundle. All database and rescheduling work goes through
 * runCoroutine, so onReceive returns without waiting for it.
 */
package ule.android.cbc.ca.listenandroid.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.RouteActivity
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * Hilt injects the fields below when the receiver is handled, so onReceive must call super before
 * it uses them.
 */
@AndroidEntryPoint
class LocalNotificationBroadcast: Hilt_LocalNotificationBroadcast() {

    /**
     * Performs the reminder storage and scheduling work, and supplies the TAG used when logging
     * the notification.
     */
    @Inject
    lateinit var localNotificationHelper: LocalNotificationHelper

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt injects localNotificationHelper during this call, so it has to come before any use
        // of the helper.
        super.onReceive(context, intent)
        intent?.let {
            // After a reboot the broadcast carries no reminder bundle, so the only work is
            // restarting the saved reminders.
            if(intent.action == Intent.ACTION_BOOT_COMPLETED){
                //restart all reminders
                runCoroutine{
                    localNotificationHelper.restartAllLocalReminders()
                }
            }else {
                // If the bundle is missing, nothing is shown and nothing is rescheduled.
                intent.getBundleExtra("listen_local_reminder_data")?.let { data ->
                    val detailIntent = Intent(context, RouteActivity::class.java).also {
                        it.action = "local_reminder_deeplink"
                        LogUtils.LOGD(
                            localNotificationHelper.TAG,
                            "generating local notification: " + " name: ${data.getString("local_reminder_show_title")} ... showId ${data.getString("local_reminder_show_id")}"
                        )
                        it.putExtra(
                            "local_reminder_is_podcast",
                            data.getBoolean("local_reminder_is_podcast", false)
                        )
                        it.putExtra("local_reminder_show_id", data.getString("local_reminder_show_id"))
                        it.putExtra("local_reminder_network_id", data.getString("local_reminder_network_id"))
                    }
                    // The current time, truncated to Int, is the request code, so two reminders a
                    // millisecond or more apart get separate PendingIntents.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        detailIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // A non-null context is required here; the builder, the strings and the
                    // notification manager all use it.
                    val mBuilder = NotificationCompat.Builder(context!!, "listen_local_reminder")
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setContentTitle(
                            context.getString(
                                R.string.local_reminder_notification_title, data.getString(
                                    "local_reminder_show_title"), data.getString("local_reminder_location"))
                        )
                        .setContentText(
                            context.getString(
                                R.string.local_reminder_notification_message,
                                data.getString("local_reminder_show_title")
                            )
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                    with(NotificationManagerCompat.from(context)) {
                        LogUtils.LOGD(TAG, "notifying...")
                        // The show id is the notification id, so "1234" gives id 1234: a second
                        // reminder for that show replaces the first, while other shows stack. With
                        // no show id the shared fallback id is used. The id must parse as an Int.
                        notify(
                            data.getString("local_reminder_show_id")?.toInt() ?: LocalNotificationHelper.LOCAL_REMINDER_NOTIFICATION_ID,
                            mBuilder.build()
                        )

                    }

                    //delete reminder from DB, then reset it for the show
                    runCoroutine {
                        // Both calls run in one coroutine, so the reset starts only after the
                        // delete has returned.
                        deleteReminderFromDB(data)
                        setReminderForShow(data)
                    }
                }
            }
        }
    }

    private suspend fun deleteReminderFromDB(inputData: Bundle){
        val reminderName = inputData.getString("local_reminder_reminder_name", "")
        localNotificationHelper.deleteReminderFromDB(reminderName)
    }

    private suspend fun setReminderForShow(inputData: Bundle){
        // Missing values become empty strings before they reach resetReminder.
        val network = inputData.getString("local_reminder_network_id") ?: ""
        val liveId = inputData.getString("local_reminder_live_id") ?: ""
        val showId = inputData.getString("local_reminder_show_id") ?: ""
        localNotificationHelper.resetReminder(network, liveId, showId)
    }

    /**
     * Each call starts a new IO-dispatched scope and returns at once. Separate calls are not
     * ordered relative to one another.
     */
    private fun runCoroutine(run: suspend () -> Unit){
        CoroutineScope(Dispatchers.IO).launch {
            run()
        }
    }

    companion object{
        const val TAG = "LocalNotificationBroadcast"
    }

}
