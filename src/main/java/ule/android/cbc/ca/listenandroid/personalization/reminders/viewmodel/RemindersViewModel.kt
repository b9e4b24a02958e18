/*
 * Builds the row list for the reminders screen. Stored local reminders are observed from the
 * program guide repository, and each one is paired with its show, looked up on the IO dispatcher.
 * The resulting Reminder list is turned into a flat list of view type and binder pairs. A
 * MediatorLiveData chains these two stages, reacting first to reminder changes and then to the
 * fetched shows. Deleting, undoing and clearing go through the notification helper, and undoDelete
 * only has something to restore after deleteReminder has removed an item row.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper
import ule.android.cbc.ca.listenandroid.personalization.reminders.data.Reminder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersBaseViewBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersItemBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersLocationBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersTitleBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.util.formatLocationKey
import ule.android.cbc.ca.listenandroid.personalization.reminders.util.getLocationTimeZone
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class RemindersViewModel @Inject constructor(
    private val localNotificationHelper: LocalNotificationHelper,
    private val programGuideRepository: ProgramGuideRepository,
    private val showRepository: ShowRepository
) : ViewModel() {

    private val TAG = RemindersViewModel::class.java.simpleName
    /**
     * Emits pairs of a RemindersBaseViewBinder type constant and its binder, in display order: one
     * title row, then a location header before each network and location group, then that group's
     * reminder rows.
     */
    private val remindersViewsLiveData: MediatorLiveData<List<Pair<Int, RemindersBaseViewBinder>>>
    /**
     * Intermediate stage between the two mediator sources: fetchShows writes it with postValue,
     * and the mediator observes it to rebuild the rows.
     */
    private val remindersLiveData: MutableLiveData<List<Reminder>> = MutableLiveData()
    /**
     * Holds the reminder removed by the last deleteReminder call so undoDelete can schedule it
     * again; it is reset to null at the start of every delete.
     */
    private var tmpLocalReminder: LocalReminder? = null

    init {
        remindersViewsLiveData = object : MediatorLiveData<List<Pair<Int, RemindersBaseViewBinder>>>() {
            private var remindersList: List<LocalReminder> = emptyList()
            private var showsList: List<Reminder> = emptyList()

            init {
                addSource(programGuideRepository.observeAllLocalReminders()) {
                    // Comparing with the last list skips a new show fetch when the source emits an
                    // equal list again.
                    if (it != remindersList) {
                        remindersList = it
                        Log.d(TAG, "Fetch Shows for each reminder!")
                        fetchShows(remindersList)
                    }
                }
                addSource(remindersLiveData) {
                    // The same equality guard, so an identical fetched list does not rebuild the
                    // rows.
                    if (it != showsList) {
                        showsList = it
                        Log.d(TAG, "Shows Fetched! Update UI!")
                        addDataToView(showsList)
                    }
                }
            }

            private fun addDataToView(reminders: List<Reminder>) {
                val viewList: MutableList<Pair<Int, RemindersBaseViewBinder>> = ArrayList()
                if (reminders.isNotEmpty()) {
                    // Sorting by network id, then location key, puts each group in one run so its
                    // header is added once. Example: A/x, B/y, A/x sorts to A/x, A/x, B/y, giving
                    // title, header x, two items, header y, one item.
                    val sortedList = reminders.sortedWith(compareBy({ it.localReminder.networkId }, {it.localReminder.locationKey}))
                    viewList.add(Pair(RemindersBaseViewBinder.TITLE, RemindersTitleBinder()))
                    var tmpLKey: String? = ""
                    var tmpNKey: String? = ""
                    for (reminder in sortedList) {
                        // Add a location header whenever the network or location changes
                        if (reminder.localReminder.locationKey != tmpLKey || reminder.localReminder.networkId != tmpNKey) {
                            // Reminders on network id "2" get a time zone label as their header;
                            // every other network shows the formatted location key.
                            if (reminder.localReminder.networkId == "2") {
                                viewList.add(Pair(RemindersBaseViewBinder.LOCATION, RemindersLocationBinder(getLocationTimeZone(reminder.localReminder.locationKey))))
                            } else {
                                viewList.add(Pair(RemindersBaseViewBinder.LOCATION, RemindersLocationBinder(formatLocationKey(reminder.localReminder.locationKey))))
                            }
                            tmpLKey = reminder.localReminder.locationKey
                            tmpNKey = reminder.localReminder.networkId
                        }
                        viewList.add(Pair(RemindersBaseViewBinder.REMINDER, RemindersItemBinder(reminder)))
                    }
                }
                // With no reminders this sets an empty list, with no title row, so the screen
                // clears once the last reminder is gone.
                value = viewList
            }
        }

    }

    private fun fetchShows(localReminders: List<LocalReminder>) {
        // An empty input posts an empty list directly without starting a coroutine, so the rows
        // still reset to nothing.
        if (localReminders.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                val remindersList: MutableList<Reminder> = ArrayList()
                for (localReminder in localReminders) {
                    // A reminder whose show is not found is dropped, so the posted list can be
                    // shorter than the input.
                    showRepository.getShowByShowId(localReminder.showId)?.let {
                        remindersList.add(Reminder(localReminder, it))
                    }
                }
                // postValue is needed because this runs on an IO thread; LiveData delivers the
                // value to the mediator on the main thread.
                remindersLiveData.postValue(remindersList)
            }
        } else {
            remindersLiveData.postValue(emptyList())
        }
    }

    fun getRemindersViews(): LiveData<List<Pair<Int, RemindersBaseViewBinder>>> {
        return remindersViewsLiveData
    }

    /**
     * reminderPosition indexes the current row list, which includes title and header rows; only an
     * item row cancels a notification and is remembered for undo.
     */
    fun deleteReminder(reminderPosition: Int) {
        tmpLocalReminder = null
        remindersViewsLiveData.value?.let {
            if (it[reminderPosition].second is RemindersItemBinder) {
                val remindersItemBinder: RemindersItemBinder = it[reminderPosition].second as RemindersItemBinder
                tmpLocalReminder = remindersItemBinder.getLocalReminder()
                LogUtils.LOGD(TAG, "Deleted Reminder Named: " + remindersItemBinder.getLocalReminder().reminderName)
                viewModelScope.launch {
                    localNotificationHelper.cancelLocalNotificationReminderForProgram(remindersItemBinder.getLocalReminder().showId)
                }
            }
        }

    }

    /**
     * Schedules the remembered reminder again from its network, stream and show ids; it does
     * nothing if the last delete did not hit an item row.
     */
    fun undoDelete() {
        tmpLocalReminder?.let {
            viewModelScope.launch(Dispatchers.IO) {
                localNotificationHelper.setLocalNotificationReminderForProgram(it.networkId, it.streamId, it.showId)
            }
        }
    }

    fun deleteAllReminders() {
        viewModelScope.launch {
            localNotificationHelper.cancelAllLocalNotificationReminders()
        }
    }

    /**
     * Returns the repository's stream of reminders directly, without the show lookup or row
     * building done by the mediator.
     */
    fun getLocalReminders(): LiveData<List<LocalReminder>> {
        return programGuideRepository.observeAllLocalReminders()
    }

    /**
     * Reads the stored reminders on the IO dispatcher and returns their count; the caller suspends
     * until the read finishes.
     */
    suspend fun getRemindersCount(): Int {
        return viewModelScope.async(Dispatchers.IO) {
            programGuideRepository.getAllLocalReminders().size
        }.await()
    }
}
