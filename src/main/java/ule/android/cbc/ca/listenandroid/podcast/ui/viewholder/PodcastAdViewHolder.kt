/*
 * Holds the RelativeLayout that hosts an ad in the podcast list. At construction its layout params
 * are replaced with a full-width, wrap-height setup, the same one the horizontal list holder uses.
 * onUnbind does nothing, so whatever the container holds stays there across reuse.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.RelativeLayout

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class PodcastAdViewHolder(view: View) : PodcastBaseViewHolder(view) {
    val adContainer: RelativeLayout = itemView.findViewById(R.id.rlLiveAdContainer)

    init {
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The negative left margin shifts the container left by the five-percent padding value,
        // and the top margin is the five-halves value.
        lp.setMargins(
            -CBCListenApplication.getFivePercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            0,
            0
        )
        adContainer.layoutParams = lp
    }

    override fun onUnbind() {

    }
}
