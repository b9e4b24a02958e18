/*
 * Adapts a flow of reminder lists into a flow of ReminderViewData lists. For each upstream list,
 * one batched show lookup is made through the model's showsRepo. Each reminder is paired with the
 * show whose id matches, and the result is emitted downstream. The work runs once per collector.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.Reminder
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileViewModelRemindersFlow(
    private val source: Flow<List<Reminder>>,
    private val model: ProfileViewModel
) : Flow<List<torvonia.ca.listenandroid.data.database.entities.ReminderViewData>> {
    override suspend fun collect(collector: FlowCollector<List<torvonia.ca.listenandroid.data.database.entities.ReminderViewData>>) {
        source.collect(object : FlowCollector<List<Reminder>> {
            override suspend fun emit(
                value: List<Reminder>
            ) {
                // Because the lookup runs inside the upstream emit, the next reminder list is not
                // handled until this one has been emitted.
                val shows = model.showsRepo.getShowsByIds(value.map { it.showId })
                collector.emit(
                    value.mapNotNull { reminder ->
                        val show = shows.find { it.id == reminder.showId } ?: return@mapNotNull null
                        ReminderViewData(show, reminder)
                    }
                )
            }
        })
    }
}
