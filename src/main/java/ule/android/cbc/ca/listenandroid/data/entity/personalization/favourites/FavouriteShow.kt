/*
 * showOrder sits outside the constructor, so two entries with different orders still compare
 * equal.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites

data class FavouriteShow(var showId: String = "", var originalPodcast: Boolean = false) {
    var showOrder: Int = 0
}
