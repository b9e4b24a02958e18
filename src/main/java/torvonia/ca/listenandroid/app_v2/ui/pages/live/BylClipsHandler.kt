/*
 * Fills the byl section when clips arrive: it sets the title adapter's heading from a string
 * resource, then submits the clips to the byl adapter.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.adapters.TitleAdapter
import torvonia.ca.listenandroid.data.database.entities.Clip

class BylClipsHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(clips: List<Clip>?) {
        // A null list changes nothing.
        if (clips != null) {
            val titleAdapter: TitleAdapter = fragment.bylTitleAdapter
            titleAdapter.title = fragment.getString(R.string.byl_title)
            fragment.bylAdapter.submitList(clips)
        }
    }
}
