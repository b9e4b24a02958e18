/*
 * Defines the single call that favourites binders implement to fill a given view holder, plus
 * integer codes for three row kinds.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites.binders

import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesBaseViewHolder

interface FavouritesBaseBinder {

    /**
     * Sets the view holder.
     * @param viewHolder A [FavouritesBaseViewHolder].
     */
    fun onBindView(viewHolder: FavouritesBaseViewHolder)

    /**
     * Distinct values 0, 1 and 2, one per row kind: title, category and item.
     */
    companion object {
        const val FAVOURITES_TITLE = 0
        const val FAVOURITES_CATEGORY = 1
        const val FAVOURITE_ITEM = 2
    }
}
