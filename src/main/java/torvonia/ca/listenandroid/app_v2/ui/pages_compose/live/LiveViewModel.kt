/*
 * Holds the live page's UI state as read-only state flows, each starting at null until its data
 * arrives. Construction runs updateUi, which starts independent coroutines in viewModelScope. They
 * collect hero card data, collect featured playlists, fetch recommendations once, and load the
 * featured section after remote config reports it is initialized. Selecting a region rebuilds the
 * hero cards from the current list through a use case, which also pushes up-next changes through a
 * callback. Favouriting a station needs a signed-in auth state; otherwise the caller's restriction
 * callback runs instead.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live

import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext
import torvonia.ca.listenandroid.data.database.entities.Clip
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import auth.ListenAuthManager
import auth.session.SignedIn

import torvonia.ca.listenandroid.app_v2.domain.model.live.FeaturedData
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.ChangeSelectedRegionUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.DisplaySurveyUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetBylRecommendationsUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFavouriteStationIdsUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFeaturedPlaylistUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFeaturedSectionUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetLiveHeroCardDataUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetMusicPermissionUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.ToggleFavouriteStationUseCase
import torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPlaylists
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcastClips
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.Highlights
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The favourite-station and music-permission use cases are not stored as fields; each is invoked
 * once during construction to build a public property.
 */
