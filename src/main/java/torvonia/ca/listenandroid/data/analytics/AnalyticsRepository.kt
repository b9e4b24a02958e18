/*
 * Sends analytics signals and like/unlike updates through AnalyticsApi, building most payloads
 * with AmplitudeSignalBuilder and identifying the user by the auth access token or by a device
 * UUID kept in shared preferences. The page, item, listened and streamed signal methods first run
 * checkUUID and then checkSasAppSessionTs. Together these make sure a device UUID exists and an
 * app session timestamp has been fetched, with a start-session signal sent once. Each of those
 * signals is dropped while the timestamp is still null. sendStreamedSignal also stores the media
 * session ids that sendMediaSignal later needs, and posts engage signals to the ESS set endpoint.
 */
package torvonia.ca.listenandroid.data.analytics

import android.content.Context
import auth.ListenAuthManager
import auth.session.SignedIn
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssEngage
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssEngagesUser
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssEntity
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssHost
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssLikeIds
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssLikeShowContent
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssLikeShows
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssLikesUser
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssStart
import torvonia.ca.listenandroid.data.api.DataEndpoints.EssLikePost
import torvonia.ca.listenandroid.data.database.entities.EssLikes
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import java.util.UUID
import okhttp3.ResponseBody

