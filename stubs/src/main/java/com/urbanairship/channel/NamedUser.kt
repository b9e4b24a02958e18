// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.channel

import android.content.SharedPreferences

/** The named user of this device, kept in preferences; null when none is set. */
class NamedUser internal constructor(private val preferences: SharedPreferences) {
    var id: String?
        get() = preferences.getString(KEY_ID, null)
        set(value) {
            preferences.edit().apply { if (value.isNullOrBlank()) remove(KEY_ID) else putString(KEY_ID, value.trim()) }.apply()
        }

    private companion object {
        const val KEY_ID = "named_user_id"
    }
}
