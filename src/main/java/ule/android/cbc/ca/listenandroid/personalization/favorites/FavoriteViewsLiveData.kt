/*
 * Merges four favourite streams from the view model's repository (stations, shows, podcasts and
 * playlists) into one list of view-type and binder pairs for the favourites screen. Each source
 * callback stores its latest list in a field and, when that list differs, rebuilds the whole list
 * from all four fields. The rebuild runs as the view model's bindingJob on viewModelScope, using
 * the view model's bind functions. Sections come out in the order shows, podcasts, playlists,
 * stations, with a title row put in front whenever any section is present.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouritesBaseBinder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

internal class FavoriteViewsLiveData(
    private val viewModel: FavouritesViewModel
) : MediatorLiveData<List<Pair<Int, FavouritesBaseBinder>>>() {

    /**
     * Last list seen from each source; each starts empty, so a rebuild triggered by one source
     * treats the sources that have not emitted yet as having no favourites.
     */
    private var favStations: List<LiveAndProgramInformation> = emptyList()
    private var favShows: List<Show> = emptyList()
    private var favPodcasts: List<Show> = emptyList()
    private var favPlaylists: List<LineupPlaylist> = emptyList()

    init {
        // Unlike the other sources, stations also rebuild while no value has been set yet, so an
        // initial empty station list still publishes a result instead of being skipped as equal to
        // the starting emptyList.
        addSource(viewModel.favouritesRepository.getFavouriteStationsMetadata()) { tmpFavStations ->
            if (favStations != tmpFavStations || value == null) {
                favStations = tmpFavStations
                LogUtils.LOGD(FavouritesViewModel.TAG, "Favourite Stations Changed")
                addDataToScreen(favStations, favShows, favPodcasts, favPlaylists)
            }
        }
        addSource(viewModel.favouritesRepository.getFavouriteShowsMetadata()) { tmpFavShows ->
            if (favShows != tmpFavShows) {
                favShows = tmpFavShows
                LogUtils.LOGD(FavouritesViewModel.TAG, "Favourite Shows Changed")
                addDataToScreen(favStations, favShows, favPodcasts, favPlaylists)
            }
        }
        addSource(viewModel.favouritesRepository.getFavouritePodcastsMetadata()) { tmpFavPodcasts ->
            if (favPodcasts != tmpFavPodcasts) {
                favPodcasts = tmpFavPodcasts
                LogUtils.LOGD(FavouritesViewModel.TAG, "Favourite Podcasts Changed")
                addDataToScreen(favStations, favShows, favPodcasts, favPlaylists)
            }
        }
        addSource(viewModel.favouritesRepository.getFavouritePlaylistsMetadata()) { tmpFavPlaylists ->
            if (favPlaylists != tmpFavPlaylists) {
                favPlaylists = tmpFavPlaylists
                LogUtils.LOGD(FavouritesViewModel.TAG, "Favourite Playlists Changed")
                addDataToScreen(favStations, favShows, favPodcasts, favPlaylists)
            }
        }
    }

    private fun addDataToScreen(
        favStations: List<LiveAndProgramInformation>,
        favShows: List<Show>,
        favPodcasts: List<Show>,
        favPlaylists: List<LineupPlaylist>
    ) {
        // Cancelling the previous rebuild stops an older, slower build from posting its list after
        // a newer one; the yield calls inside the bind functions are where that cancellation takes
        // effect.
        viewModel.bindingJob?.cancel()

        viewModel.bindingJob = viewModel.viewModelScope.launch {
            if (isActive) {
                val binderList = mutableListOf<Pair<Int, FavouritesBaseBinder>>()

                val tmpShows = viewModel.bindShows(favShows)
                val tmpPodcasts = viewModel.bindPodcasts(favPodcasts)
                val tmpPlaylists = viewModel.bindPlaylists(favPlaylists)
                val tmpStations = viewModel.bindStations(favStations)

                binderList.addAll(
                    tmpShows + tmpPodcasts + tmpPlaylists + tmpStations
                )

                // Add title here because we need to check whether there is nothing favourited to not display the title:
                if (binderList.isNotEmpty()) {
                    // Inserted at index 0 only after the sections are built, because whether a
                    // title is needed depends on the combined list being non-empty.
                    binderList.add(0, viewModel.bindTitle())
                }

                // postValue hands the list to the main thread and sets it there, replacing the
                // whole screen list at once.
                postValue(binderList)
            }
        }
    }
}
