/*
 * Subscribes the player to reminder id updates only for show items that are not podcasts, handing
 * each list to a RemindersCollector.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Follows the reminder ids for shows that are not podcasts.
class RemindersObserver(
    private val mediaItem: ListenMediaItem,
    private val fragment: PlayerFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Podcasts and other types skip collection and return at once.
        if (mediaItem.type is ListenMediaType.Show && !mediaItem.isPodcast) {
            // collectLatest suspends until cancelled and cancels an unfinished update when a newer
            // list arrives.
            fragment.playerViewModel.remindersIds.collectLatest(RemindersCollector(fragment, mediaItem))
        }
    }
}
