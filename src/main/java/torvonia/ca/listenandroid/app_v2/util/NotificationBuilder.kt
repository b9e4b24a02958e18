/*
 * Posts a notification that, when tapped, opens the details page for a show, clip or playlist.
 * Constructing the builder registers one high-importance channel on Android O and later, and every
 * notification goes to that channel. displayNotification turns the item id into a notification id,
 * chooses a deeplink intent by item type, builds an auto-cancelling notification and posts it only
 * when the notification permission is held.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmItemType
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeeplinkHandler

class NotificationBuilder(private val context: Context) {

    private val channelId = "cbc_listen"

    private val channelName = "CBC Listen"

    init {
        // Creating the channel in init makes it exist before any displayNotification call, since
        // on Android O and later a notification posted to an unknown channel is not shown.
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)

            val service =
                context.getSystemService(NotificationManager::class.java)
            service?.createNotificationChannel(chan)
        }
    }

    fun displayNotification(
        @DrawableRes smallIcon: Int,
        title: String,
        subtitle: String,
        id: String,
        type: AlarmItemType,
    ) {
        // Equal id strings give equal notification ids, so posting again for the same item
        // replaces the earlier notification instead of adding another.
        val notificationId = id.hashCode()

        val deeplinkHandler = DeeplinkHandler(context)

        val contentIntent = when (type) {
            // Reminders open the show details page, the same as SHOW.
            AlarmItemType.REMINDER -> deeplinkHandler.getShowDetailsPageIntent(id)
            AlarmItemType.SHOW -> deeplinkHandler.getShowDetailsPageIntent(id)
            AlarmItemType.CLIP -> deeplinkHandler.getClipDetailsPageIntent(id)
            AlarmItemType.PLAYLIST -> deeplinkHandler.getPlaylistDetailsPageIntent(id)
        }

        val notification =
            NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(smallIcon)

                setContentTitle(title)
                setContentText(subtitle)

                // On Android O and later the channel's HIGH importance applies and this priority
                // is ignored; it only matters on older versions.
                setPriority(NotificationCompat.PRIORITY_DEFAULT)

                setContentIntent(contentIntent)

                setAutoCancel(true)
            }.run {
                build()
            }

        val manager = NotificationManagerCompat.from(context)

        // Without the permission nothing is posted and nothing is reported to the caller.
        if (context.checkNotificationsPermission()) {
            manager.notify(null, notificationId, notification)
        }
    }

}
