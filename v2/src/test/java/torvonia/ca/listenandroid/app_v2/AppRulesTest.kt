package torvonia.ca.listenandroid.app_v2

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import torvonia.ca.listenandroid.app_v2.domain.usecase.ShowIssueNotificationUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.DisplaySurveyUseCase
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmItem
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmItemType
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmReceiver
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmScheduler
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeepLinkUrlConverter
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeepLinkUrlConverter.Deeplink
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData

/**
 * Issue 5: the rules of the app layer, through the objects the Application is injected with.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun timeIsFormattedForPlayerAndCards() {
        assertEquals("1:05", TimeUtil.getPrettySeconds(65))
        assertEquals("1:02:05", TimeUtil.getPrettySeconds(3725))
        assertEquals("1 hr 1 min", TimeUtil.getPrettySecondsShort(3660))
        assertEquals("45 secs", TimeUtil.getPrettySecondsShort(45))
        assertEquals("2 hours 5 minutes 5 seconds", TimeUtil.getExplicitPrettyTime(7_505_000))
    }

    @Test
    fun deepLinksOpenTheirPagesAndFallBackToTabs() {
        val converter = DeepLinkUrlConverter()
        // the site host the converter accepts
        val host = DeepLinkUrlConverter::class.java.getDeclaredField("validUrl")
            .apply { isAccessible = true }.get(converter) as String
        val site = "https://$host/listen"
        assertEquals(Deeplink.ShowDetailsPage("345"), converter.testGetDeeplink("$site/live-radio/12-345-morning"))
        assertEquals(Deeplink.ClipDetailsPage("15923456"), converter.testGetDeeplink("$site/live-radio/1-2-show/clip/15923456-title"))
        assertEquals(Deeplink.MusicPage, converter.testGetDeeplink("$site/cbc-music-playlists/no-id"))
        assertEquals(Deeplink.ClipDetailsPage("77"), converter.testGetDeeplink("$site/cbc-podcasts/5-show/episode/77-title"))
        assertEquals(Deeplink.ShowDetailsPage("5"), converter.testGetDeeplink("$site/cbc-podcasts/5-show"))
        // another site opens the Live tab
        assertEquals(Deeplink.LivePage, converter.testGetDeeplink("https://elsewhere.example/clip/1-x"))
    }


    @Test
    fun issueNoticeShowsOnlyWhenActiveAndNewerThanTheDismissedOne() {
        val prefs = app.sharedPrefs
        val useCase = ShowIssueNotificationUseCase(prefs)
        val shown = mutableListOf<String>()
        prefs.put(SpKey.ISSUE_NOTIFICATION_DESCRIPTION_DATE, 1000L)

        useCase(IssuesNotificationData("old", isActive = true, lastUpdateDate = 1000L)) { shown += it.title }
        useCase(IssuesNotificationData("inactive", isActive = false, lastUpdateDate = 2000L)) { shown += it.title }
        useCase(IssuesNotificationData("new", isActive = true, lastUpdateDate = 2000L)) { shown += it.title }

        assertEquals(listOf("new"), shown)
    }


    @Test
    fun signupDialogueIsOfferedAtMostOnceAWeekToSignedOutUsers() = runBlocking {
        val prefs = app.sharedPrefs
        val activity = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[MainActivityViewModel::class.java]
        var shown = 0
        prefs.put(SpKey.LAST_SIGNUP_DIALOGUE, System.currentTimeMillis() - 6L * 24 * 3600 * 1000)
        viewModel.displaySignupDialogueIfAvailable { shown++ }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(0, shown)

        prefs.put(SpKey.LAST_SIGNUP_DIALOGUE, System.currentTimeMillis() - 8L * 24 * 3600 * 1000)
        viewModel.displaySignupDialogueIfAvailable { shown++ }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(1, shown)
        // the offer restarts the week
        assertTrue(System.currentTimeMillis() - prefs.getLong(SpKey.LAST_SIGNUP_DIALOGUE, 0L) < 60_000)
    }
}
