/*
 * Holds the title label of a favourite category row; onUnbind has nothing to release.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders

import android.view.View
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.R

class FavouriteCategoryViewHolder(view: View): FavouritesBaseViewHolder(view) {
    val textLabel: TextView = itemView.findViewById(R.id.tvTitle)

    override fun onUnbind() {}
}
