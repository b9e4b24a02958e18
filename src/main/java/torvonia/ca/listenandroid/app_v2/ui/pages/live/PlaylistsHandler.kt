/*
 * Fills the featured playlists row: the title goes to the outer list adapter, the lineups go to
 * the inner adapter, and then playlists are redrawn for the selected tab.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPlaylists

class PlaylistsHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(featuredPlaylists: FeaturedPlaylists?) {
        // A null value leaves the row unchanged.
        if (featuredPlaylists != null) {
            fragment.playlistHeroListAdapter.updateTitle(featuredPlaylists.title)
            fragment.playlistHeroAdapter.submitList(featuredPlaylists.playlistLineups) { refreshPlaylists(fragment) }
        }
    }

    companion object {
        /**
         * As a companion function, it needs only the fragment, not a handler instance.
         */
        fun refreshPlaylists(fragment: LiveFragment) {
            fragment.changeDisplayedFeaturedPlaylists(fragment.selectedTab)
        }
    }
}
