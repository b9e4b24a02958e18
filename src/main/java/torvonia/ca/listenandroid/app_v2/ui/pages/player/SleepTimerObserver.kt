/*
 * Feeds the sleep timer status flow into a SleepTimerCollector for any item that is not a podcast;
 * for podcasts the call returns without collecting.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.app_v2.util.SleepTimerHandler
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Follows the sleep timer status for everything but podcasts.
class SleepTimerObserver(
    private val mediaItem: ListenMediaItem,
    private val fragment: PlayerFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!mediaItem.isPodcast) {
            // The status flow is reached through SleepTimerHandler, not the fragment, and
            // collectLatest drops an unfinished update when a newer status arrives.
            SleepTimerHandler.status.collectLatest(SleepTimerCollector(fragment, mediaItem))
        }
    }
}
