/*
 * Reconciles liked shows, playlists, stations and bookmarked clips between remote likes fetched
 * through the analytics repository and the local favourites and bookmarks stores. Invoking the use
 * case captures both sides once into SyncData. It returns early if the remote fetch yields null or
 * the ID sets already match, and otherwise applies one of two strategies. Full sync adds
 * remote-only items locally and reports local-only items upstream as likes. Local sync adds
 * remote-only items and deletes local-only ones, so the local stores end up matching the remote
 * lists. Every step reads the same snapshot, so no step sees writes made by an earlier one.
 */
package torvonia.ca.listenandroid.data.util

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.database.entities.EssLikes
import torvonia.ca.listenandroid.data.database.entities.Favourite
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import kotlinx.coroutines.flow.first

class SyncEssLikesUseCase(
    private val analyticsRepo: IAnalyticsRepository,
    private val favouritesRepo: IFavouritesRepository,
    private val bookmarksRepo: IBookmarksRepository
) {
    private val tag = "data.${this::class.simpleName}"

    enum class SyncType {
        FullSync, // Bidirectional sync
        LocalSync // One-way sync. Pull from ESS to local
    }

    data class SyncData(
        val remoteEssLikes: EssLikes,
        val localFavourites: List<Favourite>,
        val localBookmarksIds: List<Int>
    ) {
        /**
         * Favourite ids are strings, and any that don't parse as Int are dropped: "12" becomes 12
         * and "abc" is skipped. With a null type, favourites of every type are returned together.
         */
        fun getLocalFavouritesIds(type: FavouriteType? = null): List<Int> {
            val filteredList = if (type != null){
                localFavourites.filter { it.type == type }
            } else {
                localFavourites
            }

            return filteredList.mapNotNull { it.id.toIntOrNull() }
        }
    }

    /**
     * Compares as sets, ignoring order and duplicates, so [1, 2, 2] equals [2, 1].
     */
    private fun areListsEqual(list1: List<Int>, list2: List<Int>): Boolean {
        return list1.containsAll(list2) && list2.containsAll(list1)
    }

    /**
     * The favourites check compares remote favouritesIds against local favourites of all types
     * combined. The later per-type steps compare shows, musicPlaylists and liveStreams separately.
     */
    private fun isSynced(syncData: SyncData): Boolean {
        return areListsEqual(
            syncData.remoteEssLikes.favouritesIds,
            syncData.getLocalFavouritesIds()
        ) && areListsEqual(
            syncData.remoteEssLikes.bookmarks,
            syncData.localBookmarksIds
        )
    }

    /**
     * Returns null only when the remote fetch does. Each local list is the first emission of its
     * flow, so later database changes don't reach this snapshot.
     */
    private suspend fun getSyncData(): SyncData? {
        val remoteEssLikes = analyticsRepo.fetchEssLikes() ?: return null
        val dbFavourites = favouritesRepo.getFavourites().first()
        val dbBookmarksIds = bookmarksRepo.getBookmarksIds().first()

        return SyncData(
            remoteEssLikes,
            dbFavourites,
            dbBookmarksIds
        )
    }

    private suspend fun addMissingEssBookmarksToLocal(
        remoteEssLikes: EssLikes,
        localBookmarksIds: List<Int>
    ) {
        if (remoteEssLikes.bookmarks.isEmpty()) {
            return
        }

        // Keeps remote bookmark ids absent locally: remote [3, 5] with local [5] adds [3].
        val missingIds = remoteEssLikes.bookmarks.filter {
            !localBookmarksIds.contains(it)
        }

        if (missingIds.isEmpty()) {
            return
        }

        bookmarksRepo.addBookmarks(missingIds)
    }

    private suspend fun addMissingEssFavouritesToLocal(
        type: FavouriteType,
        remoteIds: List<Int>,
        localIds: List<Int>
    ) {
        // Remote ids absent locally are turned back into strings because favourites store string
        // ids: remote [1, 2] with local [2] adds ["1"].
        val missingIds = remoteIds.filter { !localIds.contains(it) }.map { it.toString() }

        if (missingIds.isEmpty()) {
            return
        }

        favouritesRepo.addFavourites(type, missingIds)
    }

    private suspend fun addMissingEssItemsToLocal(syncData: SyncData) {
        addMissingEssFavouritesToLocal(
            FavouriteType.SHOW,
            syncData.remoteEssLikes.shows,
            syncData.getLocalFavouritesIds(FavouriteType.SHOW)
        )
        addMissingEssFavouritesToLocal(
            FavouriteType.PLAYLIST,
            syncData.remoteEssLikes.musicPlaylists,
            syncData.getLocalFavouritesIds(FavouriteType.PLAYLIST)
        )
        addMissingEssFavouritesToLocal(
            FavouriteType.STATION,
            syncData.remoteEssLikes.liveStreams,
            syncData.getLocalFavouritesIds(FavouriteType.STATION)
        )
        addMissingEssBookmarksToLocal(
            syncData.remoteEssLikes,
            syncData.localBookmarksIds
        )
    }

    /**
     * Reports local-only ids to the analytics repository as likes (the true flag) of the given
     * type, with at most one call per type and none when nothing is missing.
     */
    private suspend fun sensMissingIdsToEss(
        essLikeType: AnalyticsValues.EssLikeType,
        remoteIds: List<Int>,
        localIds: List<Int>
    ) {
        val missingIds = localIds.filter { !remoteIds.contains(it) }.map { it.toString() }

        if (missingIds.isEmpty()) {
            return
        }

        analyticsRepo.sendEssLikeSignal(
            essLikeType,
            true,
            missingIds
        )
    }

    private suspend fun sendMissingLocalItemsToEss(syncData: SyncData) {
        sensMissingIdsToEss(
            AnalyticsValues.EssLikeType.SHOW,
            syncData.remoteEssLikes.shows,
            syncData.getLocalFavouritesIds(FavouriteType.SHOW)
        )
        sensMissingIdsToEss(
            AnalyticsValues.EssLikeType.PLAYLIST,
            syncData.remoteEssLikes.musicPlaylists,
            syncData.getLocalFavouritesIds(FavouriteType.PLAYLIST)
        )
        sensMissingIdsToEss(
            AnalyticsValues.EssLikeType.STATION,
            syncData.remoteEssLikes.liveStreams,
            syncData.getLocalFavouritesIds(FavouriteType.STATION)
        )
        // Local bookmarks are reported under the CLIP like type.
        sensMissingIdsToEss(
            AnalyticsValues.EssLikeType.CLIP,
            syncData.remoteEssLikes.bookmarks,
            syncData.localBookmarksIds
        )
    }

    /**
     * Drops local favourites of the given type whose ids the remote list lacks: local [4, 7] with
     * remote [7] removes ["4"].
     */
    private suspend fun removeFavouritesNotInEssFromLocal(
        type: FavouriteType,
        remoteIds: List<Int>,
        localIds: List<Int>
    ) {
        val ids = localIds.filter { !remoteIds.contains(it) }.map { it.toString() }

        if (ids.isEmpty()) {
            return
        }

        favouritesRepo.removeFavourites(type, ids)
    }

    /**
     * Removes local bookmark ids missing from the remote bookmarks, as in the favourites case.
     */
    private suspend fun removeBookmarksNotInEssFromLocal(
        remoteEssLikes: EssLikes,
        localBookmarksIds: List<Int>
    ){
        val ids = localBookmarksIds.filter { !remoteEssLikes.bookmarks.contains(it) }

        if (ids.isEmpty()) {
            return
        }

        bookmarksRepo.removeBookmarks(ids)
    }

    private suspend fun removeItemsNotInEssFromLocal(syncData: SyncData) {
        removeFavouritesNotInEssFromLocal(
            FavouriteType.SHOW,
            syncData.remoteEssLikes.shows,
            syncData.getLocalFavouritesIds(FavouriteType.SHOW)
        )
        removeFavouritesNotInEssFromLocal(
            FavouriteType.PLAYLIST,
            syncData.remoteEssLikes.musicPlaylists,
            syncData.getLocalFavouritesIds(FavouriteType.PLAYLIST)
        )
        removeFavouritesNotInEssFromLocal(
            FavouriteType.STATION,
            syncData.remoteEssLikes.liveStreams,
            syncData.getLocalFavouritesIds(FavouriteType.STATION)
        )
        removeBookmarksNotInEssFromLocal(
            syncData.remoteEssLikes,
            syncData.localBookmarksIds
        )
    }

    /**
     * Clears both local stores without contacting the remote side. invoke never calls it.
     */
    suspend fun deleteLocalFavouritesAndBookmarks(){
        favouritesRepo.deleteAll()
        bookmarksRepo.deleteAll()
    }

    suspend operator fun invoke(
        syncType: SyncType,
        onComplete: () -> Unit = {}
    ) {
        // A null remote fetch ends the call silently. In that case, and when already synced,
        // onComplete is not called.
        val syncData = getSyncData() ?: return

        if (isSynced(syncData)) {
            return
        }

        when(syncType) {
            SyncType.FullSync -> {
                // Both steps work from the same snapshot. Ids added locally here came from remote,
                // so the upload step doesn't send them back.
                addMissingEssItemsToLocal(syncData)
                sendMissingLocalItemsToEss(syncData)
            }
            SyncType.LocalSync -> {
                // Additions and removals touch disjoint ids, so their order does not change the
                // result.
                addMissingEssItemsToLocal(syncData)
                removeItemsNotInEssFromLocal(syncData)
            }
        }

        // Runs only after one of the sync branches has finished.
        onComplete()
    }
}
