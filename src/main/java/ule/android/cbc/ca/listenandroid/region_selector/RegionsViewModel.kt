/*
 * Builds the rows of a region-picker screen for one live network and records which stream the user
 * chooses. getPageContent starts a background coroutine and returns a LiveData right away. The
 * coroutine reads favourites and live streams from repositories and turns them into (view type,
 * binder) pairs in display order: page header, an optional favourites section, then either
 * province sections or a flat station list. It then posts that list to the LiveData. A row is
 * marked selected when its stream id matches one of the displayed stream ids kept in shared
 * preferences.
 */
package ule.android.cbc.ca.listenandroid.region_selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.live.utils.LiveNetwork
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionBaseViewBinder
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionHeaderViewBinder
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionPageHeaderViewBinder
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionViewBinder
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

class RegionsViewModel @Inject constructor(
    private val programGuideRepo: ProgramGuideRepository,
    private val favouritesRepository: FavouritesRepository,
    private val sharedPrefs: SharedPreferencesHelper,
    private val resources: ResourceProvider
): ViewModel() {

    /**
     * Starts as an empty list, so observers see no rows until a launched job posts; each post
     * replaces the whole list.
     */
    private val pageContent = MutableLiveData<List<Pair<Int, RegionBaseViewBinder>>>(emptyList())

    /**
     * Returns the same LiveData instance every time, before content exists; calling twice launches
     * two jobs, and whichever posts last wins.
     */
    fun getPageContent(network: LiveNetwork): LiveData<List<Pair<Int, RegionBaseViewBinder>>> {
        when (network) {
            LiveNetwork.RADIO_ONE -> bindRadioOneRegions()
            LiveNetwork.CBC_MUSIC -> bindCBCMusicRegions()
        }
        return pageContent
    }

    /**
     * Stores the chosen stream id in preferences, using the stream's network id as the key.
     */
    fun saveSelectedRegion(live: Live) {
        val network = live.networkInfo.networkId
        val streamId = live.liveStream.streamId
        sharedPrefs.put(network, streamId)
    }

    private fun bindRadioOneRegions() {
        // Runs on the IO dispatcher so repository reads stay off the main thread, which is why the
        // result goes out with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val viewBinders = mutableListOf<Pair<Int, RegionBaseViewBinder>>()
            viewBinders.add(bindPageHeader(LiveNetwork.RADIO_ONE))

            val favourites = getFavouriteStations(LiveNetwork.RADIO_ONE)
            val radioLivePrograms = getRadioLivePrograms()
            val provinces = resources.getStringArray(R.array.provinces)

            viewBinders.addAll(bindFavourites(favourites))

            // Sections follow the order of the provinces array, and each province gets a header
            // even if no stream matches it, so a section can be a bare header.
            for (province in provinces) {
                viewBinders.add(bindListHeader(province))
                // Filters the full stream list once per province, so a stream whose province
                // matches no array entry never appears.
                val regions = radioLivePrograms.filter { radioLiveProgram ->
                    radioLiveProgram.belongsToProvince(province)
                }

                for (region in regions) {
                    viewBinders.add(bindRegions(region))
                }
            }

            pageContent.postValue(viewBinders)
        }
    }

    private fun bindCBCMusicRegions() {
        viewModelScope.launch(Dispatchers.IO) {
            val viewBinders = mutableListOf<Pair<Int, RegionBaseViewBinder>>()
            viewBinders.add(bindPageHeader(LiveNetwork.CBC_MUSIC))

            val favourites = getFavouriteStations(LiveNetwork.CBC_MUSIC)
            val musicLivePrograms = getMusicLivePrograms()

            viewBinders.addAll(bindFavourites(favourites))

            // The all-stations header only separates stations from favourites; with no favourites,
            // stations follow the page header directly.
            if (favourites.isNotEmpty())
                viewBinders.add(bindListHeader(resources.getString(R.string.cd_all_stations)))

            for (musicLiveProgram in musicLivePrograms) {
                // Streams without live data are skipped here because bindRegions dereferences live
                // with !!.
                if (musicLiveProgram.live != null) {
                    viewBinders.add(bindRegions(musicLiveProgram))
                }
            }

            pageContent.postValue(viewBinders)
        }
    }

    private fun bindPageHeader(network: LiveNetwork): Pair<Int, RegionBaseViewBinder> {
        val title = when (network) {
            LiveNetwork.RADIO_ONE -> resources.getString(R.string.cd_radio_one_label)
            LiveNetwork.CBC_MUSIC -> resources.getString(R.string.cbc_music_label)
        }
        return RegionBaseViewBinder.PAGE_HEADER to RegionPageHeaderViewBinder(title)
    }

    private fun bindListHeader(title: String): Pair<Int, RegionBaseViewBinder> {
        return RegionBaseViewBinder.LIST_HEADER to RegionHeaderViewBinder(title)
    }

    private fun bindRegions(liveProgram: LiveAndProgramInformation): Pair<Int, RegionBaseViewBinder> {
        // Throws if live is null; the radio path excludes such streams through belongsToProvince.
        val isSelected = isRegionSelected(liveProgram.live!!)
        val viewBinder = RegionViewBinder(liveProgram, isSelected)
        return RegionBaseViewBinder.REGION to viewBinder
    }

    private fun bindFavourites(favourites: List<LiveAndProgramInformation>): List<Pair<Int, RegionBaseViewBinder>> {
        val viewBinders = mutableListOf<Pair<Int, RegionBaseViewBinder>>()

        if (favourites.isNotEmpty()) {
            viewBinders.add(bindListHeader(resources.getString(R.string.cd_favourite_stations)))

            for (station in favourites) {
                viewBinders.add(bindRegions(station))
            }
        }

        return viewBinders
    }

    private fun isRegionSelected(live: Live): Boolean {
        // Both networks' stored ids are read whatever the row's network, so a row counts as
        // selected if it matches either one.
        val radioOneStreamId =
            sharedPrefs.getString("displayed_radio_stream_id", "")
        val cbcMusicStreamId =
            sharedPrefs.getString("displayed_music_stream_id", "")

        return live.liveStream.streamId == radioOneStreamId
                || live.liveStream.streamId == cbcMusicStreamId
    }

    private fun LiveAndProgramInformation.belongsToProvince(province: String): Boolean {
        // The nullable String equals returns false when live or province is null, so such streams
        // join no province.
        return this.live?.liveStream?.province.equals(province, ignoreCase = true)
    }

    private fun getRadioLivePrograms(): List<LiveAndProgramInformation> {
        // With no program data loaded, it falls back to plain live streams so the list still
        // fills; null entries from either query are dropped.
        val streams = if (programGuideRepo.totalProgramCount > 0)
            programGuideRepo.getAllLiveProgramsByNetworkId(LiveNetwork.RADIO_ONE.value)
        else
            programGuideRepo.getLiveStreamsNoProgramData(LiveNetwork.RADIO_ONE.value)
        return streams.filterNotNull()
    }

    private fun getMusicLivePrograms(): List<LiveAndProgramInformation> {
        val streams = if (programGuideRepo.totalProgramCount > 0)
            // The east-to-west order from these queries is kept as is, since music stations are
            // listed without grouping.
            programGuideRepo.getLiveProgramsEastToWestByNetworkId(LiveNetwork.CBC_MUSIC.value)
        else
            programGuideRepo.getLiveStreamsNoProgramsEastToWest(LiveNetwork.CBC_MUSIC.value)

        return streams.filterNotNull()
    }

    /**
     * Suspending, so it can only be called from inside the launched coroutines.
     */
    private suspend fun getFavouriteStations(network: LiveNetwork): List<LiveAndProgramInformation> {
        return favouritesRepository.getFavouriteStationsByNetwork(network)
    }
}
