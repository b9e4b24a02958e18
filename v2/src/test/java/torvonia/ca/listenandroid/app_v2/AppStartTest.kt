/*
 * Drives MainActivity under Robolectric with a paused main looper, so each step that posts work is
 * followed by an explicit idle before its result is checked. start writes the onboarding flag into
 * the preference file before the activity is built, which decides where it starts.
 * currentDestination reads the nav host's controller to tell which page is showing. The media
 * session test builds a controller asynchronously and pumps the looper until the connection
 * completes.
 */
package torvonia.ca.listenandroid.app_v2

import android.content.ComponentName
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import torvonia.ca.listenandroid.media.MediaService
import java.util.concurrent.TimeUnit

/**
 * The app starts through its Hilt component, shows onboarding on a first run and the Live
 * tab once onboarding is done, and each bottom tab opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    /**
     * The application context, whose preference file is the one the activity created by
     * Robolectric reads.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * commit writes synchronously, unlike apply, so the flag is stored before setup runs create,
     * start and resume.
     */
    private fun start(onboarded: Boolean): MainActivity {
        context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putBoolean("completed_onboarding_v3", onboarded).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // In paused mode, posted work such as navigation and fragment transactions stays queued
        // until the looper is idled.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Null when the graph has no current destination; the cast throws if no NavHostFragment sits
     * under that id.
     */
    private fun currentDestination(activity: FragmentActivity): Int? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    @Test
    fun firstRunShowsOnboarding() {
        val activity = start(onboarded = false)
        assertEquals(R.id.onboardingFragment, currentDestination(activity))
        // onboarding is full screen: the bottom bar collapses and the page fills its place
        assertEquals(0, activity.findViewById<View>(R.id.bottom_navigation_bar).height)
        // A positive height shows the host took the space the collapsed bar gave up.
        assertTrue(activity.findViewById<View>(R.id.nav_host_fragment).height > 0)
    }

    @Test
    fun afterOnboardingTheLiveTabShowsWithTheMiniPlayer() {
        val activity = start(onboarded = true)
        assertEquals(R.id.navigation_live, currentDestination(activity))
        // loadPlayer adds the player to its container only once onboarding is done
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.flPlayerContainer))
    }

    @Test
    fun aRecreatedActivityKeepsOneMiniPlayer() {
        context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putBoolean("completed_onboarding_v3", true).commit()
        // The controller is kept, rather than its activity, so that recreate can be called on it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        controller.recreate()     // a rotation or a theme change
        ShadowLooper.idleMainLooper()
        // A fragment restored from saved state plus a newly added one would both carry the
        // container id, giving two.
        val players = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.flPlayerContainer }
        assertEquals(1, players.size)
    }

    @Test
    fun eachBottomTabOpensItsPage() {
        val activity = start(onboarded = true)
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Live comes last: it is the start page, so clicking it first would not change the
        // destination.
        for (tab in listOf(
            R.id.navigation_on_demand,
            R.id.navigation_podcasts,
            R.id.navigation_music,
            R.id.navigation_profile,
            R.id.navigation_live,
        )) {
            // The entry name is each assertion's message, so a failure names the tab.
            val name = activity.resources.getResourceEntryName(tab)
            bottomNav.findViewById<View>(tab).performClick()     // the user taps the tab
            ShadowLooper.idleMainLooper()
            assertEquals(name, tab, currentDestination(activity))
            assertEquals(name, tab, bottomNav.selectedItemId)
            // A non-null view shows the selected page was created and inflated, not only navigated
            // to.
            assertNotNull(name, host.childFragmentManager.primaryNavigationFragment?.view)
        }
    }


    @Test
    fun theMediaSessionsActivityIsThisAppsMainActivity() {
        // a controller (the media notification, Android Auto) connects to the app's session service
        val token = SessionToken(context, ComponentName(context, MediaService::class.java))
        // The connection needs the main looper to progress, so the loop idles it in 10 ms steps
        // for up to 5 s, sleeping to let other threads run.
        val future = MediaController.Builder(context, token).buildAsync()
        val deadline = System.currentTimeMillis() + 5_000
        while (!future.isDone && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        val controller = future.get()
        // The shadow exposes the Intent inside the session's PendingIntent.
        val intent = shadowOf(controller.sessionActivity).savedIntent
        assertEquals(context.packageName, intent.`package`)
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // Releasing disconnects from the session service.
        controller.release()
    }
}
