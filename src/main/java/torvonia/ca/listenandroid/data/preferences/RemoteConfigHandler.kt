/*
 * Reads app settings from Firebase Remote Config and turns their JSON string values into typed
 * objects through a reflective Moshi instance. initialize must run first: it installs the bundled
 * XML defaults and the fetch interval, then fetches and activates. On completion it publishes the
 * outcome through isInitialized and copies the app config block into SharedPreferencesHandler. The
 * survey, featured section and issues getters, like updateAppConfig, call themselves again when
 * reading or parsing throws, each bounded by its own counter against maxTries.
 */
package torvonia.ca.listenandroid.data.preferences

import torvonia.ca.listenandroid.data.R
import torvonia.ca.listenandroid.data.preferences.entities.DataAppConfig
import torvonia.ca.listenandroid.data.preferences.entities.DataFeaturedSection
import torvonia.ca.listenandroid.data.preferences.entities.DataRemoteBanner
import torvonia.ca.listenandroid.data.preferences.entities.FeaturedSection
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData
import torvonia.ca.listenandroid.data.preferences.entities.RemoteBanner
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RemoteConfigHandler(
    private val sharedPrefs: SharedPreferencesHandler
) : IRemoteConfigHandler {

    private val tag = "data." + RemoteConfigHandler::class.simpleName

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * These counters only ever increase, so each method gets at most maxTries retries over this
     * instance's lifetime; after that, every failure goes straight to its fallback.
     */
    private var triesShowSurvey = 0
    private var triesFeaturedSection = 0
    private var triesIssuesNotification = 0
    private var triesUpdateAppConfig = 0

    // Minimum interval between remote config fetches, in seconds
    private val fetchInterval: Long = 300L

    /**
     * Starts false and becomes true only if fetchAndActivate succeeded, so a failed fetch leaves
     * it false even though the defaults stay readable.
     */
    private val isInitialized: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override fun isInitialized(): StateFlow<Boolean> = isInitialized

    override fun initialize() {
        val firebaseRemoteConfig = Firebase.remoteConfig
        // Defaults are installed first so getters have bundled values before or without a
        // successful fetch; neither this task nor the settings task is awaited.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        val mFrcDefaultSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = fetchInterval
        }
        Firebase.remoteConfig.setConfigSettingsAsync(mFrcDefaultSettings)

        // The listener runs on failure too, so updateAppConfig copies whatever values are active
        // then, which after a failed fetch are the defaults or an earlier activated set.
        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener {
                isInitialized.value = it.isSuccessful
                updateAppConfig()
            }
    }

    /**
     * Writes happen one by one, so an exception partway leaves the earlier keys written and the
     * retry starts again from the first put; a null parse result writes nothing and is not
     * retried.
     */
    private fun updateAppConfig() {
        try {
            val appStringConfig =
                Firebase.remoteConfig.getString(KEY_APP_CONFIG)
            moshi.adapter(DataAppConfig::class.java).fromJson(appStringConfig)
                ?.let { appConfig ->
                    // URLs
                    sharedPrefs.put(
                        SpKey.PROD_API_URL,
                        appConfig.prodApiUrl
                    )
                    sharedPrefs.put(
                        SpKey.PROD_DAL_URL,
                        appConfig.prodDalUrl
                    )
                    sharedPrefs.put(
                        SpKey.PROD_SAS_URL,
                        appConfig.prodSasUrl
                    )
                    sharedPrefs.put(
                        SpKey.PROD_ESS_SET_URL,
                        appConfig.prodEssSetUrl
                    )
                    sharedPrefs.put(
                        SpKey.PROD_UPS_URL,
                        appConfig.prodUpsUrl
                    )

                    // version
                    sharedPrefs.put(
                        SpKey.REMOTE_LAST_FORCE_DATA_UPDATE,
                        appConfig.lastForceDataUpdate
                    )
                }
        } catch (e: Exception) {
            // Retries at once by recursion against the same active values; with maxTries 5, a
            // first failing call makes up to 6 attempts before the exception is dropped.
            if (triesUpdateAppConfig < maxTries) {
                ++triesUpdateAppConfig
                updateAppConfig()
            }
        }
    }

    override fun showSurvey(): Boolean =
        try {
            Firebase.remoteConfig.getBoolean(
                KEY_SHOW_SURVEY
            )
        } catch (e: Exception) {
            if (triesShowSurvey < maxTries) {
                ++triesShowSurvey
                showSurvey()
            } else false
        }

    override fun getFeaturedSection(): FeaturedSection? =
        try {
            val appStringConfig =
                Firebase.remoteConfig.getString(
                    KEY_FEATURED_SECTION
                )
            // A null parse result returns null without a retry; only a thrown exception starts
            // one.
            moshi.adapter(DataFeaturedSection::class.java).fromJson(appStringConfig)
                ?.mapToFeaturedSection()
        } catch (e: Exception) {
            if (triesFeaturedSection < maxTries) {
                ++triesFeaturedSection
                getFeaturedSection()
            } else null
        }

    override fun getIssuesNotificationData(): IssuesNotificationData? =
        try {
            // The cast to a non-null type throws when fromJson returns null, so a null parse takes
            // the retry path and ends as null once the retries are spent.
            moshi
                .adapter(IssuesNotificationData::class.java)
                .fromJson(
                    Firebase.remoteConfig
                        .getString(KEY_ISSUES_NOTIFICATION)
                ) as IssuesNotificationData
        } catch (e: Exception) {
            if (triesIssuesNotification < maxTries) {
                ++triesIssuesNotification
                getIssuesNotificationData()
            } else null
        }

    /**
     * Unlike the other parsing getters, any failure here returns null at once, with no retry.
     */
    override fun getMusicPageRemoteBanner(): RemoteBanner? =
        try {
            val appStringConfig =
                Firebase.remoteConfig.getString(KEY_MUSIC_PAGE_REMOTE_BANNER)
            moshi.adapter(DataRemoteBanner::class.java).fromJson(appStringConfig)
                ?.mapToRemoteBanner()
        } catch (e: Exception) {
            null
        }

    override fun isLiveHeroV1Variant(): Boolean = LiveHeroAbTest().displayVariant(Firebase)

    override fun isClipsABTestVariant(): Boolean = ABTest().displayVariant(Firebase)

    companion object {
        private const val maxTries = 5
        private const val KEY_SHOW_SURVEY = "appv2_show_survey"
        private const val KEY_FEATURED_SECTION = "appv2_featuredSection"
        private const val KEY_MUSIC_PAGE_REMOTE_BANNER = "appv2_musicPageRemoteBanner"
        private const val KEY_ISSUES_NOTIFICATION = "appv2_issues_notification"
        private const val KEY_APP_CONFIG = "appv2_appConfig"
    }
}
