/*
 * Shows the search page: a text field, four category chips and a list of results. Each text change
 * sends the whole current text to SearchViewModel.searchQuery. Each chip that becomes checked
 * sends its category to filter. The view model's results LiveData feeds the list adapter and
 * toggles a no-results message. Tapping a row builds details arguments that match the item's type,
 * then navigates with an analytics feature position offset by the row index.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentSearchBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.SearchSmallAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchCategory
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableItem
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePlaylist
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableRadio
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>() {

    private val TAG = SearchFragment::class.simpleName

    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * The adapter is a fragment field, so it outlives any one view; each tap hands the row's
     * position and item to openItem.
     */
    private val resultsAdapter = SearchSmallAdapter { position, item ->
        openItem(item, position)
    }

    /**
     * Clears the RecyclerView's reference to the adapter; startUi attaches it again inside a new
     * ConcatAdapter.
     */
    override fun clearRecyclerViewAdapter() {
        binding.searchRecyclerView.adapter = null
    }

    override fun getPageAnalyticsData(): PageAnalyticsData {
        return PageAnalyticsData(
            pageSubsection1 = AnalyticsValues.ContentSubsection1.SEARCH,
            pageTitle = AnalyticsValues.ContentPageTitles.SEARCH
        )
    }

    override fun loadUi() {
        startUi()
    }

    override fun getViewBinding(): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(layoutInflater)
    }

    private fun startUi() {
        // The ConcatAdapter wraps only the results adapter here.
        val concatAdapter = ConcatAdapter(resultsAdapter)
        binding.searchRecyclerView.adapter = concatAdapter
        observeControls()
        observeResults()
    }

    private fun observeControls() {
        // Only onTextChanged acts, and it passes the full text after each change rather than just
        // the changed range.
        binding.tiSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchViewModel.searchQuery(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Each listener acts only when its chip becomes checked, so unchecking a chip never
        // triggers a filter call.
        binding.chipAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) filterResults(SearchCategory.ALL)
        }
        binding.chipRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) filterResults(SearchCategory.RADIO)
        }
        binding.chipPodcasts.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) filterResults(SearchCategory.PODCAST)
        }
        binding.chipMusic.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) filterResults(SearchCategory.MUSIC)
        }
    }

    private fun filterResults(category: SearchCategory) {
        category.header
        searchViewModel.filter(category)
    }

    /**
     * Observing with viewLifecycleOwner ties the subscription to the view, so updates stop once
     * the view is destroyed.
     */
    private fun observeResults() = searchViewModel.results.observe(viewLifecycleOwner) {
        hasNoResults(it.isEmpty())
        resultsAdapter.submitList(it)
    }

    /**
     * The message is formatted with the field's current text, so an empty list names the query
     * that produced it.
     */
    private fun hasNoResults(hasNoResults: Boolean) {
        if (hasNoResults) {
            binding.tvNoResults.text =
                getString(R.string.info_search_no_results, binding.tiSearchEditText.text)
            binding.tvNoResults.visibility = View.VISIBLE
        } else {
            binding.tvNoResults.visibility = View.GONE
        }
    }

    /**
     * featurePosition is the base value for the item's type plus the zero-based row index; for
     * example, a podcast tapped at position 2 gives SEARCH_PODCAST.value + 2. Radio and podcast
     * items both open show details by show and network id, while playlists use only the playlist
     * id. Any other item type returns without navigating.
     */
    private fun openItem(item: SearchableItem, position: Int) {
        val detailsArgumentsBuilder = DetailsArgumentsBuilder()

        val direction = when (item) {
            is SearchableRadio -> SearchFragmentDirections.actionSearchFragmentToDetailsFragment(
                detailsArgumentsBuilder.buildForShow(
                    showId = item.show.id,
                    networkId = item.show.networkID,
                    featurePosition = AnalyticsValues.FeaturePosition.SEARCH_ON_DEMAND.value + position,
                )
            )
            is SearchablePodcasts -> SearchFragmentDirections.actionSearchFragmentToDetailsFragment(
                detailsArgumentsBuilder.buildForShow(
                    showId = item.show.id,
                    networkId = item.show.networkID,
                    featurePosition = AnalyticsValues.FeaturePosition.SEARCH_PODCAST.value + position,
                )
            )
            is SearchablePlaylist -> SearchFragmentDirections.actionSearchFragmentToDetailsFragment(
                detailsArgumentsBuilder.buildForPlaylist(
                    playlistId = item.playlistLineup.playlist.id,
                    featurePosition = AnalyticsValues.FeaturePosition.SEARCH_MUSIC_PLAYLIST.value + position,
                )
            )
            else -> return
        }

        navigate(this, direction)


    }
}
