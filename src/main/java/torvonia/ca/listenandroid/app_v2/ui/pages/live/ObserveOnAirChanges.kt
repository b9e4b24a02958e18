package torvonia.ca.listenandroid.app_v2.ui.pages.live

import torvonia.ca.listenandroid.data.database.entities.LiveProgram

// Refreshes the on-air list of the fragment whenever a new map of programs arrives.
internal class ObserveOnAirChanges(
    private val fragment: LiveFragment
) : suspend (Map<LiveFragment.Companion.Tab, List<LiveProgram>>?) -> Unit {
    override suspend fun invoke(value: Map<LiveFragment.Companion.Tab, List<LiveProgram>>?) {
        // A null map is ignored, so the on-air list keeps showing its previous contents until a
        // non-null map arrives.
        if (value != null) {
            val tag = fragment.tag
            fragment.changeDisplayedOnAir(
                fragment.selectedTab,
                fragment.displayAllOnAirShows,
                value
            )
        }
    }
}
