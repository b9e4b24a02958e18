/*
 * Holds a snapshot of device and app state used for diagnostics.
 */
package ule.android.cbc.ca.listenandroid.personalization.diagnostic.data

/**
 * As a data class it gets equals and copy, and every field except isInternetConnected can be
 * changed after construction.
 */
data class Diagnostic(
    val isInternetConnected: Boolean,
    var internetConnectionType: String,
    var isGpsPermissionGranted: Boolean,
    var isGpsEnabled: Boolean,
    var location: String,
    var isInCanada: Boolean,
    var isStoragePermissionGranted: Boolean,
    var storageAvailable: Int,
    var isPushNotificationsAllowed: Boolean,
    var isPowerSaveModeOn: Boolean,
    var isBackgroundRestrictionOn: Boolean,
    var localTime: String,
    var appVersion: String
)
