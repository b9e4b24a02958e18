package torvonia.ca.listenandroid.app_v2.ui.pages

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages.library.LibraryFragment
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.SettingsFragment

/**
 * Issue 6: view screens open inside the running app (MainActivity, its Hilt component and the
 * navigation graph) and show what their view models give them.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ViewScreensTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE)

    private fun start(): MainActivity {
        prefs.edit().putBoolean("completed_onboarding_v3", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Test
    fun settingsSwitchesShowTheStoredChoicesAndStoreNewOnes() {
        prefs.edit().putBoolean("allow_download_on_data", true).putBoolean("low_bandwidth", false).commit()
        val activity = start()
        val settings = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        ShadowLooper.idleMainLooper()

        assertTrue(settings.binding.swSettingsAllowDataControl.isChecked)
        assertFalse(settings.binding.swSettingsLowBandwidthControl.isChecked)
        assertEquals("2.1.8", settings.binding.tvSettingsVersion.text.toString())

        // the switch's listener goes through the view model into the preferences
        settings.binding.swSettingsAllowDataControl.performClick()
        settings.binding.swSettingsLowBandwidthControl.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(prefs.getBoolean("allow_download_on_data", true))
        assertTrue(prefs.getBoolean("low_bandwidth", false))
    }

    @Test
    fun libraryShowsItsCountsAndOpensBookmarksFromTheProfileTab() {
        val activity = start()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).selectedItemId = R.id.navigation_profile
        ShadowLooper.idleMainLooper()
        val host = navHost(activity)
        assertEquals(R.id.navigation_profile, host.navController.currentDestination?.id)

        // the library list is a child of the profile page, so it navigates with the profile's actions
        val profile: Fragment = host.childFragmentManager.primaryNavigationFragment!!
        val library = LibraryFragment()
        profile.childFragmentManager.beginTransaction().add(library, "library").commitNow()
        ShadowLooper.idleMainLooper()

        // a fresh install has nothing saved: every count the view model gives is 0
        for (count in listOf(
            library.binding.tvLibraryFavouritesCount,
            library.binding.tvLibraryBookmarksCount,
            library.binding.tvLibraryHistoryCount,
            library.binding.tvLibraryDownloadsCount,
            library.binding.tvLibraryRemindersCount,
        )) assertEquals("0", count.text.toString())

        library.binding.tvLibraryBookmarks.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.bookmarksFragment, host.navController.currentDestination?.id)
    }
}
