/*
 * Shows one network's program schedule in a RecyclerView and lets the user change the region and
 * the date. On view creation it attaches the adapter, reads the network id, location key and
 * stream title from the arguments, formats today as yyyyMMdd, and observes the view model's
 * schedule LiveData, which fills the list and hides the loader. The date-picker and
 * region-selector callbacks update the selectedDate, selectedLocation and selectedStreamTitle
 * fields, show the loader again and call getFullScheduleView with the new values. A connectivity
 * receiver is registered in onResume and unregistered in onPause, and it re-runs the initial load
 * when the connection returns before the view model reports a loaded page.
 */
package ule.android.cbc.ca.listenandroid.schedule.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.databinding.FragmentFullScheduleBinding
import ule.android.cbc.ca.listenandroid.live.utils.LiveNetwork
import ule.android.cbc.ca.listenandroid.region_selector.RegionsFragment
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleBaseViewBinder
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleHeaderViewBinder
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleItemViewBinder
import ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.network.ConnectivityReceiver

/**
 * Full Schedule fragment. Shows the program schedule of a network, with region and date selection.
 */
@AndroidEntryPoint
class FullScheduleFragment : Hilt_FullScheduleFragment(), ScheduleHeaderViewBinder.ScheduleHeaderClickListener,
    ScheduleItemViewBinder.ScheduleItemListener,
    DatePickerDialog.OnDateSetListener, RegionsFragment.RegionSelectorClickListener,
    ConnectivityReceiver.ConnectivityReceiverListener {

    companion object {
        private val TAG = FullScheduleFragment::class.simpleName
        private const val ONE_SEC_IN_MS: Int = 1000
        private const val ONE_MIN_IN_MS: Int = ONE_SEC_IN_MS * 60
        private const val ONE_HOUR_IN_MS: Int = ONE_MIN_IN_MS * 60
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms, which is well within Int range.
         */
        private const val ONE_DAY_IN_MS: Int = ONE_HOUR_IN_MS * 24

        /**
         * The caller's bundle should carry "full_schedule_network_id",
         * "full_schedule_location_key" and "full_schedule_stream_title", because
         * getArgumentsAndLoadPage reads those keys.
         */
        fun newInstance(args: Bundle): FullScheduleFragment {
            val fragment = FullScheduleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentFullScheduleBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and the !! throws if it is read
     * outside that window.
     */
    private val binding get() = _binding!!
    private val mFullScheduleViewModel by viewModels<FullScheduleViewModel>()
    /**
     * The adapter lives as long as the fragment, not its view, so a recreated view reattaches the
     * same adapter instance.
     */
    private val mFullScheduleAdapter = FullScheduleAdapter()
    private var selectedLocation: String = ""
    /**
     * Holds a yyyyMMdd string such as "20240105" once a load has started, and it is empty before
     * that.
     */
    private var selectedDate: String = ""
    private var selectedStreamTitle: String = ""
    private var mConnectivityReceiver: ConnectivityReceiver

    init {
        // The receiver reports back to this fragment through onNetworkConnectionChanged.
        this.mConnectivityReceiver = ConnectivityReceiver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFullScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached before the load starts so the first observed data has a
        // list to land in.
        setRecyclerView()
        getArgumentsAndLoadPage()
        generateAndSendLoadTracking()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        registerReceivers()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceivers()
    }

    private fun generateAndSendLoadTracking() {
        // With null arguments no page-load event is sent.
        if (arguments != null) {
            val networkID = arguments?.getString("full_schedule_network_id", "")
            val contentTitle: String
            val subsection3: String
            // Network id "1" maps to the Radio One titles and "2" to the Music titles, and any
            // other id sends empty title and subsection3 strings.
            if (networkID == "1") {
                contentTitle = AnalyticsValues.ContentPageTitles.SCHEDULE_RADIO_ONE.value
                subsection3 = AnalyticsValues.ContentSubsection3.RADIO_ONE.value
            } else if (networkID == "2") {
                contentTitle = AnalyticsValues.ContentPageTitles.SCHEDULE_MUSIC.value
                subsection3 = AnalyticsValues.ContentSubsection3.CBC_MUSIC.value
            } else {
                contentTitle = ""
                subsection3 = ""
            }
            val tracking = ListenAnalyticsContent(contentTitle).apply {
                cms = AnalyticsValues.ContentCms.PROGRAM_GUIDE.value
                id = arguments?.getString("full_schedule_network_id", "")
                subsection1 = AnalyticsValues.ContentSubsection1.LIVE_RADIO.value
                subsection2 = AnalyticsValues.ContentSubsection2.SCHEDULE.value
                this.subsection3 = subsection3
                type = AnalyticsValues.ContentType.PAGE.value
            }
            ListenAnalytics.trackPageLoaded(tracking)

        }
    }

    /*
    Initializes the recyclerview and its callbacks
     */
    private fun setRecyclerView() {
        // Header and item clicks from the adapter are routed back to this fragment's listener
        // methods.
        mFullScheduleAdapter.setHeaderClickListener(this)
        mFullScheduleAdapter.setItemClickListener(this)
        binding.rvFullSchedule.adapter = mFullScheduleAdapter
        binding.rvFullSchedule.layoutManager = LinearLayoutManager(requireContext())

    }

    /*
    Updates the recyclerview data
     */
    private fun updateRecyclerView(newData: List<Pair<Int, ScheduleBaseViewBinder>>) {
        // The loader is hidden and the list shown only after the adapter has the new rows.
        mFullScheduleAdapter.updateScheduleList(newData)
        binding.pbFullScheduleLoader.visibility = View.GONE
        binding.rvFullSchedule.visibility = View.VISIBLE
    }

    /*
    Grabs the argument information and loads the initial page content
     */
    private fun getArgumentsAndLoadPage() {
        // With null arguments nothing is requested and the loader stays visible.
        arguments?.let {

            // Today's date uses the device's default time zone and locale.
            val date = Calendar.getInstance().time
            val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            LogUtils.LOGD(TAG, "formattedDate: ${formatter.format(date)}")
            selectedDate = formatter.format(date)
            selectedLocation = it.getString("full_schedule_location_key", "")
            selectedStreamTitle = it.getString("full_schedule_stream_title", "")
            val broadcast_id = it.getString("full_schedule_network_id", "")
            // The observer is bound to viewLifecycleOwner, so it stops receiving once the view is
            // destroyed, and each call of this method registers another observer.
            mFullScheduleViewModel.getFullScheduleView(broadcast_id, selectedLocation, selectedDate, selectedStreamTitle)
                .observe(viewLifecycleOwner, { data ->
                    LogUtils.LOGD(TAG, "data retrieved ${data.size}")
                    // Inside this loop, it refers to each pair, not to the arguments bundle.
                    data.forEach {
                        LogUtils.LOGD(TAG, "program information type: ${it.first} ... title: ${it.second}")
                    }
                    updateRecyclerView(data)
                })
        }
    }

    /*
    Callback from the recyclerview header for when the location change is clicked.
     */
    override fun onLocationChangeClick(networkId: String) {
        LogUtils.LOGD(TAG, "onLocationChangeClick")
        // Only the Radio One and CBC Music ids open the selector, and any other id throws, so the
        // click crashes.
        val dialogFragment = when (networkId) {
            LiveNetwork.RADIO_ONE.value -> RegionsFragment(LiveNetwork.RADIO_ONE, this)
            LiveNetwork.CBC_MUSIC.value -> RegionsFragment(LiveNetwork.CBC_MUSIC, this)
            else -> throw IllegalArgumentException("Unsupported Network Id")
        }
        dialogFragment.show(childFragmentManager, dialogFragment.tag)
    }

    /*
    Callback from the recyclerview header for when the date change is clicked.
     */
    override fun onDateChangeClick() {
        LogUtils.LOGD(TAG, "onDateChangeClick")
        // The picker opens on today's date.
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.listen_calendar,
            this, mYear, mMonth, mDay
        )

        // The range runs from 7 days back to 14 days ahead of now, and 14 * 86,400,000 =
        // 1,209,600,000 still fits in Int before it is added to the Long timestamp.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis() + (ONE_DAY_IN_MS * 14)
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - (ONE_DAY_IN_MS * 7)
        // The buttons are recolored in the show listener because the dialog creates them only when
        // it is shown.
        datePickerDialog.setOnShowListener {
            val negativeButton = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

            val positiveButton = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
        datePickerDialog.show()

    }

    /*
    Callback from the program list when a schedule item is clicked and opens the program details page.
     */
    override fun onScheduleItemClicked(programGuide: ProgramGuideInformation, featuredPosition: String?) {
        val args = Bundle()
        args.putString("live_program_details_show_id", programGuide.showId)
        args.putString("live_program_details_network_id", programGuide.networkId)
        // The feature name is always the carousel value, whatever list position the click came
        // from.
        args.putString("program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        args.putString("program_details_feature_position", featuredPosition)
        (activity as MainActivity).openProgramDetails(args)
        LogUtils.LOGD(TAG, "onScheduleItemClicked")
    }

    /*
    Callback after the date picker dialog is selected
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so March arrives as 2 and becomes 3, then is padded to
        // "03".
        val newMonth = month + 1
        // This local shadows the field, which is why the assignment below uses this.selectedDate.
        val selectedDate =
            "${year}${if (newMonth < 10) "0${newMonth}" else newMonth}${dayOfMonth}"
        LogUtils.LOGD(TAG, "Date set! $selectedDate")
        // Without arguments the network id is unavailable, so the new date is ignored.
        arguments?.let {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val date = sdf.parse(selectedDate)
            if (date != null) {
                // Parsing and re-formatting stores the date in the same yyyyMMdd form that the
                // initial load uses.
                this.selectedDate = sdf.format(date)
                // The list is hidden behind the loader until updateRecyclerView runs with the new
                // data.
                binding.pbFullScheduleLoader.visibility = View.VISIBLE
                binding.rvFullSchedule.visibility = View.GONE
                LogUtils.LOGD(TAG, "formattedDate: ${sdf.format(date)}")
                LogUtils.LOGD(TAG, "date set: $selectedLocation")
                val broadcast_id = it.getString("full_schedule_network_id", "")
                mFullScheduleViewModel.getFullScheduleView(broadcast_id, selectedLocation, this.selectedDate, selectedStreamTitle)
            }
        }

    }

    /*
    Callback after the region selector dialog is closed with a newly selected region.
     */
    override fun onRegionSelected(live: Live) {
        LogUtils.LOGD(TAG, "region changed: ${live.liveStream.locationKey}")
        binding.pbFullScheduleLoader.visibility = View.VISIBLE
        binding.rvFullSchedule.visibility = View.GONE
        // The fields are updated so that a later date change requests this region and stream title
        // rather than the ones from the arguments.
        selectedLocation = live.liveStream.locationKey
        selectedStreamTitle = live.liveStream.title
        // The network id here comes from the selected Live, not from the fragment arguments.
        mFullScheduleViewModel.getFullScheduleView(
            live.networkInfo.networkId,
            live.liveStream.locationKey,
            selectedDate,
            live.liveStream.title
        )
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Do nothing for now if it's not connected
        if (isConnected && !mFullScheduleViewModel.hasPageLoaded()) {
            getArgumentsAndLoadPage()
        }
    }


    /*
    Registers the connectivity broadcast receivers
     */
    private fun registerReceivers() {
        // Registered on the application context for CONNECTIVITY_ACTION broadcasts, and paired
        // with unregisterReceivers in onPause.
        CBCListenApplication.getApplication().registerReceiver(
            mConnectivityReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
    }

    /*
    Unregister all receivers from this fragment
     */
    private fun unregisterReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and here that is only logged.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mConnectivityReceiver)
        } catch (ise: IllegalArgumentException) {
            Log.d(TAG, "Error unregistering receiver: ${ise.localizedMessage}")
        }
    }

}
