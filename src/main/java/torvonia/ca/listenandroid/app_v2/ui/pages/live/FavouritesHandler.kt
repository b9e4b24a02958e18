/*
 * Forwards each favourites list unchanged to the fragment's live hero adapter.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

class FavouritesHandler(
    private val fragment: LiveFragment
) {
    operator fun invoke(favourites: List<String>) {
        fragment.liveHeroAdapter.updateFavourites(favourites)
    }
}
