/*
 * Binds the favourites title row by setting its subtitle from a string resource.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites.binders

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesTitleViewHolder

class FavouritesTitleBinder: FavouritesBaseBinder {

    override fun onBindView(viewHolder: FavouritesBaseViewHolder) {
        val subtitle: String

        // Other holder types are skipped silently; the title label only supplies a context, and
        // its own text is not changed.
        if (viewHolder is FavouritesTitleViewHolder) {
            val context = viewHolder.titleLabel.context
            subtitle = context.getString(R.string.personalization_fav_label)

            viewHolder.subtitleLabel.text = subtitle
        }
    }
}
