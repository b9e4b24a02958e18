/*
 * Keeps a local table of the clip ids the API reports as frequently updated, and answers
 * membership questions against that table. insertClips stores only ids. Full clip details are not
 * cached; fetchClipDetails asks the API for them each time it is called. Every API and DAO call
 * here is moved onto the IO dispatcher.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.DataFrequentlyUpdatedClip
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrequentlyUpdatedClipsRepository(
    private val dataApi: DataApi,
    private val dao: FrequentlyUpdatedClipsDao
) : IFrequentlyUpdatedClipsRepository {
    private val tag = "data.${FrequentlyUpdatedClipsRepository::class.simpleName}"

    override suspend fun getAllClipIds(): List<Int> = withContext(Dispatchers.IO) {
        dao.getAll().map {
            it.clipId
        }
    }

    /**
     * Goes straight to the API and does not check whether clipId is in the local table.
     */
    override suspend fun fetchClipDetails(clipId: Int): Clip? = withContext(Dispatchers.IO) {
        when (val result = dataApi.fetchClipDetails(clipId)) {
            is DataApiResult.Error -> {
                // The error detail is discarded here, unlike in insertClips, so callers see only
                // null.
                null
            }
            is DataApiResult.Success -> {
                result.response.data.mapToClip()
            }
        }
    }

    override suspend fun insertClips() {
        withContext(Dispatchers.IO) {
            when (val result = dataApi.fetchFrequentlyUpdatedClips()) {
                is DataApiResult.Error -> {
                    Log.e(tag, "insertClips ${result.error}")
                }
                is DataApiResult.Success -> {
                    val data = result.response.data
                    // Each fetched item becomes a DataFrequentlyUpdatedClip holding just its
                    // clipID, and all other response fields are dropped.
                    dao.insert(data.map { DataFrequentlyUpdatedClip(it.clipID) })
                }
            }
        }
    }

    override suspend fun isEmpty(): Boolean = withContext(Dispatchers.IO) {
        dao.isEmpty()
    }

    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) { dao.deleteAll() }
    }

    /**
     * Returns true when the DAO finds a stored row for clipId. For example, once insertClips has
     * stored id 42, a call with 42 returns true until deleteAll clears the table.
     */
    override suspend fun isFrequentlyUpdatedClip(clipId: Int): Boolean = withContext(Dispatchers.IO) {
        val clip = dao.getByClipId(clipId)
        clip != null
    }
}
