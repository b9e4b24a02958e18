package logging

import android.util.Log

/**
 * The sign-in client's logger: one instance is shared by the LoginRadius client and the auth
 * session, and writes to the Android log.
 */
class Logger {
    fun warn(message: String) {
        Log.w("ListenAuth", message)
    }
}
