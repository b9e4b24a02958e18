/*
 * Holds one snapshot of device and app state gathered by DiagnosticTool and renders it as a
 * plain-text troubleshooting report, turning each flag into Yes or No and reducing the storage
 * figure to a pass or fail against DiagnosticTool.STORAGE_REQUIREMENT.
 */
package torvonia.ca.listenandroid.app_v2.util.diagnostic

import torvonia.ca.listenandroid.data.util.NetworkObserver

data class Diagnostic(
    val internetConnectionType: NetworkObserver.ConnectionType,
    val isLocationPermissionGranted: Boolean,
    val isLocationEnabled: Boolean,
    val location: String?,
    val isInCanada: Boolean,
    val storageAvailable: Int,
    val isNotificationsPermissionGranted: Boolean,
    val isPowerSaveModeOn: Boolean,
    val isBackgroundRestrictionOn: Boolean,
    val localTime: String,
    val appVersion: String,
    val androidVersion: String,
    val deviceModel: String,
) {

    private fun Boolean.toPrettyString(): String {
        return if (this) "Yes" else "No"
    }

    fun toText(): String {
        // Storage shows Yes only when it is strictly above the requirement, so 300 gives No and
        // 301 gives Yes. trimIndent drops the leading and trailing blank lines, and the report
        // lines already start at column zero.
        return """
Troubleshooting Report:

Connection Type: $internetConnectionType

In Canada: ${isInCanada.toPrettyString()}
Location Permission: ${isLocationPermissionGranted.toPrettyString()}
Location Enabled: ${isLocationEnabled.toPrettyString()}

Notifications Enabled: ${isNotificationsPermissionGranted.toPrettyString()}

Storage Available: ${(storageAvailable > DiagnosticTool.STORAGE_REQUIREMENT).toPrettyString()}

Power Save Mode: ${isPowerSaveModeOn.toPrettyString()}
Background Restrictions: ${isBackgroundRestrictionOn.toPrettyString()}

Local Time: $localTime
App Version: $appVersion
Android Version: $androidVersion
Device Model: $deviceModel
        """.trimIndent()
    }
}
