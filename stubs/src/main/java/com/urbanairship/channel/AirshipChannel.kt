// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship.channel

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** This device's channel: an id made once and kept, and its tags. */
class AirshipChannel internal constructor(private val preferences: SharedPreferences) {

    private val listeners = CopyOnWriteArrayList<AirshipChannelListener>()

    /** The channel id, or null until the channel has been created. */
    val id: String? get() = preferences.getString(KEY_ID, null)

    /** Assigning replaces the whole tag set. */
    var tags: Set<String>
        get() = preferences.getStringSet(KEY_TAGS, emptySet())!!.toSet()
        set(value) {
            preferences.edit().putStringSet(KEY_TAGS, value.toSet()).apply()
            id?.let { channelId -> post { listeners.forEach { it.onChannelUpdated(channelId) } } }
        }

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    /** Makes the channel id on the first take-off; the listeners hear of it on the main thread. */
    internal fun create() {
        if (id != null) return
        val channelId = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_ID, channelId).apply()
        post { listeners.forEach { it.onChannelCreated(channelId) } }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private companion object {
        const val KEY_ID = "channel_id"
        const val KEY_TAGS = "channel_tags"
    }
}
