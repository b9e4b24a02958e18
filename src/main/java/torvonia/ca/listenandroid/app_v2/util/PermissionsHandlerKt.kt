/*
 * Context checks for the location and notification permissions; location counts as held when
 * either coarse or fine is granted.
 */
@file:JvmName("PermissionsHandlerKt")

package torvonia.ca.listenandroid.app_v2.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build

import androidx.core.content.ContextCompat

fun Context.checkLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PERMISSION_GRANTED
}

fun Context.checkNotificationsPermission(): Boolean {
    // Before Android 13 posting notifications needs no runtime grant, so the check always passes
    // there.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PERMISSION_GRANTED
}
