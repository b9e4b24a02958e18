/*
 * Pulls frequency records from the remote data API into the local database and reads them back as
 * Frequency objects. Reads, inserts and the emptiness check run on the IO dispatcher, while
 * deleteAll calls the DAO in the caller's context. insertFrequencies has one fetch-then-insert
 * path. On an API error it only logs, and the table is left as it was.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao
import torvonia.ca.listenandroid.data.database.entities.Frequency
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrequenciesRepository(
    private val dataApi: DataApi,
    private val frequenciesDao: FrequenciesDao
) : IFrequenciesRepository {
    private val tag = "data.${FrequenciesRepository::class.simpleName}"

    override suspend fun getFrequencies(): List<Frequency> = withContext(Dispatchers.IO) {
        frequenciesDao.getAll().map { it.mapToFrequency() }
    }

    override suspend fun insertFrequencies() {
        withContext(Dispatchers.IO) {
            when (val result = dataApi.fetchFrequencies()) {
                is DataApiResult.Error -> {
                    // Only a log entry is written here, so the caller gets no sign that the fetch
                    // failed and nothing was inserted.
                    Log.e(tag, "insert ${result.error}")
                }
                is DataApiResult.Success -> {
                    // mapNotNull drops any response item whose mapToDataFrequency returns null, so
                    // one unmappable item is skipped instead of blocking the whole insert.
                    frequenciesDao.insert(result.response.mapNotNull {
                        it.mapToDataFrequency()
                    })
                }
            }
        }
    }

    override suspend fun isEmpty(): Boolean = withContext(Dispatchers.IO) {
        frequenciesDao.isEmpty()
    }

    override suspend fun deleteAll() = frequenciesDao.deleteAll()

}
