/*
 * Builds analytics events for the app and posts them as JSON to the DAL URL from AppSettings, but
 * only when the DAL is active. Each tracking call puts together a ListenAnalyticsJson from the
 * cached app block, a device block and user block built fresh each time, and the current app
 * session, then serializes it with the shared Moshi instance. If no app session exists yet, the
 * send moves to an IO coroutine. That coroutine first fetches the session under a mutex and sends
 * the session-start event, and only then sends the original event. Failed DAL posts come back
 * through parsePostStringAndSendToFirebase, which logs a Firebase error event. ESS engage signals
 * are posted as a one-element JSON list, and show signals are delayed 5 to 15 minutes and dropped
 * unless that show is still playing live.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.Random
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSUser
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSUserType
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssEngage
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssEntity
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssHost
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssStart
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsApp
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsDevice
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsDeviceManufacturer
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsGeo
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsID
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsJson
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsMusicRoyalty
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsOS
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsSession
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsSponsor
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsUser
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsUserId
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingHeartbeat

/**
 * Process-wide singleton, so the session, mutex and Moshi instance are shared by every caller in
 * the app.
 */
object ListenAnalytics {

    /**
     * Stays null until ensureAppSession fills it, and resetAppSessionResponse sets it back to
     * null. The tracking methods read it without the mutex, only to pick between sending at once
     * and the coroutine path.
     */
    private var appSessionJson: ListenAnalyticsSession? = null

    /**
     * Makes session creation one-at-a-time. If two tracking calls both see a null session and
     * launch coroutines, the second waits here, then finds the session set and skips the fetch and
     * the start event.
     */
    private val appSessionMutex = Mutex()

    /**
     * Suspends until a session exists, fetching one and announcing it only on the first call after
     * a reset.
     */
    private suspend fun ensureAppSession() {
        appSessionMutex.withLock {
            if (appSessionJson == null) {
                appSessionJson = NetworkHelper.getInstance().postForAppSession()
                // Runs inside the lock and after the assignment, so the start event carries the
                // new session and no event waiting on the mutex can be sent before it.
                sendAppSessionStart()
            }
        }
    }

    /**
     * objectInstance is null unless PingManager is a Kotlin object declaration, which is why every
     * use below is a safe call.
     */
    private val pingManager: PingManager? = PingManager::class.objectInstance

    /**
     * Once the session is cleared, the next tracking call fetches a new session and sends another
     * session-start event.
     */
    fun resetAppSessionResponse() {
        LogUtils.LOGD(TAG, "resetting app session")
        appSessionJson = null
    }

    /**
     * Sends a loaded event for our specific content
     *
     * @param content a {@link ListenAnalyticsContent} instance that
     * describes the content that is loading
     */
    fun trackPageLoaded(content: ListenAnalyticsContent) {
        // Passes null for feature, and the next overload adds a null sponsor.
        trackPageLoaded(content, null)
    }

    /**
     * Sends a loaded event for our specific content
     *
     * @param content a {@link ListenAnalyticsContent} instance that
     * describes the content that is loading
     * @param feature a {@link ListenAnalyticsFeature} instance describing the feature
     */
    fun trackPageLoaded(content: ListenAnalyticsContent?, feature: ListenAnalyticsFeature?) {
        trackPageLoaded(content, feature, null)
    }

    /**
     * Sends a loaded event for our specific content
     *
     * @param content describes the content that is loading, may be null
     */
    fun trackPageLoaded(
            content: ListenAnalyticsContent?,
            feature: ListenAnalyticsFeature? = null,
            sponsor: ListenAnalyticsSponsor? = null
    ) {

        // Overwrites area and tier on the caller's own content object. A null content skips both
        // and is sent as is.
        content?.area = AnalyticsValues.ContentArea.LISTEN.value
        content?.tier = AnalyticsValues.ContentTier.FREE.value

        // With a session already cached, the event is built and posted on the caller's thread.
        // Otherwise it is deferred until ensureAppSession has run on an IO coroutine.
        appSessionJson?.let {
            createJsonAndSend(content, feature, AnalyticsValues.Event.LOADED.value, sponsor)
        } ?: run {
            runCoroutine {
                ensureAppSession()
                createJsonAndSend(content, feature, AnalyticsValues.Event.LOADED.value, sponsor)
            }
        }

    }

