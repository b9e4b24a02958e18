/*
 * Shows the playlog for one show on one date as a header row followed by metadata rows, both
 * joined in one RecyclerView through a ConcatAdapter. Navigation arguments supply the ids and the
 * date. The view model fetches the metadata in a coroutine bound to the fragment's lifecycleScope.
 * If the fetch returns nothing, the screen pops back. Otherwise the list is submitted, the loading
 * indicator is hidden and the loaded signal is sent to item analytics, in that order.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentDetailsPlaylogBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.HeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylogMetadataAdapter
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.analytics.ItemAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DetailsPlaylogFragment :
    Hilt_DetailsPlaylogFragment<FragmentDetailsPlaylogBinding>() {
    /**
     * navArgs builds this lazily from the fragment's arguments Bundle through fromBundle, which
     * throws if any of the five keys is missing.
     */
    private val args: DetailsPlaylogFragmentArgs by navArgs()
    private val viewModel: DetailsPlaylogViewModel by viewModels()

    @Inject
    lateinit var itemAnalytics: ItemAnalytics

    // region Adapters
    private val headerAdapter: HeaderAdapter = HeaderAdapter()
    /**
     * Held as a field so the coroutine in startUi can submit into it after the fetch finishes. It
     * sits after the header inside the same ConcatAdapter.
     */
    private val playlogMetadataAdapter = PlaylogMetadataAdapter()
    // endregion

    override fun loadUi() {
        startUi()
    }

    /**
     * Null supplies no page analytics data. Analytics for this screen go through
     * sendPlaylogLoadedSignal in startUi.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData? = null

    private fun startUi() {
        // The header adapter is listed first, so its row renders above the metadata rows. Each
        // child adapter keeps its own item list.
        val concatAdapter = ConcatAdapter(headerAdapter, playlogMetadataAdapter)
        binding.detailsPlaylogRecyclerView.adapter = concatAdapter

        val networkId = args.networId
        val showId = args.showId
        val yyyyMmDd = args.yyyyMmDd
        val datePretty = args.datePretty

        // yyyyMmDd arrives as an Int, so it is turned into its decimal digits before parsing.
        val datePrettyFromYyyyyMmDd =
            TimeUtil.getPrettyDateFromYyyyMmDd(yyyyMmDd.toString())

        // Set UI
        val headerTitle = getString(R.string.header_overlay) // Extract from XML resources
        // Falls back to the caller-supplied datePretty when the parsed result is null.
        val headerDate = datePrettyFromYyyyyMmDd ?: datePretty

        // Update the header
        headerAdapter.updateHeader(headerTitle, headerDate)

        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, so a
        // slow fetch does not outlive the screen.
        lifecycleScope.launch {
            val metadataList =
                viewModel.fetchPlaylogMetadata(networkId, showId, yyyyMmDd)

            // An empty playlog sends the user back and stops here, so nothing is submitted and
            // no analytics signal fires.
            if (metadataList.isEmpty()) {
                this@DetailsPlaylogFragment.findNavController().navigateUp()
                return@launch
            }

            // Reached only with a non-empty list, so the adapter never shows an empty metadata
            // section.
            playlogMetadataAdapter.submitList(metadataList)

            // The indicator is hidden only after the non-empty list is submitted.
            binding.ciDetailsPlaylogLoadingIndicator.setIsVisible(false)

            // Call for TA after loading UI
            itemAnalytics.sendPlaylogLoadedSignal(
                showId,
                datePretty,
                args.featurePosition
            )
        }
    }

    /**
     * Inflates with the fragment's layoutInflater and no parent container.
     */
    override fun getViewBinding(): FragmentDetailsPlaylogBinding {
        return FragmentDetailsPlaylogBinding.inflate(layoutInflater)
    }

    override fun clearRecyclerViewAdapter() {
        // Detaching the adapter drops the RecyclerView's reference to the ConcatAdapter and,
        // through it, to both child adapter fields.
        binding.detailsPlaylogRecyclerView.adapter = null
    }
}
