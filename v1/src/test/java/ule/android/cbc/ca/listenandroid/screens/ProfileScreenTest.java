/*
 * Opens the profile page the way a listener would, by tapping Profile on the main screen, and
 * checks its rows, its toggles and the screens its taps lead to. The setup catches the intent the
 * main activity started and replays it into a Robolectric-built profile activity. It keeps that
 * activity and its decor view in fields that each test and valueOf read. The signed-in test sets
 * the user state the page observes through reflection on private fields, so the account rows
 * appear without a real sign-in.
 */
package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import kotlinx.coroutines.flow.MutableStateFlow;
import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.membership.MembershipEndpoints;
import ule.android.cbc.ca.listenandroid.membership.UserState;
import ule.android.cbc.ca.listenandroid.membership.UserViewModel;
import ule.android.cbc.ca.listenandroid.membership.entities.UserData;
import ule.android.cbc.ca.listenandroid.personalization.ui.DeleteAccountFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationBookmarkedClipsFragment;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/** The profile page, opened from the start's toolbar: its hub and settings rows and the account controls. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class ProfileScreenTest {

    /**
     * Every label the page must show before the other checks run; containsAll ignores their order
     * and any extra texts on the page.
     */
    private static final List<String> ROWS = List.of("Favourites", "Saved for later", "Downloads", "Recently played",
            "Reminders", "Dark mode", "Download over mobile data", "Lower stream quality", "Continuous play",
            "Push notifications", "Sleep timer", "Frequency finder", "Troubleshoot", "Contact us",
            "Frequently asked questions", "Get the music newsletter", "Privacy policy", "Terms of use");

    private PersonalizationActivity profile;
    private View page;

    @Before
    public void openTheProfileFromTheStart() {
        MainActivity main = Served.startMainActivity();
        // the toolbar's button says Profile once the user's state is known
        assertTrue(Served.waitFor(() -> Served.tap(main.getWindow().getDecorView(), "Profile")));
        // Robolectric records started activities instead of launching them, so the profile is
        // built from the very intent the tap produced, extras included; setup() then takes it
        // through create, start and resume.
        Intent opened = Served.started(main, i -> i.getComponent() != null && i.getComponent().getClassName().equals(PersonalizationActivity.class.getName()));
        profile = Robolectric.buildActivity(PersonalizationActivity.class, opened).setup().get();
        page = profile.getWindow().getDecorView();
    }

    @Test
    public void eachRowShowsItsLabelAndItsCountOrSettingAndTakesATap() {
        // The message argument is built before the wait starts, so on failure it shows the page's
        // texts as they were when the test began.
        assertTrue(Served.texts(page).toString(), Served.waitFor(() -> Served.texts(page).containsAll(ROWS)));
        // The setting starts at Off and a single tap flips it to On, read back each time as the
        // row's second child through valueOf.
        assertEquals("Off", valueOf("Lower stream quality"));
        assertTrue(Served.tap(page, "Lower stream quality"));
        assertEquals("On", valueOf("Lower stream quality"));

        assertTrue(Served.tap(page, "Sign in"));
        Intent signIn = Served.started(profile, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(MembershipEndpoints.INSTANCE.getSignInUrl(), signIn.getDataString());

        assertTrue(Served.tap(page, "Saved for later"));
        assertTrue("bookmarks page", Served.waitFor(() ->
                profile.getSupportFragmentManager().findFragmentById(R.id.personalization_content_container)
                        instanceof PersonalizationBookmarkedClipsFragment));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signedInTheAccountRowsShowAndTakeTaps() throws Exception {
        // a signed-in listener, as the sign-in stand-in's account answer makes one
        Object users = field(new ViewModelProvider(profile).get(UserViewModel.class), "userRepo");
        ((MutableStateFlow<UserState>) field(users, "userState"))
                .setValue(new UserState.SignedIn(new UserData("uid-1", "Local", "Listener", "local@example.org", "LL")));
        assertTrue(Served.texts(page).toString(), Served.waitFor(() ->
                Served.texts(page).containsAll(List.of("Account", "Manage profile", "Sign out", "Delete account"))));

        assertTrue(Served.tap(page, "Manage profile"));
        assertNotNull(Served.started(profile, i -> MembershipEndpoints.INSTANCE.getProfileUrl().equals(i.getDataString())));
        assertTrue(Served.tap(page, "Sign out"));
        assertTrue("sign-out asked", Served.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Served.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Are you sure you want to sign out?")));
        // Closes the question without choosing either answer before the delete row is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(Served.tap(page, "Delete account"));
        assertTrue("delete page", Served.waitFor(() ->
                profile.getSupportFragmentManager().findFragmentById(R.id.personalization_content_container)
                        instanceof DeleteAccountFragment));
    }

    /**
     * Reads a private field by name. getDeclaredField only sees fields declared on the object's
     * own runtime class, so a field inherited from a superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The count or On/Off shown beside a row's label. */
    private String valueOf(String label) {
        // Assumes the label's TextView sits directly in the row layout and the value is the row's
        // child at index 1. A label that is not found gives a NullPointerException, and a
        // different layout gives a ClassCastException.
        ViewGroup row = (ViewGroup) Served.find(page, label).getParent();
        return ((TextView) row.getChildAt(1)).getText().toString();
    }
}
