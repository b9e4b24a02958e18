/*
 * Shows the library page: five rows that each open their own screen, each with a count kept
 * current from LibraryViewModel. When loadUi runs, startUi wires the click listeners and then
 * subscribes to the five counts. Observers are tied to viewLifecycleOwner, so the binding is
 * written only while the view exists.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library

import androidx.fragment.app.viewModels
import torvonia.ca.listenandroid.app_v2.databinding.FragmentLibraryBinding
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileFragmentDirections
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LibraryFragment: Hilt_LibraryFragment<FragmentLibraryBinding>() {

    /**
     * viewModels() scopes this to the fragment, so the counts outlive configuration changes while
     * the fragment lives.
     */
    private val libraryViewModel: LibraryViewModel by viewModels()

    //region negotiates navigation
    private fun openBookmarks() {
        // Each open helper hands one navigation action to navigate, with this fragment as the
        // source.
        navigate(this, ProfileFragmentDirections.actionLibraryFragmentToBookmarksFragment())
    }

    private fun openDownloads() {
        navigate(this, ProfileFragmentDirections.actionLibraryFragmentToDownloadsFragment())
    }

    private fun openFavourites() {
        navigate(this, ProfileFragmentDirections.actionLibraryFragmentToFavouritesFragment())
    }

    private fun openPlayHistory() {
        navigate(this, ProfileFragmentDirections.actionLibraryFragmentToPlayHistoryFragment())
    }

    private fun openReminders() {
        navigate(this, ProfileFragmentDirections.actionLibraryFragmentToRemindersFragment())
    }
    //endregion

    //region set clicklisteners
    private fun setClickListeners() {
        // Only the row labels get listeners; the count views beside them do nothing when tapped.
        binding.tvLibraryFavourites.setOnClickListener { openFavourites() }
        binding.tvLibraryBookmarks.setOnClickListener { openBookmarks() }
        binding.tvLibraryHistory.setOnClickListener { openPlayHistory() }
        binding.tvLibraryDownloads.setOnClickListener { openDownloads() }
        binding.tvLibraryReminders.setOnClickListener { openReminders() }
    }
    //endregion

    private fun startObservers() {
        // Because the owner is viewLifecycleOwner, a re-created view subscribes again without
        // keeping the old binding; each value is shown via toString, so 3 becomes "3".
        libraryViewModel.favouritesCount.observe(viewLifecycleOwner, { count ->
            binding.tvLibraryFavouritesCount.text = count.toString()
        })

        libraryViewModel.bookmarksCount.observe(viewLifecycleOwner, { count ->
            binding.tvLibraryBookmarksCount.text = count.toString()
        })

        libraryViewModel.playHistoryCount.observe(viewLifecycleOwner, { count ->
            binding.tvLibraryHistoryCount.text = count.toString()
        })

        libraryViewModel.downloadsCount.observe(viewLifecycleOwner, { count ->
            binding.tvLibraryDownloadsCount.text = count.toString()
        })

        libraryViewModel.remindersCount.observe(viewLifecycleOwner, { count ->
            binding.tvLibraryRemindersCount.text = count.toString()
        })
    }

    private fun startUi() {
        setClickListeners()
        startObservers()
    }

    //region abstract methods
    override fun loadUi() {
        startUi()
    }
    /**
     * Left empty because this page has no list adapter to release.
     */
    override fun clearRecyclerViewAdapter() {
        //there are no recycler views
    }
    override fun getViewBinding(): FragmentLibraryBinding {
        return FragmentLibraryBinding.inflate(layoutInflater)
    }
    /**
     * Returning null means this page supplies no analytics data.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData? {
        return null
    }
    //endregion
}
