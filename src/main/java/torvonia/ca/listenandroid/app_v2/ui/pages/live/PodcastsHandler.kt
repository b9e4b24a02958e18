/*
 * Fills the podcasts row: the title goes to the outer list adapter, the shows go to the inner
 * adapter, and then podcast heroes are redrawn for the selected tab once submitted.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcasts

class PodcastsHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(podcasts: FeaturedPodcasts?) {
        // A null value leaves the row unchanged.
        if (podcasts != null) {
            fragment.podcastListAdapter.updateTitle(podcasts.title)
            fragment.podcastAdapter.submitList(podcasts.shows) { refreshPodcastHeroes(fragment) }
        }
    }

    companion object {
        fun refreshPodcastHeroes(fragment: LiveFragment) {
            fragment.changeDisplayedPodcastHeroes(fragment.selectedTab)
        }
    }
}
