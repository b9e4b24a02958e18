/*
 * Fills the highlights row: the title goes to the outer list adapter, the clips go to the inner
 * one, and then highlights are redrawn for the selected tab.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.app_v2.ui.entities.Highlights

class HighlightsHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(highlights: Highlights?) {
        if (highlights != null) {
            fragment.highlightHorizontalListAdapter.updateTitle(highlights.title)
            // The refresh runs from the submit callback.
            fragment.highlightHorizontalAdapter.submitList(highlights.clips) { refreshHighlights(fragment) }
        }
    }

    companion object {
        fun refreshHighlights(fragment: LiveFragment) {
            fragment.changeDisplayedHighlights(fragment.selectedTab)
        }
    }
}
