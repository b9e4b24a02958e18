/*
 * Shows one music collection, picked by the navigation argument's lineup id, as a grid of
 * playlists and routes taps either to the details page or to the media controller. The collection
 * data is read once from the activity-scoped music view model and is not loaded here. After the
 * list is shown, the player state flow drives the adapter's play buttons and a collection-loaded
 * analytics signal is sent. Each playlist tap builds an analytics feature position from its genre
 * and index.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentMusicCollectionBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.MusicCollectionPlaylistAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.util.analytics.ItemAnalytics
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Playlist

@AndroidEntryPoint
class MusicCollectionFragment: Hilt_MusicCollectionFragment<FragmentMusicCollectionBinding>() {
    private val tag = this::class.simpleName
    /**
     * Scoped to the activity, so collections loaded elsewhere in the same activity are visible
     * here; startUi only reads the current value and never waits for it.
     */
    private val musicViewModel by activityViewModels<MusicViewModel>()

    // Safe Args
    private val args: MusicCollectionFragmentArgs by navArgs()
    @Inject lateinit var itemAnalytics: ItemAnalytics
    @Inject lateinit var mediaController: MediaController

    /**
     * Both callbacks build featurePosition as the collection-playlist prefix, then genreName, a
     * dash and the index, so a playlist with genre Jazz at index 3 gives a string ending in
     * Jazz-3.
     */
    private val playlistsAdapter = MusicCollectionPlaylistAdapter(
        onClick = {playlistIndex, playlist ->
            val featurePosition = "${AnalyticsValues.FeaturePosition.MUSIC_COLLECTION_PLAYLIST.value}${playlist.genreName}-${playlistIndex}"
            openPlaylistDetails(playlist, featurePosition)
        },
        onPlayPause = { playlistIndex, playlist ->
            val featurePosition =
                "${AnalyticsValues.FeaturePosition.MUSIC_COLLECTION_PLAYLIST.value}${playlist.genreName}-${playlistIndex}"
            playPausePlaylist(playlist, featurePosition)
        })

    override fun getViewBinding() = FragmentMusicCollectionBinding.inflate(layoutInflater)

    override fun loadUi() {
        startUi()
    }

    override fun getPageAnalyticsData(): PageAnalyticsData? {
        return null
    }

    /**
     * Only the RecyclerView's reference is dropped; the adapter is a fragment field, so startUi
     * reattaches the same instance.
     */
    override fun clearRecyclerViewAdapter() {
        binding.rvMusicCollectionGrid.adapter = null
    }

    private fun observeUiChanges() {
        // Runs in the view's lifecycleScope rather than the fragment's. Collection therefore lasts
        // until the view is destroyed.
        mediaController.playerState
            .onEach {
                // Each emitted player state is handed to the adapter, which updates its playlist
                // play buttons from it.
                playlistsAdapter.updateParentPlayButtons(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openPlaylistDetails(
        playlist: Playlist,
        featurePosition: String,
    ) {
        navigate(
            this,
            MusicCollectionFragmentDirections.actionMusicCollectionFragmentToDetailsFragment(
                DetailsArgumentsBuilder()
                    .buildForPlaylist(
                        playlistId = playlist.id,
                        featurePosition = featurePosition
                    )
            )
        )
    }

    private fun playPausePlaylist(
        playlist: Playlist,
        featurePosition: String,
    ) {
        mediaController.playMusicPlaylist(playlist.id, featurePosition)
    }

    private fun startUi() {
        // If collections has no value yet or no collection matches the lineup id, nothing is
        // shown: no header, adapter, player observation or analytics signal.
        val selectedCollection = musicViewModel.collections.value?.find {
            it.id == args.musicLineupId
        } ?: return

        val collectionPlaylists = selectedCollection.musicStreams

        // Header Text
        binding.musicCollectionHeader.tvHeaderTitle.text = getString(R.string.music_collection)
        binding.musicCollectionHeader.tvHeaderSubtitle.text = selectedCollection.name

        // View Playlists
        binding.rvMusicCollectionGrid.adapter = playlistsAdapter
        playlistsAdapter.submitList(collectionPlaylists)

        observeUiChanges()

        // analytics
        lifecycleScope.launch {
            itemAnalytics.sendMusicCollectionLoadedSignal(selectedCollection.id, selectedCollection.name, args.featurePosition)
        }
    }
}
