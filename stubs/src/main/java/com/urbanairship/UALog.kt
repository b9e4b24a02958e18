// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship

import android.util.Log

/** Airship's logger: writes to the Android log under the tag "UALib". */
object UALog {
    @JvmStatic
    fun w(message: String) {
        Log.w("UALib", message)
    }
}
