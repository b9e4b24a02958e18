package torvonia.ca.listenandroid.app_v2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import api.response.ErrorResult
import api.response.ErrorType
import app.auth.AuthConfig
import app.auth.AuthRepository
import auth.session.UserData
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The sign-in return link with a token, delivered to the running MainActivity, signs the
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

    /**
     * A listener signed in earlier, whose token the server has since invalidated, is
     * signed out when the app starts (the token validation answers 401 with error 906).
     */
    @Test
    fun aStoredTokenThatTheServerInvalidatedSignsOutAtStart() {
        val storage = UserEncryptedStorage(context)
        storage.storeToken("stale-token")
        storage.storeLastTokenRefreshDate(System.currentTimeMillis())
        storage.storeUserData(UserData("u3", "Cy", "Ray", "cy@mail.example"))
        storage.storeCbcPlusId("plus-u3")
        storage.storeUserTier("authenticated")
        // past the one-time forced sign-out of the first run
        context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putBoolean("new_profile_page_force_sign_out", false).commit()
        val invalidate = URL(LocalServer.baseUrl() + "identity/v2/auth/access_token/inValidate").openConnection() as HttpURLConnection
        invalidate.setRequestProperty("Authorization", "Bearer stale-token")
        assertEquals(200, invalidate.responseCode)

        Robolectric.buildActivity(MainActivity::class.java).create()
        val deadline = System.currentTimeMillis() + 20_000
        while (storage.getToken() != null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        assertNull(storage.getToken())
        assertNull(storage.getLocalUserData())
    }

    /**
     * Only the server's rejection of a token (error 906) counts as an invalid token; a
     * generic failure that merely mentions a token does not.
     */
    @Test
    fun aServerErrorThatMerelyMentionsATokenIsNotAnInvalidToken() {
        val repository = AuthRepository(Logger(), AuthConfig(), "AuthRepository", HttpClient(OkHttp))
        val validate = URL(LocalServer.baseUrl() + "identity/v2/auth/access_token/validate").openConnection() as HttpURLConnection
        assertEquals(401, validate.responseCode)
        val rejection = validate.errorStream.bufferedReader().readText()

        assertTrue(repository.isInvalidTokenError(ErrorResult(ErrorType.SERVER_ERROR, "Unauthorized", 401, rejection, null)))
        assertFalse(repository.isInvalidTokenError(
            ErrorResult(ErrorType.SERVER_ERROR, "Internal Server Error", 500, "token service unavailable", null)))
    }
}
