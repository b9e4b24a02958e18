/*
 * Keeps programs observable as a Flow, filled without arguments and pruned against a
 * caller-supplied current time. Callers can ask for the first live program to end or for what is
 * up next on a stream. Regional schedules are fetched by network, location key and a yyyymmdd day.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.Program

interface IProgramRepository {
    suspend fun deleteProgram()
    suspend fun insertProgram()
    suspend fun isProgramEmpty(): Boolean
    fun getPrograms(): Flow<List<Program>>

    suspend fun fetchRegionSchedule(
        networkId: Int,
        locationKey: String,
        yyyymmdd: Int,
    ): List<Program>

    suspend fun deleteFinishedPrograms(currentTime: Long)
    suspend fun getFirstLiveProgramToEnd(): Program?
    suspend fun getUpNextProgram(streamId: Int, currentTime: Long): List<Program>
}
