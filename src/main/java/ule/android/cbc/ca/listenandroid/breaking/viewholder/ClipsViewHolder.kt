/*
 * Holds a clips block's title and horizontal RecyclerView, found with requireViewById so a layout
 * lacking either id fails at construction; unbinding detaches the adapter and removes child views.
 */
package ule.android.cbc.ca.listenandroid.breaking.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R

class ClipsViewHolder(itemView: View) : BreakingNewsViewHolder(itemView) {

    val highlightsRecyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.rvHorizontal)

    val highlightsTitle : TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.tvBlockTitle)

    override fun onUnbind() {
        highlightsRecyclerView.adapter = null
        highlightsRecyclerView.removeAllViews()
    }
}
