/*
 * Shows confirmation dialogs that explain a diagnostic problem and, if the user agrees, open the
 * matching system settings screen; one dialog instead offers two contact topics. Each public
 * settings method picks a settings Intent and a title and message string, then passes them to a
 * shared private dialog builder, so most prompts look and behave alike. Permission and restriction
 * prompts all reuse one Intent that opens this app's details page. The notifications prompt first
 * switches the app's stored push flag and the Airship user-notification setting on before leaving
 * for settings. The contact dialog runs its actions in a coroutine scope supplied by the caller.
 */
package ule.android.cbc.ca.listenandroid.personalization.diagnostic.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.urbanairship.UAirship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

/**
 * Its only field is the log tag, so callers can create a fresh instance for each prompt without
 * losing anything.
 */
class DiagnosticAlerts {

    private val TAG = DiagnosticAlerts::class.simpleName

    /**
     * Opens the device-wide wireless settings screen, not a page for this app.
     */
    fun openInternetSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_internet_alert_title),
            context.getString(R.string.diagnostic_internet_alert)
        )
    }

    fun openLocationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_location_disabled_alert_title),
            context.getString(R.string.diagnostic_location_disabled_alert)
        )
    }

    fun openPowerSettings(context: Context) {
        val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_power_save_alert_title),
            context.getString(R.string.diagnostic_power_save_alert)
        )
    }

    /**
     * The caller's scope decides the lifetime of the coroutine that opens the contact screen,
     * since the dialog itself starts no scope.
     */
    fun requestContactUsPage(context: Context, scope: CoroutineScope) {
        displayContactUsDialog(context, scope)
    }

    /**
     * This and the next four prompts send the user to the same app details page; only their title
     * and message differ.
     */
    fun requestDisableBackgroundRestrictions(context: Context) {
        val intent = getAppDetailsSettingsIntent()
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_background_restrictions_alert_title),
            context.getString(R.string.diagnostic_background_restrictions_alert)
        )
    }

    fun requestUnrestrictedBackground(context: Context) {
        val intent = getAppDetailsSettingsIntent()
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_battery_restrictions_alert_title),
            context.getString(R.string.diagnostic_battery_restrictions_alert)
        )
    }

    fun requestStoragePermission(context: Context) {
        val intent = getAppDetailsSettingsIntent()
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_storage_permission_alert_title),
            context.getString(R.string.diagnostic_storage_permission_alert)
        )
    }

    fun requestLocationPermission(context: Context) {
        val intent = getAppDetailsSettingsIntent()
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_location_permission_alert_title),
            context.getString(R.string.diagnostic_location_permission_alert)
        )
    }

    fun requestPreciseLocation(context: Context) {
        val intent = getAppDetailsSettingsIntent()
        displaySettingsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_location_use_precise_title),
            context.getString(R.string.diagnostic_location_use_precise)
        )
    }

    /**
     * Uses its own dialog builder because its positive button also changes stored notification
     * state, not only navigation.
     */
    fun requestEnablePushNotifications(context: Context) {
        val intent = getAppDetailsSettingsIntent()
        displayPushNotificationsDialog(
            context,
            intent,
            context.getString(R.string.diagnostic_notifications_alert_title),
            context.getString(R.string.diagnostic_notifications_alert)
        )
    }

    /**
     * The negative button's listener is empty, so pressing it just dismisses the dialog. The
     * Intent starts only from the positive button, so nothing leaves the app unless the user
     * confirms.
     */
    private fun displaySettingsDialog(
        context: Context,
        intent: Intent,
        title: String,
        message: String
    ) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.dialog_button_negative)) { _, _ -> }
            .setPositiveButton(context.getString(R.string.diagnostic_open_settings)) { _, _ ->
                context.startActivity(intent)
            }
            .create()
            .show()
    }

    private fun displayPushNotificationsDialog(
        context: Context,
        intent: Intent,
        title: String,
        message: String
    ) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.dialog_button_negative)) { _, _ -> }
            .setPositiveButton(context.getString(R.string.diagnostic_open_settings)) { _, _ ->
                activatePushNotifications(context)
                // Runs after activatePushNotifications, so the stored flag and the Airship setting
                // are already true when the settings page opens. The system notification
                // permission is still left to the user.
                context.startActivity(intent)
            }
            .create()
            .show()
    }

    private fun displayContactUsDialog(context: Context, scope: CoroutineScope) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.alert_dialog_contact, null)
        // Despite its name, this holds the created AlertDialog, which the button listeners below
        // dismiss and which is shown at the end.
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setView(view)
            .create()

        view.findViewById<Button>(R.id.btTechnical).setOnClickListener {
            // launch returns at once, so the dismiss below runs without waiting for the contact
            // screen to open.
            scope.launch {
                DiagnosticUtil().openZendeskContactActivity(context, "Product")
            }
            builder.dismiss()
        }
        view.findViewById<Button>(R.id.btContent).setOnClickListener {
            scope.launch {
                DiagnosticUtil().openZendeskContactActivity(context, "Content")
            }
            builder.dismiss()
        }

        // Cancel only dismisses the dialog and launches nothing.
        view.findViewById<Button>(R.id.btCancel).setOnClickListener {
            builder.dismiss()
        }

        builder.show()

    }

    private fun activatePushNotifications(context: Context) {
        val preferences = CBCListenApplication.getSharedPreferences()
        // A missing key defaults to true, so a value is written only when the flag was explicitly
        // stored as false.
        val enabled = preferences.getBoolean("push_notifications_enabled", true)

        if (!enabled) {
            preferences.edit().putBoolean("push_notifications_enabled", true).apply()
            Log.d(TAG, "Notification status changed to: true")
            // Airship is touched only after it has taken off; otherwise just the preference
            // changes, and the Airship setting stays as it was.
            if (UAirship.isFlying()) {
                Log.d(TAG, "Updating airship notifications")
                UAirship.shared().pushManager.setUserNotificationsEnabled(true)
            }
        }

    }

    private fun getAppDetailsSettingsIntent(): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package" scheme URI with this app's package name, which tells the app details
        // screen which app to show.
        intent.data = Uri.fromParts("package", CBCListenApplication.getApplication().packageName, null)
        return intent
    }
}
