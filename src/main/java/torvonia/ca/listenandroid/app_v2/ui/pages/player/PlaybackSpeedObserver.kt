package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Follows the playback speed while a clip is in the player.
class PlaybackSpeedObserver(
    private val mediaItem: ListenMediaItem,
    private val fragment: PlayerFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (mediaItem.isClip) {
            // Speed comes from the media controller, not the view model, and items that are not
            // clips never collect it.
            fragment.mediaController.playbackSpeed.collectLatest(PlaybackSpeedCollector(fragment, mediaItem))
        }
    }
}
