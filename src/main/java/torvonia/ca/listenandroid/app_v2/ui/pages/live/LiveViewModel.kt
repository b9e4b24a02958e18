/*
 * Backs the live page with read-only StateFlows that begin as null until their data arrives, so
 * observers can tell loading from loaded. Creating the view model starts updateUi, which runs
 * several coroutines in viewModelScope: hero cards with on-air and up-next programs, featured
 * playlists, recommendations, and featured sections once remote config reports it is initialized.
 * User actions such as picking a region, toggling a favourite or showing a survey go to their use
 * cases, and any results are written back into the same flows. Both the hero card loader and a
 * region change write up-next programs through callbacks, so the last write wins.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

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
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * getFavouriteStationIds and getMusicPermission are plain constructor parameters, not properties.
 * They are called once below to build public flows and are not kept afterwards.
 */
class LiveViewModel(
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
    val cbcAuth: ListenAuthManager
) : ViewModel() {

    private val tag = "LiveViewModel"

    /**
     * Each private mutable flow is exposed through a read-only StateFlow of the same type, so only
     * this class can write it.
     */
    private val _liveHeroCards = MutableStateFlow<List<LiveProgram>?>(null)
    val liveHeroCards: StateFlow<List<LiveProgram>?> = _liveHeroCards

    private val _bylRecommendations = MutableStateFlow<List<Clip>?>(null)
    val bylRecommendations: StateFlow<List<Clip>?> = _bylRecommendations

    /**
     * Featured clips are keyed by tab, so the page can show a different clip for each tab.
     */
    private val _featuredClips = MutableStateFlow<Map<LiveFragment.Companion.Tab, FeaturedClip>?>(null)
    val featuredClips: StateFlow<Map<LiveFragment.Companion.Tab, FeaturedClip>?> = _featuredClips

    private val _featuredHighlights = MutableStateFlow<Highlights?>(null)
    val featuredHighlights: StateFlow<Highlights?> = _featuredHighlights

    private val _featuredPlaylists = MutableStateFlow<FeaturedPlaylists?>(null)
    val featuredPlaylists: StateFlow<FeaturedPlaylists?> = _featuredPlaylists

    private val _featuredPodcasts = MutableStateFlow<FeaturedPodcasts?>(null)
    val featuredPodcasts: StateFlow<FeaturedPodcasts?> = _featuredPodcasts

    private val _featuredPodcastClips = MutableStateFlow<FeaturedPodcastClips?>(null)
    val featuredPodcastClips: StateFlow<FeaturedPodcastClips?> = _featuredPodcastClips

    /**
     * On-air programs come only from the hero card loader. The up-next map below is written by
     * both the hero card callback and the region change callback.
     */
    private val _onAir = MutableStateFlow<Map<LiveFragment.Companion.Tab, List<LiveProgram>>?>(null)
    val onAir: StateFlow<Map<LiveFragment.Companion.Tab, List<LiveProgram>>?> = _onAir

    private val _upNext = MutableStateFlow<Map<LiveFragment.Companion.Tab, List<LiveProgram>>?>(null)
    val upNext: StateFlow<Map<LiveFragment.Companion.Tab, List<LiveProgram>>?> = _upNext

    /**
     * The permission use case is invoked once, at construction, and its flow is kept.
     */
    val isMusicContentAllowed: StateFlow<Boolean> = getMusicPermission()

    val favouriteStationsIds = getFavouriteStationIds()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every flow above
     * already exists when updateUi starts writing to them.
     */
    init {
        updateUi()
    }

    private fun changeSelectedRegion(liveProgram: LiveProgram) {
        // The current cards are read before the coroutine starts; if the hero cards have not
        // loaded yet, an empty list is passed.
        val currentCards = _liveHeroCards.value ?: listOf()
        viewModelScope.launch {
            // The callback receives the up-next programs for the new region
            _liveHeroCards.value = changeSelectedRegion(liveProgram, currentCards) { _upNext.value = it }
        }
    }

    /**
     * Any auth state other than SignedIn, including unknown or pending states, counts as
     * signed out.
     */
    private fun isUserSignedOut(): Boolean = cbcAuth.sessionManager.authState.value !is SignedIn

    /**
     * Clips and highlights are always overwritten, even with null. Podcasts and podcast clips
     * change only when the new value is non-null, so an earlier value stays in place.
     */
    private fun setUpFeaturedDataObservables(featuredData: FeaturedData) {
        _featuredClips.value = featuredData.featuredClips
        _featuredHighlights.value = featuredData.featuredHighlights
        featuredData.featuredPodcasts?.let {
            _featuredPodcasts.value = it
        }
        featuredData.featuredPodcastClips?.let {
            _featuredPodcastClips.value = it
        }
    }

    private fun updateUi() {
        viewModelScope.launch {
            // The callback fills up-next separately from each emission. With collectLatest, a
            // newer emission cancels the block still running for an older one.
            getLiveHeroCardData { _upNext.value = it }.collectLatest {
                _liveHeroCards.value = it.livePrograms
                _onAir.value = it.liveShows
            }
        }

        viewModelScope.launch {
            getFeaturedPlaylist().collectLatest {
                _featuredPlaylists.value = it
            }
        }

        // The two child coroutines run at the same time, so recommendations do not wait for remote
        // config.
        viewModelScope.launch {
            launch {
                // A null result leaves the flow at null rather than setting an empty list.
                getBylRecommendations()?.let {
                    _bylRecommendations.value = it
                }
            }
            launch {
                idlingResource.increment()
                // Featured sections load only after an emission of true; false emissions do
                // nothing and the collector keeps waiting. The idling resource is incremented
                // before waiting so that tests see this work as pending.
                remoteConfig.isInitialized().collectLatest { result ->
                    if (result) {
                        idlingResource.decrement()
                        getFeaturedSection()?.let {
                            setUpFeaturedDataObservables(it)
                            idlingResource.decrement()
                        }
                    }
                }
            }
        }
    }

    /**
     * The survey callback is passed straight to the use case, which decides whether a survey is
     * shown.
     */
    fun displaySurveyIfAvailable(showSurvey: suspend (String) -> Unit) {
        displaySurvey(showSurvey)
    }

    fun favouriteStation(
        streamId: Int,
        streamTitle: String,
        onRestricted: () -> Unit,
        result: (Boolean) -> Unit
    ) {
        // A signed-out user, including one whose auth state is unknown or pending, gets
        // onRestricted and no toggle is attempted; result is not called in that case.
        if (isUserSignedOut()) {
            onRestricted()
            return
        }

        viewModelScope.launch {
            toggleFavouriteStation(streamId, streamTitle, result)
        }
    }

    /**
     * Returns the session's auth state flow itself, so callers can observe it rather than read a
     * snapshot.
     */
    fun onAuthUserStateChanged() = cbcAuth.sessionManager.authState

    /**
     * Public entry point for region changes; the private overload updates hero cards and up-next
     * programs.
     */
    fun regionSelected(liveProgram: LiveProgram) = changeSelectedRegion(liveProgram)
}
