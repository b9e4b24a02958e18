/*
 * Schedules and cancels show reminder alarms. setReminder resolves the show's live streams, picks
 * a network id and a location key, and asks the reminders repository for that show's program queue
 * on the current date. It builds an alarm from the first airing more than two minutes away and
 * hands it to the scheduler. Only when scheduling succeeds does it replace any stored reminder
 * record. deleteReminder cancels the alarm and removes the record only when one is stored.
 */
package torvonia.ca.listenandroid.app_v2.util

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetClosestStreamUseCase
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmItem
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmItemType
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmScheduler
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.data.util.LocationProvider

/**
 * Handles scheduling reminder alarms for shows on behalf of the user.
 */
class RemindersHandler(
    private val alarmScheduler: AlarmScheduler,
    private val remindersRepo: IRemindersRepository,
    private val showsRepo: IShowsRepository,
    private val streamsRepo: IStreamsRepository,
    private val getClosestStreamUseCase: GetClosestStreamUseCase,
    private val locationProvider: LocationProvider,
    private val resources: ResourceProvider
) {

    companion object {
        /**
         * Outcomes of setReminder and deleteReminder: every lookup that comes up empty maps to
         * Failed, and the scheduler's NoPermission maps to RequiresPermission.
         */
        sealed class Result {
            data object Set : Result()
            data object Deleted : Result()
            data object Failed : Result()
            data object IsRestricted : Result()
            data object RequiresPermission : Result()
        }
    }

    private val tag = RemindersHandler::class.simpleName

    // Get the location key of the stream closest to the user's known location if available.
    // Defaulting to the location key of the first stream.
    private fun getClosestLocationKey(availableStreams: List<StreamNetwork>): String? = when {
        availableStreams.isEmpty() -> null
        else -> {
            val firstStream = availableStreams.first()
            val defaultValue = firstStream.stream.programGuideLocationKey
            // The location is read once per call; a null value means no known location, so the
            // first stream's key is used.
            val currentLocation = locationProvider.getUserLocation().value

            if (currentLocation != null) {
                // If the use case finds no stream, or that stream has no key, the first stream's
                // key is still returned.
                getClosestStreamUseCase.invoke(currentLocation, availableStreams)?.stream?.programGuideLocationKey ?: defaultValue
            } else {
                defaultValue
            }
        }
    }

    private suspend fun getShowAlarm(
        showId: String,
        networkId: Int,
        showTitle: String,
        host: String,
        locationKey: String,
        currentTimeMs: Long,
        prettifyTitleAndSubtitle: Boolean
    ): AlarmItem? {
        val fetchedProgramQueues = remindersRepo.fetchRemindersProgramQueue(
            networkId = networkId,
            locationKey = locationKey,
            yyyymmdd = TimeUtil.getCurrentDateYyyyMmDd(),
            showId = showId
        )

        if (fetchedProgramQueues.isEmpty()) return null

        // Entries are scanned in repository order. With currentTimeMs 1,000,000, an airing at
        // 1,100,000 is skipped (not past 1,120,000) and one at 1,200,000 is chosen.
        val first = fetchedProgramQueues.firstOrNull {
            // Don't schedule alarm if it's within 2 minutes of the show starting.
            it.epochStart > currentTimeMs + 120_000L
        } ?: return null

        val showTitleStr = if (prettifyTitleAndSubtitle) resources.getString(R.string.reminder_will_play_show, showTitle) else showTitle
        // With prettifying on, a blank host gives an empty subtitle rather than a formatted string
        // around nothing.
        val showHostStr = when {
            !prettifyTitleAndSubtitle -> host
            host.isBlank() -> ""
            else -> resources.getString(R.string.reminder_show_host_text, host)
        }

        // The show id doubles as the alarm id, which is what deleteReminder later passes to
        // cancel.
        return AlarmItem(
            timestampMs = first.epochStart,
            title = showTitleStr,
            subtitle = showHostStr,
            id = showId,
            type = AlarmItemType.REMINDER,
            locationKey = locationKey
        )
    }

    suspend fun deleteReminder(showId: String): Result {
        // Deleted is returned even when nothing was stored, so deleting an unknown show id
        // succeeds without side effects.
        if (remindersRepo.isReminderSet(showId)) {
            alarmScheduler.cancel(showId)
            remindersRepo.remove(showId)
        }

        return Result.Deleted
    }

    suspend fun setReminder(
        showId: String,
        showTitle: String,
        host: String,
        currentTimeMs: Long,
        prettifyAlarmText: Boolean = true,
        mLocationKey: String? = null
    ): Result {
        val streamIds = showsRepo.getStreamIdsForShow(showId) ?: return Result.Failed
        val fetchedStreams = streamsRepo.getStreamsByOldIds(streamIds.liveStreams)

        if (fetchedStreams.isEmpty()) return Result.Failed

        val networkIds = fetchedStreams.map { it.networkId }
        // Network 2 wins whenever any stream belongs to it; any other mix resolves to 1, e.g. [1,
        // 3] gives 1.
        val networkId = when {
            networkIds.contains(2) -> 2
            else -> 1
        }

        val locationKey = when {
            // A caller-supplied key is used only when one of the fetched streams carries it;
            // otherwise the closest stream's key is used, or Failed if none exists.
            mLocationKey != null && fetchedStreams.any { it.stream.programGuideLocationKey == mLocationKey } -> mLocationKey
            else -> getClosestLocationKey(fetchedStreams) ?: return Result.Failed
        }

        val alarmItem = getShowAlarm(showId, networkId, showTitle, host, locationKey, currentTimeMs, prettifyAlarmText)
            ?: return Result.Failed

        val scheduled = alarmScheduler.schedule(alarmItem)

        return when (scheduled) {
            AlarmScheduler.AlarmResult.Scheduled -> {
                // The stored record is replaced only after a successful schedule, so a reschedule
                // updates the time and key. A permission failure leaves any earlier record as it
                // was.
                if (remindersRepo.isReminderSet(showId)) {
                    remindersRepo.remove(showId)
                }

                remindersRepo.add(showId, alarmItem.timestampMs, locationKey)

                Result.Set
            }
            AlarmScheduler.AlarmResult.NoPermission -> Result.RequiresPermission
        }
    }

}
