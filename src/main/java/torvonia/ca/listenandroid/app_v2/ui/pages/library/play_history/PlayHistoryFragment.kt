/*
 * Shows the user's play history as a list under a header with a clear-all button, and sends taps
 * on entries either to a details page or to the media controller. loadUi puts the header and the
 * history list into one ConcatAdapter, fills in the header text, and only then starts the
 * observers. Three streams feed the history adapter: the entries from the view model, the player
 * state combined with the sign-in state, and the set of downloaded clips. Each row callback
 * carries the row position, which becomes an analytics position string passed along with every
 * navigation or playback call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history

import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentPlayHistoryBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.HeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlayHistoryAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlayHistoryListAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.util.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.authentication.AuthCustomTabs
import torvonia.ca.listenandroid.authentication.UserState
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PlayHistoryFragment : Hilt_PlayHistoryFragment<FragmentPlayHistoryBinding>() {

    @Inject
    lateinit var mediaController: MediaController
    private val TAG = PlayHistoryFragment::class.simpleName
    private val playHistoryViewModel: PlayHistoryViewModel by viewModels()
    /**
     * The header button clears all history through the view model. The button is shown only while
     * the list is non-empty, which startObservers enforces.
     */
    private val headerAdapter: HeaderAdapter = HeaderAdapter {
        playHistoryViewModel.clearAllHistory()
    }
    /**
     * The callbacks, in order: a row tap opens the entry, a play tap toggles playback, and
     * download hands the item to downloadClip. The trailing lambda opens the sign-in page in a
     * custom tab.
     */
    private val playHistoryAdapter: PlayHistoryAdapter = PlayHistoryAdapter(
        { position, playHistory -> openPlayHistory(playHistory, position) },
        { position, playHistory -> playPausePlayHistory(playHistory, position) },
        ::downloadClip
    ) {
        AuthCustomTabs(requireContext()).openSignInPage()
    }
    /**
     * The wrapper is what the ConcatAdapter holds, but lists and state updates are sent to
     * playHistoryAdapter itself.
     */
    private val playHistoryListAdapter: PlayHistoryListAdapter =  PlayHistoryListAdapter(playHistoryAdapter)

    override fun getViewBinding(): FragmentPlayHistoryBinding = FragmentPlayHistoryBinding.inflate(layoutInflater)

    override fun getPageAnalyticsData(): PageAnalyticsData = PageAnalyticsData(
            pageTitle = AnalyticsValues.ContentPageTitles.HISTORY,
            pageSubsection1 = AnalyticsValues.ContentSubsection1.HISTORY
        )

    override fun clearRecyclerViewAdapter() {
        // The adapters are fields of the fragment, so they outlive the view; loadUi attaches them
        // again inside a new ConcatAdapter.
        binding.playHistoryRecyclerView.adapter = null
    }

    override fun loadUi() {
        startUi()
    }

    private fun startUi() {
        // The header adapter comes first, so it sits above the history rows.
        val concatAdapter = ConcatAdapter(headerAdapter, playHistoryListAdapter)
        binding.playHistoryRecyclerView.adapter = concatAdapter
        headerAdapter.updateHeader(
            title = getString(R.string.my_library),
            subtitle = getString(R.string.history),
            buttonText = getString(R.string.clear_all)
        )
        startObservers()
    }

    private fun openPlayHistory(item: PlayHistory, position: Int) {
        // The row position is appended straight after the history prefix with no separator, so row
        // 3 gives the prefix followed by "3".
        val positionValue = "${AnalyticsValues.FeaturePosition.HISTORY}$position"

        // Entries of any type other than CLIP, PLAYLIST or SHOW are ignored, so tapping them does
        // nothing.
        when (item.type) {
            PlayHistoryType.CLIP -> openClip(item, positionValue)
            PlayHistoryType.PLAYLIST -> openPlaylist(item, positionValue)
            PlayHistoryType.SHOW -> openShow(item, positionValue)
            else -> {}
        }
    }

    /**
     * Clips are opened by their own id, while shows use parentId plus networkId and playlists use
     * parentId alone.
     */
    private fun openClip(item: PlayHistory, positionValue: String) {
        navigate(
            this,
            PlayHistoryFragmentDirections.actionPlayHistoryFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForClip(item.id, positionValue)
            )
        )
    }

    private fun openShow(item: PlayHistory, positionValue: String) {
        navigate(
            this,
            PlayHistoryFragmentDirections.actionPlayHistoryFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForShow(item.parentId, item.networkId, positionValue)
            )
        )
    }

    private fun openPlaylist(item: PlayHistory, positionValue: String) {
        navigate(
            this,
            PlayHistoryFragmentDirections.actionPlayHistoryFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForPlaylist(item.parentId, positionValue)
            )
        )
    }


    private fun playPausePlayHistory(item: PlayHistory, position: Int) {
        val positionValue = "${AnalyticsValues.FeaturePosition.HISTORY}$position"
        // Only clips and playlists react to the play button; a SHOW entry or any other type
        // ignores the tap.
        when (item.type) {
            PlayHistoryType.CLIP -> playPauseClip(item, positionValue)
            PlayHistoryType.PLAYLIST -> playPausePlaylist(item, positionValue)
            else -> {}
        }
    }

    private fun playPauseClip(item: PlayHistory, positionValue: String) {
        mediaController.playPlayHistoryClip(item, positionValue)
    }

    private fun playPausePlaylist(item: PlayHistory, positionValue: String) {
        // Playlists are played by parentId, whereas clip playback hands the whole history entry to
        // the controller.
        mediaController.playMusicPlaylist(item.parentId, positionValue)
    }


    private fun startObservers() {
        // Each new list replaces the rows. The empty message appears only for an empty list, and
        // the clear-all button is hidden in that case.
        playHistoryViewModel.playHistory.observe(viewLifecycleOwner) { result ->
            playHistoryAdapter.submitList(result)
            setIsVisible(binding.tvPlayHistoryEmptyMessage, result.isEmpty())
            headerAdapter.updateIsButtonVisible(result.isNotEmpty())
        }
        // combine emits after both flows have produced a value and again whenever either changes.
        // It passes the latest player state and whether the user is signed in. launchIn ties the
        // collection to the view's lifecycle scope.
        mediaController.playerState
            .combine(playHistoryViewModel.onAuthUserStateChanged()) { playerState, authState ->
                playHistoryAdapter.updatePlayButtons(playerState, authState is UserState.SignedIn)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        //Download clip
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest cancels an unfinished update when a newer set of downloaded clips
            // arrives.
            playHistoryViewModel.getDownloadedClips().collectLatest { downloadedClips ->
                playHistoryAdapter.updateDownloadedClips(downloadedClips)
            }
        }
    }

    private fun downloadClip(item: PlayHistory) {
        // Success shows a short toast, and errors show the message they were given. If the
        // download is refused on data, the rows are refreshed before the download-on-data dialog
        // appears. Choosing enable calls allowDownloadOnData and shows a confirmation toast.
        playHistoryViewModel.downloadClip(item, onDownloaded = {
            Toast.makeText(requireContext(), getString(R.string.episode_downloaded), Toast.LENGTH_SHORT).show()
        }, onCantDownloadOnData = {
            playHistoryAdapter.refreshViews()
            AlertDialogHandler(requireActivity()).showDownloadOnDataDialog(onEnable = {
                playHistoryViewModel.allowDownloadOnData()
                Toast.makeText(requireContext(), getString(R.string.allow_download_on_data), Toast.LENGTH_SHORT).show()
            })
        }, onError = { errorMessage ->
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        })
    }
}
