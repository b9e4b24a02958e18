/*
 * Robolectric tests that start MainActivity on the served application and open each details page
 * through the activity's open methods, each with an argument bundle. With the main looper paused,
 * every check polls: Served.waitForPage waits until the page fragment of the given class shows all
 * the listed texts and returns what it shows, and Served.waitFor retries a condition. start runs
 * before each test and registers an app that accepts shared text, so every share tap has a target
 * for its chooser. The helpers show, anyShown, top and dialogSays are shared by the tests, as is
 * downloadsOnATapOn, which drives the download, permission and service path.
 */
package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.services.DownloadService;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * The details pages, opened through ListenActivity as the tabs open them, with what the server
 * serves for the show, podcast, clip and music playlist.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class DetailsScreensTest {

    /**
     * Set afresh by start before each test, so no page or dialog state carries from one test to
     * the next.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The share target below goes into this activity's package manager, so it has to be
        // registered after the activity exists.
        activity = Served.startMainActivity();
        // an app that takes shared text, for the share sheet to offer
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Send");
        // The filter matches a plain-text ACTION_SEND in the default category, which is the shape
        // of the intent the share buttons send.
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        // The component is registered first, because addIntentFilterForActivity attaches the
        // filter to an activity the package manager already knows.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(messages);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(messages, text);
    }

    /**
     * Builds the arguments openProgramDetails reads: the show id, network "1" and the podcast
     * flag. For example, show("1002", true) opens that show as a podcast page.
     */
    private static Bundle show(String showId, boolean podcast) {
        Bundle args = new Bundle();
        args.putString("live_program_details_show_id", showId);
        args.putString("live_program_details_network_id", "1");
        args.putBoolean("program_details_is_podcast", podcast);
        return args;
    }

    @Test
    public void programDetailsShowTheShowItsHostAndEpisodes() {
        activity.openProgramDetails(show("1001", false));
        // the episode count comes with the show's clips, after the show
        List<String> shown = Served.waitForPage(activity, ProgramDetailsFragment.class, "News, weather and conversation to start the day.", "1 episode");
        // Title and host are matched inside one text with contains, so the check passes whether
        // they sit in one view or in a longer string.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Daybreak") && t.contains("Ada Park")));
        // its play row: the episode count, or the station while the show is on air
        assertTrue(shown.toString(), shown.contains("1 episode") || shown.contains("Listen live"));
    }

    @Test
    public void offlineTheShowsClipSpinnerStopsWhenTheListIsScrolledToItsEnd() {
        activity.openProgramDetails(show("1001", false));
        Served.waitForPage(activity, ProgramDetailsFragment.class, "News, weather and conversation to start the day.");
        // Connectivity is cleared only after the first page has loaded online, so only the next
        // page request sees the device offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // the user scrolls to the end of the page, which asks for the next page of clips
        RecyclerView list = Served.page(activity).getView().findViewById(R.id.rvProgramPage);
        // Scrolling to the last adapter position makes the list ask for more clips. The wait below
        // holds until scrolling has stopped and the list cannot move further down.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Served.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !list.canScrollVertically(1));
        // offline nothing more comes: no clip spinner stays on
        assertTrue("spinner stopped", Served.waitFor(() -> !anyShown(list, R.id.pbLoading)));
    }

    /**
     * Searches the tree depth first and stops at the first view with the id that isShown, which
     * needs the view and every ancestor to be visible. Each list row may hold its own pbLoading,
     * so every row is searched, not just the first one found.
     */
    private static boolean anyShown(View view, int id) {
        if (view.getId() == id && view.isShown()) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (anyShown(group.getChildAt(i), id)) return true;
        }
        return false;
    }

    @Test
    public void podcastPageShowsThePodcastAndItsEpisodeCount() {
        // Show "1002" opened as a podcast. The page is waited on for "3 episodes", then checked
        // for its description and title.
        activity.openProgramDetails(show("1002", true));
        List<String> shown = Served.waitForPage(activity, ProgramDetailsFragment.class, "3 episodes");
        assertTrue(shown.toString(), shown.contains("Long interviews with people who make things."));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("The Long Table")));
    }

    @Test
    public void clipDetailsShowTheClipFetchedById() {
        Bundle args = new Bundle();
        args.putString("program_clip_clip_id", "50001");
        args.putString("live_program_details_network_id", "1");
        activity.openClipDetails(args);
        List<String> shown = Served.waitForPage(activity, ClipDetailsFragment.class, "Transit fares change next month");
        assertTrue(shown.toString(), shown.contains("Transit fares change next month - from Daybreak."));
    }

    @Test
    public void eachActionOfAPodcastsPageRunsWhenTapped() {
        activity.openProgramDetails(show("1006", true));
        Served.waitForPage(activity, ProgramDetailsFragment.class, "Add to favourites", "Play all");
        View page = Served.page(activity).getView();
        assertTrue(Served.tap(page, "Add to favourites"));
        assertTrue("favourited", Served.waitFor(() -> Served.texts(Served.page(activity).getView()).contains("In favourites")));
        assertTrue(Served.tap(Served.page(activity).getView(), "Share Podcast"));
        // Served.started looks for an intent the activity started that matches the predicate.
        // Sharing goes out through a chooser rather than straight to the registered app.
        assertNotNull(Served.started(activity, i -> Intent.ACTION_CHOOSER.equals(i.getAction())));
        assertTrue(Served.tap(Served.page(activity).getView(), "Play all"));
        assertTrue("played", Served.waitFor(() -> {
            // getNextStartedService removes the next started service intent, so polling goes on
            // until one carries show id "1006".
            Intent play = shadowOf(activity.getApplication()).getNextStartedService();
            return play != null && "1006".equals(play.getStringExtra("program_clip_show_id"));
        }));
    }

    @Test
    public void eachActionOfAnEpisodesPageRunsWhenTapped() {
        Bundle args = new Bundle();
        args.putString("program_clip_clip_id", "50051");
        args.putString("live_program_details_network_id", "1");
        activity.openClipDetails(args);
        Served.waitForPage(activity, ClipDetailsFragment.class, "How a city gets its water", "Save for later", "Download");
        assertTrue(Served.tap(Served.page(activity).getView(), "Save for later"));
        assertTrue("saved", Served.waitFor(() -> Served.texts(Served.page(activity).getView()).contains("Remove from saved")));
        assertTrue(Served.tap(Served.page(activity).getView(), "Share Episode"));
        assertNotNull(Served.started(activity, i -> Intent.ACTION_CHOOSER.equals(i.getAction())));
        // the download and play buttons are icons, named by what they do; off Wi-Fi a download
        // asks first, and the first play tells of continuous play
        assertTrue(Served.tap(Served.page(activity).getView(), "Download"));
        assertTrue("download asked", Served.waitFor(() -> dialogSays("Download over mobile data?")));
        // The mobile data dialog is dismissed so that the next dialogSays check needs a newly
        // shown dialog to pass.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(Served.tap(Served.page(activity).getView(), "Play"));
        assertTrue("continuous play", Served.waitFor(() -> dialogSays("Continuous play")));
        // further down, More like this stands above its clips (the one that shares the most words first)
        RecyclerView list = Served.page(activity).getView().findViewById(R.id.rvProgramPage);
        assertTrue("More like this", Served.waitFor(() -> {
            // The list moves 100 pixels on each poll. Served.find only sees rows the RecyclerView
            // has laid out, and lower rows appear only as the list scrolls.
            list.scrollBy(0, 100);
            return Served.find(list, "More like this") != null && Served.find(list, "The bridge engineer") != null;
        }));
        View moreLikeThis = Served.find(list, "More like this");
        // Compared by window y, so the heading must lie above the clip on screen.
        assertTrue(top(moreLikeThis) < top(Served.find(list, "The bridge engineer")));
        // its clips are in: no loading spinner stands between the heading and them
        assertFalse(((View) moreLikeThis.getParent()).findViewById(R.id.pbLoading).isShown());
    }

    @Test
    public void anEpisodeDownloadsOnceTheUserAllowsStorage() throws Exception {
        openEpisode("50051");
        downloadsOnATapOn(Served.page(activity).getView());
    }

    @Test
    public void theWordsDownloadDownloadTheEpisode() throws Exception {
        openEpisode("50051");
        // the words, not the button beside them that is named the same
        downloadsOnATapOn(Served.find(Served.page(activity).getView(), "Download"));
    }

    /** A tap on "Download" under root and the user allows storage: the episode downloads. */
    private void downloadsOnATapOn(View root) throws Exception {
        // Served.tap under root picks the view by its text or name, so the same helper serves the
        // icon and the words.
        assertTrue(Served.tap(root, "Download"));
        assertTrue("download asked", Served.waitFor(() -> dialogSays("Download over mobile data?")));
        // Allowing mobile data in the dialog is what leads the app to ask for the storage
        // permission that is answered below.
        assertTrue(Served.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Allow"));
        // the user allows the storage request: Android 13 and later grant it only to an app that
        // declares it for their SDK and targets 32 at most
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The answer copies the grant rule: the app's target SDK is at most 32 and its manifest
        // declares every permission that was asked for. With target 33, for example, granted is
        // false and each result is PERMISSION_DENIED.
        PackageInfo app = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        boolean granted = app.applicationInfo.targetSdkVersion <= 32
                && Arrays.asList(app.requestedPermissions).containsAll(Arrays.asList(asked.requestedPermissions));
        if (granted) shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // The results array has one entry per requested permission, all holding the same outcome,
        // so its length matches what onRequestPermissionsResult is given.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Android runs the download service the app starts
        assertTrue("downloaded", Served.waitFor(() -> {
            // Each poll drains every started service intent. Only DownloadService intents are run,
            // by building the service with that intent and calling onStartCommand with flags 0 and
            // start id 1, because Robolectric does not run a started service by itself.
            for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
                if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
                }
            }
            // Passes once the page shows "Downloaded", after the started download has finished.
            return Served.texts(Served.page(activity).getView()).contains("Downloaded");
        }));
    }

    @Test
    public void theWordsPlayEpisodePlayTheEpisode() {
        openEpisode("50051");
        // The first play shows the continuous play notice; play starts only after "Got it", and
        // the started service intent must carry clip id "50051".
        assertTrue(Served.tap(Served.page(activity).getView(), "Play Episode"));
        assertTrue("continuous play", Served.waitFor(() -> dialogSays("Continuous play")));
        assertTrue(Served.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Got it"));
        assertTrue("played", Served.waitFor(() -> {
            Intent play = shadowOf(activity.getApplication()).getNextStartedService();
            return play != null && "50051".equals(play.getStringExtra("program_clip_clip_id"));
        }));
    }

    /**
     * Waits for "Play Episode" and "Download", the names of the page's icons, so the action
     * buttons exist before any test taps them.
     */
    private void openEpisode(String clipId) {
        Bundle args = new Bundle();
        args.putString("program_clip_clip_id", clipId);
        args.putString("live_program_details_network_id", "1");
        activity.openClipDetails(args);
        Served.waitForPage(activity, ClipDetailsFragment.class, "Play Episode", "Download");
    }

    /**
     * getLocationInWindow writes x and then y into the array. Index 1 is the top edge in window
     * pixels.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Gives false while no dialog has been made or once the latest one has been dismissed, so a
     * waitFor on it holds until a dialog with the text is showing.
     */
    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Served.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void playlistPageOpensFromTheLiveTabsMusicCard() {
        // Waits until the Live tab shows "Toronto", a sign its station data is in, then calls the
        // music card's handler directly with playlist "301" and network "1".
        Served.waitForPage(activity, LiveRadioFragment.class, "Toronto");
        ((LiveRadioFragment) Served.page(activity)).onPlaylistItemClicked("301", "1");
        List<String> shown = Served.waitForPage(activity, PlaylistDetailsFragment.class, "Calm Classics");
        assertTrue(shown.toString(), shown.contains("Gentle classical pieces."));
    }
}
