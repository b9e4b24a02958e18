package torvonia.ca.listenandroid.media.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.media.MediaService

/**
 * The music skip limit: 6 skips per hour, the hour counted from the start of the window, with the
 * notification's limited-skip button blocked while none are left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicSkipsUseCaseTest {

    private val hour = 3_600_000L
    private val start = 1_700_000_000_000L
    private lateinit var skips: MusicSkipsUseCase

    @Before
    fun setUp() {
        skips = MusicSkipsUseCase(SharedPreferencesHandler(ApplicationProvider.getApplicationContext()))
        MediaService.blockCustomLimitedSkip = false
        // The first read opens the window at start with the full allowance.
        assertEquals(6, skips.getSkips(start))
    }

    @Test
    fun sixSkipsInTheHourUseUpTheAllowanceAndBlockTheSkipButton() {
        for (minute in 1..5) {
            skips.updateSkips(start + minute * 60_000L)
            assertFalse(MediaService.blockCustomLimitedSkip)
        }
        assertEquals(1, skips.getSkips(start + 5 * 60_000L))

        skips.updateSkips(start + 6 * 60_000L)
        assertEquals(0, skips.getSkips(start + 6 * 60_000L))
        assertTrue(MediaService.blockCustomLimitedSkip)

        // A seventh skip inside the hour gains nothing and does not go below zero.
        skips.updateSkips(start + 7 * 60_000L)
        assertEquals(0, skips.getSkips(start + 7 * 60_000L))
        assertTrue(MediaService.blockCustomLimitedSkip)
    }

    @Test
    fun theAllowanceComesBackOneHourAfterTheWindowOpened() {
        repeat(6) { skips.updateSkips(start + 1_000L) }
        assertEquals(0, skips.getSkips(start + hour - 1))
        assertTrue(MediaService.blockCustomLimitedSkip)

        assertEquals(6, skips.getSkips(start + hour))
        assertFalse(MediaService.blockCustomLimitedSkip)
    }

    @Test
    fun aSkipAfterTheHourOpensANewWindowWithoutBeingCounted() {
        repeat(3) { skips.updateSkips(start + 1_000L) }
        assertEquals(3, skips.getSkips(start + 1_000L))

        val later = start + hour + 5_000L
        skips.updateSkips(later)
        assertEquals(6, skips.getSkips(later))
        // The new window runs from that skip, not from the old start.
        skips.updateSkips(later + hour - 1)
        assertEquals(5, skips.getSkips(later + hour - 1))
    }
}
