package torvonia.ca.listenandroid.app_v2.ui.pages

import android.widget.Spinner
import androidx.fragment.app.DialogFragment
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
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsBottomDialog
import torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleFragmentArgs

/** The pages that the live tab and the settings open: schedule (and its regions), frequency finder, troubleshoot. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = ServerListenApplication::class)
class LivePagesTest : ViewScreenTest() {

    @Test
    fun scheduleShowsTheDayOfTheStationAndItsRegions() {
        val activity = start()
        val page = open(activity, R.id.scheduleFragment, ScheduleFragmentArgs(1, 9101).toBundle())
        awaitTexts({ page.view }, "Toronto", "Talk One Overnight")
        tap(page.requireView(), "Toronto")
        idle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<RegionsBottomDialog>().single()
        awaitTexts({ dialog.dialog?.window?.decorView }, "Vancouver", "Halifax")
    }

    @Test
    fun frequencyFinderShowsTheFrequenciesOfEachProvince() {
        val activity = start()
        // the page reads the stored frequencies once; the start stores them after the podcasts page
        awaitRows("frequencies")
        val page = open(activity, R.id.frequencyFinderFragment)
        awaitTexts({ page.view }, "Vancouver", "88.1 FM")
        // choosing another province replaces the list with its places
        val provinces = page.requireView().findViewById<Spinner>(R.id.spFrequencyFinderAllProvinces)
        provinces.setSelection((0 until provinces.count).first { provinces.getItemAtPosition(it) == "Nova Scotia" })
        val shown = awaitTexts({ page.view }, "Halifax", "90.5 FM")
        assertFalse(shown.toString(), shown.any { it.contains("Vancouver") || it.contains("88.1 FM") })
        // The header's "Search by map" shows its word, and a tap on it opens the map
        tap(page.requireView(), context.getString(R.string.search_by_map))
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith(context.getString(R.string.search_by_map_link)))
    }

    @Test
    fun frequencyFinderListsEachProvinceOnceAfterComingBack() {
        val activity = start()
        awaitRows("frequencies")
        open(activity, R.id.frequencyFinderFragment)
        awaitTexts({ page(activity).view }, "Vancouver", "88.1 FM")
        open(activity, R.id.troubleshootFragment)
        navController(activity).navigateUp()
        idle()
        awaitTexts({ page(activity).view }, "Vancouver", "88.1 FM")
        // the page reads the stored frequencies again when its view comes back
        repeat(40) { idle(); Thread.sleep(50) }
        // the province drop-down lists what the spinner's adapter holds
        val provinces = page(activity).requireView().findViewById<Spinner>(R.id.spFrequencyFinderAllProvinces).adapter
        val names = (0 until provinces.count).map { provinces.getItem(it) }
        assertEquals(names.distinct(), names)
    }

    @Test
    fun troubleshootShowsTheDiagnostics() {
        val activity = start()
        val page = open(activity, R.id.troubleshootFragment)
        val shown = awaitTexts({ page.view }, context.getString(R.string.location_permission_is_needed))
        assertTrue(shown.toString(), shown.contains(context.getString(R.string.notifications_are_disabled)))
        // each card shows its title
        for (title in listOf(R.string.internet, R.string.location, R.string.notifications, R.string.storage))
            assertTrue(shown.toString(), shown.contains(context.getString(title)))
    }
}
