/*
 * The four favourite kinds; the adapter numbers shows and podcasts together.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites

enum class FavouriteTypes {
    STATION,
    SHOW,
    PODCAST,
    PLAYLIST
}
