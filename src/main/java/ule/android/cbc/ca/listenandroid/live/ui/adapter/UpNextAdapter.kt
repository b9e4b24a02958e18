/*
 * Shows a fixed list of UpNextItemBinder items in a RecyclerView. Each row inflates item_up_next
 * into an UpNextItemViewHolder, and the binder at the same position fills it. Recycled holders are
 * unbound first.
 */
package ule.android.cbc.ca.listenandroid.live.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.live.ui.binder.UpNextItemBinder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.UpNextItemViewHolder

class UpNextAdapter(private val onAirList: List<UpNextItemBinder>): RecyclerView.Adapter<UpNextItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpNextItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_up_next, parent, false)
        return UpNextItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: UpNextItemViewHolder, position: Int) {
        // Each position reads the binder at the same index of onAirList, which here holds up-next
        // binders despite its name.
        onAirList.get(position).bindView(holder)
    }

    override fun getItemCount(): Int {
        return onAirList.size
    }

    override fun onViewRecycled(holder: UpNextItemViewHolder) {
        // The holder unbinds before the base class handles it, so it is clean before it can be
        // reused.
        holder.onUnbind()
        super.onViewRecycled(holder)
    }


}