    /**
     * Creates an event that tracks playback milestones
     *
     * @param content    a {@link ListenAnalyticsContent} that describes the
     * content
     * @param feature    a {@link ListenAnalyticsFeature} that describes the feature
     */
    fun trackStreamedEventMoshi(
            content: ListenAnalyticsContent,
            feature: ListenAnalyticsFeature
    ) {
        // Delegates with a null sponsor.
        trackStreamedEventMoshi(content, feature, null)
    }

    /**
     * Creates an event that tracks playback milestones
     *
     * @param content    a {@link ListenAnalyticsContent} that describes the
     * content
     * @param feature    a {@link ListenAnalyticsFeature} that describes the feature
     * @param sponsor    an optional {@link ListenAnalyticsSponsor} that describes the sponsor
     */
    fun trackStreamedEventMoshi(
            content: ListenAnalyticsContent,
            feature: ListenAnalyticsFeature,
            sponsor: ListenAnalyticsSponsor? = null
    ) {
        // Same session-or-coroutine dispatch as trackPageLoaded, but the event type is STREAMED
        // and content and feature are not modified.
        appSessionJson?.let {
            createJsonAndSend(content, feature, AnalyticsValues.Event.STREAMED.value, sponsor)
        } ?: run {
            runCoroutine {
                ensureAppSession()
                createJsonAndSend(content, feature, AnalyticsValues.Event.STREAMED.value, sponsor)
            }
        }

    }

    /**
     * Creates an event that tracks playback milestones
     *
     * @param content    a {@link ListenAnalyticsContent} that describes the
     * content
     * @param feature    a {@link ListenAnalyticsFeature} that describes the feature
     * @param sponsor    an optional {@link ListenAnalyticsSponsor} that describes the sponsor
     */
    fun trackListenedEventMoshi(
            content: ListenAnalyticsContent,
            feature: ListenAnalyticsFeature,
            sponsor: ListenAnalyticsSponsor? = null
    ) {
        // Same dispatch pattern, with the LISTENED event type.
        appSessionJson?.let {
            createJsonAndSend(content, feature, AnalyticsValues.Event.LISTENED.value, sponsor)
        } ?: run {
            runCoroutine {
                ensureAppSession()
                createJsonAndSend(content, feature, AnalyticsValues.Event.LISTENED.value, sponsor)
            }
        }

    }

    /**
     * Tracks music royalty data
     *
     * @param analyticsRoyalty contains the fields required for music royalty tracking
     */
    fun trackMusicRoyaltyMoshi(analyticsRoyalty: ListenAnalyticsMusicRoyalty) {
        // Royalty data skips the session, the DAL-active check and the ping. It is posted directly
        // to the url_music_royalty resource, and the payload is serialized once for the log and
        // once for the post.
        val adapter = moshi.adapter(ListenAnalyticsMusicRoyalty::class.java)
        LogUtils.LOGD(TAG, "Music Royalty JSON: " + adapter.toJson(analyticsRoyalty))
        NetworkHelper.getInstance().postToServer(
                CBCListenApplication.getContext().getString(R.string.url_music_royalty),
                adapter.toJson(analyticsRoyalty)
        )
    }

    fun sendSignOutSignal() {
        // Sends immediately with no session check, so it carries whatever session is cached at the
        // moment, which may be null.
        createJsonAndSend(null, null, AnalyticsValues.Event.SIGNED_OUT.value, null)
    }

