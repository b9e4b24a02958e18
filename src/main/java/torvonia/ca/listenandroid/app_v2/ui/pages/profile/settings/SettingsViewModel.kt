/*
 * Exposes the user's settings screen state and turns toggle taps into saved settings. Settings
 * from getUPSSettings are collected into upsSettings, and the low-bandwidth, cellular-download and
 * dark-mode flows are derived from it, seeded from shared preferences. Each toggle reads the
 * current derived value, saves the inverted value, then writes it into upsSettings so the derived
 * flows update. Dark mode also switches the app-wide night mode.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import auth.ListenAuthManager

import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.SaveUPSSettingsUseCase
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool
import torvonia.ca.listenandroid.data.database.entities.UPSSettings
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler.Companion.Theme
import torvonia.ca.listenandroid.data.preferences.SpKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val context: Context,
    private val diagnosticTool: DiagnosticTool,
    private val sharedPrefs: SharedPreferencesHandler,
    private val permissionsHandler: PermissionsHandler,
    private val cbcAuth: ListenAuthManager,
    private val saveUPSSettings: SaveUPSSettingsUseCase,
    getUPSSettings: GetUPSSettingsUseCase
) : ViewModel() {

    /**
     * Null until getUPSSettings first emits; the toggles change it only through copy, so the
     * update does nothing while it is null.
     */
    val upsSettings = MutableStateFlow<UPSSettings?>(null)

    /**
     * While upsSettings is null this maps to null, so setLowBandwidth returns without saving. The
     * preference value only seeds it before collection starts, and sharing stops five seconds
     * after the last collector leaves.
     */
    val isLowBandwidth = upsSettings.map { it?.enableLowBandwidth }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = sharedPrefs.getBoolean(
            SpKey.LOW_BANDWIDTH,
            false
        )
    )

    val isDownloadEnabled = upsSettings.map { it?.enableDownloadCellular }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = sharedPrefs.getBoolean(
            SpKey.ALLOW_DOWNLOADS_ON_DATA,
            false
        )
    )

    /**
     * Falls back to getDarkModeDefaultValue, so unlike the two flows above it is never null and
     * setDarkMode always saves.
     */
    val isDarkMode = upsSettings.map { it?.enableDarkMode ?: getDarkModeDefaultValue() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), getDarkModeDefaultValue())

    /**
     * Empty when getAccountId returns null.
     */
    val cbcPlusId: String
        get() = cbcAuth.getAccountId() ?: ""

    val deviceUuid: String
        get() = sharedPrefs.getString(SpKey.DEVICE_UUID, "")

    val diagnostic: Diagnostic
        get() = diagnosticTool.getDiagnostic()

    val isNotificationsEnabled: Flow<Boolean>
        get() = permissionsHandler.canReceiveNotifications

    /**
     * Runs for the life of viewModelScope, replacing upsSettings on every emission.
     */
    init {
        getUPSSettings()
            .onEach { upsSettings.value = it }
            .launchIn(viewModelScope)
    }

    fun changeUserNotificationPermission(enable: Boolean, onRequestPermission: () -> Unit) {
        permissionsHandler.changeUserNotificationPermission(enable, onRequestPermission)
    }

    // These settings are saved to UPS, then updated locally
    fun allowDownloadOnData() = viewModelScope.launch {
        // A null value means settings have not loaded yet, so nothing is saved; otherwise true is
        // saved as false and the reverse.
        val downloadEnabled = isDownloadEnabled.value ?: return@launch
        saveUPSSettings(SpKey.ALLOW_DOWNLOADS_ON_DATA, !downloadEnabled)
        upsSettings.update { it?.copy(enableDownloadCellular = !downloadEnabled) }
    }

    // These settings are saved to UPS, then updated locally
    fun setLowBandwidth() = viewModelScope.launch {
        val enableLowBandwidth = isLowBandwidth.value ?: return@launch
        saveUPSSettings(SpKey.LOW_BANDWIDTH, !enableLowBandwidth)
        upsSettings.update { it?.copy(enableLowBandwidth = !enableLowBandwidth) }
    }

    // These settings are saved to UPS, then updated locally
    fun setDarkMode() = viewModelScope.launch {
        val enableDarkMode = isDarkMode.value
        saveUPSSettings(SpKey.THEME, !enableDarkMode)
        upsSettings.update { it?.copy(enableDarkMode = !enableDarkMode) }
        // Uses the inverted flag, so a previous false gives MODE_NIGHT_YES and the theme changes
        // at once, even if upsSettings was still null.
        AppCompatDelegate.setDefaultNightMode(if (!enableDarkMode) MODE_NIGHT_YES else MODE_NIGHT_NO)
    }

    /**
     * True when the stored theme equals the dark value, or when the stored theme string is empty
     * and the system UI mode is night; e.g. an empty stored theme on a night-mode device gives
     * true.
     */
    fun getDarkModeDefaultValue(): Boolean {
        return sharedPrefs.getString(
            SpKey.THEME,
            Theme.AUTO.value
        ) == Theme.DARK.value || ((context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES && sharedPrefs.getString(
            SpKey.THEME,
            ""
        ).isEmpty())
    }

}
