/*
 * Shows a music playlist's details page. It reads the playlist id from the fragment arguments and
 * loads the playlist in a coroutine. It then turns the playlist into binder rows that it publishes
 * through the view model, and an observer renders them in the shared details adapter. While
 * resumed, it listens for app-wide broadcasts that refresh the playback state and favourite icon
 * and resend ESS data. Clicks from the playlist header and related-content rows come back through
 * the two binder listener interfaces and lead to playback, favouriting, sharing or navigation
 * calls.
 */
package ule.android.cbc.ca.listenandroid.details.playlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.launch
import kotlin.Pair
import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.databinding.FragmentDetailsPageBinding
import ule.android.cbc.ca.listenandroid.details.DetailsFragment
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylistDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedContentListBinder
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.ShareHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature

class PlaylistDetailsFragment : DetailsFragment(),
    RelatedContentListBinder.ClickListener,
    PlaylistDetailsBinder.ClickListener {

    companion object {

        /**
         * Holds the parsed arguments; the id defaults to an empty string, so a missing bundle or
         * key still yields a non-null value.
         */
        private data class PlaylistDetailsFragmentArguments(var playlistId: String = "")
    }

    private var _binding: FragmentDetailsPageBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading this getter
     * outside that window throws because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private val TAG = PlaylistDetailsFragment::class.simpleName
    private val playlistDetailsViewModel: PlaylistDetailsViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDetailsPageBinding.inflate(inflater, container, false)
        val args = getFragmentArguments()
        // The lookup runs asynchronously. A null playlist leaves the page unset and skips the
        // page-loaded analytics. The list itself is filled by the observer in onViewCreated, not
        // by this coroutine.
        lifecycleScope.launch {
            val it = playlistDetailsViewModel.getPlaylist(args.playlistId)
            if (it != null) {
                playlistDetailsViewModel.setPlaylistDetailsBinderLiveData(getPlaylistDetails(it))
                logPlaylistPageLoaded(it)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRecyclerView()

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the latest
        // page is delivered again to a recreated view.
        playlistDetailsViewModel.getPlaylistDetailsPage().observe(viewLifecycleOwner) { page ->
            updateRecyclerViewData(page)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references; the binding getter throws after this point.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered here and removed in onPause, so broadcasts are handled only
        // while the page is resumed.
        registerBroadcastReceivers()

        // Re-reads the favourite state on every resume to pick up changes made while paused.
        refreshFavoriteIcon(this@PlaylistDetailsFragment)
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadcastReceivers()
    }

    private fun getFragmentArguments(): PlaylistDetailsFragmentArguments {
        val fragmentArguments = PlaylistDetailsFragmentArguments()

        arguments?.let {
            // Falls back to an empty string when the key is absent.
            val playlistId = it.getString("music_lineup_playlist_id", "")
            fragmentArguments.playlistId = playlistId
        }

        return fragmentArguments
    }

    private fun setRecyclerView() {
        LogUtils.LOGD(TAG, "setRecyclerView")
        binding.rvProgramPage.adapter = detailsPageAdapter
        (binding.rvProgramPage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvProgramPage.layoutManager = LinearLayoutManager(requireContext())
        // The adapter routes header and related-row clicks back to this fragment's listener
        // methods.
        detailsPageAdapter.setPlaylistDetailsListener(this)
        detailsPageAdapter.setRelatedContentListener(this)
    }

    private fun updateRecyclerViewData(playlistDetailsViewBinders: List<Pair<Int, DetailsBaseBinder>>) {
        LogUtils.LOGD(TAG, "updateRecyclerViewData")
        detailsPageAdapter.updateData(playlistDetailsViewBinders)
    }

    private fun prepareESSData() {
        // Parses the arguments again on each call rather than caching them.
        val args = getFragmentArguments()
        sendESSData(
            this@PlaylistDetailsFragment,
            args.playlistId,
            null,
            ESSType.PLAYLIST
        )
    }

    private fun registerBroadcastReceivers() {
        val intentFilter = IntentFilter()
        intentFilter.run {
            addAction("action_update_ui")
            addAction("playlist_favourite_status_change")
        }

        // Registered on the application context, not the fragment, so it stays registered until
        // explicitly unregistered in onPause.
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, IntentFilter(intentFilter))
    }

    private fun unregisterBroadcastReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is logged and ignored.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LogUtils.LOGE(TAG, "Error unregistering receiver: " + e.localizedMessage)
        }
    }

    private val mMessageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Intents with no action, and any action other than the two below, are ignored.
                if (null != intent && null != intent.action) {
                    LogUtils.LOGD(TAG, "Broadcast onReceive: " + intent.action)
                    when (intent.action) {
                        "action_update_ui" -> {
                            refreshPlayableViews()
                        }
                        "playlist_favourite_status_change" -> {
                            // A favourite change refreshes the icon first, then sends ESS data for
                            // this playlist id with the PLAYLIST type and no second id.
                            refreshFavoriteIcon(this@PlaylistDetailsFragment)
                            prepareESSData()
                        }
                    }
                }
            }
        }

    override fun onPlaylistPlayPauseClicked(playlistId: String) {
        LogUtils.LOGD(TAG, "onPlaylistPlayPauseClicked")
        playPlaylist(playlistId)
    }

    override fun onPlaylistFavoriteClicked(playlistId: String, isFavorite: Boolean) {
        LogUtils.LOGD(TAG, "onPlaylistFavoriteClicked")
        // The view model receives a Context alongside the id and the current favourite flag.
        playlistDetailsViewModel.favoritePlaylist(playlistId, isFavorite, requireContext())
    }

    /**
     * Requires the host activity to be a ListenActivity, and opens its personalization page on the
     * Favourites tab.
     */
    override fun onPlaylistFavouriteLongPressed() {
        (requireActivity() as ListenActivity).openPersonalizationPage(
            PersonalizationSubPage.Favourites
        )
    }

    override fun onPlaylistShareClicked(playlist: LineupPlaylist) {
        LogUtils.LOGD(TAG, "onPlaylistShareClicked")
        val helper = ShareHelper(requireActivity())
        helper.sharePlaylist(playlist)
    }

    override fun onRelatedShowClicked(showId: String, networkId: String, isPodcast: Boolean) {
        openShowDetails(showId, networkId, isPodcast)
    }

    /**
     * Related playlists start playback through the same path as the header's play button.
     */
    override fun onRelatedPlaylistPlayPause(playlistId: String, featurePosition: String) {
        LogUtils.LOGD(TAG, "onRecommendedPlaylistPlayPause")
        playPlaylist(playlistId)
    }

    override fun onRelatedPlaylistClicked(playlistId: String, featurePosition: String) {
        openPlaylistDetails(playlistId, featurePosition)
    }

    private fun logPlaylistPageLoaded(playlist: LineupPlaylist) {
        // The playlist title serves both as the content name and as subsection2.
        val config = ListenAnalyticsContent(playlist.title)
            .apply {
                subsection1 = AnalyticsValues.ContentSubsection1.MUSIC_PLAYLISTS.value
                subsection2 = playlist.title
                cms = AnalyticsValues.ContentCms.NEURO.value
                id = playlist.playlistId
                type = AnalyticsValues.ContentType.AUDIO_CLIP.value
            }
        // Feature name and position come from the fragment arguments and default to empty strings
        // when they are absent.
        val feature = ListenAnalyticsFeature(
            CBCListenApplication.getBundleString(arguments, "music_details_feature_name", ""),
            CBCListenApplication.getBundleString(arguments, "music_details_feature_position", "")
        )

        ListenAnalytics.trackPageLoaded(config, feature)
    }

    private fun refreshPlayableViews() {
        LogUtils.LOGD(TAG, "refreshPlayableViews")
        // Refreshes both the header and the related rows so that their play/pause indicators match
        // playback after an action_update_ui broadcast.
        detailsPageAdapter.refreshPlaylistDetailsUi()
        detailsPageAdapter.refreshRelatedContentUi()
    }
}
