/*
 * Wraps one private SharedPreferences file named listen_preferences. It offers typed getters and a
 * single put that dispatches on the value's runtime type. Writes go through apply, so they are
 * queued in the background rather than committed before put returns.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

const val PREF_NAME = "listen_preferences"

class SharedPreferencesHelper @Inject constructor(context: Context) {

    private val fileName = PREF_NAME
    private val sharedPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val TAG: String? = SharedPreferencesHelper::class.simpleName

    /**
     * Each call opens its own editor for one value. Any other type throws, e.g. put("k", 1.5)
     * throws "Invalid Value Type" because 1.5 is a Double, while put("k", 1.5f) stores a Float.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is Int -> sharedPrefs.edit().putInt(key, value).apply()
            is String -> sharedPrefs.edit().putString(key, value).apply()
            is Boolean -> sharedPrefs.edit().putBoolean(key, value).apply()
            is Long -> sharedPrefs.edit().putLong(key, value).apply()
            is Float -> sharedPrefs.edit().putFloat(key, value).apply()
            else -> throw Exception("Invalid Value Type")
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sharedPrefs.getInt(key, defaultValue)
    }

    /**
     * Returns the default when the key is absent. As with every getter here, reading a key stored
     * under another type throws ClassCastException.
     */
    fun getString(key: String, default: String): String? {
        return sharedPrefs.getString(key, default)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPrefs.getBoolean(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPrefs.getLong(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return sharedPrefs.getFloat(key, defaultValue)
    }

    /**
     * Exposes the underlying preferences object for listeners or edits that the typed helpers do
     * not cover.
     */
    fun geInstance(): SharedPreferences {
        return sharedPrefs
    }

    /**
     * As an operator it allows the form "key in helper".
     */
    operator fun contains(key: String): Boolean {
        return sharedPrefs.contains(key)
    }
}
