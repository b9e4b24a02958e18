/*
 * Robolectric tests of MainActivity's player sheet. They start the activity through Served, start
 * playback either by clicking the Live tab's station play control or by sending MediaService a
 * play intent, then poll the player fragments by their media-type tags and read the views.
 * Robolectric does not run startService intents by itself, so deliverStartedServices passes each
 * queued one to the running MediaService. Broadcasts with the app's action strings drive the
 * favourite, download and dialog paths. The static helpers find, click, count and measure views;
 * frame advances the paused clock so that transitions move on.
 */
package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testutil.Screens;
import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.player.view.ProgramPlayerFragment;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * The player sheet as the app opens it when the Live card's station (or a clip) plays: its mini
 * player, its full player, and the launcher shortcuts that playing network one publishes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class PlayerScreenTest {

    @Test
    public void livePlayerHasOneSetOfControlsAndTheyAreTheControllersThatAct() {
        // Starts on the main screen with nothing playing.
        MainActivity activity = Served.startMainActivity();
        // Asks for the live player, which is added as a fragment tagged listen_media_type_live.
        activity.updatePlayer("listen_media_type_live");
        // A one-element array, so the lambda can store the fragment it finds for use after the
        // wait.
        Fragment[] player = new Fragment[1];
        assertTrue("player", Served.waitFor(() -> {
            player[0] = activity.getSupportFragmentManager().findFragmentByTag("listen_media_type_live");
            return player[0] != null && player[0].getView() != null;
        }));
        View view = player[0].getView();
        // Each of the four control ids must appear exactly once in the player's tree and have a
        // click listener. findViewById returns only the first match, so the count is what shows
        // there is no second copy.
        for (int id : new int[] {R.id.back15, R.id.forward15, R.id.next, R.id.previous}) {
            // The resource entry name is the assertion message, so a failure names the control.
            String name = activity.getResources().getResourceEntryName(id);
            assertEquals(name, 1, count(view, id));
            assertTrue(name, view.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void aLiveStreamAndAClipPlayWithThePlayersEqualiserRunning() {
        MainActivity activity = playTheLiveCardsStation();
        // The equaliser animation must run while the live station plays.
        assertTrue("live", Served.waitFor(() -> equaliserRuns(activity)));

        // what a clip row sends (LiveRadioFragment.playClip)
        activity.launchMediaService(new Intent(activity, MediaService.class)
                .setAction("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio")
                .putExtra("program_clip_clip_id", "50001").putExtra("program_clip_show_id", "1001"));
        // Each poll first passes the queued start intents to the service, then requires an
        // on-demand ProgramPlayerFragment, current audio 50001, playback in progress and the
        // equaliser running.
        assertTrue("clip", Served.waitFor(() -> {
            deliverStartedServices();
            Fragment player = activity.getSupportFragmentManager().findFragmentByTag("listen_media_type_on_demand");
            return player instanceof ProgramPlayerFragment && "50001".equals(CBCListenApplication.getMediaService().getCurrentAudioId())
                    && CBCListenApplication.getMediaService().isPlaying() && equaliserRuns(activity);
        }));
    }

    @Test
    public void theMiniPlayerDocksAtTheBottomWithItsTitleAndEachControlsWordAndOpensTheFullPlayer() {
        MainActivity activity = playTheLiveCardsStation();
        View mini = activity.findViewById(R.id.fl_mini_player_container);
        // The mini player must show the station name and the Playback and Skip words.
        assertTrue(Served.texts(mini).toString(),
                Served.waitFor(() -> Served.texts(mini).containsAll(List.of("TALK ONE", "Playback", "Skip"))));
        View sheet = activity.findViewById(R.id.fragment_player);
        // The sheet and the mini player share the same bottom edge on screen.
        assertEquals("docked at the bottom", bottom(sheet), bottom(mini));
        // The sheet's height is exactly the player_sheet_total_height dimension.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.player_sheet_total_height), sheet.getHeight());
        View full = activity.findViewById(R.id.fl_player_container);
        // The full player is hidden while the sheet is docked.
        assertFalse(full.isShown());

        // Tapping the station name reaches the nearest view around it that takes clicks.
        tap(shown(mini, "TALK ONE"));
        // Each poll moves the clock 50 ms so the expand transition progresses, until the full
        // player shows and the mini player hides.
        assertTrue("full player", Served.waitFor(() -> frame(activity) && full.isShown() && !mini.isShown()));
        // Each word must be a shown text with a non-zero size, so a control that is present but
        // collapsed fails.
        for (String word : List.of("Previous", "Back 15", "Playback", "Forward 15", "Next", "Add to favourites", "Minimize")) {
            View control = shown(activity.findViewById(R.id.ml_player), word);
            assertTrue(word, control.getWidth() > 0 && control.getHeight() > 0);
        }
        activity.onBackPressed();
        // Back collapses the sheet, and the same transition runs in reverse.
        assertTrue("mini player again", Served.waitFor(() -> frame(activity) && mini.isShown() && !full.isShown()));
    }

    /** A show's favourite change broadcast before the live player has shown any show leaves the app running. */
    @Test
    public void aFavouriteChangeBeforeTheLivePlayerShowsAShowCrashesNothing() {
        MainActivity activity = Served.startMainActivity();
        activity.updatePlayer("listen_media_type_live");
        assertTrue("player", Served.waitFor(() -> {
            Fragment player = activity.getSupportFragmentManager().findFragmentByTag("listen_media_type_live");
            // The live player must be resumed, so that it receives broadcasts before any show has
            // been shown in it.
            return player != null && player.isResumed();
        }));
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on this thread are collected instead of ending the test; `finally`
        // removes the handler so later tests get the default one.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // A favourite-change broadcast with no extras.
            activity.sendBroadcast(new Intent("show_favourite_status_change"));
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Passes only when nothing was collected; on failure the message prints the throwables.
        assertEquals(List.of(), crashes);
    }

    /** A playlist track whose metadata has no track type id still gets its title and subtitle. */
    @Test
    public void aPlaylistTrackWithoutATrackTypeShowsItsTitleAndArtist() throws Exception {
        MainActivity activity = Served.startMainActivity();
        // The last-played metadata is stored as JSON in shared preferences before the player is
        // asked for. It has a title, an artist and the playlist's id and title, but no track type
        // id key. commit writes it synchronously.
        CBCListenApplication.getSharedPreferences().edit().putString("last_played_json_metadata", new JSONObject()
                .put(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, "")
                .put("listen_media_type", "listen_media_type_playlist")
                .put("music_active_playlist_id", "7001")
                .put("music_active_playlist_title", "Morning Mix")
                .put(MediaMetadataCompat.METADATA_KEY_GENRE, "Pop")
                .put(MediaMetadataCompat.METADATA_KEY_TITLE, "Song One")
                .put(MediaMetadataCompat.METADATA_KEY_ARTIST, "The Band")
                .put(MediaMetadataCompat.METADATA_KEY_ALBUM, "First Album").toString()).commit();
        activity.updatePlayer("listen_media_type_playlist");
        assertTrue("player", Served.waitFor(() -> {
            Fragment player = activity.getSupportFragmentManager().findFragmentByTag("listen_media_type_playlist");
            return player != null && player.isResumed();
        }));
        View view = activity.findViewById(R.id.fragment_player);
        // The title is the playlist title in capitals, and the subtitle joins title and artist:
        // Song One and The Band give "Song One by The Band".
        assertEquals("MORNING MIX", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Song One by The Band", ((TextView) view.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Morning Mix", ((TextView) view.findViewById(R.id.tv_now_playing_title)).getText().toString());
    }

    /**
     * The clip player's download control follows its own clip only: another clip's failed or
     * removed download leaves it as it is, and its clip's progress arriving after its view is gone
     * (the player detached) crashes nothing.
     */
    @Test
    public void theClipPlayersDownloadControlFollowsOnlyItsClipWhileItHasAView() {
        MainActivity activity = Served.startMainActivity();
        // The same play intent a clip row sends starts clip 50001 of show 1001.
        activity.launchMediaService(new Intent(activity, MediaService.class)
                .setAction("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio")
                .putExtra("program_clip_clip_id", "50001").putExtra("program_clip_show_id", "1001"));
        Fragment[] player = new Fragment[1];
        assertTrue("clip", Served.waitFor(() -> {
            deliverStartedServices();
            player[0] = activity.getSupportFragmentManager().findFragmentByTag("listen_media_type_on_demand");
            return player[0] instanceof ProgramPlayerFragment && player[0].isResumed()
                    && "50001".equals(CBCListenApplication.getMediaService().getCurrentAudioId());
        }));
        // The download label of the player that was found.
        TextView label = player[0].requireView().findViewById(R.id.tv_download);
        // A progress-100 update for the player's own clip is sent on each poll until the label
        // reads Downloaded.
        assertTrue(label.getText().toString(), Served.waitFor(() -> {
            activity.sendBroadcast(new Intent("progress_update").putExtra("download_id", "50001").putExtra("progress", 100));
            ShadowLooper.idleMainLooper();
            return "Downloaded".contentEquals(label.getText());
        }));
        // A failure for 50002 and a queue removal for 50003, both other clips, must leave the
        // label as it is.
        activity.sendBroadcast(new Intent("progress_failed").putExtra("download_id", "50002").putExtra("progress", 0));
        activity.sendBroadcast(new Intent("download_remove_from_queue").putExtra("download_id", "50003"));
        ShadowLooper.idleMainLooper();
        assertEquals("Downloaded", label.getText().toString());

        // commitNow detaches the player at once and destroys its view, before the late broadcasts
        // for 50001 arrive.
        activity.getSupportFragmentManager().beginTransaction().detach(player[0]).commitNow();
        activity.sendBroadcast(new Intent("progress_update").putExtra("download_id", "50001").putExtra("progress", 50));
        activity.sendBroadcast(new Intent("progress_failed").putExtra("download_id", "50001").putExtra("progress", 0));
        // No assertion follows: the test passes if idling the looper throws nothing.
        ShadowLooper.idleMainLooper();
    }

    /** The player's skip and inactive-playlist dialogs, asked for again and again, stay one each on screen and close with the others. */
    @Test
    public void theSkipAndInactivePlaylistDialogsAskedForAgainStayOneEach() {
        MainActivity activity = Served.startMainActivity();
        // Three skip requests, each idled so that its dialog would show.
        for (int i = 0; i < 3; i++) {
            activity.sendBroadcast(new Intent("action_show_skip_dialog"));
            ShadowLooper.idleMainLooper();
        }
        // Only dialogs still showing are counted.
        assertEquals(1, shownDialogs());
        for (int i = 0; i < 2; i++) {
            // Two inactive-playlist requests add one more dialog, two in all.
            activity.dialogHelper.showInactivePlaylistDialog(activity, () -> Unit.INSTANCE);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, shownDialogs());
        // Closes both dialogs.
        activity.dialogHelper.dismissAllDialogs();
        ShadowLooper.idleMainLooper();
        assertEquals(0, shownDialogs());
    }

    /**
     * The application in the process named after its package, as on a device: WorkManager runs work
     * only there. Robolectric leaves the name empty, so the other tests run no background work.
     */
    public static class InItsProcess extends ServedListenApplication {
        @Override
        public void onCreate() {
            // The process name is set before super.onCreate, so whatever onCreate starts already
            // sees the package-named process.
            getApplicationInfo().processName = getPackageName();
            super.onCreate();
        }
    }

    /** In a sandbox of its own (its own graphics mode), free of what the other tests' players leave in static state. */
    @Test
    @Config(application = InItsProcess.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playingNetworkOnePublishesTheLauncherShortcuts() {
        Application app = ApplicationProvider.getApplicationContext();
        playTheLiveCardsStation();
        // A one-element generic array keeps the latest labels for the failure message.
        List<String>[] labels = new List[] {List.of()};
        assertTrue(labels[0].toString(), Served.waitFor(() -> {
            // Reads the short labels of the dynamic shortcuts on each poll until Radio One is
            // among them.
            labels[0] = ShortcutManagerCompat.getDynamicShortcuts(app).stream()
                    .map(s -> s.getShortLabel().toString()).collect(Collectors.toList());
            return labels[0].contains("Radio One");
        }));
        // Exactly four dynamic shortcuts must be published.
        assertEquals(labels[0].toString(), 4, labels[0].size());
    }

    /** From the start, the play control of the Live tab's station card, until the station plays. */
    private static MainActivity playTheLiveCardsStation() {
        MainActivity activity = Served.startMainActivity();
        // Waits until the Live page shows Toronto, its station card.
        Served.waitForPage(activity, LiveRadioFragment.class, "Toronto");
        // Clicks ivPlayControl in the view of the page that Served.page returns.
        Served.page(activity).requireView().findViewById(R.id.ivPlayControl).performClick();
        assertTrue("playing", Served.waitFor(() -> {
            // The play request reaches the service only once the queued start intents are
            // delivered.
            deliverStartedServices();
            return CBCListenApplication.getMediaService().isPlaying();
        }));
        return activity;
    }

    /** What Android does with the app's startService calls: the running media service gets each. */
    private static void deliverStartedServices() {
        Application app = ApplicationProvider.getApplicationContext();
        // Takes queued startService intents one by one until none is left. Only MediaService's go
        // to onStartCommand, with flags 0 and start id 1; the others are dropped.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (MediaService.class.getName().equals(started.getComponent().getClassName())) {
                CBCListenApplication.getMediaService().onStartCommand(started, 0, 1);
            }
        }
    }

    private static long shownDialogs() {
        // The shadow list keeps dialogs that were shown and later closed, so only those still
        // showing are counted.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    /** The screen draws its next frame (the player's transition moves on as it draws). */
    private static boolean frame(MainActivity activity) {
        // In paused mode this idle moves the clock 50 ms; true when Screens.distinctColors then
        // reports more than zero.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return Screens.distinctColors(activity) > 0;
    }

    private static boolean equaliserRuns(MainActivity activity) {
        // Running means iv_play_animation exists and its background is an AnimationDrawable that
        // is running.
        View eq = activity.findViewById(R.id.iv_play_animation);
        return eq != null && eq.getBackground() instanceof AnimationDrawable && ((AnimationDrawable) eq.getBackground()).isRunning();
    }

    /** The shown text view under view with the text. */
    private static View shown(View view, String text) {
        View found = find(view, text);
        // The failure names the text and lists every text under the view.
        if (found == null) throw new AssertionError("no shown \"" + text + "\" in " + Served.texts(view));
        return found;
    }

    private static View find(View view, String text) {
        // Depth first in child order, returning the first match. Only a shown TextView whose whole
        // text matches counts; contentEquals compares styled text too.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on a view goes to it or the nearest view around it that takes clicks. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above climbs parents until one has a click listener and clicks that one; a
        // clickable ancestor must exist.
        view.performClick();
    }

    /**
     * The bottom edge in screen coordinates: the top from getLocationOnScreen plus the height.
     */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1] + view.getHeight();
    }

    private static int count(View view, int id) {
        // Counts the view itself and every descendant with the id.
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }
}