class LiveViewModel internal constructor(
    private val getLiveHeroCardData: GetLiveHeroCardDataUseCase,
    private val getBylRecommendations: GetBylRecommendationsUseCase,
    private val toggleFavouriteStation: ToggleFavouriteStationUseCase,
    private val getFeaturedPlaylist: GetFeaturedPlaylistUseCase,
    private val changeSelectedRegion: ChangeSelectedRegionUseCase,
    private val getFeaturedSection: GetFeaturedSectionUseCase,
    private val displaySurvey: DisplaySurveyUseCase,
    private val remoteConfig: RemoteConfigHandler,
    private val idlingResource: ListenCountingIdlingResource,
    getFavouriteStationIds: GetFavouriteStationIdsUseCase,
    getMusicPermission: GetMusicPermissionUseCase,
    val cbcAuth: ListenAuthManager,
) : ViewModel() {

    companion object {
        /**
         * Tab values are the keys of the per-tab maps exposed below, and position ties each tab to
         * a page index.
         */
        enum class Tab(
            val position: Int
        ) {
            RADIO_ONE(0),
            CBC_MUSIC(1);

            companion object {
                /**
                 * Any position without a matching entry, such as 2 or -1, yields null rather than
                 * an exception.
                 */
                fun fromPosition(position: Int): Tab? {
                    return entries.find { it.position == position }
                }
            }
        }
    }

    private val tag = "LiveViewModel"

    /**
     * Null means no hero data has arrived yet, which is distinct from an empty list of programs.
     */
    private val _liveHeroCards = MutableStateFlow<List<LiveProgram>?>(null)
    val liveHeroCards: StateFlow<List<LiveProgram>?> = _liveHeroCards

    private val _heroDesignAbTestV1 = MutableStateFlow<Boolean?>(null)
    val heroDesignAbTestV1: StateFlow<Boolean?> = _heroDesignAbTestV1

    private val _bylRecommendations = MutableStateFlow<List<Clip>?>(null)
    val bylRecommendations: StateFlow<List<Clip>?> = _bylRecommendations

    /**
     * The map itself may be null before loading, and a single tab's entry may also be null.
     */
    private val _featuredClips = MutableStateFlow<Map<Tab, FeaturedClip?>?>(null)
    val featuredClips: StateFlow<Map<Tab, FeaturedClip?>?> = _featuredClips

    private val _featuredHighlights = MutableStateFlow<Highlights?>(null)
    val featuredHighlights: StateFlow<Highlights?> = _featuredHighlights

    private val _featuredPlaylists = MutableStateFlow<FeaturedPlaylists?>(null)
    val featuredPlaylists: StateFlow<FeaturedPlaylists?> = _featuredPlaylists

    /**
     * This is written only when the featured data carries non-null podcasts, so a later load
     * without podcasts keeps the earlier value.
     */
    private val _featuredPodcasts = MutableStateFlow<FeaturedPodcasts?>(null)
    val featuredPodcasts: StateFlow<FeaturedPodcasts?> = _featuredPodcasts

    private val _featuredPodcastClips = MutableStateFlow<FeaturedPodcastClips?>(null)
    val featuredPodcastClips: StateFlow<FeaturedPodcastClips?> = _featuredPodcastClips

    private val _onAir = MutableStateFlow<Map<Tab, List<LiveProgram>?>?>(null)
    val onAir: StateFlow<Map<Tab, List<LiveProgram>?>?> = _onAir

    private val _upNext = MutableStateFlow<Map<Tab, UpNext>?>(null)
    val upNext: StateFlow<Map<Tab, UpNext>?> = _upNext

    /**
     * The use case result is exposed exactly as returned, with no transformation here.
     */
    val isMusicContentAllowed = getMusicPermission()

    val favouriteStationsIds = getFavouriteStationIds()

    /**
     * This block sits after every property initializer, so the flows written by updateUi already
     * exist when it runs.
     */
    init {
        updateUi()
    }

    /**
     * The current cards are read before launching, and an unloaded (null) list becomes an empty
     * list. The use case's returned list replaces the hero cards, and its callback may update
     * up-next meanwhile.
     */
    private fun changeSelectedRegion(liveProgram: LiveProgram) {
        val currentCards = _liveHeroCards.value ?: emptyList()
        viewModelScope.launch {
            _liveHeroCards.value = changeSelectedRegion(liveProgram, currentCards) { nextCards ->
                _upNext.value = nextCards
            }
        }
    }

    /**
     * Every auth state other than SignedIn, including any loading or unknown state, counts as
     * signed out.
     */
    private fun isUserSignedOut(): Boolean {
        return cbcAuth.authManager.authState.value !is SignedIn
    }

    /**
     * Clips and highlights are always overwritten, even with null, while podcasts and podcast
     * clips only change when present.
     */
    private fun setUpFeaturedDataObservables(it: FeaturedData) {
        _featuredClips.value = it.featuredClips
        _featuredHighlights.value = it.featuredHighlights
        it.featuredPodcasts?.let { podcast ->
            _featuredPodcasts.value = podcast
        }
        it.featuredPodcastClips?.let { abstract ->
            _featuredPodcastClips.value = abstract
        }
    }

    /**
     * Each launch runs independently, so a slow or failing source does not hold up the others.
     * collectLatest cancels the unfinished handling of an older value when a newer one is emitted.
     */
    private fun updateUi() {
        viewModelScope.launch {
            getLiveHeroCardData { nextCards ->
                _upNext.value = nextCards
            }.collectLatest { liveHeroCardData ->
                _liveHeroCards.value = liveHeroCardData.livePrograms
                // The on-air map and the design flag come from the same emission as the live
                // programs, so the three stay in step.
                _onAir.value = liveHeroCardData.liveShows
                _heroDesignAbTestV1.value = liveHeroCardData.isHeroDesignV1
            }
        }

        viewModelScope.launch {
            getFeaturedPlaylist().collectLatest { playlists ->
                _featuredPlaylists.value = playlists
            }
        }

        viewModelScope.launch {
            launch {
                // A null result leaves recommendations at null.
                getBylRecommendations()?.also { bylRecommendations ->
                    _bylRecommendations.value = bylRecommendations
                }
            }
            launch {
                // The counter is raised before waiting on remote config, so tests that watch this
                // idling resource wait for the featured section.
                idlingResource.increment()
                // The featured section is only loaded once remote config is ready
                remoteConfig.isInitialized().collectLatest { isInit ->
                    if (!isInit) return@collectLatest
                    idlingResource.decrement()
                    // A null featured section leaves all featured flows unchanged.
                    getFeaturedSection()?.also {
                        setUpFeaturedDataObservables(it)
                        idlingResource.decrement()
                    }
                }
            }
        }
    }

    /**
     * The callback is forwarded untouched, and the use case decides whether and when to call it.
     */
    fun displaySurveyIfAvailable(showSurvey: (Int, String) -> Unit) {
        displaySurvey(showSurvey)
    }

    /**
     * When signed out, onRestricted runs synchronously and result is never called.
     */
    fun favouriteStation(
        streamId: Int,
        streamTitle: String,
        onRestricted: () -> Unit,
        result: (FavouriteResult) -> Unit
    ) {
        if (isUserSignedOut()) {
            onRestricted()
        } else {
            // result is called from within this coroutine by the use case, not by this method.
            viewModelScope.launch {
                toggleFavouriteStation(streamId, streamTitle, result)
            }
        }
    }

    /**
     * The live auth state flow is returned itself, so callers can observe later sign-in changes.
     */
    fun onAuthUserStateChanged() = cbcAuth.authManager.authState

    /**
     * Public entry point that delegates to the private region handler above.
     */
    fun regionSelected(liveProgram: LiveProgram) {
        changeSelectedRegion(liveProgram)
    }
}
