package torvonia.ca.listenandroid.data.authentication

import android.util.Log

/**
 * Debug and error logging for the auth calls; a null message is logged as "null".
 */
object LogUtil {
    fun d(tag: String, message: Any?): Int = Log.d(tag, message.toString())

    fun e(tag: String, message: Any?): Int = Log.e(tag, message.toString())
}
