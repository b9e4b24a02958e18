/*
 * Keeps the views of one clip row in the details list: title, runtime, air date and the two
 * restricted-control layouts. Each id must exist in the inflated layout, or construction throws.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.R

class ClipViewHolder(itemView: View): DetailsBaseViewHolder(itemView) {

    val clipTitle: TextView = itemView.findViewById(R.id.tv_clip_title)
    val runtime: TextView = itemView.findViewById(R.id.tv_runtime)
    val airDate: TextView = itemView.findViewById(R.id.tv_air_date)
    val restrictedPlayControl: LinearLayout = itemView.findViewById(R.id.llRestrictPlayControl)
    val restrictedDownloadControl: LinearLayout = itemView.findViewById(R.id.llRestrictDownloadControl)

    /**
     * Holds nothing that needs resetting before reuse.
     */
    override fun onUnbind() {}
}
