/*
 * Builds the podcasts page as one RecyclerView driven by a single ConcatAdapter. The first part is
 * a fixed run of section adapters: featured, BYF, new releases, ad, essentials, paid content and
 * category chips. After it come title-and-tile adapter pairs, appended once per category. LiveData
 * observers on PodcastsViewModel push lists into those adapters, and a flow that combines player
 * state and auth state refreshes the play buttons on new-release cards. Item clicks navigate to
 * the details screen with a feature-position string for analytics, and chip clicks scroll through
 * a StickyHeaderHandler that is rebuilt whenever categories arrive.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentPodcastsBinding
import torvonia.ca.listenandroid.app_v2.di.IsTablet
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit
import torvonia.ca.listenandroid.app_v2.ui.adapters.AdAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.CategoryChipsAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ClipCardAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.FeaturedPodcastAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PaidContentListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PodcastAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PodcastListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PodcastTileAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.TitleAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.util.StickyHeaderHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.getPaidContentMessage
import torvonia.ca.listenandroid.app_v2.util.logScrolled
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

import auth.session.SignedIn

import auth.AuthLauncher
import auth.session.AuthAction

/**
 * isTablet is injected and decides both the grid width (4 or 2 spans) and whether every featured
 * show is displayed or only the first.
 */
@AndroidEntryPoint
class PodcastsFragment : Hilt_PodcastsFragment<FragmentPodcastsBinding>() {

    /* View properties */

    @JvmField
    @Inject
    @IsTablet
    var isTablet: Boolean = false

    /**
     * Used as the source name for the ad-click, page-load and scroll events logged through
     * FirebaseEvents.
     */
    private val tag = PodcastsFragment::class.java.simpleName
    private val podcastViewModel: PodcastsViewModel by viewModels()
    /**
     * Its playerState flow drives the new-release play buttons, and playClip starts playback from
     * those cards.
     */
    @Inject lateinit var mediaController: MediaController
    /**
     * Stays null until the first podcastByCategory emission, so a chip click before then does
     * nothing because of the safe call.
     */
    private var stickyHeader: StickyHeaderHandler? = null

    /* Adapters */
    private val featuredPodcastsTitleAdapter = TitleAdapter()
    /**
     * Featured clicks always report the position suffix "0", whichever featured show was tapped.
     */
    private val featuredPodcastAdapter = FeaturedPodcastAdapter(onClick = { show ->
        openPodcastDetails(
            show.networkID,
            show.id,
            AnalyticsValues.FeaturePosition.PODCAST_FEATURED.value + "0"
        )
    },)

    /**
     * The index the adapter passes is appended to the feature-position value, so each tile reports
     * its own slot.
     */
    private val byfAdapter = PodcastAdapter(onClick = { index, show ->
        openPodcastDetails(
            show.networkID,
            show.id,
            "${AnalyticsValues.FeaturePosition.PODCAST_BYF.value}$index"
        )
    },)
    private val byfListAdapter = PodcastListAdapter(byfAdapter)

    private val newReleasesTitleAdapter = TitleAdapter()
    /**
     * The trailing lambda is a further callback of the card adapter, and it opens the sign-in
     * flow.
     */
    private val newReleaseAdapter = ClipCardAdapter(onClick = { index, clip ->
        openClipDetails(clip, "${AnalyticsValues.FeaturePosition.PODCAST_NEW_RELEASES.value}$index")
    }, onPlayPause = { index, clip ->
        playPauseClip(clip, "${AnalyticsValues.FeaturePosition.PODCAST_NEW_RELEASES.value}$index")
    }) {
        // Asks the user to sign in
        AuthLauncher.launch(podcastViewModel.cbcAuth, requireContext(), AuthAction.SignIn)
    }

    /**
     * Clicking an ad only logs a CLICK_AD event tagged with this fragment.
     */
    private val adAdapter = AdAdapter(adUnit = AdUnit.PodcastPage) {
        FirebaseEvents.log(FirebaseEvents.Event.CLICK_AD, tag)
    }

    private val essentialPodcastAdapter = PodcastAdapter(onClick = { index, show ->
        openPodcastDetails(
            show.networkID,
            show.id,
            "${AnalyticsValues.FeaturePosition.PODCAST_ESSENTIALS.value}$index"
        )
    },)
    private val essentialPodcastListAdapter = PodcastListAdapter(essentialPodcastAdapter)

