package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R

/**
 * Row that holds the horizontal list of network cards on the Live tab.
 */
class NetworksListViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.tvBlockTitle)
    val horizontalRecyclerView: RecyclerView = itemView.findViewById(R.id.rvHorizontal)

    override fun onUnbind() {
        horizontalRecyclerView.removeAllViews()
    }
}
