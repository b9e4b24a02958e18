/*
 * Shows the user's saved reminders in a list under a library header, and opens a reminder's edit
 * screen or removes it on request. startUi sets up the list and its header, then starts observing
 * the view model's reminders. Each emission replaces the rows and toggles the empty-list message.
 * The view model is scoped to the activity, so its reminder data outlives this fragment's view.
 * Row clicks navigate using the reminder's show id, and removals are passed to the view model.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import dagger.hilt.android.AndroidEntryPoint

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentRemindersBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.HeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ReminderAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ReminderListAdapter
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData

@AndroidEntryPoint
class RemindersFragment : Hilt_RemindersFragment<FragmentRemindersBinding>() {

    override fun getViewBinding() = FragmentRemindersBinding.inflate(layoutInflater)
    override fun loadUi() = startUi()

    /**
     * The adapters are fragment fields created once per instance, so detaching them here keeps the
     * old view's RecyclerView from staying tied to them.
     */
    override fun clearRecyclerViewAdapter() {
        binding.remindersRecyclerView.adapter = null
    }

    override fun getPageAnalyticsData(): PageAnalyticsData {
        return PageAnalyticsData(
            pageTitle = AnalyticsValues.ContentPageTitles.REMINDERS,
            pageSubsection1 = AnalyticsValues.ContentSubsection1.REMINDERS
        )
    }

    private val TAG = RemindersFragment::class.simpleName

    private val remindersViewModel: RemindersViewModel by activityViewModels()

    private val headerAdapter = HeaderAdapter()
    /**
     * This adapter is handed to reminderListAdapter below, and the observer submits lists to it
     * rather than to the outer adapter.
     */
    private val remindersAdapter = ReminderAdapter(
        onClick = ::openReminder
    )

    private val reminderListAdapter = ReminderListAdapter(
        reminderAdapter = remindersAdapter,
        onRemove = ::removeReminder
    )

    private fun openReminder(reminderViewData: ReminderViewData) {
        val action =
            RemindersFragmentDirections.actionRemindersFragmentToReminderEditFragment(reminderViewData.reminder.showId)
        navigate(this, action)
    }

    private fun removeReminder(remindersViewData: ReminderViewData) =
        remindersViewModel.removeReminder(remindersViewData)

    private fun startObservers() {
        // OBSERVE SAVED REMINDERS
        remindersViewModel.reminders.observe(viewLifecycleOwner) { newReminders ->
            remindersAdapter.submitList(newReminders)
            // An empty list still leaves the header row in place, so only the message changes.
            binding.tvRemindersEmptyMessage.setIsVisible(newReminders.isEmpty())
        }
    }

    private fun startUi() {
        // Adapter order sets row order, so the header always renders above the reminders.
        val adapter = ConcatAdapter(headerAdapter, reminderListAdapter)
        binding.remindersRecyclerView.adapter = adapter
        headerAdapter.updateHeader(
            title = getString(R.string.my_library),
            subtitle = getString(R.string.reminders)
        )
        // The observer is tied to viewLifecycleOwner, so it stops when this view is destroyed and
        // is set up again on the next startUi.
        startObservers()
    }
}
