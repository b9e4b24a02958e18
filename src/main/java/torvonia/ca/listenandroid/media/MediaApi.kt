/*
 * Forwards every call to MediaManager and adds one decision: whether a play request targets what
 * is already loaded. playAppPlaylist and playAppItem first run a private isActiveInPlayer check.
 * On a match, they toggle play and pause on the current item at the given position; otherwise the
 * items are loaded as a new app playlist.
 */
package torvonia.ca.listenandroid.media

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.util.BitRateQuality
import torvonia.ca.listenandroid.media.util.PlaybackSpeed

/**
 * MediaApi is a restricted interface that gives read (and limited write) access to the media manager.
 */
class MediaApi(private val mediaManager: MediaManager) : IMediaApi {
    /**
     * These custom getters have no backing field, so each read asks mediaManager again instead of
     * caching the first value.
     */
    override val playerState get() = mediaManager.getPlayerState()
    override val playbackPosition get() = mediaManager.getPlaybackPosition()
    override val musicSkipsCount get() = mediaManager.getMusicSkipsCount()
    override val playbackSpeed get() = mediaManager.getPlaybackSpeed()
    override val currentMedia get() = mediaManager.getCurrentMedia()
    override val currentMediaIndex get() = mediaManager.getCurrentMediaIndex()
    override val mediaDuration get() = mediaManager.getMediaDuration()

    override suspend fun loadLastPlayedMedia() {
        mediaManager.loadLastPlayedMedia()
    }

    override fun isPlaying() = mediaManager.isPlaying()

    override fun isActiveInPlayer(playlistId: String): Boolean {
        // True only when the current item is a music playlist entry under playlistId; when nothing
        // is loaded, the elvis yields false.
        return mediaManager.getCurrentMedia()?.let {
            it.isMusicPlaylist && it.parentId == playlistId
        } ?: false
    }

    override fun seekToNext() = mediaManager.seekToNext()

    override fun seekToPrevious() = mediaManager.seekToPrevious()

    override fun seekToNextMusicTrack() = mediaManager.seekToNextMusicTrack()

    override fun seekToPosition(positionMs: Long) {
        mediaManager.seekToPosition(positionMs)
    }

    override fun hasNext(): Boolean = mediaManager.hasNext()

    override fun hasPrevious(): Boolean = mediaManager.hasPrevious()

    override fun seekBack() = mediaManager.seekBack()

    override fun seekForward() = mediaManager.seekForward()

    override fun changePlaybackSpeed(playbackSpeed: PlaybackSpeed) {
        mediaManager.changePlaybackSpeed(playbackSpeed)
    }

    override fun setBitRateQuality(bitRateQuality: BitRateQuality) {
        mediaManager.setBitRateQuality(bitRateQuality)
    }

    override fun updatePlayerMetadata(item: ListenMediaItem) {
        mediaManager.updatePlayerMetadata(item)
    }

    /**
     * Plays the parent playlist.
     */
    override fun playAppPlaylist(items: List<ListenMediaItem>, startAtIndex: Int, startAtPosition: Long) {
        if (isActiveInPlayer(items, startAtIndex)) {
            mediaManager.playPauseCurrentItem(startAtPosition)
        } else {
            mediaManager.playAppPlaylist(items, startAtIndex, startAtPosition)
        }
    }

    override fun playAppItem(item: ListenMediaItem, startAtPosition: Long) {
        if (isActiveInPlayer(item)) {
            mediaManager.playPauseCurrentItem(startAtPosition)
        } else {
            // The single item is wrapped in a one-element list, so startAtIndex keeps its default
            // of 0.
            mediaManager.playAppPlaylist(listOf(item), startAtPosition = startAtPosition)
        }
    }

    /**
     * Pauses or plays the current selected item.
     */
    override fun playPauseCurrent() {
        mediaManager.playPauseCurrentItem()
    }

    /**
     * Pauses the current item.
     */
    override fun pause() = mediaManager.pause()

    /**
     * id, parentId and releaseDate must all match, so the same id under another parent or release
     * date counts as a new item.
     */
    private fun isActiveInPlayer(item: ListenMediaItem): Boolean {
        return mediaManager.getCurrentMedia()?.let {
            it.id == item.id &&
            it.parentId == item.parentId &&
            it.releaseDate == item.releaseDate
        } ?: false
    }

    private fun isActiveInPlayer(items: List<ListenMediaItem>, startAtIndex: Int): Boolean {
        val currentMedia = mediaManager.getCurrentMedia()

        // For a non-empty list of clips only, the list is active when the current item has the id
        // at startAtIndex and the manager sits at that same index. startAtIndex is read directly,
        // so it must lie within items.
        if (items.isNotEmpty() && items.all { it.isClip }) {
            val result = currentMedia?.id == items[startAtIndex].id && mediaManager.getCurrentMediaIndex() == startAtIndex
            if (result) {
                return true
            }
        }

        // Otherwise the check matches on parent: a list of music playlist entries only is active
        // when its first item's parentId equals the current one. An empty list compares null, so
        // it counts as active when nothing is loaded or the current parentId is null.
        return (items.isEmpty() || items.all { it.isMusicPlaylist }) && items.firstOrNull()?.parentId == currentMedia?.parentId
    }
}
