/*
 * Looks up the title and subtitle labels of the favourites header row once; onUnbind is empty
 * because it has no cleanup.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders

import android.view.View
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.R

class FavouritesTitleViewHolder(view: View): FavouritesBaseViewHolder(view) {
    val titleLabel: TextView = itemView.findViewById(R.id.tv_favourite_title)
    val subtitleLabel: TextView = itemView.findViewById(R.id.tv_favourite_subtitle)

    override fun onUnbind() {}
}
