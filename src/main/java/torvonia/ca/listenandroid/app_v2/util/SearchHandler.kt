/*
 * Keeps an in-memory copy of all shows and playlists and searches it as the user types, publishing
 * grouped results through a StateFlow. startSearchHandler must run first: it stores the scope and
 * loads the repositories' data, splitting shows into radio and podcasts. Each search call trims
 * the query, cancels the previous search job and launches a new one that matches text
 * case-insensitively. Every result update rebuilds a list of headers and items, and the current
 * category filter narrows what observers receive.
 */
package torvonia.ca.listenandroid.app_v2.util

import torvonia.ca.listenandroid.app_v2.ui.entities.SearchCategory
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableHeader
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableItem
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePlaylist
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableRadio
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchHandler(private val musicRepo: IMusicLineupsRepository, private val showsRepo: IShowsRepository) {

    private val tag: String = this.javaClass.simpleName
    private var scope: CoroutineScope? = null
    private var searchJob: Job? = null

    private var startedHandler = false
    private var searchQuery: String = ""
    private var filter = SearchCategory.ALL

    /**
     * Filled only by getAllShowsAndPlaylists; all three must be non-empty before any search runs.
     */
    private val allRadio: MutableList<Show> = mutableListOf()
    private val allPodcasts: MutableList<Show> = mutableListOf()
    private val allPlaylists: MutableList<PlaylistLineup> = mutableListOf()

    /**
     * Unfiltered grouped list from the last update; displayResults holds the filtered view of it
     * and starts empty.
     */
    private var searchResults: List<SearchableItem> = emptyList()
    private val displayResults = MutableStateFlow(searchResults)

    /**
     * A show matches when its title or hosts contain the query, ignoring case; a playlist matches
     * on its title alone. A blank query skips matching and logging and shows everything.
     */
    private fun findQueryInLocalData(query: String) {
        if (query.isBlank()) {
            updateSearchResults(allRadio, allPodcasts, allPlaylists)
            return
        }

        val matchedRadio = allRadio.filter { show ->
            show.title.contains(query, ignoreCase = true) || show.hosts.contains(query, ignoreCase = true)
        }
        val matchedPodcasts = allPodcasts.filter { show ->
            show.title.contains(query, ignoreCase = true) || show.hosts.contains(query, ignoreCase = true)
        }
        val matchedPlaylists = allPlaylists.filter { playlist ->
            playlist.playlist.title.contains(query, ignoreCase = true)
        }

        val totalResults = matchedRadio.size + matchedPodcasts.size + matchedPlaylists.size
        // Logged only for non-blank queries, with the match count summed over the three groups.
        FirebaseEvents.log(FirebaseEvents.Event.SEARCH, tag, query, "results: $totalResults")

        updateSearchResults(matchedRadio, matchedPodcasts, matchedPlaylists)
    }

    /**
     * call getAllShows and then getPlaylistLineupsOnce to load all radio, podcast, and playlists
     */
    private suspend fun getAllShowsAndPlaylists() {
        val allShows: List<Show> = showsRepo.getAllShows()
        val playlists: List<PlaylistLineup> = musicRepo.getPlaylistLineupsOnce()

        // The originalPodcast flag splits the shows: true goes to podcasts, false to radio.
        // Entries replace any loaded before.
        allRadio.clear()
        allPodcasts.clear()
        allPlaylists.clear()
        allRadio.addAll(allShows.filter { !it.originalPodcast })
        allPodcasts.addAll(allShows.filter { it.originalPodcast })
        allPlaylists.addAll(playlists)

        // Publishes the full lists so observers see all content before any query is typed.
        updateSearchResults(allRadio, allPodcasts, allPlaylists)
    }

    /**
     * Returns true to make search do nothing, either while any list is empty or when the trimmed
     * query equals the last accepted one. Throws IllegalArgumentException if startSearchHandler
     * was never called. Because searchQuery starts empty, a first blank query is ignored.
     */
    private fun hasErrors(query: String): Boolean {
        require(startedHandler) { "$tag was not started: call startSearchHandler()" }

        if (!isLocalDataAvailable()) return true
        if (query == searchQuery) {
            // A repeated query leaves any pending search for it running.
            searchQuery = query
            return true
        }
        return false
    }

    /*
      @return true if local onDemand data is available
    */
    private fun isLocalDataAvailable() =
        allRadio.isNotEmpty() && allPodcasts.isNotEmpty() && allPlaylists.isNotEmpty()

    /**
     * Filtering keeps only items of the chosen type, so each category view holds just that group's
     * entries; ALL passes the grouped list through unchanged.
     */
    private fun updateDisplayResults(filter: SearchCategory) {
        displayResults.value = when (filter) {
            SearchCategory.ALL -> searchResults
            SearchCategory.RADIO -> searchResults.filterIsInstance<SearchableRadio>()
            SearchCategory.PODCAST -> searchResults.filterIsInstance<SearchablePodcasts>()
            SearchCategory.MUSIC -> searchResults.filterIsInstance<SearchablePlaylist>()
        }
    }

    /**
     * Each non-empty group adds its header and then its items, in radio, podcast, music order; an
     * empty group adds nothing. Example: two radio shows, no podcasts and one playlist give five
     * entries: radio header, two radio items, music header, one playlist.
     */
    private fun updateSearchResults(radio: List<Show>, podcasts: List<Show>, music: List<PlaylistLineup>) {
        val results: MutableList<SearchableItem> = mutableListOf()
        val radioHeader = SearchableHeader(SearchCategory.RADIO)
        val podcastHeader = SearchableHeader(SearchCategory.PODCAST)
        val playlistHeader = SearchableHeader(SearchCategory.MUSIC)

        if (radio.isNotEmpty()) {
            results.add(radioHeader)
            results.addAll(radio.map { SearchableRadio(it) })
        }

        if (podcasts.isNotEmpty()) {
            results.add(podcastHeader)
            results.addAll(podcasts.map { SearchablePodcasts(it) })
        }

        if (music.isNotEmpty()) {
            results.add(playlistHeader)
            results.addAll(music.map { SearchablePlaylist(it) })
        }

        searchResults = results
        // Reapplies the stored filter so a new result set keeps the category the user chose.
        updateDisplayResults(filter)
    }

    /**
     * Stores the category so later result updates keep applying it.
     */
    fun filter(category: SearchCategory) {
        filter = category
        updateDisplayResults(category)
    }

    fun observeDisplayResults(): StateFlow<List<SearchableItem>> = displayResults

    fun search(query: String) {
        val typedText = query.trim()
        if (hasErrors(typedText)) return

        searchQuery = typedText
        searchJob?.cancel()

        // The job checks the query again because a newer search may have replaced searchQuery
        // before the job starts.
        searchJob = scope?.launch {
            // if local @param query is still the most up to date searchQuery then execute search
            if (typedText == searchQuery) {
                findQueryInLocalData(typedText)
            }
        }
    }

    /*
     * call this before using search: loads the local data in the given scope.
     *
     * @param scope is the scope used for loading and searching
     */
    fun startSearchHandler(scope: CoroutineScope) {
        // Loads only while some list is still empty; once all three hold data, later calls change
        // nothing, including the scope.
        if (!isLocalDataAvailable()) {
            startedHandler = true
            this.scope = scope
            scope.launch {
                getAllShowsAndPlaylists()
            }
        }
    }

}
