/*
 * Loads the live streams of one show on the IO dispatcher and turns them into typed row binders
 * for the reminder selection screen. getRemindersSelectionView stores the ids, starts the load and
 * returns a mediator that rebuilds the rows each time a stream list is posted. The rows open with
 * a title carrying the show's title, followed by the stream rows, with a location header before
 * each new province among network "1" streams.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersBaseViewBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersLocationBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersSelectionBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersSelectionTitleBinder

/**
 * [ViewModel] for full Reminder Selection data.
 *
 */
class ReminderSelectionViewModel @Inject constructor(private val showRepository: ShowRepository) : ViewModel() {

    companion object {
        private val TAG = RemindersViewModel::class.simpleName
    }

    private lateinit var networkId: String
    private lateinit var showId: String

    /**
     * Assigned on the IO coroutine before the stream list is posted, so the title row can read it;
     * it stays uninitialized when the repository returns null.
     */
    private lateinit var show: Program

    private val remindersSelectionLiveData = MutableLiveData<List<Live>>()

    /**
     * Rebuilds only while it has an active observer, because a MediatorLiveData observes its
     * sources only then.
     */
    private val reminderSelectionViews = object : MediatorLiveData<List<Pair<Int, RemindersBaseViewBinder>>>() {
        init {
            addSource(remindersSelectionLiveData) { list ->
                addDataToView(list)
            }
        }

        // View types: 1 = location header, 3 = selection item, 4 = selection title
        private fun addDataToView(liveList: List<Live>) {
            val viewList = mutableListOf<Pair<Int, RemindersBaseViewBinder>>()
            var currentLocation = ""
            liveList.forEach { live ->
                if (!live.liveStream.province.equals(currentLocation, true) && live.networkInfo.networkId == "1") {
                    currentLocation = live.liveStream.province
                    viewList.add(Pair(RemindersBaseViewBinder.LOCATION, RemindersLocationBinder(live.liveStream.province)))
                    viewList.add(Pair(RemindersBaseViewBinder.REMINDER_SELECTION, RemindersSelectionBinder(live)))

                } else {
                    viewList.add(Pair(RemindersBaseViewBinder.REMINDER_SELECTION, RemindersSelectionBinder(live)))
                }
            }

            // The title is inserted last, at index 0, with an empty title when no show was loaded,
            // such as for an empty show id.
            viewList.add(0, Pair(RemindersBaseViewBinder.REMINDER_SELECTION_TITLE, RemindersSelectionTitleBinder(if (this@ReminderSelectionViewModel::show.isInitialized) show.title else "")))

            value = viewList
        }
    }

    private fun getStreamsByShowId(showId: String, networkId: String) {

        if (showId.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                val streams = showRepository.getStreamsbyShowId(showId)
                showRepository.getShowByShowId(showId)?.let { show = it }
                remindersSelectionLiveData.postValue(streams.filterNotNull())
            }
        } else {
            // An empty id still posts a list, so observers get a screen holding just the title
            // row.
            remindersSelectionLiveData.postValue(emptyList())
        }
    }

    fun getRemindersSelectionView(showID: String, networkID: String): LiveData<List<Pair<Int, RemindersBaseViewBinder>>> {

        showId = showID
        this.networkId = networkID

        getStreamsByShowId(showId, networkId)
        // Each call starts a new load but returns the same mediator, so observers see the most
        // recently posted list.
        return reminderSelectionViews
    }
}
