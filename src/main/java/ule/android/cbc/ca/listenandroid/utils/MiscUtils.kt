/*
 * Builds the contents of a Zendesk feedback ticket from a Diagnostic snapshot and an issue type
 * stored by setTicketMetadata. mZendeskConfiguration reads that shared state each time the SDK
 * asks for a subject, additional info or tags, so setTicketMetadata must run before the feedback
 * screen opens. The additional info combines a formatted diagnostic block with the OS version,
 * device model, total RAM and installation id.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.data.Diagnostic

object MiscUtils {
    private lateinit var diagnostic: Diagnostic
    /**
     * Has no initialization check, so getRequestSubject or getTags throws
     * UninitializedPropertyAccessException if called before setTicketMetadata.
     */
    private lateinit var issueType: String

    fun setTicketMetadata(diagnostic: Diagnostic, issueType: String) {
        this.diagnostic = diagnostic
        this.issueType = issueType
    }

    private fun getDiagnosticString(): String {
        // A missing diagnostic gives an empty string instead of throwing, so the ticket still
        // carries the device lines.
        return if (::diagnostic.isInitialized) {
            LogUtils.LOGD("MISC", diagnostic.toString())
            """Internet
                    Connection Type: ${diagnostic.internetConnectionType}

                    Location
                    Location Permission: ${diagnostic.isGpsPermissionGranted.beautifyBoolean()}
                    Location Enabled: ${diagnostic.isGpsEnabled.beautifyBoolean()}
                    Location In Canada: ${diagnostic.isInCanada.beautifyBoolean()}

                    Storage
                    Storage Permission: ${diagnostic.isStoragePermissionGranted.beautifyBoolean()}
                    Storage Available: ${diagnostic.storageAvailable} MB

                    Settings
                    Notifications Enabled: ${diagnostic.isPushNotificationsAllowed.beautifyBoolean()}
                    Power Save Mode: ${diagnostic.isPowerSaveModeOn.beautifyBoolean()}
                    Background Restrictions: ${diagnostic.isBackgroundRestrictionOn.beautifyBoolean()}

                    Device
                    App Version: ${diagnostic.appVersion}
                    Local Time: ${diagnostic.localTime}""".trimMargin()
        } else {
            LogUtils.LOGE("MiscUtils", "diagnostic object has not been initialized!")
            ""
        }
    }

    /**
     * Shows flags as Yes or No in the ticket text.
     */
    private fun Boolean.beautifyBoolean(): String {
        return if (this) "Yes" else "No"
    }

    val mZendeskConfiguration: BaseZendeskFeedbackConfiguration =
        object : BaseZendeskFeedbackConfiguration() {
            override fun getRequestSubject(): String {
                return "CBC Listen Android app - $issueType Issue"
            }

            override fun getAdditionalInfo(): String {
                val osVersion = "Android Version: ${Build.VERSION.RELEASE}"
                val deviceModel = "Device Model: ${Build.MANUFACTURER} ${Build.MODEL}"
                val installationId = "Installation ID: ${CBCListenApplication.sUserId}"

                val activityManager =
                    CBCListenApplication.getContext()
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memInfo)
                // Dividing by 0x100000 (1,048,576) turns bytes into whole MB, truncated; e.g.
                // 3,221,225,472 bytes shows as 3072 MB.
                val totalRam = "Total device RAM: ${memInfo.totalMem / 0x100000L} MB"

                return """${getDiagnosticString()}
                      $osVersion
                      $deviceModel
                      $totalRam
                      $installationId""".trimMargin()
            }

            override fun getTags(): List<String> {
                // Matched exactly against the two constants below; any other issue type gets only
                // the two base tags.
                return when (issueType) {
                    PRODUCT_ISSUE -> arrayListOf("app_cbclisten", "android_listen", "product")
                    CONTENT_ISSUE -> arrayListOf("app_cbclisten", "android_listen", "content")
                    else -> arrayListOf("app_cbclisten", "android_listen")
                }
            }
        }

    /**
     * The subject embeds the raw issueType string, while tag selection depends on matching these
     * exact values.
     */
    const val PRODUCT_ISSUE = "Product"
    const val CONTENT_ISSUE = "Content"
}