    /**
     * Sends the app session start event as a JSON Object to the DAL
     */
    private fun sendAppSessionStart() {

        LogUtils.LOGD(TAG, "sendAppSessionStart")

        // Called only from ensureAppSession, while the mutex is held and after appSessionJson has
        // been set.
        val adapter = moshi.adapter(ListenAnalyticsJson::class.java)

        val content = ListenAnalyticsContent().apply {
            // The start event is tagged with the RADIO area, while page-loaded events are tagged
            // LISTEN.
            area = AnalyticsValues.ContentArea.RADIO.value
            tier = AnalyticsValues.ContentTier.FREE.value
            title = AnalyticsValues.ContentPageTitles.SESSION_START.value
            type = AnalyticsValues.ContentType.INDEX.value
        }

        val json = ListenAnalyticsJson(
                appJson,
                createDeviceJson(),
                createUserJson(),
                appSessionJson
        ).apply {
            this.content = content
            // The timestamp is epoch milliseconds taken when the event is built.
            ts = System.currentTimeMillis()
            event = AnalyticsValues.Event.START_APP.value
        }

        // The start event always goes to dalUrlV0 and ignores useDalV0, which createJsonAndSend
        // does consult.
        val url = AppSettings.getInstance().dalUrlV0
        if (AppSettings.getInstance().isDalActive) {
            LogUtils.LOGD(TAG, "app session JSON: ${adapter.toJson(json)} ...$url")
            NetworkHelper.getInstance().postToServer(url, adapter.toJson(json))
            // The ping starts only if the start event was actually posted.
            pingManager?.startPingForAppSession()
        }
    }

    /**
     * Sends a JSON Object to the DAL
     *
     * @param content that is playing
     * @param feature that describes the feature
     * @param event   the action to indicate what event this is
     * @param sponsor that describes the sponsor of the feature
     */
    private fun createJsonAndSend(
            content: ListenAnalyticsContent?,
            feature: ListenAnalyticsFeature?,
            event: String,
            sponsor: ListenAnalyticsSponsor?
    ) {

        // Common path for every DAL event except session start. Null content, feature or sponsor
        // are passed through to the payload as null.
        val adapter = moshi.adapter(ListenAnalyticsJson::class.java)

        val json = ListenAnalyticsJson(
                appJson,
                createDeviceJson(),
                createUserJson(),
                appSessionJson
        ).apply {
            this.content = content
            this.feature = feature
            this.event = event
            ts = System.currentTimeMillis()
            this.sponsor = sponsor
        }

        // When useDalV0 is true the event goes to dalUrlV0, otherwise to dalUrl.
        val url = when (AppSettings.getInstance().useDalV0) {
            true -> AppSettings.getInstance().dalUrlV0
            false -> AppSettings.getInstance().dalUrl
        }

        // With the DAL inactive, nothing is serialized for the network, nothing is posted and no
        // ping is started.
        if (AppSettings.getInstance().isDalActive) {
            LogUtils.LOGD(
                    TAG,
                    "tracking JSON $event: ${adapter.toJson(json)} ... url: $url"
            )
            NetworkHelper.getInstance().postToServer(
                    url, adapter.toJson(json)
            )
            // startPingForAppSession is called after every event that is posted, not only after
            // the session start.
            pingManager?.startPingForAppSession()
        }
    }

    private fun createUserJson(): ListenAnalyticsUser {
        // Both IDs are read from AnalyticsValues on every event, so a sign-in or sign-out shows up
        // in the very next payload.
        val cbcPlusId = AnalyticsValues.cbcPlusId
        val loginRadiusUid = AnalyticsValues.loginRadiusUid

        // Only when both IDs are null or blank does the user block go out with no id.
        if (cbcPlusId.isNullOrBlank() && loginRadiusUid.isNullOrBlank()) {
            return ListenAnalyticsUser()
        }

        // If either ID is present, both are sent. For example, a blank cbcPlusId with a set
        // loginRadiusUid gives an id block holding the blank cbcplus and the set lr.
        return ListenAnalyticsUser(
                id = ListenAnalyticsUserId(
                        cbcplus = cbcPlusId,
                        lr = loginRadiusUid
                )
        )
    }

    /**
     * Called once, to initialize appJson, so app name, pillar and version are fixed for the life
     * of the process.
     */
    private fun createAppJson(): ListenAnalyticsApp =
            ListenAnalyticsApp(AnalyticsValues.appName, AnalyticsValues.appPillar, AnalyticsValues.appVersion)

    /**
     * Rebuilt for every event, so changes to geo, OS or manufacturer values in AnalyticsValues
     * appear in later payloads.
     */
    private fun createDeviceJson(): ListenAnalyticsDevice {
        val geo = ListenAnalyticsGeo(
                AnalyticsValues.deviceGeoCity,
                AnalyticsValues.deviceGeoRegion,
                AnalyticsValues.deviceGeoCountry
        )
        val id = ListenAnalyticsID(AnalyticsValues.deviceId)
        val os = ListenAnalyticsOS(
                AnalyticsValues.deviceOsName,
                AnalyticsValues.deviceOsVersion
        )
        val manufacturer = ListenAnalyticsDeviceManufacturer(
                AnalyticsValues.deviceManufacturerName,
                AnalyticsValues.deviceManufacturerVersion
        )
        return ListenAnalyticsDevice(geo, id, os, manufacturer)
    }

