/*
 * Passes the station id as a string to the favourites repository. It wraps the caller's callback
 * so that each FavouriteResult goes to the caller first, and a Favourited result then also logs
 * the station title and id.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents

class ToggleFavouriteStationUseCase(
    private val favouritesRepository: IFavouritesRepository
) {

    private val tag = ToggleFavouriteStationUseCase::class.java.simpleName

    suspend operator fun invoke(streamId: Int, streamTitle: String, result: (FavouriteResult) -> (Unit)) {
        val type = FavouriteType.STATION
        // The caller's callback runs before the analytics log, so it already has the result if
        // logging throws.
        val listenerResult = { favouriteResult: FavouriteResult ->
            result(favouriteResult)
            // Only newly added favourites are reported to analytics
            if (favouriteResult is FavouriteResult.Favourited) {
                FirebaseEvents.logFavourite(tag, type, streamTitle, streamId.toString())
            }
        }
        favouritesRepository.favourite(type, streamId.toString(), listenerResult)
    }
}
