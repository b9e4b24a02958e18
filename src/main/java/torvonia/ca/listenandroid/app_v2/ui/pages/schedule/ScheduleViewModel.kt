/*
 * Holds the schedule page's state (a location key and title plus a chosen day as epoch
 * milliseconds) and publishes the fetched programs through a LiveData. setArguments should run
 * first: it looks up the stream, takes the location from it, sets the date to now and starts a
 * fetch. After that, updateDate and updateLocation each replace one part of the state and fetch
 * again with the other part unchanged. Every fetch runs in viewModelScope and writes its result to
 * the LiveData when it completes.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Program
import torvonia.ca.listenandroid.data.database.entities.Stream
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScheduleViewModel(private val programRepo: IProgramRepository, private val streamsRepo: IStreamsRepository) :
    ViewModel() {

    private val tag = ScheduleViewModel::class.simpleName

    private val mutablePrograms = MutableLiveData<List<Program>>()

    val programs: LiveData<List<Program>>
        get() = mutablePrograms

    private var currentLocationKey: String = ""
    private var currentLocationTitle: String = ""

    val locationTitle: String
        get() = currentLocationTitle

    internal var currentDateMs: Long = 0

    fun getCurrentDateMs() = currentDateMs

    /**
     * The millisecond timestamp is turned into a yyyymmdd day string by TimeUtil, so any time
     * within the same day asks for the same schedule.
     */
    private fun fetchSchedule(networkId: Int, locationKey: String, dateMs: Long): Job {
        return viewModelScope.launch {
            val date = TimeUtil.getYyyyMmDd(dateMs)
            val res = programRepo.fetchRegionSchedule(
                networkId = networkId,
                locationKey = locationKey,
                yyyymmdd = date
            )
            mutablePrograms.value = res
        }
    }

    fun setArguments(networkId: Int, currentStreamId: Int): Job {
        return viewModelScope.launch {
            // If no stream has this id, the coroutine ends here, and neither the location, the
            // date nor the programs change.
            val stream: Stream = streamsRepo.getStreamById(currentStreamId) ?: return@launch
            currentLocationKey = stream.programGuideLocationKey
            currentLocationTitle = stream.title
            // The current instant stands for today; only its day part reaches the repository.
            currentDateMs = System.currentTimeMillis()
            fetchSchedule(networkId, currentLocationKey, currentDateMs)
        }
    }

    /**
     * The location key used here is the one set by setArguments or updateLocation, so those should
     * have run first.
     */
    fun updateDate(networkId: Int, dateMs: Long) {
        currentDateMs = dateMs
        fetchSchedule(networkId = networkId, locationKey = currentLocationKey, dateMs = dateMs)
    }

    /**
     * The date kept in currentDateMs is reused; it stays 0 until setArguments or updateDate has
     * set it.
     */
    fun updateLocation(networkId: Int, locationKey: String, locationTitle: String) {
        currentLocationKey = locationKey
        currentLocationTitle = locationTitle
        fetchSchedule(networkId, locationKey, currentDateMs)
    }
}
