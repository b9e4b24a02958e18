/*
 * Forwards a favourite request to the favourites repository and passes every result it reports to
 * onResult before any analytics logging.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents

internal suspend fun ProfileViewModel.favouriteItemWork(
    type: FavouriteType,
    id: String,
    logTitle: String,
    onResult: (FavouriteResult) -> Unit
) {
    favouritesRepo.favourite(type, id) { result ->
        onResult(result)
        // Only a Favourited outcome is logged to FirebaseEvents with logTitle; other outcomes just
        // reach onResult.
        if (result is FavouriteResult.Favourited) {
            FirebaseEvents.logFavourite(tag, type, id, logTitle)
        }
    }
}
