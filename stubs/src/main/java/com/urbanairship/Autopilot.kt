// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

/**
 * The app's take-off hook: a subclass named in the manifest meta-data [AUTOPILOT_KEY] gives the
 * options and is told when Airship is ready. [automaticTakeOff] (run by [com.urbanairship.provider.AutopilotProvider]
 * when the manifest declares it) finds and runs it.
 */
open class Autopilot : UAirship.OnReadyCallback {

    override fun onAirshipReady(airship: UAirship) {}

    open fun createAirshipConfigOptions(context: Context): AirshipConfigOptions? = null

    companion object {
        const val AUTOPILOT_KEY = "com.urbanairship.autopilot"

        @JvmStatic
        fun automaticTakeOff(context: Context) {
            if (UAirship.isFlying()) return
            val application = context.applicationContext as Application
            val className = try {
                application.packageManager
                    .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString(AUTOPILOT_KEY)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (className == null) {
                Log.d("Autopilot", "No autopilot in the manifest; Airship stays grounded")
                return
            }
            val autopilot = Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot)
        }
    }
}
