/*
 * Names the three states a playback button can show.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

internal enum class PlaybackButtonState {
    PLAYING, PAUSED, LOADING
}
