/*
 * Builds the CBC Music tab as one LazyColumn, reading each per-tab map at Tab.CBC_MUSIC and
 * leaving out any section whose data is missing or empty. The on-air section and its show-all
 * button depend on the expand flag passed in. The playlist row appears only when
 * isMusicContentAllowed is true; otherwise a placeholder takes its place. The schedule link, the
 * ad and a spacer always close the list.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import auth.session.AuthState
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPlaylists
import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CBYLRecommendation
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CFeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CLiveProgram
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CMusicPlaylist
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CSchedules
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CUpNext
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero.CLiveHero
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero.CLiveHeroV1
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedClipListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsClipsListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.MusicPlaylistListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.OnAirListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.ScheduleListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.UpNextListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.radio_one.ON_AIR_COLLAPSED_COUNT
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.radio_one.SectionTitle
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * The CBC Music tab of the Live page: hero, top story, on air, featured playlists (only where
 * music content is allowed), "because you listened" clips, up next, the schedule link and an ad.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MusicPage(
    scrollState: LazyListState,
    liveHeroCards: List<LiveProgram>?,
    featuredVideos: Map<Tab, FeaturedClip?>?,
    featuredPlaylists: FeaturedPlaylists?,
    liveHeroListeners: LiveHeroListeners,
    featuredClipListeners: FeaturedClipListeners,
    onAirList: Map<Tab, List<LiveProgram>?>?,
    onAirListeners: OnAirListeners,
    isFeaturedPodcastsExpanded: Boolean,
    toggleFeaturedPodcasts: () -> Unit,
    musicPlaylistListener: MusicPlaylistListeners,
    upNextCards: Map<Tab, UpNext>?,
    isMusicContentAllowed: Boolean?,
    upNextListeners: UpNextListeners,
    playerState: Pair<AuthState?, PlayerState?>,
    schedulesListener: ScheduleListeners,
    isHeroDesignV1: Boolean,
    favouritesStationIds: List<Int>,
    bylRecommendations: List<Clip>?,
    featuredPodcastsClipListener: FeaturedPodcastsClipsListeners,
) {
    // Only the player half of the pair is used here; the auth state is ignored.
    val state = playerState.second
    // A null map or a missing tab both give an empty list, which hides the whole on-air section.
    val onAir = onAirList?.get(Tab.CBC_MUSIC).orEmpty()
    LazyColumn(state = scrollState) {
        // The hero is always the first item, even when liveHeroCards is null.
        item {
            // The V1 hero also receives the favourite station ids, converted to strings.
            if (isHeroDesignV1) {
                CLiveHeroV1(
                    heroData = liveHeroCards,
                    tab = Tab.CBC_MUSIC,
                    liveHeroListeners = liveHeroListeners,
                    playerState = state,
                    favouriteStationIds = favouritesStationIds.map { it.toString() },
                )
            } else {
                CLiveHero(list = liveHeroCards, tab = Tab.CBC_MUSIC, liveHeroListeners = liveHeroListeners, state = state)
            }
        }
        // A null map, a missing key or a null clip all leave out the featured clip item.
        featuredVideos?.get(Tab.CBC_MUSIC)?.let { clip ->
            item { CFeaturedClip(clip = clip, listeners = featuredClipListeners, state = state) }
        }
        if (onAir.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.on_air)) }
            // While collapsed, at most ON_AIR_COLLAPSED_COUNT (3) programs are shown. Example:
            // with 5 programs, 3 are shown along with a show-all button.
            // isFeaturedPodcastsExpanded is the flag that expands this section.
            val shown = if (isFeaturedPodcastsExpanded) onAir else onAir.take(ON_AIR_COLLAPSED_COUNT)
            item {
                // All shown programs are composed inside one lazy item and wrap across rows; the
                // index passed is each program's position among those shown.
                FlowRow { shown.forEachIndexed { index, program -> CLiveProgram(program, onAirListeners, index, state) } }
            }
            // The button only appears while collapsed and only when programs are hidden. Once
            // expanded, this page offers no way to collapse again.
            if (onAir.size > ON_AIR_COLLAPSED_COUNT && !isFeaturedPodcastsExpanded) {
                item { CButtonText(textRes = R.string.show_all, onClick = toggleFeaturedPodcasts) }
            }
        }
        // A null value counts as not allowed, so the placeholder is shown. When content is allowed
        // but featuredPlaylists is null, neither the playlists nor the placeholder appear.
        if (isMusicContentAllowed == true) {
            featuredPlaylists?.let { playlists ->
                item { MusicPageSubtitle() }
                item {
                    LazyRow {
                        // Keys must be unique within the row; Compose rejects a duplicate playlist
                        // id.
                        itemsIndexed(playlists.playlistLineups, key = { _, lineup -> lineup.playlist.id }) { index, lineup ->
                            CMusicPlaylist(lineup, musicPlaylistListener, index, state)
                        }
                    }
                }
            }
        } else {
            item { MusicPageEmpty() }
        }
        // Hidden when the list is null or empty.
        if (!bylRecommendations.isNullOrEmpty()) {
            item { SectionTitle(stringResource(R.string.byl_title)) }
            // The "byl" prefix keeps these keys apart from the others in the same column. Example:
            // clip 42 gets the key "byl42".
            itemsIndexed(bylRecommendations, key = { _, clip -> "byl${clip.clipID}" }) { index, clip ->
                CBYLRecommendation(clip = clip, featuredPodcastsClipListeners = featuredPodcastsClipListener, position = index, playerState = state)
            }
        }
        // Up-next rows have no keys, so they are identified by position.
        upNextCards?.get(Tab.CBC_MUSIC)?.let { upNext ->
            item { SectionTitle(upNext.title) }
            // An UpNext with an empty program list still shows its title.
            itemsIndexed(upNext.program) { index, program ->
                CUpNext(listeners = upNextListeners, position = index, program = program)
            }
        }
        // This page passes position 2; RadioOnePage passes 1.
        item { CSchedules(listeners = schedulesListener, position = 2, text = stringResource(R.string.cbc_music)) }
        // The ad and the spacer always end the list, whatever data is present.
        item { MusicPageAd() }
        item { MusicPageSpacer() }
    }
}
