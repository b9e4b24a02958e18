/*
 * Holds an on-air block, made of a title and a nested horizontal RecyclerView. Unbinding removes
 * the nested list's child views but leaves its adapter set.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R

class OnAirListViewHolder(itemView: View) : LiveBaseViewHolder(itemView){

    val title: TextView = itemView.findViewById(R.id.tvBlockTitle)
    val horizontalRecyclerView : RecyclerView = itemView.findViewById(R.id.rvHorizontal)

    override fun onUnbind() {
        horizontalRecyclerView.removeAllViews()
    }

}
