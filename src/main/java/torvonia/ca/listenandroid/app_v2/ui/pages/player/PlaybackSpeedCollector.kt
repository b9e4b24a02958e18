/*
 * Takes each playback speed from the flow, stores it on the player fragment and rebuilds the main
 * menu buttons for the current item.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.util.PlaybackSpeed

class PlaybackSpeedCollector(
    private val fragment: PlayerFragment,
    private val mediaItem: ListenMediaItem
) : suspend (PlaybackSpeed) -> Unit {
    override suspend operator fun invoke(speed: PlaybackSpeed) {
        fragment.playbackSpeed = speed
        // Runs after the store so the rebuild sees the new speed.
        fragment.loadMainMenuButtons(mediaItem)
    }
}
