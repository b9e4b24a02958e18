/*
 * Declares the analytics repository contract: sending like signals and fetching likes, page and
 * item load signals, media heartbeat, streamed and listened signals, and a sign-out signal.
 * Location fields are nullable throughout, while item and media identifiers are required. Every
 * member is a suspend function, so callers must invoke it from a coroutine. Only the two like
 * calls hand a result back; the signal senders return Unit.
 */
package torvonia.ca.listenandroid.data.analytics

import torvonia.ca.listenandroid.data.database.entities.EssLikes

interface IAnalyticsRepository {
    // ESS likes
    suspend fun sendEssLikeSignal(type: AnalyticsValues.EssLikeType, isLiked: Boolean, itemIds: List<String>): Boolean
    /**
     * A null return is the only way this contract can report that no likes were obtained.
     */
    suspend fun fetchEssLikes(): EssLikes?

    // ESS category page signals
    suspend fun sendItemLoadedSignal(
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
    )

    suspend fun sendPageLoadedSignal(country: String?, province: String?, city: String?, pageTitle: AnalyticsValues.ContentPageTitles, subsection1: AnalyticsValues.ContentSubsection1)


    // ESS media signals
    suspend fun sendMediaSignal(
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
    )

    /**
     * Unlike the other media signals, this one also takes a parentId alongside the itemId.
     */
    suspend fun sendStreamedSignal(mediaType: AnalyticsValues.MediaSignalType, mediaDuration: Long, country: String?, province: String?, city: String?, itemId: String, parentId: String, showTitle: String, contentTitle: String, streamType: String, featurePosition: String)

    // ESS media ended/skipped
    suspend fun sendListenedSignal(mediaType: AnalyticsValues.MediaSignalType, mediaDuration: Long, country: String?, province: String?, city: String?, itemId: String, showTitle: String, contentTitle: String, streamType: String, featurePosition: String)

    // ESS signout signals
    suspend fun sendSignedOutSignal()
}
