/*
 * Holds the card frame, image, title and description views of an item, each found with
 * requireViewById so that a missing id fails at construction. onUnbind clears only the image, so
 * the two texts keep their old values until the item is bound again.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class PodcastEssentialViewHolder(view: View) : PodcastBaseViewHolder(view) {
    val imageFrame: CardView = ViewCompat.requireViewById(view, R.id.image_frame)
    val image: ImageView = ViewCompat.requireViewById(view, R.id.image)
    val titleText: TextView = ViewCompat.requireViewById(view, R.id.main_description)
    val descriptionText: TextView = ViewCompat.requireViewById(view, R.id.description)

    override fun onUnbind() {
        image.setImageDrawable(null)
    }
}
