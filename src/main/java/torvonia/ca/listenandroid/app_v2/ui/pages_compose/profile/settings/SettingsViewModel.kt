/*
 * Backs the settings screen by mirroring the stored UPS settings into upsSettings and deriving
 * three toggle flows from it. Each toggle reads the current flow value, saves the inverted value
 * through saveUPSSettings, then patches the local copy so the derived flows emit at once. The
 * other members pass through notification permission state, the auth token, the device UUID and
 * diagnostics.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ListenAuthManager
import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.SaveUPSSettingsUseCase
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.database.entities.UPSSettings
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler.Companion.Theme
import torvonia.ca.listenandroid.data.preferences.SpKey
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
    private val mediaController: MediaController,
    getUPSSettings: GetUPSSettingsUseCase
) : ViewModel() {
    /**
     * Stays null until the use case flow emits; until then, copy on a null value leaves it null.
     */
    val upsSettings = MutableStateFlow<UPSSettings?>(null)

    /**
     * Starts from the shared-preferences value, but once collected it maps a null upsSettings to
     * null. WhileSubscribed(5000) keeps the upstream running for five seconds after the last
     * collector leaves.
     */
    val isLowBandwidth = upsSettings
        .map { b -> b?.enableLowBandwidth }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            sharedPrefs.getBoolean(SpKey.LOW_BANDWIDTH, false)
        )

    val isDownloadEnabled = upsSettings
        .map { b -> b?.enableDownloadCellular }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            sharedPrefs.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false)
        )

    /**
     * Never null: it falls back to the computed default when settings are missing or
     * enableDarkMode is null.
     */
    val isDarkMode = upsSettings
        .map { b -> b?.enableDarkMode ?: getDarkModeDefaultValue() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), getDarkModeDefaultValue())

    private fun getDarkModeDefaultValue(): Boolean {
        // True when the stored theme equals DARK, or when the system is in night mode and the
        // stored theme string is empty. Infix and binds tighter than ==, and && tighter than ||.
        return sharedPrefs.getString(SpKey.THEME, Theme.AUTO.value) == Theme.DARK.value ||
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES &&
            sharedPrefs.getString(SpKey.THEME, "").isEmpty()
    }

    /**
     * Collects for the ViewModel's lifetime, so later changes to stored settings replace any local
     * patches.
     */
    init {
        getUPSSettings()
            .onEach { settings -> upsSettings.value = settings }
            .launchIn(viewModelScope)
    }

    fun setLowBandwidth() = viewModelScope.launch {
        // A null value means settings are not yet known, so nothing is saved or toggled.
        isLowBandwidth.value?.let {
            saveUPSSettings(SpKey.LOW_BANDWIDTH, !it)
            upsSettings.update { u -> u?.copy(enableLowBandwidth = !it) }
            // The player takes the quality just stored.
            mediaController.setBitRateQuality()
        }
    }

    fun allowDownloadOnData() = viewModelScope.launch {
        isDownloadEnabled.value?.let {
            saveUPSSettings(SpKey.ALLOW_DOWNLOADS_ON_DATA, !it)
            upsSettings.update { u -> u?.copy(enableDownloadCellular = !it) }
        }
    }

    fun setDarkMode() = viewModelScope.launch {
        // Always acts because isDarkMode is non-null. For example, a current value of false saves
        // true under THEME, patches the copy and switches the app to MODE_NIGHT_YES.
        isDarkMode.value.let {
            saveUPSSettings(SpKey.THEME, !it)
            upsSettings.update { u -> u?.copy(enableDarkMode = !it) }
            if (!it) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    fun changeUserNotificationPermission(enable: Boolean, onRequestPermission: () -> Unit) {
        permissionsHandler.changeUserNotificationPermission(enable, onRequestPermission)
    }

    /**
     * Gives an empty string when there is no access token.
     */
    fun getCbcPlusId() = cbcAuth.accessToken().orEmpty()

    /**
     * Read from preferences on every access, giving an empty string when it is not stored.
     */
    val deviceUuid: String
        get() = sharedPrefs.getString(SpKey.DEVICE_UUID, "")

    fun getDiagnostic(): Diagnostic = diagnosticTool.getDiagnostic()

    fun getIsNotificationsEnabled() = permissionsHandler.canReceiveNotifications
}
