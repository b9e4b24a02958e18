/*
 * Shows explanatory pop-ups that send the user to an Android settings screen so a failed
 * diagnostic check can be corrected. Every public method takes an icon, title and message from
 * resources and hands them, with a settings intent, to one private helper, which builds the dialog
 * through AlertDialogHandler. The wireless, location and battery saver screens are opened by their
 * Settings actions. The permission and background prompts use the intent from appSettingsPage.
 * Nothing is stored between calls, so the methods can be called in any order.
 */
package torvonia.ca.listenandroid.app_v2.util.diagnostic

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.annotation.DrawableRes
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.appSettingsPage
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler

/**
 * Takes an Activity rather than a plain Context because both the dialog handler and startActivity
 * are given this activity.
 */
class DiagnosticAlerts(private val activity: Activity) {

    private fun displaySettingsDialog(
        settingsIntent: Intent,
        @DrawableRes iconResource: Int?,
        title: String,
        message: String,
    ) {
        // A new AlertDialogHandler is made on each call. The primary button launches the given
        // intent when pressed, and dismissing runs an empty callback, so closing the dialog
        // changes nothing.
        AlertDialogHandler(activity).showCustomAlertDialog(
            iconRes = iconResource,
            title = title,
            message = message,
            primaryButtonText = activity.getString(R.string.open_os_settings),
            onPrimaryClicked = { activity.startActivity(settingsIntent) },
            onDismiss = {},
        )
    }

    // region Internet Connection Settings

    fun openInternetSettings() {
        displaySettingsDialog(
            settingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS),
            iconResource = R.drawable.popup_internet,
            title = activity.getString(R.string.diagnostic_popup_internet_callout),
            message = activity.getString(R.string.diagnostic_popup_internet_explanation),
        )
    }

    // endregion

    // region Location Settings

    fun openLocationSettings() {
        displaySettingsDialog(
            settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            iconResource = R.drawable.popup_location_enable,
            title = activity.getString(R.string.diagnostic_popup_location_enable_callout),
            message = activity.getString(R.string.diagnostic_popup_location_enable_explanation),
        )
    }

    fun requestLocationPermission() {
        // This prompt and the four after it all open the intent built by appSettingsPage, and
        // differ only in icon and text.
        displaySettingsDialog(
            settingsIntent = Intent().appSettingsPage(activity),
            iconResource = R.drawable.popup_location_enable,
            title = activity.getString(R.string.diagnostic_popup_location_permission_callout),
            message = activity.getString(R.string.diagnostic_popup_location_permission_explanation),
        )
    }

    fun requestPreciseLocation() {
        displaySettingsDialog(
            settingsIntent = Intent().appSettingsPage(activity),
            iconResource = R.drawable.popup_location_precise,
            title = activity.getString(R.string.diagnostic_popup_location_accuracy_callout),
            message = activity.getString(R.string.diagnostic_popup_location_accuracy_explanation),
        )
    }

    // endregion

    // region Notifications Settings

    fun requestNotificationsPermission() {
        displaySettingsDialog(
            settingsIntent = Intent().appSettingsPage(activity),
            iconResource = R.drawable.popup_notification_enable,
            title = activity.getString(R.string.diagnostic_popup_notification_callout),
            message = activity.getString(R.string.diagnostic_popup_notification_explanation),
        )
    }

    // endregion

    // region Background Restrictions Settings

    fun requestDisableBackgroundRestrictions() {
        // Neither background prompt passes an icon, so the dialog is given a null icon resource.
        displaySettingsDialog(
            settingsIntent = Intent().appSettingsPage(activity),
            iconResource = null,
            title = activity.getString(R.string.diagnostic_popup_background_restrictions_callout),
            message = activity.getString(R.string.diagnostic_popup_background_restrictions_explanation),
        )
    }

    fun requestUnrestrictedBackground() {
        displaySettingsDialog(
            settingsIntent = Intent().appSettingsPage(activity),
            iconResource = null,
            title = activity.getString(R.string.diagnostic_popup_unrestricted_background_callout),
            message = activity.getString(R.string.diagnostic_popup_unrestricted_background_explanation),
        )
    }

    // endregion

    // region Power Settings

    fun openPowerSettings() {
        // Opens the battery saver screen, where the power save mode reported by
        // DiagnosticTool.isPowerSaveModeOn can be turned off.
        displaySettingsDialog(
            settingsIntent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS),
            iconResource = R.drawable.popup_battery,
            title = activity.getString(R.string.diagnostic_popup_power_callout),
            message = activity.getString(R.string.diagnostic_popup_power_explanation),
        )
    }

    // endregion
}
