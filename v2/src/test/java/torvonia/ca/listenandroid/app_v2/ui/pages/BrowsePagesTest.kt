/*
 * Robolectric tests that start MainActivity against the local server through ViewScreenTest's
 * helpers, navigate to a tab or to search, and poll the shown TextViews until the expected content
 * appears. Each test calls start first, which commits the given preferences and waits for stored
 * podcast rows. open navigates and returns the nav host's primary page. awaitTexts and awaitRows
 * poll for up to 20 s, idling the paused main looper each round. The music tests set location
 * state through shadows and the static country field, which inCanada clears again afterwards.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages

import android.Manifest
import android.location.LocationManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicFragmentDirections
import torvonia.ca.listenandroid.data.util.LocationProvider

/** The tab pages (on demand, podcasts, music and its collections) and search. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = ServerListenApplication::class)
class BrowsePagesTest : ViewScreenTest() {

    @Test
    fun onDemandShowsHighlightsAndThePopularShowsOfTheClosestStation() {
        // The pair is written as a string into the app's preference file before MainActivity is
        // built, so the app reads it from its first start.
        val activity = start("location_key_of_closest_stream" to "toronto")
        val page = open(activity, R.id.navigation_on_demand)
        awaitTexts({ page.view }, "A potter on patience", "How a city gets its water",
            context.getString(R.string.on_demand_popular_shows), "Daybreak")
        // below, More highlights holds page 2 of the highlights, each card with its title in sight (one column on a phone)
        val list = { page.view?.also { it.findViewById<RecyclerView>(R.id.onDemandRecyclerView).scrollBy(0, 500) } }
        // The lambda scrolls on every call, so each polling round moves the list another 500 px
        // down and binds rows below the first screen, until both texts show or 20 s pass.
        awaitTexts(list, context.getString(R.string.on_demand_more_highlights_header), "The week in review")
        // viewWithText throws NoSuchElementException unless the text is in a shown TextView; the
        // width check also requires that the card was laid out.
        assertTrue(viewWithText(page.requireView(), "The week in review").width > 0)
    }

    @Test
    fun podcastsShowsTheFeaturedPodcasts() {
        val activity = start()
        val page = open(activity, R.id.navigation_podcasts)
        awaitTexts({ page.view }, context.getString(R.string.featured_podcasts), "The Long Table", "Deep Dive")
    }

    @Test
    fun searchFindsAShowAndOpensItsDetails() {
        val activity = start()
        // search reads its shows and playlists once when it opens: wait until the playlists are stored too
        awaitRows("playlists")
        // The search button belongs to the activity's layout, not to the page; idle then runs the
        // navigation that the click posts.
        activity.findViewById<android.view.View>(R.id.ib_search).performClick()
        idle()
        assertEquals(R.id.searchFragment, navController(activity).currentDestination?.id)
        val page = page(activity)
        // a query typed before the shows are loaded is dropped (SearchHandler.hasErrors): wait for the full list
        awaitTexts({ page.view }, "Daybreak")
        // Setting the text starts the query; the results are read only through the polling that
        // follows.
        page.requireView().findViewById<android.widget.EditText>(R.id.ti_search_edit_text).setText("paper")
        // the results follow the query: the other shows go
        var shown = awaitTexts({ page.view }, "Paper Trail")
        // The list can still hold the earlier results after the text changes, so this re-polls up
        // to 200 times while Daybreak is among the shown texts.
        for (i in 0 until 200) if (shown.contains("Daybreak")) shown = awaitTexts({ page.view }, "Paper Trail") else break
        assertFalse(shown.toString(), shown.contains("Daybreak"))
        // tap walks up from the result's TextView to the first ancestor with a click listener.
        tap(page.requireView(), "Paper Trail")
        idle()
        assertEquals(R.id.detailsFragment, navController(activity).currentDestination?.id)
        // page(activity) is read again because the nav host now shows the details fragment, and
        // the earlier page is the search fragment.
        awaitTexts({ page(activity).view }, "Books, authors and the stories behind them.")
    }

    @Test
    fun musicIsGeoBlockedWhileLocationIsOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Permission is granted but location is switched off, so the blocked message rests on
        // location being disabled, not on missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val activity = start()
        val page = open(activity, R.id.navigation_music)
        awaitTexts({ page.view }, context.getString(R.string.you_can_t_stream_outside_of_canada))
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(page.requireView().findViewById<android.view.View>(R.id.musicRecyclerView).isShown)
    }

    @Test
    fun musicShowsPlaylistsInCanadaAndACollectionOpensItsPlaylists() = inCanada {
        val activity = start()
        val page = open(activity, R.id.navigation_music)
        awaitTexts({ page.view }, "Calm Classics", "Late Jazz")
        open(activity, R.id.musicCollectionFragment,
            MusicFragmentDirections.actionNavigationMusicToMusicCollectionFragment("2", "test").arguments)
        awaitTexts({ page(activity).view }, context.getString(R.string.music_collection), "Genres",
            "Calm Classics", "Late Jazz", "Fresh Finds")
    }

    @Test
    fun musicShowsEachLineupOnceAfterComingBack() = inCanada {
        val activity = start()
        val page = open(activity, R.id.navigation_music)
        awaitTexts({ page.view }, "Calm Classics", "Late Jazz")
        // Counts the ConcatAdapter's child adapters, which is the number of sections the list
        // holds.
        val rows = { (page.requireView().findViewById<RecyclerView>(R.id.musicRecyclerView).adapter as ConcatAdapter).adapters.size }
        val end = System.nanoTime() + 20_000_000_000
        // Waits until there are more than 5 sections, idling and sleeping 20 ms each round; past
        // the deadline the next assert fails.
        while (rows() <= 5 && System.nanoTime() < end) { idle(); Thread.sleep(20) }
        val before = rows()
        assertTrue("no lineup rows", before > 5)
        open(activity, R.id.musicCollectionFragment,
            MusicFragmentDirections.actionNavigationMusicToMusicCollectionFragment("2", "test").arguments)
        navController(activity).navigateUp()
        idle()
        // Any count other than the one taken before leaving fails the test.
        assertEquals(before, rows())
    }

    /** Location on, with Canada as the country of an earlier geocode (Robolectric has no fused location service to give one). */
    private fun inCanada(block: () -> Unit) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // The field is static, which is why set takes null as its receiver.
        val country = LocationProvider::class.java.getDeclaredField("mCountryCode").apply { isAccessible = true }
        country.set(null, "CA")
        try {
            block()
        } finally {
            country.set(null, null)
        }
    }
}
