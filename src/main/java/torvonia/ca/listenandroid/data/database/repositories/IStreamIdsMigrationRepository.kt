/*
 * Migrates stream id references in shared preferences, favourite stations and play history to new
 * ids.
 */
package torvonia.ca.listenandroid.data.database.repositories

interface IStreamIdsMigrationRepository {
    fun clearSharedPrefsStreamIdsReferencesIfNeeded()
    suspend fun migrateFavouriteStationsIdsAndPlayHistoryIdsToNewStreamIdsIfNeeded()
    suspend fun isMissingLocalNewStreamIds(): Boolean
}
