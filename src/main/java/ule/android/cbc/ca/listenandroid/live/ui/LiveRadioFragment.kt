/*
 * Hosts the Live tab's single RecyclerView and turns its row clicks into navigation and playback.
 * Rows come from LivePageViewModel, scoped to this fragment, through LiveData observed with the
 * view lifecycle; the activity-scoped LiveViewModel only signals that stations have loaded.
 * LiveRadioParentAdapter binds the rows and calls back into this class through the listener
 * interfaces it implements. Clicks become Bundles for ListenActivity's details screens or Intents
 * for MediaService. A receiver registered between onResume and onPause keeps play and favourite
 * icons in step with the player. The adapter, tab and switch state outlive the view, so
 * setRecyclerView re-wires them on each onViewCreated.
 */
package ule.android.cbc.ca.listenandroid.live.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.binder.ShowViewBinder
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.databinding.FragmentLiveBinding
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewbinder.ListenRecommendedListBinder
import ule.android.cbc.ca.listenandroid.live.ui.adapter.LiveRadioParentAdapter
import ule.android.cbc.ca.listenandroid.live.ui.binder.BreakingNewsBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveBaseViewBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveFullScheduleBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.NetworksListBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirLabelAndSwitchBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirListBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.UpNextListBinder
import ule.android.cbc.ca.listenandroid.live.utils.LiveNetwork
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel
import ule.android.cbc.ca.listenandroid.live.viewmodel.LiveViewModel
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.region_selector.RegionsFragment
import ule.android.cbc.ca.listenandroid.schedule.ui.FullScheduleFragment
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.InAppReviewsUtil
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent

/**
 * The Live tab, the first page of the app. One list shows, from the top: the network cards (one
 * per network, switched with the tabs above the list), the recommendations from the user's
 * history, the breaking-news or special-coverage block, what is on air now, an ad, the full
 * schedule link and what is up next on the selected network. LivePageViewModel builds the rows;
 * this page wires their clicks to playback, the details pages and the schedule.
 */