    private val paidContentAdapter = PodcastAdapter(onClick = { index, show ->
        openPodcastDetails(
            show.networkID,
            show.id,
            "${AnalyticsValues.FeaturePosition.PODCAST_PAID_CONTENT.value}$index"
        )
    },)
    /**
     * The info button on the paid section opens the paid-content dialog.
     */
    private val paidContentListAdapter = PaidContentListAdapter(
        paidContentAdapter = paidContentAdapter,
        onInfoClicked = {
            showPaidContentDialog()
        })

    /**
     * A chip click hands its index and category name to the sticky header, which does the
     * scrolling.
     */
    private val categoriesAdapter = CategoryChipsAdapter(onClicked = { index, category ->
        scrollToCategory(index, category)
    })

    /* Adapters for static items in the recycler view */
    private val concatAdapter = ConcatAdapter(
        featuredPodcastsTitleAdapter,
        featuredPodcastAdapter,
        byfListAdapter,
        newReleasesTitleAdapter,
        newReleaseAdapter,
        adAdapter,
        essentialPodcastListAdapter,
        paidContentListAdapter,
        categoriesAdapter
    )

    /* Sticky Category Header */
    private val positionOfStaticCategoriesView = 9

    /**
     * Each call builds a new handler and replaces the previous one, so the header always matches
     * the latest category list.
     */
    private fun createStickyHeader(categories: List<String>) {
        stickyHeader = StickyHeaderHandler(
            context = requireContext(),
            stickyContainer = binding.podcastsCategoryStickyHeader,
            recyclerView = binding.podcastsRecyclerView,
            concatAdapter = concatAdapter,
            positionOfStaticCategoriesView = positionOfStaticCategoriesView
        )
        stickyHeader?.setStickyHeader(categories = categories)
    }

    /* Main RL */

