/*
 * Builds the music page as one scrolling list that a ConcatAdapter assembles from five fixed
 * sections (hero playlists, remote banner, ad, collections, category chips) plus a title row and a
 * playlist row for each lineup. Data comes from the activity-scoped MusicViewModel's LiveData, and
 * player state comes from the injected MediaController flow, which refreshes the play buttons. On
 * each lineups emission, the dynamic rows after the chips are rebuilt and a fresh
 * StickyHeaderHandler is created. Chip taps scroll to a category only once that handler exists.
 * Taps on playlists, collections and banners lead to playback, navigation or a browser intent.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.databinding.FragmentMusicBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit
import torvonia.ca.listenandroid.app_v2.ui.adapters.AdAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.CategoryChipsAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.MusicCollectionAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.MusicCollectionListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylistAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylistHeroAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylistHeroListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylistListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.RemoteBannerAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.TitleAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.util.StickyHeaderHandler
import torvonia.ca.listenandroid.app_v2.util.logScrolled
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.MusicLineup
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MusicFragment : Hilt_MusicFragment<FragmentMusicBinding>() {

    private val tag = MusicFragment::class.java.simpleName

    /**
     * Hero taps report a feature position made by appending the item's position to the hero
     * prefix, so the third hero card reports the prefix followed by 2.
     */
    private val playlistHeroAdapter = PlaylistHeroAdapter(
        onPlayPause = { position, playlistLineup ->
            playPausePlaylist(
                playlist = playlistLineup.playlist,
                featurePosition = AnalyticsValues.FeaturePosition.MUSIC_PLAYLISTS_HERO.value + position
            )
        },
        onClick = { position, playlistLineup ->
            openPlaylistDetails(
                playlist = playlistLineup.playlist,
                featurePosition = AnalyticsValues.FeaturePosition.MUSIC_PLAYLISTS_HERO.value + position
            )
        }
    )
    /**
     * Wraps the hero adapter so all hero playlists sit in a single row of the combined list.
     */
    private val playlistHeroListAdapter = PlaylistHeroListAdapter(playlistHeroAdapter)
    private val remoteBannerAdapter = RemoteBannerAdapter { url ->
        openUrl(url)
    }
    /**
     * An ad click only logs CLICK_AD under this fragment's tag.
     */
    private val adAdapter = AdAdapter(AdUnit.MusicPage) {
        FirebaseEvents.log(FirebaseEvents.Event.CLICK_AD, tag)
    }
    private val collectionAdapter = MusicCollectionAdapter { position, collection ->
        openCollection(collection, position)
    }
    private val collectionListAdapter = MusicCollectionListAdapter(collectionAdapter)
    private val categoriesAdapter = CategoryChipsAdapter { index, category ->
        scrollToCategory(index, category)
    }
    /**
     * Holds one adapter per current lineup, so that player-state changes can reach every row's
     * play buttons; it is rebuilt on each lineups emission.
     */
    private val playlistAdapters: MutableList<PlaylistAdapter> = mutableListOf()

    /**
     * The order here sets the combined positions 0 to 4, with the category chips last at index 4;
     * per-lineup adapters are appended after them.
     */
    private val concatAdapter = ConcatAdapter(
        playlistHeroListAdapter,
        remoteBannerAdapter,
        adAdapter,
        collectionListAdapter,
        categoriesAdapter
    )
    /**
     * Must equal the chips adapter's index in concatAdapter, because everything after this index
     * is treated as dynamic and removed. Reordering the static adapters requires changing this
     * value.
     */
    private val positionOfStaticCategoriesView = 4

    private val musicViewModel: MusicViewModel by activityViewModels()

    private lateinit var stickyHeader: StickyHeaderHandler

    @Inject
    lateinit var mediaController: MediaController

    override fun getViewBinding(): FragmentMusicBinding = FragmentMusicBinding.inflate(layoutInflater)
    /**
     * Only the RecyclerView's link to the adapter is dropped; the adapters are fragment fields and
     * keep their data for the next view.
     */
    override fun clearRecyclerViewAdapter() {
        binding.musicRecyclerView.adapter = null
    }

    override fun getPageAnalyticsData() = PageAnalyticsData(
        pageTitle = AnalyticsValues.ContentPageTitles.MUSIC,
        pageSubsection1 = AnalyticsValues.ContentSubsection1.MUSIC_PLAYLISTS
    )

    override fun loadUi(){
        startUi()
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvents.log(FirebaseEvents.Event.LOAD_PAGE_MUSIC, tag)
    }

    private fun startUi() {
        binding.musicRecyclerView.apply {
            // Keeps up to 20 off-screen rows bound, so scrolling back over the nested horizontal
            // rows does not rebind them.
            setItemViewCacheSize(20)
            adapter = concatAdapter
        }
        binding.apply {
            bMusicGeoBlockTroubleshoot.setOnClickListener { openTroubleshootPage() }

            musicRecyclerView.logScrolled(tag, FirebaseEvents.ScrolledPage.Music)
        }
        observeUiChanges()
    }

    private fun observeUiChanges() {
        // A null value means the answer is still pending, so each of the three states shows
        // exactly one of the geo-block message, the list or the spinner.
        musicViewModel.isMusicContentAllowed().observe(viewLifecycleOwner) { isAllowed ->
            binding.llMusicGeoBlockContainer.setIsVisible(isAllowed == false)
            binding.musicRecyclerView.setIsVisible(isAllowed == true)
            binding.musicSpinner.setIsVisible(isAllowed == null)
        }
        musicViewModel.featuredPlaylists.observe(viewLifecycleOwner) { playlists ->
            playlistHeroListAdapter.updateTitle(playlists.title)
            playlistHeroAdapter.submitList(playlists.playlistLineups)
        }
        musicViewModel.remoteBanner.observe(viewLifecycleOwner) { banner ->
            remoteBannerAdapter.updateBanner(banner!!)
        }

        musicViewModel.collections.observe(viewLifecycleOwner) { collections ->
            collectionAdapter.submitList(collections)
        }

        musicViewModel.lineups.observe(viewLifecycleOwner) { playlistLineups ->
            val categories = playlistLineups!!.map {
                it.name
            }
            categoriesAdapter.updateCategories(categories)

            // Rows from an earlier emission are replaced rather than appended to.
            concatAdapter.adapters.drop(positionOfStaticCategoriesView + 1).forEach {
                concatAdapter.removeAdapter(it)
            }
            // Clearing this list stops stale adapters from receiving player-state updates.
            playlistAdapters.clear()

            // Each lineup gets a title row followed by its horizontal playlist row
            playlistLineups.forEach { lineup ->
                val newAdapter = PlaylistAdapter(
                    onPlayPause = { position, playlist ->
                        playPausePlaylist(
                            playlist = playlist,
                            featurePosition =
                            AnalyticsValues.FeaturePosition.MUSIC_PLAYLISTS.value + playlist.genreName + "-" + position
                        )
                    },
                    onClick = { position, playlist ->
                        openPlaylistDetails(
                            playlist = playlist,
                            featurePosition =
                            AnalyticsValues.FeaturePosition.MUSIC_PLAYLISTS.value + playlist.genreName + "-" + position,

                        )
                    }
                )
                val newTitleAdapter = TitleAdapter()
                val newPlaylistListAdapter = PlaylistListAdapter(newAdapter)
                concatAdapter.addAdapter(newTitleAdapter)
                newTitleAdapter.apply {
                    title = lineup.name
                    // This is read after addAdapter, so itemCount - 1 is the last combined
                    // position right after the title adapter is added; the sticky header handler
                    // can use it to scroll to this title.
                    positionInAdapter = concatAdapter.itemCount - 1
                }
                concatAdapter.addAdapter(newPlaylistListAdapter)
                // The row is already attached, so the submitted playlists appear in place.
                newAdapter.submitList(lineup.musicStreams)

                playlistAdapters.add(newAdapter)
            }

            // The chips and sticky header are rebuilt with the new category names on every
            // emission.
            createStickyHeader(categories)
        }

        // The flow is collected in the view's lifecycle scope, so collection stops when the view
        // is destroyed. Each state is pushed to the hero adapter and to every current lineup
        // adapter.
        mediaController.playerState.onEach {
            playlistHeroAdapter.updateParentPlayButtons(it)
            playlistAdapters.forEach { adapter ->
                adapter.updateParentPlayButtons(it)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Scrolls the list to the title of the chosen category, once the sticky header exists.
     */
    private fun scrollToCategory(chipIndex: Int, category: String) {
        // Chip taps before the first lineups emission are ignored, because the handler does not
        // exist yet.
        if (::stickyHeader.isInitialized) {
            stickyHeader.scrollToTitleAdapterOfCategory(chipIndex, category)
        }
    }

    private fun createStickyHeader(categories: List<String>) {
        val context = requireContext()
        // A new handler replaces any earlier one on each call, and it is given the same chips
        // index so it can locate the dynamic rows.
        stickyHeader = StickyHeaderHandler(
            context = context,
            stickyContainer = binding.musicCategoryStickyHeader,
            recyclerView = binding.musicRecyclerView,
            concatAdapter = concatAdapter,
            positionOfStaticCategoriesView = positionOfStaticCategoriesView
        )
        stickyHeader.also {
            it.setStickyHeader(categories)
        }
    }

    private fun openTroubleshootPage() {
        navigate(this, MusicFragmentDirections.actionNavigationMusicToTroubleshootFragment())
    }

    private fun openCollection(musicCollection: MusicLineup, position: Int) {
        // The collection's feature position is the collections prefix plus its name, a hyphen and
        // its position.
        navigate(this,
            MusicFragmentDirections.actionNavigationMusicToMusicCollectionFragment(
                musicCollection.id,
                AnalyticsValues.FeaturePosition.COLLECTIONS.value
                        + musicCollection.name + "-" + position
            )
        )
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        // A link without a scheme (such as www.cbc.ca/listen) is opened over https.
        val intent = Intent(Intent.ACTION_VIEW, if (uri.scheme == null) Uri.parse("https://$url") else uri)
        requireActivity().startActivity(intent)
    }

    private fun playPausePlaylist(
        playlist: Playlist,
        featurePosition: String
    ) {
        // Both play and pause taps end up here and pass only the playlist id and feature position
        // to the controller.
        mediaController.playMusicPlaylist(playlist.id, featurePosition)
    }

    private fun openPlaylistDetails(
        playlist: Playlist,
        featurePosition: String
    ) {
        // The playlist id and feature position travel to the details page inside the built
        // arguments.
        val args = DetailsArgumentsBuilder()
            .buildForPlaylist(playlist.id, featurePosition)
        val action = MusicFragmentDirections.actionNavigationMusicToDetailsFragment(
            args
        )
        // Open the details fragment
        navigate(this, action)
    }
}
