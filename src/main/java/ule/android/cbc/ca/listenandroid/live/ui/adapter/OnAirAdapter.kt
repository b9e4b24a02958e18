/*
 * Shows a fixed list of OnAirBinder items in a RecyclerView. Each row inflates item_show_card into
 * an OnAirViewHolder, and the binder at the same position fills it. Recycled holders are unbound
 * before the base class handles them.
 */
package ule.android.cbc.ca.listenandroid.live.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirBinder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.OnAirViewHolder

class OnAirAdapter(private val onAirList: List<OnAirBinder>): RecyclerView.Adapter<OnAirViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnAirViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show_card, parent, false)
        return OnAirViewHolder(view)
    }

    override fun onBindViewHolder(holder: OnAirViewHolder, position: Int) {
        // Position maps straight to list index, so the binder list and the item count must come
        // from the same unchanging list.
        onAirList.get(position).bindView(holder)
    }

    override fun getItemCount(): Int {
        return onAirList.size
    }

    override fun onViewRecycled(holder: OnAirViewHolder) {
        // onUnbind runs before the base call, so the holder's own cleanup finishes before it can
        // be handed out again.
        holder.onUnbind()
        super.onViewRecycled(holder)
    }


}
