/*
 * Runs each way into the app through RouteActivity, with a paused looper and
 * ServedListenApplication as the application, after Served.loadCatalogue. Each test builds the
 * intent an outside source would send and passes it to route(), which builds RouteActivity, waits
 * for it to finish and returns the activity intent it started. startMain() then asserts that the
 * intent targets MainActivity with action_deep_link, binds MediaService and builds MainActivity
 * from it. Served.waitForPage waits for the expected page, and the texts it returns are searched
 * for the title.
 */
package ule.android.cbc.ca.listenandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationBroadcast;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * RouteActivity, the way in from outside: a web link (a show, a music playlist, a day's playlog), a
 * launcher shortcut and a reminder notification's tap each open their page in MainActivity (or,
 * through it, the personalization hub).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class RouteActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** RouteActivity gets the intent, hands it on and finishes; returns the intent it started. */
    private Intent route(Intent intent) {
        // setup() runs RouteActivity's create-to-resume steps with the outside intent.
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        // The wait allows the finish to come after setup() returns; the assert after it gives a
        // readable failure if it never comes.
        Served.waitFor(route::isFinishing);
        assertTrue("RouteActivity finishes", route.isFinishing());
        // Pops the first activity started from the application; null means RouteActivity started
        // nothing.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("RouteActivity starts the page", next);
        return next;
    }

    /** The app has run before: its catalogue (shows, stations) is in the database. */
    @Before
    public void loadCatalogue() {
        Served.loadCatalogue();
    }

    private MainActivity startMain(Intent intent) {
        // An intent without an explicit component would throw here instead of failing the assert.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("action_deep_link", intent.getAction());
        // The binder has to be registered before MainActivity is built, because the build starts
        // the activity.
        Served.bindMediaService();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void webLinkOpensTheProgramPage() {
        // Network 1 and show 1001, the same ids the reminder test uses, so both tests expect the
        // same description.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.broadcaster.example/listen/live-radio/1-1001-daybreak"))
                .setClassName(app, RouteActivity.class.getName());
        MainActivity main = startMain(route(link));
        List<String> shown = Served.waitForPage(main, ProgramDetailsFragment.class, "News, weather and conversation to start the day.");
        // The description identifies the page and the title is searched for in the texts it shows;
        // contains allows the title to sit inside a longer string.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Daybreak")));
    }

    @Test
    public void musicPlaylistLinkOpensThePlaylistPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.broadcaster.example/listen/cbc-music-playlists/301-calm-classics"))
                .setClassName(app, RouteActivity.class.getName());
        MainActivity main = startMain(route(link));
        List<String> shown = Served.waitForPage(main, PlaylistDetailsFragment.class, "Calm Classics");
        assertTrue(shown.toString(), shown.contains("Calm Classics"));
    }

    @Test
    public void dayPlaylogLinkOpensThatDaysPlaylog() {
        // Yesterday comes from the device clock; one Calendar is formatted for both the link and
        // the expected heading, so the two always name the same day.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The segment after "/clip/d" is the date as four-digit year, two-digit month and
        // two-digit day.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CANADA).format(yesterday.getTime());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.broadcaster.example/listen/live-radio/2-2001-morning-classics/clip/d" + day))
                .setClassName(app, RouteActivity.class.getName());
        MainActivity main = startMain(route(link));
        // the page of the show's playlog that day, as the show's page opens it
        String pretty = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.CANADA).format(yesterday.getTime());
        // The heading names the full weekday, full month name, two-digit day and four-digit year,
        // in English-Canadian form.
        List<String> shown = Served.waitForPage(main, ClipDetailsFragment.class, pretty);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Morning Classics")));
    }

    @Test
    public void launcherShortcutOpensTheFavouritesPage() {
        // the intent ShortcutWorker gives the favourites shortcut (Shortcuts id 19)
        Intent shortcut = new Intent("action_link_shortcut", Uri.parse("shortcut/favourites"))
                .setClassName(app, RouteActivity.class.getName());
        MainActivity main = startMain(route(shortcut));
        // Peek rather than get, so waiting leaves the request in the queue for the next line to
        // read.
        Served.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // MainActivity opens the hub for a result, so the intent comes from its own queue, not
        // from the application's.
        Intent hub = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PersonalizationActivity.class.getName(), hub.getComponent().getClassName());
        // The hub is built from the exact intent MainActivity sent, extras included.
        PersonalizationActivity page = Robolectric.buildActivity(PersonalizationActivity.class, hub).setup().get();
        // The test passes only once a FavouritesFragment is both attached and visible.
        assertTrue(Served.waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FavouritesFragment && f.isVisible())));
    }

    @Test
    public void reminderTapOpensTheShowsPage() {
        // the alarm LocalNotificationHelper sets for a show's reminder goes off
        Bundle reminder = new Bundle();
        // The reminder's fields go in as strings keyed by name; only is_podcast is a boolean.
        reminder.putString("local_reminder_live_id", "101");
        reminder.putString("local_reminder_network_id", "1");
        reminder.putString("local_reminder_show_id", "1001");
        reminder.putString("local_reminder_show_title", "Daybreak");
        reminder.putString("local_reminder_location", "Toronto");
        reminder.putBoolean("local_reminder_is_podcast", false);
        // onReceive is called directly with the bundle under listen_local_reminder_data, in place
        // of the alarm's delivery.
        new LocalNotificationBroadcast().onReceive(app, new Intent(app, LocalNotificationBroadcast.class)
                .putExtra("listen_local_reminder_data", reminder));
        // The notification may be posted after onReceive returns, so the test waits until at least
        // one exists.
        Served.waitFor(() -> !shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);

        // the user taps it
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // getSavedIntent gives the intent wrapped in the content PendingIntent, replayed here as
        // the tap would send it.
        MainActivity main = startMain(route(tap));
        List<String> texts = Served.waitForPage(main, ProgramDetailsFragment.class, "News, weather and conversation to start the day.");
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Daybreak")));
    }
}
