/*
 * Builds the live page as one vertical RecyclerView whose ConcatAdapter chains thirteen section
 * adapters, and switches which sections show between two tabs. loadUi sets up the tab bar and the
 * list, then observeUiChanges starts one coroutine per LiveViewModel flow on the view lifecycle.
 * Each emission makes the handler read the flow's current value and redraw its section for
 * selectedTab. A tab change arrives either from the TabLayout listener or from swiping the hero
 * carousel; both go through onTabClicked into updateSelectedTab, which redraws every tab-dependent
 * section. Item callbacks build an analytics position string "<index>_<feature>" and then navigate
 * to a details or schedule screen, or hand playback to MediaController.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import auth.session.AuthAction
import auth.session.SignedIn
import authentication.startAuthFlow
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentLiveBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit
import torvonia.ca.listenandroid.app_v2.ui.adapters.AdAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ClipCardAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HighlightHorizontalAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HighlightHorizontalListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.LiveFeaturedClipAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.LiveHeroAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.LiveHeroListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.LiveProgramAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.LiveProgramListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylistHeroAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylistHeroListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PodcastAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PodcastClipCardListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PodcastListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ProgramAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.ScheduleButtonAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.TitleAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsBottomDialog
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SurveyHandler
import torvonia.ca.listenandroid.app_v2.util.logScrolled
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.data.database.entities.Program
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.preferences.ABTest
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.media.util.PlayerState
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Hilt injects mediaController and surveyHandler. The fragment is also its own TabLayout listener,
 * which startUi registers.
 */
