/*
 * Holds one on-air card: image and blur layers, title, host and location text, a play icon and
 * label, and a stream loading bar. All of them are found with requireViewById, which throws at
 * creation if an ID is missing. The location view's ID is taken from a separate R class rather
 * than the app's own.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import ule.android.cbc.ca.listenandroid.R

class OnAirViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val cardContainer: CardView = ViewCompat.requireViewById(itemView, R.id.cvContainer)
    val image: ImageView = ViewCompat.requireViewById(itemView, R.id.ivImage)
    val blurImage: ImageView = ViewCompat.requireViewById(itemView, R.id.ivBlur)
    val title: TextView = ViewCompat.requireViewById(itemView, R.id.tvTitle)
    val host: TextView = ViewCompat.requireViewById(itemView, R.id.tvHost)
    val location: TextView = ViewCompat.requireViewById(itemView, com.nobexinc.torvonia.rc.R.id.tvLocation)
    val ivPlayControl: ImageView = ViewCompat.requireViewById(itemView, R.id.ivPlayControl)
    val playLabel: TextView = ViewCompat.requireViewById(itemView, R.id.tvPlayControl)
    val progressBar: ProgressBar = ViewCompat.requireViewById(itemView, R.id.pbStreamLoad)

    override fun onUnbind() {
        // All three drawables are cleared, including the play icon, so each bind must set the play
        // icon again along with the images.
        image.setImageDrawable(null)
        blurImage.setImageDrawable(null)
        ivPlayControl.setImageDrawable(null)
    }

}
