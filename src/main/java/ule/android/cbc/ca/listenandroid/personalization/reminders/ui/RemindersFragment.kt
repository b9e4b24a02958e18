/*
 * Keeps the reminders list in step with the activity-scoped RemindersViewModel once the view
 * exists: each list it emits replaces the adapter's data and switches between the list and the
 * empty view. The adapter reports row events back through this fragment's listener methods. A
 * swipe deletes through the view model and offers undo in a snackbar, a drag request is handed to
 * the ItemTouchHelper, and a tap asks PersonalizationActivity to open the stream selection. The
 * view binding is read only from onViewCreated and from an observer tied to the view's lifecycle.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.BaseTransientBottomBar

import dagger.hilt.android.AndroidEntryPoint

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.databinding.FragmentRemindersBinding
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.adapter.RemindersParentAdapter
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersBaseViewBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersItemBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.view.utils.SimpleItemTouchHelperCallback
import ule.android.cbc.ca.listenandroid.view.utils.SnackBarHelper
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration

/**
 * The reminders page of the personalization hub: every show reminder the user has set, grouped by
 * network and location under sticky location headers. A reminder is removed by swiping it away
 * (with undo), and tapping it opens the stream selection for that show.
 */
@AndroidEntryPoint
class RemindersFragment :
    Hilt_RemindersFragment(),
    RemindersItemBinder.ClickListener,
    RemindersParentAdapter.DragListener {
    private val TAG = RemindersFragment::class.simpleName

    private var _binding: FragmentRemindersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, which uses the same view model for its Clear All button.
     */
    private val remindersViewModel: RemindersViewModel by activityViewModels()
    /**
     * Created with the fragment, not with its view, so the same adapter and its data survive view
     * recreation and are attached to each new RecyclerView.
     */
    private val remindersAdapter = RemindersParentAdapter()
    /**
     * Assigned in setRecyclerView, which runs before the adapter has any rows that could ask to
     * start a drag.
     */
    private lateinit var touchHelper: ItemTouchHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemindersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter, decoration and touch helper are set up before the observer is registered,
        // so the first list from the view model lands in a ready RecyclerView.
        setRecyclerView()
        trackPageLoaded()
        // Tied to viewLifecycleOwner, so updateList no longer runs once the view is gone and
        // _binding has been cleared.
        remindersViewModel.getRemindersViews().observe(viewLifecycleOwner) {
            updateList(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the old view tree, because the fragment can outlive its view.
        _binding = null
    }

    private fun setRecyclerView() {
        binding.rvLocalReminders.adapter = remindersAdapter
        binding.rvLocalReminders.layoutManager = LinearLayoutManager(requireContext())
        // A new RecyclerView comes with each created view, so each view gets exactly one
        // decoration.
        binding.rvLocalReminders.addItemDecoration(StickyItemDecoration(remindersAdapter))
        touchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(remindersAdapter, requireContext()))
        touchHelper.attachToRecyclerView(binding.rvLocalReminders)
        // Both listeners are this fragment, so taps, dismissals and drag requests from rows arrive
        // in the overrides below.
        remindersAdapter.setReminderListener(this)
        remindersAdapter.setDragListener(this)
    }

    /**
     * An empty list shows the empty view instead of the list.
     */
    private fun updateList(newList: List<Pair<Int, RemindersBaseViewBinder>>) {
        LOGD(TAG, "updateList: ${newList.size}")
        // The adapter gets the list even when it is empty, so rows from the previous list are
        // cleared and do not reappear when the list comes back.
        if (newList.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.rvLocalReminders.visibility = View.GONE
        } else {
            binding.emptyContainer.visibility = View.GONE
            binding.rvLocalReminders.visibility = View.VISIBLE
        }
        remindersAdapter.updateData(newList)
    }

    /**
     * Runs from onViewCreated, so a page view is reported each time the view is created, including
     * when the user returns to this page.
     */
    private fun trackPageLoaded() {
        val listenAnalyticsContent = ListenAnalyticsContent(
            AnalyticsValues.ContentPageTitles.REMINDERS.value
        )
        listenAnalyticsContent.subsection1 = AnalyticsValues.ContentSubsection1.REMINDERS.value
        listenAnalyticsContent.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(listenAnalyticsContent)
    }

    /**
     * The reminder is cancelled at once; the snackbar's undo sets it again. The toolbar is
     * refreshed so Clear All disappears with the last reminder.
     */
    override fun onItemDismissed(position: Int) {
        LOGD(TAG, "onItemDismissed $position")
        // The adapter position is passed through unchanged, so it has to index the same list order
        // the view model holds.
        remindersViewModel.deleteReminder(position)
        (activity as PersonalizationActivity).updateFavouriteToolbar()
        // The snackbar is anchored to a view in the activity's layout, not in this fragment's
        // view.
        val snackView: View = requireActivity().findViewById(R.id.snack_position)
        val undoResponse: String = requireContext().resources.getString(R.string.undo)
        // Passes whether the player is visible, along with the undo label and the action that
        // restores the reminder.
        SnackBarHelper.show(
            snackView,
            undoResponse,
            BaseTransientBottomBar.LENGTH_LONG,
            CBCListenApplication.getPlayerVisible(),
            {
                // Undo can be tapped after the fragment has left its activity, so the cast that
                // follows yields null and skips the toolbar refresh instead of throwing.
                remindersViewModel.undoDelete()
                (activity as? PersonalizationActivity)?.updateFavouriteToolbar()
            },
            undoResponse
        )
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Starts the drag at once when the adapter asks for it; touchHelper was attached to the
        // list in setRecyclerView.
        touchHelper.startDrag(viewHolder)
    }

    override fun onReminderClicked(
        showId: String,
        streamId: String,
        networkId: String,
        isPodcast: Boolean,
        featurePosition: String
    ) {
        // The activity is cast directly here and in onItemDismissed, so this fragment must be
        // hosted by PersonalizationActivity.
        LOGD(TAG, "onReminderClicked $showId on $streamId")
        (activity as PersonalizationActivity).displayRemindersSelection(Bundle(), showId, networkId, streamId)
    }
}
