/*
 * Turns a flow of reminder lists into a flow of ReminderViewData lists. For each upstream list it
 * loads the referenced shows from the view model's shows repository and pairs each reminder with
 * its show.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.Reminder
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemindersViewDataFlow(
    private val upstream: Flow<List<Reminder>>,
    private val model: ProfileViewModel,
) : Flow<List<ReminderViewData>> {
    override suspend fun collect(collector: FlowCollector<List<ReminderViewData>>) {
        upstream.collect { reminders ->
            val showIds = reminders.map(Reminder::showId)
            // One batched lookup runs per emission, and the next upstream list waits until this
            // one is emitted.
            val shows = model.showsRepo.getShowsByIds(showIds)
            // Reminders whose show is not found are dropped.
            val data = buildList {
                // The result follows the reminder order, and each reminder scans the whole show
                // list.
                reminders.forEach { reminder ->
                    val show = shows.firstOrNull { show ->
                        show.id == reminder.showId
                    }
                    if(show != null) {
                        val reminderViewData = ReminderViewData(show, reminder)
                        add(reminderViewData)
                    }
                }
            }
            collector.emit(data)
        }
    }
}
