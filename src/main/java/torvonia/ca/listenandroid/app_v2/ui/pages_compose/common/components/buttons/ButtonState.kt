/*
 * Lists three internal button states: playing, paused and loading.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons

internal enum class ButtonState {
    PLAYING,
    PAUSED,
    LOADING
}
