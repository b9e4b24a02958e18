/*
 * Holds the views of a featured podcast card: a container, a card-framed image, a title and a
 * description. Each is looked up once from the item view. At construction the container's layout
 * params are replaced, and onUnbind clears the image before the holder is reused.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class FeaturedPodcastViewHolder(itemView: View) : PodcastBaseViewHolder(itemView) {
    val container: LinearLayout = itemView.findViewById(R.id.llContainer)
    val imageContainer: CardView = itemView.findViewById(R.id.cv_urgent_show_image_container)
    val showImage: ImageView = itemView.findViewById(R.id.iv_urgent_show_image)
    val showTitle: TextView = itemView.findViewById(R.id.tv_urgent_news_show_title)
    val showDescription: TextView = itemView.findViewById(R.id.tv_urgent_news_show_description)

    init {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only the right margin is nonzero; it takes the value of
        // CBCListenApplication.getFivePercentPadding(), and the other three sides are zero.
        lp.setMargins(0, 0, CBCListenApplication.getFivePercentPadding(), 0)
        container.layoutParams = lp
    }

    override fun onUnbind() {
        // Clearing the drawable means a recycled card shows no stale image until a new one is set.
        showImage.setImageDrawable(null)
    }
}
