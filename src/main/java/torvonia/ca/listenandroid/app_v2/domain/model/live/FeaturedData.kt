/*
 * Groups the live screen's featured content: one clip per tab, plus highlights, which are always
 * required. Podcast clips and podcasts default to null when not supplied.
 */
package torvonia.ca.listenandroid.app_v2.domain.model.live

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcastClips
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.Highlights
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab

data class FeaturedData(
    val featuredClips: Map<Tab, FeaturedClip?>,
    val featuredHighlights: Highlights,
    val featuredPodcastClips: FeaturedPodcastClips? = null,
    val featuredPodcasts: FeaturedPodcasts? = null
)
