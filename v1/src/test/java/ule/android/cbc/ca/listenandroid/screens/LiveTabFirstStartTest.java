package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsFragment;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * The Live tab on a first start, as the server's answers come in one by one: the station cards
 * show whatever their order, with no crash, and a station's region can be picked on its card.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class LiveTabFirstStartTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private MainActivity activity;
    /** What the main thread throws: on a device, each of these stops the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    /** A first start: the page opens before the config document is in, which then comes from the server. */
    @Before
    public void start() throws InterruptedException {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        SharedPreferences preferences = app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE);
        String config = preferences.getString("config_json", null);
        preferences.edit().remove("config_json").commit();
        Served.bindMediaService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        preferences.edit().putString("config_json", config).commit();
    }

    @After
    public void noCrash() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void theStationCardsShowWhenTheStationsArriveLast() throws InterruptedException {
        load(() -> new ProgramGuideRepository(app).updateProgramInformationIfNeeded());
        load(() -> new LiveRepository(app).insertNetworkData());
        Served.waitForPage(activity, LiveRadioFragment.class, "Talk One", "Music Two");
        settle();
        load(() -> new LiveRepository(app).insertLiveStreams());
        assertTrue("cards: " + cardTexts(), Served.waitFor(() -> cardTexts().contains("Toronto")));
    }

    @Test
    public void theStationCardsShowWhenTheNetworksArriveLast() throws InterruptedException {
        // what is on air shows before the cards: the page refreshes a card only once it is there
        load(() -> new ProgramGuideRepository(app).updateProgramInformationIfNeeded());
        load(() -> new LiveRepository(app).insertLiveStreams());
        load(() -> new LiveRepository(app).insertNetworkData());
        assertTrue("cards: " + cardTexts(), Served.waitFor(() -> cardTexts().contains("Toronto")));
    }

    @Test
    public void theShownListSaysSoWhenItsRowsComeOrGo() throws InterruptedException {
        load(() -> new ProgramGuideRepository(app).updateProgramInformationIfNeeded());
        load(() -> new LiveRepository(app).insertLiveStreams());
        RecyclerView.Adapter<?> rows = ((RecyclerView) live().getView().findViewById(R.id.rvLiveRadio)).getAdapter();
        assertTrue(Served.waitFor(() -> rows.getItemCount() > 0));
        // a row changed in place while the list changed size puts the shown rows out of step with it
        List<String> outOfStep = new CopyOnWriteArrayList<>();
        int[] shown = {rows.getItemCount()};
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0] = rows.getItemCount();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                if (rows.getItemCount() != shown[0]) outOfStep.add(shown[0] + " rows, now " + rows.getItemCount());
            }
        });
        // the cards come in: the full schedule row with them
        load(() -> new LiveRepository(app).insertNetworkData());
        assertTrue("cards: " + cardTexts(), Served.waitFor(() -> cardTexts().contains("Toronto")));
        assertEquals(List.of(), outOfStep);
    }

    @Test
    public void aStationsRegionIsPickedOnItsCard() throws InterruptedException {
        load(() -> new LiveRepository(app).insertNetworkData());
        load(() -> new LiveRepository(app).insertLiveStreams());
        assertTrue("cards: " + cardTexts(), Served.waitFor(() -> cardTexts().contains("Toronto")));

        assertTrue("the card's region", Served.tap(live().getView(), "Toronto"));
        // each station is listed under its province
        assertTrue("picker", Served.waitFor(() -> {
            List<String> shown = pickerTexts();
            int station = shown.indexOf("Vancouver");
            return shown.indexOf("British Columbia") >= 0 && shown.indexOf("British Columbia") < station
                    && station < shown.indexOf("Alberta");
        }));
        assertTrue("picked", Served.tap(picker().getDialog().getWindow().getDecorView(), "Vancouver"));
        assertTrue("cards: " + cardTexts(), Served.waitFor(() -> picker() == null && cardTexts().contains("Vancouver")));
    }

    private LiveRadioFragment live() {
        return (LiveRadioFragment) Served.page(activity);
    }

    /** The texts of the network cards, the Live tab's first row. */
    private List<String> cardTexts() {
        if (!(Served.page(activity) instanceof LiveRadioFragment)) return List.of();
        RecyclerView rows = live().getView().findViewById(R.id.rvLiveRadio);
        return rows.getChildCount() == 0 ? List.of() : Served.texts(rows.getChildAt(0));
    }

    private DialogFragment picker() {
        return (DialogFragment) live().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegionsFragment && ((DialogFragment) f).getDialog() != null).findFirst().orElse(null);
    }

    private List<String> pickerTexts() {
        DialogFragment picker = picker();
        return picker == null ? List.of() : Served.texts(picker.getDialog().getWindow().getDecorView());
    }

    /** One answer of the server, taken in off the main thread as the app does. */
    private static void load(Runnable answer) throws InterruptedException {
        Thread thread = new Thread(answer);
        thread.start();
        Served.waitFor(() -> !thread.isAlive());
        settle();
    }

    /** The main thread takes in the change and the page's view model does its work. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
