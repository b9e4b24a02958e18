/*
 * Holds a row that shows its own nested vertical list, with a block title and a loading spinner.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R

class VerticalListViewHolder(itemView: View) : DetailsBaseViewHolder(itemView) {
    val verticalRecyclerView: RecyclerView =
        itemView.findViewById(R.id.rvVertical) as RecyclerView
    val blockTitle: TextView = itemView.findViewById(R.id.tvBlockTitle) as TextView
    val progressBar: ProgressBar = itemView.findViewById(R.id.pbLoading) as ProgressBar

    override fun onUnbind() {
        // Detaching the adapter lets the nested list release its item views and its adapter when
        // the row is unbound.
        verticalRecyclerView.adapter = null
    }
}
