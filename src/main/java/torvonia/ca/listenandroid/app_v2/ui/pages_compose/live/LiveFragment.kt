/*
 * Hosts the live radio page as a Compose view inside a fragment and wires every card on it to
 * playback, navigation, favouriting, region selection and schedules. Taps arrive through listener
 * bundles whose callbacks are the on* handlers here. Those handlers build an analytics feature
 * position from the card index and section, then call play* or open* helpers. The helpers go to
 * the injected MediaController, the LiveViewModel or the navigation graph. The view model also
 * supplies auth state, the hero cards the schedule needs, favourite results and surveys offered
 * after live playback.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import auth.session.AuthAction
import auth.session.AuthState
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedClipListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsClipsListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.HighlightClipListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.MusicPlaylistListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.OnAirListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.ScheduleListeners
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.UpNextListeners
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SurveyHandler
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
import torvonia.ca.listenandroid.media.util.PlayerState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import auth.AuthLauncher

@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment() {

    private val liveViewModel: LiveViewModel by viewModels()
    /**
     * One ABTest instance per fragment instance, used only by the podcast handlers to log card
     * clicks and playback starts.
     */
    private val abTest = ABTest()
    @Inject lateinit var mediaController: MediaController
    @Inject lateinit var surveyHandler: SurveyHandler

    /**
     * Each listener property is a getter, so every read builds a new bundle of bound function
     * references; nothing is cached between compositions.
     */
    private val liveHeroListeners: LiveHeroListeners get() = LiveHeroListeners(
        onFavourite = ::onLiveHeroFavourite,
        onPlayPause = ::onLiveHeroPlay,
        onClick = ::onLiveHeroShowClick,
        onRegionClick = ::onLiveHeroRegionsLoaded
    )
    private val featuredClipListeners: FeaturedClipListeners get() = FeaturedClipListeners(
        onClick = ::onFeaturedClipClick,
        onPlayPause = ::onFeaturedClipPlay
    )
    private val highlightClipListener: HighlightClipListeners get() = HighlightClipListeners(
        onShowClick = ::onHighlightClipShowClick,
        onPlayPauseClip = ::onHighlightClipPlay,
        onClipClick = ::onHighlightClipClick
    )
    private val onAirListeners: OnAirListeners get() = OnAirListeners(
        onClick = ::onOnAirDetailsClick,
        onPlayPause = ::onOnAirPlay,
    )
    private val featuredPodcastsListeners: FeaturedPodcastsListeners get() = FeaturedPodcastsListeners(
        onClick = ::onPodcastShowClick,
    )
    private val featuredPodcastsClipsListeners: FeaturedPodcastsClipsListeners get() = FeaturedPodcastsClipsListeners(
        onClick = ::onPodcastClipClick,
        onPlayPause = ::onPodcastClipPlay,
        onSignIn = ::doNothing
    )
    private val upNextListeners: UpNextListeners get() = UpNextListeners(
        onClick = ::onUpNextClick,
    )
    private val schedulesListener: ScheduleListeners get() = ScheduleListeners(
        onClick = ::onScheduleClick
    )
    private val musicPlaylistListeners: MusicPlaylistListeners get() = MusicPlaylistListeners(
        onPlayPause = ::onPlaylistPlay,
        onClick = ::onPlaylistClick
    )

    override fun getComposeView(): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the view leaves the window, so it follows the fragment's view rather
            // than its attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Pairs the latest auth state with the latest player state. Until both flows have
                // emitted at least once, uiState holds null to null, so LivePage must accept a
                // null on either side; remember keeps the same transform lambda across
                // recompositions.
                val uiState = combine(
                    liveViewModel.onAuthUserStateChanged(),
                    mediaController.playerState,
                    transform = remember<suspend (AuthState, PlayerState) -> Pair<AuthState, PlayerState>> {
                        { authState, playerState ->
                            authState to playerState // Combine the flows into a tuple
                        }
                    }
                ).collectAsState(initial = null to null)

                // playerState receives the whole auth and player pair, not the player state alone.
                LivePage(
                    liveHeroListeners = liveHeroListeners,
                    featuredClipListeners = featuredClipListeners,
                    highlightClipListeners = highlightClipListener,
                    onAirListeners = onAirListeners,
                    featuredPodcastsListeners = featuredPodcastsListeners,
                    featuredPodcastsClipListeners = featuredPodcastsClipsListeners,
                    upNextListeners = upNextListeners,
                    schedulesListener = schedulesListener,
                    musicPlaylistListener = musicPlaylistListeners,
                    playerState = uiState.value,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After base setup, the deeplink argument is forwarded to MainActivity; with no arguments
        // an empty Bundle is parsed, and under any other activity the safe cast skips the call.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.deeplinkToTab(LiveFragmentArgs.fromBundle(arguments ?: Bundle()).deeplink)
    }

    //region Listeners
    private fun onSignInClick() {
        // Reached only as the primary button of the restricted-favourite dialog built in
        // onFavouriteRestricted.
        AuthLauncher.launch(liveViewModel.cbcAuth, requireContext(), AuthAction.SignIn)
    }

    private fun onSignUpClick() {
        // Reached only as the secondary button of that same restricted dialog.
        AuthLauncher.launch(liveViewModel.cbcAuth, requireContext(), AuthAction.SignUp)
    }

    /**
     * Position strings are the card index followed by the section value, so card 2 with section
     * value S becomes "2S".
     */
    private fun onOnAirDetailsClick(cardPosition: Int, liveProgram: LiveProgram) {
        openShowDetails(
            showId = liveProgram.program.showID,
            networkId = liveProgram.program.networkID,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_ON_AIR.value)
        )
    }

    private fun onOnAirPlay(cardPosition: Int, liveProgram: LiveProgram) {
        playPauseLiveProgram(
            liveProgram = liveProgram,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_ON_AIR.value)
        )
    }

    private fun onPodcastShowClick(cardPosition: Int, podcast: Show) {
        // The position is computed once so the A/B click log and the details screen receive the
        // same string.
        val featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_PODCAST.value)
        abTest.logEventCardClick(podcast.id, featurePosition)
        openShowDetails(
            showId = podcast.id,
            networkId = podcast.networkID,
            featurePosition = featurePosition
        )
    }

    private fun onPodcastClipClick(cardPosition: Int, clip: Clip) {
        val featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_PODCAST.value)
        // The numeric clip id is logged as text, matching the string id used for podcast show
        // cards.
        abTest.logEventCardClick(clip.clipID.toString(), featurePosition)
        openClipDetails(clip = clip, featurePosition = featurePosition)
    }

    private fun onPodcastClipPlay(cardPosition: Int, clip: Clip) {
        val featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_PODCAST.value)
        // The check reads the player's global state before playPauseClip toggles it, not the state
        // of this clip; when the state is not PlayerState.Ready, no playback event is logged.
        val playerState = mediaController.playerState.value
        // Playback is only logged when starting, not when pausing
        if (playerState is PlayerState.Ready && !playerState.isPlaying) {
            abTest.logEventCardPlayback(clip.clipID.toString(), featurePosition)
        }
        playPauseClip(clip = clip, featurePosition = featurePosition)
    }

    private fun onLiveHeroFavourite(liveProgram: LiveProgram) {
        favouriteLiveProgram(liveProgram)
    }

    /**
     * A null program still opens details, with an empty show id and network id 0.
     */
    private fun onLiveHeroShowClick(cardPosition: Int, liveProgram: LiveProgram?) {
        openShowDetails(
            showId = liveProgram?.program?.showID ?: "",
            networkId = liveProgram?.program?.networkID ?: 0,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_HERO.value)
        )
    }

    private fun onLiveHeroPlay(cardPosition: Int, liveProgram: LiveProgram?) {
        // Unlike the click handler, a null program makes play do nothing.
        liveProgram?.let {
            playPauseLiveProgram(
                liveProgram = it,
                featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_HERO.value)
            )
        }
    }

    private fun onHighlightClipShowClick(cardPosition: Int, clip: Clip) {
        // Highlight clips always open show details on network 1, whatever the clip carries.
        openShowDetails(
            showId = clip.showID,
            networkId = 1,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_FEATURED.value)
        )
    }

    private fun onHighlightClipPlay(cardPosition: Int, clip: Clip) {
        playPauseClip(
            clip = clip,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_FEATURED.value)
        )
    }

    private fun onHighlightClipClick(cardPosition: Int, clip: Clip) {
        openClipDetails(
            clip = clip,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_FEATURED.value)
        )
    }

    /**
     * A featured clip tap opens its show's details rather than the clip's. Its position is the
     * section value alone, with no card index; a null clip is ignored.
     */
    private fun onFeaturedClipClick(clip: FeaturedClip?) {
        clip?.let {
            openShowDetails(
                showId = it.clip.showID,
                networkId = 1,
                featurePosition = AnalyticsValues.FeaturePosition.LIVE_TOP_STORIES.value
            )
        }
    }

    private fun onFeaturedClipPlay(clip: FeaturedClip?) {
        clip?.let {
            playPauseFeaturedClip(
                featuredClip = it,
                featurePosition = AnalyticsValues.FeaturePosition.LIVE_TOP_STORIES.value
            )
        }
    }

    /**
     * Opens the region picker for the hero's station; picking a region goes to onRegionSelected,
     * and favouriting inside the picker reuses favouriteLiveProgram.
     */
    private fun onLiveHeroRegionsLoaded(liveProgram: LiveProgram?, favouriteStations: List<String>) {
        liveProgram?.let {
            openRegionSelector(liveProgram=it, favouriteStations=favouriteStations, onFavourite = ::favouriteLiveProgram)
        }
    }

    /**
     * Playlist cards act on the lineup's playlist; its id drives both details and playback.
     */
    private fun onPlaylistClick(cardPosition: Int, playlistLineup: PlaylistLineup) {
        openPlaylistDetails(
            playlist = playlistLineup.playlist,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_MUSIC_PLAYLIST.value)
        )
    }

    private fun onPlaylistPlay(cardPosition: Int, lineup: PlaylistLineup) {
        playPausePlaylist(
            playlist = lineup.playlist,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_MUSIC_PLAYLIST.value)
        )
    }

    private fun onUpNextClick(cardPosition: Int, upNextProgram: Program) {
        openShowDetails(
            showId = upNextProgram.showID,
            networkId = upNextProgram.networkID,
            featurePosition = cardPosition.formatFeaturePosition(AnalyticsValues.FeaturePosition.LIVE_UP_NEXT.value)
        )
    }

    /**
     * The section number is passed through unchanged; openSchedule decides whether it maps to a
     * station.
     */
    private fun onScheduleClick(scheduleNetwork: Int) {
        openSchedule(scheduleNetwork)
    }

    /**
     * Called from the region picker; the view model handles the switch to the chosen program.
     */
    private fun onRegionSelected(liveProgram: LiveProgram) {
        liveViewModel.regionSelected(liveProgram)
    }

    private fun onFavouriteRestricted() {
        // Sign-up is bound to the secondary button and sign-in to the primary.
        AlertDialogHandler(requireActivity()).showRestrictedDialog(
            AlertDialogHandler.RestrictedDialogType.FAVOURITE,
            onSecondaryButtonClicked = ::onSignUpClick, onPrimaryButtonClicked = ::onSignInClick
        )
    }

    private fun onFavouriteResult(liveProgram: LiveProgram, result: FavouriteResult) {
        // Success messages name the station by its stream title; an Error result shows its own
        // message text in the toast instead.
        val stationName = liveProgram.streamNetwork.stream.title
        val message = when (result) {
            FavouriteResult.Favourited -> getString(R.string.dialog_stream_favourite_title, stationName)
            FavouriteResult.Unfavourited -> getString(R.string.dialog_stream_unfavourite_title, stationName)
            is FavouriteResult.Error -> result.message
        }

        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The survey id is passed as showSurvey, and the survey is shown over the hosting activity.
     */
    private fun onSurveyUrlReceived(surveyId: Int, surveyUrl: String) {
        surveyHandler.showSurvey(
            showSurvey = surveyId,
            url = surveyUrl,
            activity = requireActivity(),
        )
    }
    //endregion

    //region Book Keeping
    override fun getPageAnalyticsData(): PageAnalyticsData {
        // Fixed page title and subsection reported for this page's analytics.
        return PageAnalyticsData(
            AnalyticsValues.ContentPageTitles.LIVE,
            AnalyticsValues.ContentSubsection1.LIVE_RADIO
        )
    }

    /**
     * Target for listener slots this page does not support.
     */
    private fun doNothing() {}
    //endregion

    //region Function references

    //region Play
    private fun playPausePlaylist(playlist: Playlist, featurePosition: String) {
        // Playlists are started by id alone; MediaController decides whether the call plays or
        // pauses.
        log("playPausePlaylist(): playlist.id = ${playlist.id}")
        mediaController.playMusicPlaylist(playlist.id, featurePosition)
    }

    private fun playPauseClip(clip: Clip, featurePosition: String) {
        log("playPauseClip(): clip.clipID = ${clip.clipID}]")
        // The same call toggles play and pause; the fragment keeps no playback state of its own.
        mediaController.playClip(clip, featurePosition)
    }

    /**
     * A featured clip is played through its wrapped Clip, so it shares the ordinary clip path in
     * MediaController.
     */
    private fun playPauseFeaturedClip(featuredClip: FeaturedClip, featurePosition: String) {
        log("playPauseClip(): Featured clip remote title ${featuredClip.remoteItemTitle}")
        mediaController.playClip(featuredClip.clip, featurePosition)
    }

    private fun playPauseLiveProgram(liveProgram: LiveProgram, featurePosition: String) {
        log("playPauseLiveProgram(): liveProgram.program.showID = ${liveProgram.program.showID}")
        // Playback is requested first, then the view model is asked for a survey. This runs on
        // every call, whether the tap starts or pauses the stream, and a survey found is routed to
        // surveyHandler.
        mediaController.playLiveProgram(liveProgram, featurePosition)
        liveViewModel.displaySurveyIfAvailable { surveyId, surveyUrl ->
            onSurveyUrlReceived(surveyId, surveyUrl)
        }
    }
    //endregion

    //region Details
    private fun openClipDetails(clip: Clip, featurePosition: String) {
        // The three open*Details helpers share one navigation action to the details screen and
        // differ only in which buildFor* method fills the arguments.
        val builder = DetailsArgumentsBuilder()
        val arguments = builder.buildForClip(clip, featurePosition)
        val navDirections: NavDirections = LiveFragmentDirections.actionNavigationLiveToDetailsFragment(arguments)
        // navigate is an inherited helper that receives this fragment together with the
        // directions.
        navigate(this, navDirections)
    }

    private fun openShowDetails(showId: String, networkId: Int, featurePosition: String) {
        val builder = DetailsArgumentsBuilder()
        val arguments = builder.buildForShow(showId, networkId, featurePosition)
        val navDirections: NavDirections = LiveFragmentDirections.actionNavigationLiveToDetailsFragment(arguments)
        navigate(this, navDirections)
    }

    private fun openPlaylistDetails(playlist: Playlist, featurePosition: String) {
        val builder = DetailsArgumentsBuilder()
        val arguments = builder.buildForPlaylist(playlist.id, featurePosition)
        val navDirections: NavDirections = LiveFragmentDirections.actionNavigationLiveToDetailsFragment(arguments)
        navigate(this, navDirections)
    }
    //endregion

    private fun openRegionSelector(liveProgram: LiveProgram, favouriteStations: List<String>, onFavourite: (LiveProgram) -> Unit) {
        log("openRegionSelector(): networkId = ${liveProgram.streamNetwork.networkId}, radioNetworkId = ${liveProgram.streamNetwork.stream.newId}")
        // A new dialog is created on each request and configured with the network id, stream id,
        // favourites and callbacks before being shown.
        val regionsDialog = RegionsBottomDialog()
        regionsDialog.preparePage(
            liveProgram.streamNetwork.networkId,
            liveProgram.streamNetwork.stream.newId,
            favouriteStations,
            onClicked = { onRegionSelected(it) },
            onFavourite = { onFavourite(it) }
        )
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        regionsDialog.show(childFragmentManager, regionsDialog.tag)
    }

    private fun openSchedule(scheduleNetwork: Int) {
        // Does nothing when the hero cards are not loaded or the list is empty.
        val liveHeroCards = liveViewModel.liveHeroCards.value?.takeIf { it.isNotEmpty() } ?: return
        // Assigned exactly once in each branch that does not return, which satisfies definite
        // assignment for the val.
        val networkId: Int
        when(scheduleNetwork) {
            // Section 1 maps to the first hero card's stream id, e.g. cards [A, B] give A's newId.
            1 -> { networkId = liveHeroCards.first().streamNetwork.stream.newId }
            2 -> {
                // Section 2 needs exactly two hero cards: with [A, B] it uses B's newId, while
                // with one or three cards it returns without navigating.
                if (liveHeroCards.size != 2) {
                    return
                }
                networkId = liveHeroCards[1].streamNetwork.stream.newId
            }
            else -> {
                // Any other section number is ignored.
                return
            }
        }
        // The schedule screen receives both the section number and the stream id resolved above.
        val navDirections: NavDirections = LiveFragmentDirections.actionNavigationLiveToScheduleFragment(scheduleNetwork, networkId)
        navigate(this, navDirections)
    }

    private fun favouriteLiveProgram(liveProgram: LiveProgram) {
        // Favouriting is keyed by the stream's newId. A restricted user gets the sign-in or
        // sign-up dialog, and any other outcome becomes a toast naming this program's station.
        liveViewModel.favouriteStation(
            streamId = liveProgram.streamNetwork.stream.newId,
            streamTitle = liveProgram.streamNetwork.stream.title,
            onRestricted = { onFavouriteRestricted() },
            result = { favouriteResult -> onFavouriteResult(liveProgram, favouriteResult) }
        )
    }
    //endregion
}

/**
 * File-private debug logger tagged with the fragment's simple class name, shared by the play and
 * region helpers.
 */
private fun log(message: String) = Log.d(LiveFragment::class.simpleName, message)

/** The card position followed by its section, as the analytics feature position. */
private fun Int.formatFeaturePosition(section: String) = "$this$section"
