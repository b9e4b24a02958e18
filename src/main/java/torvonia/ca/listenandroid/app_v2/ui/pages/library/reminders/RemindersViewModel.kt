/*
 * Keeps a live list of the user's show reminders for the library screen, each paired with its
 * show, and turns reminder edits into calls on the reminders handler. Observation starts in the
 * constructor. Each emission from the reminders repository triggers one batched show lookup, and
 * the joined list is posted to LiveData. The setting and id-based removal methods look reminders
 * up in that posted list, so they find nothing until the first emission has been joined.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RemindersViewModel(
    private val remindersRepo: IRemindersRepository,
    private val showsRepo: IShowsRepository,
    private val streamsRepo: IStreamsRepository,
    private val remindersHandler: RemindersHandler
) : ViewModel() {
    private val TAG = "RemindersViewModel"
    private val remindersData = MutableLiveData<List<ReminderViewData>>()

    val reminders: LiveData<List<ReminderViewData>> get() = remindersData

    init {
        observeReminders()
    }

    /**
     * The collection runs in viewModelScope, so it stops when the ViewModel is cleared.
     */
    private fun observeReminders() {
        remindersRepo.getReminders()
            .onEach { reminders ->
                val ids = reminders.map { r -> r.showId }
                val shows = showsRepo.getShowsByIds(ids)
                // Reminders whose show is not returned by the lookup are dropped, so the posted
                // list can be shorter than the repository's.
                val vmData = reminders.mapNotNull { reminder ->
                    val show = shows.firstOrNull { it.id == reminder.showId }
                    show?.let { ReminderViewData(show, reminder) }
                }
                // postValue allows the flow body to run off the main thread; a newer post made
                // before delivery replaces an older one.
                remindersData.postValue(vmData)
            }
            .launchIn(viewModelScope)
    }

    suspend fun getReminderEditOptions(showId: String): List<ReminderEditOption> {
        // A show with no stream ids yields an empty option list rather than an error.
        val streams = showsRepo.getStreamIdsForShow(showId) ?: return emptyList()
        val streamTitles = streamsRepo.getStreamsByIds(streams.liveStreams)

        // Streams grouped by province; each group's options are preceded by the province header
        return streamTitles.sortedBy { it.stream.province }
            .groupBy { it.stream.province }
            .flatMap {
                // Header rows carry the province as text and an empty key, so only station rows
                // have a location key to pick. Two provinces give two headers, each followed by
                // its stations sorted by title.
                val header = listOf(ReminderEditOption(true, it.key, ""))
                val items = it.value.map { stream ->
                    ReminderEditOption(
                        false,
                        stream.stream.title,
                        stream.stream.programGuideLocationKey
                    )
                }
                header + items.sortedBy { option -> option.text }
            }
    }

    /**
     * Deletes by the reminder's show id without checking that it is still in the posted list.
     */
    fun removeReminder(reminderData: ReminderViewData): Job {
        return viewModelScope.launch {
            remindersHandler.deleteReminder(reminderData.reminder.showId)
        }
    }

    suspend fun setReminderForNewLocation(showId: String, newLocationKey: String): RemindersHandler.Companion.Result {
        // Returns Failed when the show has no reminder in the current list, including before the
        // first list is posted.
        val show = remindersData.value?.firstOrNull { it.reminder.showId == showId }
            ?: return RemindersHandler.Companion.Result.Failed

        FirebaseEvents.log(
            FirebaseEvents.Event.REMINDER,
            TAG,
            show.show.title,
            id = show.reminder.showId
        )

        // The title and hosts come from the cached show; the time is taken at the moment of the
        // call.
        return remindersHandler.setReminder(show.reminder.showId, show.show.title, show.show.hosts, System.currentTimeMillis(), locationKey = newLocationKey)
    }

    /**
     * Unlike the overload above, this deletes nothing when the show id is absent from the posted
     * list.
     */
    fun removeReminder(showId: String): Job {
        return viewModelScope.launch {
            val show = remindersData.value?.firstOrNull { it.reminder.showId == showId } ?: return@launch
            remindersHandler.deleteReminder(show.reminder.showId)
        }
    }
}
