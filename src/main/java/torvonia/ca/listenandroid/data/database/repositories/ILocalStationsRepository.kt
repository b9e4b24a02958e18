package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.UPSSettings
import torvonia.ca.listenandroid.data.preferences.SpKey

interface ILocalStationsRepository {
    /**
     * Emits the settings once: from the server when signed in, else the locally stored ones.
     */
    fun getAllUPSSettings(): Flow<UPSSettings>
    suspend fun saveUPSSettings(key: SpKey, value: Boolean)
    /**
     * Stream ids are Ints here, separate from the key-based UPS settings.
     */
    suspend fun savePreferredRadioOneStream(radioOneStreamId: Int)
    suspend fun savePreferredCbcMusicStream(cbcMusicStreamId: Int)
}
