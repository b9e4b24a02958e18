/*
 * Shows a full-height bottom sheet that lists regions for one network's schedule and reports the
 * chosen region. newInstance stores the network id in the arguments, and networkId reads it back
 * on each access. setupDialog builds the toolbar, sheet size, titles and list, then observes the
 * view model's region data for that network and fills the adapter once a non-empty list arrives.
 * The adapter calls onRegionChanged, which passes the network id, location key and stream title on
 * to a listener and then closes the dialog.
 */
package ule.android.cbc.ca.listenandroid.schedule.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.live.ui.adapter.RegionRecyclerAdapter
import ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * Bottom sheet dialog for picking a region in the full schedule. Region changes go to the parent
 * fragment, else the activity, as [OnRegionChangedListener].
 *
 * @property networkId              network which selected to view Full Schedule for, from the
 *                                  arguments bundle (see newInstance)
 */
@AndroidEntryPoint
class FullScheduleBottomDialogFragment : Hilt_FullScheduleBottomDialogFragment(), RegionRecyclerAdapter.OnRegionRecyclerListener {
    /**
     * Throws if the arguments lack the id, so the fragment must be created through newInstance.
     */
    val networkId: String
        get() = requireArguments().getString(ARG_NETWORK_ID)!!

    companion object {
        private val TAG = FullScheduleBottomDialogFragment::class.simpleName
        private const val ARG_NETWORK_ID = "full_schedule_network_id"

        fun newInstance(networkId: String): FullScheduleBottomDialogFragment {
            return FullScheduleBottomDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_NETWORK_ID, networkId) }
            }
        }
    }

    private lateinit var mProgressBar: ProgressBar
    private lateinit var mRegionAdapter: RegionRecyclerAdapter
    private val mFullScheduleViewModel: FullScheduleViewModel by viewModels()

    /**
     * A null item is ignored and the dialog stays open. The parent fragment is used if it
     * implements the listener; otherwise the activity is cast, and that cast throws if the
     * activity does not implement it.
     */
    override fun onRegionChanged(liveItem: Live?) {
        if (liveItem != null) {
            (parentFragment as? OnRegionChangedListener ?: requireActivity() as OnRegionChangedListener).onRegionChanged(
                liveItem.networkInfo.networkId,
                liveItem.liveStream.locationKey,
                liveItem.liveStream.title
            )
            dismiss()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        LogUtils.LOGD(TAG, "setupDialog")
        val contentView =
            View.inflate(requireContext(), R.layout.fragment_region_picker_dialog, null)
        // The spinner stays visible until the observer below hides it.
        mProgressBar = contentView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load)
        setToolbar(contentView)
        // setBottomSheetParams must run after this call, because contentView only has a parent
        // once the dialog holds it; before that the cast of the parent to View would throw.
        dialog.setContentView(contentView)
        setBottomSheetParams(contentView)
        setTitleViews(contentView)
        setRecyclerView(contentView)
        // The province names are passed as a list to the view model together with the network id.
        val pair = requireContext().resources.getStringArray(R.array.provinces)

        // Observing with the fragment as lifecycle owner stops updates once it is destroyed. An
        // empty list is skipped, so the spinner keeps showing and the adapter keeps its previous
        // data.
        mFullScheduleViewModel.getRegionPickerData(networkId, pair.toList()).observe(this) {
            LogUtils.LOGD(TAG, "obtained data: " + it.size)
            if (it.isNotEmpty()) {
                mProgressBar.visibility = View.GONE
                mRegionAdapter.setDataList(it)
            }
        }
    }

    private fun setTitleViews(contentView: View) {
        contentView.findViewById<TextView>(R.id.tv_picker_title).text =
            if (networkId == "1") "Radio One" else "CBC Music"
        contentView.findViewById<TextView>(R.id.tv_picker_subtitle).text =
            resources.getString(R.string.location_label)
        contentView.findViewById<TextView>(R.id.tv_picker_description).text =
            resources.getString(R.string.region_picker_general_description)
    }

    private fun setRecyclerView(contentView: View) {
        mRegionAdapter =
            RegionRecyclerAdapter(requireContext(), listOf(), this, GlideApp.with(this)).apply {
                // setHasStableIds has to be set before the adapter is attached to the
                // RecyclerView, which happens below.
                setHasStableIds(true)
            }
        mRegionAdapter.setForSchedule(true)
        contentView.findViewById<RecyclerView>(R.id.rv_region).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mRegionAdapter
        }
    }

    private fun setBottomSheetParams(contentView: View) {
        val windowManager: WindowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics: DisplayMetrics = DisplayMetrics()
        // The display height in pixels is used for both the peek height and the sheet height. For
        // example, on a 1920-pixel-high display both are set to 1920, so the sheet opens at full
        // screen height.
        windowManager.defaultDisplay.getMetrics(metrics)
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            ((contentView.parent) as View).run {
                (layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
            }.apply {
                peekHeight = metrics.heightPixels
            }
        (contentView.parent as View).let {
            (it.layoutParams as CoordinatorLayout.LayoutParams).height = metrics.heightPixels
            // Reassigning the same params object makes the parent lay out again with the new
            // height.
            it.layoutParams = it.layoutParams
        }

    }


    private fun setToolbar(contentView: View) {
        // Hides the profile and search icons, which the region picker does not use, and shows a
        // close icon that dismisses the dialog.
        contentView.findViewById<Toolbar>(com.nobexinc.torvonia.rc.R.id.listen_toolbar).let {
            it.findViewById<ImageView>(com.nobexinc.torvonia.rc.R.id.view_profile).visibility = View.GONE
            it.findViewById<ImageView>(com.nobexinc.torvonia.rc.R.id.search).visibility = View.GONE
            it.title = getString(R.string.region_picker_header)
            it.findViewById<ImageView>(com.nobexinc.torvonia.rc.R.id.view_close_dialog).apply {
                visibility = View.VISIBLE
                setOnClickListener { dismiss() }
                // The left padding matches getFivePercentPadding(), the same value used for the
                // recommendations list margin.
                setPadding(CBCListenApplication.getFivePercentPadding(), 0, 0, 0)
                contentDescription = getString(R.string.cd_region_selector_close)
            }
        }
    }

    /**
     * Implemented by the parent fragment or the host activity. It receives the chosen region's
     * network id, location key and stream title.
     */
    interface OnRegionChangedListener {

        fun onRegionChanged(
            networkId: String,
            locationKey: String,
            streamTitle: String
        )
    }

}
