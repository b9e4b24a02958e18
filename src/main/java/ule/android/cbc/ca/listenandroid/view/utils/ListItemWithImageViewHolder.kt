/*
 * Base row holder that finds all of its child views once, in the constructor, so adapters that
 * bind rows read these fields instead of searching the view tree each time.
 */
package ule.android.cbc.ca.listenandroid.view.utils

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.nobexinc.torvonia.rc.R

abstract class ListItemWithImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each field has a non-null type, so a layout that lacks any of these ids makes construction
     * throw.
     */
    val itemImage: ImageView = itemView.findViewById(R.id.iv_filtered_program_image)
    val playControl: ImageView = itemView.findViewById(R.id.iv_filtered_play_control)
    val streamLoad: ProgressBar = itemView.findViewById(R.id.pb_stream_load)
    val itemTitle: TextView = itemView.findViewById(R.id.tv_filtered_program_title)
    val itemSubtitle: TextView = itemView.findViewById(R.id.tv_filtered_program_hosts)
    val countContainer: CardView = itemView.findViewById(R.id.cv_count_container)
    val countDisplay: TextView = itemView.findViewById(R.id.tv_program_count)
    /**
     * This id comes from the listenandroid R class, while the other seven come from the imported
     * R.
     */
    val showType: TextView = itemView.findViewById(ule.android.cbc.ca.listenandroid.R.id.tv_show_type)

}
