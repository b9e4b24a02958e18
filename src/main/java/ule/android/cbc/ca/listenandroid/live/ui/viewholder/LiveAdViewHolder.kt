/*
 * Holds the ad row's container, painted at creation with the special coverage color resolved
 * through the item's context. Unbinding clears nothing, so its contents stay.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.RelativeLayout
import ule.android.cbc.ca.listenandroid.R

class LiveAdViewHolder(itemView: View): LiveBaseViewHolder(itemView) {
    val adContainer: RelativeLayout = itemView.findViewById(R.id.rlLiveAdContainer)

    init {
        adContainer.setBackgroundColor(itemView.context.getColor(R.color.specialCoverageBackground))
    }

    override fun onUnbind() {
    }
}
