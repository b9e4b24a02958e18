package torvonia.ca.listenandroid.app_v2.ui.pages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerFragment
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerMenuBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed.PlaybackSpeedBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog

/**
 * The player shows the clip a page plays, and its menu opens the sleep timer and playback speed sheets.
 * The mini player docks above the tabs, and a tap expands it; Minimize collapses it.
 * The full player's play control shows its word, and a tap on it pauses.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = ServerListenApplication::class)
class PlayerDialogsTest : ViewScreenTest() {

    private inline fun <reified T : Fragment> shown(parent: Fragment): T {
        idle()
        return parent.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Plays the first highlight of On Demand from its card's play button; returns the player. */
    private fun playFirstHighlight(activity: MainActivity): PlayerFragment {
        val page = open(activity, R.id.navigation_on_demand)
        awaitTexts({ page.view }, "A potter on patience")
        // the play button of the first highlight card
        generateSequence(viewWithText(page.requireView(), "A potter on patience")) { it.parent as? View }
            .mapNotNull { it.findViewById<View>(R.id.item_highlight_playback_button) }.first().let { button ->
                generateSequence(listOf(button)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() } }
                    .takeWhile { it.isNotEmpty() }.flatten().first { it.hasOnClickListeners() }.performClick()
            }
        val player = activity.supportFragmentManager.findFragmentById(R.id.flPlayerContainer) as PlayerFragment
        awaitTexts({ player.view }, "A potter on patience")
        return player
    }

    private fun screenRect(view: View) = IntArray(2).also(view::getLocationOnScreen).let { (x, y) -> Rect(x, y, x + view.width, y + view.height) }

    /** A finger's tap in the middle of the view, through the window as the screen delivers it. */
    private fun touch(activity: MainActivity, view: View) {
        val (x, y) = screenRect(view).let { it.exactCenterX() to it.exactCenterY() }
        val time = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, at, action, x, y, 0))
    }

    /**
     * Draws frames until the condition holds: MotionLayout moves its transition as it is drawn, and
     * Robolectric draws no frames of its own.
     */
    private fun framesUntil(activity: MainActivity, condition: () -> Boolean) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(200) {
            if (condition()) return
            idle()
            root.draw(canvas)
            Thread.sleep(16)
        }
        fail("the player did not get there")
    }

    @Test
    fun theMiniPlayerDocksAboveTheTabsAndExpandsAndCollapsesOnATap() {
        val activity = start()
        val player = playFirstHighlight(activity)
        val tabs = activity.findViewById<View>(R.id.bottom_navigation_bar)
        val title = viewWithText(player.requireView(), "The Long Table with Rui Santos")
        // the mini player's row sits between the page and the tabs: the page ends above it
        val row = screenRect(player.requireView().findViewById(R.id.cv_player_container))
        assertTrue("$row", row.contains(screenRect(title)) && row.bottom <= screenRect(tabs).top)
        assertTrue(screenRect(activity.findViewById(R.id.nav_host_fragment)).bottom <= row.top)

        // expanded: the full player over the page, without the mini row and the tabs
        touch(activity, title)
        framesUntil(activity) { !tabs.isShown }
        assertTrue(viewWithText(player.requireView(), context.getString(R.string.player_minimize)).isShown)
        assertFalse(title.isShown)
        // its play control says what it does, and a tap on the word does it
        val word = { id: Int -> runCatching { viewWithText(player.requireView(), context.getString(id)) }.getOrNull() }
        framesUntil(activity) { word(R.string.cd_pause) != null }
        touch(activity, word(R.string.cd_pause)!!)
        framesUntil(activity) { word(R.string.cd_play_button) != null }

        tap(player.requireView(), context.getString(R.string.player_minimize))
        framesUntil(activity) { tabs.isShown }
        assertTrue(title.isShown)
    }

    @Test
    fun playerShowsThePlayedClipAndItsMenuOpensTheSleepTimerAndPlaybackSpeed() {
        val activity = start()
        val player = playFirstHighlight(activity)

        player.requireView().findViewById<View>(R.id.bt_full_player_menu_more).performClick()
        val menu = shown<PlayerMenuBottomDialog>(player)
        awaitTexts({ menu.dialog?.window?.decorView }, context.getString(R.string.player_menu_sleep_timer),
            context.getString(R.string.player_menu_playback_speed))

        tap(menu.dialog!!.window!!.decorView, context.getString(R.string.player_menu_sleep_timer))
        val sleepTimer = shown<SleepTimerBottomDialog>(player)
        awaitTexts({ sleepTimer.dialog?.window?.decorView }, context.getString(R.string.sleep))
        sleepTimer.dialog!!.window!!.decorView.findViewById<View>(R.id.mb_sleep_timer_15).performClick()
        idle()
        assertEquals(context.getString(R.string.sleep_timer_set_confirmation, "15"), ShadowToast.getTextOfLatestToast())

        player.requireView().findViewById<View>(R.id.bt_full_player_menu_more).performClick()
        idle()
        val menuAgain = player.childFragmentManager.fragments.filterIsInstance<PlayerMenuBottomDialog>().last()
        tap(menuAgain.dialog!!.window!!.decorView, context.getString(R.string.player_menu_playback_speed))
        val speed = shown<PlaybackSpeedBottomDialog>(player)
        awaitTexts({ speed.dialog?.window?.decorView }, "1.00x")
        speed.dialog!!.window!!.decorView.findViewById<View>(R.id.mb_playback_speed_fast).performClick()
        idle()
        assertEquals(context.getString(R.string.playback_speed_changed, "1.25x"), ShadowToast.getTextOfLatestToast())
    }
}
