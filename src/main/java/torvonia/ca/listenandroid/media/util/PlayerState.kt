/*
 * Models a player as five sealed states, each carrying a possibly null media item that is exposed
 * through the shared currentMedia property. This lets callers read the item without matching on
 * the state. Ready adds the isPlaying and playWhenReady flags, Ended adds wasSkipped and Error
 * adds a message string.
 */
package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.media.data.ListenMediaItem

sealed class PlayerState: IPlayerState {
    data class Idle(val currentMediaItem: ListenMediaItem?): PlayerState() {
        override val currentMedia: ListenMediaItem?
            get() = currentMediaItem
    }
    data class Buffering(val currentMediaItem: ListenMediaItem?): PlayerState() {
        override val currentMedia: ListenMediaItem?
            get() = currentMediaItem
    }
    /**
     * The two flags are independent, so playWhenReady may be true while isPlaying is false.
     */
    data class Ready(val isPlaying: Boolean, val playWhenReady: Boolean, val currentMediaItem: ListenMediaItem?): PlayerState() {
        override val currentMedia: ListenMediaItem?
            get() = currentMediaItem
    }
    data class Ended(val currentMediaItem: ListenMediaItem?, val wasSkipped: Boolean): PlayerState() {
        override val currentMedia: ListenMediaItem?
            get() = currentMediaItem
    }
    data class Error(val error: String, val currentMediaItem: ListenMediaItem?): PlayerState() {
        override val currentMedia: ListenMediaItem?
            get() = currentMediaItem
    }
}
