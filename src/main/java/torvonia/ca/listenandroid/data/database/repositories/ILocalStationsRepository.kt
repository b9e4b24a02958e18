package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.preferences.SpKey

interface ILocalStationsRepository {
    /**
     * The Boolean is nullable, so collectors must handle a null emission.
     */
    fun getAllUPSSettings(): Flow<Boolean?>
    suspend fun saveUPSSettings(key: SpKey, value: Boolean)
    /**
     * Stream ids are Ints here, separate from the key-based UPS settings.
     */
    suspend fun savePreferredRadioOneStream(radioOneStreamId: Int)
    suspend fun savePreferredCbcMusicStream(cbcMusicStreamId: Int)
}
