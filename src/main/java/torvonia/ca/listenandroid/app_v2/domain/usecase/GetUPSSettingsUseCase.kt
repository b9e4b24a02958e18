/*
 * Returns the repository's stream of settings records and copies each emitted record into shared
 * preferences as a side effect. Records pass downstream unchanged. Each nullable field is written
 * only when set, so a null field leaves its stored preference as it was. The dark-mode field also
 * switches the app-wide night mode before the theme value is stored.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import torvonia.ca.listenandroid.data.database.entities.UPSSettings
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

class GetUPSSettingsUseCase(
    private val localStationRepository: ILocalStationsRepository,
    private val sharedPrefs: SharedPreferencesHandler
) {
    operator fun invoke(): Flow<UPSSettings> {
        // The onEach block runs only while the flow is collected, so no preference is written and
        // no night mode is applied until a caller collects it.
        return localStationRepository.getAllUPSSettings().onEach { settings ->
            settings.enableDarkMode?.let { enableDarkMode ->
                sharedPrefs.put(
                    SpKey.THEME,
                    if(enableDarkMode) {
                        // The night mode is applied and the matching theme value is stored in the
                        // same step, so both stay in agreement for each record.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        SharedPreferencesHandler.Companion.Theme.DARK.value
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        SharedPreferencesHandler.Companion.Theme.LIGHT.value
                    })
            }
            settings.enableLowBandwidth?.let { enableLowBandwidth ->
                sharedPrefs.put(
                    SpKey.LOW_BANDWIDTH,
                    enableLowBandwidth
                )
            }
            settings.enableDownloadCellular?.let { enableDownloadCellular ->
                sharedPrefs.put(
                    SpKey.ALLOW_DOWNLOADS_ON_DATA,
                    enableDownloadCellular
                )
            }
        }

    }
}
