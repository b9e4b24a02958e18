/*
 * Groups click and play/pause callbacks taking an Int and a Clip with a sign-in callback that
 * takes no arguments, all defaulting to no-ops.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.data.database.entities.Clip

data class FeaturedPodcastsClipsListeners(
    val onClick: (Int, Clip) -> Unit = { _, _ -> },
    val onPlayPause: (Int, Clip) -> Unit = { _, _ -> },
    val onSignIn: () -> Unit = {}
)
