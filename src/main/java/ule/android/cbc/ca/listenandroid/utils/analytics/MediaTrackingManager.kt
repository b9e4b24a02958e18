/*
 * Builds analytics JSON payloads for audio playback and posts them: a session request (SAS) built
 * from the last-played metadata stored in shared preferences, and heartbeat events for media
 * content, chapters, sessions and ads. createContentJsonForSas must run before querySASForID,
 * which posts nothing until that content exists. setSASResponseValues then stores the returned
 * session ID, and every heartbeat sender does nothing while that ID is empty. Heartbeats are
 * assembled by createHeartbeatJson or createAdHeartbeatJson, which combine cached app blocks with
 * per-call content, player, device and user blocks and serialize them with Moshi. resetSASResponse
 * and clearCurrentContent drop the session state, and ping scheduling is passed on to PingManager.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsApp
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsDevice
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsID
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsMedia
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsOS
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsUser
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsUserId
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingHeartbeat
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingHeartbeatMediaAd
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingHeartbeatMediaAdBreak
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingHeartbeatPlayer
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingHeartbeatPlayerComponentMediaChapter
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingHeartbeatSession
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingMediaProps
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingSASApp
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingSASDepartment
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingSASDevice
import ule.android.cbc.ca.listenandroid.utils.analytics.data.MediaTrackingSASJson

/**
 * Kotlin object, so there is one instance per process and every field below is shared by all
 * callers.
 */
object MediaTrackingManager {
    const val TAG = "MediaTrackingManager"
    /**
     * Last heartbeat built; each createHeartbeatJson or createAdHeartbeatJson call overwrites it
     * right before serializing it, and clearCurrentContent sets it to null.
     */
    private var heartbeatJson: MediaTrackingHeartbeat? = null
    /**
     * Content block for the session request; it stays null until createContentJsonForSas parses
     * the stored metadata, and querySASForID posts nothing while it is null.
     */
    private var sasContentJson: ListenAnalyticsContent? = null
    /**
     * Session request body, rebuilt by generateSASJsonObject on every querySASForID call so its
     * timestamp and user block are current.
     */
    private var sasJson: MediaTrackingSASJson? = null
    /**
     * Divisor that turns player positions in milliseconds into whole seconds with integer
     * division, e.g. 125400 ms / 1000 = 125.
     */
    const val ONE_SEC_IN_MS = 1000
    /**
     * 60 * 1000 = 60000 ms.
     */
    const val ONE_MIN_IN_MS = 60 * ONE_SEC_IN_MS
    /**
     * KotlinJsonAdapterFactory gives Moshi reflection-based adapters for the Kotlin data classes
     * serialized here.
     */
    private val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    /**
     * Adapters are created once and reused for every request and heartbeat.
     */
    private val jsonSasAdapter: JsonAdapter<MediaTrackingSASJson> = moshi.adapter(MediaTrackingSASJson::class.java)
    private val jsonHeartbeatAdapter: JsonAdapter<MediaTrackingHeartbeat> = moshi.adapter(MediaTrackingHeartbeat::class.java)
    /**
     * Session ID taken from the session response. An empty string means there is no session, and
     * every heartbeat sender in this object checks it before posting.
     */
    var sasResponseSessionID = ""
    /**
     * Stored together with the session ID by setSASResponseValues; in this object it is only
     * logged and cleared.
     */
    private var sasResponseTs = ""
    private var sasResponseID = ""
    /**
     * objectInstance yields the singleton when PingManager is a Kotlin object and null otherwise;
     * the ping wrappers below use safe calls, so they do nothing when this is null.
     */
    private val pingManager: PingManager? = PingManager::class.objectInstance
    /**
     * Set back to true by resetSASResponse and exposed again through shouldQueryForSas; this
     * object never reads it to decide anything itself.
     */
    var queryForSas = true

