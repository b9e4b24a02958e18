/*
 * Serves program guide, live-stream and local-reminder data, mixing direct DAO reads with
 * downloads from the program-queue API. updateProgramInformationIfNeeded refreshes the full guide
 * after asking shouldUpdateProgramInfo. It replaces every stored program and records the refresh
 * time in shared preferences, which shouldUpdateProgramInfo reads back on the next call. The
 * per-location and next-airing lookups download and parse without touching the database. Most
 * methods block the calling thread, the suspend reminder methods other than deleteLocalReminder
 * move to Dispatchers.IO, and deleteAllPrograms hands its delete to a background executor.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.program

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.converter.ProgramJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.dao.live.LiveDao
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ProgramGuideDao
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig

class ProgramGuideRepository(application: Application) {
    private val mProgramDao: ProgramGuideDao
    private val mLiveDao: LiveDao
    private val mDb: ListenRoomDatabase
    private val mContext: Context = application.applicationContext

    /**
     * Each of these four properties runs a fresh DAO query on every read; none keeps a cached
     * value.
     */
    val earliestFinishedProgram: ProgramGuideInformation?
        get() = mProgramDao.getEarliestFinishedProgram()

    val allPrograms: LiveData<List<ProgramGuideInformation>>
        get() = mProgramDao.getAllPrograms()

    val totalLiveStreamsCount: Int
        get() = mProgramDao.getTotalLiveStreamsCount()

    val totalProgramCount: Int
        get() = mProgramDao.getTotalProgramCount()

    fun insertLocalReminder(reminder: LocalReminder) {
        mProgramDao.insertLocalReminder(reminder)
    }

    /**
     * Unlike the other suspend reminder methods, this one does not switch to Dispatchers.IO
     * itself, so it runs on whatever dispatcher the caller uses.
     */
    suspend fun deleteLocalReminder(reminderName: String?) {
         mProgramDao.deleteLocalReminder(reminderName)
    }

    /**
     * Returns null when no network is reported, or when the download or parse throws an
     * IOException; any other exception type propagates to the caller. The date is put into the
     * path exactly as given, so the caller decides its format. Nothing is written to the database.
     */
    fun getProgramInformationByLocationKey(networkID: String, locationKey: String, date: String): List<ProgramGuideInformation>? {
        var programInformation: List<ProgramGuideInformation>? = null
        val apiPath: String
        val networkHelper = NetworkHelper.getInstance()
        if (networkHelper.isNetworkAvailable(mContext)) {
            apiPath = AppSettings.getInstance().baseUrl + "program-queue/" + networkID + "/" + locationKey +
                    "/day/" + date
            try {
                LOGD(TAG, "URL: $apiPath")
                val downloadStream = networkHelper.downloadStream(apiPath)
                val handler = ProgramJSONHandler
                programInformation = handler.parseProgramInformationJsonData(downloadStream)
            } catch (e: IOException) {
                LOGE(TAG, "Error retrieving data: ${e.localizedMessage}")
            }
        }
        return programInformation
    }

    suspend fun deleteLocalReminderByShowId(showId: String?) {
       return withContext(Dispatchers.IO) {
           mProgramDao.deleteLocalReminderByShowId(showId)
       }
    }

    /**
     * True exactly when getLocalReminderByShowId finds a row for showId.
     */
    fun isLocalReminderSet(showId: String): Boolean? {
        return getLocalReminderByShowId(showId) != null
    }

    fun getLocalReminderByShowId(showId: String): LocalReminder? {
        return mProgramDao.getLocalReminderByShowId(showId)
    }

    suspend fun getAllLocalReminders(): List<LocalReminder> {
        return withContext(Dispatchers.IO) {
            mProgramDao.getAllLocalReminders()
        }
    }

    fun observeAllLocalReminders(): LiveData<List<LocalReminder>> {
        return mProgramDao.observeAllLocalReminders()
    }

    suspend fun deleteAllLocalReminders() {
        withContext(Dispatchers.IO) {
            mProgramDao.deleteAllReminders()
        }
    }

    /**
     * Loads every reminder only to test for emptiness; an empty table gives false.
     */
    suspend fun anyRemindersSet(): Boolean {
        return withContext(Dispatchers.IO) {
            mProgramDao.getAllLocalReminders().isNotEmpty()
        }
    }

    /**
     * The day segment is today's date in the device's default time zone, formatted as yyyyMMdd.
     * The callback runs synchronously on this thread, and only when the parsed time is zero or
     * more. A negative result leaves it uncalled, and so does a download or parse failure, which
     * is only logged.
     */
    fun getNextScheduledTimeForProgram(networkID: String, locationKey: String, showID: String, callback: (Long) -> Unit) {
        val dateTimeFormat = SimpleDateFormat("yyyyMMdd")
        val date = Date(System.currentTimeMillis())
        val apiPath = AppSettings.getInstance().baseUrl + "program-queue/" +
                networkID + "/" +
                locationKey + "/day/" + dateTimeFormat.format(date) +
                "/15?showID=" + showID
        try {
            val downloadStream = NetworkHelper.getInstance().downloadStream(apiPath)
            val scheduledTime = ProgramJSONHandler.parseScheduledTimesAndGetFirst(downloadStream)
            if (scheduledTime >= 0L) {
                callback.invoke(scheduledTime)
            }
            LOGD(TAG, "date fpr API: ${dateTimeFormat.format(date)}..api: $apiPath ... scheduledTime: $scheduledTime")
        } catch (e: Exception) {
            LOGE(TAG, "Unable to download program information")
        }
    }

    fun getDistinctLiveProgramsByNetworkId(networkID: String, time: Long): List<String?> {
        return mProgramDao.getDistinctLiveProgramsByNetworkId(networkID, time)
    }

    fun getAllLiveProgramsByNetworkId(networkID: String): List<LiveAndProgramInformation?> {
        // The current time is read at call time, so repeated calls can return different rows as
        // programs start and end.
        return mProgramDao.getAllLiveProgramsByNetworkId(networkID, System.currentTimeMillis())
    }

    /**
     * Builds one entry per live stream with only live set and no program data, keeping the DAO's
     * order. No streams gives an empty list.
     */
    fun getLiveStreamsNoProgramData(networkId: String): List<LiveAndProgramInformation?> {
        val liveData = mLiveDao.getLiveByNetworkId(networkId);
        val liveStreamInformation: MutableList<LiveAndProgramInformation?> = ArrayList()
        for (item in liveData) {
            val liveStream = LiveAndProgramInformation()
            liveStream.live = item
            liveStreamInformation.add(liveStream)
        }
        return liveStreamInformation
    }

    fun getLiveProgramsEastToWestByNetworkId(networkID: String): List<LiveAndProgramInformation?> {
        return mProgramDao.getLiveProgramsEastToWestByNetworkId(networkID, System.currentTimeMillis())
    }

    /**
     * Same wrapping as getLiveStreamsNoProgramData, but over the DAO's east-to-west list of
     * streams.
     */
    fun getLiveStreamsNoProgramsEastToWest(networkId: String): List<LiveAndProgramInformation?> {
        val liveData = mLiveDao.getLiveStreamsByNetworkIdEastWest(networkId)
        val liveStreamInformation: MutableList<LiveAndProgramInformation?> = ArrayList()
        for (item in liveData) {
            val liveStream = LiveAndProgramInformation()
            liveStream.live = item
            liveStreamInformation.add(liveStream)
        }
        return liveStreamInformation
    }


    /**
     * Returns before the delete runs, because the work is queued on the networkIO executor.
     * Callers cannot tell when it finishes or whether it failed.
     */
    fun deleteAllPrograms() {
        AppExecutors.getInstance().networkIO().execute(Runnable { mProgramDao.deleteAllPrograms() })
    }

    fun deleteFinishedPrograms(currentTimeEpoch: Long) {
        mProgramDao.deleteFinishedPrograms(currentTimeEpoch)
    }

    fun getCurrentProgramByStreamId(streamId: String): ProgramGuideInformation? {
        return mProgramDao.getCurrentProgramByStreamId(streamId)
    }

    fun getCurrentProgramListByStreamId(streamId: String): List<ProgramGuideInformation?> {
        return mProgramDao.getCurrentProgramListByStreamId(streamId, System.currentTimeMillis())
    }

    fun getProgramListByShowId(showId: String): List<LiveAndProgramInformation?> {
        return mProgramDao.getProgramListByShowId(showId, System.currentTimeMillis())
    }

    fun getIsShowLive(showId: String): Boolean {
        // Any non-null result from the DAO for showId at the current time counts as live.
        var showLive = mProgramDao.getIsShowLive(showId, System.currentTimeMillis())
        return showLive != null
    }

    // Program information is refreshed from the API when remote config requests it, or when
    // 12 hours have passed since the last update.
    fun updateProgramInformationIfNeeded() {
        try {

            if (shouldUpdateProgramInfo()) {
                val apiPath = AppSettings.getInstance().baseUrl + "program-queue"
                LOGD(TAG, "URL: $apiPath")
                val downloadStream = NetworkHelper.getInstance().downloadStream(apiPath)
                val programInformation = ProgramJSONHandler.parseProgramInformationJsonData(downloadStream)
                // Rejecting a null or empty result here, before the delete, keeps an empty
                // download from wiping the stored guide. The thrown exception goes to the catch
                // below like any other failure.
                if (programInformation == null || programInformation.isEmpty()) {
                    throw Exception("program_information returned null or empty")
                }
                LOGD(TAG, "Deleting all program_information and inserting new")
                // The order is delete, then timestamp, then insert, so the last-updated time is
                // written before the new rows are inserted.
                mProgramDao.deleteAllPrograms()
                CBCListenApplication.getSharedPreferences()
                        .edit()
                        .putLong("program_queue_last_updated", System.currentTimeMillis())
                        .apply()
                mProgramDao.insertProgramInformation(programInformation)
            } else {
                LOGD(TAG, "don't update program_information")
            }
        } catch (e: Exception) {
            LOGE(TAG, "Error retrieving program_information " + e.message)
            // Every failure, including the empty-result case, is logged and announced with an
            // action_update_load_error broadcast instead of being thrown.
            CBCListenApplication.getApplication().sendBroadcast(Intent("action_update_load_error"))
        }
    }

    /**
     * There are two triggers. First, the remote config value is compared with the value saved the
     * last time it triggered. If it is larger, the saved value is raised to match before any
     * download, so the same remote value triggers only once, whether or not the refresh then
     * succeeds. Otherwise the age check decides. An unset program_queue_last_updated defaults to
     * 0, making the difference huge, so a refresh is due. A refresh 11 hours ago gives 39,600,000
     * ms, which is not over the limit, so the result is false.
     */
    private fun shouldUpdateProgramInfo(): Boolean {
        val remoteConfig = ListenFirebaseRemoteConfig.instance
        val lastCheckTimestamp = CBCListenApplication.getSharedPreferences()
                .getLong("program_guide_check_timestamp", 0)
        val lastRemoteUpdate = remoteConfig.updateProgramInfoTS
        LOGD(TAG, "last program_info remote update: $lastCheckTimestamp. Current remoteProgramInfo value: $lastRemoteUpdate")
        if (lastCheckTimestamp < lastRemoteUpdate) {
            LOGD(TAG, "program_information update requested via remote config!")
            CBCListenApplication.getSharedPreferences()
                    .edit()
                    .putLong("program_guide_check_timestamp", lastRemoteUpdate)
                    .apply()
            return true
        }
        return System.currentTimeMillis() - CBCListenApplication.getSharedPreferences().getLong("program_queue_last_updated", 0) > 43200000L
    }

    companion object {
        private val TAG = "ProgramGuideRepository"
    }

    /**
     * Runs after mContext is set, because Kotlin runs property initializers and init blocks in
     * declaration order. Both DAOs come from the same database instance.
     */
    init {
        mDb = ListenRoomDatabase.getDatabase(application)
        mProgramDao = mDb.programDao()
        mLiveDao = mDb.liveDao()
    }
}