@AndroidEntryPoint
class LiveRadioFragment : Hilt_LiveRadioFragment(),
    NetworksListBinder.ClickListener,
    OnAirListBinder.ClickListener,
    OnAirLabelAndSwitchBinder.ClickListener,
    BreakingNewsBinder.ClickListener,
    LiveFullScheduleBinder.OnScheduleListener,
    UpNextListBinder.ClickListener,
    ListenRecommendedListBinder.ClickListener,
    RegionsFragment.RegionSelectorClickListener {

    private val TAG = LiveRadioFragment::class.simpleName

    /**
     * Filled by the base class's inject() during onAttach; it is read from onResume onward, by
     * which point it is set.
     */
    @Inject
    lateinit var inAppReviewUtil: InAppReviewsUtil

    /**
     * Read only by onHelpClicked.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Nulled in onDestroyView because the fragment can outlive its view, for example on the back
     * stack; holding the binding there would keep the old views alive.
     */
    private var _binding: FragmentLiveBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so its rows survive configuration changes; liveViewModel below is
     * shared with the host activity.
     */
    private val livePageViewModel: LivePageViewModel by viewModels()
    private val liveViewModel: LiveViewModel by activityViewModels()
    /**
     * Belongs to the fragment, not the view, so its rows stay across view recreation;
     * setRecyclerView attaches it to each new RecyclerView.
     */
    private val liveRadioAdapter = LiveRadioParentAdapter()
    /**
     * Kept across view recreation so setTabs reselects the same tab and the adapter is told of it
     * again.
     */
    private var selectedTab = LivePageViewModel.RADIO_ONE_TAB
    /**
     * Last state of the all-locations switch, handed back to the adapter when the view is rebuilt.
     */
    private var switchStatus = false
    /** Both network cards are on the screen: the view model adds the full schedule row (5) only then. */
    private var cardsShown = false

    /**
     * One instance serves both the local and the application registration, so the single
     * unregister pair in onPause covers both.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or any other action falls through without effect.
            when (intent?.action) {
                "action_update_ui" -> {
                    // A missing state reaches the binders as -1, which only refreshes them.
                    val playbackState = intent.getIntExtra("player_playback_state", -1)
                    liveRadioAdapter.refreshLivePlayIcon(playbackState)
                    liveRadioAdapter.refreshOnAirPlayIcon(playbackState)
                    liveRadioAdapter.refreshBreakingNewsPlayIcon(playbackState)
                }
                "station_favourite_status_change" -> refreshFavoriteIcon()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false: the fragment manager adds the returned root to the container
        // itself.
        _binding = FragmentLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets its listeners and the tab layout before any LiveData delivers rows, so
        // the first bound rows already call back here.
        setRecyclerView()

        // Observing with viewLifecycleOwner stops delivery at onDestroyView, so the callbacks
        // never meet a null binding. A recreated view receives the latest value again.
        livePageViewModel.getNetworkInfoLiveData().observe(viewLifecycleOwner) { networks ->
            setTabs(networks)
        }
        // first is the row list of (type, binder) pairs; second is the section code updateScreen
        // passes to the adapter.
        livePageViewModel.getLiveRadioScreenViews().observe(viewLifecycleOwner) { screen ->
            updateScreen(screen.first, screen.second)
        }
        // The view model looks each card up among the stations, which can arrive after the networks
        // and the program guide: once they are in, the cards and what is on air are fetched again.
        liveViewModel.allStreams.observe(viewLifecycleOwner) { streams ->
            if (streams.isNotEmpty()) livePageViewModel.regionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed on every pause, so icons update only while the
        // page is resumed.
        registerReceivers()
        // Tracked on every resume, so coming back to the tab counts as another page load.
        trackPageLoaded()
        // The tab is reopened after the stations were cleared (e.g. a data reset): refill them.
        if (livePageViewModel.isLiveNetworksEmpty()) {
            livePageViewModel.reInsertData()
        }
        // lifecycleScope cancels this when the fragment is destroyed; activity?.let skips the
        // review request if the fragment has been detached in the meantime.
        lifecycleScope.launch {
            // the user type is counted from the database: off the main thread
            withContext(Dispatchers.IO) { inAppReviewUtil.assignUserType() }
            activity?.let { inAppReviewUtil.requestInAppReviewIfAppropriate(it, it.applicationContext) }
        }
    }

    override fun onPause() {
        unregisterReceivers()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView; from here until the next onCreateView, reading
        // binding throws.
        _binding = null
    }

    private fun setRecyclerView() {
        // The current tab layout and tab are passed each time because a rebuilt view brings a new
        // TabLayout.
        liveRadioAdapter.setNetworksListListener(binding.tblLiveRadio, selectedTab, this)
        liveRadioAdapter.setOnAirAllLocationsSwitchListener(switchStatus, this)
        liveRadioAdapter.setOnAirListListener(this)
        liveRadioAdapter.setBreakingNewsListener(this)
        liveRadioAdapter.setFullScheduleListener(this)
        liveRadioAdapter.setUpNextListListener(this)
        liveRadioAdapter.setRecommendedContentListener(this)
        // A vertical LinearLayoutManager stacks the adapter's sections in the order its rows
        // arrive.
        binding.rvLiveRadio.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLiveRadio.adapter = liveRadioAdapter
    }

    /**
     * One tab per network, in network id order, so tab 0 is Radio One (network "1") and tab 1 is
     * CBC Music (network "2"), as LivePageViewModel counts them.
     */
    private fun setTabs(networks: List<NetworkInfo>) {
        val tabLayout = binding.tblLiveRadio
        val sorted = networks.sortedBy { it.networkId }
        // Only the count is compared: when the tabs already match the network count, nothing is
        // rebuilt and the current selection stays. For example, two networks delivered again to
        // two tabs return here.
        if (tabLayout.tabCount == sorted.size) return
        // Tabs are added unselected so building them doesn't select each one in turn; the saved
        // tab is selected once at the end.
        tabLayout.removeAllTabs()
        for (network in sorted) {
            // The label falls back to the network id when the info or its name is null.
            tabLayout.addTab(tabLayout.newTab().setText(network.networkInfo?.networkName ?: network.networkId), false)
        }
        // A saved index past the last tab gives null from getTabAt, leaving no tab selected.
        tabLayout.getTabAt(selectedTab)?.select()
    }

    private fun updateScreen(items: List<Pair<Int, LiveBaseViewBinder>>, refreshSection: Int) {
        LOGD(TAG, "updateScreen: ${items.size} rows, section $refreshSection")
        // The spinner is hidden as soon as any screen arrives, even one with no rows.
        binding.pbLoading.visibility = View.GONE
        // The error state follows the view model's network list, not the number of rows received.
        if (livePageViewModel.isLiveNetworksEmpty()) {
            binding.errorContainer.visibility = View.VISIBLE
        } else {
            binding.errorContainer.visibility = View.GONE
        }
        // Recomputed on each screen; refreshFavoriteIcon and its coroutine read it.
        cardsShown = items.any { it.first == LiveBaseViewBinder.FULL_SCHEDULE }
        // updateData's sections (100-102) change rows in place: a list that grew or shrank takes
        // any other code, which refreshes the whole list
        liveRadioAdapter.updateData(items, if (items.size == liveRadioAdapter.itemCount) refreshSection else 0)
        // Runs after updateData so the favourite state lands on the card rows just bound.
        refreshFavoriteIcon()
    }

    /** The view model and the adapter read the selected tab's card: only once the cards are shown. */
    private fun refreshFavoriteIcon() {
        // Also reached from the receiver and onTabSelected, so this check guards every path.
        if (!cardsShown) return
        lifecycleScope.launch {
            // Suspends for the lookup, and the screen may change before it returns.
            val isFavorite = livePageViewModel.getIsCurrentCardFavorited()
            // Checked again because an updateScreen during the lookup may have removed the cards.
            if (cardsShown) liveRadioAdapter.refreshFavoriteStationIcon(isFavorite)
        }
    }

    private fun trackPageLoaded() {
        // Sent with the Live page title, the live-radio subsection and the page content type.
        val listenAnalyticsContent = ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.LIVE.value)
        listenAnalyticsContent.subsection1 = AnalyticsValues.ContentSubsection1.LIVE_RADIO.value
        listenAnalyticsContent.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(listenAnalyticsContent)
    }

    private fun registerReceivers() {
        val filter = IntentFilter().apply {
            addAction("action_update_ui")
            addAction("station_favourite_status_change")
        }
        // The player reports through local broadcasts and the view model through the
        // application, so the receiver listens on both.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(messageReceiver, filter)
        CBCListenApplication.getApplication().registerReceiver(messageReceiver, filter)
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageReceiver)
        // The application's unregisterReceiver throws IllegalArgumentException for a receiver it
        // doesn't hold; that is logged so onPause still completes. LocalBroadcastManager ignores
        // an unknown receiver, so the call above needs no guard.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(messageReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: ${e.localizedMessage}")
        }
    }

    // region Navigation
    private fun openProgramDetails(showId: String, networkId: String, featurePosition: String,
                                   isPodcast: Boolean, streamId: String? = null) {
        // The feature name is always the carousel value. The activity cast needs a ListenActivity
        // host and throws once the fragment is detached.
        val bundle = Bundle()
        bundle.putString("live_program_details_show_id", showId)
        bundle.putString("live_program_details_network_id", networkId)
        bundle.putString("program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        bundle.putString("program_details_feature_position", featurePosition)
        bundle.putBoolean("program_details_is_podcast", isPodcast)
        // Callers that pass no stream get no live flag: up next, podcasts, both show clicks and
        // highlight shows.
        if (streamId != null) {
            // A program opened from a live card is shown as on air on that stream.
            bundle.putBoolean("program_details_status_live", true)
            bundle.putString("live_program_details_stream_id", streamId)
        }
        (activity as ListenActivity).openProgramDetails(bundle)
    }

    private fun openClipDetails(clip: ProgramAudioStream, clipId: String?, showId: String?, featurePosition: String?) {
        val bundle = Bundle()
        // Marked as coming from a featured row; the clip itself travels as a Parcelable next to
        // its ids, which may be null.
        bundle.putBoolean("is_clip_from_featured", true)
        bundle.putString("program_clip_clip_id", clipId)
        bundle.putString("program_clip_show_id", showId)
        bundle.putParcelable("program_clip_parcelable", clip)
        bundle.putString("clip_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        bundle.putString("clip_details_feature_position", featurePosition)
        (activity as ListenActivity).openClipDetails(bundle)
    }
    // endregion

    // region Playback
    /**
     * Plays the station, or stops it when it is the one playing (or the paused current audio).
     */
    private fun playLiveStream(live: Live, featuredPosition: String) {
        // Without a running service both checks below are false and the stream is started.
        val mediaService = CBCListenApplication.getMediaService()
        val streamId = live.liveStream.streamId
        // A matching id counts as playing only under LivePlaybackManager; the same id under
        // another manager is treated as not playing.
        val streamPlaying = mediaService != null && mediaService.isAudioStreamPlaying(streamId) &&
                mediaService.playbackManager is LivePlaybackManager
        val isCurrent = mediaService != null && mediaService.playbackState == PlaybackStateCompat.STATE_PAUSED &&
                streamId == mediaService.currentAudioId

        val bundle = Bundle()
        bundle.putString("stream_id", streamId)
        bundle.putString("network_id", live.networkInfo.networkId)
        bundle.putString("live_active_stream_title", live.liveStream.title)
        bundle.putString("player_stream_tracking_feature_position", featuredPosition)

        val intent = Intent(requireContext().applicationContext, MediaService::class.java)
        intent.putExtras(bundle)
        // Example: tapping the station playing live, or the current one while paused, sends stop;
        // tapping any other station sends one play intent for it.
        intent.action = if (!streamPlaying && !isCurrent) {
            "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream"
        } else {
            "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.stop"
        }
        (activity as ListenActivity).launchMediaService(intent)
    }

    /**
     * The clip that is already loaded is paused or resumed; any other clip is played.
     */
    private fun playClip(clipId: String, showId: String, clipPlaying: Boolean, featurePosition: String) {
        val mediaService = CBCListenApplication.getMediaService()
        val intent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
        // Without a service the tap falls through to play, starting the clip from its ids.
        if (clipPlaying && mediaService != null) {
            // Pause and resume carry no ids, so they act on whatever the service has loaded.
            intent.action = if (mediaService.isPlaying) {
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            } else {
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
            }
        } else {
            intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            intent.putExtra("program_clip_clip_id", clipId)
            intent.putExtra("program_clip_show_id", showId)
            intent.putExtra("player_stream_tracking_feature_position", featurePosition)
        }
        (activity as ListenActivity).launchMediaService(intent)
    }

    private fun playPlaylist(playlistId: String, featurePosition: String) {
        val mediaService = CBCListenApplication.getMediaService()
        // Only the playlist the service already has loaded is toggled between pause and resume;
        // any other goes on to play.
        if (mediaService != null && playlistId.isNotEmpty() && playlistId == mediaService.currentAudioId) {
            val intent = Intent(context, MediaService::class.java)
            intent.action = if (mediaService.isPlaying) {
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            } else {
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
            }
            (activity as ListenActivity).launchMediaService(intent)
            return
        }
        // The saved position is resumed only when this playlist is the one last played.
        var activePlaylistId: String? = null
        try {
            // A missing or unparsable record, or one without the key, throws JSONException. That
            // leaves activePlaylistId null, so the playlist starts without retrieving its
            // position.
            val metadata = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")
            activePlaylistId = JSONObject(metadata.toString()).getString("music_active_playlist_id")
        } catch (e: JSONException) {
            LOGE(TAG, "JSONException: " + e.localizedMessage)
        }
        val intent = Intent(context, MediaService::class.java)
        intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist"
        intent.putExtra("music_lineup_playlist_id", playlistId)
        intent.putExtra("music_playlist_index", 0)
        // True only when the stored playlist id equals this one.
        intent.putExtra("music_playlist_retrieve", activePlaylistId == playlistId)
        intent.putExtra("player_stream_tracking_feature_position", featurePosition)
        (activity as ListenActivity).launchMediaService(intent)
        // Runs after the intent is launched; ?. skips it when no service or playback manager
        // exists.
        if (activePlaylistId != playlistId) {
            CBCListenApplication.getMediaService()?.playbackManager?.cancelResumeFromLastPlayedPosition()
        }
    }
    // endregion

    // region NetworksListBinder.ClickListener
    override fun onLiveItemClicked(programInfo: ProgramGuideInformation, live: Live, featuredPosition: String) {
        // Passing the card's stream id marks the details page as live on that stream.
        openProgramDetails(programInfo.showId, programInfo.networkId, featuredPosition, false, live.liveStream.streamId)
    }

    override fun onLivePlayClicked(live: Live, featuredPosition: String) {
        playLiveStream(live, featuredPosition)
    }

    override fun onLiveRegionClicked(networkId: String) {
        // Any id that doesn't equal the music entry's value opens the selector for the radio entry
        // of LiveNetwork.
        val network = if (networkId == LiveNetwork.CBC_MUSIC.value) LiveNetwork.CBC_MUSIC else LiveNetwork.RADIO_ONE
        val regionsFragment = RegionsFragment(network, this)
        // Shown through childFragmentManager with this fragment as listener, so a pick comes back
        // through onRegionSelected.
        regionsFragment.show(childFragmentManager, regionsFragment.tag)
    }

    override fun onRegionChanged(live: Live) {
        // Both region callbacks reload through regionChanged, the same call that the allStreams
        // observer makes.
        livePageViewModel.regionChanged()
    }

    override fun onFavoriteClicked(live: Live, isFavorited: Boolean) {
        // requireContext throws if the click arrives after detach.
        livePageViewModel.favoriteStation(live, isFavorited, requireContext())
    }

    override fun onTabSelected(tabId: Int) {
        // The tab is stored and re-sent to the adapter before the view model switches rows, and
        // the favourite icon is refreshed last for the new tab's card.
        selectedTab = tabId
        liveRadioAdapter.setNetworksListListener(binding.tblLiveRadio, selectedTab, this)
        livePageViewModel.selectedTab(tabId)
        refreshFavoriteIcon()
    }
    // endregion

    // region RegionsFragment.RegionSelectorClickListener
    override fun onRegionSelected(live: Live) {
        livePageViewModel.regionChanged()
    }
    // endregion

    // region OnAirListBinder.ClickListener
    override fun onOnAirItemClicked(programInfo: ProgramGuideInformation, live: Live, featuredPosition: String) {
        openProgramDetails(programInfo.showId, programInfo.networkId, featuredPosition, false, live.liveStream.streamId)
    }

    override fun onOnAirPlayClicked(live: Live, featuredPosition: String) {
        playLiveStream(live, featuredPosition)
    }
    // endregion

    // region OnAirLabelAndSwitchBinder.ClickListener
    override fun onSwitchChecked(switchView: CompoundButton, isChecked: Boolean) {
        // Stored so a rebuilt view restores the switch, then the adapter and the view model are
        // told.
        switchStatus = isChecked
        liveRadioAdapter.setOnAirAllLocationsSwitchListener(switchStatus, this)
        livePageViewModel.allLocationsSwitch(isChecked)
    }
    // endregion

    // region BreakingNewsBinder.ClickListener
    override fun onHighlightItemClicked(clipId: String?, showId: String?, clickedItem: ProgramAudioStream, featurePosition: String?) {
        openClipDetails(clickedItem, clipId, showId, featurePosition)
    }

    override fun onHighlightItemShowClicked(showId: String?, networkId: String?, featurePosition: String?, isPodcast: Boolean?) {
        // Missing values become empty strings and a non-podcast flag.
        openProgramDetails(showId ?: "", networkId ?: "", featurePosition ?: "", isPodcast ?: false)
    }

    override fun onHighlightItemPlayClicked(clip: ProgramAudioStream, clipPlaying: Boolean, featurePosition: String?) {
        // The clip's programId is passed as the show id.
        playClip(clip.clipId, clip.programId, clipPlaying, featurePosition ?: "")
    }

    override fun onPodcastClicked(currentPodcast: Podcast?, featurePosition: String) {
        // A null podcast opens nothing.
        currentPodcast?.let {
            openProgramDetails(it.programId, it.networkId, featurePosition, true)
        }
    }

    override fun onShowClicked(clickedShowViewBinder: ShowViewBinder) {
        val show = clickedShowViewBinder.show
        // The position is fixed to the top-stories value, not taken from the row.
        openProgramDetails(show.programId, show.networkId,
            AnalyticsValues.FeaturedPositionItem.LIVE_TOP_STORIES.value, show.originalPodcast)
    }

    override fun onShowPlayClick(clipID: String, showID: String, isPlaying: Boolean) {
        // Uses the same fixed top-stories position as onShowClicked above.
        playClip(clipID, showID, isPlaying, AnalyticsValues.FeaturedPositionItem.LIVE_TOP_STORIES.value)
    }

    override fun onPlaylistItemClicked(playlistId: String, featurePosition: String) {
        val bundle = Bundle()
        bundle.putString("music_lineup_playlist_id", playlistId)
        bundle.putString("music_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        bundle.putString("music_details_feature_position", featurePosition)
        val fragment = PlaylistDetailsFragment()
        // Opened as a new fragment through ListenActivity under the tag music_details_fragment.
        fragment.arguments = bundle
        (activity as ListenActivity).addFragment(fragment, "music_details_fragment")
    }

    override fun onPlaylistPlayPause(playlistId: String, featurePosition: String) {
        // Resets the service's cancel-request flag before play or pause is decided; skipped when
        // there is no service.
        CBCListenApplication.getMediaService()?.setCancelRequest(false)
        playPlaylist(playlistId, featurePosition)
    }
    // endregion

    // region LiveFullScheduleBinder.OnScheduleListener
    override fun onScheduleClicked(networkId: String, locationKey: String, streamTitle: String) {
        // The network, location key and stream title go to FullScheduleFragment.newInstance as its
        // arguments.
        val args = Bundle()
        args.putString("full_schedule_network_id", networkId)
        args.putString("full_schedule_location_key", locationKey)
        args.putString("full_schedule_stream_title", streamTitle)
        (activity as ListenActivity).addFragment(FullScheduleFragment.newInstance(args), "full_schedule_fragment")
    }
    // endregion

    // region UpNextListBinder.ClickListener
    override fun onUpNextItemClicked(programInfo: ProgramGuideInformation, featuredPosition: String) {
        // No stream id is passed, so up-next programs are not marked live.
        openProgramDetails(programInfo.showId, programInfo.networkId, featuredPosition, false)
    }
    // endregion

    // region ListenRecommendedListBinder.ClickListener
    override fun onShowClicked(positionInCarousel: Int, program: Program) {
        // The feature position is the recommendations constant followed by the carousel index; for
        // example, index 3 appends 3.
        openProgramDetails(program.programId, program.networkId,
            AnalyticsValues.FeaturedPositionItem.LISTENED_RECOMMENDATIONS_N.value + positionInCarousel,
            program.originalPodcast)
    }

    override fun onHelpClicked() {
        // requireActivity throws if help is tapped after the fragment is detached.
        dialogHelper.showFavouriteHelpDialog(requireActivity())
    }
    // endregion
}
