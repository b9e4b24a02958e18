package torvonia.ca.listenandroid.data.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataRetrofitCalls
import torvonia.ca.listenandroid.data.database.entities.UPSSettings
import torvonia.ca.listenandroid.data.di.DataModule
import java.lang.reflect.Proxy

/**
 * The user's settings as the Live page and Settings read them (LocalStationsRepository, built as
 * DataModule builds it): signed out, they come from the preferences, with their defaults where
 * nothing was chosen, and nothing is asked of the server. (Runs in the app, whose start supplies
 * the key store the sign-in storage needs.)
 */
@RunWith(RobolectricTestRunner::class)
class UPSSettingsDefaultsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun signedOutSettingsComeFromThePreferencesWithTheirDefaults() = runBlocking {
        val prefs = SharedPreferencesHandler(context)
        val noServer = DataApi(Proxy.newProxyInstance(DataRetrofitCalls::class.java.classLoader,
            arrayOf(DataRetrofitCalls::class.java)) { _, method, _ -> throw AssertionError("no call expected: ${method.name}") } as DataRetrofitCalls)
        val repo = DataModule.provideILocalStationsRepository(noServer, prefs, DataModule.provideCbcAuth(context, prefs))

        // nothing chosen: no station (each network's default plays), the theme follows the
        // system, low bandwidth and downloads on mobile data are off
        assertEquals(UPSSettings(0, 0, null, false, false), repo.getAllUPSSettings().first())

        repo.savePreferredRadioOneStream(4196272)
        prefs.put(SpKey.THEME, SharedPreferencesHandler.Companion.Theme.DARK.value)
        prefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, true)
        assertEquals(UPSSettings(4196272, 0, true, false, true), repo.getAllUPSSettings().first())
    }
}
