package ule.android.cbc.ca.listenandroid.personalization.favorites.binders

import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouriteCategoryViewHolder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesBaseViewHolder

class FavouriteCategoryBinder
/**
 * Main constructor for Binder objects to add information for the Favourites
 * @param text String object.
 */
constructor(private val text: String) : FavouritesBaseBinder {

    override fun onBindView(viewHolder: FavouritesBaseViewHolder) {
        // Any holder other than FavouriteCategoryViewHolder is left untouched, so a mismatched row
        // keeps whatever text it had before.
        if (viewHolder is FavouriteCategoryViewHolder) {
            viewHolder.textLabel.text = this.text
        }
    }
}
