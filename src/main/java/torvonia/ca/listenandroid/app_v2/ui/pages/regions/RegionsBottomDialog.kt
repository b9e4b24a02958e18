/*
 * Shows a bottom sheet of live programs grouped by region for one network, and hands the chosen
 * program back to the caller. The caller must call preparePage with nonzero ids and a click
 * callback before the sheet loads, or loadUi dismisses it at once. startUi opens the sheet half
 * expanded, then observes the view model's region list, and bindRegionsToAdapter adds one titled
 * adapter per region to a shared ConcatAdapter. Clicking a program logs an analytics event,
 * forwards the program and closes the sheet; favouriting also forwards and closes.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.regions

import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.databinding.FragmentBottomsheetDialogBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.EmptyLikedRegionAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.RegionAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.RegionListAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.Region
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegionsBottomDialog : Hilt_RegionsBottomDialog() {
    private val tag = this::class.java.simpleName

    override fun getViewBinding() = FragmentBottomsheetDialogBinding.inflate(layoutInflater)

    override fun getPageAnalyticsData(): PageAnalyticsData? = null

    /**
     * Detaching drops the RecyclerView's reference to the ConcatAdapter and every child adapter
     * added to it.
     */
    override fun clearRecyclerViewAdapter() { binding.rvBottomDialogContent.adapter = null }

    private val regionsViewModel by viewModels<RegionsViewModel>()

    /**
     * Zero means preparePage has not supplied a value yet, which isReady treats as not ready.
     */
    private var networkId: Int = 0
    private var selectedStreamId: Int = 0
    var favouriteStations: List<String>? = null

    /**
     * Set only through preparePage, so isReady checks it with isInitialized before anything can
     * invoke it.
     */
    private lateinit var onClicked: (LiveProgram) -> Unit
    private lateinit var onFavourite: (LiveProgram) -> Unit

    private fun isReady(): Boolean {
        return networkId != 0 && selectedStreamId != 0 && this::onClicked.isInitialized
    }

    override fun loadUi() {
        // dismiss() returns Unit, so this both closes the sheet and exits; for example, if
        // preparePage was never called, networkId is 0 and nothing is built.
        if (!isReady()) return dismiss()

        startUi()
    }

    private fun startUi() {
        // Create a concat adapter to hold many regional lists and headers
        val concatAdapter = ConcatAdapter()
        binding.rvBottomDialogContent.adapter = concatAdapter

        // dialog can be null here, in which case the sizing step is skipped and the list is still
        // observed.
        val bottomSheetDialogInternal = dialog
        val bottomSheetFrameLayout =
                bottomSheetDialogInternal?.findViewById<FrameLayout>(
                        com.google.android.material.R.id.design_bottom_sheet
                )

        if (bottomSheetFrameLayout != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFrameLayout)
            bottomSheetBehavior.setHalfExpandedRatio(0.6f)
            // With collapsed skipped, dragging down from the 60% half-expanded state goes straight
            // to hidden.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        observeDataChanges(concatAdapter)
    }

    private fun observeDataChanges(concatAdapter: ConcatAdapter) {
        // Observing with viewLifecycleOwner stops delivery once the sheet's view is destroyed.
        regionsViewModel.getRegions(
                networkId = networkId,
                favouriteStations = favouriteStations
        ).observe(viewLifecycleOwner) { bindRegionsToAdapter(concatAdapter, this, it) }
    }

    private fun selectRegion(liveProgram: LiveProgram) {
        val stationName = liveProgram.streamNetwork.stream.title
        FirebaseEvents.log(FirebaseEvents.Event.CLICK_REGION, tag, liveProgram.streamNetwork.stream.title)
        onClicked(liveProgram)
        // The callback runs before dismiss, so the caller receives the program while the dialog
        // still exists.
        dismiss()
    }

    fun preparePage(
            networkId: Int,
            selectedStreamId: Int,
            favouriteStations: List<String>? = null,
            onClicked: (LiveProgram) -> Unit,
            onFavourite: (LiveProgram) -> Unit = {}
    ) {
        this.networkId = networkId
        this.selectedStreamId = selectedStreamId
        this.onClicked = onClicked
        this.onFavourite = onFavourite
        this.favouriteStations = favouriteStations
    }

    companion object {
        /**
         * The companion helpers take the dialog as a parameter, so the adapter lambdas capture
         * that instance explicitly.
         */
        private fun selectRegionCallback(dialog: RegionsBottomDialog, program: LiveProgram) =
                dialog.selectRegion(program)

        private fun favouriteRegionCallback(dialog: RegionsBottomDialog, program: LiveProgram) {
            dialog.onFavourite(program)
            dialog.dismiss()
        }

        private fun bindRegionsToAdapter(
                concatAdapter: ConcatAdapter,
                dialog: RegionsBottomDialog,
                it: List<Region>
        ) {
            // Only an empty first region gets the placeholder: for [Liked (empty), East], "Liked"
            // shows one placeholder row and East a normal list, while an empty region at a later
            // index gets an empty RegionAdapter.
            it.forEachIndexed { index, region ->
                if (index == 0 && region.livePrograms.isEmpty()) {
                    val emptyLikedRegionAdapter = EmptyLikedRegionAdapter()
                    val emptyAdapter = RegionListAdapter(emptyRegionAdapter = emptyLikedRegionAdapter)
                    concatAdapter.addAdapter(emptyAdapter)
                    emptyAdapter.updateTitle(region.name)
                    // A single null item makes the placeholder adapter render exactly one row.
                    emptyLikedRegionAdapter.submitList(listOf(null))
                }
                else {
                    val regionAdapter = RegionAdapter(
                        dialog.selectedStreamId,
                        dialog.favouriteStations ?: listOf(),
                        { selectRegionCallback(dialog, it) },
                        { favouriteRegionCallback(dialog, it) }
                    )
                    val regionListAdapter = RegionListAdapter(regionAdapter = regionAdapter)
                    concatAdapter.addAdapter(regionListAdapter)
                    regionListAdapter.updateTitle(region.name)
                    regionAdapter.submitList(region.livePrograms)
                }
            }
        }
    }
}
