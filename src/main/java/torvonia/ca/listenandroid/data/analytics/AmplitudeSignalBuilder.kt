/*
 * Builds AmplitudeSignal request bodies that describe app analytics events: app start, page and
 * item loads, sign-out, media listening and streaming, and playback heartbeats. Each public
 * get*Signal method collects caller-supplied ids and enum values. It passes them to private block
 * builders for the app, content (with an optional nested media block), device, feature, session,
 * user and player parts, then combines the blocks into one signal stamped with the current
 * wall-clock time. The builder holds no state, so its methods can be called in any order and every
 * call returns newly constructed objects. Enum inputs become their value strings inside the block
 * builders, and a null input leaves the matching field null.
 */
package torvonia.ca.listenandroid.data.analytics

/**
 * The listened, streamed and session-request signals share buildDetailedMediaSignal, and all
 * playback heartbeats share buildMediaSignal, so a change in either helper affects several events
 * at once.
 */
class AmplitudeSignalBuilder {

    /* Helper functions to build components of the signal */

    // Data block builders
    private fun buildAppData() =
        AnalyticsApiPostBody.AmplitudeSignalApp(
            name = "listen-android-app",
            pillar = "listen",
            version = "2.3.1"
        )

    // convenience function for getMediaSignal() but can be used to construct prefilled contentData elsewhere
    private fun buildContentData(
        id: String? = null,
        title: String? = null,
        area: AnalyticsValues.ContentArea? = null,
        cms: AnalyticsValues.ContentCms? = null,
        subsection1: AnalyticsValues.ContentSubsection1? = null,
        subsection2: AnalyticsValues.ContentSubsection2? = null,
        subsection3: AnalyticsValues.ContentSubsection3? = null,
        tier: AnalyticsValues.ContentTier? = null,
        type: AnalyticsValues.ContentType? = null,
        keywords: List<String>? = null,
        media: AnalyticsApiPostBody.AmplitudeSignalContentMedia? = null
    ) =
        AnalyticsApiPostBody.AmplitudeSignalContent(
            id = id,
            title = title,
            area = area?.value,
            cms = cms?.value,
            subsection1 = subsection1?.value,
            subsection2 = subsection2?.value,
            subsection3 = subsection3?.value,
            tier = tier?.value,
            type = type?.value,
            keywords = keywords?.let { AnalyticsApiPostBody.AmplitudeSignalContentKeywords(tag = keywords) },
            media = media
        )

    // convenience function for getMediaSignal() but can be used to construct prefilled media data elsewhere
    private fun buildContentMediaData(
        mediaType: AnalyticsValues.MediaSignalType? = null,
        duration: Long? = null,
        component: AnalyticsValues.ContentMediaComponent? = null,
        showTitle: String? = null,
        region: String? = null,
        totalChapters: Int? = null
    ): AnalyticsApiPostBody.AmplitudeSignalContentMedia {

        // if neither mediaType nor duration is given then leave audio/video out, else everything is audio
        val audioVideo = if (mediaType == null && duration == null) null else AnalyticsValues.ContentMediaAudioVideo.AUDIO

        // Stream type depends on mediaType alone. LIVE is reported as linear and every other
        // non-null type, such as PODCAST or CLIP, as on-demand. A null mediaType leaves the stream
        // type unset even when a duration is given.
        val streamType = when(mediaType) {
            null -> null
            AnalyticsValues.MediaSignalType.LIVE -> AnalyticsValues.ContentMediaStreamType.LINEAR
            else -> AnalyticsValues.ContentMediaStreamType.ON_DEMAND
        }

        // MUSIC maps to a music playlist, CLIP to an excerpt, LIVE to a broadcast, and any other
        // non-null type to a full program. For example, PODCAST with duration 1800 yields AUDIO,
        // ON_DEMAND and FULL_PROGRAM, while LIVE yields AUDIO, LINEAR and BROADCAST.
        val type = when (mediaType) {
            null -> null
            AnalyticsValues.MediaSignalType.MUSIC -> AnalyticsValues.ContentMediaType.MUSIC_PLAYLIST
            AnalyticsValues.MediaSignalType.CLIP -> AnalyticsValues.ContentMediaType.EXCERPT
            AnalyticsValues.MediaSignalType.LIVE -> AnalyticsValues.ContentMediaType.BROADCAST
            else -> AnalyticsValues.ContentMediaType.FULL_PROGRAM
        }

        // A blank region such as "  " is sent as null rather than as whitespace. A null component,
        // show title or chapter count passes through unchanged.
        return AnalyticsApiPostBody.AmplitudeSignalContentMedia(
            audiovideo = audioVideo?.value,
            streamtype = streamType?.value,
            type = type?.value,
            duration = duration,
            component = component?.value,
            show = showTitle,
            totalChapters = totalChapters,
            region = region?.let { if (it.isBlank()) null else it }
        )
    }

