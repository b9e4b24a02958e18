/*
 * Builds a live ListenMediaItem from a LiveProgram, and unlike the details conversion it always
 * returns an item. The stream URL comes from the repository's validation lookup, or from the
 * stream's plain URL when that lookup returns null. The caller supplies the feature position and
 * may supply the catalog, which defaults to the app playlist.
 */
package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.media.Catalog
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType

class LiveToListenMediaItemUseCase(
    private val streamsRepo: IStreamsRepository,
) {
    suspend operator fun invoke(
        liveProgram: LiveProgram,
        featurePosition: String,
        catalog: Catalog = Catalog.AppPlaylist,
    ): ListenMediaItem {

        // A null answer from the validation lookup falls back to the stream's own streamURL, so
        // mediaUrl is never taken from the program.
        val mediaUrl = streamsRepo.fetchValidatedStreamUrl(liveProgram.streamNetwork.stream.validationStreamURL)
            ?: liveProgram.streamNetwork.stream.streamURL

        // The type is always a live Show, with exclusivity and sponsorship switched off and empty
        // music fields.
        return ListenMediaItem(
            catalogPath = catalog.path,
            type = ListenMediaType.Show(
                isLive = true,
                isPodcast = liveProgram.show.originalPodcast,
            ),
            id = liveProgram.streamNetwork.stream.newId.toString(),
            mediaDisplayTitle = liveProgram.buildTitle(),
            mediaDisplaySubtitle = liveProgram.buildSubtitle(),
            title = liveProgram.program.displayTitle,
            host = liveProgram.program.hostName,
            mediaUrl = mediaUrl,
            imageUrl = liveProgram.program.programImage.validateUrl(),
            description = liveProgram.show.description,
            musicComposer = "",
            musicAlbumName = "",
            parentId = liveProgram.program.showID,
            webUrl = liveProgram.show.webURL,
            liveEpochStart = liveProgram.program.epochStart,
            liveEpochEnd = liveProgram.program.epochEnd,
            networkId = liveProgram.show.networkID,
            category = liveProgram.show.itunesCategoryDescription,
            isExclusiveContent = false,
            isSponsored = false,
            sponsorName = "",
            featurePosition = featurePosition,
            streamType = liveProgram.streamType,
            streamRegion = liveProgram.streamNetwork.stream.title,
        )
    }
}
