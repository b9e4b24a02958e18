/*
 * Holds a recommendations section: a heading, a subheader, a help icon and a nested RecyclerView
 * of items. At construction, the nested list's margins are adjusted once: it is pulled left and
 * pushed down by the app's padding values. onUnbind detaches the nested adapter when the holder is
 * released.
 */
package ule.android.cbc.ca.listenandroid.listen.recommendations.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder

class ListenRecommendedListViewHolder(itemView: View): LiveBaseViewHolder(itemView) {

    val headingView: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.recommended_header)
    val subheaderView: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.recommended_subheader)
    val helpImageView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.help_button)
    val recyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.recycler_view)

    init {
        // The cast throws if the parent layout does not supply margin-capable layout params.
        val params: ViewGroup.MarginLayoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // The negative left margin pulls the list outward by the five-percent padding. Right and
        // bottom margins are zero.
        params.setMargins(
            -CBCListenApplication.getFivePercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            0, 0
        )
        // Reassigning the params makes the view request a new layout, so the margin change takes
        // effect.
        recyclerView.layoutParams = params
    }

    override fun onUnbind() {
        // A null adapter detaches the nested list from its current items while the holder is
        // recycled.
        recyclerView.adapter = null
    }
}
