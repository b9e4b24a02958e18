package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Follows the downloaded clip ids while a podcast clip is in the player.
class ClipDownloadsObserver(
    private val mediaItem: ListenMediaItem,
    private val fragment: PlayerFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (mediaItem.isClip && mediaItem.isPodcast) {
            // Suspends while collecting, and a newer id list cancels handling still running for
            // the previous list.
            fragment.playerViewModel.downloadedClipsIds.collectLatest(ClipDownloadsCollector(fragment, mediaItem))
        }
    }
}
