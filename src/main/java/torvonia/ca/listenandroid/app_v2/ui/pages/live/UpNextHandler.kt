/*
 * Shows the up-next entry for the selected tab, handing the fragment the full tab-keyed map; null
 * updates are ignored.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext

class UpNextHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(upNext: Map<LiveFragment.Companion.Tab, UpNext>?) {
        if (upNext != null) {
            fragment.changeDisplayedUpNext(fragment.selectedTab, upNext)
        }
    }
}
