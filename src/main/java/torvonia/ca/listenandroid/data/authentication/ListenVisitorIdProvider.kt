/*
 * Returns the device UUID stored in shared preferences as the visitor id, or the empty-string
 * default when none is stored.
 */
package torvonia.ca.listenandroid.data.authentication

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

class ListenVisitorIdProvider(
    private val sharedPrefs: SharedPreferencesHandler
) {
    fun getVisitorId(): String {
        return sharedPrefs.getString(SpKey.DEVICE_UUID, "")
    }
}
