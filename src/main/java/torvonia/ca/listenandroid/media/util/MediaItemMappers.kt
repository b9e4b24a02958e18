/*
 * Builds ListenMediaItem values from four sources: a Clip, a PlayHistory row, a PlaylistTrack with
 * its playlist's fields, and a media3 MediaItem. The Clip, PlayHistory and PlaylistTrack mappers
 * set the catalog path, media type and networkId themselves and pass image URLs through
 * validateUrl. The MediaItem mapper reads the same fields back from the item and its metadata.
 * Fields a mapper does not pass, such as liveEpochStart, keep ListenMediaItem's constructor
 * defaults.
 */
package torvonia.ca.listenandroid.media.util

import androidx.media3.common.MediaItem
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlaylistTrack
import torvonia.ca.listenandroid.media.Catalog
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType

/**
 * Uses hostImageURL for the image unless it is blank, in which case imageURL is used; validateUrl
 * reshapes whichever is chosen. The catalog defaults to AppPlaylist, networkId is fixed at 1, and
 * the music and stream fields are left empty.
 */
fun mapClipToListenMediaItem(clip: Clip, featurePosition: String, catalog: Catalog = Catalog.AppPlaylist) =
    ListenMediaItem(
        catalogPath = catalog.path,
        type = ListenMediaType.Clip(isPodcast = clip.isPodcast),
        id = clip.clipID.toString(),
        mediaDisplayTitle = clip.buildTitle(),
        mediaDisplaySubtitle = clip.title,
        title = clip.showName,
        host = clip.hostName,
        mediaUrl = clip.mediaUrl,
        imageUrl = if (clip.hostImageURL.isBlank()) clip.imageURL.validateUrl() else clip.hostImageURL.validateUrl(),
        description = clip.description,
        musicComposer = "",
        musicAlbumName = "",
        parentId = clip.showID,
        webUrl = clip.webURL,
        duration = clip.duration,
        releaseDate = clip.releasedAt,
        airDate = clip.airdate,
        networkId = 1,
        category = clip.category.orEmpty(),
        isExclusiveContent = clip.isExclusiveContent(),
        isSponsored = clip.isSponsored,
        sponsorName = clip.sponsorName,
        featurePosition = featurePosition,
        streamType = "",
        streamRegion = ""
    )

/**
 * Splits mediaId at its last slash, so "a/b/42" gives id "42" and catalog "a/b/" with the slash
 * added back. An id with no slash or with a trailing slash leaves the id empty and returns null,
 * and so does an item with no media type. Metadata strings that are missing become empty strings.
 */
fun mapMediaItemToListenMediaItem(mediaItem: MediaItem): ListenMediaItem? {
    // The media id has the form "<catalog path>/<id>".
    val id = mediaItem.mediaId.substringAfterLast("/", "")
    val catalog = mediaItem.mediaId.substringBeforeLast("/") + "/"

    if (id.isBlank() || catalog.isBlank()) return null

    // Only this mapper carries liveEpochStart and liveEpochEnd, and it reads networkId and the
    // stream fields from the item instead of fixing them.
    return mediaItem.mediaType?.let { mType ->
        ListenMediaItem(
            catalogPath = catalog,
            type = mType,
            id = id,
            mediaDisplayTitle = mediaItem.mediaMetadata.title?.toString().orEmpty(),
            mediaDisplaySubtitle = mediaItem.mediaMetadata.artist?.toString().orEmpty(),
            title = mediaItem.title,
            host = mediaItem.host,
            mediaUrl = mediaItem.mediaUrl,
            imageUrl = mediaItem.mediaMetadata.artworkUri?.toString().orEmpty(),
            description = mediaItem.mediaMetadata.description?.toString().orEmpty(),
            musicComposer = mediaItem.mediaMetadata.composer?.toString().orEmpty(),
            musicAlbumName = mediaItem.mediaMetadata.albumTitle?.toString().orEmpty(),
            parentId = mediaItem.parentId,
            webUrl = mediaItem.webUrl,
            duration = mediaItem.duration,
            releaseDate = mediaItem.releaseDate,
            airDate = mediaItem.airDate,
            liveEpochStart = mediaItem.liveEpochStart,
            liveEpochEnd = mediaItem.liveEpochEnd,
            networkId = mediaItem.networkId,
            category = mediaItem.category,
            isExclusiveContent = mediaItem.isExclusiveContent,
            isSponsored = mediaItem.isSponsored,
            sponsorName = mediaItem.sponsorName,
            featurePosition = mediaItem.featurePosition,
            streamType = mediaItem.streamType,
            streamRegion = mediaItem.streamRegion
        )
    }
}

