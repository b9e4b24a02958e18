/*
 * Declares typed read, write, presence-check and delete access to preferences keyed by SpKey, with
 * each getter taking a default value, plus a Context accessor.
 */
package torvonia.ca.listenandroid.data.preferences

import android.content.Context

interface ISharedPreferencesHandler {
    /**
     * This method will put any prefs of writeable type
     */
    fun put(key: SpKey, value: Any)

    fun getBoolean(key: SpKey, defaultValue: Boolean): Boolean
    fun getString(key: SpKey, defaultValue: String): String
    fun contains(key: SpKey): Boolean
    fun getContext(): Context
    fun getLong(key: SpKey, defaultValue: Long): Long
    fun getFloat(key: SpKey, defaultValue: Float): Float
    fun getInt(key: SpKey, defaultValue: Int): Int
    fun delete(key: SpKey)
}
