package torvonia.ca.listenandroid.app_v2

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.urbanairship.UAirship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer
import torvonia.ca.listenandroid.app_v2.ui.pages.ServerListenApplication
import torvonia.ca.listenandroid.app_v2.ui.pages.ViewScreenTest

private const val SITE = "https://www.cbc.ca/listen"

/**
 * A shared web link opens its page (a tab, a show, a clip; any other link the Live tab),
 * and Airship takes off through the app's autopilot with the device's named user, its deep links
 * opening their page the same way.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = ServerListenApplication::class)
class DeepLinksTest : ViewScreenTest() {

    @After
    fun stopServer() = LocalServer.stop()

    /** The activity that the deep link the app sent starts, once it shows its page. */
    private fun openSentLink(): MainActivity {
        val sent = shadowOf(context as Application).nextStartedActivity ?: throw AssertionError("no page opened")
        val activity = Robolectric.buildActivity(MainActivity::class.java, sent).setup().get()
        idle()
        return activity
    }

    /** Android hands the link to the activity whose filter takes it, as a browser's tap does. */
    private fun openWebLink(link: String): MainActivity {
        context.getSharedPreferences("listen_preferences_v2", 0).edit().putBoolean("completed_onboarding_v3", true).commit()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = context.packageManager.resolveActivity(view, 0)?.activityInfo?.name
        assertEquals(MainActivity::class.java.name, target)
        Robolectric.buildActivity(MainActivity::class.java, view.setClassName(context, target!!)).setup()
        idle()
        return openSentLink()
    }

    @Test
    fun webLinksOpenATabAShowAClipAndAnyOtherTheLiveTab() {
        assertEquals(R.id.navigation_podcasts, navController(openWebLink("$SITE/cbc-podcasts")).currentDestination?.id)

        val show = openWebLink("$SITE/live-radio/1-1001-daybreak")
        assertEquals(R.id.detailsFragment, navController(show).currentDestination?.id)
        awaitTexts({ page(show).view }, "Daybreak", "News, weather and conversation to start the day.")

        val clip = openWebLink("$SITE/live-radio/1-1002-the-long-table/clip/50011-a-potter-on-patience")
        awaitTexts({ page(clip).view }, "A potter on patience", "The Long Table")

        assertEquals(R.id.navigation_live, navController(openWebLink("$SITE/no-such-page")).currentDestination?.id)
    }

    @Test
    fun theOnDemandWebLinkOpensOnDemand() =
        assertEquals(R.id.navigation_on_demand, navController(openWebLink("$SITE/on-demand")).currentDestination?.id)

    @Test
    fun airshipFliesWithTheNamedUserAndOpensItsDeepLinks() {
        start("device_uuid" to "device-19")
        assertTrue(UAirship.isFlying)
        assertEquals("device-19", UAirship.shared().namedUser.id)

        assertTrue(UAirship.shared().getDeepLinkListener()!!.onDeepLink("$SITE/live-radio/1-1002-the-long-table/clip/50011-a-potter-on-patience"))
        val clip = openSentLink()
        awaitTexts({ page(clip).view }, "A potter on patience", "The Long Table")
    }
}
