/*
 * Tests that open the details and playlog destinations directly, with argument bundles from
 * DetailsArgumentsBuilder or the generated Args classes, then poll for the texts that the local
 * server's content gives. The clip test also taps the bookmark control, presses the sign-up button
 * of the dialog that appears, and checks that the started activity's URI begins with
 * AuthEndpoints.SIGNIN_URL.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArgumentsBuilder
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogFragmentArgs
import torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandFragmentDirections
import torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsFragmentDirections
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicFragmentDirections
import torvonia.ca.listenandroid.authentication.AuthEndpoints

/**
 * The details page of a show, a clip and a playlist, and a show's playlog of one day.
 * The bookmark sign-in prompt's second button says Sign up and opens the account page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = ServerListenApplication::class)
class DetailsPagesTest : ViewScreenTest() {

    @Test
    fun showDetailsShowTheShowAndItsEpisodes() {
        val activity = start()
        // open navigates by destination id, so only the action's arguments bundle is used, not the
        // action itself.
        val args = OnDemandFragmentDirections.actionNavigationOnDemandToDetailsFragment(
            DetailsArgumentsBuilder().buildForShow("1001", 1, "test")).arguments
        val page = open(activity, R.id.detailsFragment, args)
        awaitTexts({ page.view }, "News, weather and conversation to start the day.", "Daybreak for the week's first day")
    }

    @Test
    fun clipDetailsShowTheClipAndItsShow() {
        val activity = start()
        val args = PodcastsFragmentDirections.actionNavigationPodcastsToDetailsFragment(
            DetailsArgumentsBuilder().buildForClip("50011", "test")).arguments
        val page = open(activity, R.id.detailsFragment, args)
        awaitTexts({ page.view }, "A potter on patience", "The Long Table")
        // idle lets the dialog show before ShadowDialog.getLatestDialog reads it.
        tap(page.requireView(), context.getString(R.string.details_bookmark)).also { idle() }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, context.getString(R.string.sign_up))
        // nextStartedActivity is the last intent the activity started; the !! fails the test when
        // that intent carries no data URI.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith(AuthEndpoints.SIGNIN_URL))
    }

    @Test
    fun playlistDetailsShowThePlaylist() {
        val activity = start()
        val args = MusicFragmentDirections.actionNavigationMusicToDetailsFragment(
            DetailsArgumentsBuilder().buildForPlaylist("301", "test")).arguments
        val page = open(activity, R.id.detailsFragment, args)
        awaitTexts({ page.view }, "Calm Classics", "Gentle classical pieces.")
    }

    @Test
    fun playlogShowsTheTracksOfTheDay() {
        val activity = start()
        // Uses the device clock, so the day changes with the date the test runs on.
        val yesterday = java.time.LocalDate.now().minusDays(1)
        val args = DetailsPlaylogFragmentArgs(2, "2001",
            yesterday.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE).toInt(), "Yesterday", "test").toBundle()
        val page = open(activity, R.id.detailsPlaylogFragment, args)
        awaitTexts({ page.view }, "Yesterday", "Lydia Strand Quartet")
    }
}
