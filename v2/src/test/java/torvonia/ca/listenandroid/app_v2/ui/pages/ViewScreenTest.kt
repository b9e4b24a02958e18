package torvonia.ca.listenandroid.app_v2.ui.pages

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.data.database.ListenDatabase
import java.time.Duration

/**
 * Opens the app's view screens as the app does: MainActivity (its Hilt graph, with the content API on
 * the local server, see ServerListenApplication) and its NavController, then waits for the texts that
 * the screen's view model gives it.
 */
abstract class ViewScreenTest {

    protected val context: Context = ApplicationProvider.getApplicationContext()

    /** Takes down the test's windows, so that what a background thread posts after the test lays out none of them. */
    @After
    fun closeWindows() = Stage.values().filter { it != Stage.DESTROYED }
        .flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
        .filter { it.window.decorView.isAttachedToWindow }
        .forEach { it.windowManager.removeViewImmediate(it.window.decorView) }

    /**
     * Starts the app past onboarding (prefs are extra entries of the app's preference file) and waits
     * until it has stored the content it loads when it starts (the podcasts page is stored last but one).
     */
    protected fun start(vararg prefs: Pair<String, String>): MainActivity {
        val edit = context.getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putBoolean("completed_onboarding_v3", true)
        for ((key, value) in prefs) edit.putString(key, value)
        edit.commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitRows("podcastspage_featured")
        return activity
    }

    protected fun navController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The page the nav host shows. */
    protected fun page(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Navigates to a destination of the app's graph and returns its page. */
    protected fun open(activity: FragmentActivity, destination: Int, args: Bundle? = null): Fragment {
        navController(activity).navigate(destination, args)
        idle()
        assertEquals(destination, navController(activity).currentDestination?.id)
        return page(activity)
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Waits (up to 20 s) until the view shows each text (within a shown TextView); returns what it shows. */
    protected fun awaitTexts(root: () -> View?, vararg expected: String): List<String> {
        var shown = emptyList<String>()
        val end = System.nanoTime() + 20_000_000_000
        while (System.nanoTime() < end) {
            idle()
            shown = root()?.let { shownTexts(it) } ?: emptyList()
            if (expected.all { e -> shown.any { it.contains(e) } }) return shown
            Thread.sleep(20)
        }
        fail("${expected.toList()} not all shown in $shown")
        return shown
    }

    protected fun awaitRows(table: String) {
        val file = context.getDatabasePath(ListenDatabase.databaseName)
        val end = System.nanoTime() + 20_000_000_000
        while (System.nanoTime() < end) {
            idle()
            if (file.exists()) SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                val rows = runCatching { db.rawQuery("SELECT count(*) FROM $table", null).use { c -> c.moveToFirst(); c.getInt(0) } }
                if (rows.getOrDefault(0) > 0) return
            }
            Thread.sleep(20)
        }
        fail("no rows in $table")
    }

    protected fun shownTexts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** Taps the shown view with the given text, or the view around it that takes the tap. */
    protected fun tap(root: View, text: String) =
        generateSequence(viewWithText(root, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /** The shown view whose text is the given one. */
    protected fun viewWithText(root: View, text: String): View {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) {
            runCatching { return viewWithText(root.getChildAt(i), text) }
        }
        throw NoSuchElementException(text)
    }
}
