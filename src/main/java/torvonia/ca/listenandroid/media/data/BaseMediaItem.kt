/*
 * Declares the shared fields of a playable media item: its identity and catalog path, display
 * text, media, image and web URLs, and stream details. It also covers timing values held as Long,
 * sponsorship and music details, and a ListenMediaType kind.
 */
package torvonia.ca.listenandroid.media.data

interface BaseMediaItem {
    val catalogPath: String
    val title: String
    val description: String
    val mediaUrl: String
    val imageUrl: String
    val streamRegion: String
    val streamType: String
    val id: String
    val airDate: Long
    val duration: Long
    val liveEpochStart: Long
    val liveEpochEnd: Long
    val releaseDate: Long
    val category: String
    val host: String
    val mediaDisplayTitle: String
    val mediaDisplaySubtitle: String
    val type: ListenMediaType
    val isSponsored: Boolean
    val sponsorName: String
    val webUrl: String
    val musicAlbumName: String
    val musicComposer: String
    val parentId: String
    val featurePosition: String
    val networkId: Int
    val isExclusiveContent: Boolean
}
