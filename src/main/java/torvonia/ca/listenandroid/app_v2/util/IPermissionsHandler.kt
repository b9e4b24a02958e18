/*
 * Contract for location and notification permissions. Two StateFlows expose the current grants and
 * refreshPermissions re-reads them. The result methods turn a request code and its grant results
 * into a PermissionResult, and the notification toggle takes a callback for requesting permission.
 */
package torvonia.ca.listenandroid.app_v2.util

import kotlinx.coroutines.flow.StateFlow

import android.app.Activity

interface IPermissionsHandler {
    val canFetchLocation: StateFlow<Boolean>
    val canReceiveNotifications: StateFlow<Boolean>

    fun getNotificationPermissionResult(
        code: Int,
        results: IntArray,
    ): PermissionsHandler.PermissionResult

    fun getLocationPermissionResult(
        code: Int,
        results: IntArray,
    ): PermissionsHandler.PermissionResult

    fun refreshPermissions()

    fun requestPermissions(activity: Activity)

    fun changeUserNotificationPermission(
        enabled: Boolean,
        onRequestPermission: () -> Unit,
    )
}
