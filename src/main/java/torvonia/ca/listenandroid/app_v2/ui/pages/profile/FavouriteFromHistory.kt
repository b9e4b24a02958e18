/*
 * Turns a play-history entry into a favourite request, sending shows and playlists to
 * favouriteItem with the entry's parentId as the ID.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult

internal suspend fun ProfileViewModel.favouriteFromHistory(
    playHistory: PlayHistory,
    result: (FavouriteResult) -> Unit
) {
    when (playHistory.type) {
        // Clip entries are not favourited here, and the result callback is never invoked for them.
        PlayHistoryType.CLIP -> return
        PlayHistoryType.SHOW -> {
            favouriteItem(
                FavouriteType.SHOW,
                playHistory.parentId,
                playHistory.title,
                result
            )
        }
        // Playlists pass mediaDisplayTitle as the title, unlike shows, which pass title.
        PlayHistoryType.PLAYLIST -> {
            favouriteItem(
                FavouriteType.PLAYLIST,
                playHistory.parentId,
                playHistory.mediaDisplayTitle,
                result
            )
        }
    }
}
