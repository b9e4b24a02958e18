/*
 * Wraps a Context so callers can format string resources with zero, one or two string arguments
 * without holding the Context.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.content.Context
import androidx.annotation.StringRes

/**
 * Resource Provider which contains methods for providing string resources.
 */
class ResourceProvider(private val context: Context) {
    fun getString(@StringRes resId: Int): String = context.getString(resId)
    /**
     * The argument fills the resource's format placeholder, as with the show title and host in
     * reminders.
     */
    fun getString(@StringRes resId: Int, variable: String): String = context.getString(resId, variable)
    fun getString(@StringRes resId: Int, variable1: String, variable2: String): String = context.getString(resId, variable1, variable2)
}
