/*
 * Shows the featured clip for the selected tab, passing the whole tab-keyed map so the fragment
 * picks the entry; null updates are ignored.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip

class FeaturedClipHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(featuredClip: Map<LiveFragment.Companion.Tab, FeaturedClip>?) {
        if (featuredClip != null) {
            fragment.changeDisplayedFeaturedClip(fragment.selectedTab, featuredClip)
        }
    }
}
