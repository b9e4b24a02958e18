/*
 * Serves program-guide queries from one ProgramGuideRepository created here, and registers that
 * same repository with ProgramInformationManager's shared instance at construction. Most methods
 * return the repository's answer directly on the caller's thread. The three suspend methods run
 * their lookup on the IO dispatcher inside viewModelScope and wait for the result. The program
 * refresh runs in the background, and only one refresh is allowed to be active at a time.
 */
package ule.android.cbc.ca.listenandroid.program.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class ProgramViewModel constructor(application: Application) : AndroidViewModel(application) {
    private val mRepository: ProgramGuideRepository = ProgramGuideRepository(application);
    /**
     * Holds the last refresh that was launched, so updateProgramInformationIfNeeded can tell
     * whether it is still running; null until the first call.
     */
    private var updateProgramInfoJob: Job? = null

    init {
        // This runs at construction, so the manager queries the same repository instance as this
        // view model.
        ProgramInformationManager.sInstance.setProgramRepository(mRepository)
    }

    fun getEarliestFinishedProgram(): ProgramGuideInformation? {
        return mRepository.earliestFinishedProgram
    }

    val allPrograms: LiveData<List<ProgramGuideInformation>>
        get() = mRepository.allPrograms

    fun getTotalProgramCount(): Int {
        return mRepository.totalProgramCount
    }

    fun updateProgramInformationIfNeeded() {
        // A null, finished or cancelled job fails this check, so a new refresh starts; a call made
        // while one is active is only logged and dropped.
        if (updateProgramInfoJob?.isActive == true) {
            LogUtils.LOGD("ProgramViewModel", "updateProgramInfoJob is already running")
        } else {
            // The job belongs to viewModelScope, so it is cancelled when the view model is
            // cleared.
            updateProgramInfoJob = viewModelScope.launch(Dispatchers.IO) {
                mRepository.updateProgramInformationIfNeeded()
            }
        }

    }

    fun deleteAllPrograms() {
        mRepository.deleteAllPrograms()
    }

    fun getCurrentProgramByStreamId(streamId: String): ProgramGuideInformation? {
        return mRepository.getCurrentProgramByStreamId(streamId)
    }

    suspend fun isLocalReminderSet(showId: String): Boolean {
        val deferred: Deferred<Boolean> = viewModelScope.async(Dispatchers.IO) {
            // A null answer from the repository counts as no reminder set.
            mRepository.isLocalReminderSet(showId) ?: false;
        };
        // The caller suspends here until the IO work finishes, and await rethrows any exception
        // the repository call threw.
        return deferred.await();
    }

    /**
     * Runs the same query as getProgramListByShowId but blocks the calling thread instead of
     * switching to the IO dispatcher.
     */
    fun getProgramListByShowIdForJava(showId: String): List<LiveAndProgramInformation?> {
        return mRepository.getProgramListByShowId(showId)
    }

    suspend fun getProgramListByShowId(showId: String): List<LiveAndProgramInformation?> {
        val deferred: Deferred<List<LiveAndProgramInformation?>> =
            viewModelScope.async(Dispatchers.IO) {
                mRepository.getProgramListByShowId(showId)
            };
        return deferred.await();
    }

    suspend fun getIsShowLive(showId: String): Boolean {
        val deferred: Deferred<Boolean> = viewModelScope.async(Dispatchers.IO) {
            mRepository.getIsShowLive(showId)
        };
        return deferred.await();
    }

    fun getAllLiveProgramsByNetworkId(networkId: String): List<LiveAndProgramInformation?> {
        return mRepository.getAllLiveProgramsByNetworkId(networkId)
    }

    fun getAllLiveStreamsNoProgramData(networkId: String): List<LiveAndProgramInformation?> {
        return mRepository.getLiveStreamsNoProgramData(networkId)
    }

    fun getLiveProgramsEastToWestByNetworkId(networkID: String): List<LiveAndProgramInformation?> {
        return mRepository.getLiveProgramsEastToWestByNetworkId(networkID)
    }

    fun getAllLiveStreamsNoProgramDataEastToWest(networkId: String): List<LiveAndProgramInformation?> {
        return mRepository.getLiveStreamsNoProgramsEastToWest(networkId)
    }
}
