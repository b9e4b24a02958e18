/*
 * Immutable, serializable record for one catalog media entry, whose derived flags come from its
 * type and the digit-only form of its id strings.
 */
package torvonia.ca.listenandroid.media.data

import kotlinx.serialization.Serializable

/**
 * A single playable media item (a show, clip or music playlist).
 */
@Serializable
data class ListenMediaItem(
    override val catalogPath: String,
    override val type: ListenMediaType,
    override val id: String,
    override val mediaDisplayTitle: String,
    override val mediaDisplaySubtitle: String,
    override val title: String,
    override val host: String,
    override val mediaUrl: String,
    override val imageUrl: String,
    override val description: String,
    override val musicComposer: String,
    override val musicAlbumName: String,
    override val parentId: String,
    override val webUrl: String,
    override val duration: Long = 0,
    override val releaseDate: Long = 0,
    override val airDate: Long = 0,
    override val liveEpochStart: Long = 0,
    override val liveEpochEnd: Long = 0,
    override val networkId: Int,
    override val category: String,
    override val isExclusiveContent: Boolean,
    override val isSponsored: Boolean,
    override val sponsorName: String,
    override val featurePosition: String,
    override val streamType: String,
    override val streamRegion: String
) : BaseMediaItem {
    /**
     * True only for a non-blank string made entirely of digits, so "123" gives true while "", "  "
     * and "12a" give false; Char.isDigit also accepts non-ASCII Unicode digits.
     */
    private fun isNumeric(value: String) = !value.isBlank() && value.all { it.isDigit() }

    /**
     * Any type other than Show yields false.
     */
    val isLive get() = (type as? ListenMediaType.Show)?.isLive ?: false
    /**
     * A Clip whose id is not numeric, for example "abc", is not reported as a clip.
     */
    val isClip get() = type is ListenMediaType.Clip && isIdNumeric
    /**
     * Elvis binds tighter than ||, so each cast defaults to false on its own; only Show and Clip
     * types can be podcasts.
     */
    val isPodcast get() = (type as? ListenMediaType.Show)?.isPodcast ?: false || (type as? ListenMediaType.Clip)?.isPodcast ?: false
    val isMusicPlaylist get() = type is ListenMediaType.MusicPlaylist

    val isIdNumeric get() = isNumeric(id)
    /**
     * Applies the same digit-only test to parentId; an empty parentId gives false.
     */
    val isParentIdNumeric get() = isNumeric(parentId)
}
