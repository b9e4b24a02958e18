/*
 * Handles scheduled alarm broadcasts by turning their intent extras into a notification and
 * re-recording reminders through the injected handler. The work runs in a coroutine while the
 * broadcast stays pending, so the receiver is kept alive until the block ends. super.onReceive
 * runs first, which lets the Hilt base class inject remindersUseCase before use.
 */
package torvonia.ca.listenandroid.app_v2.util.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.NotificationBuilder
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@AndroidEntryPoint
class AlarmReceiver : Hilt_AlarmReceiver() {
    private val tag = AlarmReceiver::class.java.simpleName

    @Inject
    lateinit var remindersUseCase: RemindersHandler

    /**
     * Matching is exact and case sensitive, so "reminder" returns null and the alarm is dropped.
     */
    private fun getAlarmItemType(typeString : String) : AlarmItemType? {
        return try {
            AlarmItemType.valueOf(typeString)
        } catch (e : IllegalArgumentException){
            null
        }
    }

    // Runs the block in a coroutine and finishes the pending broadcast once it is done
    private fun BroadcastReceiver.goAsync(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // The pending result must be taken before launching, and it is finished in finally so the
        // broadcast is released even on early return or exception.
        val pendingResult = goAsync()
        // GlobalScope is not tied to the receiver, and with an empty context the block runs on
        // Dispatchers.Default.
        GlobalScope.launch(context) {
            try {
                block()
            } finally {
                pendingResult.finish()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base class injects its dependencies here, so this call has to come before
        // remindersUseCase is read.
        super.onReceive(context, intent)

        goAsync {
            if (context != null && intent != null) {
                val id = intent.getStringExtra("extra_alarm_id")
                val title = intent.getStringExtra("extra_alarm_title")
                val subtitle = intent.getStringExtra("extra_alarm_subtitle")
                val typeString = intent.getStringExtra("extra_alarm_type")

                // If any required extra is missing, the alarm is dropped silently with no
                // notification. The location key is optional.
                if (id == null || title == null || subtitle == null || typeString == null) return@goAsync

                val type = getAlarmItemType(typeString) ?: return@goAsync
                val locationKey = intent.getStringExtra("extra_alarm_location_key")

                Log.d(tag, "onReceive - notification with id: $id, type: $type")

                NotificationBuilder(context).displayNotification(
                    smallIcon = R.drawable.ic_alarm_white_24dp,
                    title = title,
                    subtitle = subtitle,
                    id = id,
                    type = type
                )

                // Only reminders go to the handler; SHOW, CLIP and PLAYLIST alarms just show the
                // notification.
                if (type == AlarmItemType.REMINDER) {
                    remindersUseCase.setReminder(id, title, subtitle, System.currentTimeMillis(), false, locationKey)
                        .let {
                            // If re-setting the reminder fails, the reminder is deleted by its id.
                            if(it == RemindersHandler.Companion.Result.Failed) remindersUseCase.deleteReminder(id)
                        }
                }
            }
        }
    }
}
