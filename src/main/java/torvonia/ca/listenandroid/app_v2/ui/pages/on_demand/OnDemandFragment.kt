/*
 * Builds the on-demand page as one scrolling list, where a ConcatAdapter stacks a titled
 * horizontal highlights row, popular shows, an ad slot, recently aired shows, a section title and
 * a vertical list of more highlights. loadUi sets up the RecyclerView and then starts the
 * observers, so view model LiveData fills each section's adapter and the media controller's player
 * state refreshes play buttons in the four item adapters. Item callbacks either navigate to the
 * details screen or start playback, tagging each action with the section's feature position value
 * followed by the item position. Reaching the bottom asks the view model for more highlights and
 * shows a loading indicator until the next list arrives.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentOnDemandBinding
import torvonia.ca.listenandroid.app_v2.di.IsTablet
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit
import torvonia.ca.listenandroid.app_v2.ui.adapters.AdAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HighlightHorizontalAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HighlightHorizontalListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HighlightVerticalAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ShowAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ShowListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.TitleAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.util.logScrolled
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnDemandFragment : Hilt_OnDemandFragment<FragmentOnDemandBinding>() {

    /**
     * Scoped to this fragment, so the same view model and its LiveData outlive view recreation.
     */
    private val onDemandViewModel by viewModels<OnDemandViewModel>()

    /**
     * Read by the layoutManager getter and the span lookup, both used only from startUi, after
     * injection has set it.
     */
    @IsTablet
    @Inject
    @JvmField
    var isTablet: Boolean = false

    /**
     * Three callbacks per highlight: open clip details, open the clip's show with the fixed
     * network id 1, or play. The feature position appends the item position to the section value,
     * so item 2 yields that value followed by 2.
     */
    private val highlightHorizontalAdapter =
        HighlightHorizontalAdapter(
            { position: Int, clip: Clip ->
                openClipDetails(clip, "${AnalyticsValues.FeaturePosition.ON_DEMAND_HIGHLIGHTS.value}$position")
            },
            { position: Int, clip: Clip ->
                openOnDemandDetails(
                    1,
                    clip.showID,
                    "${AnalyticsValues.FeaturePosition.ON_DEMAND_HIGHLIGHTS.value}$position"
                )
            },
            { position: Int, clip: Clip ->
                playPauseClip(clip, "${AnalyticsValues.FeaturePosition.ON_DEMAND_HIGHLIGHTS.value}$position")
            }
        )
    /**
     * Wraps the item adapter to give the row a title and nested list; this wrapper, not the item
     * adapter, goes into concatAdapter.
     */
    private val highlightHorizontalListAdapter = HighlightHorizontalListAdapter(highlightHorizontalAdapter)

    // Ads
    private val adAdapter = AdAdapter(AdUnit.OnDemandPage) {
        // tag is declared below, but the lambda reads it only on click, after construction has
        // initialized it.
        FirebaseEvents.log(FirebaseEvents.Event.CLICK_AD, tag)
    }

    /**
     * Unlike highlights, show callbacks pass the show's own networkID, and play fetches the show's
     * first clip before playing.
     */
    private val popularShowAdapter = ShowAdapter(
        { position: Int, show: Show ->
            openOnDemandDetails(
                show.networkID,
                show.id,
                "${AnalyticsValues.FeaturePosition.ON_DEMAND_POPULAR_SHOWS.value}$position"
            )
        },
        { position: Int, show: Show ->
            playPauseFirstClipOfShow(show, "${AnalyticsValues.FeaturePosition.ON_DEMAND_POPULAR_SHOWS.value}$position")
        }
    )

    private val popularShowListAdapter = ShowListAdapter(popularShowAdapter)

    /**
     * Same wiring as the popular shows; only the feature position constant differs.
     */
    private val recentShowAdapter = ShowAdapter(
        { position: Int, show: Show ->
            openOnDemandDetails(
                show.networkID,
                show.id,
                "${AnalyticsValues.FeaturePosition.ON_DEMAND_RECENTLY_AIRED.value}$position"
            )
        },
        { position: Int, show: Show ->
            playPauseFirstClipOfShow(show, "${AnalyticsValues.FeaturePosition.ON_DEMAND_RECENTLY_AIRED.value}$position")
        }
    )
    private val recentShowListAdapter = ShowListAdapter(recentShowAdapter)

    /**
     * Shows nothing useful until moreHighlights first emits and sets its title.
     */
    private val moreHighlightsTitleAdapter = TitleAdapter()
    private val moreHighlightVerticalAdapter = HighlightVerticalAdapter(
        { position: Int, clip: Clip ->
            openClipDetails(clip, "${AnalyticsValues.FeaturePosition.ON_DEMAND_MORE_HIGHLIGHTS.value}$position")
        },
        { position: Int, clip: Clip ->
            openOnDemandDetails(
                1,
                clip.showID,
                "${AnalyticsValues.FeaturePosition.ON_DEMAND_MORE_HIGHLIGHTS.value}$position"
            )
        },
        { position: Int, clip: Clip ->
            playPauseClip(clip, "${AnalyticsValues.FeaturePosition.ON_DEMAND_MORE_HIGHLIGHTS.value}$position")
        })

    /**
     * The order here is the on-screen order of the sections; the span lookup below identifies
     * sections by their adapter type.
     */
    private val concatAdapter = ConcatAdapter(
        highlightHorizontalListAdapter,
        popularShowListAdapter, adAdapter, recentShowListAdapter,
        moreHighlightsTitleAdapter, moreHighlightVerticalAdapter
    )

    /**
     * Builds a new GridLayoutManager on each read, so it is read once, in startUi. On a tablet the
     * grid has 3 spans: vertical highlight items take 1 span each, three per row, and every other
     * item takes all 3, filling the width. On a phone each item takes the single span.
     */
    private val layoutManager: GridLayoutManager
        get() {
            val spanCount = if (isTablet) 3 else 1
            return GridLayoutManager(requireContext(), spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Maps the global list position to the child adapter that owns it.
                        val adapter = concatAdapter.getWrappedAdapterAndPosition(position).first
                        return if (isTablet && adapter !is HighlightVerticalAdapter) 3 else 1
                    }
                }
            }
        }

    /**
     * Creates a new listener on each read, so it is added once, in startUi. It reacts to every
     * scroll state change while the list cannot scroll further down, so one gesture at the bottom
     * can request more than once.
     */
    private val infiniteScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    binding.ciOnDemandLoadingMoreIndicator.setIsVisible(true)
                    onDemandViewModel.loadMoreHighlights()
                }
            }
        }

    /**
     * Page title and subsection reported for this page's analytics.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData = PageAnalyticsData(
        AnalyticsValues.ContentPageTitles.ON_DEMAND,
        AnalyticsValues.ContentSubsection1.ON_DEMAND
    )

    private val tag = OnDemandFragment::class.java.simpleName

    /**
     * Shared by the player state collection and both play methods.
     */
    @Inject
    lateinit var mediaController: MediaController
    /**
     * Must run after the view exists; binding to viewLifecycleOwner removes observers when the
     * view is destroyed. Each section sets its title only when data arrives, so empty sections
     * stay untitled until then.
     */
    private fun observeUiChanges() {
        onDemandViewModel.highlights.observe(viewLifecycleOwner) {
            highlightHorizontalListAdapter.updateTitle(getString(R.string.on_demand_highlights_header))
            highlightHorizontalAdapter.submitList(it)
        }
        onDemandViewModel.popularShows.observe(viewLifecycleOwner) {
            popularShowListAdapter.updateTitle(requireContext().getString(R.string.on_demand_popular_shows))
            popularShowAdapter.submitList(it)
        }
        onDemandViewModel.recentlyAiredShows.observe(viewLifecycleOwner) {
            recentShowListAdapter.updateTitle(requireContext().getString(R.string.on_demand_recently_aired))
            recentShowAdapter.submitList(it)
        }

        // Hides the indicator that the scroll listener showed before requesting more.
        onDemandViewModel.moreHighlights.observe(viewLifecycleOwner) {
            moreHighlightsTitleAdapter.title = getString(R.string.on_demand_more_highlights_header)
            moreHighlightVerticalAdapter.submitList(it)
            binding.ciOnDemandLoadingMoreIndicator.setIsVisible(false)
        }

        // This collection runs in the view lifecycle's scope, so it ends when the view is
        // destroyed.
        mediaController.playerState.onEach { playerState ->
            highlightHorizontalAdapter.updatePlayButtons(playerState)
            // Show adapters use updateParentPlayButtons while clip adapters use updatePlayButtons,
            // matching their item types.
            popularShowAdapter.updateParentPlayButtons(playerState)
            recentShowAdapter.updateParentPlayButtons(playerState)
            moreHighlightVerticalAdapter.updatePlayButtons(playerState)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both open methods go to the same details destination and differ only in how the arguments
     * are built.
     */
    private fun openClipDetails(clip: Clip, featurePosition: String) {
        navigate(this, OnDemandFragmentDirections.actionNavigationOnDemandToDetailsFragment(DetailsArgumentsBuilder().buildForClip(clip, featurePosition)))
    }

    private fun openOnDemandDetails(networkId: Int, showId: String, featurePosition: String) {
        navigate(this, OnDemandFragmentDirections.actionNavigationOnDemandToDetailsFragment(DetailsArgumentsBuilder().buildForShow(showId, networkId, featurePosition)))
    }

    /**
     * Passes the feature position so playback is attributed to the section that started it.
     */
    private fun playPauseClip(clip: Clip, featurePosition: String) {
        mediaController.playClip(clip, featurePosition)
    }

    /**
     * The fetch suspends, so it runs in the fragment's lifecycleScope; when it returns null
     * nothing plays.
     */
    private fun playPauseFirstClipOfShow(show: Show, featurePosition: String) {
        lifecycleScope.launch {
            onDemandViewModel.fetchFirstClipOfShow(show)?.let {
                mediaController.playClip(it, featurePosition)
            }
        }
    }

    private fun startUi() {
        // Keeps up to 20 off-screen item views bound, avoiding rebinding when scrolling back.
        binding.onDemandRecyclerView.setItemViewCacheSize(20)
        binding.onDemandRecyclerView.adapter = concatAdapter
        binding.onDemandRecyclerView.layoutManager = layoutManager
        binding.onDemandRecyclerView.addOnScrollListener(infiniteScrollListener)
        binding.onDemandRecyclerView.logScrolled(tag, FirebaseEvents.ScrolledPage.Ondemand)
        // Observers start last, after the adapter and layout manager are attached to the list.
        observeUiChanges()
    }

    /**
     * Logs a page load on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        FirebaseEvents.log(FirebaseEvents.Event.LOAD_PAGE_ONDEMAND, tag)
    }

    override fun getViewBinding() = FragmentOnDemandBinding.inflate(layoutInflater)

    override fun loadUi() {
        startUi()
    }

    /**
     * The adapters are fields that outlive the view, so detaching them here stops the RecyclerView
     * from staying attached to them after its view is gone.
     */
    override fun clearRecyclerViewAdapter() {
        binding.onDemandRecyclerView.adapter = null
    }
}
