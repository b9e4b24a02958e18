package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.music.ui.MusicFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity;
import ule.android.cbc.ca.listenandroid.podcast.ui.PodcastFragment;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandFragment;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandMasterRecyclerAdapter;
import ule.android.cbc.ca.listenandroid.search.GlobalSearchFragment;
import ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;
import ule.android.cbc.ca.listenandroid.utils.LocationProvider;

/** The podcasts and music tabs and the search page, with the served catalogue. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class TabsScreensTest {

    @Test
    public void podcastsTabShowsTheServedCategoriesAndFeaturedPodcast() {
        MainActivity activity = Served.startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_podcasts);
        // the categories' chips row is further down the page: its rows as the list binds them
        Served.waitForPage(activity, PodcastFragment.class, "Featured podcast");
        List<String> shown = new ArrayList<>();
        assertTrue(shown.toString(), Served.waitFor(() -> {
            shown.clear();
            shown.addAll(Served.rowTexts(Served.page(activity).getView().findViewById(R.id.rvPodcast)));
            return shown.containsAll(List.of("Arts", "Comedy"));
        }));
    }

    @Test
    public void onDemandTabShowsTheServedHighlights() {
        MainActivity activity = Served.startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_on_demand);
        // page 1 of the featured clips fills the highlights row, whether or not a page 2 follows
        List<String> shown = Served.waitForPage(activity, OnDemandFragment.class, "A potter on patience");
        assertTrue(shown.toString(), shown.contains("A potter on patience"));
        // its play control says what it does, and what it does next once tapped
        assertTrue(shown.toString(), shown.contains("Play") && Served.tap(Served.page(activity).getView(), "Play"));
        assertTrue(Served.texts(Served.page(activity).getView()).contains("Pause"));
    }

    @Test
    public void onDemandOpensOnItsSpinnerWithNoRetryBeforeAnyLoadFailed() {
        MainActivity activity = Served.startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_on_demand);
        assertTrue(Served.waitFor(() -> Served.page(activity) instanceof OnDemandFragment));
        View page = Served.page(activity).getView();
        assertTrue(Served.texts(page).toString(), page.findViewById(R.id.pb_on_demand_page).getVisibility() == View.VISIBLE
                && !Served.texts(page).contains("Retry"));
    }

    @Test
    public void aHighlightPlaysWhileTheMediaServiceIsNotBound() {
        MainActivity activity = Served.startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_on_demand);
        Served.waitForPage(activity, OnDemandFragment.class, "A potter on patience");
        // the service is not bound (yet, or any more): its play control still starts the clip
        CBCListenApplication.setMediaService(null);
        assertTrue(Served.tap(Served.page(activity).getView(), "Play"));
        assertTrue(Served.texts(Served.page(activity).getView()).contains("Pause"));
    }

    @Test
    public void onDemandHighlightsRowShowsANewListInPlaceOfTheOldOne() {
        MainActivity activity = Served.startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_on_demand);
        Served.waitForPage(activity, OnDemandFragment.class, "A potter on patience");
        RecyclerView list = Served.page(activity).getView().findViewById(R.id.rv_on_demand);
        // a later fetch of the first page brings other highlights, an hour and five minutes long
        ProgramAudioStream clip = new ProgramAudioStream("9901", "1002", "Clay and kilns", 3900L, "", "", 0L, 0L);
        clip.setCategory("Arts");
        ((OnDemandMasterRecyclerAdapter) list.getAdapter()).populateHighlightsList(List.of(clip));
        ShadowLooper.idleMainLooper();
        RecyclerView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rvHorizontal);
        List<String> shown = Served.rowTexts(row);
        assertTrue(shown.toString(), shown.contains("Clay and kilns") && !shown.contains("A potter on patience"));
        // its card reads out its length in minutes
        assertNotNull(Served.find(row, "65 minutes, Arts, Clay and kilns"));
    }

    @Test
    public void aShowCardOnDemandOpensTheShow() {
        MainActivity activity = Served.startMainActivity();
        assertTrue(Served.tap(activity.findViewById(R.id.navigation), "On demand"));
        Served.waitForPage(activity, OnDemandFragment.class, "A potter on patience");
        // the popular shows row: each card shows its show's title
        assertTrue("Daybreak's card", Served.waitFor(() -> Served.tap(Served.page(activity).getView(), "Daybreak")));
        List<String> shown = Served.waitForPage(activity, ProgramDetailsFragment.class, "News, weather and conversation to start the day.");
        assertTrue(shown.toString(), shown.contains("Daybreak with Ada Park"));
    }

    @Test
    public void onDemandShowsEachHeadingAboveItsCardsAndNoRetryOnceItsIn() {
        MainActivity activity = Served.startMainActivity();
        assertTrue(Served.tap(activity.findViewById(R.id.navigation), "On demand"));
        Served.waitForPage(activity, OnDemandFragment.class, "A potter on patience");
        View page = Served.page(activity).getView();
        List<String> shown = new ArrayList<>();
        // scrolled down to the popular shows
        assertTrue("popular shows", Served.waitFor(() -> {
            shown.clear();
            shown.addAll(Served.texts(page));
            page.findViewById(R.id.rv_on_demand).scrollBy(0, 100);
            return shown.containsAll(List.of("Popular shows", "Daybreak"));
        }));
        assertTrue(shown.toString(), shown.indexOf("Popular shows") < shown.indexOf("Daybreak") && !shown.contains("Retry"));
        // a show card's play control says what it does
        assertEquals(shown.toString(), "Play", shown.get(shown.indexOf("Daybreak") - 1));
    }

    @Test
    public void podcastTilesOpenTheirPodcastAndTheStickyCategoriesShowEachChipOnce() {
        MainActivity activity = Served.startMainActivity();
        assertTrue(Served.tap(activity.findViewById(R.id.navigation), "Podcasts"));
        // every part of the page is in (each one that arrives rebuilds the page)
        assertTrue(Served.waitFor(() -> Served.page(activity) instanceof PodcastFragment && Served.rowTexts(
                Served.page(activity).getView().findViewById(R.id.rvPodcast)).containsAll(List.of("Featured podcast", "New releases", "Categories"))));
        View page = Served.page(activity).getView();
        // scrolled down to the categories, the sticky header holds one row of their chips
        View header = page.findViewById(R.id.stickyHeader);
        assertTrue(Served.waitFor(() -> {
            page.findViewById(R.id.rvPodcast).scrollBy(0, 100);
            return header.getVisibility() == View.VISIBLE;
        }));
        List<String> chips = Served.texts(header);
        assertEquals(chips.toString(), 1, chips.stream().filter("Comedy"::equals).count());
        // a chip glides the list to its category
        RecyclerView list = page.findViewById(R.id.rvPodcast);
        int before = list.computeVerticalScrollOffset();
        assertTrue(Served.tap(header, "Comedy"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View comedy = Served.find(list, "Comedy");
        assertTrue(before + " -> " + list.computeVerticalScrollOffset(),
                list.computeVerticalScrollOffset() > before && comedy != null && comedy.getGlobalVisibleRect(new Rect()));
        // a tile shows the podcast's artwork, named by its title
        assertTrue("New Sounds' tile", Served.tap(page, "New Sounds"));
        String description = "New releases and the artists who made them.";
        assertTrue(Served.waitForPage(activity, ProgramDetailsFragment.class, description).contains(description));
    }

    @Test
    public void searchShowsTheShowsThatMatchTheQuery() {
        MainActivity activity = Served.startMainActivity();
        activity.findViewById(R.id.search).performClick();
        Served.waitFor(() -> Served.page(activity) instanceof GlobalSearchFragment);
        ((EditText) activity.findViewById(R.id.et_search_item)).setText("Table");
        List<String> results = new ArrayList<>();
        assertTrue("results: " + results, Served.waitFor(() -> {
            results.clear();
            ExpandableListView list = activity.findViewById(R.id.rv_item_filtered);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    results.addAll(Served.texts(adapter.getChildView(g, c, false, null, list)));
                }
            }
            return results.contains("The Long Table");
        }));
        assertTrue(results.toString(), !results.contains("Daybreak"));
    }

    @Test
    public void anEarlierSearchThatFinishesLastDoesNotReplaceTheLaterResults() {
        MainActivity activity = Served.startMainActivity();
        activity.findViewById(R.id.search).performClick();
        // the page's own first searches (the empty query) are in
        assertTrue(Served.waitFor(() -> Served.page(activity) instanceof GlobalSearchFragment
                && Served.texts(Served.page(activity).getView()).contains("All results")));
        long started = System.currentTimeMillis() + 1_000;
        Served.waitFor(() -> System.currentTimeMillis() > started);
        SearchViewModel search = new ViewModelProvider(Served.page(activity)).get(SearchViewModel.class);
        // every group (three reads) and then the radio shows only (one read), which is in first
        search.searchByQuery("Daybreak", 0);
        search.searchByQuery("Table", 1);
        Served.waitFor(() -> searchResults(activity).contains("The Long Table"));
        // and stay so once the earlier search would have been in too
        long settled = System.currentTimeMillis() + 1_000;
        Served.waitFor(() -> System.currentTimeMillis() > settled);
        List<String> results = searchResults(activity);
        assertTrue(results.toString(), results.contains("The Long Table") && !results.contains("Daybreak"));
    }

    /** The texts of the rows of the search page's results. */
    private static List<String> searchResults(MainActivity activity) {
        List<String> results = new ArrayList<>();
        ExpandableListView list = activity.findViewById(R.id.rv_item_filtered);
        ExpandableListAdapter adapter = list == null ? null : list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                results.addAll(Served.texts(adapter.getChildView(g, c, false, null, list)));
            }
        }
        return results;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void musicTabShowsTheServedHeroPlaylistsInCanada() throws Exception {
        // Music is for listeners in Canada: location is allowed and an earlier lookup found CA.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        java.lang.reflect.Field country = LocationProvider.class.getDeclaredField("countryCode");
        country.setAccessible(true);
        country.set(LocationProvider.INSTANCE, "CA");
        try {
            MainActivity activity = Served.startMainActivity();
            // MainActivity looks the location up once its onboarding check is back (from the network
            // pool, at its own pace); the music page reads the answer as it opens
            assertTrue("music not allowed", Served.waitFor(() -> LocationProvider.INSTANCE.isMusicContentAllowed().getValue()));
            ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_streams);
            // the geofence notice stays hidden, the hero row (row 1) carries the served hero
            // lineup's playlists, and the collections row (row 3) each collection, its cover made
            // of its first four playlists
            List<String> hero = new ArrayList<>();
            List<String> collections = new ArrayList<>();
            assertTrue("hero: " + hero + ", collections: " + collections, Served.waitFor(() -> {
                if (!(Served.page(activity) instanceof MusicFragment)) return false;
                View page = Served.page(activity).getView();
                RecyclerView list = page.findViewById(R.id.rv_music_list);
                if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null || list.getAdapter().getItemCount() < 4
                        || page.findViewById(R.id.fl_geo_no_content_container).getVisibility() != View.GONE) return false;
                hero.clear();
                hero.addAll(lineupRowTexts(list, 1));
                collections.clear();
                collections.addAll(lineupRowTexts(list, 3));
                return hero.containsAll(List.of("Calm Classics")) && collections.contains("Genres");
            }));
            // the live radio card (row 2), scrolled into sight, reads its title, its line, then its
            // button, and the button's words open the Live tab
            RecyclerView list = Served.page(activity).getView().findViewById(R.id.rv_music_list);
            List<String> card = List.of("Discover live radio", "Hear the talk station and the music station live, wherever you are.", "Go to live radio");
            List<Integer> tops = new ArrayList<>();
            assertTrue("card: " + Served.texts(list), Served.waitFor(() -> {
                tops.clear();
                for (String text : card) {
                    View view = Served.find(list, text);
                    Rect shown = new Rect();
                    if (view == null || !view.getGlobalVisibleRect(shown)) break;
                    tops.add(shown.top);
                }
                if (tops.size() == card.size()) return true;
                list.scrollBy(0, list.getHeight() / 4);
                return false;
            }));
            assertTrue(tops.toString(), tops.get(0) < tops.get(1) && tops.get(1) < tops.get(2));
            // the collections row under it stands its title above its playlists
            assertTrue(Served.waitFor(() -> {
                if (list.findViewHolderForAdapterPosition(3) != null) return true;
                list.scrollBy(0, list.getHeight() / 4);
                return false;
            }));
            View collectionsRow = list.findViewHolderForAdapterPosition(3).itemView;
            assertTrue(collectionsRow.findViewById(R.id.tv_lineup_title).getTop() < collectionsRow.findViewById(R.id.rv_lineup_list).getTop());
            assertTrue(Served.tap(list, "Go to live radio"));
            assertTrue(Served.waitForPage(activity, LiveRadioFragment.class, "Talk One").contains("Talk One"));
        } finally {
            // LocationProvider lives as long as the process: leave it as a new one finds it
            country.set(LocationProvider.INSTANCE, null);
            java.lang.reflect.Field allowed = LocationProvider.class.getDeclaredField("_isMusicContentAllowed");
            allowed.setAccessible(true);
            ((kotlinx.coroutines.flow.MutableStateFlow<Boolean>) allowed.get(LocationProvider.INSTANCE)).setValue(false);
        }
    }

    @Test
    public void musicTabOutsideCanadaSaysWhyAndOffersTroubleshooting() {
        MainActivity activity = Served.startMainActivity();
        assertTrue(Served.tap(activity.findViewById(R.id.navigation), "Music"));
        String outside = "Your location seems to be outside the service area.";
        List<String> shown = Served.waitForPage(activity, MusicFragment.class, outside);
        assertTrue(shown.toString(), shown.contains(outside) && !shown.contains("Retry"));
        assertTrue(Served.tap(Served.page(activity).getView(), "Troubleshoot"));
        assertNotNull(Served.started(activity, i -> i.getComponent() != null && i.getComponent().getClassName().equals(PersonalizationActivity.class.getName())
                && i.getBooleanExtra("diagnostic_page", false)));
    }

    /** The texts of the horizontal list of the music page's row at position, bound as the page binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> lineupRowTexts(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, position);
        Served.waitFor(() -> ((RecyclerView) row.itemView.findViewById(R.id.rv_lineup_list)).getAdapter() != null);
        return Served.rowTexts(row.itemView.findViewById(R.id.rv_lineup_list));
    }
}
