/*
 * Builds the Radio One tab as one LazyColumn, reading each per-tab map at Tab.RADIO_ONE and
 * leaving out sections whose data is null or empty. Highlights and recommended podcasts are
 * horizontal rows inside single lazy items. The on-air section is limited by
 * ON_AIR_COLLAPSED_COUNT until the expand flag is set. Two clip lists share CBYLRecommendation and
 * are kept apart by key prefixes. SectionTitle, also used by the music page, gives every section
 * the same heading spacing.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.radio_one

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import auth.session.AuthState
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcastClips
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.Highlights
import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSubtitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CBYLRecommendation
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CFeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CHighlightedClip
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CLiveProgram
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CRecommendedPodcast
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CSchedules
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CUpNext
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero.CLiveHero
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero.CLiveHeroV1
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedClipListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsClipsListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.HighlightClipListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.OnAirListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.ScheduleListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.UpNextListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music.MusicPageAd
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music.MusicPageSpacer
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.PlayerState

/** Number of on-air programs shown until the section is expanded. */
internal const val ON_AIR_COLLAPSED_COUNT = 3

/**
 * The Radio One tab of the Live page: hero, top story, highlights, on air, recommended podcasts,
 * "because you listened" clips, up next, the schedule link and an ad, in one lazy list whose
 * scroll position the Live page mirrors onto the CBC Music tab.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RadioOnePage(
    scrollState: LazyListState,
    liveHeroCards: List<LiveProgram>?,
    featuredVideos: Map<Tab, FeaturedClip?>?,
    featuredHighlights: Highlights?,
    featuredPodcasts: FeaturedPodcasts?,
    bylRecommendations: List<Clip>?,
    featuredPodcastClips: FeaturedPodcastClips?,
    liveHeroListeners: LiveHeroListeners,
    featuredClipListeners: FeaturedClipListeners,
    highlightClipListeners: HighlightClipListeners,
    onAirList: Map<Tab, List<LiveProgram>?>?,
    onAirListeners: OnAirListeners,
    isFeaturedPodcastsExpanded: Boolean,
    toggleFeaturedPodcasts: () -> Unit,
    featuredPodcastsListeners: FeaturedPodcastsListeners,
    featuredPodcastsClipListener: FeaturedPodcastsClipsListeners,
    upNextCards: Map<Tab, UpNext>?,
    upNextListeners: UpNextListeners,
    schedulesListener: ScheduleListeners,
    playerState: Pair<AuthState?, PlayerState?>,
    isHeroDesignV1: Boolean,
    favouritesStationIds: List<Int>,
) {
    // Only the player state is passed on; the auth half of the pair is not read.
    val state = playerState.second
    // A null map or a missing Radio One entry gives an empty list, so the on-air section is
    // skipped.
    val onAir = onAirList?.get(Tab.RADIO_ONE).orEmpty()
    LazyColumn(state = scrollState) {
        // The hero is always the first item, even when liveHeroCards is null.
        item {
            // The V1 hero takes the favourite station ids as strings; the older hero does not use
            // them.
            if (isHeroDesignV1) {
                CLiveHeroV1(
                    heroData = liveHeroCards,
                    tab = Tab.RADIO_ONE,
                    liveHeroListeners = liveHeroListeners,
                    playerState = state,
                    favouriteStationIds = favouritesStationIds.map { it.toString() },
                )
            } else {
                CLiveHero(list = liveHeroCards, tab = Tab.RADIO_ONE, liveHeroListeners = liveHeroListeners, state = state)
            }
        }
        // The featured clip item is added only for a non-null clip under Tab.RADIO_ONE.
        featuredVideos?.get(Tab.RADIO_ONE)?.let { clip ->
            item { CFeaturedClip(clip = clip, listeners = featuredClipListeners, state = state) }
        }
        // Any non-null highlights object adds its title and row, even when its clip list is empty.
        featuredHighlights?.let { highlights ->
            item { SectionTitle(highlights.title) }
            item {
                LazyRow {
                    // Clip ids are used as keys, so each must appear only once in the row.
                    itemsIndexed(highlights.clips, key = { _, clip -> clip.clipID }) { index, clip ->
                        CHighlightedClip(clip, highlightClipListeners, index, state)
                    }
                }
            }
        }
        // Hidden when there is nothing on air.
        if (onAir.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.on_air)) }
            // While collapsed, at most 3 programs are shown. Example: with 4 programs, 3 are shown
            // and the show-all button follows. isFeaturedPodcastsExpanded is what expands this
            // section.
            val shown = if (isFeaturedPodcastsExpanded) onAir else onAir.take(ON_AIR_COLLAPSED_COUNT)
            item {
                // All shown programs sit in one FlowRow inside a single lazy item, wrapping as
                // width allows.
                FlowRow { shown.forEachIndexed { index, program -> CLiveProgram(program, onAirListeners, index, state) } }
            }
            // The button appears only when programs are hidden. Once expanded, the section stays
            // open until the flag changes elsewhere.
            if (onAir.size > ON_AIR_COLLAPSED_COUNT && !isFeaturedPodcastsExpanded) {
                item { CButtonText(textRes = R.string.show_all, onClick = toggleFeaturedPodcasts) }
            }
        }
        // The title and row appear whenever podcasts is non-null, even with no shows.
        featuredPodcasts?.let { podcasts ->
            item { SectionTitle(podcasts.title) }
            item {
                LazyRow {
                    // Show ids must be unique within this row, since they are its keys.
                    itemsIndexed(podcasts.shows, key = { _, show -> show.id }) { index, show ->
                        CRecommendedPodcast(show, index, featuredPodcastsListeners)
                    }
                }
            }
        }
        // Hidden when the list is null or empty.
        if (!bylRecommendations.isNullOrEmpty()) {
            item { SectionTitle(stringResource(R.string.byl_title)) }
            // Keys are prefixed "byl" here and "podcast" below. Example: clip 42 in both lists
            // gets "byl42" and "podcast42", so the two lists never clash in this column.
            itemsIndexed(bylRecommendations, key = { _, clip -> "byl${clip.clipID}" }) { index, clip ->
                CBYLRecommendation(clip = clip, featuredPodcastsClipListeners = featuredPodcastsClipListener, position = index, playerState = state)
            }
        }
        // Podcast clips use the same card and listener as the recommendations above; only the key
        // prefix and the title differ.
        featuredPodcastClips?.let { podcastClips ->
            item { SectionTitle(podcastClips.title) }
            itemsIndexed(podcastClips.clips, key = { _, clip -> "podcast${clip.clipID}" }) { index, clip ->
                CBYLRecommendation(clip = clip, featuredPodcastsClipListeners = featuredPodcastsClipListener, position = index, playerState = state)
            }
        }
        // Up-next rows have no keys, so they are tracked by position.
        upNextCards?.get(Tab.RADIO_ONE)?.let { upNext ->
            item { SectionTitle(upNext.title) }
            itemsIndexed(upNext.program) { index, program ->
                CUpNext(listeners = upNextListeners, position = index, program = program)
            }
        }
        // This page passes position 1, where the music page passes 2. The text is the Radio One
        // schedule string.
        item { CSchedules(listeners = schedulesListener, position = 1, text = stringResource(R.string.radio_one_schedule)) }
        // The ad and spacer come from the music package and always end the list.
        item { MusicPageAd() }
        item { MusicPageSpacer() }
    }
}

/**
 * Used by both Live tabs, so a change here restyles every section heading on both.
 */
@Composable
internal fun SectionTitle(title: String) {
    // Adds 4 dp above the title, inside the same lazy item, so each heading keeps a gap from the
    // section before it.
    Spacer(Modifier.height(4.dp))
    // 24 dp horizontal padding keeps the title aligned with the page content.
    CTextSubtitle(modifier = Modifier.padding(horizontal = 24.dp), text = title)
}
