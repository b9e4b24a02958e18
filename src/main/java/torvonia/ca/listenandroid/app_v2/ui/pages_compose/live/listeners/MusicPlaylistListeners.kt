/*
 * Holds click and play/pause callbacks that each take an Int and a PlaylistLineup; both do nothing
 * unless set.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup

data class MusicPlaylistListeners(
    val onClick: (Int, PlaylistLineup) -> Unit = { _, _ -> },
    val onPlayPause: (Int, PlaylistLineup) -> Unit = { _, _ -> },
)
