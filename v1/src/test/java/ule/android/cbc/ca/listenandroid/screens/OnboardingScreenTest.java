/*
 * First-run onboarding tests. Each test sets completed_onboarding_v2 to false in
 * listen_preferences before it starts MainActivity, so the activity takes the first-run path. The
 * first test checks that OnboardingFragment becomes the page under its tag and that the bottom
 * navigation is gone. The second routes the mapped hosts to LocalServer before start, so the
 * served cards reach the page. tearDown stops LocalServer after each test.
 */
package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.server.LocalServer;
import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.onboarding.ui.OnboardingFragment;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * A first run opens the onboarding page over the tabs, full screen, with the cards of the served
 * onboarding document (its address is written into the code: the test routes that host here).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class OnboardingScreenTest {

    @After
    public void tearDown() {
        // Runs after every test, including the one that never routed hosts.
        LocalServer.stop();
    }

    @Test
    public void firstRunOpensTheOnboardingPageFullScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        // commit writes the flag at once, so it is stored before startMainActivity reads the
        // preferences.
        app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("completed_onboarding_v2", false).commit();
        MainActivity activity = Served.startMainActivity();
        assertTrue(Served.waitFor(() -> Served.page(activity) instanceof OnboardingFragment));
        assertEquals("onboarding_fragment", Served.page(activity).getTag());
        // The navigation bar being GONE is what shows the page full screen.
        assertTrue(Served.waitFor(() -> activity.findViewById(R.id.navigation).getVisibility() == View.GONE));
    }

    @Test
    public void firstRunShowsTheServedOnboardingCards() throws IOException {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("completed_onboarding_v2", false).commit();
        // Routed before the activity starts, so the onboarding request it makes goes to the local
        // server, which uses the certificates under target/stubs-tls.
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"));
        MainActivity activity = Served.startMainActivity();
        List<String> shown = Served.waitForPage(activity, OnboardingFragment.class,
                "Discover", "The Long Table", "Long interviews with people who make things.");
        assertTrue(shown.toString(), shown.contains("The Long Table"));
        // The dot row gets at least one child once the served cards have loaded.
        LinearLayout dots = activity.findViewById(R.id.llOnboardingDots);
        assertTrue(dots.getChildCount() > 0);
    }
}
