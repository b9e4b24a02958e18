/*
 * Keeps show reminders in the local database through the DAO and fetches a reminder's program
 * queue from the remote data API. The suspending calls each switch to the IO dispatcher around one
 * DAO or API call. The list getters return the DAO's flows, so callers observe later inserts and
 * removals without asking again. Nothing is cached here: each call goes straight to the DAO or the
 * API.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResponses
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.RemindersDao
import torvonia.ca.listenandroid.data.database.entities.DataReminder
import torvonia.ca.listenandroid.data.database.entities.ProgramQueue
import torvonia.ca.listenandroid.data.database.entities.Reminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RemindersRepository(
    private val remindersDao: RemindersDao,
    private val dataApi: DataApi
) : IRemindersRepository {

    private val tag = "data.${RemindersRepository::class.simpleName}"

    override suspend fun add(showId: String, timestampMs: Long, locationKey: String) {
        withContext(Dispatchers.IO) { remindersDao.insert(DataReminder(showId, timestampMs, locationKey)) }
    }

    override suspend fun fetchRemindersProgramQueue(
        networkId: Int,
        locationKey: String,
        yyyymmdd: Int,
        showId: String
    ): List<ProgramQueue> {
        return withContext(Dispatchers.IO) {
            val dataApiResult = dataApi.fetchRemindersProgramQueue(
                networkId,
                locationKey,
                yyyymmdd,
                showId
            )

            // A Success is expected to hold a ProgramQueueResponse, whose items are each mapped to
            // ProgramQueue. An Error becomes an empty list, so callers get the same result for a
            // failed request and for a show with no queued programs.
            when (dataApiResult) {
                is DataApiResult.Success -> (dataApiResult.response as DataApiResponses.ProgramQueueResponse).data.map { it.mapToProgramQueue() }
                is DataApiResult.Error -> emptyList()
            }
        }
    }

    /**
     * The mapping to Reminder runs again on every list the DAO flow emits. There is no dispatcher
     * switch, so the flow runs in the collector's context.
     */
    override fun getReminders(): Flow<List<Reminder>> {
        return remindersDao.getAll().map { list -> list.map { it.mapToReminder() } }
    }

    override fun getRemindersIds(): Flow<List<String>> {
        return remindersDao.getAllIds()
    }

    override suspend fun isReminderSet(showId: String): Boolean {
        return withContext(Dispatchers.IO) { remindersDao.hasReminderSet(showId) }
    }

    override suspend fun remove(showId: String) {
        withContext(Dispatchers.IO) { remindersDao.deleteByShowId(showId) }
    }
}
