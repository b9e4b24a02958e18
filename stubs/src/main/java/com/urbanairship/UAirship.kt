// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.util.Log
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.channel.NamedUser
import com.urbanairship.push.PushManager

/** The Airship instance after take-off, holding its push manager, channel and named user. */
class UAirship private constructor(context: Context, val airshipConfigOptions: AirshipConfigOptions) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val pushManager: PushManager = PushManager(preferences)
    val channel: AirshipChannel = AirshipChannel(preferences)
    val namedUser: NamedUser = NamedUser(preferences)

    private var deepLinkListener: DeepLinkListener? = null

    fun setDeepLinkListener(listener: DeepLinkListener?) {
        deepLinkListener = listener
    }

    fun getDeepLinkListener(): DeepLinkListener? = deepLinkListener

    companion object {
        internal const val PREFERENCES = "com.urbanairship.stand_in"
        private const val TAG = "UAirship"

        @Volatile
        private var instance: UAirship? = null
        @Volatile
        private var context: Context? = null

        /** True once take-off has run (Kotlin callers read it as a property, Java callers as isFlying()). */
        @JvmStatic
        val isFlying: Boolean
            @JvmName("isFlyingValue") get() = instance != null

        @JvmStatic
        fun isFlying(): Boolean = instance != null

        @JvmStatic
        fun getApplicationContext(): Context =
            context ?: throw IllegalStateException("Take off must be called first.")

        @JvmStatic
        fun shared(): UAirship =
            instance ?: throw IllegalStateException("Take off must be called before shared().")

        /**
         * Takes off once: keeps the options, hands the instance to [readyCallback], then creates the
         * channel (its listeners, added in the callback, hear of it).
         */
        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions?, readyCallback: OnReadyCallback?) {
            synchronized(this) {
                if (instance != null) {
                    Log.w(TAG, "Take off already called")
                    return
                }
                context = application.applicationContext
                val airship = UAirship(application, options ?: AirshipConfigOptions.Builder().build())
                instance = airship
                Log.i(TAG, "Airship stand-in took off; no push service is reached")
                readyCallback?.onAirshipReady(airship)
                airship.channel.create()
            }
        }
    }

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }
}

/** Told of Airship deep links; returns true when it handled the link. */
fun interface DeepLinkListener {
    fun onDeepLink(deepLink: String): Boolean
}
