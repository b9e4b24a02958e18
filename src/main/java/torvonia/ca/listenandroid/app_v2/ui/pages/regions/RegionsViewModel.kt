/*
 * Builds the station sections for the regions page and publishes them through one LiveData. Each
 * refresh reads the live programs for a network at the current time and matches them against the
 * favourite station ids from the favourites repository. The result always starts with a favourites
 * section, followed by either one alphabetical all-stations section or one section per province.
 * getRegions starts a refresh and returns the shared LiveData, so observers also receive the
 * results of later updateRegions calls.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.regions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.Region
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository

import kotlinx.coroutines.launch

class RegionsViewModel(
    private val showRepository: IShowsRepository,
    private val favouritesRepo: IFavouritesRepository,
    private val resources: ResourceProvider
): ViewModel() {
    private val tag = RegionsViewModel::class.simpleName

    /**
     * Holds the latest section list; it is replaced as a whole on each refresh.
     */
    private val regions = MutableLiveData<List<Region>>()

    /**
     * Keeps programs whose stream newId is in the stored favourite ids, preserving the
     * repository's order.
     */
    private suspend fun getFavouriteLivePrograms(livePrograms: List<LiveProgram>): List<LiveProgram> {
        val favouriteStationsIds = favouritesRepo.getFavouriteStationsIds()
        return livePrograms.filter {
            favouriteStationsIds.contains(it.streamNetwork.stream.newId)
        }
    }

    /**
     * Always returns the same LiveData instance; its value arrives asynchronously after the
     * launched refresh finishes.
     */
    fun getRegions(networkId: Int, favouriteStations: List<String>?): LiveData<List<Region>> {
        updateRegions(networkId, favouriteStations)
        return regions
    }

    /**
     * favouriteStations is compared as strings against newId and only removes stations from the
     * standard sections; null removes none. For example, ["12"] hides the stream with newId 12
     * from its province section.
     */
    fun updateRegions(networkId: Int, favouriteStations: List<String>? = null) {
        viewModelScope.launch {
            val favoritesTitle = resources.getString(R.string.favorites)
            val allStationsTitle = resources.getString(R.string.all_stations)
            val time = System.currentTimeMillis()
            // Network 2 lists all its stations in one section instead of grouping them by province
            val isRegional = networkId == 2
            val getLiveProgramsByNetworkId = showRepository.getLiveShowProgramByNetworkId(networkId, time)

            val favouriteLivePrograms = getFavouriteLivePrograms(getLiveProgramsByNetworkId)


            val regions = mutableListOf<Region>()

            // groupBy keeps provinces in first-seen order, while stations within each section are
            // sorted by title below.
            val standardPrograms = if (isRegional) {
                mapOf(allStationsTitle to getLiveProgramsByNetworkId.sortedBy { it.streamNetwork.stream.title })
            } else getLiveProgramsByNetworkId.groupBy { it.streamNetwork.stream.province }

            // Together with the next check, this guarantees the favourites section is always
            // first, holding an empty list when nothing matches.
            if (favouriteLivePrograms.isNotEmpty()) {
                regions.add(
                    Region(
                        favoritesTitle,
                        favouriteLivePrograms
                    )
                )
            }

            if (favouriteLivePrograms.isEmpty()) {
                regions.add(
                    Region(
                        favoritesTitle,
                        emptyList()
                    )
                )
            }

            standardPrograms.forEach { (regionName, regionPrograms) ->
                val eligiblePrograms = regionPrograms.filter { liveProgram ->
                    (favouriteStations ?: emptyList()).none { favouriteId ->
                        favouriteId == liveProgram.streamNetwork.stream.newId.toString()
                    }
                }.sortedBy { it.streamNetwork.stream.title }
                regions.add(
                    Region(
                        regionName,
                        eligiblePrograms
                    )
                )
            }

            // Qualified with the class name because the local list shadows the field.
            this@RegionsViewModel.regions.value = regions
        }
    }


}
