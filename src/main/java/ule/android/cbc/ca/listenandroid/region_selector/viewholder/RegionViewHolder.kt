/*
 * Caches the views of one selectable region row, each looked up by id at construction, so that
 * binding code can set them directly without searching again.
 */
package ule.android.cbc.ca.listenandroid.region_selector.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class RegionViewHolder(view: View) : RegionBaseViewHolder(view) {
    val container = ViewCompat.requireViewById<ConstraintLayout>(view, R.id.clContainer)
    val showImage = ViewCompat.requireViewById<ImageView>(view, R.id.ivShow)
    val checkImage = ViewCompat.requireViewById<ImageView>(view, R.id.ivCheck)
    val regionName = ViewCompat.requireViewById<TextView>(view, R.id.tvRegion)
    val showName = ViewCompat.requireViewById<TextView>(view, R.id.tvShow)

    /**
     * Clears the show artwork and hides the check mark so a recycled row does not show the
     * previous region's image or selected state.
     */
    override fun onUnbind() {
        showImage.setImageDrawable(null)
        checkImage.visibility = View.GONE
    }
}
