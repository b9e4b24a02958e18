/*
 * Turns a stored Details entity into a ListenMediaItem ready to play. It first resolves the stream
 * URL through the streams repository when a validation URL is present. It picks the media type
 * from the details type, and tags the item with the app playlist catalog path and the details-page
 * feature position.
 */
package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.media.Catalog
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType

class DetailsToListenMediaItemUseCase(
    private val streamsRepo: IStreamsRepository
) {
    /**
     * Returns null only when no media URL is left after resolving. With a non-blank validation URL
     * the repository is asked first, and a null answer falls back to details.mediaUrl as well.
     */
    suspend operator fun invoke(details: Details): ListenMediaItem? {
        // A blank validation URL falls back to the plain media URL
        val mediaUrl = details.liveValidationStreamUrl
            ?.takeUnless { it.isBlank() }
            ?.let { liveValidationStreamUrl ->
                streamsRepo.fetchValidatedStreamUrl(liveValidationStreamUrl) ?: details.mediaUrl
            } ?: details.mediaUrl

        // This is an expression `when` with no else branch, so a new DetailsType value stops it
        // compiling until that value is mapped here.
        val type = when (details.type) {
            DetailsType.CLIP -> ListenMediaType.Clip(details.isPodcast)
            DetailsType.PLAYLIST -> ListenMediaType.MusicPlaylist
            DetailsType.SHOW -> ListenMediaType.Show(
                isLive = details.isLive,
                isPodcast = details.isPodcast
            )
        }

        // The arguments are positional, so their order must match the constructor. The two empty
        // strings fill the music composer and album slots. `mediaUrl ?: return null` leaves the
        // function before any item is built.
        return ListenMediaItem(
            Catalog.AppPlaylist.path,
            type,
            details.id,
            details.mediaDisplayTitle,
            details.mediaDisplaySubtitle,
            details.title,
            details.host,
            mediaUrl ?: return null,
            details.imageUrl.validateUrl(),
            details.description,
            "",
            "",
            details.parentId,
            details.webUrl,
            details.duration,
            details.releaseDate,
            details.airDate,
            details.liveEpochStart,
            details.liveEpochEnd,
            details.networkId,
            details.category,
            details.isExclusiveContent,
            details.isSponsored,
            details.sponsorName,
            featurePosition = AnalyticsValues.FeaturePosition.DETAILS_PAGE.value,
            streamType = details.streamType,
            streamRegion = details.streamRegion,
        )
    }
}
