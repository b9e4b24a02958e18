/*
 * Shows a full-height bottom sheet that lists the regions of one live network and reports which
 * one the user picks. When the view is created, it expands the sheet, reduces the toolbar to a
 * close button, wires up the adapter and observes the view model's page content. A tap on a row
 * saves the region, tells the listener passed to the constructor, then dismisses the sheet. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package ule.android.cbc.ca.listenandroid.region_selector

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.databinding.FragmentRegionsBinding
import ule.android.cbc.ca.listenandroid.live.utils.LiveNetwork
import ule.android.cbc.ca.listenandroid.region_selector.adapter.RegionsAdapter
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionBaseViewBinder
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionViewBinder

@AndroidEntryPoint
class RegionsFragment(
    private val network: LiveNetwork,
    private val listener: RegionSelectorClickListener
) : Hilt_RegionsFragment(), RegionViewBinder.ClickListener {

    /**
     * Called with the chosen Live after the view model has saved it.
     */
    interface RegionSelectorClickListener {
        fun onRegionSelected(live: Live)
    }

    private var _binding: FragmentRegionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!
    private val regionsViewModel: RegionsViewModel by viewModels()
    private val regionsAdapter = RegionsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFullScreenDialog(view)
        setToolbar()
        setRecyclerView()
        // Observing with viewLifecycleOwner stops list updates once the view is destroyed, while
        // the binding is null.
        regionsViewModel.getPageContent(network).observe(viewLifecycleOwner) {
            updateList(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the destroyed views be collected while the fragment instance
        // lives on.
        _binding = null
    }

    private fun setRecyclerView() {
        binding.rvContent.apply {
            adapter = regionsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Row clicks come back to this fragment through onRegionClicked.
        regionsAdapter.setRegionItemsListener(this)
    }

    private fun updateList(newList: List<Pair<Int, RegionBaseViewBinder>>) {
        // An empty emission is ignored, so rows already shown stay on screen.
        if (newList.isNotEmpty())
            regionsAdapter.updateViews(newList)
    }

    override fun onRegionClicked(live: Live) {
        // The region is saved before the listener runs and the sheet closes.
        regionsViewModel.saveSelectedRegion(live)
        listener.onRegionSelected(live)
        dismiss()
    }

    private fun setFullScreenDialog(view: View) {
        // The sheet behaviour belongs to the parent container, so it is looked up there.
        BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        // The screen height in raw pixels is used so the content fills the display even when the
        // list is short.
        binding.clContainer.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    private fun setToolbar() {
        // Hide irrelevant buttons
        binding.listenToolbar.findViewById<MediaRouteButton>(R.id.castButton).visibility =
            View.GONE
        binding.listenToolbar.findViewById<ImageButton>(R.id.search).visibility =
            View.GONE
        binding.listenToolbar.findViewById<LinearLayout>(R.id.personalization_button_placeholder).visibility =
            View.GONE

        // Show and set the close button
        binding.listenToolbar.findViewById<ImageButton>(R.id.view_close_dialog).apply {
            visibility = View.VISIBLE
            // Closing takes the same path as after a selection, but nothing is saved and the
            // listener is not called.
            setOnClickListener { dismiss() }
        }
    }
}
