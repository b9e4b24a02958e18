/*
 * Clears invalid entries from four profile stores (favourites, bookmarks, downloaded clips and
 * play history) in one suspend call that callers invoke like a function.
 */
package torvonia.ca.listenandroid.data.util

import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository

class DeletedInvalidShowsFromProfileUseCase(
    private val favouritesRepo: IFavouritesRepository,
    private val bookmarksRepo: IBookmarksRepository,
    private val downloadedClipsRepo: IDownloadedClipsRepository,
    private val playHistoryRepo: IPlayHistoryRepository
) {

    /**
     * The deletions run one after another in this order, so if one throws, the stores after it are
     * left uncleared.
     */
    suspend operator fun invoke() {
        favouritesRepo.deleteInvalids()
        bookmarksRepo.deleteInvalids()
        downloadedClipsRepo.deleteInvalids()
        playHistoryRepo.deleteInvalids()
    }
}
