package ule.android.cbc.ca.listenandroid.data.database.repositories.personalization

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.data.api.converter.FrequencyJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FrequencyDao
import ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * Frequency Repository.
 * Responsible for communicating with Frequency DAO
 */
class FrequencyRepository(
    private val mFrequencyDao: FrequencyDao,
    private val mNetworkHelper: NetworkHelper,
    private val mFrequencyJSONHandler: FrequencyJSONHandler,
    private val mPreferences: SharedPreferences
) {

    /**
     * Method to add frequencies.
     * We don't want this to block the UI thread so making it a suspended coroutine.
     * We don't want to have to download frequencies always, keeping track of the last time it was downloaded.
     */
    suspend fun insertFrequencies() {
        // Read once and stored only on success, so the next 24-hour window (86400000 ms) starts
        // from before the download.
        val currentTime = System.currentTimeMillis()
        // A missing timestamp reads as 0, so the first call always refreshes.
        val lastTimeCheckedInMilli =
            mPreferences.getLong("frequency_check_timestamp_v2", 0L)

        // only refresh once per day
        if (currentTime - lastTimeCheckedInMilli < 86400000L) {
            return
        }
        // The age check above runs on the caller's thread; only the database and network work
        // moves to IO.
        withContext(Dispatchers.IO) {
            try {
                val frequencyAPI = AppSettings.getInstance().getBaseUrl() + FREQUENCY_ENDPOINT
                val inputStream = mNetworkHelper.downloadStream(frequencyAPI)
                val frequencies = mFrequencyJSONHandler.parseFrequencyJsonData(inputStream)

                if (!frequencies.isNullOrEmpty()) {
                    LogUtils.LOGD(TAG, "insert frequencies")
                    // Existing rows are cleared only once a new list is in hand, so a failed or
                    // empty download keeps them.
                    mFrequencyDao.deleteAllFrequencies()
                    mFrequencyDao.insertFrequency(frequencies)
                    // The timestamp is saved only after a non-empty insert, so failures and empty
                    // responses are retried on the next call rather than a day later.
                    mPreferences.edit().putLong("frequency_check_timestamp_v2", currentTime).apply()
                }
            } catch (ex: Exception) {
                // Any exception, including network and parse errors, is logged and swallowed; the
                // caller is not told.
                LogUtils.LOGE(TAG, "Unable to download frequencies")
            }
        }
    }

    /**
     * Returns a list of frequencies.
     */
    fun getFrequencies(): List<Frequency?>? {
        return mFrequencyDao.getAllFrequencies()
    }

    fun getFrequenciesByProvince(province: String): List<Frequency> {
        return mFrequencyDao.getFrequenciesByProvince(province)
    }

    fun getFrequencyCount(): LiveData<Int> {
        return mFrequencyDao.getFrequencyCount()
    }

    companion object {
        const val TAG = "FrequencyRepository"
        const val FREQUENCY_ENDPOINT = "live-radio/frequencies"
    }
}