    // Event-specific construction
    // convenience function as both listen and stream are nearly identical
    private fun buildDetailedMediaSignal(
        event: AnalyticsValues.Event?, // May be null
        mediaType: AnalyticsValues.MediaSignalType,
        mediaDuration: Long,
        deviceUUID: String,
        deviceCountry: String?,
        deviceRegion: String?,
        deviceCity: String?,
        itemId: String?,
        showTitle: String?,
        contentTitle: String?,
        contentMediaStreamType: String?,
        featurePosition: String?,
        sessionTs: Long?,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal {
        // Area comes from getContentArea: MUSIC becomes music, PODCAST becomes podcasts, and every
        // other media type becomes radio.
        val area = getContentArea(mediaType = mediaType)

        // Only music is attributed to the NEURO content system. Every other media type, including
        // PODCAST and LIVE, is attributed to AUDIO_DB.
        val cms = if (mediaType == AnalyticsValues.MediaSignalType.MUSIC) {
            AnalyticsValues.ContentCms.NEURO
        } else {
            AnalyticsValues.ContentCms.AUDIO_DB
        }

        // Arguments are positional, in buildContentMediaData's parameter order. Component and
        // chapter count stay null, so these detailed signals carry no media component.
        val mediaContent = buildContentMediaData(mediaType, mediaDuration, null, showTitle, contentMediaStreamType, null)
        val app = buildAppData()
        // Content tier is always FREE and content type always AUDIO_CLIP here, whatever the media
        // type. Subsections and keywords are never set for these signals.
        val content = buildContentData(
            id = itemId,
            title = contentTitle,
            area = area,
            cms = cms,
            tier = AnalyticsValues.ContentTier.FREE,
            type = AnalyticsValues.ContentType.AUDIO_CLIP,
            media = mediaContent
        )
        // Manufacturer details are left out, so the device block carries only the UUID, location
        // and OS.
        val device = buildDeviceData(deviceUUID = deviceUUID, country = deviceCountry, region = deviceRegion, city = deviceCity, addManufactuerInfo = false)
        // Event is null for the session-request signal, so that signal carries no event name.
        val thisEvent = event?.value
        // A feature block exists only when a position is given. The session-request signal passes
        // null and gets none; listened and streamed signals always name the carousel.
        val feature = featurePosition?.let { buildFeatureData(featureName = AnalyticsValues.FeatureName.CAROUSEL, featurePosition = it) }
        // Only the session timestamp is set here; the session id and media id list stay null.
        val session = buildSessionData(sessionTs = sessionTs)
        // Time the signal is built, in epoch milliseconds, not the time of the user action it
        // reports.
        val timestamp = System.currentTimeMillis()
        val user = buildUserData(userCbcPlusId, userLoginRadiusId, userTier)

        // Unlike heartbeat signals from buildMediaSignal, no player block is attached.
        return AnalyticsApiPostBody.AmplitudeSignal(
            event = thisEvent,
            app = app,
            content = content,
            device = device,
            feature = feature,
            session = session,
            ts = timestamp,
            user = user,
        )
    }

    // convenience function for getItemLoadedSignal() but can be used to construct prefilled deviceData elsewhere
    private fun buildDeviceData(
        deviceUUID: String,
        country: String? = null,
        region: String? = null,
        city: String? = null,
        addManufactuerInfo: Boolean = true
    ): AnalyticsApiPostBody.AmplitudeSignalDevice {
        // A geo block is always created, holding null fields when no location is passed, as for
        // sign-out and app start. The OS block is always present, with the name fixed to android.
        return AnalyticsApiPostBody.AmplitudeSignalDevice(
            id = AnalyticsApiPostBody.AmplitudeSignalDeviceId(
                uuid = deviceUUID
            ),
            geo = AnalyticsApiPostBody.AmplitudeSignalDeviceGeo(
                country = country,
                region = region,
                city = city
            ),
            manufacturer = if (addManufactuerInfo) {
                // Manufacturer name and version are read from shared AnalyticsValues properties on
                // every call.
                AnalyticsApiPostBody.AmplitudeSignalDeviceManufacturer(
                    name = AnalyticsValues.deviceManufacturerName,
                    version = AnalyticsValues.deviceManufacturerVersion
                )
            } else {
                // Only the item-loaded and page-loaded signals reach the manufacturer branch,
                // through the default true. Every other caller passes false.
                null
            },
            os = AnalyticsApiPostBody.AmplitudeSignalDeviceOs(
                name = "android",
                version = AnalyticsValues.deviceOsVersion
            )
        )
    }

    /**
     * Converts the feature enum to its value string; the position may be null.
     */
    private fun buildFeatureData(
        featureName: AnalyticsValues.FeatureName,
        featurePosition: String?
    ) = AnalyticsApiPostBody.AmplitudeSignalFeature(
        name = featureName.value,
        position = featurePosition
    )

    // convenience function as both played and ping are nearly identical
    private fun buildMediaSignal(
        event: AnalyticsValues.HeartBeatEvent,
        deviceUUID: String,
        positionInSecond: Int,
        duration: Long,
        mediaType: AnalyticsValues.MediaSignalType,
        showTitle: String?,
        contentTitle: String?,
        contentMediaStreamType: String?,
        deviceCountry: String?,
        deviceRegion: String?,
        deviceCity: String?,
        sessionIds: List<String>?,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ) : AnalyticsApiPostBody.AmplitudeSignal {
        // Only STARTED carries the full media description: type, duration, show and a chapter
        // count of 1. Any other heartbeat sends just the component. Because its mediaType and
        // duration are both null, its audiovideo, stream type and media type all stay null.
        val media = when (event) {
            AnalyticsValues.HeartBeatEvent.STARTED -> buildContentMediaData(
                mediaType, duration, getMediaComponent(event), showTitle, contentMediaStreamType, 1
            )
            else -> buildContentMediaData(null, null, getMediaComponent(event))
        }

        val app = buildAppData()

        // STARTED content gets the title and area. Later heartbeats have neither, and no heartbeat
        // sets a content id.
        val content = when (event) {
            AnalyticsValues.HeartBeatEvent.STARTED -> buildContentData(
                title = contentTitle,
                area = getContentArea(mediaType),
                media = media
            )
            else -> buildContentData(media = media)
        }

        // Manufacturer info is suppressed, matching the detailed media signals.
        val device = buildDeviceData(deviceUUID, deviceCountry, deviceRegion, deviceCity, false)
        val thisEvent = event.value
        // The session carries the media session id list instead of a timestamp. An empty list from
        // getMediaSignal is passed through as is.
        val session = buildSessionData(sessionMediaIds = sessionIds)

        val timestamp = System.currentTimeMillis()

        val user = buildUserData(userCbcPlusId, userLoginRadiusId, userTier)

        // Playhead is always reported in seconds. STARTED also reports a chapter length equal to
        // the same duration given to the media block. For example, STARTED at 0 of 3600 gives
        // playhead 0 and length 3600, while a later heartbeat at 120 gives only playhead 120.
        val player = when (event) {
            AnalyticsValues.HeartBeatEvent.STARTED -> AnalyticsApiPostBody.AmplitudeSignalPlayer(
                playhead = positionInSecond,
                mediaChapter = AnalyticsApiPostBody.AmplitudeSignalPlayerMediaChapter(
                    length = duration
                )
            )
            else -> AnalyticsApiPostBody.AmplitudeSignalPlayer(playhead = positionInSecond)
        }

        // Heartbeat signals never include a feature block.
        return AnalyticsApiPostBody.AmplitudeSignal(
            event = thisEvent,
            app = app,
            content = content,
            device = device,
            session = session,
            ts = timestamp,
            user = user,
            player = player
        )
    }

    /**
     * Every argument defaults to null. The callers here set either the timestamp or the media id
     * list, never both.
     */
    private fun buildSessionData(
        sessionId: String? = null,
        sessionMediaIds: List<String>? = null,
        sessionTs: Long? = null
    ) = AnalyticsApiPostBody.AmplitudeSignalSession(
        id = sessionId,
        ids = sessionMediaIds,
        ts = sessionTs
    )

    /**
     * The tier is reported even when no user id block is built.
     */
    private fun buildUserData(
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignalUser {

        // the user id is only set when both ids are present
        val id = if (userCbcPlusId == null || userLoginRadiusId == null) {
            // One missing id drops both. For example, a cbcplus id "abc" with a null lr id yields
            // a null id block.
            null
        } else {
            AnalyticsApiPostBody.AmplitudeSignalUserId(
                cbcplus = userCbcPlusId,
                lr = userLoginRadiusId
            )
        }

        return AnalyticsApiPostBody.AmplitudeSignalUser(
            id = id,
            tier = userTier.value
        )
    }

    /**
     * Used for the content area of detailed media signals and of STARTED heartbeats. LIVE, CLIP
     * and any other type fall through to radio.
     */
    private fun getContentArea(mediaType: AnalyticsValues.MediaSignalType) = when (mediaType) {
        AnalyticsValues.MediaSignalType.MUSIC -> AnalyticsValues.ContentArea.MUSIC
        AnalyticsValues.MediaSignalType.PODCAST -> AnalyticsValues.ContentArea.PODCASTS
        else -> AnalyticsValues.ContentArea.RADIO
    }

    /**
     * STARTED, COMPLETED and SKIPPED refer to a chapter; every other heartbeat event is labelled
     * as content.
     */
    private fun getMediaComponent(event: AnalyticsValues.HeartBeatEvent) =
        when(event) {
            AnalyticsValues.HeartBeatEvent.STARTED -> AnalyticsValues.ContentMediaComponent.CHAPTER
            AnalyticsValues.HeartBeatEvent.COMPLETED -> AnalyticsValues.ContentMediaComponent.CHAPTER
            AnalyticsValues.HeartBeatEvent.SKIPPED -> AnalyticsValues.ContentMediaComponent.CHAPTER
            else -> AnalyticsValues.ContentMediaComponent.CONTENT
        }

    /* Signal constructions*/

    fun getItemLoadedSignal(
        deviceUUID: String,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        itemTitle: String?,
        subsection1: AnalyticsValues.ContentSubsection1,
        subsection2: AnalyticsValues.ContentSubsection2?,
        subsection3: AnalyticsValues.ContentSubsection3?,
        keywords: List<String>?,
        featurePosition: String,
        sessionTs: Long,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal {
        // Item loads use the LISTEN area rather than one derived from a media type, with type
        // INDEX and tier FREE.
        val app = buildAppData()
        // Keywords are wrapped in a tag object only when non-null; an empty list is still sent as
        // an empty tag list.
        val content = buildContentData(
            id = itemId,
            title = itemTitle,
            area = AnalyticsValues.ContentArea.LISTEN,
            subsection1 = subsection1,
            subsection2 = subsection2,
            subsection3 = subsection3,
            tier = AnalyticsValues.ContentTier.FREE,
            type = AnalyticsValues.ContentType.INDEX,
            keywords = keywords
        )
        // Relies on the default addManufactuerInfo = true, so item-loaded signals include
        // manufacturer name and version.
        val device = buildDeviceData(deviceUUID, country, province, city)
        val thisEvent = AnalyticsValues.Event.LOADED.value
        // The position is non-null here, so the carousel feature block is always present.
        val feature = buildFeatureData(AnalyticsValues.FeatureName.CAROUSEL, featurePosition)
        val session = buildSessionData(sessionTs = sessionTs)
        val timestamp = System.currentTimeMillis()
        val user = buildUserData(userCbcPlusId, userLoginRadiusId, userTier)

        return AnalyticsApiPostBody.AmplitudeSignal(
            event = thisEvent,
            app = app,
            content = content,
            device = device,
            feature = feature,
            session = session,
            ts = timestamp,
            user = user
        )
    }

    /**
     * Differs from getStreamedSignal only in the event name. A non-null featurePosition is
     * required, so a carousel feature block is always attached.
     */
    fun getListenedSignal(
        mediaType: AnalyticsValues.MediaSignalType,
        mediaDuration: Long,
        deviceUUID: String,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        showTitle: String,
        contentTitle: String,
        streamType: String?,
        featurePosition: String,
        sessionTs: Long,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal =
        buildDetailedMediaSignal(
            event = AnalyticsValues.Event.LISTENED,
            mediaType = mediaType,
            mediaDuration = mediaDuration,
            deviceUUID = deviceUUID,
            deviceCountry = country,
            deviceRegion = province,
            deviceCity = city,
            itemId = itemId,
            showTitle = showTitle,
            contentTitle = contentTitle,
            contentMediaStreamType = streamType,
            featurePosition = featurePosition,
            sessionTs = sessionTs,
            userCbcPlusId = userCbcPlusId,
            userLoginRadiusId = userLoginRadiusId,
            userTier = userTier
        )

    /**
     * Entry point for playback heartbeats. The shape of the result depends on whether the event is
     * STARTED; see buildMediaSignal.
     */
    fun getMediaSignal(
        event: AnalyticsValues.HeartBeatEvent,
        deviceUUID: String,
        positionInSecond: Int,
        duration: Long,
        mediaSignalType: AnalyticsValues.MediaSignalType,
        showTitle: String,
        contentTitle: String,
        streamType: String?,
        country: String?,
        province: String?,
        city: String?,
        mediaSessionIds: List<String>,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal =
        buildMediaSignal(
            event = event,
            deviceUUID = deviceUUID,
            positionInSecond = positionInSecond,
            duration = duration,
            mediaType = mediaSignalType,
            showTitle = showTitle,
            contentTitle = contentTitle,
            contentMediaStreamType = streamType,
            deviceCountry = country,
            deviceRegion = province,
            deviceCity = city,
            sessionIds = mediaSessionIds,
            userCbcPlusId = userCbcPlusId,
            userLoginRadiusId = userLoginRadiusId,
            userTier = userTier,
        )

    /**
     * Page loads take a fixed page title enum and subsection1. They set no content id, keywords or
     * feature block.
     */
    fun getPageLoadedSignal(
        deviceUUID: String,
        country: String?,
        province: String?,
        city: String?,
        pageTitle: AnalyticsValues.ContentPageTitles,
        subsection1: AnalyticsValues.ContentSubsection1,
        sessionTs: Long,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal {
        val app = buildAppData()
        val content = buildContentData(
            title = pageTitle.value,
            area = AnalyticsValues.ContentArea.LISTEN,
            subsection1 = subsection1,
            tier = AnalyticsValues.ContentTier.FREE,
            type = AnalyticsValues.ContentType.PAGE
        )
        // Manufacturer info is included through the default flag, as for item-loaded signals.
        val device = buildDeviceData(
            deviceUUID = deviceUUID,
            country = country,
            region = province,
            city = city
        )
        // Shares the LOADED event with item loads; the content type, PAGE rather than INDEX, tells
        // them apart.
        val thisEvent = AnalyticsValues.Event.LOADED.value
        val session = buildSessionData(sessionTs = sessionTs)
        val timestamp = System.currentTimeMillis()
        val user = buildUserData(userCbcPlusId, userLoginRadiusId, userTier)

        return AnalyticsApiPostBody.AmplitudeSignal(
            event = thisEvent,
            app = app,
            content = content,
            device = device,
            session = session,
            ts = timestamp,
            user = user,
        )
    }


    /**
     * Built with no event, feature or session timestamp. Otherwise the content, device and user
     * blocks match those of the listened and streamed signals.
     */
    fun getSasMediaSessionRequestSignal(
        mediaType: AnalyticsValues.MediaSignalType,
        mediaDuration: Long,
        deviceUUID: String,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        showTitle: String,
        contentTitle: String,
        streamType: String?,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal =
        buildDetailedMediaSignal(
            event = null,
            mediaType = mediaType,
            mediaDuration = mediaDuration,
            deviceUUID = deviceUUID,
            deviceCountry = country,
            deviceRegion = province,
            deviceCity = city,
            itemId = itemId,
            showTitle = showTitle,
            contentTitle = contentTitle,
            contentMediaStreamType = streamType,
            featurePosition = null,
            sessionTs = null,
            userCbcPlusId = userCbcPlusId,
            userLoginRadiusId = userLoginRadiusId,
            userTier = userTier
        )

    /**
     * Sign-out sends no location: country, region and city are null, and manufacturer info is off.
     */
    fun getSignedOutSignal(
        deviceUUID: String,
        sessionTs: Long,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal {
        val app = buildAppData()
        // The title is a literal string rather than a ContentPageTitles entry, unlike the
        // page-loaded and app-start signals.
        val content = buildContentData(
            title = "Sign Out",
            area = AnalyticsValues.ContentArea.LISTEN,
            type = AnalyticsValues.ContentType.PAGE,
            tier = AnalyticsValues.ContentTier.FREE,
        )
        val device = buildDeviceData(deviceUUID = deviceUUID, addManufactuerInfo = false)
        val thisEvent = AnalyticsValues.Event.SIGNED_OUT.value
        val session = buildSessionData(sessionTs = sessionTs)
        val timestamp = System.currentTimeMillis()
        val user = buildUserData(userCbcPlusId, userLoginRadiusId, userTier)

        return AnalyticsApiPostBody.AmplitudeSignal(
            event = thisEvent,
            app = app,
            content = content,
            device = device,
            session = session,
            ts = timestamp,
            user = user
        )
    }

    /**
     * The app-start signal takes its session timestamp from the caller and its title from
     * SESSION_START, with content type INDEX.
     */
    fun getStartAppSessionSignal(
        deviceUUID: String,
        sessionTs: Long,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal {
        val app = buildAppData()
        val content = buildContentData(
            title = AnalyticsValues.ContentPageTitles.SESSION_START.value,
            area = AnalyticsValues.ContentArea.LISTEN,
            tier = AnalyticsValues.ContentTier.FREE,
            type = AnalyticsValues.ContentType.INDEX
        )
        // Like sign-out, the device block has the UUID and OS only, with empty geo fields.
        val device = buildDeviceData(deviceUUID = deviceUUID, addManufactuerInfo = false)
        val thisEvent = AnalyticsValues.Event.START_APP.value
        val session = buildSessionData(sessionTs = sessionTs)
        val timestamp = System.currentTimeMillis()
        val user = buildUserData(userCbcPlusId, userLoginRadiusId, userTier)

        return AnalyticsApiPostBody.AmplitudeSignal(
            event = thisEvent,
            app = app,
            content = content,
            device = device,
            session = session,
            ts = timestamp,
            user = user
        )
    }

    /**
     * Identical to getListenedSignal apart from the STREAMED event.
     */
    fun getStreamedSignal(
        mediaType: AnalyticsValues.MediaSignalType,
        mediaDuration: Long,
        deviceUUID: String,
        country: String?,
        province: String?,
        city: String?,
        itemId: String,
        showTitle: String,
        contentTitle: String,
        streamType: String?,
        featurePosition: String,
        sessionTs: Long,
        userCbcPlusId: String?,
        userLoginRadiusId: String?,
        userTier: AnalyticsValues.UserTier
    ): AnalyticsApiPostBody.AmplitudeSignal =
        buildDetailedMediaSignal(
            event = AnalyticsValues.Event.STREAMED,
            mediaType = mediaType,
            mediaDuration = mediaDuration,
            deviceUUID = deviceUUID,
            deviceCountry = country,
            deviceRegion = province,
            deviceCity = city,
            itemId = itemId,
            showTitle = showTitle,
            contentTitle = contentTitle,
            contentMediaStreamType = streamType,
            featurePosition = featurePosition,
            sessionTs = sessionTs,
            userCbcPlusId = userCbcPlusId,
            userLoginRadiusId = userLoginRadiusId,
            userTier = userTier
        )
}
