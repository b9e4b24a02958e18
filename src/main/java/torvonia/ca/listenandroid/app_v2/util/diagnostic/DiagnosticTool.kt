/*
 * Collects a Diagnostic snapshot on demand by querying permissions, location, network, power,
 * storage and build information. Each private getter reads live system state or the shared
 * LocationProvider fields. getDiagnostic calls them all afresh, so two snapshots can differ.
 * Reading the location can also start a location fetch, so a missing location may be filled in by
 * a later call.
 */
package torvonia.ca.listenandroid.app_v2.util.diagnostic

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.app_v2.util.checkLocationPermission
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.data.util.NetworkObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DiagnosticTool(
    private val context: Context,
    private val locationProvider: LocationProvider,
    private val permissionsHandler: PermissionsHandler,
    private val networkObserver: NetworkObserver,
) {

    // region private getters

    private fun isLocationPermissionGranted(): Boolean {
        return context.checkLocationPermission()
    }

    private fun isLocationEnabled(): Boolean {
        return locationProvider.isLocationEnabled()
    }

    /**
     * Returns null and asks the provider to fetch a location when the cached city or country code
     * is null or empty, or when permission or location services are off. Otherwise it returns the
     * city and country code joined by a spaced dash.
     */
    private fun getLocation(): String? {
        val city = LocationProvider.city
        val countryCode = LocationProvider.countryCode
        if (city.isNullOrEmpty() || countryCode.isNullOrEmpty() || !isLocationPermissionGranted() || !isLocationEnabled()) {
            locationProvider.fetchUserLocation()
            return null
        }
        return "$city - $countryCode"
    }

    private fun isInCanada(): Boolean {
        // Compares the cached country code with Canada's ISO code, so a null or not yet fetched
        // code gives false.
        return LocationProvider.countryCode == Locale.CANADA.country
    }

    private fun isNotificationsPermissionGranted(): Boolean {
        return permissionsHandler.canReceiveNotifications.value
    }

    private fun isPowerSaveModeOn(): Boolean {
        return (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)
            ?.isPowerSaveMode == true
    }

    private fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    private fun getInternetConnectionType(): NetworkObserver.ConnectionType {
        return networkObserver.getConnectionType()
    }

    private fun getDeviceModel(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    private fun getAppVersion(): String {
        return "2.3.1"
    }

    private fun getLocalTime(): String {
        val currentTime = Calendar.getInstance().time
        val pattern = "MMM dd, yyyy - h:mm a zzz"
        // Locale.ENGLISH keeps month and AM/PM names in English whatever the device language. The
        // zone is shown as the short name of the default time zone.
        val dateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        return dateFormat.format(currentTime)
    }

    private fun getAvailableStorage(): Int {
        val statFs = StatFs(Environment.getDataDirectory().path)
        // Converts available bytes on the data partition to whole mebibytes, truncating the
        // remainder. For example, 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes,
        // which is 3906.25 MiB and is returned as 3906.
        return (statFs.availableBlocksLong * statFs.blockSizeLong / (1024 * 1024)).toInt()
    }

    private fun isBackgroundRestrictionOn(): Boolean {
        // Android 12 and later report a restriction when the fixed package name given is not
        // exempt from battery optimizations. Android 9 to 11 ask ActivityManager directly. Older
        // versions, and a missing system service, report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val powerManager =
                context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return false
            !powerManager.isIgnoringBatteryOptimizations("com.nobexinc.torvonia.rc")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
            activityManager.isBackgroundRestricted
        } else {
            false
        }
    }

    // endregion

    fun getDiagnostic(): Diagnostic {
        return Diagnostic(
            internetConnectionType = getInternetConnectionType(),
            isLocationPermissionGranted = isLocationPermissionGranted(),
            isLocationEnabled = isLocationEnabled(),
            location = getLocation(),
            isInCanada = isInCanada(),
            isNotificationsPermissionGranted = isNotificationsPermissionGranted(),
            isPowerSaveModeOn = isPowerSaveModeOn(),
            isBackgroundRestrictionOn = isBackgroundRestrictionOn(),
            storageAvailable = getAvailableStorage(),
            localTime = getLocalTime(),
            appVersion = getAppVersion(),
            androidVersion = getAndroidVersion(),
            deviceModel = getDeviceModel(),
        )
    }

    companion object {
        const val STORAGE_REQUIREMENT = 300 // Mb
    }

}
