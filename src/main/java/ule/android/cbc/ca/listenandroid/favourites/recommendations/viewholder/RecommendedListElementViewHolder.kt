/*
 * Holds the card frame, image, title and description views of one recommended item, each found by
 * id when the holder is created.
 */
package ule.android.cbc.ca.listenandroid.favourites.recommendations.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R

class RecommendedListElementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageFrame: CardView = ViewCompat.requireViewById(view, R.id.image_frame)
    val image: ImageView = ViewCompat.requireViewById(view, R.id.image)
    val titleText: TextView = ViewCompat.requireViewById(view, R.id.main_description)
    val descriptionText: TextView = ViewCompat.requireViewById(view, R.id.description)

    /**
     * Clearing the drawable keeps a recycled holder from showing the previous item's picture and
     * from still holding that image.
     */
    fun onUnbind() {
        image.setImageDrawable(null)
    }
}
