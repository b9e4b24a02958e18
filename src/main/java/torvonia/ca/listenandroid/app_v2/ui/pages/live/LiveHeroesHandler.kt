/*
 * Submits live programs to the hero adapter, then scrolls the hero list to the selected tab's
 * position.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.data.database.entities.LiveProgram

class LiveHeroesHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(liveHeroes: List<LiveProgram>?) {
        // A null list is passed on, not skipped.
        fragment.liveHeroAdapter.submitList(liveHeroes) { scrollToSelectedTab(fragment) }
    }

    companion object {
        fun scrollToSelectedTab(fragment: LiveFragment) {
            fragment.liveHeroListAdapter.scrollToPosition(fragment.selectedTab.position)
        }
    }
}
