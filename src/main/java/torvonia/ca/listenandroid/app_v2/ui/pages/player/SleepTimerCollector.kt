/*
 * Takes each sleep timer status, keeps it on the player fragment and rebuilds the main menu
 * buttons for the current item.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.app_v2.util.SleepTimerStatus
import torvonia.ca.listenandroid.media.data.ListenMediaItem

class SleepTimerCollector(
    private val fragment: PlayerFragment,
    private val mediaItem: ListenMediaItem
) : suspend (SleepTimerStatus) -> Unit {
    override suspend operator fun invoke(status: SleepTimerStatus) {
        // Set before the rebuild so it uses this status.
        fragment.sleepTimerStatus = status
        fragment.loadMainMenuButtons(mediaItem)
    }
}
