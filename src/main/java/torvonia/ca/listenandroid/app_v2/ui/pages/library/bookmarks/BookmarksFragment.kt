/*
 * Shows the user's bookmarked clips under a "My library / Bookmarks" header and wires each row to
 * details navigation, playback, download, sign-in and removal. When loadUi runs, startUi puts a
 * header adapter and the bookmark list adapter into one RecyclerView and then starts observers.
 * The observers push the bookmark list, the combined player and auth state, and the downloaded
 * clips into the same bookmarksAdapter. All observers use viewLifecycleOwner, so loadUi must only
 * run once the view exists.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks

import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentBookmarksBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.BookmarkAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.BookmarkListAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.HeaderAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.util.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.authentication.AuthCustomTabs
import torvonia.ca.listenandroid.authentication.UserState
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Fragment is responsible for displaying the bookmarks
 * */
@AndroidEntryPoint
class BookmarksFragment : Hilt_BookmarksFragment<FragmentBookmarksBinding>() {
    @Inject lateinit var mediaController: MediaController
    val TAG = BookmarksFragment::class.simpleName

    private val bookmarksViewModel: BookmarksViewModel by viewModels()

    private val headerAdapter = HeaderAdapter()
    /**
     * The first two callbacks get the row position and append it to the BOOKMARKS feature-position
     * string, so a tap on row 2 sends that string followed by "2".
     */
    private val bookmarksAdapter = BookmarkAdapter(
        { position: Int, episode: Clip -> openBookmark(episode, AnalyticsValues.FeaturePosition.BOOKMARKS.value + position) },
        { position: Int, episode: Clip -> playPauseBookmark(episode, AnalyticsValues.FeaturePosition.BOOKMARKS.value + position) },
        { downloadClip(it) },
        {
            // The fourth callback opens the sign-in page in a custom tab, which needs the fragment
            // to be attached because it uses requireContext.
            AuthCustomTabs(requireContext()).openSignInPage()
        }
    )

    private fun downloadClip(clip: Clip) {
        // The outcome comes back only through these callbacks, and each one shows its own toast or
        // dialog.
        bookmarksViewModel.downloadClip(
            clip = clip,
            onDownloaded = {
                Toast.makeText(requireContext(), getString(R.string.episode_downloaded), Toast.LENGTH_SHORT).show()
            },
            onCantDownloadOnData = {
                bookmarksAdapter.refreshViews()
                AlertDialogHandler(requireActivity()).showDownloadOnDataDialog {
                    // Confirming the dialog only calls allowDownloadOnData and shows a toast; this
                    // block does not call downloadClip again.
                    bookmarksViewModel.allowDownloadOnData()
                    Toast.makeText(requireContext(), getString(R.string.allow_download_on_data), Toast.LENGTH_SHORT).show()
                }
            },
            onError = { errorMessage ->
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * This adapter is built from bookmarksAdapter, so it must be declared after it. Its callback
     * passes the chosen clip to removeBookmark.
     */
    private val bookmarkListAdapter = BookmarkListAdapter(bookmarksAdapter) {
            bookmark ->
        removeBookmark(bookmark)
    }

    /**
     * Bookmark is open Action handler
     * */
    private fun openBookmark(clip: Clip, featurePosition: String) {
        navigate(
            this@BookmarksFragment,
            BookmarksFragmentDirections.actionBookmarksFragmentToDetailsFragment(
                DetailsArgumentsBuilder().buildForClip(clip, featurePosition)
            )
        )
    }

    /**
     * Bookmark play/pause button Action handler
     * */
    private fun playPauseBookmark(clip: Clip, featurePosition: String) {
        mediaController.playClip(clip, featurePosition)
    }

    /**
     * Remove bookmark Action handler
     * */
    private fun removeBookmark(bookmark: Clip) = bookmarksViewModel.removeBookmark(bookmark)

    /**
     * Collects updates from VMs and update the UI accordingly
     * */
    private fun startObservers() {
        // The empty-state message shows exactly when the submitted list is empty.
        bookmarksViewModel.bookmarks.observe(viewLifecycleOwner) {
            bookmarksAdapter.submitList(it)
            binding.tvBookmarksEmptyMessage.setIsVisible(it.isEmpty())
        }

        // combine emits only after both flows have emitted once, and then again whenever either
        // one changes. The adapter gets a signed-in flag instead of the full UserState.
        mediaController.playerState.combine(bookmarksViewModel.onAuthUserStateChanged()) { state, userState ->
            bookmarksAdapter.updatePlayButtons(state, userState is UserState.SignedIn)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // collectLatest cancels an update that is still running if a newer downloaded-clips list
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            bookmarksViewModel.getDownloadedClips().collectLatest { downloadedClips ->
                bookmarksAdapter.updateDownloadedClips(downloadedClips)
            }
        }
    }

    /**
     * Sets up UI Component and on adapter to works
     * */
    private fun startUi() {
        // The header comes first in the ConcatAdapter, so it appears above the bookmarks.
        binding.bookmarksRecyclerView.adapter = ConcatAdapter(headerAdapter, bookmarkListAdapter)
        headerAdapter.updateHeader(getString(R.string.my_library), getString(R.string.bookmarks))
        startObservers()
    }

    override fun getViewBinding(): FragmentBookmarksBinding {
        return FragmentBookmarksBinding.inflate(layoutInflater)
    }

    override fun clearRecyclerViewAdapter() {
        // Setting the adapter to null detaches both the header and bookmark adapters from the
        // RecyclerView.
        binding.bookmarksRecyclerView.adapter = null
    }

    override fun loadUi() {
        startUi()
    }

    override fun getPageAnalyticsData(): PageAnalyticsData {
        return PageAnalyticsData(AnalyticsValues.ContentPageTitles.BOOKMARKS, AnalyticsValues.ContentSubsection1.BOOKMARKS)
    }
}