    // region error handling

    /**
     * Sends Error Json data to Firebase when we get an Error Response from the DALs
     *
     * @param isHeartbeat True when the object is a MediaTrackingHeartBeat object. False otherwise.
     * @param postString Our json Stringified object that was sent to the DAL's as a POST Request
     * @param response The error response that came back from the DAL's
     */
    private fun sendFailureToFirebase(isHeartbeat: Boolean, postString: String, response: String?) {
        val jsonObj: ListenAnalyticsJson?
        val heartBeat: MediaTrackingHeartbeat?
        var description = ""

        // The flag decides which model the posted string is parsed back into, because heartbeats
        // and regular events have different shapes.
        if (isHeartbeat) {
            val adapter = moshi.adapter(MediaTrackingHeartbeat::class.java)
            // If parsing yields null, description stays empty and the Firebase event still goes
            // out, with just the prefix.
            heartBeat = adapter?.fromJson(postString)
            heartBeat?.let {
                val descriptionId = it.content?.id ?: ""
                val descriptionTitle = it.content?.title ?: ""
                val descriptionEvent = it.event ?: ""
                // Missing id, title or event are written as empty strings, giving for example "ID:
                // , Title: , Event: ".
                description = "ID: $descriptionId, Title: $descriptionTitle, Event: $descriptionEvent"
            }
        } else {
            val adapter = moshi.adapter(ListenAnalyticsJson::class.java)
            jsonObj = adapter?.fromJson(postString)
            jsonObj?.let {
                val descriptionId = it.content?.id ?: ""
                val descriptionTitle = it.content?.title ?: ""
                val descriptionEvent = it.event ?: ""
                description = "ID: $descriptionId, Title: $descriptionTitle, Event: $descriptionEvent"
            }
        }

        LogUtils.LOGD(TAG, "isHeartbeat: $isHeartbeat")
        LogUtils.LOGD(TAG, "Description: $description")
        LogUtils.LOGD(TAG, "Error Response: $response")
        LogUtils.LOGD(TAG, "Post String: $postString")

        // Posts the parsed description and the cleaned response to Firebase as a single
        // ENDPOINT_ERROR event.
        FirebaseEvents.logEvent(
                FirebaseEvents.Event.ENDPOINT_ERROR,
                TAG,
                "DAL Error: $description",
                "DAL Error Response: $response"
        )
    }

    fun parsePostStringAndSendToFirebase(postString: String, rawResponse: String?){
        // A post is treated as a heartbeat only if its raw JSON contains the substring "player":{
        // written with no space before the brace.
        val isHeartbeat = postString.contains("\"player\":{")
        // The greedy pattern removes everything from the first { to the last } on a line, then
        // trims. For example, Bad Request {"code":1} becomes Bad Request. A null response becomes
        // UNKNOWN.
        val response = rawResponse?.replace("\\{.*\\}".toRegex(), "")?.trim() ?: "UNKNOWN"
        sendFailureToFirebase(isHeartbeat, postString, response)
    }
    // endregion

    // region essEngage

    fun sendEssEngage(id: String, entityType: AnalyticsValues.EssEngageEntityType, isAutomated: Boolean) {

        // Entity types other than SHOW are sent straight away, though still on a background
        // coroutine.
        if (AnalyticsValues.EssEngageEntityType.SHOW != entityType) {
            sendEssEngageSignal(id, entityType, isAutomated)
        } else {
            // Shows wait a random delay, then check playback on the main thread, so the engage is
            // only sent if the listener stayed on that live show.
            runCoroutine {
                val delayMs = getEssEngageDelayForLiveShows()
                LogUtils.LOGD(TAG, "delay sendEssEngage by $delayMs ms")
                delay(delayMs)
                withContext(Dispatchers.Main) {
                    if (isShowPlaying(id)) {
                        sendEssEngageSignal(id, entityType, isAutomated)
                    } else {
                        LogUtils.LOGD(TAG, "Media player is paused, don't send ESSEngage")
                    }
                }
            }
        }
    }

