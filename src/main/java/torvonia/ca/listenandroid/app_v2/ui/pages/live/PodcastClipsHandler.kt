/*
 * Fills the podcast clips row: the title goes to the outer list adapter, the clips go to the inner
 * adapter, and then podcast heroes are redrawn for the selected tab.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcastClips

class PodcastClipsHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(podcastClips: FeaturedPodcastClips?) {
        if (podcastClips != null) {
            fragment.podcastClipsListAdapter.updateTitle(podcastClips.title)
            fragment.podcastClipsAdapter.submitList(podcastClips.clips) { refreshPodcastHeroesFromClips(fragment) }
        }
    }

    companion object {
        /**
         * Does the same as PodcastsHandler.refreshPodcastHeroes.
         */
        fun refreshPodcastHeroesFromClips(fragment: LiveFragment) {
            fragment.changeDisplayedPodcastHeroes(fragment.selectedTab)
        }
    }
}
