/*
 * Provides the shared path for both favourite overloads: it asks favouritesRepo to favourite the
 * item, then hands the result to the caller and records an analytics event.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents

private suspend fun ProfileViewModel.favouriteItem(
    type: FavouriteType,
    id: String,
    logTitle: String,
    onResult: (FavouriteResult) -> Unit,
) {
    // this is the ProfileViewModel receiver, passed on so the top-level handler can read its tag.
    favouritesRepo.favourite(type, id, { favouriteResult ->
        onFavouriteResult(
            onResult,
            this,
            type,
            id,
            logTitle,
            favouriteResult)
    })
}

private fun onFavouriteResult(
    onResult: (FavouriteResult) -> Unit,
    model: ProfileViewModel,
    type: FavouriteType,
    id: String,
    logTitle: String,
    result: FavouriteResult
) {
    onResult(result)
    // Only a Favourited result logs the event, and only after the caller's callback has run; other
    // FavouriteResult cases reach onResult alone.
    if (result is FavouriteResult.Favourited) {
        FirebaseEvents.logFavourite(model.tag, type, id, logTitle)
    }
}
