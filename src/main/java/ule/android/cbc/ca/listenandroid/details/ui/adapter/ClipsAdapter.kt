/*
 * Shows a fixed list of ClipBinder items in a RecyclerView: each row inflates item_clip into a
 * ClipViewHolder, the binder at that position fills it, and the holder is unbound when recycled.
 */
package ule.android.cbc.ca.listenandroid.details.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipBinder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.ClipViewHolder

class ClipsAdapter(private val clipsList : List<ClipBinder>) : RecyclerView.Adapter<ClipViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_clip, parent, false)

        return ClipViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClipViewHolder, position: Int) {
        // The position indexes clipsList directly, so the list's size must match getItemCount.
        clipsList[position].bindView(holder)
    }

    override fun getItemCount(): Int {
        return clipsList.size
    }

    override fun onViewRecycled(holder: ClipViewHolder) {
        // Unbinding happens before the superclass call, while the holder still reflects its last
        // clip.
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
