/*
 * Sets up app-wide services when the process starts. Hilt fills the injected fields during
 * super.onCreate(), so they are used only after that call. Setup then runs in order: the stream-id
 * migration check, remote config, mobile ads, Cast (only when Play services are usable), comScore
 * and Zendesk. The last step applies the night mode saved from the user's theme choice.
 */
package torvonia.ca.listenandroid.app_v2

import com.google.android.gms.cast.framework.CastContext

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.ZendeskUtil
import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.UsagePropertiesAutoUpdateMode
import com.google.android.gms.ads.MobileAds

import androidx.appcompat.app.AppCompatDelegate

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

@HiltAndroidApp
open class Application : Hilt_Application() {

    private val tag = "Application"

    @Inject
    lateinit var sharedPrefs: SharedPreferencesHandler

    @Inject
    lateinit var remoteConfig: RemoteConfigHandler

    @Inject
    lateinit var streamIdsMigrationRepo: IStreamIdsMigrationRepository


    override fun onCreate() {
        super.onCreate()
        streamIdsMigrationRepo.clearSharedPrefsStreamIdsReferencesIfNeeded()

        remoteConfig.initialize()
        MobileAds.initialize(this)

        // Devices without a usable Play services install skip this, so the shared cast context is
        // created only where the check passes.
        if (isCastAvailable()) {
            CastContext.getSharedInstance(this)
        }

        initComscore()
        ZendeskUtil().initZendesk(this)

        //Sets Dark Mode based on User's Choice from last session
        checkDarkModeOption()
    }

    private fun checkDarkModeOption() {
        val defaultValue = SharedPreferencesHandler.Companion.Theme.AUTO.value
        // With no saved theme the value defaults to AUTO, and AUTO changes nothing, which leaves
        // AppCompat's own default night mode. A stored string that matches none of the three
        // values also changes nothing.
        when (sharedPrefs.getString(SpKey.THEME, defaultValue)) {
            SharedPreferencesHandler.Companion.Theme.LIGHT.value -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            SharedPreferencesHandler.Companion.Theme.DARK.value -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            SharedPreferencesHandler.Companion.Theme.AUTO.value -> null
        }
    }

    private fun initComscore() {
        // The publisher id comes from string resources. The client and the auto-update mode are
        // configured before Analytics.start, so tracking starts with them in place.
        val publisherConfig = PublisherConfiguration.Builder()
            .publisherId(getString(R.string.comscore_publisher_id))
            .build()

        Analytics.getConfiguration().addClient(publisherConfig)
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND)
        Analytics.start(applicationContext)
    }

    private fun isCastAvailable(): Boolean {
        // Checks against the Play services version the app was built for. Any result other than
        // SUCCESS, such as missing, disabled or out of date, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            this,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        ) == ConnectionResult.SUCCESS
    }
}
