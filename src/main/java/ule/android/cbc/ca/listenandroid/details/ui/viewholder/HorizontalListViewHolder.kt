/*
 * Holds a block title and a nested horizontal RecyclerView for one list row on the details screen.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R

class HorizontalListViewHolder(itemView: View) : DetailsBaseViewHolder(itemView) {
    /**
     * requireViewById throws if the id is missing, instead of returning null as findViewById does.
     */
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.tvBlockTitle)
    val horizontalRecyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.rvHorizontal)

    override fun onUnbind() {
        horizontalRecyclerView.removeAllViews()
    }
}
