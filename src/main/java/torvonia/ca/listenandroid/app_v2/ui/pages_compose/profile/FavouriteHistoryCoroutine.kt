/*
 * Favourites the show or playlist behind a play-history entry, using its parentId as the favourite
 * ID.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult

suspend fun ProfileViewModel.favourite(playHistory: PlayHistory, result: (FavouriteResult) -> Unit) {
    when (playHistory.type) {
        // Clip entries do nothing, so result is never called for them.
        PlayHistoryType.CLIP -> {}
        PlayHistoryType.SHOW -> favouriteItem(
            FavouriteType.SHOW, playHistory.parentId, playHistory.title, result
        )
        // Playlists pass mediaDisplayTitle as the log title, while shows pass title.
        PlayHistoryType.PLAYLIST -> favouriteItem(
            FavouriteType.PLAYLIST, playHistory.parentId, playHistory.mediaDisplayTitle, result
        )
    }
}
