/*
 * Wraps the shared FirebaseRemoteConfig and turns its values into app settings. initialize sets
 * the fetch throttle and the in-app defaults, then starts an asynchronous fetchAndActivate. The
 * getters read whatever values are active at the moment of the call, so a read made before the
 * fetch completes sees earlier activated values or the defaults. specialCoverageData is the only
 * getter that parses: it passes a JSON string through parsePage, parseShow and parseSubLabel to
 * build a SpecialCoverage.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.json.JSONException
import org.json.JSONObject
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.live.SpecialCoverage
import ule.android.cbc.ca.listenandroid.data.entity.live.SpecialCoveragePage
import ule.android.cbc.ca.listenandroid.data.entity.live.SpecialCoverageShow
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class ListenFirebaseRemoteConfig {
    private val mFirebaseRemoteConfig: FirebaseRemoteConfig

    fun initialize() {
        // Remote values are fetched from the server at most once per 600 seconds; calls in between
        // are served from the cached config.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(600L)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The settings, the defaults and the fetch are three separate asynchronous calls that are
        // not chained. The completion listener only logs and changes no state.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // true when newly fetched values were activated, false when the active config
                    // was already current.
                    val updated = task.result
                    LogUtils.LOGD(
                        TAG,
                        "Config params updated: $updated"
                    )
                    LogUtils.LOGD(TAG, mFirebaseRemoteConfig.getString(KEY_ON_DEMAND_SUBTITLE))
                }
            }
    }

    val specialCoverageData: SpecialCoverage
        get() {
            val speicalCoverageDataString =
                mFirebaseRemoteConfig.getString("specialCoverage")
            var specialCoverage: SpecialCoverage
            // A blank or absent value gives a disabled SpecialCoverage with no pages. Malformed
            // JSON, or a missing shouldShowSpecialCoverage, radioOnePage or musicRadioPage key,
            // throws JSONException out of this getter, since nothing here catches it.
            specialCoverage = if (!speicalCoverageDataString.isBlank()) {
                val specialCoverageJsonObject =
                    JSONObject(speicalCoverageDataString)
                val isSpecialCoverageEnabled =
                    specialCoverageJsonObject.getBoolean("shouldShowSpecialCoverage")
                // Each page is read as a string and parsed again as its own JSONObject.
                val radioOnePage =
                    JSONObject(specialCoverageJsonObject.getString("radioOnePage"))
                val musicPage =
                    JSONObject(specialCoverageJsonObject.getString("musicRadioPage"))
                SpecialCoverage(
                    isSpecialCoverageEnabled,
                    parsePage(radioOnePage),
                    parsePage(musicPage)
                )
            } else {
                SpecialCoverage(
                    false,
                    null,
                    null
                )
            }
            return specialCoverage
        }

    /**
     * mainLabel and show are required, and a missing one throws to the caller. A broken show
     * object only becomes a null show, and the three sub-labels are optional.
     */
    private fun parsePage(pageJSONObject: JSONObject): SpecialCoveragePage {
        val mainLabel =
            pageJSONObject.getString("mainLabel")
        val showStr =
            pageJSONObject.getString("show")
        val show = parseShow(showStr)
        val onDemand =
            parseSubLabel(pageJSONObject, "onDemandLabel")
        val podcast =
            parseSubLabel(pageJSONObject, "podcastLabel")
        val music =
            parseSubLabel(pageJSONObject, "musicLabel")
        return SpecialCoveragePage(
            mainLabel,
            show,
            onDemand,
            podcast,
            music
        )
    }

    private fun parseShow(showStr: String): SpecialCoverageShow? {
        var show: SpecialCoverageShow? = null
        // Any missing field or invalid JSON makes the whole show null rather than a partial
        // object.
        try {
            val showJSONObject = JSONObject(showStr)
            val showTitle =
                showJSONObject.getString("showTitle")
            val showDescription =
                showJSONObject.getString("showDescription")
            val showId =
                showJSONObject.getString("showId")
            val clipType =
                showJSONObject.getString("clipType")
            show = SpecialCoverageShow(
                showTitle,
                showDescription,
                showId,
                "1",
                clipType
            )
        } catch (e: JSONException) {
            LogUtils.LOGD(
                TAG,
                e.toString()
            )
        }
        return show
    }

    /**
     * Returns null for a missing key, after logging the JSONException, or for an empty string; for
     * example, "podcastLabel": "" gives null.
     */
    private fun parseSubLabel(jsonObject: JSONObject, key: String): String? {
        var subLabel: String? = null
        try {
            if (jsonObject.getString(key).isNotEmpty()) {
                subLabel = jsonObject.getString(key)
            }
        } catch (e: JSONException) {
            LogUtils.LOGD(TAG, e.toString())
        }
        return subLabel
    }

    val isRunShowMigrationTrue: Boolean
        get() = mFirebaseRemoteConfig.getBoolean(KEY_RUN_SHOW_ID_MIGRATION)

    // Current timestamp for updating program metadata
    val updateProgramInfoTS: Long
        get() = mFirebaseRemoteConfig.getLong(KEY_UPDATE_PROGRAM_INFO)

    companion object {
        private const val TAG = "ListenFirebaseRemoteConfig"
        const val KEY_ON_DEMAND_SUBTITLE = "on_demand_subtitle"
        const val KEY_RUN_SHOW_ID_MIGRATION = "run_show_id_migration"
        const val KEY_VIDEO_AD_FREE_LIMIT = "video_ad_free_limit"
        const val KEY_VIDEO_AD_TIMER = "video_ad_timer"
        const val KEY_MUSIC_TILE_VARIANT = "music_hero_tile_variant"
        const val KEY_UPDATE_PROGRAM_INFO = "updateProgramInfoTimeStamp"

        const val MUSIC_TILE_VARIANT_CONTROL = 1
        const val MUSIC_TILE_VARIANT_SQUARE = 2
        const val MUSIC_TILE_VARIANT_LANDSCAPE = 3

        // Created eagerly with the companion object, so Firebase must already be initialized when
        // this class is first used.
        val instance = ListenFirebaseRemoteConfig()
    }

    init {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }
}
