package torvonia.ca.listenandroid.app_v2.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.core.app.ActivityCompat

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PermissionsHandler(
    private val context: Context,
    private val sharedPrefs: SharedPreferencesHandler
) : IPermissionsHandler {

    private val tag = PermissionsHandler::class.simpleName
    /**
     * One code serves both the location and the notification requests, so both result parsers
     * accept the same value.
     */
    private val requestCode = 111

    enum class PermissionResult {
        Granted,
        Denied
    }

    // canReceiveNotifications is very specific; it is true only if the user has not opted
    // out of notifications w/in the app AND the user has granted notifications at the os level.
    private val _canReceiveNotifications = MutableStateFlow(false)
    override val canReceiveNotifications: StateFlow<Boolean> = _canReceiveNotifications

    // True if the user has granted location permission at the os level.
    private val _canFetchLocation = MutableStateFlow(false)
    override val canFetchLocation: StateFlow<Boolean> = _canFetchLocation

    private fun refreshCanFetchLocation() {
        _canFetchLocation.value = context.checkLocationPermission()
    }

    private fun refreshCanReceiveNotifications() {
        // Defaults to true: users count as opted in until they switch notifications off in the
        // app.
        val allowNotifications = sharedPrefs.getBoolean(SpKey.ALLOW_NOTIFICATIONS, true)
        val hasPermission = context.checkNotificationsPermission()
        val canReceive = allowNotifications && hasPermission
        _canReceiveNotifications.value = canReceive
        // Airship is given the same combined value the flow holds.
        AirshipAutoPilot.enableAirshipNotifications(canReceive)
    }

    override fun refreshPermissions() {
        refreshCanReceiveNotifications()
        refreshCanFetchLocation()
    }

    /**
     * The in-app choice is saved even when OS permission is missing. The flow stays false until
     * permission is granted and refreshPermissions runs.
     */
    override fun changeUserNotificationPermission(enable: Boolean, onRequestPermission: () -> Unit) {
        sharedPrefs.put(SpKey.ALLOW_NOTIFICATIONS, enable)
        val hasPermission = context.checkNotificationsPermission()
        val canPingNotifications = enable && hasPermission
        if (canPingNotifications) {
            AirshipAutoPilot.enableAirshipNotifications(true)
        } else if (enable && !hasPermission) {
            // Airship is left unchanged here; only the permission prompt is triggered.
            onRequestPermission()
        } else if (!canPingNotifications) {
            AirshipAutoPilot.enableAirshipNotifications(false)
        }
        _canReceiveNotifications.value = enable && hasPermission
    }

    override fun getLocationPermissionResult(
        requestCode: Int,
        grantResults: IntArray
    ): PermissionResult {
        // Indexes follow the order in requestPermissions: 0 fine, 1 coarse. Either one granted
        // counts. A single result means only notifications were requested, so the current
        // location permission decides.
        val result = if (requestCode == this.requestCode && grantResults.isNotEmpty() && grantResults.size >= 2 && (grantResults[0] == PERMISSION_GRANTED || grantResults[1] == PERMISSION_GRANTED)
            || (requestCode == this.requestCode && grantResults.size == 1 && context.checkLocationPermission())) {
            PermissionResult.Granted
        } else {
            PermissionResult.Denied
        }
        return result
    }

    override fun getNotificationPermissionResult(
        requestCode: Int,
        grantResults: IntArray
    ): PermissionResult {
        // Index 2 is notifications when all three permissions were requested together; index 0
        // when notifications were requested alone. Any other array yields Denied.
        val result = if (requestCode == this.requestCode
                && grantResults.isNotEmpty() && (grantResults.size == 1 || grantResults.size >= 3)
                && grantResults[if (grantResults.size == 1) 0 else 2] == PERMISSION_GRANTED
        ) {
            PermissionResult.Granted
        } else {
            PermissionResult.Denied
        }
        return result
    }

    override fun requestPermissions(activity: Activity) {
        val permissionsToRequest = mutableListOf<String>()
        // The order of these additions fixes the result indexes read by the two parsers.
        if (!context.checkLocationPermission()) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (!context.checkNotificationsPermission()) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // When nothing is missing, no system dialog is shown and no result arrives.
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                permissionsToRequest.toTypedArray(),
                requestCode
            )
        }
    }
}
