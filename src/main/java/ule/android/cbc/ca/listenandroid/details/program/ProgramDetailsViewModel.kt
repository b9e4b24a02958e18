/*
 * Backs a program's details screen. It loads the program from local storage or the network, pages
 * in its episodes, segments and playlogs, and merges them with the caller's detail rows into one
 * list of view-type/binder pairs. Several MutableLiveData sources feed the programDetailsPage
 * mediator, and every change it accepts calls updateViewsData, which builds the list with
 * bindProgram on the IO dispatcher and posts it. getProgram must succeed before detail binders are
 * posted, because a new non-empty binder list resets state and calls fetchClips for the lateinit
 * program. Page-number changes also call fetchClips, which records tab type and header in fields
 * that bindProgram reads later.
 */
package ule.android.cbc.ca.listenandroid.details.program

import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.converter.ShowJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.Playlog
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipsListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogsListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.TabBinder
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * Holds the chosen program and all paging state for one details screen. Repository calls made by
 * its methods are launched in viewModelScope on the IO dispatcher; the downloaded-clips LiveData
 * is the exception, since it is obtained once during construction.
 */
class ProgramDetailsViewModel @Inject constructor(
    private val showRepository: ShowRepository,
    internal val clipRepositoryNew: ClipRepositoryNew,
    internal val favouritesRepository: FavouritesRepository
) : ViewModel() {

    /**
     * Set only by getProgram, and only when a program is found. The mediator callbacks, fetchClips
     * and bindProgram read it without checking, so they throw if it is still unset;
     * incrementPageNumber and isClipsListReversed check isInitialized first.
     */
    internal lateinit var program: Program
    internal val TAG = ProgramDetailsViewModel::class.simpleName

    /**
     * Each pair holds a DetailsBaseBinder view-type constant and its binder; these rows always
     * come first in the list the mediator posts.
     */
    internal val programDetailsBinderLiveData: MutableLiveData<List<Pair<Int, DetailsBaseBinder>>> = MutableLiveData()    // Posted when Program Details Change
    /**
     * Accumulates pages: fetchClips appends each new page to the current value, so after pages 1
     * and 2 it holds both pages' episodes in fetch order. clearVariables resets it to empty.
     */
    internal val episodesLiveData: MutableLiveData<List<ProgramAudioStream>> = MutableLiveData(emptyList())                 // Posted when Episode List Changes
    internal val segmentsLiveData: MutableLiveData<List<ProgramAudioStream>> = MutableLiveData(emptyList())                 // Posted when Segment List Changes
    internal val playlogsLiveData: MutableLiveData<List<Playlog>> = MutableLiveData(emptyList())        // Posted when Playlogs List Changes

    // Downloaded Clips LiveData
    private val downloadedClipsLiveData: LiveData<List<String>> = clipRepositoryNew.getDownloadedClipsLiveData()

    /**
     * Holds LEFT_TAB (0) or RIGHT_TAB (1). fetchClips, bindProgram and isClipsListReversed read it
     * with !!, which relies on this non-null starting value.
     */
    internal val selectedTabLiveData: MutableLiveData<Int> = MutableLiveData(LEFT_TAB)                         // Posted when Tab Selection Changes
    /**
     * Starts at 1. incrementPageNumber raises it by one, and the mediator answers by calling
     * fetchClips for the new page.
     */
    internal val pageNumberLeftTabLiveData: MutableLiveData<Int> = MutableLiveData(1)                              // Posted when Page Number Changes in LEFT TAB
    internal val pageNumberRightTabLiveData: MutableLiveData<Int> = MutableLiveData(1)                             // Posted when Page Number Changes in RIGHT TAB

    /**
     * Starts true so the screen can show loading before the first fetch; fetchClips posts false on
     * each of its exit paths.
     */
    private val clipsLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    // Highest page already fetched for the current program; pages at or below it are not fetched again.
    @Volatile
    private var lastFetchedPage = 0

    /**
     * Written by setTabTypeAndHeader inside fetchClips and read by bindProgram when the mediator
     * rebuilds the page. Both run in IO coroutines, so a rebuild sees whatever values the most
     * recent fetch left.
     */
    private var tabType: TabBinder.Companion.ClipTabType = TabBinder.Companion.ClipTabType.NONE
    private var tabHeader: TabBinder.Companion.ClipsHeader = TabBinder.Companion.ClipsHeader.NONE

    // Program Details Mediator - constructs the view's observable value from multiple sources
    val programDetailsPage: LiveData<List<Pair<Int, DetailsBaseBinder>>> = object : MediatorLiveData<List<Pair<Int, DetailsBaseBinder>>>() {
        // The mediator keeps its own copy of each source's last accepted value, so every callback
        // can ignore unchanged input and rebuild from one consistent set.
        private var selectedTab = 0
        private var programDetailsBinder: List<Pair<Int, DetailsBaseBinder>> = emptyList()
        private var episodes: List<ProgramAudioStream> = emptyList()
        private var segments: List<ProgramAudioStream> = emptyList()
        private var playlogs: List<Playlog> = emptyList()
        private var pageNumberLeftTab = 1
        private var pageNumberRightTab = 1

        // When the mediator becomes active, sources that already have a value deliver it. The
        // starting values (empty lists, tab 0, pages 1) equal these copies and are ignored, and
        // the binder source has no value yet, so nothing is built until binders are posted.
        init {
            // Program Details Changed - Listener
            addSource(programDetailsBinderLiveData)  { onProgramDetailsBinderChanged(it)
            }
            addSource(episodesLiveData)  { onEpisodesChanged(it) }
            addSource(segmentsLiveData)  { onSegmentsChanged(it) }
            addSource(playlogsLiveData)  { onPlaylogsChanged(it) }
            addSource(selectedTabLiveData)  { onSelectedTabChanged(it) }
            addSource(pageNumberLeftTabLiveData)  { onPageNumberLeftTabChanged(it) }
            addSource(pageNumberRightTabLiveData)  { onPageNumberRightTabChanged(it) }
        }

        private fun onProgramDetailsBinderChanged(programDetailsBinder: List<Pair<Int, DetailsBaseBinder>>) {
            // Empty lists and lists equal to the current ones are ignored, so posting the same
            // binders again does not wipe the clips already loaded.
            if (programDetailsBinder.isNotEmpty() && programDetailsBinder != this.programDetailsBinder) {
                this.programDetailsBinder = programDetailsBinder
                // Reads the lateinit program, which getProgram must already have set.
                LogUtils.LOGD(TAG, "Program Details Changed! ProgramId: ${program.programId}")

                // 1) Clear Variables
                clearVariables()

                // 2) Post Control and Program Details
                updateViewsData(this.programDetailsBinder, episodes, segments, playlogs)

                // 3) Fetch Clips
                fetchClips(program)
            }
        }

        private fun onEpisodesChanged(episodes: List<ProgramAudioStream>?) {
            // Null and unchanged lists are skipped. A new list rebuilds the page using the stored
            // binders and the other stored lists.
            if (episodes != null && episodes != this.episodes) {
                this.episodes = episodes
                LogUtils.LOGD(TAG, "Episodes List Changed. List Size: ${this.episodes.size}")
                updateViewsData(programDetailsBinder, this.episodes, segments, playlogs)
            }
        }

        private fun onSegmentsChanged(segments: List<ProgramAudioStream>?) {
            if (segments != null && segments != this.segments) {
                this.segments = segments
                LogUtils.LOGD(TAG, "Segments List Changed. List Size: ${this.segments.size}")
                updateViewsData(programDetailsBinder, episodes, this.segments, playlogs)
            }
        }

        private fun onPlaylogsChanged(playlogs: List<Playlog>?) {
            if (playlogs != null && playlogs != this.playlogs) {
                this.playlogs = playlogs
                LogUtils.LOGD(TAG, "Playlogs List Changed. List Size: ${this.playlogs.size}")
                updateViewsData(programDetailsBinder, episodes, segments, this.playlogs)
            }
        }

        private fun onSelectedTabChanged(integer: Int?) {
            // A tab switch only rebuilds the page and does not fetch, because the stored lists
            // already hold the clips for both tabs.
            if (integer == null || integer != selectedTab) {
                selectedTab = integer!!
                LogUtils.LOGD(TAG, "Selected Tab Changed: $selectedTab" )
                updateViewsData(programDetailsBinder, episodes, segments, playlogs)
            }
        }

        private fun onPageNumberLeftTabChanged(integer: Int?) {
            // A new page number calls fetchClips. The lists it posts then come back through the
            // list callbacks, and those callbacks rebuild the page.
            if (integer == null || integer != pageNumberLeftTab) {
                pageNumberLeftTab = integer!!
                LogUtils.LOGD(TAG, "Page Number for LEFT Tab changed to: $pageNumberLeftTab" )
                fetchClips(program)
            }
        }

        private fun onPageNumberRightTabChanged(integer: Int?) {
            if (integer == null || integer != pageNumberRightTab) {
                pageNumberRightTab = integer!!
                LogUtils.LOGD(TAG, "Page Number for RIGHT Tab changed to: $pageNumberRightTab" )
                fetchClips(program)
            }
        }

        private fun updateViewsData(programDetails: List<Pair<Int, DetailsBaseBinder>>, episodes: List<ProgramAudioStream>, segments: List<ProgramAudioStream>, playlogs: List<Playlog>) {
            LogUtils.LOGD(TAG, "updateViewsData")

            // Each change launches its own coroutine, and postValue keeps only the latest pending
            // value. When several rebuilds overlap, observers end up with the list that was posted
            // last.
            viewModelScope.launch(Dispatchers.IO) {
                // 4) List of Entities to UI Binders
                postValue(bindProgram(programDetails, episodes, segments, playlogs))
            }
        }
    }

    /*******************************************************************************************************************
     * // Clips (Episodes, Segments, Playlogs)
     ******************************************************************************************************************/
    internal fun fetchClips(program: Program) {
        // Checks the network before launching. Offline, only the loading flag is cleared and
        // lastFetchedPage is left alone, so a later call can still fetch the same page.
        if (NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
            LogUtils.LOGD(TAG, "fetchClips")

            viewModelScope.launch(Dispatchers.IO) {
                clipsLoadingLiveData.postValue(true)
                val selectedTab = selectedTabLiveData.value!!
                // Picks the page counter of the selected tab. For example, with RIGHT_TAB selected
                // and the right page at 2, page 2 is requested.
                val pageNumber = if (selectedTab == RIGHT_TAB) pageNumberRightTabLiveData.value!! else
                    pageNumberLeftTabLiveData.value!!
                // The check and the update run under the view model's lock, so two coroutines
                // asking for the same page cannot both continue. With lastFetchedPage at 2, a
                // request for page 2 returns early, while page 3 records 3 and goes on. One
                // counter serves both tabs.
                val alreadyFetched = synchronized(this@ProgramDetailsViewModel) {
                    if (pageNumber <= lastFetchedPage) true else { lastFetchedPage = pageNumber; false }
                }
                if (alreadyFetched) {
                    clipsLoadingLiveData.postValue(false)
                    return@launch
                }
                // When publishedAt (the program's originalPodcast flag) is true, only episodes are
                // fetched.
                val publishedAt = program.originalPodcast

                // Already fetched Episodes, Segments and Playlogs for this Program
                var episodes = episodesLiveData.value ?: emptyList()
                // Each list starts from the clips already posted, so each fetched page is appended
                // to earlier pages. After clearVariables these values are empty.
                var segments = segmentsLiveData.value ?: emptyList()
                var playlogs = playlogsLiveData.value ?: emptyList()

                // A null or empty page leaves the list as it is. Appending with + builds a new
                // list, so the list held by the LiveData is not changed in place.
                val fetchedEpisodes = clipRepositoryNew.getEpisodesClips(pageNumber, program.networkId,
                    program.programId, program.originalPodcast)
                if (!fetchedEpisodes.isNullOrEmpty()) {
                    episodes = episodes + fetchedEpisodes
                }

                // Only Non-Podcasts require Segments and Playlogs
                if (!publishedAt) {
                    val fetchedSegments = clipRepositoryNew.getSegmentsClips(pageNumber, program.networkId,
                        program.programId, program.originalPodcast)
                    if (!fetchedSegments.isNullOrEmpty()) {
                        segments = segments + fetchedSegments
                    }

                    val fetchedPlaylogs = clipRepositoryNew.getPlaylogsClips(pageNumber, program.networkId, program.programId)
                    if (!fetchedPlaylogs.isNullOrEmpty()) {
                        playlogs = playlogs + fetchedPlaylogs
                    }
                }

                // Set Tab Type and Header
                setTabTypeAndHeader(program, episodes, segments, playlogs)

                // Empty lists are not posted. setTabTypeAndHeader runs before these posts, so the
                // rebuild each post triggers reads the new tab type and header.
                if (episodes.isNotEmpty()) {
                    episodesLiveData.postValue(episodes)
                }

                if (segments.isNotEmpty()) {
                    segmentsLiveData.postValue(segments)
                }

                if (playlogs.isNotEmpty()) {
                    playlogsLiveData.postValue(playlogs)
                }

                // Posted after the clip lists, so loading ends once this fetch has queued its
                // data.
                clipsLoadingLiveData.postValue(false)
            }
        } else {
            LogUtils.LOGD(TAG, "fetchClips. No Internet Connection")
            clipsLoadingLiveData.postValue(false)
        }
    }


    /*******************************************************************************************************************
     * // Program
     ******************************************************************************************************************/
    suspend fun getProgram(programId: String, networkId: String): Program? {
        // isPodcast decides whether the podcast lookup or the show lookup is used for this id.
        var program: Program? =  viewModelScope.async(Dispatchers.IO) {
            if (showRepository.isPodcast(programId)) showRepository.getPodcastById(programId) else
                showRepository.getShowByShowId(programId)
        }.await()

        // Not found locally, fetch it from the network
        if (program == null) {
            // Falls back to the network only when neither local lookup returned a program; this
            // can also return null.
            program = fetchSingleShowData(networkId, programId)
        }

        // A failed lookup leaves any program set earlier in place, and the caller receives null.
        if (program != null) {
            this.program = program
        }

        return program
    }

    /*******************************************************************************************************************
     * // Program Details LiveData
     ******************************************************************************************************************/
    fun setProgramDetailsBinderLiveData(programDetailsBinders: List<Pair<Int, DetailsBaseBinder>>) {
        // postValue lets any thread call this; the mediator gets the list on the main thread and,
        // if it is non-empty and new, resets state and fetches clips.
        programDetailsBinderLiveData.postValue(programDetailsBinders)
    }

    /*******************************************************************************************************************
     * // Downloaded Clips LiveData
     ******************************************************************************************************************/
    fun getDownloadedClipsLiveData(): LiveData<List<String>> {
        // The same LiveData instance, obtained once when the view model was created, is returned
        // on every call.
        return downloadedClipsLiveData
    }

    fun getIsClipsLoadingLiveData(): LiveData<Boolean> {
        return clipsLoadingLiveData
    }

    fun removeDownloadedClip(clipId: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository removes a list of ids, so the single id is wrapped in a one-element
            // list.
            val deletedClips = ArrayList<String>()
            deletedClips.add(clipId)
            clipRepositoryNew.removeDownloadedClip(deletedClips, context)
        }
    }

    /*******************************************************************************************************************
     * // Tab Position
     ******************************************************************************************************************/
    fun setSelectedTab(selectedTab: Int) {
        // Because of postValue, selectedTabLiveData.value still holds the old tab until the main
        // thread handles the post.
        selectedTabLiveData.postValue(selectedTab)
    }

    /*******************************************************************************************************************
     * // Page Number
     ******************************************************************************************************************/
    fun incrementPageNumber() {
        // Non-Podcasts - Increment page of the selected tab's clip list
        if (this::program.isInitialized && !program.originalPodcast) {
            // A null or LEFT_TAB value advances the left counter; any other value advances the
            // right counter.
            if (selectedTabLiveData.value == null || selectedTabLiveData.value != RIGHT_TAB) {
                val pageNumber: Int = pageNumberLeftTabLiveData.value!!
                // For example, with the left page at 1, this posts 2. The mediator then calls
                // fetchClips, which fetches page 2 unless lastFetchedPage is already 2 or more.
                val newPageNumber = pageNumber + 1
                LogUtils.LOGD(TAG, "incrementPageNumber LEFT TAB to $newPageNumber")
                pageNumberLeftTabLiveData.postValue(newPageNumber)
            } else {
                val pageNumber: Int = pageNumberRightTabLiveData.value!!
                val newPageNumber = pageNumber + 1
                LogUtils.LOGD(TAG, "incrementPageNumber RIGHT TAB to $newPageNumber")
                pageNumberRightTabLiveData.postValue(newPageNumber)
            }
        } else {
            // Nothing more to load
            clipsLoadingLiveData.postValue(false)
        }
    }

    /*******************************************************************************************************************
     * // Choosing list order. Podcasts on the RIGHT tab show the list reversed
     ******************************************************************************************************************/
    fun isClipsListReversed(): Boolean {
        // Returns true only for a podcast viewed on RIGHT_TAB, the same case in which
        // getClipsListBinder binds the episodes in reverse.
        return if (this::program.isInitialized && program.originalPodcast && selectedTabLiveData.value!! == RIGHT_TAB) {
            true
        } else {
            false
        }
    }

    /**
     * Returns all the episodes accumulated so far, possibly empty; a post still pending is not yet
     * included.
     */
    fun getEpisodesList(): List<ProgramAudioStream>? {
        return episodesLiveData.value
    }

    /*******************************************************************************************************************
     * // Favourites
     ******************************************************************************************************************/
    fun favoriteShow(program: Program, isFavorited: Boolean, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // isFavorited is the state before the toggle: true removes the show and false adds it
            // with its podcast flag.
            if (isFavorited) {
                favouritesRepository.removeFavouriteShow(program.programId)
            } else {
                favouritesRepository.addFavouriteShow(program.programId, program.originalPodcast)
            }

            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                // After adding, announces is_favourited_label; after removing, announces
                // add_to_favourites_label. The event is sent only while accessibility is enabled.
                event.text.add(context.getString((if (!isFavorited) R.string.is_favourited_label else R.string.add_to_favourites_label)))
                accessibilityManager.sendAccessibilityEvent(event)
            }

            // Sent as a broadcast with only an action string and no extras; it is sent after both
            // the favourite change and the announcement.
            val localIntent = Intent("show_favourite_status_change")
            CBCListenApplication.getApplication().sendBroadcast(localIntent)
        }
    }

    /*******************************************************************************************************************
     * // Program Details - Binders
     ******************************************************************************************************************/
    internal suspend fun bindProgram(programDetails: List<Pair<Int, DetailsBaseBinder>>, episodes: List<ProgramAudioStream>,
                                    segments: List<ProgramAudioStream>, playlogs: List<Playlog>): List<Pair<Int, DetailsBaseBinder>> {
        LogUtils.LOGD(TAG, "bindProgram")

        // Rows are added in a fixed order: the detail rows, then one tab row, then one clip-list
        // row.
        val viewItems = ArrayList<Pair<Int, DetailsBaseBinder>>()

        // 1) Add Program Details Views
        viewItems.addAll(programDetails)

        // 2) Add Tab only when there are clips
        if (episodes.isEmpty() && segments.isEmpty() && playlogs.isEmpty()) {
            // With no clips of any kind the page holds only the detail rows, with no tab row and
            // no list row.
            return viewItems
        }

        // Uses the tabType and tabHeader left by the last setTabTypeAndHeader call, together with
        // the currently selected tab.
        val tabBinder = TabBinder(tabType, tabHeader, selectedTabLiveData.value!!)
        viewItems.add(Pair(DetailsBaseBinder.TABS, tabBinder))

        // 3) Add List of Clips to page
        viewItems.add(getClipsListBinder(program, episodes, segments, playlogs, tabType))

        return viewItems
    }

    private fun setTabTypeAndHeader(program: Program, episodes: List<ProgramAudioStream>, segments: List<ProgramAudioStream>,
                                    playlogs: List<Playlog>) {
        LogUtils.LOGD(TAG, "setTabTypeAndHeader. Program: ${program.programId}, Episodes Size: ${episodes.size}, Segments Size: ${segments.size}, Playlogs Size: ${playlogs.size}")

        // The first matching branch wins. A non-podcast with episodes, segments and playlogs gets
        // the EPISODES tab type from branch b. One with only segments and playlogs falls through
        // to header PLAYLOGS in branch d.
        when {
            // a) Podcasts
            program.originalPodcast && episodes.isNotEmpty() -> {
                tabType = TabBinder.Companion.ClipTabType.PODCASTS
                tabHeader = TabBinder.Companion.ClipsHeader.NONE
            }

            // b) Episodes and segments Tab
            episodes.isNotEmpty() && segments.isNotEmpty() -> {
                tabType = TabBinder.Companion.ClipTabType.EPISODES
                tabHeader = TabBinder.Companion.ClipsHeader.NONE
            }

            // c) Playlogs and Episodes
            playlogs.isNotEmpty() && episodes.isNotEmpty() -> {
                tabType = TabBinder.Companion.ClipTabType.NONE
                tabHeader = TabBinder.Companion.ClipsHeader.EPISODES_AND_PLAYLOGS
            }

            // d) Playlogs
            playlogs.isNotEmpty() -> {
                tabType = TabBinder.Companion.ClipTabType.NONE
                tabHeader = TabBinder.Companion.ClipsHeader.PLAYLOGS
            }

            // e) Episodes
            episodes.isNotEmpty() -> {
                tabType = TabBinder.Companion.ClipTabType.NONE
                tabHeader = TabBinder.Companion.ClipsHeader.EPISODES
            }

            // f) Segments
            segments.isNotEmpty() -> {
                tabType = TabBinder.Companion.ClipTabType.NONE
                tabHeader = TabBinder.Companion.ClipsHeader.SEGMENTS
            }

            else -> {
                tabType = TabBinder.Companion.ClipTabType.NONE
                tabHeader = TabBinder.Companion.ClipsHeader.NONE
            }
        }
    }

    private suspend fun getClipsListBinder(program: Program, episodes: List<ProgramAudioStream>, segments: List<ProgramAudioStream>,
                                           playlogs: List<Playlog>, tabType: TabBinder.Companion.ClipTabType): Pair<Int, DetailsBaseBinder> {

        LogUtils.LOGD(TAG, "getClipsListBinder. Tab Type: $tabType")

        // NONE binds the first non-empty list among episodes, segments and playlogs. For example,
        // with header EPISODES_AND_PLAYLOGS the episodes are shown.
        when (tabType) {
            TabBinder.Companion.ClipTabType.NONE -> {
                if (episodes.isNotEmpty()) {
                    return bindClips(episodes, program.originalPodcast)
                }

                if (segments.isNotEmpty()) {
                    return bindClips(segments, program.originalPodcast)
                }

                if (playlogs.isNotEmpty()) {
                    return bindPlaylogs(playlogs, program)
                }
            }
            TabBinder.Companion.ClipTabType.EPISODES -> {
                // With the EPISODES tab type, the left tab shows episodes and the right tab shows
                // segments.
                if (episodes.isNotEmpty() && selectedTabLiveData.value == LEFT_TAB) {
                    return bindClips(episodes, program.originalPodcast)
                }

                if (segments.isNotEmpty() && selectedTabLiveData.value == RIGHT_TAB) {
                    return bindClips(segments, program.originalPodcast)
                }
            }
            TabBinder.Companion.ClipTabType.PODCASTS -> {
                // LEFT Tab: episodes in the order they were fetched
                if (episodes.isNotEmpty() && selectedTabLiveData.value == LEFT_TAB) {
                    return bindClips(episodes, program.originalPodcast)
                }
                // RIGHT Tab: episodes in reversed order
                if (episodes.isNotEmpty() && selectedTabLiveData.value == RIGHT_TAB) {
                    // The right tab gets a reversed copy, so the last episode fetched comes first.
                    return bindClips(episodes.reversed(), program.originalPodcast)
                }
            }
        }

        // Used when no branch returns, for example when the tab value matches neither constant or
        // the chosen list is empty: the result is an empty playlogs list row.
        return Pair(DetailsBaseBinder.PLAYLOGS, PlaylogsListBinder(emptyList()))
    }

    private suspend fun bindClips(clips: List<ProgramAudioStream>, isPodcast: Boolean): Pair<Int, ClipsListBinder> {
        LogUtils.LOGD(TAG, "bindEpisodes")

        val binderList = ArrayList<ClipBinder>()
        // The index is the position in the list passed in, so on the reversed right tab index 0 is
        // the last episode fetched.
        clips.forEachIndexed { i, clip -> binderList.add(ClipBinder(clip, isPodcast, i)) }
        return Pair(DetailsBaseBinder.CLIPS, ClipsListBinder(binderList))
    }

    private fun bindPlaylogs(playlogs: List<Playlog>, program: Program): Pair<Int, PlaylogsListBinder> {
        LogUtils.LOGD(TAG, "bindPlaylogs")

        val binderList = ArrayList<PlaylogBinder>()
        // Every playlog binder gets the same program.
        playlogs.forEach { binderList.add(PlaylogBinder(it, program)) }
        return Pair(DetailsBaseBinder.PLAYLOGS, PlaylogsListBinder(binderList))
    }

    internal fun clearVariables() {
        LogUtils.LOGD(TAG, "clearVariables")
        // Uses the same lock as the page check in fetchClips, so a reset cannot interleave with
        // that check.
        synchronized(this) { lastFetchedPage = 0 }
        // Uses setValue, so this must run on the main thread. The empty lists are visible at once,
        // and the next fetchClips appends to them instead of to the previous program's clips.
        episodesLiveData.value = emptyList()
        segmentsLiveData.value = emptyList()
        playlogsLiveData.value = emptyList()
        // 0 is LEFT_TAB; both page counters go back to 1, matching their starting values.
        selectedTabLiveData.value = 0
        pageNumberLeftTabLiveData.value = 1
        pageNumberRightTabLiveData.value = 1
    }

    private suspend fun fetchSingleShowData(networkId: String, programId: String): Show? {
        LogUtils.LOGD(TAG, "Unable to find program locally. Fetching Program Data")

        return viewModelScope.async(Dispatchers.IO) {
            if (NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
                try {
                    // The request path is the configured base URL followed by shows, the network
                    // id and the program id.
                    val baseURL = String.format(AppSettings.getInstance().baseUrl + "shows/%s/%s", networkId, programId)
                    val `is` = NetworkHelper.getInstance().downloadStream(baseURL)
                    // The parser's result can be null. An IOException is logged and also ends with
                    // null; other exceptions are not caught here.
                    return@async ShowJSONHandler.parseSingleShowInformation(`is`)
                } catch (e: IOException) {
                    LogUtils.LOGE(TAG, "fetchSingleShowData failed: " + e.localizedMessage)
                }
            }
            // Reached when offline or after a logged IOException.
            return@async null
        }.await()
    }

    companion object {
        /**
         * Tab indices stored in selectedTabLiveData and compared in every tab check.
         */
        private const val LEFT_TAB = 0
        private const val RIGHT_TAB = 1
    }
}