    /**
     * The app, department and device blocks are built once at object initialization from
     * AnalyticsValues, so every later request reuses the values read at that moment.
     */
    private val sasAppJson: MediaTrackingSASApp = createSasAppJson()

    private val sasDepartmentJson: MediaTrackingSASDepartment = createDepartmentJson()

    private val sasDeviceJson: MediaTrackingSASDevice = createDeviceJson()

    /**
     * Heartbeat app block; it carries the same three values as the SAS app block but uses a
     * different type.
     */
    private val heartbeatAppJson: ListenAnalyticsApp = createHeartbeatAppJson()

    private fun createHeartbeatAppJson(): ListenAnalyticsApp {
        return ListenAnalyticsApp(AnalyticsValues.appName,
                AnalyticsValues.appPillar,
                AnalyticsValues.appVersion)
    }

    private fun createSasAppJson(): MediaTrackingSASApp {
        return MediaTrackingSASApp(AnalyticsValues.appName,
                AnalyticsValues.appPillar,
                AnalyticsValues.appVersion)
    }

    private fun createDepartmentJson(): MediaTrackingSASDepartment {
        return MediaTrackingSASDepartment(AnalyticsValues.department)
    }

    /**
     * The SAS device block holds only the device ID; the heartbeat device block built by
     * createHeartbeatDeviceJson also carries the OS.
     */
    private fun createDeviceJson(): MediaTrackingSASDevice {
        return MediaTrackingSASDevice(ListenAnalyticsID(AnalyticsValues.deviceId))
    }

    /**
     * Built again on every request, so a sign-in or sign-out between requests is reflected. When
     * only one of the two IDs is set, both are still passed, and the missing one stays null or
     * blank.
     */
    private fun createUserJson(): ListenAnalyticsUser {
        val cbcPlusId = AnalyticsValues.cbcPlusId
        val loginRadiusUid = AnalyticsValues.loginRadiusUid

        return when {
            //if both are null or blank, return an empty user object
            cbcPlusId.isNullOrBlank() &&
                    loginRadiusUid.isNullOrBlank() ->

                ListenAnalyticsUser()

            else ->
                ListenAnalyticsUser(
                        id = ListenAnalyticsUserId(cbcPlusId, loginRadiusUid)
                )
        }
    }

    /**
     * After this call every heartbeat sender does nothing until setSASResponseValues stores a new
     * session ID.
     */
    fun resetSASResponse() {
        sasResponseSessionID = ""
        sasResponseTs = ""
        sasResponseID = ""
        queryForSas = true
    }

    /**
     * The chapter and session completes must run before resetSASResponse, because both check the
     * session ID that the reset empties; reversing the order would send nothing.
     */
    fun sendCompleteForProgramAudio() {
        mediaTrackingChapterComplete()
        mediaTrackingSessionComplete()
        resetSASResponse()
    }

    /**
     * Also drops the content block, so querySASForID posts nothing until createContentJsonForSas
     * succeeds again.
     */
    fun clearCurrentContent() {
        sasContentJson = null
        sasJson = null
        heartbeatJson = null
        //clear any SAS response values
        resetSASResponse()
    }

    /**
     * Rebuilds the request from the cached blocks, a fresh timestamp and a fresh user block, then
     * hands the JSON string to NetworkHelper.
     */
    fun querySASForID() {
        if (sasContentJson != null) {
            generateSASJsonObject()

            val jsonStringToPost = jsonSasAdapter.toJson(sasJson)

            LogUtils.LOGD(TAG, "String to post SAS: $jsonStringToPost")

            //queries SAS
            NetworkHelper.getInstance().postToSAS(jsonStringToPost)
        }
    }

    /**
     * Stores the three values from the session response; once sessionID is non-empty, the
     * heartbeat senders start posting.
     */
    fun setSASResponseValues(sessionID: String, ts: String, id: String) {
        sasResponseSessionID = sessionID
        sasResponseTs = ts
        sasResponseID = id

        LogUtils.LOGD(TAG, "sasSessionID: " + sasResponseSessionID + " sasResponseID: " + sasResponseID +
                " sasResponseTs: " + sasResponseTs)
    }


