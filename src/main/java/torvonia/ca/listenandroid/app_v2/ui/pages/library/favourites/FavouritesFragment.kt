/*
 * Shows the user's favourites in one RecyclerView: a header row followed by show, podcast,
 * playlist and station sections, each a FavouriteAdapter wrapped in a FavouriteListAdapter and
 * chained by a ConcatAdapter. loadUi builds that chain and then starts observing the view model's
 * four item lists and the media controller's player state. Each list update resubmits that
 * section, blanks its title when it is empty and rechecks the empty message. Item taps go through
 * openFavourite to the details screen with a feature string made of the section prefix plus the
 * item position. Remove requests go to the view model, and only playlists handle the second,
 * play/pause callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites

import timber.log.Timber
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentFavouritesBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.FavouriteAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.FavouriteListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePodcastItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentPageTitles
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection1
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.FeaturePosition
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.data.database.entities.Show

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach


@AndroidEntryPoint
class FavouritesFragment : Hilt_FavouritesFragment<FragmentFavouritesBinding>() {

    /**
     * Tag for every Timber log line written by this fragment.
     */
    private val TAG = FavouritesFragment::class.simpleName

    /**
     * Filled by Hilt injection; reading it before injection throws, so it is only touched from
     * observeFavouriteChanges and playPausePlaylist, which run after the view exists.
     */
    @Inject
    lateinit var mediaController: MediaController

    /**
     * Scoped to this fragment, so the lists survive view recreation while the adapters are
     * refilled by new observers.
     */
    private val favouritesViewModel: FavouritesViewModel by viewModels()

    /**
     * Always the first row of the ConcatAdapter; its text is set in startUi.
     */
    private val headerAdapter = HeaderAdapter()

    // shows
    private val favShowsAdapter =
        FavouriteAdapter(
            { position, favItem ->
                openFavourite(favItem, FeaturePosition.FAVOURITES_SHOW.value + position)
            },
            { _, _ -> },
        )

    /**
     * Adds a section title and a remove action around the shows adapter; removal is delegated to
     * the view model, and the observer then resubmits the list.
     */
    private val favShowsListAdapter =
        FavouriteListAdapter(
            favShowsAdapter,
            onRemove = { removeFavourite(it) },
        )

    // podcasts
    private val favPodcastsAdapter =
        FavouriteAdapter(
            { position, favItem ->
                openFavourite(favItem, FeaturePosition.FAVOURITES_PODCAST.value + position)
            },
            { _, _ -> },
        )

    private val favPodcastsListAdapter =
        FavouriteListAdapter(
            favPodcastsAdapter,
            onRemove = { removeFavourite(it) },
        )

    // playlists
    private val favPlaylistsAdapter =
        FavouriteAdapter(
            { position, favItem ->
                openFavourite(favItem, FeaturePosition.FAVOURITES_PLAYLIST.value + position)
            },
            { position, favItem ->
                playPausePlaylist(favItem, FeaturePosition.FAVOURITES_PLAYLIST.value + position)
            },
        )

    /**
     * Unlike the other sections, the inner playlist adapter has a live second callback that starts
     * playback instead of opening details.
     */
    private val favPlaylistsListAdapter =
        FavouriteListAdapter(
            favPlaylistsAdapter,
            onRemove = { removeFavourite(it) },
        )

    // stations
    private val favStationsAdapter =
        FavouriteAdapter(
            { position, favItem ->
                openFavourite(favItem, FeaturePosition.FAVOURITES_STATION.value + position)
            },
            { _, _ -> },
        )

    private val favStationsListAdapter =
        FavouriteListAdapter(
            favStationsAdapter,
            onRemove = { removeFavourite(it) },
        )

    // hide the empty message if there is at least one FavouriteItem
    private fun checkIfNoFavourites() {
        // Asks the view model rather than one list, so the message stays hidden while any of the
        // four sections still has items.
        val hideMessage = favouritesViewModel.hasFavourites()
        binding.tvFavouritesEmptyMessage.setIsVisible(!hideMessage)
    }

    private fun observeFavouriteChanges() {
        favouritesViewModel.getShowItems().observe(viewLifecycleOwner) { favourites ->
            Timber.tag(TAG).d("Favourites: ${favourites.size}")
            // The diffing adapter takes the new list; an empty list clears the section.
            favShowsAdapter.submitList(favourites)
            // only show header if we have at least 1 item.
            val title = if (favourites.isNotEmpty()) getString(R.string.favourite_shows_header) else ""
            // For example, an empty list yields "" here, which the list adapter uses to drop the
            // section header.
            favShowsListAdapter.updateTitle(title)
            checkIfNoFavourites()
        }

        favouritesViewModel.getPodcastItems().observe(viewLifecycleOwner) { favourites ->
            Timber.tag(TAG).d("Favourites: ${favourites.size}")
            favPodcastsAdapter.submitList(favourites)
            // only show header if we have at least 1 item.
            val title = if (favourites.isNotEmpty()) getString(R.string.favourite_podcasts_header) else ""
            favPodcastsListAdapter.updateTitle(title)
            checkIfNoFavourites()
        }

        favouritesViewModel.getPlaylistItems().observe(viewLifecycleOwner) { favourites ->
            Timber.tag(TAG).d("Favourites: ${favourites.size}")
            favPlaylistsAdapter.submitList(favourites)
            // only show header if we have at least 1 item.
            val title = if (favourites.isNotEmpty()) getString(R.string.favourite_playlists_header) else ""
            favPlaylistsListAdapter.updateTitle(title)
            checkIfNoFavourites()
        }

        favouritesViewModel.getStationItems().observe(viewLifecycleOwner) { favourites ->
            Timber.tag(TAG).d("Favourites: ${favourites.size}")
            favStationsAdapter.submitList(favourites)
            // only show header if we have at least 1 item.
            val title = if (favourites.isNotEmpty()) getString(R.string.favourite_stations_header) else ""
            favStationsListAdapter.updateTitle(title)
            checkIfNoFavourites()
        }

        // listen to updates for the player state
        mediaController.playerState.onEach { newState ->
            Timber.tag(TAG).d("onPlayerStateChanged: $newState")
            // Only playlist rows carry play buttons, so only this adapter gets player-state
            // updates; launchIn on the view lifecycle scope cancels this collection when the view
            // is destroyed.
            favPlaylistsAdapter.updatePlayButtons(newState)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openFavourite(
        favItem: FavouriteItem,
        feature: String,
    ) {
        // Stations open the show of their current live program, so shows, podcasts and stations
        // all land on show details.
        when (favItem) {
            is FavouriteShowItem -> openShow(favItem.show, feature)
            is FavouritePodcastItem -> openShow(favItem.show, feature)
            is FavouritePlaylistItem -> openPlaylist(favItem.playlist, feature)
            is FavouriteStationItem -> openShow(favItem.liveProgram.show, feature)
        }
    }

    private fun openPlaylist(
        playlist: Playlist,
        feature: String,
    ) {
        // Here feature is a string, so for example the playlist prefix plus position 2 becomes the
        // prefix with "2" appended, and that string is passed on to the details arguments.
        val directions =
            FavouritesFragmentDirections.actionFavouritesFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForPlaylist(playlist.id, feature),
            )
        navigate(this, directions)
    }

    private fun openShow(
        show: Show,
        feature: String,
    ) {
        // Show details need both the show id and its network id, unlike playlists, which need only
        // an id.
        val directions =
            FavouritesFragmentDirections.actionFavouritesFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForShow(show.id, show.networkID, feature),
            )
        navigate(this, directions)
    }

    private fun playPausePlaylist(
        playlist: Playlist,
        feature: String,
    ) {
        // Hands the playlist id and feature to the media controller; this method keeps no play or
        // pause state itself.
        mediaController.playMusicPlaylist(playlist.id, feature)
    }

    /**
     * Returns the view model's Job, but the onRemove lambdas ignore it, so removal runs without
     * being awaited.
     */
    private fun removeFavourite(favItem: FavouriteItem): Job = favouritesViewModel.removeFavourite(favItem)

    /**
     * Inflated without a parent; the base class is expected to attach the root.
     */
    override fun getViewBinding() = FragmentFavouritesBinding.inflate(layoutInflater)

    override fun getPageAnalyticsData() = PageAnalyticsData(ContentPageTitles.FAVOURITES, ContentSubsection1.FAVOURITES)

    /**
     * The adapters are fragment fields that outlive each view, so detaching them here lets the old
     * RecyclerView release them.
     */
    override fun clearRecyclerViewAdapter() {
        binding.favouritesRecyclerView.adapter = null
    }

    private fun startUi() {
        // The argument order sets the display order: header, shows, podcasts, playlists, stations.
        val concatAdapter =
            ConcatAdapter(
                headerAdapter,
                favShowsListAdapter,
                favPodcastsListAdapter,
                favPlaylistsListAdapter,
                favStationsListAdapter,
            )
        binding.favouritesRecyclerView.adapter = concatAdapter

        val headerTitle = getString(R.string.my_library)
        val headerSubTitle = getString(R.string.favourites)
        headerAdapter.updateHeader(headerTitle, headerSubTitle)

        // Observers use viewLifecycleOwner, so this must run only once the view exists, and it
        // runs after the adapter is attached so the first updates have somewhere to show.
        observeFavouriteChanges()
    }

    override fun loadUi() {
        // All setup goes through startUi, so each new view gets a new ConcatAdapter and new
        // observers.
        startUi()
    }
}
