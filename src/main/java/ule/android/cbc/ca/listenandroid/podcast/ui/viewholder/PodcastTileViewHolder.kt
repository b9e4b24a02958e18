/*
 * Holds a tile whose root view is itself the CardView frame, plus the image inside it. At
 * construction the frame's layout params are replaced, and onUnbind clears the image so a recycled
 * tile shows no stale picture.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class PodcastTileViewHolder(view: View) : PodcastBaseViewHolder(view) {
    /**
     * The cast throws ClassCastException if the root of the inflated item is not a CardView.
     */
    val imageFrame: CardView = view as CardView
    val image: ImageView = ViewCompat.requireViewById(view, R.id.image)

    init {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The right and bottom margins both use the five-percent padding value, while the left and
        // top margins stay zero.
        lp.setMargins(
            0,
            0,
            CBCListenApplication.getFivePercentPadding(),
            CBCListenApplication.getFivePercentPadding()
        )
        imageFrame.layoutParams = lp
    }

    override fun onUnbind() {
        image.setImageDrawable(null)
    }
}
