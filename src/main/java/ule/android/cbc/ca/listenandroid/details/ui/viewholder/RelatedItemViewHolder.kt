/*
 * Holds the views of one related-item card: title and category text, artwork, play icon and stream
 * spinner.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class RelatedItemViewHolder(itemView: View) : RelatedContentBaseViewHolder(itemView) {

    /**
     * requireViewById throws IllegalArgumentException when an ID is absent, so a layout missing
     * any of these views fails as soon as the holder is built.
     */
    val cardContainer: CardView = ViewCompat.requireViewById(itemView, R.id.cvContainer)
    val title: TextView = ViewCompat.requireViewById(itemView, R.id.tvTitle)
    val category: TextView = ViewCompat.requireViewById(itemView, R.id.tvCategory)
    val image: ImageView = ViewCompat.requireViewById(itemView, R.id.ivImage)
    val playControlImage: ImageView = ViewCompat.requireViewById(itemView, R.id.ivPlayControl)
    val musicProgressBar: ProgressBar = ViewCompat.requireViewById(itemView, R.id.pbStreamSpinner)

    /**
     * Clears the artwork before the card is reused for another item.
     */
    override fun onUnbind() {
        image.setImageDrawable(null)
    }
}
