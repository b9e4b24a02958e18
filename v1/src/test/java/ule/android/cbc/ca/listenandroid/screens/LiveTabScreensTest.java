/*
 * Tests on the Live tab, which MainActivity shows first, and on the pages it opens. start casts
 * the first page to LiveRadioFragment, and each test then taps texts or calls the fragment's click
 * handlers directly, polling with Served.waitFor because the main looper is paused. showsAny tells
 * whether any text shown is one of network one's show titles. assertReadableAndApart uses contrast
 * to check that the selected and unselected tab texts read against the page background and differ
 * from each other.
 */
package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.live.ui.RegionBottomDialogFragment;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsFragment;
import ule.android.cbc.ca.listenandroid.schedule.ui.FullScheduleFragment;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * The Live tab with the served stations and program guide, and the pages it opens: a network's
 * full schedule and the region selector.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class LiveTabScreensTest {

    /** The served network one's shows (stubs/server/catalogue.json). */
    private static final Set<String> NETWORK_ONE_SHOWS =
            Set.of("Daybreak", "The Long Table", "Paper Trail", "Quick Wit", "Coast Report", "Deep Dive", "Talk One Overnight");

    private MainActivity activity;
    /**
     * Only valid while the Live tab stays the current page. Tests that open another page read that
     * page through Served.page instead.
     */
    private LiveRadioFragment live;

    @Before
    public void start() {
        activity = Served.startMainActivity();
        // The cast fails at once if the first page shown is not the Live tab.
        live = (LiveRadioFragment) Served.page(activity);
    }

    @Test
    public void liveTabShowsTheServedNetworksAndTheStationOnAir() {
        List<String> shown = Served.waitForPage(activity, LiveRadioFragment.class, "Talk One", "Music Two", "Toronto");
        assertTrue(shown.toString(), shown.containsAll(List.of("Talk One", "Music Two", "Toronto")));
        assertTrue("what is on air: " + shown, Served.waitFor(() -> showsAny(Served.texts(live.getView()))));
    }

    @Test
    public void scheduleOpensFromTheLiveTabWithTheStationsPrograms() {
        Served.waitForPage(activity, LiveRadioFragment.class, "Toronto");
        // The handler is given network "1", region key "toronto" and the name "Toronto", and the
        // test waits for the schedule page to list a network one show.
        live.onScheduleClicked("1", "toronto", "Toronto");
        List<String> shown = new ArrayList<>();
        assertTrue("schedule: " + shown, Served.waitFor(() -> {
            // shown is cleared on each poll, so a failure message reports only the last reading,
            // not texts gathered over several polls.
            shown.clear();
            if (Served.page(activity) instanceof FullScheduleFragment) shown.addAll(Served.texts(Served.page(activity).getView()));
            return showsAny(shown);
        }));
    }

    @Test
    public void regionSelectorOpensFromTheNetworkCard() {
        Served.waitForPage(activity, LiveRadioFragment.class, "Toronto");
        // The region list opens as a dialog fragment in Live's child fragment manager, which is
        // where the check below looks for it.
        live.onLiveRegionClicked("1");
        List<String> shown = new ArrayList<>();
        assertTrue("regions: " + shown, Served.waitFor(() -> {
            shown.clear();
            // Only a RegionsFragment whose dialog exists is read. Until the fragment transaction
            // runs on the looper its dialog is null.
            live.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof RegionsFragment && ((DialogFragment) f).getDialog() != null)
                    .forEach(f -> shown.addAll(Served.texts(((DialogFragment) f).getDialog().getWindow().getDecorView())));
            // each province's stations under its header (the list shows its first screen)
            return shown.containsAll(List.of("British Columbia", "Vancouver", "Ontario", "Toronto"));
        }));
    }

    @Test
    public void regionPickerDialogShowsTheRegionsAndClosesFromItsToolbar() {
        Served.waitForPage(activity, LiveRadioFragment.class, "Toronto");
        RegionBottomDialogFragment picker = new RegionBottomDialogFragment();
        picker.setNetworkId("1");
        picker.show(activity.getSupportFragmentManager(), "regions");
        // Called after show so the picker loads all regions for network "1" while it is attached.
        picker.getAllRegionsPickerData();
        List<String> shown = new ArrayList<>();
        assertTrue("picker: " + shown, Served.waitFor(() -> {
            shown.clear();
            if (picker.getDialog() == null) return false;
            shown.addAll(Served.texts(picker.getDialog().getWindow().getDecorView()));
            // The recycler rows are read on their own with rowTexts, in addition to the dialog's
            // texts.
            shown.addAll(Served.rowTexts(picker.getDialog().findViewById(R.id.rv_region)));
            return shown.containsAll(List.of("Choose a region", "Radio One", "Ontario", "Nova Scotia"));
        }));
        // Taps the toolbar's close view, then waits until the fragment is no longer added.
        picker.getDialog().findViewById(R.id.view_close_dialog).performClick();
        assertTrue("closed", Served.waitFor(() -> !picker.isAdded()));
    }

    @Test
    public void tabTextsReadOnThePageAndTheSelectedOneStandsApart() {
        Served.waitForPage(activity, LiveRadioFragment.class, "Talk One", "Music Two");
        assertTrue(Served.tap(live.getView(), "Music Two"));
        assertReadableAndApart(live.getView(), "Music Two", "Talk One");

        Bundle daybreak = new Bundle();
        daybreak.putString("live_program_details_show_id", "1001");
        daybreak.putString("live_program_details_network_id", "1");
        activity.openProgramDetails(daybreak);
        // The tap sits inside waitFor, so it is retried until the details page is current and its
        // "Segments" tab exists.
        assertTrue("Segments", Served.waitFor(() -> Served.page(activity) instanceof ProgramDetailsFragment
                && Served.tap(Served.page(activity).getView(), "Segments")));
        assertReadableAndApart(Served.page(activity).getView(), "Segments", "Episodes");
    }

    /** The selected tab's text and the other's each read on the page (contrast 3:1 at least) and differ. */
    private void assertReadableAndApart(View page, String selected, String other) {
        // Waits until the tap has made the tab selected, since the text colours may change only
        // after that.
        assertTrue(Served.waitFor(() -> Served.find(page, selected).isSelected()));
        int background = activity.getColor(R.color.backgroundColorPrimary);
        int on = ((TextView) Served.find(page, selected)).getCurrentTextColor();
        int off = ((TextView) Served.find(page, other)).getCurrentTextColor();
        assertTrue(Integer.toHexString(on), contrast(on, background) >= 3);
        assertTrue(Integer.toHexString(off), contrast(off, background) >= 3);
        assertNotEquals(on, off);
    }

    /**
     * Blends the text colour over the background by its alpha, then gives the ratio of relative
     * luminances, (lighter + 0.05) / (darker + 0.05), from 1 to 21. For example, black on white
     * gives (1 + 0.05) / (0 + 0.05) = 21, and alpha 128 gives a ≈ 0.502, so each channel lands
     * about halfway between the two colours.
     */
    private static double contrast(int text, int background) {
        float a = Color.alpha(text) / 255f;
        int shown = Color.rgb(Math.round(Color.red(text) * a + Color.red(background) * (1 - a)),
                Math.round(Color.green(text) * a + Color.green(background) * (1 - a)),
                Math.round(Color.blue(text) * a + Color.blue(background) * (1 - a)));
        double l1 = Color.luminance(shown), l2 = Color.luminance(background);
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    private static boolean showsAny(List<String> texts) {
        // True as soon as any one text matches a title exactly, so a schedule or Live tab showing
        // a single network one show passes.
        return texts.stream().anyMatch(NETWORK_ONE_SHOWS::contains);
    }
}
