/*
 * Edits the reminder of one show, picked by the showId navigation argument: it shows a header with
 * the show title above a list of location options, and lets the user pick a new location or cancel
 * the reminder. loadUi attaches a ConcatAdapter of the header and option-list adapters. It then
 * looks up the show's entry in the activity-scoped view model's current reminders and fills both
 * adapters from it. Picking an option first checks notification permission, then asks the view
 * model to move the reminder and reacts to the returned result.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentReminderEditBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.ReminderEditHeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ReminderEditOptionAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ReminderEditOptionListAdapter
import torvonia.ca.listenandroid.app_v2.util.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.isNotificationPermissionGranted
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReminderEditFragment : Hilt_ReminderEditFragment<FragmentReminderEditBinding>() {
    private val args: ReminderEditFragmentArgs by navArgs()
    private val remindersViewModel: RemindersViewModel by activityViewModels()
    /**
     * The adapters are fields, so they outlive the view; clearRecyclerViewAdapter detaches them
     * when needed.
     */
    private val headerAdapter = ReminderEditHeaderAdapter { cancelReminder() }
    private val reminderEditOptionsAdapter = ReminderEditOptionAdapter{ selectNewLocation(it) }
    /**
     * Wraps the option adapter, so lists submitted to reminderEditOptionsAdapter are shown inside
     * this nested list entry.
     */
    private val reminderEditOptionListAdapter = ReminderEditOptionListAdapter(reminderEditOptionsAdapter)

    /**
     * Removes the reminder and leaves the page at once, without waiting for or checking any result
     * from the view model.
     */
    private fun cancelReminder() {
        remindersViewModel.removeReminder(args.showId)
        findNavController().navigateUp()
    }

    private fun populateUi(data: ReminderViewData) {
        headerAdapter.updateHeader(data.show.title)
        val currentLocationKey = data.reminder.locationKey
        // Options are fetched in a coroutine, and the saved locationKey is marked only after the
        // list is submitted.
        lifecycleScope.launch {
            val itemList = remindersViewModel.getReminderEditOptions(data.reminder.showId)
            reminderEditOptionsAdapter.submitList(itemList)
            reminderEditOptionsAdapter.updateSelectedLocation(currentLocationKey)
        }
    }

    private fun selectNewLocation(locationKey: String) {
        val alertDialogHandler = AlertDialogHandler(requireActivity())
        // Without notification permission only a dialog is shown and the view model is never asked
        // to change the reminder.
        if (isNotificationPermissionGranted(requireContext())) {
            lifecycleScope.launch {
                // Set and Deleted both close the page, while RequiresPermission and Failed keep
                // the user here with a dialog or toast.
                when(remindersViewModel.setReminderForNewLocation(args.showId, locationKey)){
                    RemindersHandler.Companion.Result.Set -> findNavController().navigateUp()
                    RemindersHandler.Companion.Result.RequiresPermission -> alertDialogHandler.showAlarmPermissionDialog()
                    RemindersHandler.Companion.Result.Deleted -> findNavController().navigateUp()
                    RemindersHandler.Companion.Result.Failed -> Toast.makeText(requireContext(), getString(R.string.setting_reminder_failed), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            alertDialogHandler.showNotificationPermissionDialog()
        }
    }

    override fun getPageAnalyticsData(): PageAnalyticsData? {
        return null
    }

    override fun getViewBinding(): FragmentReminderEditBinding = FragmentReminderEditBinding.inflate(layoutInflater)

    override fun clearRecyclerViewAdapter() {
        // Clearing the adapter drops the RecyclerView's hold on the field-held adapters when the
        // view goes away.
        binding.reminderEditRecyclerView.adapter = null
    }

    override fun loadUi() {
        startUi()
    }

    private fun startUi(){
        binding.reminderEditRecyclerView.apply {
            adapter = ConcatAdapter(headerAdapter, reminderEditOptionListAdapter)
        }

        // Reads a single snapshot with no observer; if it is null or has no matching showId, the
        // header and options stay empty.
        val currentReminders = remindersViewModel.reminders.value
        val showInfo = currentReminders?.firstOrNull { it.reminder.showId == args.showId }
        showInfo?.let {
            populateUi(it)
        }
    }
}
