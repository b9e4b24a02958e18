/*
 * Wraps a single click callback taking an Int and a Show, which defaults to a no-op.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.data.database.entities.Show

data class FeaturedPodcastsListeners(val onClick: (Int, Show) -> Unit = { _, _ -> })
