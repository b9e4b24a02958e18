package torvonia.ca.listenandroid.app_v2.ui.pages

import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerFragment
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerMenuBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed.PlaybackSpeedBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog

/** Issue 6: the player shows the clip a page plays, and its menu opens the sleep timer and playback speed sheets. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = ServerListenApplication::class)
class PlayerDialogsTest : ViewScreenTest() {

    private inline fun <reified T : Fragment> shown(parent: Fragment): T {
        idle()
        return parent.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun playerShowsThePlayedClipAndItsMenuOpensTheSleepTimerAndPlaybackSpeed() {
        val activity = start()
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
