/*
 * Shows the live streams a show's reminder can use and keeps local notifications in step with taps
 * on that list. The view model supplies the rows, which are passed to the adapter, and the adapter
 * calls back into this fragment when a stream row or the cancel title is tapped. Each tap launches
 * a coroutine on the notification helper, stores the new stream id in the arguments and hands it
 * to the adapter so the highlighted row matches. The fragment must be built through newInstance,
 * because the id getters read the arguments on every access.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.databinding.FragmentRemindersSelectionBinding
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.adapter.RemindersSelectionAdapter
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersBaseViewBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersSelectionBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersSelectionTitleBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.ReminderSelectionViewModel
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration

/**
 * Lets the user pick which live stream a show's reminder uses, or cancel the reminder. The show,
 * network and current stream ids come in through the arguments bundle (see newInstance); the
 * stream id there follows the user's pick, so a re-created fragment shows the current one.
 */
@AndroidEntryPoint
class RemindersSelectionFragment : Hilt_RemindersSelectionFragment(),
    RemindersSelectionBinder.SelectionClickListener,
    RemindersSelectionTitleBinder.SelectionTitleClickListner {
    /**
     * Each access re-reads the arguments, and the !! throws if the key was never set, which
     * happens when newInstance was not used.
     */
    private val showID: String
        get() = requireArguments().getString(ARG_SHOW_ID)!!
    private val networkID: String
        get() = requireArguments().getString(ARG_NETWORK_ID)!!
    /**
     * An empty string means no stream is picked. The setter writes into the arguments bundle, so
     * the value is not held in a field of this instance.
     */
    private var streamID: String
        get() = requireArguments().getString(ARG_STREAM_ID)!!
        set(value) = requireArguments().putString(ARG_STREAM_ID, value)
    /**
     * Non-null only from onCreateView onward; reading binding earlier throws.
     */
    private var _binding: FragmentRemindersSelectionBinding? = null

    @Inject
    lateinit var localNotificationHelper: LocalNotificationHelper

    private val binding
        get() = _binding!!

    private val reminderSelectionViewModel: ReminderSelectionViewModel by viewModels()
    /**
     * Created once per fragment instance, not per view, so setRecyclerView pushes the current
     * stream id into it each time the view is built.
     */
    private val remindersSelectionAdapter = RemindersSelectionAdapter()

    companion object {
        private val TAG = RemindersSelectionFragment::class.simpleName
        private const val ARG_SHOW_ID = "reminders_selection_show_id"
        private const val ARG_NETWORK_ID = "reminders_selection_network_id"
        private const val ARG_STREAM_ID = "reminders_selection_stream_id"

        fun newInstance(
            args: Bundle,
            showID: String,
            networkID: String,
            streamID: String
        ): RemindersSelectionFragment {
            return RemindersSelectionFragment().apply {
                // The caller's bundle is changed in place and becomes the arguments, so it ends up
                // holding the three ids as well.
                arguments = args.apply {
                    putString(ARG_SHOW_ID, showID)
                    putString(ARG_NETWORK_ID, networkID)
                    putString(ARG_STREAM_ID, streamID)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemindersSelectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.LOGD(TAG, "showID: $showID")

        setRecyclerView()

        // Observing with viewLifecycleOwner ties the observer to the view, so a rebuilt view does
        // not leave an earlier observer attached.
        reminderSelectionViewModel.getRemindersSelectionView(showID, networkID).observe(viewLifecycleOwner) { reminderList ->
            LogUtils.LOGD(TAG, "data retrieved: ${reminderList.size}")

            updateRecyclerView(reminderList)
        }
    }

    /**
     * Tapping the stream that is already picked turns the reminder off; any other stream moves the
     * reminder to it. For example, with streamID "a", tapping "a" cancels the reminder and sets
     * streamID to "", while tapping "b" changes the stream and sets streamID to "b".
     */
    override fun onReminderSelectionChange(networkId: String, liveStreamId: String) {
        if (streamID == liveStreamId) {
            // The coroutine is only launched here, so streamID and the adapter are updated without
            // waiting for the helper to finish.
            lifecycleScope.launch {
                localNotificationHelper.cancelLocalNotificationReminderForProgram(showID)
            }
            streamID = ""
        } else {
            lifecycleScope.launch {
                localNotificationHelper.changeLocalNotificationStream(networkId, liveStreamId, showID)
            }
            streamID = liveStreamId
        }

        remindersSelectionAdapter.setSelectedStreamId(streamID)
        // A full rebind is used because both the previously picked row and the newly picked row
        // change.
        remindersSelectionAdapter.notifyDataSetChanged()
    }

    /**
     * Cancels the reminder from the title row and then leaves the screen. The cast throws if the
     * host activity is not a PersonalizationActivity.
     */
    override fun onCancelReminder() {
        lifecycleScope.launch {
            localNotificationHelper.cancelLocalNotificationReminderForProgram(showID)
        }

        // Parent Activity - Should be `PersonalizationActivity`
        activity?.let { (it as PersonalizationActivity).onBackPressed() }
    }

    private fun setRecyclerView() {
        remindersSelectionAdapter.setSelectedStreamId(streamID)
        remindersSelectionAdapter.setSelectionClickListener(this)
        remindersSelectionAdapter.setSelectionTitleClickListener(this)
        binding.rvReminderSelection.adapter = remindersSelectionAdapter
        (binding.rvReminderSelection.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvReminderSelection.layoutManager = LinearLayoutManager(requireContext())

        val sectionItemDecoration = StickyItemDecoration(remindersSelectionAdapter)
        binding.rvReminderSelection.addItemDecoration(sectionItemDecoration)
    }

    /**
     * Runs on each emission from the view model; the rows are passed to the adapter unchanged.
     */
    private fun updateRecyclerView(newData: List<Pair<Int, RemindersBaseViewBinder>>) {
        remindersSelectionAdapter.updateSelectionList(newData)
    }
}
