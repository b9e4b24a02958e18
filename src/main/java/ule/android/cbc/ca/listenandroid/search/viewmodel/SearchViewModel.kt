package ule.android.cbc.ca.listenandroid.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.search.binder.GlobalSearchViewBinder
import ule.android.cbc.ca.listenandroid.search.binder.MusicViewBinder
import ule.android.cbc.ca.listenandroid.search.binder.PodcastViewBinder
import ule.android.cbc.ca.listenandroid.search.binder.RadioViewBinder
import ule.android.cbc.ca.listenandroid.search.data.RankedGroup
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class SearchViewModel @Inject constructor(
        private val showRepository: ShowRepository,
        private val musicRepository: MusicRepository
) : ViewModel() {

        private var originalPodcasts: List<Program> = emptyList()
        private var originalShows: List<Program> = emptyList()
        private var originalPlaylists: List<LineupPlaylist> = emptyList()

        // Result groups with their ranks, filled while searching
        private var resultsGroupOrder: MutableList<RankedGroup> = ArrayList()

        // The search currently running, replaced by each new search
        private var searchJob: Job? = null

        /**
         * Returns a new sorted list. The sort is stable, so groups with equal rank keep the order
         * they were added: Radio, Podcast, Music.
         */
        fun getRankedGroups(): List<RankedGroup> {
                return resultsGroupOrder.sortedByDescending { it.rank }
        }

        /**
         * Starts as an empty map, so observers receive an empty result before any search.
         */
        private val resultsListData by lazy { MutableLiveData(HashMap<String, Pair<Int, GlobalSearchViewBinder>>()) }
        val resultsList: LiveData<HashMap<String, Pair<Int, GlobalSearchViewBinder>>>
                get() = resultsListData

        companion object {
                const val TAG = "SearchViewModel"
                /**
                 * Weights for the match buckets, from highest to lowest: exact title, hosts/genre
                 * and description, then partial title, hosts/genre and description.
                 */
                const val EXACT_MATCH_PRIMARY     = 6
                const val EXACT_MATCH_SECONDARY   = 5
                const val EXACT_MATCH_TERTIARY    = 4
                const val PARTIAL_MATCH_PRIMARY   = 3
                const val PARTIAL_MATCH_SECONDARY = 2
                const val PARTIAL_MATCH_TERTIARY  = 1
        }

        init {
                loadData()
        }

        /**
         * Three separate launches, so each list loads on its own. A search run before they finish
         * sees emptyList in the empty-query case.
         */
        private fun loadData() {
                viewModelScope.launch {
                        setFilterableShowsList()
                }

                viewModelScope.launch {
                        setFilterablePodcastLists()
                }

                viewModelScope.launch {
                        setFilterablePlaylistList()
                }
        }

        /**
         * Search for specific query in related dataset.
         *
         * @param query: phrase which we are searching for
         * @param filterId: 1 only Radio, 2 only podcasts, 3 only music, anything else all of them
         */
        fun searchByQuery(query: String, filterId: Int) {
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                        val searchResults = HashMap<String, Pair<Int, GlobalSearchViewBinder>>()
                        // Cleared at the start of each search. The createFilteredResult calls made
                        // by this search add the groups back, one per non-empty result.
                        resultsGroupOrder.clear()

                        // Number of items previewed per group when all groups are shown
                        val desiredSize = 3

                        // The Int in each Pair equals the filterId of that group: 1 Radio, 2
                        // Podcast, 3 Music.
                        when (filterId) {
                                // Radio Search
                                1 -> {
                                        val shows = filterAllShows(query)
                                        if (shows.isNotEmpty()) {
                                                val binder = RadioViewBinder(shows)
                                                // With a single group shown, the preview size is the
                                                // full result count, so every match is listed.
                                                binder.setPreviewSize(shows.size)
                                                searchResults["Radio"] = Pair(GlobalSearchViewBinder.RADIO, binder)
                                        }
                                        // Published once per search, after the groups are built.
                                        // It is an empty map when nothing matched.
                                        resultsListData.value = searchResults
                                }
                                // Podcast Search
                                2 -> {
                                        val podcasts = filterAllPodcasts(query)
                                        if (podcasts.isNotEmpty()) {
                                                val binder = PodcastViewBinder(podcasts)
                                                binder.setPreviewSize(podcasts.size)
                                                searchResults["Podcast"] = Pair(GlobalSearchViewBinder.PODCAST, binder)
                                        }
                                        resultsListData.value = searchResults
                                }
                                // Music Search
                                3 -> {
                                        val playlists = filterPlaylists(query)
                                        if (playlists.isNotEmpty()) {
                                                val binder = MusicViewBinder(playlists)
                                                binder.setPreviewSize(playlists.size)
                                                searchResults["Music"] = Pair(GlobalSearchViewBinder.MUSIC, binder)
                                        }
                                        resultsListData.value = searchResults
                                }
                                else -> {
                                        // for normal search show a short preview of every group
                                        val shows = filterAllShows(query)
                                        if (shows.isNotEmpty()) {
                                                val binder = RadioViewBinder(shows)
                                                binder.setPreviewSize(desiredSize)
                                                searchResults["Radio"] = Pair(GlobalSearchViewBinder.RADIO, binder)
                                        }
                                        val podcasts = filterAllPodcasts(query)
                                        if (podcasts.isNotEmpty()) {
                                                val binder = PodcastViewBinder(podcasts)
                                                binder.setPreviewSize(desiredSize)
                                                searchResults["Podcast"] = Pair(GlobalSearchViewBinder.PODCAST, binder)
                                        }
                                        val playlists = filterPlaylists(query)
                                        if (playlists.isNotEmpty()) {
                                                val binder = MusicViewBinder(playlists)
                                                binder.setPreviewSize(desiredSize)
                                                searchResults["Music"] = Pair(GlobalSearchViewBinder.MUSIC, binder)
                                        }
                                        // All three groups are published together in one value,
                                        // each with at most desiredSize previewed.
                                        resultsListData.value = searchResults
                                }
                        }
                }
        }

        private suspend fun setFilterableShowsList() {
                // The repository is read on Dispatchers.IO. The field is assigned only after the
                // read returns.
                originalShows = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                        showRepository.getAllShows()
                }
        }

        private suspend fun setFilterablePodcastLists() {
                originalPodcasts = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                        showRepository.getAllPodcastsAZ()
                }
        }

        private suspend fun setFilterablePlaylistList() {
                originalPlaylists = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                        musicRepository.getAllPlaylistsAtoZ()
                }
        }

        /**
         * Get the List of shows which will print or keep all shows if the query is empty.
         *
         * @param query Phrase which we are searching for.
         */
        private suspend fun filterAllShows(query: String): MutableList<Program> {
                // Reads the repository again on every search instead of reusing originalShows.
                val originalShowsCopy = withContext(Dispatchers.IO) { showRepository.getAllShows().toMutableList() }
                return createFilteredResult(originalShowsCopy, query)
        }

        /**
         * Get the List of podcasts which will print or keep all podcasts if the query is empty.
         *
         * @param query Phrase which we are searching for.
         */
        private suspend fun filterAllPodcasts(query: String): MutableList<Program> {
                // Non-empty queries filter getAllOriginalPodcasts, while the empty-query path
                // returns originalPodcasts, which was loaded with getAllPodcastsAZ.
                val podcastsCopy = withContext(Dispatchers.IO) { showRepository.getAllOriginalPodcasts().toMutableList() }
                return createFilteredResult(podcastsCopy, query, true)
        }

        /**
         * Filter the programs by the query, ordered and ranked by the kind of match.
         *
         * @param originalPrograms Entire set of Programs (can be Shows / Podcasts)
         * @param query Phrase which we are searching for.
         * @param isPodcast Whether the programs are podcasts or radio shows.
         */
        private fun createFilteredResult(originalPrograms: List<Program>, query: String, isPodcast: Boolean = false): MutableList<Program> {
                val filteredContents = mutableListOf<Program>()

                // make a copy of the list
                val contentCopy = originalPrograms.toMutableList()

                // Stays 0 for an empty query, so every group then ties in getRankedGroups.
                var rankCalculation = 0

                if (query.isNotEmpty()) {
                        // FIRST PRIORITY are the exact, case insensitive matches
                        val exactRegex = Regex(query, setOf(RegexOption.IGNORE_CASE, RegexOption.LITERAL))
                        // Each bucket removes its matches from contentCopy before the next bucket
                        // runs, so a program lands only in its highest bucket and is counted once.
                        // Order matters: exact before partial, then title, hosts and description
                        // within each.
                        val exactMatchPrimary = contentCopy.filter { program -> exactRegex.matches(program.title as CharSequence) }.also { contentCopy.removeAll(it) }
                        val exactMatchSecondary = contentCopy.filter { program -> exactRegex.matches(program.hosts) }.also { contentCopy.removeAll(it) }
                        val exactMatchTertiary = contentCopy.filter { program -> exactRegex.matches(program.description) }.also { contentCopy.removeAll(it) }

                        // SECOND PRIORITY are partial matches starting at a word boundary
                        val partialRegex = Regex("\\b" + Regex.escape(query), setOf(RegexOption.IGNORE_CASE))
                        val partialMatchPrimary = contentCopy.filter { program -> partialRegex.containsMatchIn(program.title) }.also { contentCopy.removeAll(it) }
                        val partialMatchSecondary = contentCopy.filter { program -> partialRegex.containsMatchIn(program.hosts) }.also { contentCopy.removeAll(it) }
                        val partialMatchTertiary = contentCopy.filter { program -> partialRegex.containsMatchIn(program.description) }.also { contentCopy.removeAll(it) }

                        // THE rest of the content which is not matched is not part of the result

                        // Calculate the rank for specific resultType
                        rankCalculation = (exactMatchPrimary.size * EXACT_MATCH_PRIMARY) +
                                (exactMatchSecondary.size * EXACT_MATCH_SECONDARY) +
                                (exactMatchTertiary.size * EXACT_MATCH_TERTIARY) +
                                (partialMatchPrimary.size * PARTIAL_MATCH_PRIMARY) +
                                (partialMatchSecondary.size * PARTIAL_MATCH_SECONDARY) +
                                (partialMatchTertiary.size * PARTIAL_MATCH_TERTIARY)

                        // DEBUG LOGS JUST TO SEE THE PROGRESS
                        LogUtils.LOGD(TAG, "Program search podcast: $isPodcast")
                        LogUtils.LOGD(TAG, "exactMatchPrimary: ${exactMatchPrimary.size} ... rank ${exactMatchPrimary.size * EXACT_MATCH_PRIMARY}")
                        LogUtils.LOGD(TAG, "exactMatchSecondary: ${exactMatchSecondary.size} ... rank ${exactMatchSecondary.size * EXACT_MATCH_SECONDARY}")
                        LogUtils.LOGD(TAG, "exactMatchTertiary: ${exactMatchTertiary.size} ... rank ${exactMatchTertiary.size * EXACT_MATCH_TERTIARY}")

                        LogUtils.LOGD(TAG, "partialMatchPrimary: ${partialMatchPrimary.size} ... rank ${partialMatchPrimary.size * PARTIAL_MATCH_PRIMARY}")
                        LogUtils.LOGD(TAG, "partialMatchSecondary: ${partialMatchSecondary.size} ... rank ${partialMatchSecondary.size * PARTIAL_MATCH_SECONDARY}")
                        LogUtils.LOGD(TAG, "partialMatchTertiary: ${partialMatchTertiary.size} ... rank ${partialMatchTertiary.size * PARTIAL_MATCH_TERTIARY}")

                        LogUtils.LOGD(TAG, "ranking $rankCalculation")

                        filteredContents.addAll(exactMatchPrimary)
                        filteredContents.addAll(exactMatchSecondary)
                        filteredContents.addAll(exactMatchTertiary)

                        filteredContents.addAll(partialMatchPrimary)
                        filteredContents.addAll(partialMatchSecondary)
                        filteredContents.addAll(partialMatchTertiary)
                } else {
                        // empty query keeps all the loaded content
                        filteredContents.addAll(if (isPodcast) originalPodcasts else originalShows)
                }

                // if the specific part is not empty, add item to the printing
                if (filteredContents.isNotEmpty()) {
                        if (isPodcast) {
                                resultsGroupOrder.add(RankedGroup("Podcast", rankCalculation))
                        } else {
                                resultsGroupOrder.add(RankedGroup("Radio", rankCalculation))
                        }
                }

                // Matches are ordered from exact to partial, and within each from title to
                // description. Each bucket keeps the repository's order.
                return filteredContents
        }

        /**
         * Check if any of the phrases begins with the given letter, ignoring case.
         *
         * @param l Character which we are searching for.
         * @param phrases Phrases that we define searching for.
         */
        private fun isAfirstLetter(l: Char, phrases: Array<String>): Boolean {
                for (aWord in phrases) {
                        // Empty phrases are skipped, since aWord[0] would throw on them. The
                        // comparison ignores case.
                        if (aWord.isNotEmpty() && (l.equals(aWord[0], true))) {
                                return true
                        }
                }
                // Also returns false for an empty array.
                return false
        }

        /**
         * Get the List of playlists which will print or keep all playlists if the query is empty.
         *
         * @param query Phrase which we are searching for.
         */
        private suspend fun filterPlaylists(query: String): List<LineupPlaylist> {
                val copyOriginal = withContext(Dispatchers.IO) { musicRepository.getAllPlaylistsAtoZ().toMutableList() }
                return createFilteredResult(copyOriginal, query)
        }

        /**
         * Filter the playlists by the query, ordered and ranked by the kind of match.
         *
         * @param playlists Entire set of data from which we want to print result.
         * @param query Phrase which we are searching for.
         */
        private suspend fun createFilteredResult(playlists: List<LineupPlaylist>, query: String): List<LineupPlaylist> {
                // make a copy of the list
                val contentCopy = playlists.toMutableList()

                val filteredList = mutableListOf<LineupPlaylist>()

                var rankCalculation = 0

                if (query.isNotEmpty()) {
                        // FIRST PRIORITY are the exact, case insensitive matches
                        val exactRegex = Regex(query, setOf(RegexOption.IGNORE_CASE, RegexOption.LITERAL))
                        // Same bucket rules as for programs, with genreName taking the place of
                        // hosts.
                        val exactMatchPrimary = contentCopy.filter { playlist -> exactRegex.matches(playlist.title as CharSequence) }.also { contentCopy.removeAll(it) }
                        val exactMatchSecondary = contentCopy.filter { playlist -> exactRegex.matches(playlist.genreName) }.also { contentCopy.removeAll(it) }
                        val exactMatchTertiary = contentCopy.filter { playlist -> exactRegex.matches(playlist.description) }.also { contentCopy.removeAll(it) }

                        // SECOND PRIORITY are partial matches starting at a word boundary
                        val partialRegex = Regex("\\b" + Regex.escape(query), setOf(RegexOption.IGNORE_CASE))
                        val partialMatchPrimary = contentCopy.filter { playlist -> partialRegex.containsMatchIn(playlist.title) }.also { contentCopy.removeAll(it) }
                        val partialMatchSecondary = contentCopy.filter { playlist -> partialRegex.containsMatchIn(playlist.genreName) }.also { contentCopy.removeAll(it) }
                        val partialMatchTertiary = contentCopy.filter { playlist -> partialRegex.containsMatchIn(playlist.description) }.also { contentCopy.removeAll(it) }

                        // THE rest of the content which is not matched is not part of the result

                        // Calculate the rank for specific resultType
                        rankCalculation = (exactMatchPrimary.size * EXACT_MATCH_PRIMARY) +
                                (exactMatchSecondary.size * EXACT_MATCH_SECONDARY) +
                                (exactMatchTertiary.size * EXACT_MATCH_TERTIARY) +
                                (partialMatchPrimary.size * PARTIAL_MATCH_PRIMARY) +
                                (partialMatchSecondary.size * PARTIAL_MATCH_SECONDARY) +
                                (partialMatchTertiary.size * PARTIAL_MATCH_TERTIARY)

                        // DEBUG LOGS JUST TO SEE THE PROGRESS
                        LogUtils.LOGD(TAG, "Playlist search")
                        LogUtils.LOGD(TAG, "exactMatchPrimary: ${exactMatchPrimary.size} ... rank ${exactMatchPrimary.size * EXACT_MATCH_PRIMARY}")
                        LogUtils.LOGD(TAG, "exactMatchSecondary: ${exactMatchSecondary.size} ... rank ${exactMatchSecondary.size * EXACT_MATCH_SECONDARY}")
                        LogUtils.LOGD(TAG, "exactMatchTertiary: ${exactMatchTertiary.size} ... rank ${exactMatchTertiary.size * EXACT_MATCH_TERTIARY}")

                        LogUtils.LOGD(TAG, "partialMatchPrimary: ${partialMatchPrimary.size} ... rank ${partialMatchPrimary.size * PARTIAL_MATCH_PRIMARY}")
                        LogUtils.LOGD(TAG, "partialMatchSecondary: ${partialMatchSecondary.size} ... rank ${partialMatchSecondary.size * PARTIAL_MATCH_SECONDARY}")
                        LogUtils.LOGD(TAG, "partialMatchTertiary: ${partialMatchTertiary.size} ... rank ${partialMatchTertiary.size * PARTIAL_MATCH_TERTIARY}")

                        LogUtils.LOGD(TAG, "ranking $rankCalculation")

                        filteredList.addAll(exactMatchPrimary)
                        filteredList.addAll(exactMatchSecondary)
                        filteredList.addAll(exactMatchTertiary)

                        filteredList.addAll(partialMatchPrimary)
                        filteredList.addAll(partialMatchSecondary)
                        filteredList.addAll(partialMatchTertiary)
                } else {
                        // empty query keeps all the loaded playlists
                        filteredList.addAll(originalPlaylists.toMutableList())
                }

                // if the specific part is not empty, add item to the printing
                if (filteredList.isNotEmpty()) {
                        // The ranked group name must equal the searchResults key "Music".
                        resultsGroupOrder.add(RankedGroup("Music", rankCalculation))
                }

                return filteredList
        }

}
