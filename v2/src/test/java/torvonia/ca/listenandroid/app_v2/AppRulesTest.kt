/*
 * Exercises app-layer rules against the running application, which the tests reach through its
 * sharedPrefs and remoteConfig properties. The main looper is paused, so posted main-thread work
 * runs only when a test idles it or advances its clock, which is why the tests that wait on the
 * app idle the looper in their polling loops. Use cases and view models are built directly or
 * through ViewModelProvider on an activity Robolectric creates, and their callbacks record what
 * they offer into local lists or counters that the asserts then check.
 */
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
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetClosestStreamUseCase
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicViewModel
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmItem
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmItemType
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmReceiver
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmScheduler
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeepLinkUrlConverter
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeepLinkUrlConverter.Deeplink
import torvonia.ca.listenandroid.app_v2.util.openUrl
import torvonia.ca.listenandroid.data.database.entities.Stream
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData

/**
 * The rules of the app layer, through the objects the Application is injected with.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppRulesTest {

    /**
     * Application here is this package's class, found without an import, not
     * android.app.Application; it carries the sharedPrefs and remoteConfig properties used below.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun timeIsFormattedForPlayerAndCards() {
        // getPrettySeconds takes seconds: 65 is 1 min 5 s, and 3725 is 1 h 2 min 5 s.
        assertEquals("1:05", TimeUtil.getPrettySeconds(65))
        assertEquals("1:02:05", TimeUtil.getPrettySeconds(3725))
        assertEquals("1 hr 1 min", TimeUtil.getPrettySecondsShort(3660))
        assertEquals("45 secs", TimeUtil.getPrettySecondsShort(45))
        // This one takes milliseconds: 7,505,000 ms is 7505 s, which is 2 h 5 min 5 s.
        assertEquals("2 hours 5 minutes 5 seconds", TimeUtil.getExplicitPrettyTime(7_505_000))
    }

    @Test
    fun deepLinksOpenTheirPagesAndFallBackToTabs() {
        val converter = DeepLinkUrlConverter()
        // the site host the converter accepts
        val host = DeepLinkUrlConverter::class.java.getDeclaredField("validUrl")
            .apply { isAccessible = true }.get(converter) as String
        val site = "https://$host/listen"
        // The show id is the second dash-separated number of the live-radio segment, 345 here,
        // while the clip id is the leading number after clip; a playlist link without a numeric id
        // falls back to the Music tab.
        assertEquals(Deeplink.ShowDetailsPage("345"), converter.testGetDeeplink("$site/live-radio/12-345-morning"))
        assertEquals(Deeplink.ClipDetailsPage("15923456"), converter.testGetDeeplink("$site/live-radio/1-2-show/clip/15923456-title"))
        assertEquals(Deeplink.MusicPage, converter.testGetDeeplink("$site/cbc-music-playlists/no-id"))
        assertEquals(Deeplink.ClipDetailsPage("77"), converter.testGetDeeplink("$site/cbc-podcasts/5-show/episode/77-title"))
        assertEquals(Deeplink.ShowDetailsPage("5"), converter.testGetDeeplink("$site/cbc-podcasts/5-show"))
        // another site opens the Live tab
        assertEquals(Deeplink.LivePage, converter.testGetDeeplink("https://elsewhere.example/clip/1-x"))
    }

    @Test
    fun theMusicLandingLinkOpensTheMusicTab() {
        val converter = DeepLinkUrlConverter()
        val host = DeepLinkUrlConverter::class.java.getDeclaredField("validUrl")
            .apply { isAccessible = true }.get(converter) as String
        // The bare playlists path, with no id segment at all, also lands on the Music tab.
        assertEquals(Deeplink.MusicPage, converter.testGetDeeplink("https://$host/listen/cbc-music-playlists"))
    }


    /**
     * Remote Config keeps its defaults for the whole run, and the app's start writes its own in the
     * background: set the survey switch and wait until it holds.
     */
    private fun switchSurvey(on: Boolean) {
        // Retries for up to 10 seconds because a background write from the app can replace the
        // default just set.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            val set = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(mapOf<String, Any>("appv2_show_survey" to on))
            // With the looper paused, idling it lets main-thread callbacks run so the task can
            // complete.
            while (!set.isComplete) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // Gives a pending background write time to land before the value is checked.
            Thread.sleep(100)
        } while (app.remoteConfig.showSurvey() != on && System.currentTimeMillis() < deadline)
        assertEquals(on, app.remoteConfig.showSurvey())
    }

    @Test
    fun surveyIsOfferedTwiceAtMostAnd48HoursApart() {
        val prefs = app.sharedPrefs
        val survey = DisplaySurveyUseCase(prefs, app.remoteConfig)
        val shown = mutableListOf<Int>()
        // The callback records the count it receives, so shown lists each offer in order.
        survey { count, _ -> shown += count }           // switched off in Remote Config: never
        assertEquals(listOf<Int>(), shown)

        switchSurvey(true)
        try {
            survey { count, _ -> shown += count }
            survey { count, _ -> shown += count }       // within 48 h: not again
            assertEquals(listOf(0), shown)

            // 47 hours ago is inside the 48-hour gap, so nothing is offered; 49 hours ago is
            // outside it, so the second offer comes with count 1.
            prefs.put(SpKey.LAST_SURVEY, System.currentTimeMillis() - 47L * 3600 * 1000)
            survey { count, _ -> shown += count }
            assertEquals(listOf(0), shown)
            prefs.put(SpKey.LAST_SURVEY, System.currentTimeMillis() - 49L * 3600 * 1000)
            survey { count, _ -> shown += count }
            // A last-shown time of 0 is far in the past, yet nothing is offered because two offers
            // have already been made.
            prefs.put(SpKey.LAST_SURVEY, 0L)
            survey { count, _ -> shown += count }       // shown twice: never again
            assertEquals(listOf(0, 1), shown)
        } finally {
            switchSurvey(false)
        }
    }

    @Test
    fun theClosestStationOfANetworkIsPickedByDistance() {
        // All three stations sit on network 1; the key fills both the location-key slot read below
        // and the last argument.
        fun station(id: Int, key: String, lat: Double, lon: Double) =
            StreamNetwork(1, Stream(id, 9000 + id, key, "ON", "", "", lat, lon, key))
        val stations = listOf(
            station(1, "vancouver", 49.28, -123.12),
            station(2, "toronto", 43.65, -79.38),
            station(3, "ottawa", 45.42, -75.69),
        )
        // Kingston: about 145 km from Ottawa, 250 km from Toronto
        val kingston = android.location.Location("test").apply { latitude = 44.23; longitude = -76.49 }
        // Dropping Ottawa makes Toronto the nearest, and an empty list yields null.
        assertEquals("ottawa", GetClosestStreamUseCase()(kingston, stations)?.stream?.programGuideLocationKey)
        assertEquals("toronto", GetClosestStreamUseCase()(kingston, stations.take(2))?.stream?.programGuideLocationKey)
        assertEquals(null, GetClosestStreamUseCase()(kingston, emptyList()))
    }

    @Test
    fun musicIsNotAllowedUntilTheDeviceIsKnownToBeInCanada() {
        // without location permission the app never asks where the device is: music stays
        // undecided, which the player takes as not allowed
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        // isMusicContentAllowed returns LiveData; the empty observer keeps it active so its value
        // is updated.
        val allowed = androidx.lifecycle.ViewModelProvider(controller.get())[MusicViewModel::class.java].isMusicContentAllowed()
        allowed.observeForever { }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, allowed.value)

        // with permission and location on, on the next resume the app asks; a device whose
        // country can't be found is not let in
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        // Pausing and resuming runs onResume again, which is when the app asks for the location;
        // the loop below idles the looper for up to 20 seconds until a value arrives.
        controller.pause().resume()
        val deadline = System.currentTimeMillis() + 20_000
        while (allowed.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(false, allowed.value)
    }

    @Test
    fun aWebLinkWithoutASchemeOpensOverHttpsFromTheApplicationContext() {
        "www.cbc.ca/listen".openUrl(app)
        // nextStartedActivity is the intent the application passed to startActivity; the missing
        // scheme is filled in as https.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("https://www.cbc.ca/listen", started.dataString)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun issueNoticeShowsOnlyWhenActiveAndNewerThanTheDismissedOne() {
        val prefs = app.sharedPrefs
        val useCase = ShowIssueNotificationUseCase(prefs)
        val shown = mutableListOf<String>()
        // The dismissed notice was dated 1000, so "old" at 1000 is not shown: a notice must be
        // strictly newer, and also active, as "inactive" at 2000 shows.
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
        // Six days ago is inside the week, so nothing is offered; eight days ago is outside it.
        prefs.put(SpKey.LAST_SIGNUP_DIALOGUE, System.currentTimeMillis() - 6L * 24 * 3600 * 1000)
        viewModel.displaySignupDialogueIfAvailable { shown++ }
        // Advances the paused clock by two seconds so the work the view model posts can run.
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
