/*
 * Displays the user's downloaded clips under a library header and lets the user open, play or
 * remove each one. Row taps go from the DownloadedClipAdapter callbacks to navigation or to
 * MediaController, and removals go to DownloadsViewModel. Two observers push the clip list and the
 * player state back into the adapter. Setup runs from loadUi, which attaches the adapters before
 * it starts observing.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.downloads

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentDownloadsBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.DownloadedClipAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.DownloadedClipListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the following to the user: Downloaded clips.
 */
@AndroidEntryPoint
class DownloadsFragment : Hilt_DownloadsFragment<FragmentDownloadsBinding>() {
    private val TAG = DownloadsFragment::class.java.simpleName

    // injected
    @Inject lateinit var mediaController: MediaController

    // viewmodels
    private val downloadsViewModel: DownloadsViewModel by viewModels()

    // adapters
    private val headerAdapter = HeaderAdapter()
    /**
     * Both callbacks receive the row position and append it to the DOWNLOADS feature-position
     * prefix. A tap on row 3, for example, yields that prefix followed by "3", which is then
     * passed on for analytics.
     */
    private val downloadedClipAdapter = DownloadedClipAdapter(
        onClick = { pos, c ->
            openDownloadedClip(
                c,
                "${AnalyticsValues.FeaturePosition.DOWNLOADS.value}${pos}"
            )
        },
        onPlayPause = { pos, c ->
            playPauseDownloadedClip(
                c,
                "${AnalyticsValues.FeaturePosition.DOWNLOADS.value}${pos}"
            )
        }
    )
    /**
     * Wraps the clip adapter so the clip rows sit inside this list adapter, and sends removal taps
     * straight to the view model.
     */
    private val downloadedClipListAdapter = DownloadedClipListAdapter(
        downloadedClipAdapter = downloadedClipAdapter,
        onRemove = { c -> removeDownloadedClip(c) }
    )

    override fun getPageAnalyticsData(): PageAnalyticsData = PageAnalyticsData(
            pageTitle = AnalyticsValues.ContentPageTitles.DOWNLOADS,
            pageSubsection1 = AnalyticsValues.ContentSubsection1.DOWNLOADS
        )

    // Inflate viewBinding for this page.
    override fun getViewBinding(): FragmentDownloadsBinding = FragmentDownloadsBinding.inflate(layoutInflater)

    // user wants to open downloaded clip
    private fun openDownloadedClip(clip: Clip, featurePosition: String) {
        // Builds the details-page arguments from the clip and the feature position, then follows
        // the downloads-to-details navigation action.
        navigate(
            this,
            DownloadsFragmentDirections.actionDownloadsFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForClip(clip, featurePosition)
            )
        )
    }

    // user wants to play/pause downloaded clip
    private fun playPauseDownloadedClip(clip: Clip, featurePosition: String) {
        // Every play/pause tap goes through playClip. The shown code leaves any toggling to
        // MediaController.
        mediaController.playClip(
            clip = clip,
            featurePosition = featurePosition
        )
    }

    // clicked to remove downloaded clip
    private fun removeDownloadedClip(clip: Clip) {
        downloadsViewModel.removeDownloadedClip(downloadedClip = clip)
    }

    // Set up observers
    private fun startObservers() {
        // observe downloaded clips
        downloadsViewModel.downloadedClips.observe(viewLifecycleOwner) { list ->
            downloadedClipAdapter.submitList(list)
            // The empty-state message is shown only while the submitted list has no clips and is
            // hidden again once any clip arrives.
            binding.tvDownloadsEmptyMessage.setIsVisible(isVisible = list.isEmpty())
        }

        // observe media state
        mediaController.playerState.onEach { state ->
            downloadedClipAdapter.updatePlayButtons(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Start the user interface.
    private fun startUi() {
        // The header adapter is listed first in the ConcatAdapter, so the header row always sits
        // above the clip rows.
        binding.downloadsRecyclerView.adapter = ConcatAdapter(headerAdapter, downloadedClipListAdapter)
        headerAdapter.updateHeader(
            title = getString(R.string.my_library),
            subtitle = getString(R.string.downloads)
        )

        // The observers start only after the adapter is attached, so their first emissions update
        // adapters that are already on screen. Both are tied to the view lifecycle, so they stop
        // when the view is destroyed.
        startObservers()
    }

    /* --- Overrides --- */

    // reset recycler view
    override fun clearRecyclerViewAdapter() {
        // Detaching the adapter lets the RecyclerView drop its adapters when the page's view is
        // torn down.
        binding.downloadsRecyclerView.adapter = null
    }

    // UI loading here
    override fun loadUi() {
        startUi()
    }
}
