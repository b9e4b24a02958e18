package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.onboarding.ui.OnboardingFragment;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * A first run opens the onboarding page over the tabs, full screen. (Its cards come from an
 * address written into the code, which tests don't reach, so only the page itself is checked.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class OnboardingScreenTest {

    @Test
    public void firstRunOpensTheOnboardingPageFullScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("completed_onboarding_v2", false).commit();
        MainActivity activity = Served.startMainActivity();
        assertTrue(Served.waitFor(() -> Served.page(activity) instanceof OnboardingFragment));
        assertEquals("onboarding_fragment", Served.page(activity).getTag());
        assertTrue(Served.waitFor(() -> activity.findViewById(R.id.navigation).getVisibility() == View.GONE));
    }
}
