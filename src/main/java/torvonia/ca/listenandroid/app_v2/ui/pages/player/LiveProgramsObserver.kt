package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Follows the program list while live audio is in the player.
class LiveProgramsObserver(
    private val mediaItem: ListenMediaItem,
    private val fragment: PlayerFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (mediaItem.isLive) {
            // A newer program list cancels a metadata update still in progress for the previous
            // one.
            fragment.playerViewModel.programs.collectLatest(LiveProgramsCollector(fragment, mediaItem))
        }
    }
}
