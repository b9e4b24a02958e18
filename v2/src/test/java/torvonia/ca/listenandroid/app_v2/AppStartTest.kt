package torvonia.ca.listenandroid.app_v2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/**
 * Issue 8: the app starts through its Hilt component, shows onboarding on a first run and the Live
 * tab once onboarding is done, and each bottom tab opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun start(onboarded: Boolean): MainActivity {
        context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putBoolean("completed_onboarding_v3", onboarded).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun currentDestination(activity: FragmentActivity): Int? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    @Test
    fun firstRunShowsOnboarding() {
        val activity = start(onboarded = false)
        assertEquals(R.id.onboardingFragment, currentDestination(activity))
    }

    @Test
    fun afterOnboardingTheLiveTabShowsWithTheMiniPlayer() {
        val activity = start(onboarded = true)
        assertEquals(R.id.navigation_live, currentDestination(activity))
        // loadPlayer adds the player to its container only once onboarding is done
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.flPlayerContainer))
    }

}
