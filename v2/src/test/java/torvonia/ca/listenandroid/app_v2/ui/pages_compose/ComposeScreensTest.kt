package torvonia.ca.listenandroid.app_v2.ui.pages_compose

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import testutil.Screens
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.R

/**
 * Issue 7: each Compose screen opens from the running app (MainActivity, its Hilt component and the
 * navigation graph) and shows its content, read back from the semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class ComposeScreensTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun start(vararg prefs: Pair<String, Boolean>): MainActivity {
        val edit = context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
        for ((key, value) in prefs) edit.putBoolean(key, value)
        edit.commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun navController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun open(activity: FragmentActivity, destination: Int) {
        navController(activity).navigate(destination)
        ShadowLooper.idleMainLooper()
        assertEquals(destination, navController(activity).currentDestination?.id)
    }

    private fun assertShows(activity: FragmentActivity, vararg strings: Int) {
        val texts = Screens.composeTexts(activity)
        for (res in strings) {
            val expected = context.getString(res)
            assertTrue("'$expected' not in $texts", texts.any { it.equals(expected, ignoreCase = true) })
        }
    }


    @Test
    fun skippedSplashShowsTheFirstOnboardingPage() {
        val activity = start("completed_onboarding_v3" to false, "skip_splashscreen_v3" to true)
        assertShows(activity, R.string.onboarding_shows_discover)
    }


    @Test
    fun profileShowsItsTabs() {
        val activity = start("completed_onboarding_v3" to true)
        open(activity, R.id.navigation_profile)
        assertShows(activity, R.string.profile_tab_favourites, R.string.profile_tab_bookmarks, R.string.profile_tab_downloads)
    }

}
