/*
 * Keeps app preferences in one private SharedPreferences file and addresses each entry by the
 * string of an SpKey rather than by a raw key. The getters pass the caller's default straight
 * through. put picks the typed editor call from the value's runtime type and commits through the
 * core-ktx edit block, which applies asynchronously by default. The companion holds constant
 * default URLs, stream IDs, a location key and the theme strings.
 */
package torvonia.ca.listenandroid.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferencesHandler(private val context: Context) : ISharedPreferencesHandler {

    /**
     * Changing this name opens a different, empty file, so every stored preference would read as
     * unset.
     */
    private val fileName = "listen_preferences_v2"
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    companion object {
        const val DEFAULT_PROD_API_URL = "https://www.broadcaster.example/listen/api/v1/"
        const val DEFAULT_PROD_DAL_URL = "https://dal.data.broadcaster.example/v1/publish"
        const val DEFAULT_PROD_SAS_URL = "https://www.broadcaster.example/sas/sessions"
        const val DEFAULT_PROD_ESS_SET_URL = "https://ess.data.broadcaster.example/v1/set"
        const val DEFAULT_PROD_UPS_URL = "https://ups.data.broadcaster.example/v0/UIEUser/[CBC-PLUS-ID]/UPSPreferences/ff2de8"

        const val DEFAULT_STAGE_DAL_URL = "https://stage-dal.data.broadcaster.example/v1/publish"
        const val DEFAULT_STAGE_ESS_SET_URL = "https://stage-ess.data.broadcaster.example/v1/set"
        const val DEFAULT_STAGE_UPS_URL = "https://stage-ups.data.broadcaster.example/v0/UIEUser/[CBC-PLUS-ID]/UPSPreferences/ff2de8"

        // Matches the token embedded in both default UPS URLs, marking where the account ID goes.
        const val UPS_URL_ID_PLACEHOLDER = "[CBC-PLUS-ID]"

        const val DEFAULT_LOCATION_KEY = "ottawa"

        const val DEFAULT_RADIO_STREAM_ID: Int = 4196272
        const val DEFAULT_MUSIC_STREAM_ID: Int = 4196285

        enum class Theme(val value: String) {
            AUTO("auto"),
            LIGHT("light"),
            DARK("dark")
        }
    }

    override fun getContext(): Context {
        return context
    }

    /**
     * Like the other typed getters, this throws ClassCastException if the key was stored with
     * another type, so each SpKey must always be written with a single type.
     */
    override fun getBoolean(key: SpKey, defaultValue: Boolean): Boolean {
        return sharedPrefs.getBoolean(key.value, defaultValue)
    }

    override fun getInt(key: SpKey, defaultValue: Int): Int {
        return sharedPrefs.getInt(key.value, defaultValue)
    }

    override fun getFloat(key: SpKey, defaultValue: Float): Float {
        return sharedPrefs.getFloat(key.value, defaultValue)
    }

    override fun getLong(key: SpKey, defaultValue: Long): Long {
        return sharedPrefs.getLong(key.value, defaultValue)
    }

    override fun getString(key: SpKey, default: String): String {
        // The platform return type is nullable, so the elvis keeps the result non-null.
        return sharedPrefs.getString(key.value, default) ?: default
    }

    override fun contains(key: SpKey): Boolean {
        return sharedPrefs.contains(key.value)
    }

    override fun delete(key: SpKey) {
        sharedPrefs.edit {
            remove(key.value)
        }
    }

    /**
     * Each branch opens its own editor, so every value is written alone; any other type, such as
     * Double, throws instead of being stored.
     */
    override fun put(key: SpKey, value: Any) {
        when (value) {
            is String -> sharedPrefs.edit {
                putString(
                    key.value,
                    value
                )
            }
            is Int -> sharedPrefs.edit {
                putInt(
                    key.value,
                    value
                )
            }
            is Boolean -> sharedPrefs.edit {
                putBoolean(
                    key.value,
                    value
                )
            }
            is Long -> sharedPrefs.edit {
                putLong(
                    key.value,
                    value
                )
            }
            is Float -> sharedPrefs.edit {
                putFloat(
                    key.value,
                    value
                )
            }
            else -> throw Exception("Invalid Value Type")
        }
    }
}
