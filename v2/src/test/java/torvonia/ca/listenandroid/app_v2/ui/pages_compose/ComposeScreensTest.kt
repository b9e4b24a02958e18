package torvonia.ca.listenandroid.app_v2.ui.pages_compose

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.SessionToken
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import auth.ListenAuthManager
import auth.session.SignedIn
import auth.session.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer
import testutil.Screens
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages.ServerListenApplication
import torvonia.ca.listenandroid.authentication.AuthEndpoints
import torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleFragmentArgs
import torvonia.ca.listenandroid.data.database.ListenDatabase
import torvonia.ca.listenandroid.data.database.entities.DataBookmark
import torvonia.ca.listenandroid.data.database.entities.DataClip
import torvonia.ca.listenandroid.data.database.entities.DataDownloadedClip
import torvonia.ca.listenandroid.data.database.entities.DataFavourite
import torvonia.ca.listenandroid.data.database.entities.DataPlayHistory
import torvonia.ca.listenandroid.data.database.entities.DataReminder
import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.media.MediaService
import torvonia.ca.listenandroid.media.util.BitRateQuality
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

private const val PREFS = "listen_preferences_v2"

/**
 * Each Compose screen opens from the running app (MainActivity, its Hilt component and the
 * navigation graph) and shows its content, read back from the semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = ServerListenApplication::class)
class ComposeScreensTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Each test's app gets a server of its own, so none of a former test's connections linger; and
     * the night mode that the app sets process-wide from the served user settings goes back to
     * the default.
     */
    @After
    fun reset() {
        // Compose keeps the main thread's frame clock across tests: leave it with no frame pending
        controller?.pause()?.stop()?.destroy()
        repeat(5) { frame() }
        LocalServer.stop()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun start(vararg prefs: Pair<String, Boolean>): MainActivity {
        val edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        for ((key, value) in prefs) edit.putBoolean(key, value)
        edit.commit()
        // Frames run only as the test advances the clock, so that endless animations (the
        // loading spinners) don't keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun navController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun open(activity: FragmentActivity, destination: Int) {
        navController(activity).navigate(destination)
        ShadowLooper.idleMainLooper()
        assertEquals(destination, navController(activity).currentDestination?.id)
    }

    /**
     * One more frame: runs what background threads posted, advances the clock by 16 ms and lays out
     * the Compose content. A page of fixed size re-measures its content when it is drawn, and
     * Robolectric draws no frames: the layout runs here, as Compose's own test harness does.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun frame() {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        controller?.get()?.takeUnless { it.isDestroyed }?.let { composeRoot(it.window.decorView)?.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    /** Frames until the condition holds, for up to 60 s (a cold start fills Room in seconds). */
    private fun await(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            frame()
            if (condition()) return true
        }
        return false
    }

    /**
     * The screens' data comes from Room and the network on background threads and reaches the
     * composition through the main looper: frames run until every text shows.
     */
    private fun assertShows(activity: FragmentActivity, vararg expected: String) {
        val found = { texts: List<String>, e: String -> texts.any { it.contains(e, ignoreCase = true) } }
        await { Screens.composeTexts(activity).let { texts -> expected.all { found(texts, it) } } }
        val texts = Screens.composeTexts(activity)
        for (e in expected) assertTrue("'$e' not in $texts (destroyed: ${activity.isDestroyed})", found(texts, e))
    }

    private fun assertShows(activity: FragmentActivity, vararg strings: Int) =
        assertShows(activity, *strings.map { context.getString(it) }.toTypedArray())

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    /** The texts a node shows, and the labels (content descriptions) of its icons. */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + children.flatMap { it.texts() }

    private fun SemanticsNode.clickableWith(text: String): SemanticsNode? =
        children.firstNotNullOfOrNull { it.clickableWith(text) }
            ?: takeIf { config.getOrNull(SemanticsActions.OnClick) != null && text in texts() }

    /** Clicks what the user sees as the given text (in the activity's window, or in [window]), as a tap would. */
    private fun click(activity: FragmentActivity, text: String, window: View = activity.window.decorView) {
        val node = { composeRoot(window)!!.semanticsOwner.unmergedRootSemanticsNode.clickableWith(text) }
        await { node() != null }
        node()?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: throw AssertionError("nothing clickable shows '$text'")
        frame()
    }

    /** The list that shows (a pager keeps the lists of its other pages, laid out nowhere). */
    private fun SemanticsNode.vertical(): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsActions.ScrollBy) != null && config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && !boundsInRoot.isEmpty }
            ?: children.firstNotNullOfOrNull { it.vertical() }

    /** Scrolls the page's list down to the row that shows the text, and taps it. */
    private fun clickRow(activity: FragmentActivity, text: String) {
        repeat(12) {
            val list = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.vertical()
            list?.clickableWith(text)?.let { it.config[SemanticsActions.OnClick].action?.invoke(); frame(); return }
            list?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f)
            // the list scrolls by an animation that takes about 15 frames; the next scroll would cut it short
            repeat(15) { frame() }
        }
        throw AssertionError("no row shows '$text'")
    }

    /** The texts the page shows as it is scrolled from top to bottom. */
    private fun scrollThrough(activity: FragmentActivity): Set<String> {
        val seen = linkedSetOf<String>()
        repeat(12) {
            val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            seen += root.texts()
            root.vertical()?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f)
            repeat(3) { frame() }
        }
        return seen
    }

    private fun viewWithText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { viewWithText(v.getChildAt(it), text) }
        else -> null
    }

    private fun viewTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A singleton of the app's Hilt graph, by the component's provider field. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(field: String): T {
        val component = (context as torvonia.ca.listenandroid.app_v2.Application).generatedComponent()
        val provider = component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component)
        return provider.javaClass.getMethod("get").invoke(provider) as T
    }

    /** From the start, signed in as the user, the Profile page's Account tab. */
    private fun openAccountTab(user: UserData): MainActivity {
        val activity = start("completed_onboarding_v3" to true)
        signIn(activity, user)
        open(activity, R.id.navigation_profile)
        assertShows(activity, R.string.empty_favourites)
        click(activity, context.getString(R.string.profile_tab_account))
        return activity
    }

    /** Signs in through the app's auth manager with an account its storage already holds. */
    private fun signIn(activity: MainActivity, user: UserData) {
        val auth = graph<ListenAuthManager>("provideCbcAuthProvider")
        // the app's own start signs out once (a first run): let it finish, or it restores the
        // state it found over this sign-in
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        assertTrue("start-up sign-out pending", await { !prefs.getBoolean("new_profile_page_force_sign_out", true) })
        auth.settings.storage.storeUserData(user)
        auth.settings.storage.storeUserTier("authenticated")
        activity.lifecycleScope.launch { auth.authManager.signIn("token-${user.loginRadiusUid}", "plus-${user.loginRadiusUid}") }
        assertTrue("not signed in", await { auth.authManager.authState.value is SignedIn })
        repeat(10) { frame() }
        assertTrue("signed out again", auth.authManager.authState.value is SignedIn)
    }

    @Test
    fun firstRunShowsTheSignInSplash() {
        val activity = start("completed_onboarding_v3" to false)
        assertShows(activity, R.string.auth_splash_screen_title, R.string.auth_splash_screen_listen_description, R.string.sign_in, R.string.sign_up)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signInSplashBackgroundChangesSmoothlyDownTheRightEdge() {
        val activity = start("completed_onboarding_v3" to false)
        assertShows(activity, R.string.auth_splash_screen_title)
        val page = composeRoot(activity.window.decorView)!!.view
        val shot = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.draw(Canvas(it)) }
        // only the gradient shows outside the page's 32dp padding; a sweep centred inside the page leaves a seam there
        val jump = (0 until page.height).map { Color.blue(shot.getPixel(page.width - 4, it)) }.zipWithNext { a, b -> abs(a - b) }.max()
        assertTrue("the background jumps by $jump", jump < 16)
    }

    @Test
    fun skippedSplashShowsTheFirstOnboardingPage() {
        val activity = start("completed_onboarding_v3" to false, "skip_splashscreen_v3" to true)
        assertShows(activity, R.string.onboarding_shows_discover)
    }

    @Test
    fun onboardingPartlySwipedShowsTheFirstAndSecondPagesTitles() {
        val activity = start("completed_onboarding_v3" to false, "skip_splashscreen_v3" to true)
        assertShows(activity, R.string.onboarding_shows_discover)
        // a finger drags the pager 40% of the way to the next page and stays down
        val root = activity.window.decorView
        val (x, y, time) = Triple(root.width * 0.8f, root.height / 2f, SystemClock.uptimeMillis())
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) root.dispatchTouchEvent(MotionEvent.obtain(time, time + 16L * i, MotionEvent.ACTION_MOVE, x - i * root.width * 0.08f, y, 0))
        assertShows(activity, R.string.onboarding_shows_discover, R.string.onboarding_shows_matter)
    }

    @Test
    fun liveShowsTheStationsWithTheirProgramOnAirAndUpNextFromTheServer() {
        val activity = start("completed_onboarding_v3" to true)
        assertEquals(R.id.navigation_live, navController(activity).currentDestination?.id)
        // the two station tabs, and the hero card of the catalogue's default talk station
        assertShows(activity, R.string.radio_one, R.string.cbc_music)
        assertShows(activity, "Toronto")
        val db = graph<ListenDatabase>("provideDatabaseProvider")
        val now = System.currentTimeMillis()
        val (hero, next) = runBlocking(Dispatchers.IO) {
            db.showsDao().run { getLiveProgramForStreamId(9101, now) ?: getEarliestProgramForStreamId(9101) } to
                db.programDao().getUpNextProgramByStreamId(9101, now)
        }
        assertShows(activity, hero!!.program.displayTitle)
        assertTrue("nothing up next", next.isNotEmpty())
        val seen = scrollThrough(activity)
        for (e in listOf(context.getString(R.string.on_air), context.getString(R.string.next_on_radio_one, "Toronto")) + next.map { it.displayTitle })
            assertTrue("'$e' not in $seen", seen.any { it.equals(e, ignoreCase = true) })
        // the "because you listened" cards give each clip's date and length on their second line
        assertTrue("no recommendations in $seen", context.getString(R.string.byl_title) in seen)
        assertTrue("no date and length in $seen", seen.any { Regex(".+ • .+").matches(it) })
    }

    @Test
    fun musicTabShowsTheFeaturedPlaylistsInCanada() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // the country of an earlier geocode (Robolectric has no fused location service to give one)
        val country = LocationProvider::class.java.getDeclaredField("mCountryCode").apply { isAccessible = true }
        country.set(null, "CA")
        try {
            val activity = start("completed_onboarding_v3" to true)
            click(activity, context.getString(R.string.cbc_music))
            assertShows(activity, R.string.discover_songs_trusted_cbc_music)
            assertShows(activity, "Calm Classics", "Late Jazz")
        } finally {
            country.set(null, null)
        }
    }

    @Test
    fun eachStationsScheduleRowOpensThatStationsSchedule() {
        val activity = start("completed_onboarding_v3" to true)
        val nav = navController(activity)
        for ((tab, row, station) in listOf(
            Triple(R.string.radio_one, R.string.radio_one_schedule, 9101),
            Triple(R.string.cbc_music, R.string.cbc_music, 9201),
        )) {
            click(activity, context.getString(tab))
            clickRow(activity, context.getString(row))
            assertTrue(await { nav.currentDestination?.id == R.id.scheduleFragment })
            assertEquals(station, ScheduleFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).streamId)
            nav.popBackStack()
            repeat(5) { frame() }
        }
    }

    @Test
    fun aDeletedDownloadGoesWhenTheSnackbarDoesAndUndoKeepsIt() {
        val activity = start("completed_onboarding_v3" to true)
        signIn(activity, UserData("u3", "Cy", "Ng", "cy@mail.example"))
        val db = graph<ListenDatabase>("provideDatabaseProvider")
        val folder = File(context.getExternalFilesDir(null), "Podcasts").apply { mkdirs() }
        assertTrue("no shows", await { runBlocking(Dispatchers.IO) { db.showsDao().getShowsByIds(listOf("1001")).size == 1 } })
        val (deleted, undone) = listOf(50001, 50002).map { File(folder, "$it.mp3").apply { writeBytes(ByteArray(64)) } }
        runBlocking(Dispatchers.IO) {
            db.downloadedClipsDao().insert(DataDownloadedClip(2, 50001, DataClip(clipID = 50001, showID = "1001", title = "Transit fares change next month", showName = "Daybreak")))
            db.downloadedClipsDao().insert(DataDownloadedClip(1, 50002, DataClip(clipID = 50002, showID = "1001", title = "Winter storm: what to expect", showName = "Daybreak")))
        }
        val isDownloaded = { id: Int -> runBlocking(Dispatchers.IO) { db.downloadedClipsDao().isDownloaded(id) } }
        open(activity, R.id.navigation_profile)
        click(activity, context.getString(R.string.profile_tab_downloads))
        assertShows(activity, "Transit fares change next month", "Winter storm: what to expect")
        // the cards' play and delete controls show their words, and the delete word is what is tapped
        assertTrue(await { Screens.composeTexts(activity).containsAll(listOf(R.string.play_description, R.string.cd_delete).map(context::getString)) })

        click(activity, context.getString(R.string.cd_delete))      // the first card's
        assertShows(activity, R.string.delete_download_warning, R.string.undo)
        assertTrue("kept after the snackbar went", await { !isDownloaded(50001) })
        assertFalse(deleted.exists())
        val undo = context.getString(R.string.undo)
        assertTrue("the snackbar stays", await { undo !in Screens.composeTexts(activity) })

        click(activity, context.getString(R.string.cd_delete))      // now the other one's
        click(activity, undo)
        repeat(400) { frame() }                                     // past the snackbar's time
        assertTrue(isDownloaded(50002))
        assertTrue(undone.exists())
    }

    @Test
    fun profileShowsTheSignedInUsersItemsInEachTab() {
        val activity = start("completed_onboarding_v3" to true)
        signIn(activity, UserData("u1", "Ada", "Park", "ada@mail.example"))
        val db = graph<ListenDatabase>("provideDatabaseProvider")
        // the served catalogue's shows are in Room once the app's start has stored them
        assertTrue("no shows", await { runBlocking(Dispatchers.IO) { db.showsDao().getShowsByIds(listOf("1001", "1002")).size == 2 } })
        runBlocking(Dispatchers.IO) {
            db.favouritesDao().insert(DataFavourite(id = "1001", type = FavouriteType.SHOW, order = 1))
            db.bookmarksDao().insert(DataBookmark(1, 50001, DataClip(clipID = 50001, showID = "1001", title = "Transit fares change next month", showName = "Daybreak")))
            db.downloadedClipsDao().insert(DataDownloadedClip(1, 50002, DataClip(clipID = 50002, showID = "1002", title = "A downloaded conversation", showName = "The Long Table", isPodcast = true)))
            db.playHistoryDao().insert(DataPlayHistory(order = 1, type = PlayHistoryType.CLIP, id = "50003", parentId = "1001", title = "Heard this morning", mediaDisplayTitle = "Heard this morning"))
            db.remindersDao().insert(DataReminder("1002", System.currentTimeMillis() + 86_400_000, "toronto"))
        }
        open(activity, R.id.navigation_profile)

        assertShows(activity, R.string.profile_tab_favourites, R.string.profile_tab_bookmarks, R.string.profile_tab_downloads)
        assertShows(activity, "Daybreak", context.getString(R.string.cd_unfavourite))     // its remove control's word
        click(activity, context.getString(R.string.profile_tab_bookmarks))
        assertShows(activity, "Transit fares change next month")
        click(activity, context.getString(R.string.profile_tab_downloads))
        assertShows(activity, "A downloaded conversation")
        click(activity, context.getString(R.string.profile_tab_history))
        assertShows(activity, "Heard this morning")
        click(activity, context.getString(R.string.profile_tab_reminders))
        assertShows(activity, "The Long Table")
        click(activity, context.getString(R.string.profile_tab_account))
        assertShows(activity, "Ada Park", "ada@mail.example")
    }

    @Test
    fun aPodcastEpisodeInHistoryShowsItsDownloadControl() {
        val activity = start("completed_onboarding_v3" to true)
        signIn(activity, UserData("u5", "Eve", "Ito", "eve@mail.example"))
        runBlocking(Dispatchers.IO) {
            graph<ListenDatabase>("provideDatabaseProvider").playHistoryDao().insert(DataPlayHistory(order = 1, type = PlayHistoryType.CLIP, id = "50004", parentId = "1002", title = "A podcast episode heard", mediaDisplayTitle = "A podcast episode heard", isPodcast = true))
        }
        open(activity, R.id.navigation_profile)
        click(activity, context.getString(R.string.profile_tab_history))
        assertShows(activity, "A podcast episode heard")
        // the episode's download control is drawn where it can be seen and tapped, not shrunk to nothing
        val label = context.getString(R.string.download_icon_content_description)
        fun SemanticsNode.labelled(): SemanticsNode? =
            takeIf { label in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } ?: children.firstNotNullOfOrNull { it.labelled() }
        val control = { composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.labelled() }
        // (the pager slides the tab's page in over some frames)
        val seen = { control()?.boundsInRoot?.let { it.width > 0f && it.height > 0f } == true }
        assertTrue("download control drawn at ${control()?.boundsInRoot}", await(seen))
    }

    @Test
    fun deleteAccountOpensFromTheAccountTabWithTheUsersDetailsAndItsControlOpensTheDeletePage() {
        val activity = openAccountTab(UserData("u2", "Ben", "Lee", "ben@mail.example"))
        assertShows(activity, R.string.settings_delete_account)
        click(activity, context.getString(R.string.settings_delete_account))
        assertTrue(await { navController(activity).currentDestination?.id == R.id.deleteAccountFragment })
        val texts = viewTexts(activity.window.decorView)
        for (e in listOf("BL", "Ben Lee", "ben@mail.example")) assertTrue("'$e' not in $texts", e in texts)
        // the control shows the app's delete-account string and opens the account site's delete page
        val control = viewWithText(activity.window.decorView, context.getString(R.string.auth_delete_account))!!
        assertTrue(control.isShown && control.width > 0 && control.height > 0)
        control.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith(AuthEndpoints.DELETE_URL))
    }

    @Test
    fun signOutConfirmationClosesWithItsDismissButtonAndKeepsTheListenerSignedIn() {
        val activity = openAccountTab(UserData("u4", "Dee", "Fox", "dee@mail.example"))
        click(activity, context.getString(R.string.settings_sign_out))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        click(activity, context.getString(R.string.dismiss), dialog.window!!.decorView)
        assertTrue("the dialog stays", await { !dialog.isShowing })
        assertTrue(graph<ListenAuthManager>("provideCbcAuthProvider").authManager.authState.value is SignedIn)
    }

    @Test
    fun lowBandwidthReachesThePlayerAtStartAndWhenItsSwitchChanges() {
        val activity = start("completed_onboarding_v3" to true, "low_bandwidth" to true)
        // the player as a controller of the app's media session sees it
        val future = androidx.media3.session.MediaController.Builder(context, SessionToken(context, ComponentName(context, MediaService::class.java))).buildAsync()
        assertTrue("not connected", await { future.isDone })
        val player = future.get()
        val maxBitrate = { player.trackSelectionParameters.maxAudioBitrate }
        assertTrue("max bitrate ${maxBitrate()}", await { maxBitrate() == BitRateQuality.Low.value })
        open(activity, R.id.navigation_profile)
        open(activity, R.id.settingsFragment)
        assertShows(activity, R.string.low_bandwidth)
        click(activity, context.getString(R.string.low_bandwidth))
        assertTrue("max bitrate ${maxBitrate()}", await { maxBitrate() == BitRateQuality.High.value })
        player.release()
    }

    @Test
    fun settingsShowsTheAppAndGeneralSections() {
        val activity = start("completed_onboarding_v3" to true)
        open(activity, R.id.navigation_profile)
        open(activity, R.id.settingsFragment)
        assertShows(activity, R.string.app_settings, R.string.dark_mode, R.string.general, R.string.troubleshooting)
    }
}
