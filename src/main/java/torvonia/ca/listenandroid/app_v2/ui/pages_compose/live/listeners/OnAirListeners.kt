/*
 * Holds click and play/pause callbacks that each take an Int and a LiveProgram; both default to
 * no-ops.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.data.database.entities.LiveProgram

data class OnAirListeners(
    val onClick: (Int, LiveProgram) -> Unit = { _, _ -> },
    val onPlayPause: (Int, LiveProgram) -> Unit = { _, _ -> },
)
