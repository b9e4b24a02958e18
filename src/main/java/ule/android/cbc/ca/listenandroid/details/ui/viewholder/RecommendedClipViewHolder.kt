/*
 * Holds the views of one recommended clip card, looked up once by ID when the holder is built, so
 * binding code can set artwork, play state, loading spinner and text without searching the layout
 * again.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import ule.android.cbc.ca.listenandroid.R

class RecommendedClipViewHolder(view: View) : DetailsBaseViewHolder(view) {
    val container: CardView = itemView.findViewById(R.id.cvContainer)
    val image: ImageView = itemView.findViewById(R.id.image)
    val playControl: ImageView = itemView.findViewById(R.id.ivPlayControl)
    val playLabel: TextView = itemView.findViewById(R.id.tvPlayControl)
    val loadSpinner: ProgressBar = itemView.findViewById(R.id.pbLoading)
    val description: TextView = itemView.findViewById(R.id.tvDescription)
    val type: TextView = itemView.findViewById(R.id.tvType)
    val duration: TextView = itemView.findViewById(R.id.tvDuration)

    /**
     * Drops the artwork so that a reused card does not show the image of the clip it held before.
     */
    override fun onUnbind() {
        image.setImageDrawable(null)
    }
}
