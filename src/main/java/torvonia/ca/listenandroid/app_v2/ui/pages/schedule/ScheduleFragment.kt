/*
 * Shows one network's program schedule in a RecyclerView, with a header row for location and date
 * stacked above the program list in a single ConcatAdapter. When loadUi runs, the adapter is
 * attached, ScheduleViewModel receives networkId and streamId from the navigation arguments, and
 * the programs LiveData is observed. Each emission refreshes both the header and the list. Header
 * taps open a region bottom sheet or a date picker, and their results go back to the view model
 * with the same networkId. Program taps navigate to the details screen, passing an analytics
 * position string.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule

import android.app.DatePickerDialog
import android.widget.DatePicker

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter


import torvonia.ca.listenandroid.app_v2.databinding.FragmentScheduleBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.ProgramAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ScheduleHeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsBottomDialog
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.Program

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

@AndroidEntryPoint
class ScheduleFragment : Hilt_ScheduleFragment<FragmentScheduleBinding>() {

    private val TAG = ScheduleFragment::class.simpleName

    /**
     * Scoped to this fragment, so the selected location and date survive configuration changes
     * while the fragment stays alive.
     */
    private val viewModel : ScheduleViewModel by viewModels()

    private val args: ScheduleFragmentArgs by navArgs()

    /**
     * Adapter for displaying the list of [Program] objects.
     */
    private val programAdapter = ProgramAdapter(::onProgramClick)

    /**
     * Adapter for displaying header content such as location and current date.
     */
    private val headerAdapter = ScheduleHeaderAdapter(::onRegionClick, ::onDateClick)

    /**
     * Listen for date picker selections and update the [ScheduleViewModel] to reflect the selected date.
     */
    private val datePickerListener = DatePickerDialog.OnDateSetListener { _: DatePicker, year, month, day ->
        val calendar = Calendar.getInstance()
        // Calendar.getInstance keeps the current time of day, so timeInMillis is the picked day at
        // the present clock time. The month is zero-based, exactly as DatePicker reports it.
        calendar.set(year, month, day)
        viewModel.updateDate(args.networkId, calendar.timeInMillis)
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI Callbacks
    ///////////////////////////////////////////////////////////////////////////

    private fun onRegionClick() {
        openRegionSelector()
    }

    private fun onDateClick() {
        openDatePicker()
    }

    private fun onProgramClick(position: Int, program: Program) {
        // The adapter position is appended with no separator, so position 3 yields the
        // LIVE_SCHEDULE value followed directly by "3".
        val detailsPosition = "${AnalyticsValues.FeaturePosition.LIVE_SCHEDULE.value}$position"
        openShowDetails(program.networkID, program.showID, detailsPosition)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Observe VM
    ///////////////////////////////////////////////////////////////////////////

    private fun observePrograms() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it is dropped when
        // the view is destroyed and added again when startUi runs on a new view.
        viewModel.programs.observe(viewLifecycleOwner, ::onProgramsChanged)
    }

    private fun onProgramsChanged(list: List<Program>) {
        // Location title and date are read from the view model only when a program list arrives,
        // so the header shows a new region or date only after the matching list is emitted.
        headerAdapter.updateHeader(viewModel.locationTitle, TimeUtil.getPrettyWeekDate(viewModel.currentDateMs))
        programAdapter.submitList(list)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Open Other Screens
    ///////////////////////////////////////////////////////////////////////////

    private fun openShowDetails(networkId: Int, showId: String, detailsPosition: String) {
        navigate(this, ScheduleFragmentDirections.actionScheduleFragmentToDetailsFragment(
            DetailsArgumentsBuilder().buildForShow(showId, networkId, detailsPosition)
        ))
    }

    private fun openRegionSelector() {
        // Choosing a live program takes the programGuideLocationKey and title from its stream and
        // passes them to updateLocation for the current networkId.
        val dialog = RegionsBottomDialog().apply {
            preparePage(
                networkId = args.networkId,
                selectedStreamId = -1,
                onClicked = { liveProgram: LiveProgram ->
                    val programGuideLocationKey = liveProgram.streamNetwork.stream.programGuideLocationKey
                    val title = liveProgram.streamNetwork.stream.title
                    viewModel.updateLocation(args.networkId, programGuideLocationKey, title)
                })
        }
        // Showing the dialog on childFragmentManager makes this fragment its owner.
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun openDatePicker() {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(),
            datePickerListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // The selectable range is measured from the moment the picker opens:
            // TimeUtil.getDaysInMilli(7) before now up to TimeUtil.getDaysInMilli(14) after now.
            this.datePicker.minDate = System.currentTimeMillis() - TimeUtil.getDaysInMilli(7)
            this.datePicker.maxDate = System.currentTimeMillis() + TimeUtil.getDaysInMilli(14)
            show()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI & UTIL
    ///////////////////////////////////////////////////////////////////////////

    override fun loadUi() {
        startUi()
    }

    override fun getViewBinding(): FragmentScheduleBinding
        = FragmentScheduleBinding.inflate(layoutInflater)

    override fun clearRecyclerViewAdapter() {
        // The adapters are fields and outlive the view, so detaching them here drops the
        // RecyclerView's link to them.
        binding.scheduleRecyclerView.adapter = null
    }

    override fun getPageAnalyticsData(): PageAnalyticsData {
        return PageAnalyticsData(
            pageTitle = AnalyticsValues.ContentPageTitles.SCHEDULE,
            pageSubsection1 = AnalyticsValues.ContentSubsection1.SCHEDULE
        )
    }

    /**
     * Steps run in order: attach the adapter, hand the arguments to the view model, then observe,
     * so the first emission lands in an adapter that is already attached.
     */
    private fun startUi() {
        // Create concat adapter
        val adapters = arrayOf(
            headerAdapter,
            programAdapter
        )
        // Header comes first, so its row sits above the programs.
        val concatAdapter = ConcatAdapter(*adapters)

        binding.scheduleRecyclerView.adapter = concatAdapter

        viewModel.setArguments(args.networkId, args.streamId)

        observePrograms()
    }
}
