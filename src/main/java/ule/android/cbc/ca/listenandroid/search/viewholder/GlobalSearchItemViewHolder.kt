/*
 * Looks up the views of one search result row once, at construction, so that binders such as
 * RadioViewBinder can fill them in on every bind. Most of the ids come from the imported R class.
 */
package ule.android.cbc.ca.listenandroid.search.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.nobexinc.torvonia.rc.R

class GlobalSearchItemViewHolder(val itemView: View) : GlobalSearchViewHolder(itemView) {
    val itemImage: ImageView = itemView.findViewById(R.id.iv_filtered_program_image)
    val playControl: ImageView = itemView.findViewById(R.id.iv_filtered_play_control)
    val playControlWord: TextView = itemView.findViewById(R.id.tv_filtered_play_control)
    val streamLoad: ProgressBar = itemView.findViewById(R.id.pb_stream_load)
    val itemTitle: TextView = itemView.findViewById(R.id.tv_filtered_program_title)
    val itemSubtitle: TextView = itemView.findViewById(R.id.tv_filtered_program_hosts)
    val countContainer: CardView = itemView.findViewById(R.id.cv_count_container)
    val countDisplay: TextView = itemView.findViewById(R.id.tv_program_count)
    /**
     * This id is resolved through the app's own R class, unlike the fields above it.
     */
    val showType: TextView = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.tv_show_type)

    /**
     * Only the image is cleared; text, listeners and visibility stay until the row is bound again.
     */
    override fun onUnbind() {
        itemImage.setImageDrawable(null)
    }
}