/**
 * Rebuilds a clip entry from a saved play-history row under the AppPlaylist catalog with networkId
 * 1. Running validateUrl again leaves an already reshaped https URL unchanged.
 */
fun mapPlayHistoryToListenMediaItem(playHistory: PlayHistory, featurePosition: String) =
    ListenMediaItem(
        catalogPath = Catalog.AppPlaylist.path,
        type = ListenMediaType.Clip(isPodcast = playHistory.isPodcast),
        id = playHistory.id,
        mediaDisplayTitle = playHistory.mediaDisplayTitle,
        mediaDisplaySubtitle = playHistory.mediaDisplaySubtitle,
        title = playHistory.title,
        host = playHistory.host,
        mediaUrl = playHistory.mediaUrl,
        imageUrl = playHistory.imageUrl.validateUrl(),
        description = playHistory.description,
        musicComposer = "",
        musicAlbumName = "",
        parentId = playHistory.parentId,
        webUrl = playHistory.webURL,
        duration = playHistory.duration,
        releaseDate = playHistory.releaseDate,
        airDate = playHistory.airDate,
        networkId = 1,
        category = playHistory.category,
        isExclusiveContent = playHistory.isExclusiveContent,
        isSponsored = playHistory.isSponsored,
        sponsorName = playHistory.sponsorName,
        featurePosition = featurePosition,
        streamType = "",
        streamRegion = ""
    )

/**
 * The playlist supplies the display title, description, web URL, category, feature position and
 * parentId. The track supplies its own title, performers (used as both subtitle and host),
 * composers, album and image. Release and air dates are not passed, and sponsorship and
 * exclusivity are set to false.
 */
fun mapPlaylistTrackToListenMediaItem(
    playlistTrack: PlaylistTrack,
    musicPlaylistId: String,
    musicPlaylistName: String,
    musicPlaylistDescription: String,
    musicPlaylistWebUrl: String,
    musicPlaylistFeaturePosition: String,
    musicPlaylistCategory: String
): ListenMediaItem {
    // The track duration is given in milliseconds.
    val trackDuration: Long =
        if (playlistTrack.duration.isBlank() || !playlistTrack.duration.isNumeric()) 0 else (playlistTrack.duration
            .toLong() / 1000L)
    // A duration of "183500" becomes 183, because the division drops the remainder. A blank,
    // signed or non-digit string such as "-5" or "3:05" becomes 0.
    return ListenMediaItem(
        catalogPath = Catalog.AppPlaylist.path,
        type = ListenMediaType.MusicPlaylist,
        id = playlistTrack.wamId.toString(),
        mediaDisplayTitle = musicPlaylistName,
        mediaDisplaySubtitle = playlistTrack.performers,
        title = playlistTrack.trackTitle,
        host = playlistTrack.performers,
        mediaUrl = playlistTrack.mediaUrl,
        imageUrl = playlistTrack.imageUrl.validateUrl(),
        description = musicPlaylistDescription,
        musicComposer = playlistTrack.composers,
        musicAlbumName = playlistTrack.albumTitle,
        parentId = musicPlaylistId,
        webUrl = musicPlaylistWebUrl,
        duration = trackDuration,
        networkId = 2,
        category = musicPlaylistCategory,
        isExclusiveContent = false,
        isSponsored = false,
        sponsorName = "",
        featurePosition = musicPlaylistFeaturePosition,
        streamType = "",
        streamRegion = ""
    )
}

/**
 * True only for a non-blank string made entirely of digit characters, so "" and "12a" are
 * rejected.
 */
private fun String.isNumeric() = this.isNotBlank() && this.all { Character.isDigit(it) }

/**
 * Replaces every literal ${width} with 400 and every ${ratio} with 1x1, then rewrites only a
 * leading "http:". An "http:" elsewhere in the string is left as it is, and a string with no
 * placeholders and no http prefix comes back unchanged.
 */
internal fun String.validateUrl(): String {
    //reshape the url to a reasonable size and switch it to https
    val res = this
        .replace("\${width}", "400")
        .replace("\${ratio}", "1x1")
    return if (res.startsWith("http:")) res.replaceFirst("http:", "https:") else res
}
