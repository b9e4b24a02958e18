/*
 * Three states a playback button can show, visible only inside this module.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

internal enum class PlaybackButtonState {
    PLAYING,
    PAUSED,
    LOADING
}
