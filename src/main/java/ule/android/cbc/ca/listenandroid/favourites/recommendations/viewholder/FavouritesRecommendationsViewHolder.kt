/*
 * Holds the heading, subheader, help image and nested RecyclerView of a recommendations row, each
 * looked up with requireViewById so that a missing id fails when the holder is built. The
 * constructor moves the nested list with new margins, and onUnbind clears that list's child views.
 */
package ule.android.cbc.ca.listenandroid.favourites.recommendations.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder

class FavouritesRecommendationsViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val headingView: TextView = ViewCompat.requireViewById(itemView, R.id.recommended_header)
    val subheaderView: TextView = ViewCompat.requireViewById(itemView, R.id.recommended_subheader)
    val helpImageView: ImageView = ViewCompat.requireViewById(itemView, R.id.help_button)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(itemView, R.id.recycler_view)

    init {
        // Adjust fav recommend padding
        val layoutParams: ViewGroup.MarginLayoutParams =
            recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // Negative left margin pulls the list left by getFivePercentPadding() pixels and the top
        // margin pushes it down by getFiveHalvesPercentPadding(); right and bottom stay zero.
        layoutParams.setMargins(
            -CBCListenApplication.getFivePercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            0,
            0
        )
        // Assigning the params back is what makes the view take up the changed margins.
        recyclerView.layoutParams = layoutParams
    }

    /**
     * Removes the nested list's child views when this row is unbound.
     */
    override fun onUnbind() {
        recyclerView.removeAllViews()
    }
}
