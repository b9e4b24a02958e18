/*
 * Plain data holders grouped by target: Ess account engagements and likes, Sas page or media
 * sessions, and Amplitude signals. Larger objects are built by nesting smaller ones. EssEngage
 * needs a user, entity, host and start. AmplitudeSignal needs app, content, device, session and
 * user parts. SasMediaSessionBody wraps a complete AmplitudeSignal. As data classes, they all get
 * value equality and copy(), so a variant can be made by changing a single field.
 */
package torvonia.ca.listenandroid.data.analytics

/**
 * Declares no members of its own and serves only as a namespace, so callers write names such as
 * AnalyticsApiPostBody.EssEngage.
 */
interface AnalyticsApiPostBody {

    // ess account

    data class EssLikesUser(
        val user: String,
        val idsOnly: Boolean = true,
        val limit: Int = 500
    )

    /**
     * type defaults to "UieUser", so EssEngagesUser(id = ...) is usually enough.
     */
    data class EssEngagesUser(
        val type: String = "UieUser",
        val id: String
    )

    data class EssEntity(
        val type: String,
        val id: String
    )

    data class EssHost(
        val type: String = "GenericSoftware",
        val name: String = "listen-android-app"
    )

    data class EssStart(
        val type: String = "EpochMs",
        val id: Long
    )

    /**
     * percent defaults to 0 and automated to false. The four nested parts have no defaults and
     * must be built first, though EssHost() needs no arguments.
     */
    data class EssEngage(
        val type: String = "EssEngages",
        val user: EssEngagesUser,
        val entity: EssEntity,
        val host: EssHost,
        val start: EssStart,
        val percent: Long = 0,
        val automated: Boolean = false
    )

    /**
     * ids is List<*> so that each implementer can narrow it: EssLikeIds uses List<String> and
     * EssLikeShows uses List<EssLikeShowContent>. Code holding only an EssLikePost sees the
     * elements as Any?.
     */
    interface EssLikePost {
        val ids: List<*>
        val time: Long
        val user: String
        val host: String
    }

    /**
     * The host default repeats the literal used by EssHost.name, but the two are separate values,
     * so changing one leaves the other as it was.
     */
    data class EssLikeIds(
        override val ids: List<String>,
        override val time: Long,
        override val user: String,
        override val host: String = "listen-android-app"
    ): EssLikePost

    /**
     * networkID falls back to "1" when only id is given.
     */
    data class EssLikeShowContent(
        val id: String,
        val networkID: String = "1"
    )

    data class EssLikeShows(
        override val ids: List<EssLikeShowContent>,
        override val time: Long,
        override val user: String,
        override val host: String = "listen-android-app"
    ): EssLikePost

    // sas content

    data class SasAppSessionBody(
        val pageview: Boolean = true,
        val media: Boolean = false
    )

    /**
     * The defaults are the reverse of SasAppSessionBody: pageview false and media true. mediaprops
     * has no default.
     */
    data class SasMediaSessionBody(
        val pageview: Boolean = false,
        val media: Boolean = true,
        val mediaprops: AmplitudeSignal
    )

    // amplitude

    data class AmplitudeSignal(
        val event: String?,
        val app: AmplitudeSignalApp,
        val content: AmplitudeSignalContent,
        val device: AmplitudeSignalDevice,
        val feature: AmplitudeSignalFeature? = null,
        val session: AmplitudeSignalSession,
        val ts: Long,
        val user: AmplitudeSignalUser,
        // optional properties
        val player: AmplitudeSignalPlayer? = null
    )

    data class AmplitudeSignalApp(
        val name: String,
        val pillar: String,
        val version: String
    )

    /**
     * Every field is nullable but none has a default, so all eleven must be passed, even if only
     * as null.
     */
    data class AmplitudeSignalContent(
        val id: String?,
        val title: String?,
        val area: String?,
        val cms: String?,
        val subsection1: String?,
        val subsection2: String?,
        val subsection3: String?,
        val tier: String?,
        val type: String?,
        val keywords: AmplitudeSignalContentKeywords?,
        val media: AmplitudeSignalContentMedia?
    )

    data class AmplitudeSignalContentKeywords(
        val tag: List<String>
    )

    data class AmplitudeSignalContentMedia(
        val audiovideo: String?,
        val streamtype: String?,
        val type: String?,
        val duration: Long?,
        val component: String?,
        val show: String?,
        val totalChapters: Int?,
        val region: String?
    )

    data class AmplitudeSignalDevice(
        val id: AmplitudeSignalDeviceId,
        val geo: AmplitudeSignalDeviceGeo,
        val manufacturer: AmplitudeSignalDeviceManufacturer?,
        val os: AmplitudeSignalDeviceOs
    )

    data class AmplitudeSignalDeviceGeo(
        val country: String?,
        val region: String?,
        val city: String?
    )

    data class AmplitudeSignalDeviceId(
        val uuid: String
    )

    data class AmplitudeSignalDeviceManufacturer(
        val name: String,
        val version: String
    )

    data class AmplitudeSignalDeviceOs(
        val name: String,
        val version: String
    )

    data class AmplitudeSignalFeature(
        val name: String,
        val position: String?
    )

    /**
     * AmplitudeSignalPlayer() yields playhead 0 and no chapter.
     */
    data class AmplitudeSignalPlayer(
        val playhead: Int = 0,
        val mediaChapter: AmplitudeSignalPlayerMediaChapter? = null
    )

    /**
     * Only length is required; offset defaults to 0 and position to 1.
     */
    data class AmplitudeSignalPlayerMediaChapter(
        val length: Long,
        val offset: Long = 0,
        val position: Int = 1
    )

    data class AmplitudeSignalSession(
        val id: String?,
        val ids: List<String>?,
        val ts: Long?
    )

    /**
     * The id may be null, but tier is always required. When an id is given, both of its strings
     * must be present.
     */
    data class AmplitudeSignalUser(
        val id: AmplitudeSignalUserId?,
        val tier: String
    )

    data class AmplitudeSignalUserId(
        val cbcplus: String,
        val lr: String
    )

}
