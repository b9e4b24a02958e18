/*
 * LivePage shows a two-tab live screen: a tab bar over a horizontal pager whose pages are
 * RadioOnePage and MusicPage. It collects each LiveViewModel flow as Compose state and passes
 * those values, plus the caller's listener objects and player state, down to whichever page the
 * pager is showing. The design flag from the view model chooses between TabBarV1 and TabBar, and
 * nothing inside the container is drawn until that flag is non-null. Both pages' scroll states
 * live here, and a launched effect runs synchronizeTabsScroll for as long as LivePage is composed,
 * so both lists keep the same scroll position.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CContainerPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.TabBar
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.TabBarV1
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedClipListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsClipsListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.HighlightClipListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.MusicPlaylistListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.OnAirListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.ScheduleListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.UpNextListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music.MusicPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.radio_one.RadioOnePage
import auth.session.AuthState
import torvonia.ca.listenandroid.media.util.PlayerState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * The listener objects and the playerState pair are not used here; they are passed unchanged to
 * the tab bar and the pages.
 */
@Composable
fun LivePage(
    model: LiveViewModel = viewModel(),
    liveHeroListeners: LiveHeroListeners,
    featuredClipListeners: FeaturedClipListeners,
    highlightClipListeners: HighlightClipListeners,
    onAirListeners: OnAirListeners,
    featuredPodcastsListeners: FeaturedPodcastsListeners,
    featuredPodcastsClipListeners: FeaturedPodcastsClipsListeners,
    upNextListeners: UpNextListeners,
    schedulesListener: ScheduleListeners,
    musicPlaylistListener: MusicPlaylistListeners,
    playerState: Pair<AuthState?, PlayerState?>
) {
    // The snackbar state is remembered so it survives recomposition, and it is used only by
    // CContainerPage.
    val snackbarState = remember { SnackbarHostState() }

    // The page count is fixed at 2, matching the two Tab branches below; any page that
    // Tab.fromPosition cannot map falls back to RADIO_ONE.
    val pagerState = rememberPagerState { 2 }

    // The scroll states are kept outside the pager so each list keeps its position when the pager
    // drops an off-screen page, and so synchronizeTabsScroll can reach both of them.
    val radioOneScrollState = rememberLazyListState()
    val musicScrollState = rememberLazyListState()

    // Calling collectAsState() with no initial value means these are StateFlows, so each value
    // starts from the flow's current value.
    val livePrograms by model.liveHeroCards.collectAsState()
    val isHeroDesignV1 by model.heroDesignAbTestV1.collectAsState()
    val featuredClips by model.featuredClips.collectAsState()
    val featuredHighlights by model.featuredHighlights.collectAsState()
    val featuredPlaylists by model.featuredPlaylists.collectAsState()
    val featuredPodcasts by model.featuredPodcasts.collectAsState()
    val featuredPodcastClips by model.featuredPodcastClips.collectAsState()
    val bylRecommendations by model.bylRecommendations.collectAsState()
    val upNext by model.upNext.collectAsState()
    val isMusicAllowed by model.isMusicContentAllowed.collectAsState()
    // This flow is given emptyList() as its starting value, so the tab bar and pages see no
    // favourites until its first emission.
    val favouriteStationIds by model.favouriteStationsIds.collectAsState(emptyList())
    val onAir by model.onAir.collectAsState()
    // One flag serves both pages' isFeaturedPodcastsExpanded, so expanding the section on one tab
    // also expands it on the other. It uses plain remember, so it resets to collapsed when
    // LivePage leaves composition.
    var showAllOnAir by remember { mutableStateOf(false) }

    // The Unit key starts the effect once. synchronizeTabsScroll keeps collecting until the effect
    // is cancelled when LivePage leaves composition.
    LaunchedEffect(Unit) {
        synchronizeTabsScroll(
            radioOneScrollState = radioOneScrollState,
            musicScrollState = musicScrollState
        )
    }

    ListenTheme {
        CContainerPage(snackbarHostState = snackbarState) {
            // While the flag is null, both the tab bar and the pager are skipped. Once it is set,
            // `it` is passed to both pages as isHeroDesignV1.
            isHeroDesignV1?.let {
                when (it) {
                    true -> TabBarV1(pagerState)
                    // Only this tab bar gets the hero listeners, live programs and favourites,
                    // with station ids turned into strings, so ids 3 and 7 become "3" and "7".
                    false -> TabBar(pagerState, liveHeroListeners, livePrograms, favouriteStationIds.map { it.toString() })
                }

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.background(MaterialTheme.colorScheme.background)
                ) { page ->
                    when (LiveViewModel.Companion.Tab.fromPosition(page) ?: LiveViewModel.Companion.Tab.RADIO_ONE) {
                        // Only the radio page gets highlights, featured podcasts, podcast clips
                        // and their listeners.
                        LiveViewModel.Companion.Tab.RADIO_ONE -> {
                            RadioOnePage(
                                scrollState = radioOneScrollState,
                                liveHeroCards = livePrograms,
                                featuredVideos = featuredClips,
                                featuredHighlights = featuredHighlights,
                                featuredPodcasts = featuredPodcasts,
                                bylRecommendations = bylRecommendations,
                                featuredPodcastClips = featuredPodcastClips,
                                liveHeroListeners = liveHeroListeners,
                                featuredClipListeners = featuredClipListeners,
                                highlightClipListeners = highlightClipListeners,
                                onAirList = onAir,
                                onAirListeners = onAirListeners,
                                isFeaturedPodcastsExpanded = showAllOnAir,
                                toggleFeaturedPodcasts = { showAllOnAir = !showAllOnAir },
                                featuredPodcastsListeners = featuredPodcastsListeners,
                                featuredPodcastsClipListener = featuredPodcastsClipListeners,
                                upNextCards = upNext,
                                upNextListeners = upNextListeners,
                                schedulesListener = schedulesListener,
                                playerState = playerState,
                                isHeroDesignV1 = it,
                                favouritesStationIds = favouriteStationIds,
                            )
                        }
                        // Only the music page gets featured playlists, the playlist listener and
                        // the isMusicContentAllowed gate. It shares the hero, clip, on-air,
                        // up-next and schedule data with the radio page.
                        LiveViewModel.Companion.Tab.CBC_MUSIC -> {
                            MusicPage(
                                scrollState = musicScrollState,
                                liveHeroCards = livePrograms,
                                featuredVideos = featuredClips,
                                featuredPlaylists = featuredPlaylists,
                                liveHeroListeners = liveHeroListeners,
                                featuredClipListeners = featuredClipListeners,
                                onAirList = onAir,
                                onAirListeners =onAirListeners,
                                isFeaturedPodcastsExpanded = showAllOnAir,
                                toggleFeaturedPodcasts = {
                                    showAllOnAir = !showAllOnAir
                                },
                                musicPlaylistListener = musicPlaylistListener,
                                upNextCards = upNext,
                                isMusicContentAllowed = isMusicAllowed,
                                upNextListeners = upNextListeners,
                                playerState = playerState,
                                schedulesListener = schedulesListener,
                                isHeroDesignV1 = it,
                                favouritesStationIds = favouriteStationIds,
                                bylRecommendations = bylRecommendations,
                                featuredPodcastsClipListener = featuredPodcastsClipListeners,
                            )
                        }
                    }
                }
            }
        }
    }
}

