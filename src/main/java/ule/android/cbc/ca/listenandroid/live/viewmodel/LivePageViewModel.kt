package ule.android.cbc.ca.listenandroid.live.viewmodel

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.binder.BreakingNewsViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.HighlightsViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.LabelViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.MusicViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.PodcastViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.ShowViewBinder
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.live.ui.binder.ErrorBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveAdBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveBaseViewBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveFullScheduleBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.NetworkBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.NetworksListBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirListBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.UpNextItemBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.BreakingNewsBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirLabelAndSwitchBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.UpNextListBinder
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewbinder.ListenRecommendedListBinder
import ule.android.cbc.ca.listenandroid.live.utils.LocationSorter
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig

class LivePageViewModel @Inject constructor(
    private val liveRepository: LiveRepository,
    private val programRepository: ProgramGuideRepository,
    private val clipRepository: ClipRepository,
    private val showRepository: ShowRepository,
    private val musicRepository: MusicRepository,
    private val favouritesRepository: FavouritesRepository
) : ViewModel() {

    private val TAG = LivePageViewModel::class.simpleName
    private val selectedTab = MutableLiveData(RADIO_ONE_TAB) // Set default tab to Radio One
    private val switchButton = MutableLiveData(false)
    /**
     * Refresh codes sent with each screen list: 100 means the whole screen, 101 the on-air
     * section, and 102 the tab-dependent section.
     */
    private var refreshSection = LiveBaseViewBinder.REFRESH_ALL_EXCEPT_AD // Live refresh screen
    private val liveNetworksLiveData = MutableLiveData<List<LiveAndProgramInformation>>()
    private val favouritesRecommendationsLiveData = MutableLiveData<List<Program>>()
    private val breakingNewsLiveData = MutableLiveData<List<android.util.Pair<Int, BreakingNewsViewBinder>>>()
    private val onAirProgramsLiveData = MutableLiveData<List<LiveAndProgramInformation>>()
    private val upNextShowsLiveData = MutableLiveData<List<ProgramGuideInformation>>()

    /**
     * Network info live data.
     * Refreshes the live screen data whenever the networks or the program information change.
     */
    private val networkInfoLiveData = object : MediatorLiveData<List<NetworkInfo>>() {
        // This holds the last accepted network list. The size check below compares against it.
        private var networkInfo: List<NetworkInfo> = listOf()
        private var allPrograms: List<ProgramGuideInformation> = listOf()

        init {
            addSource(liveRepository.getAllNetworks()) {
                // Only a non-empty list whose size differs from the last accepted one is taken. A
                // list of the same size with different contents leaves networkInfo unchanged and
                // triggers no fetch.
                if (it.isNotEmpty() && networkInfo.size != it.size) { // Live Streams data changed
                    val firstNetworkList = networkInfo.isEmpty()
                    networkInfo = it
                    LOGD(TAG, "Live Networks Changed")
                    // The shared networkList must be set before fetchLiveNetworkItems(), because
                    // that method reads the list from ProgramInformationManager rather than from
                    // this observer.
                    ProgramInformationManager.sInstance.setNetworkList(networkInfo)
                    fetchLiveNetworkItems() // Only fetch items if there is data
                    value = networkInfo
                    if (firstNetworkList && allPrograms.isNotEmpty()) { // Program info arrived first
                        fetchRecommendationList()
                        fetchBreakingNews()
                        fetchOnAirShows()
                    }
                }
            }
            addSource(programRepository.allPrograms) {
                // Program updates that arrive before any network list has been accepted are only
                // stored; the network observer runs the fetches once a list is accepted, so the
                // fetches below never run before the network cards have a list to work from.
                if (it.isNotEmpty() && allPrograms != it && networkInfo.isEmpty()) {
                    allPrograms = it // Kept for the network observer
                } else if (it.isNotEmpty() && networkInfo.isNotEmpty() && allPrograms != it) { // Program info changed
                    allPrograms = it
                    LOGD(TAG, "Program Information Changed")
                    fetchLiveNetworkItems() // Must refresh network card info
                    fetchRecommendationList() // Must refresh favourite shows
                    fetchBreakingNews() // Must refresh breaking news
                    fetchOnAirShows() // Must refresh on air show recommendations
                }
            }
        }
    }

    fun getNetworkInfoLiveData(): LiveData<List<NetworkInfo>> = networkInfoLiveData

    /**
     * Return live radio screen views.
     */
    fun getLiveRadioScreenViews(): LiveData<Pair<List<Pair<Int, LiveBaseViewBinder>>, Int>> = liveRadioScreenViews
    /**
     * Combines all screen sources. Each source caches its latest list, and any change rebuilds the
     * full screen list from those caches.
     */
    private val liveRadioScreenViews = object : MediatorLiveData<Pair<List<Pair<Int, LiveBaseViewBinder>>, Int>>() {
        private var switchIsActive = false
        private var tabId = 0
        private var liveNetworks: List<LiveAndProgramInformation> = listOf()
        private var favouritesRecommendations: List<Program> = listOf()
        private var breakingNews: List<android.util.Pair<Int, BreakingNewsViewBinder>> = listOf()
        private var onAirShows: List<LiveAndProgramInformation> = listOf()
        private var upNextShows: List<ProgramGuideInformation> = listOf()

        init {
            addSource(liveNetworksLiveData) {
                if (liveNetworks != it) {
                    liveNetworks = it
                    LOGD(TAG, "Live Networks View Updated")
                    addDataToViews(liveNetworks, favouritesRecommendations, breakingNews, onAirShows, upNextShows)
                }
            }
            addSource(favouritesRecommendationsLiveData) {
                if (favouritesRecommendations != it) {
                    favouritesRecommendations = it
                    LOGD(TAG, "Recommendations View Updated")
                    addDataToViews(liveNetworks, favouritesRecommendations, breakingNews, onAirShows, upNextShows)
                }
            }
            addSource(breakingNewsLiveData) {
                if (breakingNews != it) {
                    breakingNews = it
                    LOGD(TAG, "Breaking News View Updated")
                    addDataToViews(liveNetworks, favouritesRecommendations, breakingNews, onAirShows, upNextShows)
                }
            }
            addSource(onAirProgramsLiveData) {
                if (onAirShows != it) {
                    onAirShows = it
                    LOGD(TAG, "On Air Shows View Updated")
                    addDataToViews(liveNetworks, favouritesRecommendations, breakingNews, onAirShows, upNextShows)
                }
            }
            addSource(upNextShowsLiveData) {
                if (upNextShows != it) {
                    upNextShows = it
                    LOGD(TAG, "UpNext Shows View Updated")
                    addDataToViews(liveNetworks, favouritesRecommendations, breakingNews, onAirShows, upNextShows)
                }
            }
            addSource(selectedTab) {
                // tabId starts at 0, which equals RADIO_ONE_TAB, the initial tab value, so the
                // first emission of selectedTab triggers no fetch. Only a real tab change does.
                if (tabId != it) {
                    tabId = it
                    LOGD(TAG, "Selected Tab Changed to: ${selectedTab.value}")
                    fetchBreakingNews()
                    fetchOnAirShows()
                    fetchUpNextShows()
                }
            }
            addSource(switchButton) {
                // switchIsActive starts false, matching the initial switchButton value, so only a
                // real toggle refetches the on-air shows.
                if (switchIsActive != it) {
                    switchIsActive = it
                    LOGD(TAG, "Switch Status Updated")
                    fetchOnAirShows()
                }
            }
        }

        // Rebuilds the whole screen list from the latest cached data on every change. The first
        // Int of each pair is the view type. The order is networks (0), recommendations (8),
        // breaking news (1), on-air label (2), then on-air list (3) or error (7), ad (4), full
        // schedule (5), then up next (6) or error (7). The list is emitted with the current
        // refreshSection.
        private fun addDataToViews(
                liveNetworks: List<LiveAndProgramInformation>, favouritesRecommendations: List<Program>,
                breakingNews: List<android.util.Pair<Int, BreakingNewsViewBinder>>, onAirShows: List<LiveAndProgramInformation>,
                upNextShows: List<ProgramGuideInformation>) {

            // Set up the new list that will reflect the live screen views.
            val items: MutableList<Pair<Int, LiveBaseViewBinder>> = mutableListOf()

            // First insert the recycler view for the networks.
            items.add(bindLiveNetworks(LiveBaseViewBinder.LIVE_HORIZONTAL_LIST, liveNetworks))

            // If we have any favourite station(s), we need to add a recommendations list view.
            if (favouritesRecommendations.isNotEmpty()) {
                items.add(Pair(LiveBaseViewBinder.RECOMMENDED_CONTENT, ListenRecommendedListBinder(
                        R.string.recommendations_heading, R.string.recommendations_subheading,
                        favouritesRecommendations)))
            }

            // If we have breaking news to show, add a breaking news list view.
            if (breakingNews.isNotEmpty()) {
                items.add(Pair(LiveBaseViewBinder.BREAKING_NEWS, BreakingNewsBinder(breakingNews)))
            }

            // Add the on air label and the switch view.
            items.add(Pair(LiveBaseViewBinder.ONAIR_LABEL_WITH_SWITCH, OnAirLabelAndSwitchBinder()))

            // If no on air programs, show error message.
            if (onAirShows.isEmpty()) {
                items.add(bindErrorMessage(LiveBaseViewBinder.ERROR_MESSAGE))
            } else { // Show a list of on air shows.
                items.add(bindOnAirList(LiveBaseViewBinder.ONAIR_HORIZONTAL_LIST, onAirShows))
            }

            // Add live radio ad view.
            items.add(Pair(LiveBaseViewBinder.ADVERTISEMENT, LiveAdBinder()))

            var upNextLabel = "Next on "

            // By this part is loaded, we have both networks being displayed. We display the Full Schedule here.
            if (liveNetworks.size == 2 && selectedTab.value != null) {
                // First find the index of where to get the appropriate network info.
                if (selectedTab.value == RADIO_ONE_TAB) {
                    // Finds the position of the Radio One card ("1"), since card order follows the
                    // network list and not the tab order.
                    var index = 0
                    // Find the network info where it's for radio one.
                    for (network in liveNetworks) {
                        if (network.live?.networkInfo?.networkId == "1") {
                            break
                        } else index ++
                    }
                    upNextLabel += liveNetworks[index].live?.liveStream?.fullTitle
                    // Finally add the information card which encapsulates the full schedule button.
                    items.add(bindFullSchedule(LiveBaseViewBinder.FULL_SCHEDULE, liveNetworks[index]))
                } else if (selectedTab.value == CBC_MUSIC_TAB) {
                    var index = 0
                    for (network in liveNetworks) {
                        if (network.live?.networkInfo?.networkId == "2") {
                            break
                        } else index ++
                    }
                    upNextLabel += liveNetworks[index].live?.liveStream?.fullTitle
                    items.add(bindFullSchedule(LiveBaseViewBinder.FULL_SCHEDULE, liveNetworks[index]))
                }
            }

            // If there are not up next shows available, show that there are none available.
            if (upNextShows.isEmpty()) {
                items.add(bindErrorMessage(LiveBaseViewBinder.ERROR_MESSAGE))
            } else { // Otherwise show the shows that will be up next.
                val upNextItems = bindUpNextItems(upNextShows)
                items.add(Pair(LiveBaseViewBinder.UPNEXT_LIST, UpNextListBinder(upNextLabel, upNextItems)))
            }

            // Create the pair and pass it to Observers.
            value = Pair(items, refreshSection)
        }
    }

    /**
     * Get all station information. This method will fetch location information and check if a user
     * has any preferred stations. This will reflect on the Station Cards.
     */
    private fun fetchLiveNetworkItems() {
        val liveInformationList: MutableList<LiveAndProgramInformation> = mutableListOf()

        // Check if there are any preferred stations the user has.
        val preferences: SharedPreferences = CBCListenApplication.getSharedPreferences()
        // Fetch device's location to be used. If device location is turned off, use the default stream location.
        val location: Location = LocationProvider.userLocation.value ?: LocationProvider.getDefaultStreamLocation()

        // First session of this simply look up the Network
        val networkList = ProgramInformationManager.sInstance.networkList
        // With no networks known, nothing is launched and the previous card list stays posted.
        if (networkList.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                var liveItem: Live? = null
                var programInfoItem: ProgramGuideInformation? = null

                for (networkInfoItem in networkList) {

                    // Check if a preferrable station exists. (Will return an empty String if not)
                    val preferredStationID = preferences.getString(networkInfoItem.networkInfo.networkId, "")

                    if (preferredStationID!!.isNotEmpty()) { // Found preferred station. Use this one.
                        liveItem = liveRepository.getStreamByStreamID(
                                preferences.getString(networkInfoItem.networkInfo.networkId, ""))
                    } else { // Default to the closest station otherwise.
                        liveItem = liveRepository.getClosestLiveStream(networkInfoItem.networkInfo.networkId, location)
                    }

                    // If the stream isn't null, proceed.
                    if (liveItem != null) {
                        // This may be null when the stream has no current program.
                        // isLiveNetworksFullyLoaded() treats such a card as not fully loaded.
                        programInfoItem = programRepository.getCurrentProgramByStreamId(liveItem.liveStream.streamId)
                        // Save the stream values to display later if the user no longer supports location
                        when(liveItem.networkInfo.networkId) {
                            "1" -> {
                                // These keys are read back by fetchUpNextShows(). apply() updates
                                // the in-memory preferences at once, so the call at the end of
                                // this loop already sees the new stream id.
                                preferences.edit().putString("displayed_radio_stream", liveItem.liveStream.title).apply()
                                preferences.edit().putString("displayed_radio_stream_id", liveItem.liveStream.streamId).apply()
                                preferences.edit().putString("displayed_radio_location_key", liveItem.liveStream.locationKey).apply()
                            }
                            "2" -> {
                                preferences.edit().putString("displayed_music_stream", liveItem.liveStream.title).apply()
                                preferences.edit().putString("displayed_music_stream_id", liveItem.liveStream.streamId).apply()
                                preferences.edit().putString("displayed_music_location_key", liveItem.liveStream.locationKey).apply()
                            }
                        }
                    } else continue

                    // The favourite flag is looked up per stream, so each card reflects the
                    // repository at load time.
                    liveItem.isFavorited = getIsFavorite(liveItem.liveStream.streamId)

                    val liveInformation = LiveAndProgramInformation()

                    liveInformation.live = liveItem
                    liveInformation.programInformation = programInfoItem

                    liveInformationList.add(liveInformation)
                }

                // This must follow the loop so that the displayed_*_stream_id keys written above
                // are in place for the up-next query.
                fetchUpNextShows()
                // postValue is used because this runs on the IO dispatcher, and the list is posted
                // once, after all networks are resolved.
                liveNetworksLiveData.postValue(liveInformationList)
            }
        }
    }

    private fun fetchRecommendationList() {
        LOGD(TAG, "Fetch favourited recommendations list")
        viewModelScope.launch(Dispatchers.IO) {
            val recommendationIds = NetworkHelper.getInstance().postForRecommendations()

            val data = showRepository.getShowsByShowIdsInt(recommendationIds)

            LOGD(TAG, "Fetched ${data.size} favourited recommendations list")
            favouritesRecommendationsLiveData.postValue(data)
        }
    }

    /**
     * Get breaking news for the live screen.
     */
    private fun fetchBreakingNews() {
        LOGD(TAG, "Fetch Breaking News Show And Clips")
        viewModelScope.launch(Dispatchers.IO) {
            val firebaseData = ListenFirebaseRemoteConfig.instance.specialCoverageData
            val breakingNewsList: MutableList<android.util.Pair<Int, BreakingNewsViewBinder>> = mutableListOf()

            // When special coverage is off, an empty list is posted. addDataToViews() then leaves
            // out the breaking news section.
            if (firebaseData.shouldShowSpecialCoverage) {

                // Because there are 2 different tabs to display, we must first determine which tab is active.
                // Display main special coverage title if the user is on Radio One Tab, else display music
                // coverage title if the user is on the CBC Music Tab.
                val tab = if (selectedTab.value == CBC_MUSIC_TAB && LocationProvider.isMusicContentAllowed.value) {
                    firebaseData.musicRadioPage
                } else firebaseData.radioOnePage

                val breakingNewsTitle = if (tab?.specialCoverageTitle.isNullOrBlank()) CBCListenApplication.getApplication().getString(R.string.main_title) else tab?.specialCoverageTitle as String
                // In this list the first Int marks the entry kind: 0 for a label, 1 for a show,
                // and 2 for a horizontal list (highlights, podcasts or music).
                breakingNewsList.add(android.util.Pair(BreakingNewsViewBinder.LABEL, LabelViewBinder(breakingNewsTitle)))

                // Add a show for this page if it is present.
                val coverageShow = tab?.specialCoverageShow
                if (coverageShow != null) {

                    /* Go grab a clip that we will use to link to the section. Clips have foreign
                       keys referring to the shows, so this is a way to find the show!
                       First get the first generic clip of the show. */
                    clipRepository.getClipsAndReturnFirst(coverageShow.clipType,
                        1, coverageShow.networkId, coverageShow.showId,
                        false) { _, clipId ->

                            showRepository.getShowByShowId(coverageShow.showId)?.let { show ->
                                breakingNewsList.add(android.util.Pair(
                                    BreakingNewsViewBinder.TEXT_WITH_IMAGE, ShowViewBinder(
                                        coverageShow.showTitle,
                                        coverageShow.showDescription,
                                        clipId, // Use clip to find this show instead.
                                        show
                                    )))
                            }
                        }
                }

                // Add any highlights / on demand options
                val onDemandSubtitle = tab?.specialCoverageOnDemandSubtitle
                if (onDemandSubtitle != null) {
                    val highlightClips = clipRepository.getFirstSetOfHighlightedClips()
                    if(highlightClips != null && highlightClips.isNotEmpty()) {
                        // At most BREAKING_NEWS_LIMIT_HIGHLIGHTS clips are shown. For example, 5
                        // clips give the first 3, and 2 clips give both.
                        val firstClipsOf = if (highlightClips.size >= BREAKING_NEWS_LIMIT_HIGHLIGHTS) {
                            highlightClips.subList(0, BREAKING_NEWS_LIMIT_HIGHLIGHTS)
                        } else { // Depending on the size of the list, get however many are available.
                            highlightClips.subList(0, highlightClips.size)
                        }
                        breakingNewsList.add(android.util.Pair(BreakingNewsViewBinder.LABEL, LabelViewBinder(onDemandSubtitle)))
                        breakingNewsList.add(android.util.Pair(BreakingNewsViewBinder.LIST_OF_CLIPS, HighlightsViewBinder(firstClipsOf)))
                    }
                }

                // Link podcasts if any are present
                val podcastTitle = tab?.specialCoveragePodcastTitle
                if (podcastTitle != null) {
                    val podcastsFeatured = showRepository.getFeaturedPodcastsNotObservable()
                    // Delegate the continuation of this code to a callback method.
                    clipRepository.attachClipsToFeaturedPodcast(podcastsFeatured) { data ->
                        if (!data.isNullOrEmpty()) {
                            breakingNewsList.add(android.util.Pair(BreakingNewsViewBinder.LABEL, LabelViewBinder(podcastTitle)))
                            breakingNewsList.add(android.util.Pair(BreakingNewsViewBinder.LIST_OF_CLIPS, PodcastViewBinder(data)))
                        }
                    }
                }

                // Link Music if available
                val musicTitle = tab?.specialCoverageMusicPodcastTitle
                if (musicTitle != null) {
                    // An empty playlist list is mapped to null, so one null check covers both the
                    // missing and the empty case.
                    val heroPlaylist = musicRepository.getAllHeroPlaylists().run {
                        return@run if (isNotEmpty()) this else null
                    }
                    if (heroPlaylist != null) {
                        breakingNewsList.add(android.util.Pair(BreakingNewsViewBinder.LABEL, LabelViewBinder(musicTitle)))
                        breakingNewsList.add(android.util.Pair(BreakingNewsViewBinder.LIST_OF_CLIPS, MusicViewBinder(heroPlaylist)))
                    }
                }

                breakingNewsLiveData.postValue(breakingNewsList)
            } else { // Post an empty list to break visibility.
                breakingNewsLiveData.postValue(listOf())
            }
        }
    }

    /**
     * Get on air shows.
     */
    private fun fetchOnAirShows() {
        viewModelScope.launch(Dispatchers.IO) {
            val onAirShows: List<LiveAndProgramInformation>
            // Check if the user has the switch active.
            if (switchButton.value!!) {
                // Wants to see all possible on air shows from both regional networks of CBC.
                onAirShows = when (selectedTab.value) {
                    RADIO_ONE_TAB -> { // Retrieve all unique on-air shows from CBC Radio One.
                        programRepository.getAllLiveProgramsByNetworkId("1").filterNotNull()
                    }
                    CBC_MUSIC_TAB -> { // Retrieve all unique on-air shows from CBC Music.
                        programRepository.getAllLiveProgramsByNetworkId("2").filterNotNull()
                    }
                    else -> listOf()
                }
            } else { // User only wants to see programs today in their region.
                // We want to see the closest live programs in their location.
                val location = LocationProvider.userLocation.value ?: LocationProvider.getDefaultStreamLocation()

                onAirShows = when (selectedTab.value) {
                    RADIO_ONE_TAB -> {
                        getDistinctLiveProgramsByNetworkId("1", location)
                    }
                    CBC_MUSIC_TAB -> {
                        getDistinctLiveProgramsByNetworkId("2", location)
                    }
                    else -> listOf()
                }
            }
            // Both branches are sorted by location before posting, so the on-air order does not
            // depend on which query produced the list.
            onAirProgramsLiveData.postValue(LocationSorter().getProgramListSortedByLocation(onAirShows))
        }
    }

    /**
     * Builds a map from each show id on air now to its program entries. ProgramInformationManager
     * then picks one entry per show using the given location.
     */
    private fun getDistinctLiveProgramsByNetworkId(networkId: String, location: Location): List<LiveAndProgramInformation> {
        val distinctLiveProgramsListByNetwork = programRepository.getDistinctLiveProgramsByNetworkId(networkId,
                System.currentTimeMillis()).filterNotNull()
        val uniqueLiveShows: HashMap<String, List<LiveAndProgramInformation>> = HashMap()
        for (showId in distinctLiveProgramsListByNetwork) {
            uniqueLiveShows[showId] = programRepository.getProgramListByShowId(showId).filterNotNull()
        }
        return ProgramInformationManager.sInstance.getDistinctLiveProgramsByNetworkId(uniqueLiveShows, location)
    }


    /**
     * Get the up next shows for the live screen.
     */
    private fun fetchUpNextShows() {
        viewModelScope.launch(Dispatchers.IO) {
            // The stream id comes from the keys written in fetchLiveNetworkItems(). An empty id
            // means no card has been resolved yet. Nothing is posted in that case, so the previous
            // up-next list stays.
            val currentStation = when(selectedTab.value) {
                RADIO_ONE_TAB -> CBCListenApplication.getSharedPreferences().getString(
                    "displayed_radio_stream_id", "")!!
                CBC_MUSIC_TAB -> CBCListenApplication.getSharedPreferences().getString(
                    "displayed_music_stream_id", "")!!
                else -> ""
            }
            if (currentStation != "") {
                val upNextShows = programRepository.getCurrentProgramListByStreamId(currentStation).filterNotNull()
                upNextShowsLiveData.postValue(upNextShows)
            }
        }
    }

    private fun bindLiveNetworks(viewTypeId: Int, liveNetworks: List<LiveAndProgramInformation>) : Pair<Int, NetworksListBinder> {
        val networkBinders: MutableList<NetworkBinder> = mutableListOf()
        for (information in liveNetworks) {
            networkBinders.add(NetworkBinder(information))
        }
        return Pair(viewTypeId, NetworksListBinder(networkBinders))
    }

    /**
     * Bind our on air list binders.
     */
    private fun bindOnAirList(viewTypeId: Int, onAirShows: List<LiveAndProgramInformation>): Pair<Int, OnAirListBinder> {
        val onAirBinders: MutableList<OnAirBinder> = mutableListOf()
        for (information in onAirShows) {
            onAirBinders.add(OnAirBinder(information))
        }
        return Pair(viewTypeId, OnAirListBinder(onAirBinders))
    }

    /**
     * Bind error message pair.
     */
    private fun bindErrorMessage(viewTypeId: Int): Pair<Int, ErrorBinder> {
        val errorMessage = CBCListenApplication.getApplication().getString(R.string.error_something_wrong)
        return Pair(viewTypeId, ErrorBinder(errorMessage))
    }

    /**
     * bindFullSchedule() binds all the necessary information
     * to navigate the user to the schedule of the Live Stream.
     */
    private fun bindFullSchedule(viewTypeId: Int, programInfo: LiveAndProgramInformation) : Pair<Int, LiveFullScheduleBinder> {
        // The selected tab value (RADIO_ONE_TAB or CBC_MUSIC_TAB) is what gets passed as networkId
        // here.
        val networkId = selectedTab.value as Int
        return Pair(viewTypeId, LiveFullScheduleBinder(networkId, programInfo))
    }

    private fun bindUpNextItems(upNextShows: List<ProgramGuideInformation>): MutableList<UpNextItemBinder> {
        val upNextItems: MutableList<UpNextItemBinder> = mutableListOf()
        // Each item gets its position in the up-next list.
        for ((index, item) in upNextShows.withIndex()) {
            upNextItems.add(UpNextItemBinder(item, index))
        }
        return upNextItems
    }

    /**
     * Methods for post back to our Fragment. These values are for dictating things like switches
     * being clicked and what view we need to refresh. For example, if a user switches to a different
     * tab, only that view along would need to be refreshed.
     */

    /**
     * Method post back when a user has selected a tab.
     */
    fun selectedTab(tabId: Int) {
        // Check if we can show specific sections or not when data is fully loaded first.
        if (isLiveNetworksFullyLoaded()) {
            // refreshSection is only narrowed to 102 (tab section) once both cards have program
            // information. Otherwise it is set to 100, so a partly loaded screen is refreshed
            // whole. It is set before the tab value so that rebuilds caused by this
            // change carry the code.
            refreshSection = LiveBaseViewBinder.REFRESH_ALL_EXCEPT_LIVE_AND_AD
        } else {
            refreshSection = LiveBaseViewBinder.REFRESH_ALL_EXCEPT_AD
        }
        selectedTab.value = tabId

    }

    /**
     * Method for when on air all location switch is clicked. Only On Air shows would need to be
     * updated.
     */
    fun allLocationsSwitch(isActive: Boolean) {
        // 101 tells the observer that only the on-air section needs refreshing.
        refreshSection = LiveBaseViewBinder.REFRESH_ONAIR
        switchButton.value = isActive
    }

    fun regionChanged() {
        LOGD(TAG, "Region Changed")
        // 100 asks for a full screen refresh, because a new region can change every card.
        refreshSection = LiveBaseViewBinder.REFRESH_ALL_EXCEPT_AD
        fetchLiveNetworkItems()
        fetchOnAirShows()
    }

    fun reInsertData() {
        LOGD(TAG, "ReInsert Data")
        viewModelScope.launch(Dispatchers.IO) {
            // Only tables that are found empty are refilled, so calling this repeatedly does not
            // insert duplicates.
            if (liveRepository.getLiveCount() <= 0) {
                LOGD(TAG, "Live Streams is Empty!! Inserting Live Streams...")
                liveRepository.insertLiveStreams()
            }
            if (ProgramInformationManager.sInstance.networkList.isEmpty()) {
                LOGD(TAG, "Network List is Empty!! Inserting Network Data...")
                liveRepository.insertNetworkData()
            }
            // Breaking news is refetched when it is empty or has fewer than
            // BREAKING_NEWS_LIMIT_HIGHLIGHTS + 1 = 4 entries.
            if(breakingNewsLiveData.value.isNullOrEmpty()
                || breakingNewsLiveData.value!!.size < BREAKING_NEWS_LIMIT_HIGHLIGHTS + 1){
                LOGD(TAG, "Breaking News is Empty!! Re-fetching Breaking news...")
                fetchBreakingNews()
            }
        }
    }

    /**
     * The screen counts as empty only when both the shared network list and the posted cards are
     * empty.
     */
    fun isLiveNetworksEmpty(): Boolean = ProgramInformationManager.sInstance.networkList.isEmpty()
            && liveNetworksLiveData.value.isNullOrEmpty()

    fun favoriteStation(live: Live, isFavorited: Boolean, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // isFavorited is the state before this call: true removes the favourite, and false
            // adds it.
            if (isFavorited) { // Remove the current station as a user's favourite.
                favouritesRepository.removeFavouriteStation(live.liveStream.streamId)
            } else { // Set the current station as a user's favourite.
                favouritesRepository.addFavouriteStation(live.liveStream.streamId, live.networkInfo.networkId)
            }
            // Send out the event to notify accessibility services.
            val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (am.isEnabled) {
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                // The announcement describes the new state. A station that was not a favourite
                // announces is_favourited_label.
                val accEventString = context.getString(if (!isFavorited)
                    R.string.is_favourited_label else R.string.add_to_favourites_label)
                event.text.add(accEventString)
                am.sendAccessibilityEvent(event)
            }
            // The broadcast is sent after the repository change, so receivers that read the
            // favourites see the new state.
            CBCListenApplication.getApplication().sendBroadcast(Intent("station_favourite_status_change"))
        }
    }

    suspend fun getIsCurrentCardFavorited(): Boolean {
        // The card is looked up by network id: "1" for Radio One and "2" for CBC Music.
        val cardNetworkId = if (selectedTab.value == RADIO_ONE_TAB) {
            "1"
        } else "2"
        // Get the currently selected stream ID if there is one.
        val streamId: String? = liveNetworksLiveData.value
            ?.firstOrNull { it.live?.networkInfo?.networkId == cardNetworkId }?.live?.liveStream?.streamId
        // Without a loaded card there is no stream to check, so the answer is false without a
        // database call.
        if (streamId.isNullOrBlank()) {
            return false
        }
        return viewModelScope.async(Dispatchers.IO) {
            favouritesRepository.isStationFavourite(streamId)
        }.await()
    }

    /**
     * True only with exactly two cards that both have current program information.
     */
    private fun isLiveNetworksFullyLoaded(): Boolean {
        val liveNetworks = liveNetworksLiveData.value
        return (liveNetworks != null && liveNetworks.isNotEmpty() && liveNetworks.size == 2
                && liveNetworks[0].programInformation != null
                && liveNetworks[1].programInformation != null)
    }

    /**
     * Companion Objects for our tab identifications.
     */
    companion object {
        /**
         * The maximum number of highlight clips in breaking news. It also sets the refetch
         * threshold in reInsertData().
         */
        private const val BREAKING_NEWS_LIMIT_HIGHLIGHTS = 3
        const val RADIO_ONE_TAB = 0
        const val CBC_MUSIC_TAB = 1
    }

    /**
     * This suspends the caller until the favourite lookup finishes on the IO dispatcher.
     */
    private suspend fun getIsFavorite(streamId: String): Boolean {
        return viewModelScope.async(Dispatchers.IO) {
            favouritesRepository.isStationFavourite(streamId)
        }.await()
    }
}
