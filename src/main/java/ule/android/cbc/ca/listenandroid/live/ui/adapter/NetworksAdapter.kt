/*
 * Shows a fixed list of NetworkBinder items with a single view type: every row inflates
 * item_live_hero into a NetworkViewHolder, and the binder at that position fills it. Recycled
 * holders run onUnbind before reuse. The list is set at construction, and no method here replaces
 * it or notifies changes.
 */
package ule.android.cbc.ca.listenandroid.live.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.live.ui.binder.NetworkBinder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.NetworkViewHolder

class NetworksAdapter(
    private val liveNetworkList: List<NetworkBinder>
) : RecyclerView.Adapter<NetworkViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(
                R.layout.item_live_hero,
                parent,
                false
            )
        return NetworkViewHolder(view)
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) =
        liveNetworkList[position].bindView(holder)

    override fun getItemCount() = liveNetworkList.size

    override fun onViewRecycled(holder: NetworkViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
