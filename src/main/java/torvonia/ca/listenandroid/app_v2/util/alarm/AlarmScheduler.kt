/*
 * Sets and clears exact wall-clock alarms that deliver an AlarmItem's fields as extras to
 * AlarmReceiver. schedule and cancel both derive the PendingIntent request code from the id's
 * hashCode and target the same receiver, so cancel finds the broadcast that schedule registered
 * from the id alone. On Android 12 and later, schedule stops early with NoPermission when exact
 * alarms are not allowed.
 */
package torvonia.ca.listenandroid.app_v2.util.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import torvonia.ca.listenandroid.app_v2.util.TimeUtil

class AlarmScheduler(
    private val context: Context,
) : IAlarmScheduler {
    private val tag: String? = AlarmScheduler::class.simpleName

    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    companion object {
        const val EXTRA_ID = "extra_alarm_id"
        const val EXTRA_TYPE = "extra_alarm_type"
        const val EXTRA_TITLE = "extra_alarm_title"
        const val EXTRA_SUBTITLE = "extra_alarm_subtitle"
        const val EXTRA_LOCATION_KEY = "extra_alarm_location_key"
    }

    override fun schedule(item: AlarmItem): AlarmResult {
        // Android 12+ check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A null AlarmManager counts as permitted here, so this check does not block
            // scheduling by itself.
            val canSchedule = alarmManager?.canScheduleExactAlarms() ?: true
            if (!canSchedule) {
                return AlarmResult.NoPermission
            }
        }

        // The same id gives the same request code, so rescheduling an id updates its existing
        // alarm instead of adding a second one; different ids with equal hash codes also share one
        // alarm.
        val requestCode = item.id.hashCode()

        val intent =
            Intent(context, AlarmReceiver::class.java).apply {
                putExtra(EXTRA_ID, item.id)
                putExtra(EXTRA_TYPE, item.type.name)
                putExtra(EXTRA_TITLE, item.title)
                putExtra(EXTRA_SUBTITLE, item.subtitle)
                // The location extra is only put when present, so the receiver finds it absent
                // rather than null.
                item.locationKey?.let { putExtra(EXTRA_LOCATION_KEY, it) }
            }

        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        // RTC_WAKEUP reads timestampMs as epoch milliseconds and wakes the device when the alarm
        // fires.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            item.timestampMs,
            pendingIntent,
        )

        TimeUtil.getPrettyDate(item.timestampMs)
        TimeUtil.getPrettyTime(item.timestampMs)

        return AlarmResult.Scheduled
    }

    override fun cancel(id: String) {
        val requestCode = id.hashCode()

        // Extras are left out because PendingIntent matching ignores them; the receiver component
        // and request code are enough to match the scheduled alarm.
        val intent = Intent(context, AlarmReceiver::class.java)

        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        alarmManager.cancel(pendingIntent)
    }

    sealed class AlarmResult {
        data object Scheduled : AlarmResult()
        data object NoPermission : AlarmResult()
    }
}
