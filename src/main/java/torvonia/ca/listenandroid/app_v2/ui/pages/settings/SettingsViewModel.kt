/*
 * Reads and writes the settings screen's values. Download, bandwidth and theme choices live in
 * shared preferences, notification state goes through PermissionsHandler, and the diagnostic and
 * account ID come from DiagnosticTool and AuthHandler. Stored boolean and ID reads fall back to
 * false or an empty string, so unset options read as off.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool
import torvonia.ca.listenandroid.authentication.AuthHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

class SettingsViewModel(
    private val diagnosticTool: DiagnosticTool,
    private val sharedPrefs: SharedPreferencesHandler,
    private val permissionsHandler: PermissionsHandler,
    private val authHandler: AuthHandler
) : ViewModel() {
    fun getDiagnostic() = diagnosticTool.getDiagnostic()

    /**
     * @return - Whether downloads are enabled when on a metered connection
     */
    fun canDownloadOnData(): Boolean {
        return sharedPrefs.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false)
    }

    /**
     * Get the ID that identifies this device
     */
    fun getDeviceUuid(): String {
        // Returns an empty string when no UUID has been stored.
        return sharedPrefs.getString(SpKey.DEVICE_UUID, "")
    }

    /**
     * The cbc plus id if it exists, "" empty string otherwise
     */
    fun getCbcPlusId(): String {
        // A null cbcPlusId becomes an empty string, so callers never receive null.
        return authHandler.cbcPlusId ?: ""
    }

    /**
     * @return - Whether notifications are enabled
     */
    fun canReceiveNotifications(): Boolean {
        return permissionsHandler.canReceiveNotifications
    }

    /**
     * Set whether this user wants notifications
     */
    fun allowNotifications(activity: Activity, allow: Boolean) {
        permissionsHandler.allowNotifications(activity, allow)
    }

    /**
     * User toggled whether downloads can happen over cellular data
     * @param canDownload - Whether the ui switch is on or not
     */
    fun allowDownloadOnData(canDownload: Boolean) {
        sharedPrefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, canDownload)
    }

    fun isLowBandwidth(): Boolean {
        return sharedPrefs.getBoolean(SpKey.LOW_BANDWIDTH, false)
    }

    fun setLowBandwidth(enabled: Boolean) {
        sharedPrefs.put(SpKey.LOW_BANDWIDTH, enabled)
    }

    fun isDarkMode(context: Context): Boolean {
        // With no stored theme, the setting reads as AUTO.
        val darkModeSetting = sharedPrefs.getString(
            SpKey.THEME,
            SharedPreferencesHandler.Companion.Theme.AUTO.value
        )
        // Infix and binds tighter than ==, and || binds loosest, so this reads as (setting ==
        // DARK) || ((uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES). For example, a stored
        // AUTO with the system in night mode gives true, while a stored AUTO in day mode gives
        // false.
        val isDarkMode = darkModeSetting == SharedPreferencesHandler.Companion.Theme.DARK.value ||
                context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return isDarkMode
    }

    fun setDarkMode(darkMode: Boolean) {
        // Only DARK or LIGHT is written here, so once the switch is toggled the stored value is no
        // longer AUTO.
        sharedPrefs.put(
            SpKey.THEME,
            if (darkMode) SharedPreferencesHandler.Companion.Theme.DARK.value
            else SharedPreferencesHandler.Companion.Theme.LIGHT.value
        )
        // The value is stored first and then applied as the app-wide night mode. This way the
        // theme changes at once, and later isDarkMode calls read a stored value that matches it.
        AppCompatDelegate.setDefaultNightMode(
            if (darkMode) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
    }


}
