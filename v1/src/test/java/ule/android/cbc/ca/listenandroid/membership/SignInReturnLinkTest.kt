package ule.android.cbc.ca.listenandroid.membership

import android.app.Application
import android.net.Uri
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.LocalServer
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.testsupport.V1App
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver

/**
 * v1's sign-in return link with a token signs the listener in against the local server's
 * sign-in stand-in (account, plus id, membership tier), which grants no paid tier.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInReturnLinkTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = V1App.start()
        LocalServer.start(0)
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"))
    }

    @After
    fun tearDown() {
        LocalServer.stop()
        V1App.reset()
    }

    @Test
    fun theReturnLinkWithATokenSignsTheListenerInWithoutAPaidTier() {
        val storage = UserEncryptedStorage(app, SharedPreferencesHelper(app))
        val repository = UserRepository(storage, NetworkHelper(), NetworkObserver(app))
        UserViewModel(repository).handleAuthDeeplink(Uri.parse("cbclisten://authenticate?token=return-token"))

        val deadline = System.currentTimeMillis() + 20_000
        // With the looper paused, main-thread work runs only when idleMainLooper is called. The
        // loop therefore alternates idling with short sleeps, and a null tier means the sign-in
        // has not finished yet.
        while (storage.getLocalUserTier() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        val state = repository.getUserState().value
        // If the state is not SignedIn, for example because the deadline passed first, the cast
        // fails the test with a ClassCastException.
        assertEquals("Local", (state as UserState.SignedIn).data.firstName)
        assertEquals("return-token", storage.getToken())
        assertEquals("authenticated", storage.getLocalUserTier())
    }
}
