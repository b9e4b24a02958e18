package torvonia.ca.listenandroid.app_v2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.LocalServer
import torvonia.ca.listenandroid.data.preferences.UserEncryptedStorage

/**
 * Issue 10: the sign-in return link with a token, delivered to the running MainActivity, signs the
 * listener in against the local server's sign-in stand-in (account, plus id, membership tier), and
 * the membership is the free one.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInReturnLinkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        val base = LocalServer.start(0)
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"))
        context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putBoolean("completed_onboarding_v3", true)
            .putString("prod_api_url", base + "api/v1/")
            .commit()
    }

    @After
    fun tearDown() = LocalServer.stop()

    @Test
    fun theReturnLinkWithATokenSignsTheListenerInWithoutAPaidTier() {
        // Created, not shown: the link is handled by the activity and its view model, not its pages.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        ShadowLooper.idleMainLooper()

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cbclisten://authenticate?token=return-token"))
            .setClass(context, MainActivity::class.java))
        val storage = UserEncryptedStorage(context)
        val deadline = System.currentTimeMillis() + 20_000
        while (storage.getUserTier() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        assertEquals("return-token", storage.getToken())
        assertEquals("Local", storage.getLocalUserData()?.firstName)
        assertNotNull(storage.getCbcPlusId())
        assertEquals("authenticated", storage.getUserTier())
    }
}
