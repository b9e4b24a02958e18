/*
 * Schedules, cancels and restores exact alarms that fire a local reminder broadcast when a show is
 * next scheduled to air, and keeps a LocalReminder row in the program repository matched to each
 * alarm. The public suspend methods switch to the IO dispatcher, look up the stream and the show,
 * and lead into the private setter. That setter asks the repository for the next air time and then
 * arms an RTC_WAKEUP alarm aimed at LocalNotificationBroadcast. Each alarm's PendingIntent uses
 * the show id parsed as an integer as its request code, so cancelling rebuilds an intent with the
 * same code instead of storing the PendingIntent. After the stored reminders change, an
 * "action_local_reminder_update" broadcast is sent so listeners can refresh.
 */
package ule.android.cbc.ca.listenandroid.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD

/**
 * The Context, AlarmManager and intents are not held in fields; every method fetches them again
 * from the application context.
 */
class LocalNotificationHelper @Inject constructor(
    private val liveRepository: LiveRepository,
    private val programRepository: ProgramGuideRepository,
    private val showRepository: ShowRepository
) {

    val TAG = LocalNotificationHelper::class.java.simpleName

    companion object {
        /**
         * The key under which the Bundle of reminder details is attached to the alarm intent. The
         * LOCAL_REMINDER_* keys below name entries in that bundle and extras in the update
         * broadcast.
         */
        const val NOTIFICATION_DATA = "listen_local_reminder_data"
        const val NOTIFICATION_CHANNEL_ID = "listen_local_reminder"
        const val LOCAL_REMINDER_LIVE_ID = "local_reminder_live_id"
        const val LOCAL_REMINDER_NETWORK_ID = "local_reminder_network_id"
        const val LOCAL_REMINDER_NETWORK_NAME = "local_reminder_network_name"
        const val LOCAL_REMINDER_SHOW_ID = "local_reminder_show_id"
        const val LOCAL_REMINDER_SHOW_TITLE = "local_reminder_show_title"
        const val LOCAL_REMINDER_LOCATION_KEY = "local_reminder_location_key"
        const val LOCAL_REMINDER_LOCATION = "local_reminder_location"
        const val LOCAL_REMINDER_REMINDER_NAME = "local_reminder_reminder_name"
        const val LOCAL_REMINDER_IS_PODCAST = "local_reminder_is_podcast"
        const val LOCAL_REMINDER_DEEPLINK = "local_reminder_deeplink"
        const val LOCAL_REMINDER_NOTIFICATION_ID = 800
    }

    /**
     * Moves a show's reminder to another stream. Any existing alarm and row for showId are removed
     * first, and then a reminder is set from streamId. Deleting first matters because the private
     * setter does nothing while isLocalReminderSet reports the show as set.
     */
    suspend fun changeLocalNotificationStream(networkId: String, streamId: String, showId: String) =
        withContext(IO) {
            programRepository.getLocalReminderByShowId(showId)?.let { localReminder ->
                LOGD(TAG, "cancelling alarm: $showId ... streamID: ${localReminder.streamId}")
                val alarmManager =
                    CBCListenApplication.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intentLocalNotification = Intent(CBCListenApplication.getContext(), LocalNotificationBroadcast::class.java)
                // This matches the scheduled alarm because Intent.filterEquals ignores extras, so
                // the same component and the same request code are enough. Integer.parseInt throws
                // NumberFormatException when showId is not a decimal int.
                val pendingIntentLocalNotification = PendingIntent.getBroadcast(
                    CBCListenApplication.getContext(),
                    Integer.parseInt(showId),
                    intentLocalNotification,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntentLocalNotification)
                programRepository.deleteLocalReminderByShowId(localReminder.showId)
            }

            // Only the show result is null-checked. If no show is found for showId, no new
            // reminder is set, even though the old one was already cancelled above.
            val live = liveRepository.getStreamByStreamID(streamId)
            val show = showRepository.getShowByShowId(showId)

            LOGD(TAG, "streamID: $streamId ... showId: $showId")
            show?.let { setLocalNotificationReminderForProgram(live, it) }
        }

    /**
     * Public entry point for a new reminder. It does nothing when the show is not found or when a
     * reminder already exists for it.
     */
    suspend fun setLocalNotificationReminderForProgram(networkId: String, streamId: String, showId: String) =
        withContext(IO) {
            val live = liveRepository.getStreamByStreamID(streamId)
            val show = showRepository.getShowByShowId(showId)

            LOGD(TAG, "streamID: $streamId ... showId: $showId")
            show?.let { setLocalNotificationReminderForProgram(live, it) }
        }

    /**
     * The == false comparison means the body runs only when the result is definitely false, so
     * calling this again for a show that already has a reminder changes nothing.
     */
    private fun setLocalNotificationReminderForProgram(live: Live, show: Program) {

        if (programRepository.isLocalReminderSet(show.programId) == false) {
            // The alarm and the database row are created inside this callback, so nothing is
            // scheduled until the repository supplies nextScheduledTime, which is used as epoch
            // milliseconds.
            programRepository.getNextScheduledTimeForProgram(
                live.networkInfo.networkId,
                live.liveStream.locationKey,
                show.programId
            ) { nextScheduledTime ->
                val reminderName = "localReminder" + "${show.programId}"
                // networkId comes from the show, while streamId and locationKey come from the live
                // stream.
                val localReminderModel = LocalReminder(
                    streamId = live.liveStream.streamId,
                    networkId = show.networkId,
                    locationKey = live.liveStream.locationKey,
                    showId = show.programId,
                    alarmTime = nextScheduledTime,
                    reminderName = reminderName
                )

                val calendar = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
                val remindTime = calendar.apply { add(Calendar.MINUTE, 2) }.timeInMillis

                // The alarm fires exactly at the next scheduled air time, with no offset added.
                val remindWorkTimeMillis = nextScheduledTime
                LOGD(TAG, "Setting worker for $nextScheduledTime ... will wake up notification worker")

                // The details are nested in one Bundle under NOTIFICATION_DATA rather than added
                // as flat extras, so the receiver has to read that bundle to get them.
                val bundle = Bundle()
                bundle.putString(LOCAL_REMINDER_LIVE_ID, live.liveStream.streamId)
                bundle.putString(LOCAL_REMINDER_NETWORK_ID, show.networkId)
                bundle.putString(LOCAL_REMINDER_NETWORK_NAME, live.networkInfo.networkName)
                bundle.putString(LOCAL_REMINDER_SHOW_ID, show.programId)
                bundle.putString(LOCAL_REMINDER_LOCATION_KEY, live.liveStream.locationKey)
                bundle.putString(LOCAL_REMINDER_LOCATION, live.liveStream.fullTitle)
                bundle.putString(LOCAL_REMINDER_SHOW_TITLE, show.title)
                bundle.putBoolean(LOCAL_REMINDER_IS_PODCAST, show.originalPodcast)
                bundle.putString(LOCAL_REMINDER_REMINDER_NAME, reminderName)

                LOGD(TAG, "reminder name: $bundle")

                val receiver = Intent(CBCListenApplication.getContext(), LocalNotificationBroadcast::class.java)
                receiver.putExtra(NOTIFICATION_DATA, bundle)
                // Using programId as the request code gives one PendingIntent per show. With
                // FLAG_UPDATE_CURRENT, arming the same show again replaces the extras, and
                // AlarmManager replaces any earlier alarm for an equal PendingIntent.
                // FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
                val pendingIntent = PendingIntent.getBroadcast(
                    CBCListenApplication.getContext(),
                    Integer.parseInt(show.programId),
                    receiver,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val alarmManager = CBCListenApplication.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // setExactAndAllowWhileIdle lets the alarm fire at the exact time even while the
                // device is in Doze.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    remindWorkTimeMillis,
                    pendingIntent
                )
                saveReminderToDB(localReminderModel)
            }
        }
    }

    /**
     * Inserts the row and then sends an implicit broadcast with the show, stream and network ids,
     * so any receiver registered for the update action can refresh its reminder state.
     */
    internal fun saveReminderToDB(localReminderModel: LocalReminder) {
        programRepository.insertLocalReminder(localReminderModel)
        LOGD(TAG, "saveReminderToDB $localReminderModel")

        val intent = Intent().apply {
            putExtra(LOCAL_REMINDER_SHOW_ID, localReminderModel.showId)
            putExtra(LOCAL_REMINDER_LIVE_ID, localReminderModel.streamId)
            putExtra(LOCAL_REMINDER_NETWORK_ID, localReminderModel.networkId)
            setAction("action_local_reminder_update")
        }
        CBCListenApplication.getContext().sendBroadcast(intent)
    }

    /**
     * Removes only the database row. An alarm already armed for that show stays scheduled.
     */
    suspend fun deleteReminderFromDB(reminderName: String) {
        withContext(IO) {
            programRepository.deleteLocalReminder(reminderName = reminderName)
        }
    }

    /**
     * Same flow as the public setter. restartAllLocalReminders calls it after clearing all rows,
     * so the setter's isLocalReminderSet check does not block re-arming.
     */
    suspend fun resetReminder(networkId: String, streamId: String, showId: String) =
        withContext(IO) {
            val live = liveRepository.getStreamByStreamID(streamId)
            val show = showRepository.getShowByShowId(showId)
            show?.let { setLocalNotificationReminderForProgram(live, it) }
        }

    suspend fun cancelLocalNotificationReminderForProgram(showId: String) =
        withContext(IO) {
            // When the show has no stored reminder, this returns null without cancelling any alarm
            // or sending a broadcast.
            val localReminder = programRepository.getLocalReminderByShowId(showId) ?: return@withContext null
            LOGD(TAG, "cancelling alarm: $showId")
            val alarmManager = CBCListenApplication.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intentLocalNotification = Intent(CBCListenApplication.getContext(), LocalNotificationBroadcast::class.java)
            val pendingIntentLocalNotification = PendingIntent.getBroadcast(
                CBCListenApplication.getContext(),
                Integer.parseInt(showId),
                intentLocalNotification,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.cancel(pendingIntentLocalNotification)
            // This deletes by reminderName, whereas changeLocalNotificationStream deletes by
            // showId.
            programRepository.deleteLocalReminder(localReminder.reminderName)

            val intent = Intent().apply {
                putExtra(LOCAL_REMINDER_SHOW_ID, showId)
                putExtra(LOCAL_REMINDER_LIVE_ID, localReminder.streamId)
                putExtra(LOCAL_REMINDER_NETWORK_ID, localReminder.networkId)
                setAction("action_local_reminder_update")
            }
            CBCListenApplication.getContext().sendBroadcast(intent)
        }

    /**
     * Cancels each stored alarm, clears the table in one call and sends a single update broadcast
     * with no extras, so listeners cannot tell which shows were affected.
     */
    suspend fun cancelAllLocalNotificationReminders() {
        withContext(IO) {
            val localReminderItems = programRepository.getAllLocalReminders()
            val alarmManager = CBCListenApplication.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            for (reminder in localReminderItems) {
                val intentLocalNotification = Intent(CBCListenApplication.getContext(), LocalNotificationBroadcast::class.java)
                val pendingIntentLocalNotification = PendingIntent.getBroadcast(
                    CBCListenApplication.getContext(),
                    Integer.parseInt(reminder.showId),
                    intentLocalNotification,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntentLocalNotification)
            }
            programRepository.deleteAllLocalReminders()
            val intent = Intent().apply {
                setAction("action_local_reminder_update")
            }
            CBCListenApplication.getContext().sendBroadcast(intent)
        }
    }

    /**
     * Re-arms every stored reminder from scratch. All alarms and rows are cleared first, then each
     * reminder goes through resetReminder, which asks the repository for a fresh next air time.
     * Reminders whose show can no longer be found are dropped for good.
     */
    suspend fun restartAllLocalReminders() {
        LOGD(TAG, "Restart all local reminders!")
        withContext(IO) {
            val localReminderItems = programRepository.getAllLocalReminders()
            val alarmManager = CBCListenApplication.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            for (reminder in localReminderItems) {
                val intentLocalNotification = Intent(CBCListenApplication.getContext(), LocalNotificationBroadcast::class.java)
                val pendingIntentLocalNotification = PendingIntent.getBroadcast(
                    CBCListenApplication.getContext(),
                    Integer.parseInt(reminder.showId),
                    intentLocalNotification,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntentLocalNotification)
            }
            // This must run before the loop below, because a remaining row would make
            // isLocalReminderSet true and the setter would skip that show.
            programRepository.deleteAllLocalReminders()
            for (reminder in localReminderItems) {
                LOGD(TAG, "reminder: ${reminder.reminderName} ... ${reminder.networkId} ... ${reminder.streamId} ... ${reminder.showId}")
                resetReminder(reminder.networkId, reminder.streamId, reminder.showId)
            }
        }
    }

}
