/*
 * Holds a titled block with a nested vertical RecyclerView and a loading bar. Unbinding sets the
 * nested adapter to null, which detaches its items, so the next bind must attach an adapter again.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R

class VerticalListViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val tvTitle: TextView = itemView.findViewById(R.id.tvBlockTitle)
    val verticalRecyclerView: RecyclerView = itemView.findViewById(R.id.rvVertical)
    val progressBar: ProgressBar = itemView.findViewById(R.id.pbLoading)

    override fun onUnbind() {
        verticalRecyclerView.adapter = null
    }
}
