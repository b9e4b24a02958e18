/*
 * Shows a frequency finder list: a header with a province selector and a map-link button, then a
 * titled list of frequency options, joined in one ConcatAdapter. loadUi asks the view model to
 * load all frequencies and starts observing them. Each non-empty emission refreshes the header's
 * provinces, sets the list title from the first item's province and submits the items. Province
 * picks in the header are passed to the view model's changeProvince.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentFrequencyFinderBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.FrequencyFinderHeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.FrequencyFinderOptionAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.FrequencyFinderOptionListAdapter
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.authentication.addCmpDisablerQuery
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FrequencyFinderFragment : Hilt_FrequencyFinderFragment<FragmentFrequencyFinderBinding>() {
    private val tag = FrequencyFinderFragment::class.simpleName
    private val viewModel: FrequencyFinderViewModel by viewModels()
    private val headerAdapter =
        FrequencyFinderHeaderAdapter({ viewModel.changeProvince(it) }, { openSearchByMapLink() })
    private val frequencyFinderOptionAdapter =
        FrequencyFinderOptionAdapter()
    /**
     * The list adapter wraps the option adapter, so lists submitted to the option adapter show up
     * inside the list adapter's section.
     */
    private val frequencyFinderOptionListAdapter = FrequencyFinderOptionListAdapter(frequencyFinderOptionAdapter)

    private fun openSearchByMapLink() {
        // The link string has a query added by addCmpDisablerQuery before parsing, and the URI
        // opens in whatever app handles ACTION_VIEW.
        val uri = Uri.parse(getString(R.string.search_by_map_link).addCmpDisablerQuery())
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun startUi() {
        viewModel.getAllFrequencies()

        val concatAdapter =
            ConcatAdapter(headerAdapter, frequencyFinderOptionListAdapter)
        // Turning off item animations and caching up to 20 offscreen row views cuts work when the
        // list is replaced or scrolled.
        binding.frequencyFinderRecyclerView.itemAnimator = null
        binding.frequencyFinderRecyclerView.setItemViewCacheSize(20)
        binding.frequencyFinderRecyclerView.adapter = concatAdapter
        viewModel.frequencies.observe(
            viewLifecycleOwner
        ) {
            // Empty emissions are ignored, so the header, title and rows keep their previous
            // contents.
            if (it.isEmpty()) return@observe

            headerAdapter.updateProvinces(viewModel.provinces)
            frequencyFinderOptionListAdapter.updateTitle(it.first().province)
            frequencyFinderOptionAdapter.submitList(it)
        }
    }

    override fun clearRecyclerViewAdapter() {
        // The adapters are fields that outlive the fragment's view, so detaching them here drops
        // the RecyclerView's link to them.
        binding.frequencyFinderRecyclerView.adapter = null
    }

    override fun getPageAnalyticsData(): PageAnalyticsData {
        return PageAnalyticsData(
            AnalyticsValues.ContentPageTitles.FREQUENCY_FINDER,
            AnalyticsValues.ContentSubsection1.FREQUENCY_FINDER
        )
    }

    override fun loadUi() {
        startUi()
    }

    override fun getViewBinding() = FragmentFrequencyFinderBinding.inflate(layoutInflater)
}
