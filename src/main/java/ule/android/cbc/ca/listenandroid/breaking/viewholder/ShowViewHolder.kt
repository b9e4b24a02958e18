/*
 * Caches the image, play control, spinner, title and description views of a show row for
 * ShowViewBinder to fill in. Unbinding clears only the image drawable, while the texts are
 * overwritten on the next bind.
 */
package ule.android.cbc.ca.listenandroid.breaking.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ule.android.cbc.ca.listenandroid.R

class ShowViewHolder(itemView: View) : BreakingNewsViewHolder(itemView) {

    var itemView: View = itemView
    val showImage: ImageView = itemView.findViewById(R.id.iv_urgent_show_image)
    val playControl: ImageView = itemView.findViewById(R.id.iv_urgent_show_play_control)
    val loadSpinner: ProgressBar = itemView.findViewById(R.id.pb_stream_load)
    val showTitle: TextView = itemView.findViewById(R.id.tv_urgent_news_show_title)
    val showDescription: TextView = itemView.findViewById(R.id.tv_urgent_news_show_description)

    override fun onUnbind() {
        showImage.setImageDrawable(null)
    }
}