    /**
     * Returns true only if the media service exists, is playing, is using LivePlaybackManager and
     * that manager's current program has this showId. In every other case it returns false.
     */
    private fun isShowPlaying(showId: String): Boolean {
        val svc: MediaService? = CBCListenApplication.getMediaService()
        val pbm = svc?.playbackManager
        return if (svc != null && svc.isPlaying && pbm is LivePlaybackManager) {
            pbm.currentProgram.showId == showId
        } else {
            false
        }
    }

    private fun sendEssEngageSignal(id: String, entityType: AnalyticsValues.EssEngageEntityType, isAutomated: Boolean) {
        // Every signal is posted from its own IO coroutine, never on the caller's thread.
        runCoroutine {
            LogUtils.LOGD(TAG, "sendEssEngage - id: $id, type: $entityType, automated: $isAutomated")

            // If no ESS id is stored yet, only an error is logged and the signal is dropped for
            // good.
            AppSettings.getInstance().getESSID()?.let { essid ->
                val user = ESSUser(
                        type = ESSUserType.UIEUser.type,
                        id = essid
                )

                val entity = EssEntity(
                        type = entityType.value,
                        id = id
                )

                val host = EssHost(
                        type = AnalyticsValues.EssEngageHostType.GENERIC.value,
                        id = AnalyticsValues.appName
                )

                // The start time is taken when the payload is built, so for shows it is the time
                // after the delay, not when sendEssEngage was called.
                val start = EssStart(
                        type = AnalyticsValues.EssEngageStartType.EPOCH.value,
                        id = System.currentTimeMillis()
                )

                val payload = EssEngage(
                        type = AnalyticsValues.Event.ESS_ENGAGES.value,
                        user = user,
                        entity = entity,
                        host = host,
                        start = start,
                        automated = isAutomated
                )

                // A parameterized List type is needed so Moshi serializes the payload as a JSON
                // array holding one element.
                val type: Type = Types.newParameterizedType(List::class.java, EssEngage::class.java)
                val adapter = moshi.adapter<List<EssEngage>>(type)
                val json = adapter.toJson(listOf(payload))
                val urlActive = CBCListenApplication.getContext().getString(R.string.url_ess_analytics)
                NetworkHelper.getInstance().postToServer(urlActive, json)
            } ?: run {
                LogUtils.LOGE(TAG, "sendEssEngage: No Ess Id Yet")
            }
        }
    }

    /**
     * Returns milliseconds between 300000 and 900000, that is 5 to 15 minutes.
     */
    private fun getEssEngageDelayForLiveShows(): Long {

        val min= 5
        val dec = 200
        val sec = 1000
        val perc = 100f

        // pB, pD and pS are each a whole number from 0 to 100, so their sum divided by 100 runs
        // from 0 to 3.
        val pB = (Random().nextFloat() * perc).roundToInt()
        val pD = (Random().nextFloat() * perc).roundToInt()
        val pS = (Random().nextFloat() * perc).roundToInt()

        /*
         * base delay for sending analytics is 5min
         * plus (pB/100 + pD/100 + pS/100) * 200 seconds, rounded to whole seconds
         */
        return (min * 60 * sec).toLong() + //5min base
                (
                        dec * (pB / 100.0 + pD / 100.0 + pS / 100.0) // depending on probability
                        ).roundToInt() * sec
    }

    // endregion

    private fun runCoroutine(run: suspend () -> Unit) {
        // Each call makes a new scope that nothing holds on to, so the launched work is never
        // cancelled, including a show engage still waiting out its delay.
        CoroutineScope(Dispatchers.IO).launch {
            run()
        }
    }

    /**
     * Object properties initialize in declaration order. This one is built when the object is
     * first loaded, and createAppJson does not touch moshi, which is declared after it.
     */
    private val appJson: ListenAnalyticsApp = createAppJson()

    const val TAG = "ListenAnalytics"

    /**
     * Internal so other code in this module can reuse the same Moshi instance with its Kotlin
     * reflection adapter.
     */
    internal val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
