/*
 * Checks and requests the storage read and write permissions and interprets the result, with
 * PERMISSION_STORAGE_CODE tying each request to its answer. The activity's permission callback has
 * to forward to onRequestPermissionResult, which reports the outcome to a PermissionListener.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import kotlin.jvm.JvmStatic

/**
 * Helper class that provides convenient methods to manage Permissions.
 */
object PermissionsHelper {

    const val PERMISSION_STORAGE_CODE = 5001

    private const val TAG = "PermissionsHelper"


    @JvmStatic
    fun isStoragePermissionGranted(context: Activity): Boolean {
        // Both read and write must be granted, unlike location, where either permission is enough.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED

    }

    @JvmStatic
    fun requestStoragePermission(context: Activity) {
        ActivityCompat.requestPermissions(
            context, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), PERMISSION_STORAGE_CODE
        )
    }

    fun onRequestPermissionResult(
        requestCode: Int,
        grantResults: IntArray,
        permissionListener: PermissionListener
    ) {

        if (requestCode == PERMISSION_STORAGE_CODE) {
            if (grantResults.isNotEmpty()) {
                // Only the first result is read, and the request lists READ first, so e.g.
                // [GRANTED, DENIED] still calls storageGranted; empty results call neither method.
                when (grantResults[0]) {
                    PackageManager.PERMISSION_GRANTED -> permissionListener.storageGranted()
                    PackageManager.PERMISSION_DENIED -> permissionListener.storageDenied()
                }
            }
        } else {
            // For a foreign request code the listener is not called.
            LogUtils.LOGE(TAG, "Unable to find permission code")
        }
    }

    interface PermissionListener {
        fun storageGranted()
        fun storageDenied()
    }
}