// Whichever list the user is scrolling leads; its position is mirrored onto the other list.
private suspend fun synchronizeTabsScroll(
    radioOneScrollState: LazyListState,
    musicScrollState: LazyListState
) {
    // This snapshotFlow runs again whenever either list's isScrollInProgress changes. It emits a
    // (leader, follower) pair while one list is scrolling and null when neither is.
    snapshotFlow {
        // The radio list is checked first, so it leads whenever both lists report scrolling at
        // once.
        if (radioOneScrollState.isScrollInProgress) {
            return@snapshotFlow Pair(radioOneScrollState, musicScrollState)
        }
        // The music list leads only when the radio list is not scrolling.
        if (musicScrollState.isScrollInProgress) {
            return@snapshotFlow Pair(musicScrollState, radioOneScrollState)
        }
        // filterNotNull drops this idle null, so collectLatest keeps the last leader's mirroring
        // running after the scroll stops. distinctUntilChanged compares the pairs by their
        // LazyListState instances, so the same list starting to scroll again does not restart the
        // inner collection.
        null
    }.filterNotNull()
        .distinctUntilChanged()
        .collectLatest { (leadingList, followingList) ->
            snapshotFlow {
                // The inner flow emits each time the leader's first visible index or offset
                // changes, and each emission jumps the follower there with scrollToItem, without
                // animation. For example, a leader at item 4, offset 120 px, moves the follower to
                // item 4, offset 120 px. The position is copied by index, not by content.
                // collectLatest cancels this inner collection as soon as the other list takes the
                // lead.
                leadingList.firstVisibleItemIndex to leadingList.firstVisibleItemScrollOffset
            }.collect { (index, offset) ->
                followingList.scrollToItem(index, offset)
            }
        }
}
