/*
 * Gathers a snapshot of device and app state (network, location, storage, notifications, power and
 * background limits, local time, app version) into a Diagnostic and uses it to open the Zendesk
 * contact screen. getDiagnostic calls each private probe in order and passes the results to the
 * Diagnostic constructor by position. openZendeskContactActivity shows a loading dialog, builds
 * the snapshot, attaches it with the issue type through MiscUtils, then starts the contact
 * activity. Most probes read system services from the application context, and location comes from
 * the shared LocationProvider object.
 */
package ule.android.cbc.ca.listenandroid.personalization.diagnostic.util

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.data.Diagnostic
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.MiscUtils

class DiagnosticUtil {

    private val TAG = DiagnosticUtil::class.java.simpleName
    /**
     * Read once when the instance is created, so a snapshot taken later by the same instance still
     * reports the connection state from construction time.
     */
    private var isInternetConnected: Boolean = NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())

    /**
     * Arguments are positional, so their order must match the Diagnostic constructor. Because
     * coroutineScope waits for its children, this only returns after any location fetch launched
     * by getLocation has finished.
     */
    suspend fun getDiagnostic(): Diagnostic = coroutineScope{
        Diagnostic(
            isInternetConnected,
            getInternetConnectionType(),
            isGpsPermissionGranted(),
            isGpsEnabled(),
            getLocation(this),
            isInCanada(),
            isStoragePermissionGranted(),
            getAvailableStorage(),
            isPushNotificationsAllowed(),
            getIsPowerSaveModeOn(),
            isBackgroundRestrictionOn(),
            getLocalTime(),
            getAppVersion()
        )
    }

    /**
     * The dialog is shown before the snapshot is built and is dismissed in the finally block, so
     * it closes even if building the snapshot or starting the activity throws. Showing a dialog
     * needs the main thread.
     */
    suspend fun openZendeskContactActivity(context: Context, issueType: String) {

        val dialog = getLoadingAlert(context)
        dialog.show()
        try { coroutineScope {
            getDiagnostic().run {
                MiscUtils.setTicketMetadata(this, issueType)
            }
            ContactZendeskActivity.startActivity(context, MiscUtils.mZendeskConfiguration as ZendeskFeedbackConfiguration?)
        } } finally {
            dialog.dismiss()
        }
    }

    fun isBackgroundRestrictionOn(): Boolean = getIsBackgroundRestrictionOn()

    @Suppress("DEPRECATION")
    private fun getInternetConnectionType(): String {
        // The WiFi transport is checked before cellular, so a network that reports both is
        // labelled Wifi. Ethernet, VPN and other transports stay UNKNOWN, and so does a missing
        // service or no active network.
        val connectivityManager = CBCListenApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        var connectionType: String

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(connectivityManager == null) return UNKNOWN

            connectionType = UNKNOWN

            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return UNKNOWN

            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> connectionType = NETWORK_IS_WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> connectionType = NETWORK_IS_DATA
            }
        } else {
            if(connectivityManager == null) return UNKNOWN

            connectionType = UNKNOWN

            // Pre-M branch using the deprecated NetworkInfo type codes, with the same fallbacks to
            // UNKNOWN.
            val netInfo: NetworkInfo = connectivityManager.activeNetworkInfo ?: return UNKNOWN

            when(netInfo.type) {
                ConnectivityManager.TYPE_WIFI -> connectionType = NETWORK_IS_WIFI
                ConnectivityManager.TYPE_MOBILE -> connectionType = NETWORK_IS_DATA
            }
        }
        return connectionType
    }

    private fun isGpsPermissionGranted() = LocationProvider.isPermissionGranted()

    private fun isGpsEnabled() = LocationProvider.isLocationEnabled()

    /**
     * Returns "city - country" only when both values are non-empty and location permission and
     * services are on. Otherwise it returns UNKNOWN and starts a fetch on the main dispatcher so
     * that a later snapshot can hold a location.
     */
    private fun getLocation(scope: CoroutineScope): String {
        val cityName = LocationProvider.city; val countryCode = LocationProvider.countryCode
        if (cityName.isNullOrEmpty() || countryCode.isNullOrEmpty() || !isGpsPermissionGranted() || !isGpsEnabled()) {
            // Request a location update so it is known next time
            scope.launch(Dispatchers.Main) {
                LocationProvider.fetchUserLocation(null)
            }

            return UNKNOWN
        }
        return "$cityName - $countryCode"
    }

    /**
     * Compares the cached country code with the code from Locale.CANADA, so a null or unknown code
     * yields false.
     */
    private fun isInCanada() = LocationProvider.countryCode == Locale.CANADA.country

    private fun isStoragePermissionGranted() = (ContextCompat.checkSelfPermission(
        CBCListenApplication.getContext(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED)

    // Free space on the data partition, in MB
    private fun getAvailableStorage(): Int {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Bytes are divided by 1,048,576 using integer division before the conversion, so the
        // result is truncated, not rounded. For example, 4096-byte blocks × 262,144 free blocks
        // gives 1,073,741,824 bytes, which is 1024 MB.
        return ((stat.blockSizeLong * stat.availableBlocksLong).div(1024 * 1024)).toDouble().roundToInt()
    }

    private fun isPushNotificationsAllowed() : Boolean {
        // The preference defaults to true when it has never been written. Both the in-app setting
        // and the system notification setting must allow notifications.
        return CBCListenApplication.getSharedPreferences().getBoolean("push_notifications_enabled", true) &&
                NotificationManagerCompat.from(CBCListenApplication.getContext()).areNotificationsEnabled()
    }

    /**
     * Returns false when the power service is unavailable.
     */
    private fun getIsPowerSaveModeOn(): Boolean {
        val powerManager: PowerManager? = CBCListenApplication.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager?

        if(powerManager != null) {
            if(powerManager.isPowerSaveMode) {
                return true
            }
        }

        return false
    }

    @Suppress("DEPRECATION")
    private fun getIsBackgroundRestrictionOn() : Boolean {

        // API 31 and up reports restriction when the package named here is not exempt from battery
        // optimizations. API 28 to 30 uses the activity manager's background-restricted flag.
        // Older versions, or a missing service, give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val powerManager: PowerManager? = CBCListenApplication.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager?

            if(powerManager != null) {
                if(!powerManager.isIgnoringBatteryOptimizations("com.nobexinc.torvonia.rc")) {
                    return true;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activityManager: ActivityManager? = CBCListenApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

            if(activityManager != null) {
                if(activityManager.isBackgroundRestricted) {
                    return true;
                }
            }
        } else {return false}

        return false
    }

    private fun getLocalTime(): String {
        val currentTime = Calendar.getInstance().time
        // Strips any periods the locale puts in the month or AM/PM text before the string is
        // reported.
        return SimpleDateFormat("MMM dd, yyyy - h:mma zzz", Locale.CANADA).format(currentTime).replace(".", "")
    }

    private fun getAppVersion() : String {
        // The version name and code are fixed here, not read from the package manager, and are
        // formatted into a string resource.
        val versionName = "1.3.0"
        val versionCode = 60108
        return CBCListenApplication.getContext().getString(R.string.personalization_info_version_code_value,versionName,versionCode.toString())
    }

    private fun getLoadingAlert(context: Context): AlertDialog {
        // Inflated with no parent because the dialog supplies its own window.
        val view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_loading, null)
        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setView(view)
            .create()
    }

    companion object {
        const val MINIMUM_STORAGE_AVAILABLE = 100
        /**
         * Labels returned by getInternetConnectionType. UNKNOWN is also the fallback for
         * getLocation.
         */
        const val NETWORK_IS_WIFI = "Wifi"
        const val NETWORK_IS_DATA = "Cellular Data"
        const val UNKNOWN = "Unknown"
    }
}
