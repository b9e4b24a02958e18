/*
 * Holds three callbacks, each given an Int and a Clip, for clip clicks, show clicks and
 * play/pause, all defaulting to no-ops.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.data.database.entities.Clip

data class HighlightClipListeners(
    val onClipClick: (Int, Clip) -> Unit = { _, _ -> },
    val onShowClick: (Int, Clip) -> Unit = { _, _ -> },
    val onPlayPauseClip: (Int, Clip) -> Unit = { _, _ -> }
)