    /**
     * Unlike the chapter and generic event senders, this one does not check isDalActive and posts
     * whenever a session ID exists.
     */
    fun handleMediaAdTracking(component: String, event: String, adEvent: AdEvent
    ) {
        if (sasResponseSessionID.isNotEmpty()) {
            //this could be for an ad break or an ad, started or completed
            LogUtils.LOGD(TAG, "Sending $event event for $component")

            //we don't have a chapter in ads, so just send 0 for the playhead
            NetworkHelper.getInstance()
                    .postToServer(AppSettings.getInstance().dalUrl,
                            createAdHeartbeatJson(
                                    event, component, 0, adEvent))
        }
    }

    /**
     * Sends the played event for the content component; like the ad sender, it does not check
     * isDalActive. With currentPosition 125400 ms, the playhead is 125.
     */
    fun startMediaContentTracking() {
        if (sasResponseSessionID.isNotEmpty()) {
            val playhead = CBCListenApplication.getMediaService().currentPosition / ONE_SEC_IN_MS
            LogUtils.LOGD(TAG, "Sending PLAYED event for mediaContent")

            NetworkHelper.getInstance()
                    .postToServer(AppSettings.getInstance().dalUrl,
                            createHeartbeatJson(CBCListenApplication.getContext().getString(R.string.heartbeat_event_played),
                                    CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_content),
                                    playhead))
        }
    }

    /**
     * Both a session ID and an active DAL are required; if either is missing, the chapter start is
     * skipped without logging.
     */
    fun startMediaChapterTracking() {
        if (sasResponseSessionID.isNotEmpty()) {
            val playhead = CBCListenApplication.getMediaService().currentPosition / ONE_SEC_IN_MS

            if (AppSettings.getInstance().isDalActive) {
                LogUtils.LOGD(TAG, "Sending STARTED event for mediaChapter")

                NetworkHelper.getInstance()
                        .postToServer(AppSettings.getInstance().dalUrl,
                                createHeartbeatJson(CBCListenApplication.getContext().getString(R.string.heartbeat_event_started),
                                        CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_chapter),
                                        playhead))
            }
        }

    }

    /**
     * Posts the session-complete heartbeat and then stops the ping; it is private and runs only
     * through sendCompleteForProgramAudio.
     */
    private fun mediaTrackingSessionComplete() {
        if (sasResponseSessionID.isNotEmpty()) {
            val playhead = CBCListenApplication.getMediaService().currentPosition / ONE_SEC_IN_MS

            LogUtils.LOGD(TAG, "Sending COMPLETED event for mediaSession")

            NetworkHelper.getInstance()
                    .postToServer(AppSettings.getInstance().dalUrl,
                            createHeartbeatJson(CBCListenApplication.getContext().getString(R.string.heartbeat_event_completed),
                                    CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_session),
                                    playhead))
            // Calls PingManager on the object directly instead of through the nullable
            // pingManager; it sits inside the session check, so with no session ID the ping is not
            // stopped here.
            PingManager.stopPing()
        }
    }

    /**
     * Public so callers can end a chapter without closing the session; the session ID is left
     * untouched.
     */
    fun mediaTrackingChapterComplete() {
        if (sasResponseSessionID.isNotEmpty()) {
            val playhead = CBCListenApplication.getMediaService().currentPosition / ONE_SEC_IN_MS
            LogUtils.LOGD(TAG, "Sending COMPLETED event for mediaChapter")

            NetworkHelper.getInstance()
                    .postToServer(AppSettings.getInstance().dalUrl,
                            createHeartbeatJson(CBCListenApplication.getContext().getString(R.string.heartbeat_event_completed),
                                    CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_chapter),
                                    playhead))
        }
    }

    /**
     * The when has a single branch, so an inactive DAL makes the call do nothing. A "started"
     * event string takes the full metadata path in createHeartbeatJson.
     */
    fun handleMediaEvent(event: String, component: String) {
        if (sasResponseSessionID.isNotEmpty()) {
            val playhead = CBCListenApplication.getMediaService().currentPosition / ONE_SEC_IN_MS

            when {
                AppSettings.getInstance().isDalActive -> {
                    LogUtils.LOGD(TAG, "Sending $event event")

                    NetworkHelper.getInstance()
                            .postToServer(AppSettings.getInstance().dalUrl,
                            createHeartbeatJson(event,
                                    component,
                                    playhead))
                }
            }
        }
    }

    /**
     * Defaults the component to media content.
     */
    fun handleMediaEvent(event: String) {
        handleMediaEvent(event, CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_content))
    }

    /**
     * The next six wrappers forward to PingManager through a safe call and do nothing if
     * pingManager is null.
     */
    fun startPing(pingForAd: Boolean) {
        pingManager?.startPing(pingForAd)
    }

    //same flag as queryForSas
    var shouldQueryForSas: Boolean
        get() = queryForSas
        set(value) {
            // Writes the same backing field that resetSASResponse sets to true.
            queryForSas = value
        }

    fun stopPing() {
        pingManager?.stopPing()
    }

    fun setTimerForPing() {
        pingManager?.setTimerForPing()
    }

    fun resetTimerForPing() {
        pingManager?.resetTimerForPing()
    }

    fun setAppSessionPing() {
        pingManager?.startPingForAppSession()
    }

    fun stopAppSessionPing() {
        pingManager?.stopPingForAppSession()
    }

    /**
     * Takes the timestamp in epoch milliseconds when the request is built; the two leading
     * booleans are passed positionally as fixed true values.
     */
    private fun generateSASJsonObject() {
        val currentTimestamp = System.currentTimeMillis()

        this.sasJson = MediaTrackingSASJson(
                true, true,
                MediaTrackingMediaProps(
                        app = sasAppJson,
                        content = sasContentJson,
                        department = sasDepartmentJson,
                        device = sasDeviceJson,
                        ts = currentTimestamp,
                        user = createUserJson()
                )
        )
    }

    /**
     * Parses the stored metadata and picks its keys by the active playback manager type. With no
     * stored metadata the default "" reaches JSONObject, which throws a JSONException that is
     * logged, and sasContentJson keeps its previous value.
     */
    fun createContentJsonForSas() {
        val metadataString = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")

        try {
            val currentPayload = JSONObject(metadataString)

            // The content is built locally and assigned only after every key has been read. If
            // any getString/getLong throws, sasContentJson keeps its previous value.
            val tempContentJson = ListenAnalyticsContent()

            //duration is different depending on the playback manager so set it initially as 0
            var duration: Long = 0
            // With a playback manager that matches none of the three branches, show and title stay
            // empty and duration stays 0, yet the content is still assigned.
            var show = ""
            var title = ""

            // A null media service makes this dereference throw a NullPointerException, which the
            // second catch below handles.
            val playbackManager = CBCListenApplication.getMediaService().playbackManager

            //check if the current media is a program audio
            when (playbackManager) {
                is ProgramAudioPlaybackManager -> {
                    show = currentPayload.getString("android.media.metadata.ALBUM")
                    title = currentPayload.getString("android.media.metadata.TITLE")
                    duration = currentPayload.getLong("clip_duration")
                }

                is LivePlaybackManager -> {
                    show = currentPayload.getString("android.media.metadata.ALBUM")
                    title = currentPayload.getString("live_active_network_location")
                    // Live streams have no fixed length, so -1 is sent as the duration.
                    duration = -1
                }

                //check if the current media is music
                is MusicPlaybackManager -> {
                    // Music content takes a fixed show value instead of a metadata key.
                    show = AnalyticsValues.ContentSubsection1.MUSIC_PLAYLISTS.value
                    title = currentPayload.getString("music_active_playlist_title")
                    duration = currentPayload.getLong("clip_duration")
                }
            }

            // The stream and clip type keys are read for every manager type; if either is missing,
            // the whole content block is discarded.
            val tempListenMedia = ListenAnalyticsMedia(
                    AnalyticsValues.ContentMediaAudioVideo.AUDIO.value,
                    currentPayload.getString("audio_stream_type"),
                    currentPayload.getString("audio_clip_type")
            )
            // Episode, season and chapter count are always sent as 1.
            tempListenMedia.duration = duration
            tempListenMedia.episode = 1
            tempListenMedia.season = 1
            tempListenMedia.show = show
            tempListenMedia.totalChapters = 1

            tempContentJson.title = title
            tempContentJson.area = AnalyticsValues.ContentArea.RADIO.value
            tempContentJson.media = tempListenMedia
            this.sasContentJson = tempContentJson

        } catch (e: JSONException) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + e.localizedMessage)
        } catch (npe: NullPointerException) {
            // Reached when mediaService is not available yet. sasContentJson keeps its previous
            // value.
            LogUtils.LOGE(TAG, "Media Service is not ready: " + npe.localizedMessage)
        }
    }

    /**
     * Only the started event gets the full content and chapter player blocks read from metadata;
     * every other event gets a block with just the component and the playhead. Events are matched
     * against localized string resources, so callers must pass those same resource strings.
     */
    fun createHeartbeatJson(event: String,
                            component: String,
                            playerPosition: Int): String {

        // The started content can be null when parsing fails; Moshi omits null properties by
        // default, so the heartbeat is then sent without content.
        val contentJson = when (event) {
            CBCListenApplication.getContext().getString(R.string.heartbeat_event_started) ->
                createStartedContentJsonMoshi(component)
            else -> createDefaultContentJsonMoshi(component)

        }

        val playerJson = when (event) {
            CBCListenApplication.getContext().getString(R.string.heartbeat_event_started) -> {
                createStartedPlayerJsonMoshi(playerPosition)
            }
            else -> {
                createDefaultPlayerJsonMoshi(playerPosition)
            }
        }

        // The session block wraps the single current session ID; while the ID is empty, the
        // senders never reach this code.
        val sessionJson = MediaTrackingHeartbeatSession(arrayListOf(sasResponseSessionID))

        // The constructor takes the epoch-millisecond timestamp; device and user blocks are
        // rebuilt on each call.
        this.heartbeatJson = MediaTrackingHeartbeat(event, System.currentTimeMillis())
        this.heartbeatJson?.content = contentJson
        this.heartbeatJson?.session = sessionJson
        this.heartbeatJson?.player = playerJson
        this.heartbeatJson?.app = heartbeatAppJson
        this.heartbeatJson?.device = createHeartbeatDeviceJson()
        this.heartbeatJson?.user = createUserJson()

        return this.jsonHeartbeatAdapter.toJson(heartbeatJson)
    }

    /**
     * Ad heartbeats never read the stored metadata; the content carries only the component, and
     * the player block depends on the event.
     */
    private fun createAdHeartbeatJson(
            event: String, component: String,
            playerPosition: Int,
            adEvent: AdEvent
    ): String {
        val contentJson = ListenAnalyticsContent()
        contentJson.media = ListenAnalyticsMedia().apply {
            this.component = component
        }

        val sessionJson = MediaTrackingHeartbeatSession(arrayListOf(sasResponseSessionID))

        // Started events get the ad or ad-break details, completed events get only the playhead,
        // and any other event leaves player null, so it is left out of the JSON.
        val adPlayerJson = when (event) {
            CBCListenApplication.getContext().getString(R.string.heartbeat_event_started) ->
                createAdHeartbeatPlayerJsonForStart(component, playerPosition, adEvent)
            CBCListenApplication.getContext().getString(R.string.heartbeat_event_completed) ->
                MediaTrackingHeartbeatPlayer(
                        playhead = playerPosition)
            else -> null
        }

        this.heartbeatJson = MediaTrackingHeartbeat(event, System.currentTimeMillis())
        this.heartbeatJson?.content = contentJson
        this.heartbeatJson?.ts = System.currentTimeMillis()
        this.heartbeatJson?.session = sessionJson
        this.heartbeatJson?.player = adPlayerJson
        this.heartbeatJson?.app = heartbeatAppJson
        this.heartbeatJson?.device = createHeartbeatDeviceJson()
        this.heartbeatJson?.user = createUserJson()

        return this.jsonHeartbeatAdapter.toJson(heartbeatJson)
    }

    //Ad Break started and completed don't have a mediaAd object
    private fun createAdHeartbeatPlayerJsonForStart(
            component: String,
            playerPosition: Int,
            adEvent: AdEvent
    ): MediaTrackingHeartbeatPlayer {
        // The playhead is always 0 here, because handleMediaAdTracking passes 0 for ads.
        val tempPlayerJson = MediaTrackingHeartbeatPlayer(
                playhead = playerPosition
        )

        when (component) {
            // An ad break is always reported as a pre-roll with offset 0 and pod index 1; a
            // component matching neither branch gets only the playhead.
            CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_ad_break) ->
                tempPlayerJson.mediaAdBreak = MediaTrackingHeartbeatMediaAdBreak(
                        name = CBCListenApplication.getContext().getString(R.string.heartbeat_player_component_ad_break_name_pre_roll),
                        offset = 0,
                        podIndex = 1)

            // The IMA ad duration is a double in seconds, and toLong truncates it, e.g. 15.7
            // becomes 15.
            CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_ad) ->
                tempPlayerJson.mediaAd = MediaTrackingHeartbeatMediaAd(
                        playerName = CBCListenApplication.getContext().getString(R.string.heartbeat_player_name_value),
                        length = adEvent.ad.duration.toLong(),
                        name = adEvent.ad.title,
                        id = adEvent.ad.adId,
                        podPosition = adEvent.ad.adPodInfo.adPosition
                )
        }


        return tempPlayerJson
    }

    /**
     * Built fresh for each heartbeat from the current AnalyticsValues device ID and OS name and
     * version.
     */
    private fun createHeartbeatDeviceJson(): ListenAnalyticsDevice {
        val tempDeviceJson = ListenAnalyticsDevice()
        val tempDeviceId = ListenAnalyticsID(AnalyticsValues.deviceId)
        val tempDeviceOsJson = ListenAnalyticsOS(AnalyticsValues.deviceOsName,
                AnalyticsValues.deviceOsVersion)

        tempDeviceJson.id = tempDeviceId
        tempDeviceJson.os = tempDeviceOsJson

        return tempDeviceJson
    }

    /**
     * A clip type of "episode" in any letter case marks a full program; any other value marks an
     * excerpt, and a missing key throws. Only JSONException is caught: on it, the method logs and
     * returns null.
     */
    private fun createStartedContentJsonMoshi(component: String): ListenAnalyticsContent? {
        val metadataString = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")

        val tempListenContentJson: ListenAnalyticsContent?

        try {
            val currentPayload = JSONObject(metadataString)
            val mediaType = when {
                currentPayload.getString("program_clip_clip_type").equals("episode", ignoreCase = true) ->
                    AnalyticsValues.ContentMediaType.FULL_PROGRAM.value

                else ->
                    AnalyticsValues.ContentMediaType.EXCERPT.value

            }

            tempListenContentJson = ListenAnalyticsContent()

            var title = currentPayload.getString("android.media.metadata.TITLE")
            var show: String? = ""
            val tempListenMediaJson = ListenAnalyticsMedia()

            tempListenContentJson.title = title
            tempListenContentJson.area = AnalyticsValues.ContentArea.RADIO.value

            // A null media service throws here, and because this method catches only
            // JSONException, that exception reaches the caller of createHeartbeatJson.
            val currentPlaybackManager = CBCListenApplication.getMediaService().playbackManager

            when (currentPlaybackManager) {

                is LivePlaybackManager -> {
                    // For live streams the show and the title both come from the TITLE key, and
                    // the region comes from the active network.
                    show = currentPayload.getString("android.media.metadata.TITLE")
                    tempListenMediaJson.show = show
                    tempListenMediaJson.region = currentPayload.getString("live_active_network")
                    title = currentPayload.getString("android.media.metadata.TITLE")
                    tempListenContentJson.title = title
                }

                is MusicPlaybackManager -> {
                    title = currentPayload.getString("android.media.metadata.TITLE")
                    tempListenContentJson.title = title
                    show = currentPayload.getString("android.media.metadata.ARTIST")
                    tempListenMediaJson.show = show
                    tempListenMediaJson.genre = currentPayload.getString("music_analytics_genre")
                }

                is ProgramAudioPlaybackManager -> {
                    show = currentPayload.getString("android.media.metadata.ALBUM")
                    title = currentPayload.getString("android.media.metadata.TITLE")
                    tempListenContentJson.title = title
                    tempListenMediaJson.show = show

                }
            }

            tempListenMediaJson.component = component

            // clip_duration is read for every manager type, including live, so metadata without it
            // turns the whole content block into null.
            tempListenMediaJson.duration = currentPayload.getLong("clip_duration")
            tempListenMediaJson.audiovideo = AnalyticsValues.ContentMediaAudioVideo.AUDIO.value
            tempListenMediaJson.streamtype = currentPayload.getString("audio_stream_type")
            tempListenMediaJson.type = mediaType
            tempListenMediaJson.totalChapters = 1

            tempListenContentJson.media = tempListenMediaJson

            return tempListenContentJson

        } catch (e: JSONException) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + e.localizedMessage)
        }

        return null
    }

    private fun createDefaultContentJsonMoshi(component: String): ListenAnalyticsContent {
        val tempListenMediaJson = ListenAnalyticsMedia()
        tempListenMediaJson.component = component

        val tempListenContentJson = ListenAnalyticsContent()
        tempListenContentJson.media = tempListenMediaJson

        return tempListenContentJson
    }

    /**
     * Returns the chapter player block with length, chapter position 1, and offset equal to the
     * playhead, or null when the metadata cannot be parsed.
     */
    private fun createStartedPlayerJsonMoshi(playerPosition: Int): MediaTrackingHeartbeatPlayer? {

        val metadataString = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")

        try {
            val currentMetaData = JSONObject(metadataString)
            // clip_duration is read first even when the service duration will replace it, so a
            // missing key returns null no matter what the service reports.
            var clipDuration = currentMetaData.getLong("clip_duration")
            //use the Media Service duration when the service is available
            if (CBCListenApplication.getMediaService() != null) {
                // When the service is available its duration wins; for example, a service duration
                // of 1800000 replaces the stored clip_duration.
                clipDuration = CBCListenApplication.getMediaService().duration.toLong()
            }
            val tempContentMedia = MediaTrackingHeartbeatPlayerComponentMediaChapter(
                    length = clipDuration,
                    position = 1,
                    offset = playerPosition
            )

            return MediaTrackingHeartbeatPlayer(
                    playhead = playerPosition,
                    mediaChapter = tempContentMedia)

        } catch (e: JSONException) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + e.localizedMessage)
        }

        return null
    }

    /**
     * Non-start heartbeats report only the playhead in seconds.
     */
    private fun createDefaultPlayerJsonMoshi(playerPosition: Int): MediaTrackingHeartbeatPlayer {
        return MediaTrackingHeartbeatPlayer().apply {
            this.playhead = playerPosition
        }
    }
}
