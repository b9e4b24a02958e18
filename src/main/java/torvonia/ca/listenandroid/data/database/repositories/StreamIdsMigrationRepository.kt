/*
 * Runs one-time moves to new stream ids, guarded by flags in shared preferences. One path clears
 * old stream-id keys from preferences. The other rewrites favourite and play-history ids in the
 * database through the DAO, but only once new stream ids are stored locally.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamIdsMigrationRepository(
    private val sharedPrefs: SharedPreferencesHandler,
    private val dao: StreamIdsMigrationDao
) : IStreamIdsMigrationRepository {

    private val tag = "data.${StreamIdsMigrationRepository::class.simpleName}"

    override fun clearSharedPrefsStreamIdsReferencesIfNeeded() {
        // After the flag is set, later calls return here, so the three keys are deleted only once.
        if (sharedPrefs.getBoolean(SpKey.CLEARED_SHARED_PREFS_STREAM_IDS, false)) return

        sharedPrefs.delete(SpKey.SELECTED_RADIO_ONE_STREAM_ID)
        sharedPrefs.delete(SpKey.SELECTED_CBC_MUSIC_STREAM_ID)
        sharedPrefs.delete(SpKey.LAST_PLAYED_MEDIA)
        sharedPrefs.put(SpKey.CLEARED_SHARED_PREFS_STREAM_IDS, true)
    }

    override suspend fun isMissingLocalNewStreamIds(): Boolean {
        return withContext(Dispatchers.IO) { !dao.isNewStreamIdsAvailable() }
    }

    override suspend fun migrateFavouriteStationsIdsAndPlayHistoryIdsToNewStreamIdsIfNeeded() {
        val alreadyMigrated = sharedPrefs.getBoolean(SpKey.MIGRATED_FAVOURITES_STREAM_IDS, false)
        val newStreamIdsAvailable = dao.isNewStreamIdsAvailable()
        // Both updates run only when the migration has not been recorded and new ids exist. If new
        // ids are missing, nothing is written, and a later call tries again.
        if (alreadyMigrated || !newStreamIdsAvailable) return

        dao.updateFavouriteStationsIdsToNewStreamIds()
        dao.updatePlayHistoryStationsIdsToNewStreamIds()
        // The flag is written after both updates. If either update throws, the flag stays false
        // and the whole migration runs again on the next call.
        sharedPrefs.put(SpKey.MIGRATED_FAVOURITES_STREAM_IDS, true)
    }
}
