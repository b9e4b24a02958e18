/*
 * Holds a card container, an image, a play-control row, a description and a duration for a list
 * item. The container is found with findViewById and the other views with requireViewById, which
 * throws on a missing id. onUnbind clears only the image drawable; the text views keep their
 * values until rebound.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class PodcastNewReleaseViewHolder(view: View) : PodcastBaseViewHolder(view) {
    val container: CardView = view.findViewById(R.id.cvContainer)
    val image: ImageView = ViewCompat.requireViewById(view, R.id.image)
    val playControl: LinearLayout = ViewCompat.requireViewById(view, R.id.llRestrictPlayControl)
    val description: TextView = ViewCompat.requireViewById(view, R.id.tvDescription)
    val duration: TextView = ViewCompat.requireViewById(view, R.id.tvDuration)

    override fun onUnbind() {
        image.setImageDrawable(null)
    }
}
