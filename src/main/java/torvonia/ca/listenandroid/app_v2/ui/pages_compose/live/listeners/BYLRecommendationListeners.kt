/*
 * Holds click and play/pause callbacks for a FeaturedClip, each defaulting to a no-op.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip

data class BYLRecommendationListeners(
    val onClick: (FeaturedClip) -> Unit = {},
    val onPlayPause: (FeaturedClip) -> Unit = {}
)
