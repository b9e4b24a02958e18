package ule.android.cbc.ca.listenandroid.screens

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesFragment
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersFragment
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationBookmarkedClipsFragment
import ule.android.cbc.ca.listenandroid.testsupport.Served
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import java.util.concurrent.Executors

/**
 * The personalization hub's pages (favourites, bookmarks, reminders) show what the user saved, as
 * the details pages save it, with the served catalogue.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication::class)
class PersonalizationScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db get() = ListenRoomDatabase.getDatabase(app)

    @Before
    fun loadCatalogue() {
        Served.loadCatalogue()
    }

    /** The database is not for the main thread. */
    private fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().let { io ->
        try { io.submit(work).get() } finally { io.shutdown() }
    }

    private fun open(extra: String?): PersonalizationActivity {
        val intent = Intent(app, PersonalizationActivity::class.java)
        if (extra != null) intent.putExtra(extra, true)
        return Robolectric.buildActivity(PersonalizationActivity::class.java, intent).setup().get()
    }

    /** The page of the given type shows, in a row of its list, the text. */
    private fun shows(activity: PersonalizationActivity, type: Class<out Fragment>, list: Int, text: String): Boolean = Served.waitFor {
        activity.supportFragmentManager.fragments.any { page ->
            type.isInstance(page) && page.isVisible && Served.rowTexts(page.requireView().findViewById(list)).any { it.contains(text) }
        }
    }

    @Test
    fun favouritesPageShowsTheFavouritedShow() {
        offMain { runBlocking { FavouritesRepository(db.favouriteStationDao(), db.favouriteShowDao(), db.favouritePlaylistDao()).addFavouriteShow("1002", true) } }
        val activity = open("favourites_page")
        assertTrue(shows(activity, FavouritesFragment::class.java, R.id.rvFavouritesList, "The Long Table"))
    }

    @Test
    fun bookmarksPageShowsTheSavedClip() {
        offMain {
            val clips = ClipRepositoryNew(db, ShowRepository(app), SharedPreferencesHelper(app))
            val clip = runBlocking { clips.getClipByClipId("50011") }!!
            clips.addClipToFavourites(clip)
        }
        val activity = open("bookmarks_page")
        assertTrue(shows(activity, PersonalizationBookmarkedClipsFragment::class.java, R.id.rv_fav_content, "A potter on patience"))
    }

    @Test
    fun remindersPageShowsTheShowsReminder() {
        offMain {
            ProgramGuideRepository(app).insertLocalReminder(LocalReminder("101", "1", "toronto", "1001",
                System.currentTimeMillis() + 3_600_000L, "Daybreak"))
        }
        val activity = open(null)
        activity.displayRemindersFragment("personalization_reminders")
        assertTrue(shows(activity, RemindersFragment::class.java, R.id.rvLocalReminders, "Daybreak"))
    }
}
