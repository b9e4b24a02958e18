/*
 * Tracks reminders keyed by show id. Reminders are added with a millisecond timestamp and location
 * key, removed, checked, or observed as Flows of ids and full reminders. Program queues for a show
 * are fetched per network, location and yyyymmdd day.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.ProgramQueue
import torvonia.ca.listenandroid.data.database.entities.Reminder

interface IRemindersRepository {

    fun getRemindersIds(): Flow<List<String>>

    suspend fun remove(showId: String)

    suspend fun fetchRemindersProgramQueue(
        networkId: Int,
        locationKey: String,
        yyyymmdd: Int,
        showId: String,
    ): List<ProgramQueue>

    suspend fun isReminderSet(showId: String): Boolean

    fun getReminders(): Flow<List<Reminder>>

    suspend fun add(showId: String, timestampMs: Long, locationKey: String)
}
