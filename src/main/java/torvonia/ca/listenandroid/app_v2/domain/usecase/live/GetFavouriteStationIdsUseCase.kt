package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFavouriteStationIdsUseCase constructor(private val favouritesRepository: IFavouritesRepository) {
    /**
     * Only STATION favourites are requested, so ids of other favourite types never appear.
     */
    operator fun invoke(): Flow<List<Int>> = favouritesRepository.getFavouritesIdsByTypes(listOf(FavouriteType.STATION))
        // Stored as strings; as in the repository's getFavouriteStationsIds, ids that are not Ints are dropped.
        .map { ids -> ids.mapNotNull { it.toIntOrNull() } }
}
