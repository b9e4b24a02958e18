/*
 * Wraps a nested RecyclerView inside an outer list item. At construction its layout params are
 * replaced with a full-width, wrap-height RelativeLayout setup. onUnbind drops the nested adapter
 * when the holder is recycled.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class HorizontalPodcastListViewHolder(itemView: View) : PodcastBaseViewHolder(itemView) {
    val recyclerView: RecyclerView

    init {
        recyclerView = ViewCompat.requireViewById(itemView, R.id.recyclerView)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The negative left margin shifts the list left by the five-percent padding value, and the
        // top margin uses the five-halves value.
        lp.setMargins(
            -CBCListenApplication.getFivePercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            0,
            0
        )
        recyclerView.layoutParams = lp
    }

    override fun onUnbind() {
        // Detaching the adapter keeps a reused holder from holding the previous row's adapter and
        // its items.
        recyclerView.adapter = null
    }
}
