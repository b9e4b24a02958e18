package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.music.ui.MusicFragment;
import ule.android.cbc.ca.listenandroid.podcast.ui.PodcastFragment;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandFragment;
import ule.android.cbc.ca.listenandroid.search.GlobalSearchFragment;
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
        List<String> shown = Served.waitForPage(activity, PodcastFragment.class, "Arts", "Comedy");
        assertTrue(shown.toString(), shown.containsAll(List.of("Arts", "Comedy")));
    }

    @Test
    public void onDemandTabShowsTheServedHighlights() {
        MainActivity activity = Served.startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_on_demand);
        // page 1 of the featured clips fills the highlights row, whether or not a page 2 follows
        List<String> shown = Served.waitForPage(activity, OnDemandFragment.class, "A potter on patience");
        assertTrue(shown.toString(), shown.contains("A potter on patience"));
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
        } finally {
            // LocationProvider lives as long as the process: leave it as a new one finds it
            country.set(LocationProvider.INSTANCE, null);
            java.lang.reflect.Field allowed = LocationProvider.class.getDeclaredField("_isMusicContentAllowed");
            allowed.setAccessible(true);
            ((kotlinx.coroutines.flow.MutableStateFlow<Boolean>) allowed.get(LocationProvider.INSTANCE)).setValue(false);
        }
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