class AnalyticsRepository(
    private val sharedPrefs: SharedPreferencesHandler,
    private val analyticsApi: AnalyticsApi,
    private val cbcAuth: ListenAuthManager
) : IAnalyticsRepository {

    private val tag = "data.AnalyticsRepository"
    private val amplitudeSignalBuilder = AmplitudeSignalBuilder()

    /**
     * Filled from preferences in init; checkUUID replaces it only while it is blank, so every
     * signal built after checkUUID carries a non-blank id.
     */
    private var deviceUUID: String = ""

    /**
     * These endpoint URLs are read once, when the repository is constructed, so later preference
     * changes do not reach this instance.
     */
    private val sasEndpointUrl = sharedPrefs.getString(SpKey.PROD_SAS_URL, "https://www.broadcaster.example/sas/sessions")
    private val dalEndpointUrl = sharedPrefs.getString(SpKey.PROD_DAL_URL, "https://dal.data.broadcaster.example/v1/publish")
    private val essEndpointUrl = sharedPrefs.getString(SpKey.PROD_ESS_SET_URL, "https://ess.data.broadcaster.example/v1/set")

    /**
     * Shared app session state. It stays null until fetchAppSession succeeds, and nothing here
     * clears it again, so every later signal reuses the same timestamp.
     */
    private var sasAppSessionTS: Long? = null
    /**
     * Replaced by every fetchMediaSession call and set to null when that call fails;
     * sendMediaSignal drops its signal while this is null.
     */
    private var sasMediaSessionIds: List<String>? = null

    init {
        deviceUUID = sharedPrefs.getString(SpKey.DEVICE_UUID, "")
    }

    // ============================ Private methods ==========================

    /**
     * Build an [EssEngage] object.
     * Note: this method only generates one engage object.
     *
     */
    private fun buildEssEngageSignal(
        entityType: AnalyticsValues.EssEngageEntityType,
        itemId: String,
        essUser: EssEngagesUser,
        isAutoPlay: Boolean
    ): EssEngage = EssEngage(
        user = essUser,
        entity = EssEntity(entityType.value, itemId),
        host = EssHost(),
        start = EssStart(id = System.currentTimeMillis()),  // Add current timestamp
        automated = isAutoPlay
    )

    /**
     * Build multiple [EssEngage] objects for a given media.
     * The media could be radio, podcast, music, or clip.
     *
     * @param liveItemId Considered only if @param mediaType is Radio
     */
    private fun buildEssEngageSignals(
        mediaType: AnalyticsValues.MediaSignalType,
        itemId: String,
        isAutoPlay: Boolean = false,
        liveItemId: String? = null
    ): MutableList<EssEngage> {
        // Example: with token "abc" the user id is "abc"; with a null or blank token the device
        // UUID is used instead.
        val accessToken = cbcAuth.accessToken()

        // Fall back to the device UUID when there is no usable token
        val actualUserId = if (!accessToken.isNullOrBlank()) {
            accessToken
        } else {
            deviceUUID
        }

        val essInfo = EssEngagesUser(
            id = actualUserId
        )

        // PODCAST and CLIP both map to the CLIP entity. The when is exhaustive over the enum, so
        // adding a media type fails to compile until a mapping is added here.
        val entityType = when (mediaType) {
            AnalyticsValues.MediaSignalType.CLIP ->  AnalyticsValues.EssEngageEntityType.CLIP
            AnalyticsValues.MediaSignalType.PODCAST -> AnalyticsValues.EssEngageEntityType.CLIP
            AnalyticsValues.MediaSignalType.MUSIC -> AnalyticsValues.EssEngageEntityType.PLAYLIST
            // Radio
            AnalyticsValues.MediaSignalType.LIVE -> AnalyticsValues.EssEngageEntityType.SHOW
        }

        val engageList = mutableListOf<EssEngage>()

        // The first engage signal is always added, keyed by the item id passed in, which the
        // streamed-signal caller sets to the parent id for music and live media.
        buildEssEngageSignal(
            entityType = entityType,
            itemId = itemId,
            essUser = essInfo,
            isAutoPlay = isAutoPlay
        ).let { engageList.add(it) }

        // A stream engage signal is added only when the user id is the auth token
        val isLoggedIn = actualUserId == accessToken
        // Example: for LIVE media with a token, two engages are returned: SHOW with itemId and
        // STREAM with liveItemId, or "" when that is null. Without a token only the SHOW engage is
        // returned.
        if (isLoggedIn && mediaType == AnalyticsValues.MediaSignalType.LIVE) {
            buildEssEngageSignal(
                entityType = AnalyticsValues.EssEngageEntityType.STREAM,
                itemId = liveItemId ?: "",
                essUser = essInfo,
                isAutoPlay = isAutoPlay
            ).let { engageList.add(it) }
        }

        return engageList
    }

    /**
     * Check the validity of the current Session TimeStamp.
     * If it is null, a new SAS session TS is fetched, followed by sending a startAppSession Signal
     */
    private suspend fun checkSasAppSessionTs() {
        // Returns at once when a timestamp exists, so the session fetch and the start signal
        // happen only once. A failed fetch leaves the field null, so the next signal call tries
        // again.
        sasAppSessionTS?.let { return }
        sasAppSessionTS = fetchAppSession()
        // Must run after the assignment, because it reads sasAppSessionTS and sends nothing when
        // the fetch returned null.
        sendStartAppSessionSignal()
    }

    /**
     * Checks whether we have a deviceUUID.
     */
    private fun checkUUID() {
        if (deviceUUID.isNotBlank()) return

        // Lookup order: the UUID already held, then the legacy ess_id value, then a new random
        // UUID.
        val oldUuid = getOldUuid()
        deviceUUID = oldUuid.ifBlank {
            UUID.randomUUID().toString()
        }
        // Persisting it lets init load the same id on the next construction, so the device keeps
        // one identity across runs.
        sharedPrefs.put(SpKey.DEVICE_UUID, deviceUUID)
    }

    /**
     * Fetches the SAS App Session Timestamp.
     */
    private suspend fun fetchAppSession(): Long? {
        // An API error becomes null, which the callers treat as having no session.
        return when (val appSessionResponse = analyticsApi.fetchAppSession(sasEndpointUrl)) {
            is AnalyticsApiResult.Error -> null
            is AnalyticsApiResult.Success -> {
                appSessionResponse.response.ts
            }
        }
    }

    /**
     * Fetches a SAS Media Session ID.
     */
    private suspend fun fetchMediaSession(
        mediaType: AnalyticsValues.MediaSignalType,
        mediaDuration: Long,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        showTitle: String,
        contentTitle: String,
        streamType: String
    ) {
        // The request carries the current device UUID, token, subject and tier, so checkUUID
        // should run before this call for the UUID to be filled.
        val params = amplitudeSignalBuilder.getSasMediaSessionRequestSignal(
            mediaType,
            mediaDuration,
            deviceUUID,
            country,
            province,
            city,
            itemId,
            showTitle,
            contentTitle,
            streamType,
            cbcAuth.accessToken(),
            cbcAuth.subject(),
            getUserTier()
        )
        // A failed fetch nulls out any ids from an earlier stream instead of keeping them.
        sasMediaSessionIds = when (val mediaSessionIds = analyticsApi.fetchMediaSession(sasEndpointUrl, params)) {
            is AnalyticsApiResult.Error -> null
            is AnalyticsApiResult.Success -> {
                mediaSessionIds.response.session
            }
        }
    }

    /**
     * Gets an old uuid from sharedPreferences.
     * Attempts to transfer data using ess_id.
     */
    private fun getOldUuid(): String {
        val context = sharedPrefs.getContext()
        // Reads a separate preferences file by name, not the one behind SharedPreferencesHandler.
        // A missing key or null value gives "", which lets checkUUID fall through to a random
        // UUID.
        val oldUuid = context.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE)
            .getString("ess_id", "") ?: ""

        return oldUuid
    }

    /**
     * Converts cbcAuth tier value to
     * valid tier values required by amplitude.
     *
     * @return An instance of [AnalyticsValues.UserTier]
     */
    private fun getUserTier(): AnalyticsValues.UserTier = AnalyticsValues.UserTier.entries.firstOrNull { tier ->
        tier.name.equals(
            cbcAuth.authManager.authState.value.let { state -> if (state is SignedIn) state.data.userTier else null },
            ignoreCase = true
        )
    } ?: AnalyticsValues.UserTier.FREE

    private suspend fun postEssEngage(signal: AnalyticsApiPostBody.EssEngage): AnalyticsApiResult<ResponseBody> {
        return analyticsApi.postEssEngage(essEndpointUrl, signal)
    }

    /**
     * Posts a signal to amplitude.
     */
    private suspend fun postToAmplitude(signal: AnalyticsApiPostBody.AmplitudeSignal): AnalyticsApiResult<ResponseBody> {
        return analyticsApi.postToAmplitude(dalEndpointUrl, signal)
    }

    /**
     * Send a startAppSession signal to amplitude.
     */
    private suspend fun sendStartAppSessionSignal() {
        // Skipped when the timestamp is null, so no start signal goes out without a session.
        sasAppSessionTS?.let {
            postToAmplitude(
                amplitudeSignalBuilder.getStartAppSessionSignal(
                    deviceUUID,
                    it,
                    cbcAuth.accessToken(),
                    cbcAuth.subject(),
                    getUserTier()
                )
            )
        }
    }

    // ============================ API Methods ==========================

    override suspend fun fetchEssLikes(): EssLikes? {
        val userId = cbcAuth.accessToken()
        // Likes are fetched only for a user with a token; with no token, and also on an API error,
        // the result is null.
        if (userId.isNullOrBlank()) return null

        val body = EssLikesUser(userId)
        return when (val response = analyticsApi.fetchEssLikes(body)) {
            is AnalyticsApiResult.Error -> null
            is AnalyticsApiResult.Success -> {
                response.response.data.mapToEssLikes()
            }
        }
    }

    override suspend fun sendEssLikeSignal(
        type: AnalyticsValues.EssLikeType,
        isLiked: Boolean,
        itemIds: List<String>
    ): Boolean {
        val date = System.currentTimeMillis()
        // Unlike the engage builder, this falls back to whatever deviceUUID currently holds,
        // without first calling checkUUID.
        val userUid = cbcAuth.accessToken().takeIf { !it.isNullOrBlank() } ?: deviceUUID

        // Each like type posts to its own pair of endpoints, chosen by isLiked. Shows wrap every
        // id in EssLikeShowContent, while the other types send the raw id list.
        val response = when (type) {
            AnalyticsValues.EssLikeType.CLIP ->
                EssLikeIds(itemIds, date, userUid).let {
                    if (isLiked)  analyticsApi.postEssLikeIds(EssLikePost.BookmarkClip,it)
                    else analyticsApi.postEssLikeIds(EssLikePost.UnbookmarkClip, it)
                }

            AnalyticsValues.EssLikeType.SHOW ->
                EssLikeShows(
                    ids = itemIds.map { EssLikeShowContent(it) },
                    time = date,
                    user = userUid
                ).let {
                    if (isLiked) analyticsApi.postEssLikeShows(EssLikePost.FavouriteShow, it)
                    else analyticsApi.postEssLikeShows(EssLikePost.UnfavouriteShow, it)
                }

            AnalyticsValues.EssLikeType.PLAYLIST ->
                EssLikeIds(itemIds, date, userUid).let {
                    if (isLiked) analyticsApi.postEssLikeIds(EssLikePost.FavouritePlaylist, it)
                    else analyticsApi.postEssLikeIds(EssLikePost.UnfavouritePlaylist, it)
                }

            AnalyticsValues.EssLikeType.STATION ->
                EssLikeIds(itemIds, date, userUid).let {
                    if (isLiked) analyticsApi.postEssLikeIds(EssLikePost.FavouriteStation, it)
                    else analyticsApi.postEssLikeIds(EssLikePost.UnfavouriteStation, it)
                }
        }

        // True only for an API success; the response body is not inspected.
        return response is AnalyticsApiResult.Success
    }

    // ================================ HB Signals API =============================================

    override suspend fun sendItemLoadedSignal(
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        itemTitle: String?,
        subsection1: AnalyticsValues.ContentSubsection1,
        subsection2: AnalyticsValues.ContentSubsection2?,
        subsection3: AnalyticsValues.ContentSubsection3?,
        keywords: List<String>?,
        featurePosition: String
    ) {
        checkUUID()
        checkSasAppSessionTs()

        // The `sasAppSessionTS ?: return` argument leaves the whole method before anything is
        // posted when no session timestamp could be fetched.
        postToAmplitude(
            amplitudeSignalBuilder.getItemLoadedSignal(
                deviceUUID,
                country,
                province,
                city,
                itemId,
                itemTitle,
                subsection1,
                subsection2,
                subsection3,
                keywords,
                featurePosition,
                sasAppSessionTS ?: return,
                cbcAuth.accessToken(),
                cbcAuth.subject(),
                getUserTier()
            )
        )
    }

    override suspend fun sendListenedSignal(
        mediaType: AnalyticsValues.MediaSignalType,
        mediaDuration: Long,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        showTitle: String,
        contentTitle: String,
        streamType: String,
        featurePosition: String
    ) {
        checkUUID()
        checkSasAppSessionTs()

        postToAmplitude(
            amplitudeSignalBuilder.getListenedSignal(
                mediaType,
                mediaDuration,
                deviceUUID,
                country,
                province,
                city,
                itemId,
                showTitle,
                contentTitle,
                streamType,
                featurePosition,
                sasAppSessionTS ?: return,
                cbcAuth.accessToken(),
                cbcAuth.subject(),
                getUserTier()
            )
        )
    }

    override suspend fun sendMediaSignal(
        event: AnalyticsValues.HeartBeatEvent,
        mediaType: AnalyticsValues.MediaSignalType,
        mediaPositionInSeconds: Int,
        mediaDuration: Long,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        showTitle: String,
        contentTitle: String,
        streamType: String,
        featurePosition: String
    ) {
        // No UUID or session check runs here. The signal depends on the media session ids stored
        // by the latest sendStreamedSignal, and it returns without posting while those are null.
        postToAmplitude(amplitudeSignalBuilder.getMediaSignal(
            event,
            deviceUUID,
            mediaPositionInSeconds,
            mediaDuration,
            mediaType, showTitle,
            contentTitle,
            streamType,
            country, province,
            city,
            sasMediaSessionIds ?: return,
            cbcAuth.accessToken(),
            cbcAuth.subject(),
            getUserTier()
        ))
    }

    override suspend fun sendPageLoadedSignal(
        country: String?,
        province: String?,
        city: String?,
        pageTitle: AnalyticsValues.ContentPageTitles,
        subsection1: AnalyticsValues.ContentSubsection1
    ) {
        checkUUID()
        checkSasAppSessionTs()

        postToAmplitude(
            amplitudeSignalBuilder.getPageLoadedSignal(
                deviceUUID,
                country,
                province,
                city,
                pageTitle,
                subsection1,
                sasAppSessionTS ?: return,
                cbcAuth.accessToken(),
                cbcAuth.subject(),
                getUserTier()
                )
        )
    }

    override suspend fun sendSignedOutSignal() {
        // Sent only when an app session already exists; unlike the other signals, this does not
        // try to fetch one.
        sasAppSessionTS?.let { ts ->
            postToAmplitude(
                amplitudeSignalBuilder.getSignedOutSignal(
                    deviceUUID,
                    ts,
                    cbcAuth.accessToken(),
                    cbcAuth.subject(),
                    getUserTier()
                )
            )
        }
    }

    override suspend fun sendStreamedSignal(
        mediaType: AnalyticsValues.MediaSignalType,
        mediaDuration: Long,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        parentId: String,   // music: playlist id, radio: show id
        showTitle: String,
        contentTitle: String,
        streamType: String,
        featurePosition: String
    ) {
        checkUUID()
        checkSasAppSessionTs()
        // The media session is fetched before the app-session null check below, so the ids can be
        // updated even when the streamed signal is then dropped.
        fetchMediaSession(mediaType, mediaDuration, country, province, city, itemId, showTitle, contentTitle, streamType)

        // Built before any engage is posted, so a missing app session timestamp returns early and
        // skips both the ESS engages and the streamed signal.
        val streamedSignal =
        amplitudeSignalBuilder.getStreamedSignal(
            mediaType,
            mediaDuration,
            deviceUUID,
            country,
            province,
            city,
            itemId,
            showTitle,
            contentTitle,
            streamType,
            featurePosition,
            sasAppSessionTS ?: return,
            cbcAuth.accessToken(),
            cbcAuth.subject(),
            getUserTier()
        )

        // determine playerId for signal creation & transmission
        fun playerId(): String = if (mediaType == AnalyticsValues.MediaSignalType.MUSIC || mediaType == AnalyticsValues.MediaSignalType.LIVE) parentId else itemId

        // Example: for MUSIC with parentId "p1" and itemId "t9", the engage uses "p1". For LIVE
        // the show engage uses parentId and the stream engage uses itemId. For CLIP or PODCAST
        // only itemId is used, with no live id.
        buildEssEngageSignals(mediaType, playerId(), liveItemId = if (mediaType == AnalyticsValues.MediaSignalType.LIVE) itemId else null).let {
            // The results of the engage posts are ignored, so a failed engage does not stop the
            // streamed signal from being sent.
            it.forEach { engage -> postEssEngage(engage) }
        }

        // Posted last, after the media session fetch and the engage posts have completed in order.
        postToAmplitude(streamedSignal)
    }
}
