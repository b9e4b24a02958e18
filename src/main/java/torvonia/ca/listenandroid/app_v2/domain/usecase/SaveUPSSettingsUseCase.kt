/*
 * Saves one boolean setting in two places: shared preferences and the local stations repository.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase

import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

class SaveUPSSettingsUseCase(
    private val localStationRepository: ILocalStationsRepository,
    private val sharedPrefs: SharedPreferencesHandler
) {
    suspend operator fun invoke (key: SpKey, value: Boolean) {
        when(key){
            // The theme key is stored as the dark or light theme value rather than the raw
            // boolean, matching what the settings flow writes.
            SpKey.THEME -> sharedPrefs.put(key, if(value) SharedPreferencesHandler.Companion.Theme.DARK.value else SharedPreferencesHandler.Companion.Theme.LIGHT.value)
            else -> sharedPrefs.put(key, value)
        }
        localStationRepository.saveUPSSettings(key, value)
    }
}
