/*
 * Checks MainActivity's launch under Robolectric with a paused main looper. Before each test,
 * onboarding is marked done, bind requests for MediaService are given a real service's binder, and
 * MainActivity is built through setup() with the looper idled afterwards. The tests then read the
 * fragment in fragment_container and the bottom bar's selection, Airship's global channel state,
 * and the queue of services that the launch started.
 */
package ule.android.cbc.ca.listenandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.urbanairship.UAirship;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.music.ui.MusicFragment;
import ule.android.cbc.ca.listenandroid.podcast.ui.PodcastFragment;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandFragment;
import ule.android.cbc.ca.listenandroid.services.MediaService;

/**
 * The launcher: MainActivity opens on the Live tab, each bottom tab shows its page, and push (Airship)
 * has taken off with the app's autopilot.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityStartTest {

    /**
     * JUnit makes a new instance for each test, so each test gets an activity of its own, built by
     * start().
     */
    private MainActivity activity;

    @Before
    public void start() {
        Application app = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the flag is stored before MainActivity is built and
        // reads it.
        app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("completed_onboarding_v2", true).commit();
        // MainActivity binds MediaService on start: hand it the service's binder, as the system does.
        Intent bind = new Intent(app, MediaService.class);
        // create() runs the service's onCreate, and its onBind result is the binder that later
        // bind calls for this component receive.
        MediaService service = Robolectric.buildService(MediaService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), service.onBind(bind));
        // setup() drives the activity through create, start, postCreate, resume and visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In PAUSED mode posted work waits; idling runs what the launch posted, such as the first
        // fragment transaction.
        ShadowLooper.idleMainLooper();
    }

    private Fragment page() {
        // Returns null when the container is empty, and then the callers' getClass() throws.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void startsOnTheLiveTab() {
        assertEquals(LiveRadioFragment.class, page().getClass());
        assertEquals(R.id.navigation_live, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void airshipTakesOffWithTheAppsAutopilot() {
        assertTrue("flying", UAirship.isFlying());
        // ListenAppAutopilot.onAirshipReady sets the channel's tags; take-off makes the channel
        assertEquals(Set.of("test-tag"), UAirship.shared().getChannel().getTags());
        assertNotNull(UAirship.shared().getChannel().getId());
    }

    @Test
    public void eachBottomTabOpensItsPage() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Selecting an item programmatically runs the same listener as a tap; the idle after it
        // lets the fragment swap complete before the check.
        navigation.setSelectedItemId(R.id.navigation_on_demand);
        ShadowLooper.idleMainLooper();
        assertEquals(OnDemandFragment.class, page().getClass());
        navigation.setSelectedItemId(R.id.navigation_streams);
        ShadowLooper.idleMainLooper();
        assertEquals(MusicFragment.class, page().getClass());
        navigation.setSelectedItemId(R.id.navigation_podcasts);
        ShadowLooper.idleMainLooper();
        assertEquals(PodcastFragment.class, page().getClass());
        // Going back to Live last checks that the first tab can be reopened after the others.
        navigation.setSelectedItemId(R.id.navigation_live);
        ShadowLooper.idleMainLooper();
        assertEquals(LiveRadioFragment.class, page().getClass());
    }

    @Test
    public void startRunsTheScheduledSignalsCheck() {
        Application app = ApplicationProvider.getApplicationContext();
        boolean scheduledCheck = false;
        // getNextStartedService removes each intent as it returns it, so the loop reads every
        // service started during start() once and stops on null.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // The |= keeps the flag set once any intent matches, whatever order the services were
            // started in.
            scheduledCheck |= "ule.android.cbc.ca.listenandroid.essmanagerservice.scheduled_check".equals(started.getAction());
        }
        assertTrue("scheduled ESS check started", scheduledCheck);
    }
}
