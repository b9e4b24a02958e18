package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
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

    private MainActivity activity;

    @Before
    public void start() {
        activity = Served.startMainActivity();
    }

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
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Daybreak") && t.contains("Ada Park")));
        assertTrue(shown.toString(), shown.contains("1 episode"));
    }

    @Test
    public void podcastPageShowsThePodcastAndItsEpisodeCount() {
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
    public void playlistPageOpensFromTheLiveTabsMusicCard() {
        Served.waitForPage(activity, LiveRadioFragment.class, "Toronto");
        ((LiveRadioFragment) Served.page(activity)).onPlaylistItemClicked("301", "1");
        List<String> shown = Served.waitForPage(activity, PlaylistDetailsFragment.class, "Calm Classics");
        assertTrue(shown.toString(), shown.contains("Gentle classical pieces."));
    }
}
