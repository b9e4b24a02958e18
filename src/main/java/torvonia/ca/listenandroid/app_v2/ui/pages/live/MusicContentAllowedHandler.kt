/*
 * Stores the music-content flag on the fragment, then redraws the selected tab's featured
 * playlists and, when loaded, its featured clip.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

class MusicContentAllowedHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(hasContent: Boolean?) {
        // Null means not allowed.
        fragment.isMusicContentAllowed = hasContent ?: false
        fragment.changeDisplayedFeaturedPlaylists(fragment.selectedTab)
        val featuredClipValue = fragment.liveViewModel.featuredClips.value
        if (featuredClipValue != null) {
            fragment.changeDisplayedFeaturedClip(fragment.selectedTab, featuredClipValue)
        }
    }
}
