/*
 * Robolectric tests for the personalization hub. Each test stores data through the app's
 * repositories on a worker thread, opens PersonalizationActivity (sometimes straight on one page
 * through a boolean intent extra), and then polls the view tree or the database with
 * Served.waitFor until the expected rows, marks or stored values appear. The main looper is
 * paused, so nothing on screen changes unless a helper idles it. The `db` getter, `offMain`,
 * `open`, `shows`, `drag` and `marked` are shared by the tests. A typical test runs in this order:
 * store, open, wait, act, then wait again on the screen or on the stored rows.
 */
package ule.android.cbc.ca.listenandroid.screens

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.LocalServer
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentlyPlayedClip
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment
import ule.android.cbc.ca.listenandroid.di.ListenAppModule
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.data.Diagnostic
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesFragment
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersFragment
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersSelectionFragment
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationBookmarkedClipsFragment
import ule.android.cbc.ca.listenandroid.personalization.ui.PlayHistoryFragment
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.FrequencyFinderFragment
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.FrequencyRecyclerAdapter
import ule.android.cbc.ca.listenandroid.testsupport.Served
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication
import ule.android.cbc.ca.listenandroid.utils.MiscUtils
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The personalization hub's pages (favourites, bookmarks, reminders, recently played) show what
 * the user saved or played, as the details pages and the player store it, with the served
 * catalogue; Back leaves each page, the frequency finder lists a province's frequencies and
 * contact support opens the support screen.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication::class)
class PersonalizationScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value, so each use calls ListenRoomDatabase.getDatabase again with
     * the current application.
     */
    private val db get() = ListenRoomDatabase.getDatabase(app)

    @Before
    fun loadCatalogue() {
        // Runs before every test, so the ids the tests store (shows 1002 to 1004, clips 50001 and
        // 50011, show 1001) can be looked up in the served catalogue; getClipByClipId must find
        // them or the `!!` below fails the test at once.
        Served.loadCatalogue()
    }

    /** The database is not for the main thread. */
    private fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().let { io ->
        try { io.submit(work).get() } finally { io.shutdown() }
    }

    /**
     * A null extra opens the hub itself; otherwise the extra's name is put with the value true.
     * setup() takes the activity through create, start, resume and visible before returning it.
     */
    private fun open(extra: String?): PersonalizationActivity {
        val intent = Intent(app, PersonalizationActivity::class.java)
        if (extra != null) intent.putExtra(extra, true)
        return Robolectric.buildActivity(PersonalizationActivity::class.java, intent).setup().get()
    }

    /** The page of the given type shows, in a row of its list, the text. */
    private fun shows(activity: PersonalizationActivity, type: Class<out Fragment>, list: Int, text: String): Boolean = Served.waitFor {
        // Every attached fragment is scanned, not only the top one. isVisible is checked before
        // requireView, so a fragment without a view, or one hidden under another page, is skipped
        // rather than matched.
        activity.supportFragmentManager.fragments.any { page ->
            type.isInstance(page) && page.isVisible && Served.rowTexts(page.requireView().findViewById(list)).any { it.contains(text) }
        }
    }

    @Test
    fun favouritesPageShowsTheFavouritedShow() {
        // addFavouriteShow suspends, hence runBlocking, and the call runs inside offMain so Room
        // is not used on the main thread.
        offMain { runBlocking { FavouritesRepository(db.favouriteStationDao(), db.favouriteShowDao(), db.favouritePlaylistDao()).addFavouriteShow("1002", true) } }
        // The favourite is stored before the activity starts, so the page finds it on its first
        // load.
        val activity = open("favourites_page")
        assertTrue(shows(activity, FavouritesFragment::class.java, R.id.rvFavouritesList, "The Long Table"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi") // a phone's screen, as StartApp's: the three rows show
    fun favouritesSayThereAreNoneThenListThreeThatAFingerReorders() {
        val activity = open(null)
        val page = activity.window.decorView
        // The tap's result is part of the condition, so the tap is retried on every poll until the
        // Favourites row exists and the favourites fragment has been added.
        assertTrue(Served.waitFor { Served.tap(page, "Favourites") && activity.supportFragmentManager.fragments.any { it is FavouritesFragment } })
        val none = app.getString(R.string.personalization_fav_empty_view_subtitle)
        // With no favourites stored, the page shows the personalization_fav_empty_view_subtitle
        // text.
        assertTrue(Served.waitFor { none in Served.texts(page) })
        // Edit is present but disabled while the list is empty.
        assertFalse("nothing to edit", Served.find(page, "Edit").isEnabled)

        // The three shows are stored while the page is already showing, in the order 1002, 1003,
        // 1004, so the list has to update itself from the database.
        offMain { runBlocking { for (id in listOf("1002", "1003", "1004")) FavouritesRepository(db.favouriteStationDao(), db.favouriteShowDao(), db.favouritePlaylistDao()).addFavouriteShow(id, true) } }
        // Both must hold together: all three titles appear and the empty-state subtitle is gone.
        assertTrue(Served.waitFor { Served.texts(page).containsAll(listOf("The Long Table", "Paper Trail", "Quick Wit")) && none !in Served.texts(page) })
        // Edit mode is what shows the Move handles used below.
        assertTrue(Served.tap(page, "Edit"))
        // the first row's handle, a row and a quarter down: past the second row
        drag(Served.find(page, "Move"), 1.25f * (top(Served.find(page, "Paper Trail")) - top(Served.find(page, "The Long Table"))))
        assertTrue(Served.tap(page, "Done"))
        // The order is read back from the database, not from the screen. Dragging 1002's row down
        // by 1.25 row pitches puts it between 1003 and 1004, giving 1003, 1002, 1004. Each poll
        // queries again on a worker thread.
        assertTrue(Served.waitFor { offMain { db.favouriteShowDao().getFavouriteShowsAndPodcasts().map { it.showId } } == listOf("1003", "1002", "1004") })
    }

    /**
     * The y of the view's top edge in window coordinates, which is index 1 of the pair that
     * getLocationInWindow fills; used both for the row pitch and for the drag's start.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** A finger presses the view's centre, moves down by dy as the screen draws, and lifts. */
    private fun drag(view: View, dy: Float) {
        // Events go to the root view so that the list and its parents see them as they would see a
        // real touch, and can take over the gesture.
        val window = view.rootView
        // The horizontal centre, which stays fixed for the whole gesture.
        val x = IntArray(2).also { view.getLocationInWindow(it) }[0] + view.width / 2f
        val y = top(view) + view.height / 2f
        // All events share down time t. Each move is 20 ms later than the one before, matching the
        // 20 ms the paused clock is advanced between moves.
        val t = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Five moves of a fifth of dy each. With dy = 100 px the finger is at y+20, y+40, up to
        // y+100, and the screen draws between steps.
        for (i in 1..5) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0))
        }
        // The lift comes at t+120, after the last move at t+100, at the final position.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0))
        // Idles the looper so that the drop and any work it posts finish before the caller taps
        // Done.
        ShadowLooper.idleMainLooper()
    }

    /** The recently played page with two clips played, as the media service records each play. */
    private fun recentlyPlayed(): PersonalizationActivity {
        // For each clip, both a recent-clip row built from the catalogue clip and a play-history
        // row are stored, all on one worker thread.
        offMain {
            val clips = ClipRepositoryNew(db, ShowRepository(app), SharedPreferencesHelper(app))
            for (id in listOf("50001", "50011")) {
                clips.insertRecentClip(RecentlyPlayedClip(runBlocking { clips.getClipByClipId(id) }!!))
                // Each play is stamped with the current time.
                PlayHistoryRepository(app).insertPlayHistory(PlayHistory(id, "1", 113, System.currentTimeMillis()))
            }
        }
        val activity = open(null)
        val page = activity.window.decorView
        // The tap is retried until the Recently played row exists and the history fragment has
        // been added.
        assertTrue(Served.waitFor { Served.tap(page, "Recently played") && activity.supportFragmentManager.fragments.any { it is PlayHistoryFragment } })
        // The list must already show both titles before the activity is returned, so callers start
        // from a filled page.
        assertTrue(Served.waitFor { Served.texts(page).containsAll(listOf("Transit fares change next month", "A potter on patience")) })
        return activity
    }

    @Test
    fun recentlyPlayedListsThePlayedClipsAndOpensOne() {
        val activity = recentlyPlayed()
        assertTrue(Served.tap(activity.window.decorView, "A potter on patience"))
        // The clip's details open inside the same activity; the fragment must be visible, not only
        // added.
        assertTrue(Served.waitFor { activity.supportFragmentManager.fragments.any { it is ClipDetailsFragment && it.isVisible } })
    }

    @Test
    fun clearHistoryLeavesThePageEmpty() {
        val page = recentlyPlayed().window.decorView
        assertTrue(Served.tap(page, "Clear History"))
        // Once the history is cleared, the page shows the
        // personalization_history_empty_view_subtitle text.
        assertTrue(Served.waitFor { app.getString(R.string.personalization_history_empty_view_subtitle) in Served.texts(page) })
        // a moment on, when rows built for the list before would have come
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // This check runs after the 40 rounds above, each idling the looper and sleeping 50 ms
        // (about two seconds of wall time in all), which leaves room for late work from other
        // threads. The comparison is exact, and on failure the message lists every text on screen.
        assertFalse(Served.texts(page).toString(), Served.texts(page).any { it == "A potter on patience" || it == "Transit fares change next month" })
    }

    @Test
    fun bookmarksPageShowsTheSavedClips() {
        // The clips are saved in the order 50011 then 50001, so 50001 is the latest.
        offMain {
            val clips = ClipRepositoryNew(db, ShowRepository(app), SharedPreferencesHelper(app))
            for (id in listOf("50011", "50001")) clips.addClipToFavourites(runBlocking { clips.getClipByClipId(id) }!!)
        }
        // Opening with the bookmarks_page flag shows the saved clips directly.
        val activity = open("bookmarks_page")
        // on the screen (not only in the list's adapter): the latest at the top, the other as the user scrolls
        val page = { activity.supportFragmentManager.fragments.first { it is PersonalizationBookmarkedClipsFragment }.requireView() }
        assertTrue(Served.waitFor { "Transit fares change next month" in Served.texts(page()) })
        // Each poll scrolls the list 100 px further and looks again, so the second clip is found
        // once it has scrolled into view.
        assertTrue(Served.waitFor {
            page().findViewById<RecyclerView>(R.id.rv_fav_content).scrollBy(0, 100)
            "A potter on patience" in Served.texts(page())
        })
        // With clips saved, the empty-state subtitle must not show.
        assertFalse(app.getString(R.string.personalization_saved_for_later_empty_view_subtitle) in Served.texts(page()))
    }

    @Test
    fun backLeavesEachPersonalizationPage() {
        // opened from outside (a launcher shortcut, a link): Back closes the hub
        for (page in listOf("favourites_page", "bookmarks_page", "downloads_page", "frequencyfinder_page", "diagnostic_page")) {
            // Each page flag opens a fresh activity, in which the page is the single back-stack
            // entry.
            val activity = open(page)
            assertTrue(page, Served.waitFor { activity.supportFragmentManager.backStackEntryCount == 1 })
            // With that one entry, Back finishes the activity instead of showing the hub.
            activity.onBackPressed()
            assertTrue(page, Served.waitFor { activity.isFinishing })
        }
        // opened from the hub: Back returns to it
        val hub = open(null)
        // The reminders page is opened on the hub itself, which adds it as one back-stack entry.
        hub.displayRemindersFragment("personalization_reminders")
        assertTrue(Served.waitFor { hub.supportFragmentManager.backStackEntryCount == 1 })
        hub.onBackPressed()
        // Back pops that entry, and the hub stays open.
        assertTrue(Served.waitFor { hub.supportFragmentManager.backStackEntryCount == 0 })
        assertFalse(hub.isFinishing)
    }

    @Test
    fun frequencyFinderListsTheChosenProvincesFrequencies() {
        val activity = open("frequencyfinder_page")
        val page = { activity.supportFragmentManager.fragments.first { it is FrequencyFinderFragment }.requireView() }
        // British Columbia showing means the list has loaded for all provinces.
        assertTrue(Served.waitFor { Served.texts(page()).contains("British Columbia") })
        val spinner = page().findViewById<Spinner>(R.id.spinner_province_frequency)
        // the picker opens on all provinces
        assertEquals("All Provinces", spinner.selectedItem)
        // Ontario's position is found by comparing items, not by a fixed index; `first` throws if
        // no item is Ontario.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Ontario" })
        // the places the server lists in Ontario
        val places = ObjectMapper().readTree(URL(LocalServer.apiUrl() + "live-radio/frequencies"))
            .filter { it.path("province").asText() == "Ontario" }.map { it.path("name").asText() }
        // The expected names come from the local server's live-radio/frequencies endpoint, read
        // with Jackson and filtered to province Ontario. Every one of them must be a row in the
        // list, and the Ontario label must show.
        assertTrue(Served.waitFor {
            Served.texts(page()).contains("Ontario") && Served.rowTexts(page().findViewById(R.id.rv_frequency)).containsAll(places)
        })
    }

    @Test
    fun frequencyFinderPutsEachProvincesFirstPlaceUnderItsHeaderAndOneStickyHeader() {
        // the day's download done first: the page's own two (the activity's and its view model's)
        // then skip it, and store nothing over the places stored below
        offMain { runBlocking { ListenAppModule().providesFrequencyRepository(db).insertFrequencies() } }
        // The frequencies were already stored just before the activity opens, so both of the
        // page's loads skip downloading and do not overwrite the rows stored below.
        val activity = open("frequencyfinder_page")
        // The list is found again on every call, because the fragment's view can be replaced.
        val list = { activity.supportFragmentManager.fragments.first { it is FrequencyFinderFragment }.requireView().findViewById<RecyclerView>(R.id.rv_frequency) }
        // Lists the adapter positions whose view type is TYPE_HEADER, recomputed from the
        // adapter's current data on each call.
        val headers = { list().adapter!!.let { a -> (0 until a.itemCount).filter { a.getItemViewType(it) == FrequencyRecyclerAdapter.TYPE_HEADER } } }
        // The adapter must be attached before the rows are replaced.
        assertTrue(Served.waitFor { list().adapter != null })
        // the places stored again while the page shows, in the provinces' order as the finder reads them
        val provinces = app.resources.getStringArray(R.array.provinces).toList()
        // Sorting uses each province's index in the provinces array; a province not in the array
        // gets -1 and sorts first. All rows are then deleted and inserted again in that order.
        offMain { db.frequencyDao().let { dao -> val places = dao.getAllFrequencies().sortedBy { provinces.indexOf(it.province) }
            dao.deleteAllFrequencies(); dao.insertFrequency(places) } }
        // More than one header means at least two provinces are grouped.
        assertTrue(Served.waitFor { headers().size > 1 })
        // all provinces: no divider between a province's header and its first place, and one sticky header
        for (header in headers()) assertEquals(FrequencyRecyclerAdapter.TYPE_FIELD, list().adapter!!.getItemViewType(header + 1))
        // Exactly one StickyItemDecoration may be on the list, counted over all of its
        // decorations, after the list has been rebuilt by the new rows.
        assertEquals(1, (0 until list().itemDecorationCount).count { list().getItemDecorationAt(it) is StickyItemDecoration })
    }

    @Test
    fun supportRequestReportsBackgroundRestrictionsApartFromPowerSave() {
        // Power save is false and background restriction is true, so the two lines in the ticket's
        // additional info must differ: No for the first, Yes for the second.
        MiscUtils.setTicketMetadata(Diagnostic(true, "Wifi", true, true, "Toronto - CA", true, true, 100, true,
            isPowerSaveModeOn = false, isBackgroundRestrictionOn = true, localTime = "", appVersion = ""), MiscUtils.PRODUCT_ISSUE)
        // setTicketMetadata fills the static mZendeskConfiguration; on failure the message shows
        // the whole info text.
        val info = MiscUtils.mZendeskConfiguration.additionalInfo
        assertTrue(info, "Power Save Mode: No" in info && "Background Restrictions: Yes" in info)
    }

    @Test
    fun contactSupportOpensTheSupportScreen() {
        val activity = open(null)
        // The FAQs row may get its click listener only after setup, so the test waits for it.
        assertTrue(Served.waitFor { activity.findViewById<View>(R.id.faqs_container)?.hasOnClickListeners() == true })
        activity.findViewById<View>(R.id.faqs_container).performClick()
        // The wait's result is not asserted; if no dialog opened, getLatestDialog returns null and
        // the next line fails.
        Served.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The support choice is clicked by its exact text inside the dialog's own window.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.contact_technical))
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each poll looks at the next one;
        // `started` keeps it for the checks below.
        assertTrue(Served.waitFor { started = shadowOf(activity).nextStartedActivity; started != null })
        assertEquals(ContactZendeskActivity::class.java.name, started!!.component!!.className)
        // resolveActivity returns null unless the manifest declares the activity.
        assertNotNull("declared in the manifest", app.packageManager.resolveActivity(started!!, 0))
        // The captured intent builds the support activity, which must show a text containing
        // "Support is not available".
        val support = Robolectric.buildActivity(ContactZendeskActivity::class.java, started).setup().get()
        assertTrue(Served.texts(support.window.decorView).any { it.contains("Support is not available") })
    }

    /**
     * Searches depth first for a TextView whose whole text equals `text` and returns that view's
     * performClick result, stopping at the first match. It takes any root view, here a dialog's
     * decor view.
     */
    private fun tapText(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text) return view.performClick()
        return view is ViewGroup && (0 until view.childCount).any { tapText(view.getChildAt(it), text) }
    }

    @Test
    fun remindersPageShowsTheShowsReminder() {
        offMain {
            // Show 1001's reminder starts on Toronto with stream 101 and a time one hour ahead
            // (3,600,000 ms). The checks below expect stream 102 once Vancouver is picked.
            ProgramGuideRepository(app).insertLocalReminder(LocalReminder("101", "1", "toronto", "1001",
                System.currentTimeMillis() + 3_600_000L, "Daybreak"))
        }
        val activity = open(null)
        activity.displayRemindersFragment("personalization_reminders")
        // The reminders list must show the row named Daybreak.
        assertTrue(shows(activity, RemindersFragment::class.java, R.id.rvLocalReminders, "Daybreak"))
        // the row's card takes the tap: the show's reminders open
        assertTrue(Served.tap(activity.window.decorView, "Daybreak"))
        assertTrue(Served.waitFor { activity.supportFragmentManager.fragments.any { it is RemindersSelectionFragment && it.isVisible } })
        // the chosen city's row shows the mark beside its name; a tap on another city moves it there
        val page = activity.window.decorView
        // Toronto is marked at first because the stored reminder is Toronto's; Vancouver showing
        // means the city list has loaded.
        assertTrue(Served.waitFor { "Vancouver" in Served.texts(page) && marked(page, "Toronto") })
        assertFalse(marked(page, "Vancouver") || marked(page, "Halifax"))
        assertTrue(Served.tap(page, "Vancouver"))
        assertTrue(Served.waitFor { marked(page, "Vancouver") })
        assertFalse(marked(page, "Toronto") || marked(page, "Halifax"))
        // Moving the mark to Vancouver rewrites the stored reminder's stream to 102.
        assertTrue(Served.waitFor { offMain { ProgramGuideRepository(app).getLocalReminderByShowId("1001") }?.streamId == "102" })
        // a tap on the city now chosen cancels the show's reminder, and a tap on another sets it there
        assertTrue(Served.tap(page, "Vancouver"))
        // Tapping the city already chosen deletes the reminder, so the lookup returns null.
        assertTrue(Served.waitFor { offMain { ProgramGuideRepository(app).getLocalReminderByShowId("1001") } == null })
        assertTrue(Served.tap(page, "Toronto"))
        // Tapping Toronto stores the reminder again, on stream 101.
        assertTrue(Served.waitFor { offMain { ProgramGuideRepository(app).getLocalReminderByShowId("1001") }?.streamId == "101" })
    }

    @Test
    fun remindersSelectionShowsThePickedCityAgainWhenTheScreenIsRebuilt() {
        offMain {
            ProgramGuideRepository(app).insertLocalReminder(LocalReminder("101", "1", "toronto", "1001",
                System.currentTimeMillis() + 3_600_000L, "Daybreak"))
        }
        // The controller is kept, not only the activity, so that recreate can be called on it
        // later.
        val hub = Robolectric.buildActivity(PersonalizationActivity::class.java, Intent(app, PersonalizationActivity::class.java)).setup()
        // as the reminders page opens it for the show's row
        hub.get().displayRemindersSelection(Bundle(), "1001", "1", "101")
        // This is a lambda because recreate replaces the activity and its window, so the decor
        // view must be read again each time.
        val page = { hub.get().window.decorView }
        assertTrue(Served.waitFor { "Vancouver" in Served.texts(page()) && marked(page(), "Toronto") })
        assertTrue(Served.tap(page(), "Vancouver"))
        assertTrue(Served.waitFor { marked(page(), "Vancouver") })
        // the screen turns: the system builds the activity and its pages again
        hub.recreate()
        // After the rebuild, the pick made before it (Vancouver) must be marked again, and Toronto
        // must not.
        assertTrue(Served.waitFor { "Toronto" in Served.texts(page()) && marked(page(), "Vancouver") })
        assertFalse(marked(page(), "Toronto"))
    }

    /** The city's row shows its mark, drawn, at the left of the name and level with it. */
    private fun marked(page: View, city: String): Boolean {
        val name = Served.find(page, city)
        // The mark is looked up from the name's parent, so it belongs to the same row.
        val mark = (name.parent as View).findViewById<ImageView>(R.id.iv_reminder_selected_icon)
        // isShown alone would pass for an ImageView with zero width or no image, so width and
        // drawable are checked as well.
        if (!mark.isShown || mark.width == 0 || mark.drawable == null) return false
        // The mark's right edge must lie at or left of the name's left edge, and the name's
        // vertical centre must fall within the mark. For example, a name spanning 10 to 50 has
        // centre 30, so a mark spanning 12 to 48 is level with it.
        return mark.right <= name.left && (name.top + name.bottom) / 2 in mark.top..mark.bottom
    }

    @Test
    fun sleepTimerMarksTheChosenTime() {
        val page = open(null).window.decorView
        // The tap is retried until the Sleep timer row exists.
        assertTrue(Served.waitFor { Served.tap(page, "Sleep timer") })
        assertTrue(Served.waitFor { Served.tap(page, "15 minutes") })
        // Finds the check image in the row that holds the given time's text.
        val mark = { time: String -> (Served.find(page, time).parent as View).findViewById<ImageView>(R.id.iv_timer_value_checked) }
        assertTrue(Served.waitFor { mark("15 minutes").isShown && mark("15 minutes").drawable != null })
        // Off, the choice not taken, shows no check.
        assertFalse(mark("Off").isShown)
    }
}