    private fun getLayoutManager(): GridLayoutManager {
        // Phones use a 2-span grid and tablets a 4-span grid; the span lookup below uses the same
        // totals.
        val spanCount = when (isTablet) {
            true -> 4
            false -> 2
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Maps the flat position to the child adapter that owns it. On a phone a tile
                // takes 1 of 2 spans, giving two tiles per row. On a tablet a clip card or
                // featured show takes 2 of 4 spans, giving two per row. Every other item fills the
                // whole row.
                val adapter = concatAdapter.getWrappedAdapterAndPosition(position).first
                return when {
                    adapter is PodcastTileAdapter -> 1
                    // On tablets clip cards and featured podcasts take half the row
                    isTablet && listOf(ClipCardAdapter::class, FeaturedPodcastAdapter::class)
                        .contains(adapter::class) -> 2
                    else -> when (isTablet) {
                        true -> 4
                        false -> 2
                    }
                }
            }
        }
        return gridLayoutManager
    }


    /**
     * Detaches the ConcatAdapter from the view. The adapters are fields, so they outlive the view,
     * and startUi attaches them again.
     */
    override fun clearRecyclerViewAdapter() {
        binding.podcastsRecyclerView.adapter = null
    }

    override fun loadUi() {
        startUi()
    }

    private fun startUi() {
        binding.podcastsRecyclerView.apply {
            // Keeps up to 200 off-screen item views ready to show again without rebinding.
            setItemViewCacheSize(200)
            adapter = concatAdapter
            // The label is needed because inside apply the receiver is the RecyclerView, which has
            // its own getLayoutManager.
            layoutManager = this@PodcastsFragment.getLayoutManager()
            // The label here is needed for the same reason: View exposes its own tag property.
            logScrolled(this@PodcastsFragment.tag, FirebaseEvents.ScrolledPage.Podcasts)
        }
        // The observers are registered only after the adapter and layout manager are attached.
        observeDataChanges()
    }

    override fun getPageAnalyticsData(): PageAnalyticsData = PageAnalyticsData(
        pageTitle = AnalyticsValues.ContentPageTitles.PODCASTS,
        pageSubsection1 = AnalyticsValues.ContentSubsection1.PODCAST
    )

    override fun onResume() {
        super.onResume()
        // Logs a page load on every resume, not only the first time the page is shown.
        FirebaseEvents.log(FirebaseEvents.Event.LOAD_PAGE_PODCASTS, tag)
    }

    private fun observeDataChanges() {

        // An empty list leaves the title unset, which keeps the section hidden. On a phone
        // subList(0, 1) keeps only the first show; this is only reached when the list is not
        // empty.
        podcastViewModel.featured.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                featuredPodcastsTitleAdapter.title = getString(R.string.featured_podcasts)
                featuredPodcastAdapter.updateShow(if (isTablet) list else list.subList(0, 1))
            }
        }
        podcastViewModel.byfRecommendations.observe(viewLifecycleOwner) { list ->
            byfListAdapter.updateTitle(getString(R.string.byf_title))
            byfAdapter.submitList(list)
        }

        podcastViewModel.essentials.observe(viewLifecycleOwner) { list ->
            essentialPodcastListAdapter.updateTitle(getString(R.string.podcast_essentials))
            essentialPodcastAdapter.submitList(list)
        }
        podcastViewModel.newReleases.observe(viewLifecycleOwner) { list ->
            newReleasesTitleAdapter.title = getString(R.string.new_releases)
            newReleaseAdapter.submitList(list)
        }

        // An empty paid list is ignored, so earlier content stays. refreshView runs in the
        // submitList commit callback, after the new list has been applied.
        podcastViewModel.paidPodcasts.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) return@observe
            paidContentAdapter.submitList(list) {
                paidContentListAdapter.refreshView()
            }
        }

        // Category sections are appended after the static adapters, so they follow
        // categoriesAdapter. Each emission replaces the earlier title and tile adapters.
        podcastViewModel.podcastByCategory.observe(viewLifecycleOwner) { categoryShowsList ->
            val categories = categoryShowsList.map { it.category }
            categoriesAdapter.updateCategories(categories)
            // Removes every adapter after categoriesAdapter. For example, if the previous emission
            // added three categories, six adapters (three title and three tile) are removed before
            // the new ones are added.
            concatAdapter.adapters.drop(concatAdapter.adapters.indexOf(categoriesAdapter) + 1)
                .forEach { concatAdapter.removeAdapter(it) }
            categoryShowsList.forEach { categoryShows ->
                val tileAdapter = PodcastTileAdapter { index, show ->
                    openPodcastDetails(
                        show.networkID,
                        show.id,
                        AnalyticsValues.FeaturePosition.PODCAST_CATEGORY.value +
                            show.itunesCategoryDescription + "-" + index
                    )
                }
                val titleAdapter = TitleAdapter()
                concatAdapter.addAdapter(titleAdapter)
                titleAdapter.title = categoryShows.category
                // Records the flat position of the last item at this point: the title adapter has
                // been added and its title set, but the tile adapter has not yet been added.
                titleAdapter.positionInAdapter = concatAdapter.itemCount - 1
                concatAdapter.addAdapter(tileAdapter)
                // The list is submitted after the adapter joins the ConcatAdapter, so its items
                // appear directly after their title.
                tileAdapter.submitList(categoryShows.shows)
            }
            // The handler is rebuilt only once all category title adapters exist and their
            // positions are recorded.
            createStickyHeader(categories)
        }

        // combine emits only after both flows have emitted, and again on every later change.
        // launchIn on the view's lifecycleScope stops collection when the view is destroyed.
        combine(
            mediaController.playerState, podcastViewModel.onAuthUserStateChanged()
        ) { playerState, authState ->
            newReleaseAdapter.updatePlayButtons(playerState, authState is SignedIn)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /* Navigation */
    private fun openClipDetails(clip: Clip, index: String) {
        // The builder is used as the receiver. The clip and the feature-position string become the
        // details-screen argument.
        with(DetailsArgumentsBuilder()) {
            val directions =
                PodcastsFragmentDirections.actionNavigationPodcastsToDetailsFragment(
                    this.buildForClip(clip, index)
                )
            navigate(this@PodcastsFragment, directions)
        }
    }

    private fun openPodcastDetails(networkID: Int, showID: String, index: String) {
        // Same navigation as for clips, except the argument is built from the show ID and network
        // ID.
        with(DetailsArgumentsBuilder()) {
            val directions =
                PodcastsFragmentDirections.actionNavigationPodcastsToDetailsFragment(
                    this.buildForShow(showID, networkID, index)
                )
            navigate(this@PodcastsFragment, directions)
        }
    }

    private fun playPauseClip(clip: Clip, index: String) {
        mediaController.playClip(clip, index)
    }

    private fun scrollToCategory(position: Int, cat: String) {
        // The index passed is the chip's position in the category list.
        stickyHeader?.scrollToTitleAdapterOfCategory(position, cat)
    }

    /* Show paid content dialog */
    private fun showPaidContentDialog() {
        // The dialog is shown on the hosting activity, and its message text comes from
        // getPaidContentMessage.
        AlertDialogHandler(requireActivity())
            .showMessageDialog(getPaidContentMessage("", requireContext()), "Click Here")
    }

    /* Other functions */
    override fun getViewBinding(): FragmentPodcastsBinding =
        FragmentPodcastsBinding.inflate(layoutInflater)
}
