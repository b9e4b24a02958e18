/*
 * A favourite station is matched by its two ids only; order is left out of equality.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites

data class FavouriteStation(val liveId: String, val networkId: String) {
    var order: Int = 0
}
