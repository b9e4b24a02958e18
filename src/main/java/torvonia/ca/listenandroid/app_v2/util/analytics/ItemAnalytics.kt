/*
 * Sends "item loaded" analytics events. The public methods turn a details record, a music lineup
 * or a playlog show into an id, a title, a feature position and a first content subsection. Each
 * passes these to one private helper, which adds the current location and forwards the event to
 * the analytics repository. Every method is suspend, so callers need a coroutine.
 */
package torvonia.ca.listenandroid.app_v2.util.analytics

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection1
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection1.MUSIC_PLAYLISTS
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection1.ON_DEMAND
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection1.PLAYLOG
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection1.PODCAST
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection2
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.ContentSubsection3
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType.CLIP
import torvonia.ca.listenandroid.data.database.entities.DetailsType.PLAYLIST
import torvonia.ca.listenandroid.data.util.LocationProvider
import javax.inject.Inject

class ItemAnalytics
@Inject constructor(
    private val analyticsRepo: IAnalyticsRepository
) {
    // Puts the country, province and city from LocationProvider ahead of the item fields and moves
    // featurePosition to the last argument. Subsections 2 and 3 and keywords stay null for every
    // caller in this class.
    private suspend fun sendItemLoadedSignal(
        itemId: String,
        itemTitle: String?,
        featurePosition: String,
        itemSubsection1: ContentSubsection1,
        itemSubsection2: ContentSubsection2? = null,
        itemSubsection3: ContentSubsection3? = null,
        keywords: List<String>? = null
    ) {
        analyticsRepo.sendItemLoadedSignal(
            LocationProvider.countryCode,
            LocationProvider.province,
            LocationProvider.city,
            itemId,
            itemTitle,
            itemSubsection1,
            itemSubsection2,
            itemSubsection3,
            keywords,
            featurePosition
        )
    }

    suspend fun sendDetailsLoadedSignal(details: Details) {
        // Picks the reported title by type, so a clip reports its subtitle rather than its title.
        val title = when (details.type) {
            PLAYLIST -> details.mediaDisplayTitle
            CLIP -> details.mediaDisplaySubtitle
            else -> details.title
        }

        val subsection = when {
            // isPodcast is checked first, so a podcast-flagged playlist is reported as PODCAST. A
            // non-podcast PLAYLIST gives MUSIC_PLAYLISTS with mediaDisplayTitle, and a non-podcast
            // CLIP gives ON_DEMAND with mediaDisplaySubtitle.
            details.isPodcast -> PODCAST
            details.type == PLAYLIST -> MUSIC_PLAYLISTS
            else -> ON_DEMAND
        }

        sendItemLoadedSignal(
            details.id,
            title,
            details.featurePosition,
            subsection
        )
    }

    @Suppress("unused")
    suspend fun sendMusicCollectionLoadedSignal(
        lineupId: String,
        lineupName: String?,
        featurePosition: String
    ) {
        sendItemLoadedSignal(lineupId, lineupName, featurePosition, MUSIC_PLAYLISTS)
    }

    @Suppress("unused")
    suspend fun sendPlaylogLoadedSignal(
        showId: String,
        datePretty: String?,
        featurePosition: String
    ) {
        // The show's formatted date string is sent as the item title.
        sendItemLoadedSignal(showId, datePretty, featurePosition, PLAYLOG)
    }
}
