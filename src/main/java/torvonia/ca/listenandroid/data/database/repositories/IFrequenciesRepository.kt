/*
 * Reads, fills, clears and checks for emptiness a Frequency store; the fill call takes no input.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.Frequency

interface IFrequenciesRepository {
    suspend fun getFrequencies(): List<Frequency>
    suspend fun insertFrequencies()
    suspend fun isEmpty(): Boolean
    suspend fun deleteAll()
}