@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment<FragmentLiveBinding>(), TabLayout.OnTabSelectedListener {
    /**
     * Used as the log tag for FirebaseEvents.log and logScrolled.
     */
    private val tag = "LiveFragment"
    /**
     * viewModels() scopes the view model to this fragment rather than to its view. Its flows
     * outlive a view recreation and are collected again by observeUiChanges.
     */
    internal val liveViewModel: LiveViewModel by viewModels()
    /**
     * args.deeplink is handed to MainActivity on every startUi.
     */
    private val args: LiveFragmentArgs by navArgs()

    /**
     * Supplies the playerState flow that drives every play button, and performs all clip, live and
     * playlist playback.
     */
    @Inject
    lateinit var mediaController: MediaController

    /**
     * Used only by showSurvey, after a live program has been started.
     */
    @Inject
    lateinit var surveyHandler: SurveyHandler

    companion object {
        /**
         * position is the tab's index in the TabLayout and the card's index in the hero carousel.
         * onTabSelected matches tabs by ordinal and onLiveHeroScrolled matches them by position,
         * so the two must stay equal, as they do here (0 and 1).
         */
        enum class Tab(val position : Int) {
            RADIO_ONE(0),
            CBC_MUSIC(1)
        }
    }

    /**
     * Read by every section-redraw path and written only in updateSelectedTab. As a fragment field
     * it survives view recreation, so startUi reopens on the last tab.
     */
    internal var selectedTab = Tab.RADIO_ONE
    /**
     * Local copy of the view model's flag, refreshed in musicContentAllowedChanged. When it is
     * false, the second tab shows the first tab's featured clip and hides the playlists.
     */
    internal var isMusicContentAllowed = true
    /**
     * When false, the on-air list keeps only the first program of each show.
     * liveProgramListAdapter's toggle flips it through onDisplayAllOnAirChanged.
     */
    internal var displayAllOnAirShows = false
    /**
     * Logs card clicks and playbacks for the podcast sections only.
     */
    private val abTest = ABTest()

    /**
     * The callbacks open show details, start the live stream, toggle the station favourite and
     * open the region picker. Favourite ids, play states and the selected network are pushed into
     * this adapter later.
     */
    internal val liveHeroAdapter = LiveHeroAdapter(::onLiveHeroClick, ::onLiveHeroPlay, ::onLiveHeroFavourite, ::onLiveHeroRegionClick)
    /**
     * Its scroll callback reports the carousel's current index, and onLiveHeroListScrolled turns
     * that index into a tab switch.
     */
    internal val liveHeroListAdapter = LiveHeroListAdapter(liveHeroAdapter, ::onLiveHeroListScrolled)

    internal val bylTitleAdapter = TitleAdapter()
    /**
     * The third callback is a no-op, emptyBylClickAction.
     */
    internal val bylAdapter = ClipCardAdapter(::onBylClipClick, ::onBylClipPlay, ::emptyBylClickAction)

    /**
     * Shows one clip at a time, chosen per tab by changeDisplayedFeaturedClip.
     */
    private val featuredClipAdapter = LiveFeaturedClipAdapter(::onFeaturedClipClick, ::onFeaturedClipPlay)

    internal val highlightHorizontalAdapter = HighlightHorizontalAdapter(::onHighlightClipClick, ::onHighlightShowClick, ::onHighlightClipPlay)
    /**
     * Made visible only on the first tab, by changeDisplayedHighlights.
     */
    internal val highlightHorizontalListAdapter = HighlightHorizontalListAdapter(highlightHorizontalAdapter)

    internal val playlistHeroAdapter = PlaylistHeroAdapter(::onPlaylistClick, ::onPlaylistPlay)
    /**
     * Made visible only on the second tab, and only while music content is allowed.
     */
    internal val playlistHeroListAdapter = PlaylistHeroListAdapter(playlistHeroAdapter)

    internal val podcastAdapter = PodcastAdapter(::onPodcastClick)
    /**
     * The podcast show row and the podcast clip row are both visible only on the first tab. Their
     * clicks are also logged through abTest.
     */
    internal val podcastListAdapter = PodcastListAdapter(podcastAdapter)
    internal val podcastClipsAdapter = ClipCardAdapter(::onPodcastClipClick, ::onPodcastClipPlay, ::emptyPodcastClipAction)
    internal val podcastClipsListAdapter = PodcastClipCardListAdapter(podcastClipsAdapter)

    private val liveProgramAdapter = LiveProgramAdapter(::onLiveProgramClick, ::onLiveProgramPlay)
    /**
     * The second callback reports the "show all on air" toggle.
     */
    private val liveProgramListAdapter = LiveProgramListAdapter(liveProgramAdapter, ::onDisplayAllOnAirChanged)

    /**
     * A click here only logs an analytics event.
     */
    private val adAdapter = AdAdapter(AdUnit.LivePage) { onAdClick() }

    /**
     * Holds network id 1 or 2, set in updateSelectedTab, and passes it back to onScheduleClick.
     */
    private val scheduleButtonAdapter = ScheduleButtonAdapter(::onScheduleClick)

    private val upNextTitleAdapter = TitleAdapter()
    /**
     * Lists the upcoming programs under upNextTitleAdapter's title.
     */
    private val programAdapter = ProgramAdapter(::onUpNextProgramClick)

    /**
     * The order of this list is the order of sections on screen. bylRecommendationsChanged
     * reinserts bylAdapter directly after bylTitleAdapter, so that title is its anchor. Because
     * the adapters are fragment fields, they outlive each view.
     */
    val concatAdapter = ConcatAdapter(
        liveHeroListAdapter,
        bylTitleAdapter,
        bylAdapter,
        featuredClipAdapter,
        highlightHorizontalListAdapter,
        playlistHeroListAdapter,
        podcastListAdapter,
        podcastClipsListAdapter,
        liveProgramListAdapter,
        adAdapter,
        scheduleButtonAdapter,
        upNextTitleAdapter,
        programAdapter
    )

    override fun getViewBinding(): FragmentLiveBinding = FragmentLiveBinding.inflate(layoutInflater)

    override fun getPageAnalyticsData() = PageAnalyticsData(
        AnalyticsValues.ContentPageTitles.LIVE,
        AnalyticsValues.ContentSubsection1.LIVE_RADIO
    )

    /**
     * Detaching the adapter unregisters the RecyclerView from the field-held adapters, which live
     * as long as the fragment, so they stop reaching into the destroyed view.
     */
    override fun clearRecyclerViewAdapter() {
        binding.liveRecyclerView.adapter = null
    }

    override fun loadUi() {
        startUi()
    }

    /**
     * Tabs are added in code, with the one matching selectedTab pre-selected, so a recreated view
     * opens on the tab the user last chose.
     */
    private fun startUi() {
        (requireActivity() as? MainActivity)?.deeplinkToTab(args.deeplink)

        binding.tabLayoutLive.apply {
            addTab(
                newTab().setText(requireContext().getString(R.string.radio_one)),
                selectedTab == Tab.RADIO_ONE
            )
            addTab(
                newTab().setText(requireContext().getString(R.string.cbc_music)),
                selectedTab == Tab.CBC_MUSIC
            )

            // The listener is added after both tabs, so the pre-selection done by addTab does not
            // call onTabSelected.
            addOnTabSelectedListener(this@LiveFragment)
        }

        binding.liveRecyclerView.apply {
            // Keeps up to 20 off-screen item views bound, so scrolling back to them needs no
            // rebind.
            setItemViewCacheSize(20)
            adapter = concatAdapter
            logScrolled(this@LiveFragment.tag, FirebaseEvents.ScrolledPage.Live)
        }

        // Collectors start after the adapter is attached, so their first emissions update adapters
        // that are already on screen.
        observeUiChanges()
    }

    override fun onResume() {
        super.onResume()

        // Logs the page load with the current tab name on every resume. updateSelectedTab logs the
        // same event on each tab change.
        FirebaseEvents.log(FirebaseEvents.Event.LOAD_PAGE_LIVE, tag, selectedTab.name)
    }

    /**
     * Every collector runs in the view lifecycle scope, so all of them stop when the view is
     * destroyed. collectLatest cancels a handler still running when a newer value arrives. Most
     * handlers ignore the emitted value and read the flow's .value instead, so these flows must
     * expose a current value.
     */
    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.isMusicContentAllowed.collectLatest {
                musicContentAllowedChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A hero-card emission only re-scrolls the carousel to the selected tab; nothing else
            // is redrawn here.
            liveViewModel.liveHeroCards.collectLatest {
                scrollToSelectedTab()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.bylRecommendations.collectLatest {
                bylRecommendationsChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.featuredClips.collectLatest {
                featuredClipsChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.featuredHighlights.collectLatest {
                refreshHighlights()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.featuredPlaylists.collectLatest {
                refreshPlaylists()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.featuredPodcasts.collectLatest {
                refreshPodcastHeroes()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.featuredPodcastClips.collectLatest {
                refreshPodcastHeroesFromClips()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The on-air map is also redrawn by the favourites collector below and on every tab or
            // show-all change.
            liveViewModel.onAir.collectLatest {
                onAirChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.upNext.collectLatest {
                upNextChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Unlike the other collectors, this one uses the emitted ids directly. It then redraws
            // the on-air list.
            liveViewModel.favouriteStationsIds.collectLatest {
                liveHeroAdapter.updateFavouriteStations(it)
                onAirChanged()
            }
        }

        // combine emits once both sources have a value, and again whenever either one changes.
        // Each emission refreshes the play buttons of seven adapters; the two clip-card adapters
        // also get whether the user is signed in. podcastAdapter and programAdapter are not
        // updated here.
        combine(
            mediaController.playerState,
            liveViewModel.onAuthUserStateChanged()
        ) { playerState, userState ->
            liveHeroAdapter.updatePlayButtons(playerState)
            bylAdapter.updatePlayButtons(playerState, userState is SignedIn)
            featuredClipAdapter.updatePlayButtons(playerState)
            highlightHorizontalAdapter.updatePlayButtons(playerState)
            playlistHeroAdapter.updateParentPlayButtons(playerState)
            podcastClipsAdapter.updatePlayButtons(playerState, userState is SignedIn)
            liveProgramAdapter.updatePlayButtons(playerState)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Redraws the two sections that depend on the flag, for the current tab. A null featured-clip
     * map skips that part.
     */
    private fun musicContentAllowedChanged() {
        isMusicContentAllowed = liveViewModel.isMusicContentAllowed.value
        liveViewModel.featuredClips.value?.let { changeDisplayedFeaturedClip(selectedTab, it) }
        changeDisplayedFeaturedPlaylists(selectedTab)
    }

    private fun scrollToSelectedTab() {
        binding.liveRecyclerView.apply {
            // This scrolls the hero carousel, not the outer list, to index 0 or 1 depending on the
            // tab. It runs on every hero-card emission.
            val position = if (selectedTab == Tab.RADIO_ONE) 0 else 1
            liveHeroListAdapter.scrollToPosition(position)
        }
    }

    private fun bylRecommendationsChanged() {
        // A null value means the recommendations are not loaded yet, so the section is left
        // unchanged.
        val byl = liveViewModel.bylRecommendations.value ?: return

        // The title is set on every emission, even when the list is empty.
        bylTitleAdapter.title = getString(R.string.byl_title)
        bylAdapter.submitList(byl)

        // An empty clip list removes the card row from the page; a non-empty one puts it back after
        // the title. The title adapter stays in place.
        if (byl.isEmpty()) concatAdapter.removeAdapter(bylAdapter)
        else if (!concatAdapter.adapters.contains(bylAdapter)) concatAdapter.addAdapter(concatAdapter.adapters.indexOf(bylTitleAdapter) + 1, bylAdapter)
    }

    private fun featuredClipsChanged() {
        liveViewModel.featuredClips.value?.let { changeDisplayedFeaturedClip(selectedTab, it) }
    }

    private fun refreshHighlights() {
        changeDisplayedHighlights(selectedTab)
    }

    private fun refreshPlaylists() {
        changeDisplayedFeaturedPlaylists(selectedTab)
    }

    /**
     * The podcast-show flow and the podcast-clip flow both just reapply visibility, because
     * visibility depends only on the tab.
     */
    private fun refreshPodcastHeroes() {
        changeDisplayedPodcastHeroes(selectedTab)
    }

    private fun refreshPodcastHeroesFromClips() {
        changeDisplayedPodcastHeroes(selectedTab)
    }

    private fun onAirChanged() {
        liveViewModel.onAir.value?.let { changeDisplayedOnAir(selectedTab, displayAllOnAirShows, it) }
    }

    private fun upNextChanged() {
        liveViewModel.upNext.value?.let { changeDisplayedUpNext(selectedTab, it) }
    }

    private fun onTabClicked(tab: Tab) {
        // Stops echo loops. updateSelectedTab sets selectedTab before calling select() and
        // scrollToPosition. Those can call back into onTabSelected or the carousel scroll callback
        // with the same tab, which then ends here.
        if (selectedTab == tab) return

        updateSelectedTab(tab)
    }

    private fun openClipDetails(clip: Clip, featurePosition: String) {
        navigate(this, LiveFragmentDirections.actionNavigationLiveToDetailsFragment(DetailsArgumentsBuilder().buildForClip(clip, featurePosition)))
    }

    private fun openPlaylistDetails(playlist: Playlist, featurePosition: String) {
        navigate(this, LiveFragmentDirections.actionNavigationLiveToDetailsFragment(DetailsArgumentsBuilder().buildForPlaylist(playlist.id, featurePosition)))
    }

    /**
     * The picker opens for the program's network and current stream. The program the user picks is
     * forwarded to the view model.
     */
    private fun openRegionSelector(liveProgram: LiveProgram) {
        val regionsBottomDialog = RegionsBottomDialog()
        regionsBottomDialog.preparePage(liveProgram.streamNetwork.networkId, liveProgram.streamNetwork.stream.newId, onClicked = { onRegionSelected(it) })
        regionsBottomDialog.show(childFragmentManager, regionsBottomDialog.tag)
    }

    /**
     * Network 1 opens the schedule for the first hero card's stream. Network 2 needs exactly two
     * cards and uses the second one. For example, cards [A, B] with networkId 2 give B's stream
     * id. If the cards are not loaded, or these conditions fail, nothing happens.
     */
    private fun openSchedule(networkId: Int) {
        val currentOnAir = liveViewModel.liveHeroCards.value

        if (currentOnAir == null) return
        else if (networkId == 1 && currentOnAir.isNotEmpty()) navigate(this, LiveFragmentDirections.actionNavigationLiveToScheduleFragment(networkId, currentOnAir.first().streamNetwork.stream.newId))
        else if (networkId == 2 && currentOnAir.size == 2) navigate(this, LiveFragmentDirections.actionNavigationLiveToScheduleFragment(networkId, currentOnAir[1].streamNetwork.stream.newId))
    }

    private fun openShowDetails(showId: String, networkId: Int, featurePosition: String) {
        navigate(this, LiveFragmentDirections.actionNavigationLiveToDetailsFragment(DetailsArgumentsBuilder().buildForShow(showId, networkId, featurePosition)))
    }

    private fun onRegionSelected(liveProgram: LiveProgram) {
        liveViewModel.regionSelected(liveProgram)
    }

    private fun playPauseClip(clip: Clip, featurePosition: String) {
        mediaController.playClip(clip, featurePosition)
    }

    private fun playPauseFeaturedClip(featuredClip: FeaturedClip, featurePosition: String) {
        mediaController.playClip(featuredClip.clip, featurePosition)
    }

    /**
     * After playback starts, the view model decides whether a survey is due. If so, it calls back
     * with a resource and a URL.
     */
    private fun playPauseLiveProgram(liveProgram: LiveProgram, featurePosition: String) {
        mediaController.playLiveProgram(liveProgram, featurePosition)
        liveViewModel.displaySurveyIfAvailable { resource, url ->
            showSurvey(resource, url)
        }
    }

    private fun showSurvey(resource: Int, url: String) {
        surveyHandler.showSurvey(resource, url, requireActivity())
    }

    private fun playPausePlaylist(playlist: Playlist, featurePosition: String) {
        mediaController.playMusicPlaylist(playlist.id, featurePosition)
    }

    /**
     * If the map lacks the wanted key, the adapter keeps its previous clip. Example: with {first:
     * a, second: b} on the second tab, the result is a when music is not allowed and b when it is
     * allowed. If music is not allowed and there is no first-tab clip, it falls back to b.
     */
    internal fun changeDisplayedFeaturedClip(tab: Tab, featuredClips: Map<Tab, FeaturedClip>) {
        when (tab) {
            Tab.CBC_MUSIC -> {
                if (!isMusicContentAllowed && featuredClips.containsKey(Tab.RADIO_ONE)) featuredClipAdapter.updateFeaturedClip(featuredClips[Tab.RADIO_ONE]!!)
                else if (featuredClips.containsKey(Tab.CBC_MUSIC)) featuredClipAdapter.updateFeaturedClip(featuredClips[Tab.CBC_MUSIC]!!)
            }
            Tab.RADIO_ONE -> {
                if (featuredClips.containsKey(Tab.RADIO_ONE)) featuredClipAdapter.updateFeaturedClip(featuredClips[Tab.RADIO_ONE]!!)
            }
        }
    }

    internal fun changeDisplayedFeaturedPlaylists(tab: Tab) {
        // music tab
        playlistHeroListAdapter.setIsVisible(tab == Tab.CBC_MUSIC && isMusicContentAllowed)
    }

    internal fun changeDisplayedHighlights(tab: Tab) {
        // Live radio tab
        highlightHorizontalListAdapter.setIsVisible(tab == Tab.RADIO_ONE)
    }

    internal fun changeDisplayedPodcastHeroes(tab: Tab) {
        // Live radio tab
        podcastListAdapter.setIsVisible(tab == Tab.RADIO_ONE)
        podcastClipsListAdapter.setIsVisible(tab == Tab.RADIO_ONE)
    }

    /**
     * A tab with no entry in the map gets an empty list, which clears the on-air section.
     */
    internal fun changeDisplayedOnAir(tab: Tab, showAll: Boolean, onAirMap: Map<Tab, List<LiveProgram>>) {
        val tabOnAir = when (tab) {
            Tab.RADIO_ONE -> if (onAirMap.containsKey(Tab.RADIO_ONE)) onAirMap[Tab.RADIO_ONE]!! else listOf()
            Tab.CBC_MUSIC -> if (onAirMap.containsKey(Tab.CBC_MUSIC)) onAirMap[Tab.CBC_MUSIC]!! else listOf()
        }

        if (showAll) {
            liveProgramAdapter.submitList(tabOnAir)
        } else {
            // keep only the first program of each show
            val showIds: HashSet<String> = HashSet()
            val cleanOnAir = tabOnAir.filter { showIds.add(it.program.showID) }
            liveProgramAdapter.submitList(cleanOnAir)
        }
    }

    /**
     * A tab with no entry in the map leaves the previous title and programs on screen.
     */
    internal fun changeDisplayedUpNext(tab: Tab, upNextMap: Map<Tab, UpNext>) {
        when (tab) {
            Tab.RADIO_ONE -> {
                if (upNextMap.containsKey(Tab.RADIO_ONE)) {
                    upNextMap[Tab.RADIO_ONE]!!.let {
                        upNextTitleAdapter.title = it.title
                        programAdapter.submitList(it.program)
                    }
                }
            }
            Tab.CBC_MUSIC -> {
                if (upNextMap.containsKey(Tab.CBC_MUSIC)) {
                    upNextMap[Tab.CBC_MUSIC]!!.let {
                        upNextTitleAdapter.title = it.title
                        programAdapter.submitList(it.program)
                    }
                }
            }
        }
    }

    /**
     * Passed to the clip-card adapters, whose third callback has no action on this page.
     */
    private fun emptyPodcastClipAction() {}
    private fun emptyBylClickAction() {}

    private fun onUpNextProgramClick(position: Int, program: Program) {
        // Example: position 3 gives "3_" followed by the up-next feature value.
        openShowDetails(program.showID, program.networkID, featurePosition = "${position}_${AnalyticsValues.FeaturePosition.LIVE_UP_NEXT.value}")
    }

    private fun onBylClipClick(position: Int, clip: Clip) {
        openClipDetails(clip, "${position}_${AnalyticsValues.FeaturePosition.LIVE_BYL.value}")
    }

    private fun onBylClipPlay(position: Int, clip: Clip) {
        playPauseClip(clip, "${position}_${AnalyticsValues.FeaturePosition.LIVE_BYL.value}")
    }

    private fun onFeaturedClipClick(it: FeaturedClip) {
        // The network id passed is always 1 for a featured clip, and for highlight shows below.
        openShowDetails(it.clip.showID, 1, AnalyticsValues.FeaturePosition.LIVE_TOP_STORIES.value)
    }

    private fun onFeaturedClipPlay(it: FeaturedClip) {
        playPauseFeaturedClip(it, AnalyticsValues.FeaturePosition.LIVE_TOP_STORIES.value)
    }

    private fun onLiveHeroListScrolled(currentListPosition: Int) {
        // A tab switch submits data to several adapters. RecyclerView throws if adapters change
        // while it is computing a layout, so scroll reports that arrive during layout are dropped.
        if (!binding.liveRecyclerView.isComputingLayout) {
            onLiveHeroScrolled(currentListPosition)
        }
    }

    private fun onLiveHeroClick(counter: Int, it: LiveProgram) {
        openShowDetails(it.program.showID, it.program.networkID, "${counter}_${AnalyticsValues.FeaturePosition.LIVE_HERO.value}")
    }

    private fun onLiveHeroPlay(counter: Int, it: LiveProgram) {
        playPauseLiveProgram(it, "${counter}_${AnalyticsValues.FeaturePosition.LIVE_HERO.value}")
    }

    private fun onLiveHeroFavourite(it: LiveProgram) {
        favouriteLiveProgram(it)
    }

    private fun onLiveHeroRegionClick(it: LiveProgram) {
        openRegionSelector(it)
    }

    private fun onHighlightClipClick(position: Int, it: Clip) {
        openClipDetails(it, "${position}_${AnalyticsValues.FeaturePosition.LIVE_FEATURED.value}")
    }

    private fun onHighlightShowClick(position: Int, it: Clip) {
        openShowDetails(it.showID, 1, "${position}_${AnalyticsValues.FeaturePosition.LIVE_FEATURED.value}")
    }

    private fun onHighlightClipPlay(position: Int, it: Clip) {
        playPauseClip(it, "${position}_${AnalyticsValues.FeaturePosition.LIVE_FEATURED.value}")
    }

    private fun onLiveProgramClick(position: Int, it: LiveProgram) {
        openShowDetails(it.program.showID, it.program.networkID, featurePosition = "${position}_${AnalyticsValues.FeaturePosition.LIVE_ON_AIR.value}")
    }

    private fun onLiveProgramPlay(counter: Int, it: LiveProgram) {
        playPauseLiveProgram(it, "${counter}_${AnalyticsValues.FeaturePosition.LIVE_ON_AIR.value}")
    }

    private fun onDisplayAllOnAirChanged(showAll: Boolean) {
        updateDisplayAllOnAirShows(showAll)
    }

    private fun onPodcastClipClick(position: Int, it: Clip) {
        val pos = "${position}_${AnalyticsValues.FeaturePosition.LIVE_PODCAST.value}"
        // The click is logged with the clip id and the same position string used for navigation.
        abTest.logEventCardClick(it.clipID.toString(), pos)
        openClipDetails(it, pos)
    }

    private fun onPodcastClipPlay(position: Int, it: Clip) {
        val pos = "${position}_${AnalyticsValues.FeaturePosition.LIVE_PODCAST.value}"
        val playerState = mediaController.playerState.value
        // Player state is read before playPauseClip can change it. A playback event is logged only
        // when the player is Ready and not playing; a Ready, playing player logs nothing.
        if (playerState is PlayerState.Ready && !playerState.isPlaying) abTest.logEventCardPlayback(it.clipID.toString(), pos)
        playPauseClip(it, pos)
    }

    private fun onPodcastClick(position: Int, it: Show) {
        val pos = "${position}_${AnalyticsValues.FeaturePosition.LIVE_PODCAST.value}"
        // For show cards, the show id is logged instead of a clip id.
        abTest.logEventCardClick(it.id, pos)
        openShowDetails(it.id, it.networkID, pos)
    }

    private fun onPlaylistClick(position: Int, it: PlaylistLineup) {
        openPlaylistDetails(it.playlist, "${position}_${AnalyticsValues.FeaturePosition.LIVE_MUSIC_PLAYLIST.value}")
    }

    private fun onPlaylistPlay(position: Int, it: PlaylistLineup) {
        playPausePlaylist(it.playlist, "${position}_${AnalyticsValues.FeaturePosition.LIVE_MUSIC_PLAYLIST.value}")
    }

    private fun favouriteLiveProgram(it: LiveProgram) {
        // The first lambda runs when favouriting is restricted and shows a sign-in prompt. The
        // second receives the result and shows a toast.
        liveViewModel.favouriteStation(it.streamNetwork.stream.newId, it.streamNetwork.stream.title, { showFavouriteRestrictedDialog() }) { result ->
            onFavouriteResult(it, result)
        }
    }

    private fun showFavouriteRestrictedDialog() {
        // The dialog's two buttons start the sign-in flow or the sign-up flow.
        val alertDialogHandler = AlertDialogHandler(requireActivity())
        alertDialogHandler.showRestrictedDialog(
            AlertDialogHandler.RestrictedDialogType.FAVOURITE,
            { onSignInClick() },
            { onSignUpClick() }
        )
    }

    private fun onSignInClick() {
        startAuthFlow(liveViewModel.cbcAuth, requireContext(), AuthAction.SignIn)
    }

    private fun onSignUpClick() {
        startAuthFlow(liveViewModel.cbcAuth, requireContext(), AuthAction.SignUp)
    }

    private fun onFavouriteResult(it: LiveProgram, result: FavouriteResult) {
        val stationName = it.streamNetwork.stream.title

        // Both success strings are formatted with the station title. An error shows the result's
        // own message.
        val message = when (result) {
            is FavouriteResult.Favourited -> getString(R.string.added_favourite, stationName)
            is FavouriteResult.Unfavourited -> getString(R.string.removed_favourite, stationName)
            is FavouriteResult.Error -> result.message
        }
        Toast.makeText(requireContext(), message!!, Toast.LENGTH_SHORT).show()
    }

    private fun onLiveHeroScrolled(position: Int) {
        // Maps a carousel index to the tab with that position. Any other index is ignored; for
        // example, 1 selects the second tab.
        Tab.entries.firstOrNull { it.position == position }?.let { tab -> onTabClicked(tab) }
    }

    /**
     * Order matters. selectedTab is set first, so that the select() and scrollToPosition echoes
     * stop at onTabClicked's guard. After that, every section is redrawn for the new tab from
     * current view model values, and any flow still null is skipped.
     */
    private fun updateSelectedTab(tab: Tab) {
        selectedTab = tab

        // getTabAt returns null before startUi has added the tabs, and the selection step is then
        // skipped.
        val tabToSelect = binding.tabLayoutLive.getTabAt(tab.position)
        tabToSelect?.select()

        when (tab) {
            Tab.RADIO_ONE -> {
                liveHeroListAdapter.scrollToPosition(0)
                // Network id 1 goes with the first tab and 2 with the second, matching the ids
                // openSchedule checks.
                scheduleButtonAdapter.updateNetworkId(1)
                liveHeroAdapter.updateSelectedNetwork(1)
            }
            Tab.CBC_MUSIC -> {
                liveHeroListAdapter.scrollToPosition(1)
                scheduleButtonAdapter.updateNetworkId(2)
                liveHeroAdapter.updateSelectedNetwork(2)
            }
        }

        liveViewModel.featuredClips.value?.let { changeDisplayedFeaturedClip(tab, it) }
        changeDisplayedFeaturedPlaylists(tab)
        changeDisplayedHighlights(tab)
        changeDisplayedPodcastHeroes(tab)
        liveViewModel.onAir.value?.let { changeDisplayedOnAir(tab, displayAllOnAirShows, it) }
        liveViewModel.upNext.value?.let { changeDisplayedUpNext(tab, it) }

        // Logs the page load once per actual change, because the guard in onTabClicked filters out
        // repeats.
        FirebaseEvents.log(FirebaseEvents.Event.LOAD_PAGE_LIVE, tag, selectedTab.name)
    }

    private fun onAdClick() {
        FirebaseEvents.log(FirebaseEvents.Event.CLICK_AD, tag)
    }

    private fun onScheduleClick(networkID: Int) {
        openSchedule(networkID)
    }

    private fun updateDisplayAllOnAirShows(showAll: Boolean) {
        // The choice is kept so later on-air, favourite and tab updates keep using it.
        displayAllOnAirShows = showAll

        liveViewModel.onAir.value?.let { changeDisplayedOnAir(selectedTab, displayAllOnAirShows, it) }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The TabLayout index is matched against ordinal, which equals position for both tabs. A
        // null tab falls through and is ignored.
        when (tab?.position) {
            Tab.RADIO_ONE.ordinal -> onTabClicked(Tab.RADIO_ONE)
            Tab.CBC_MUSIC.ordinal -> onTabClicked(Tab.CBC_MUSIC)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // NOP
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // NOP
    }
}
