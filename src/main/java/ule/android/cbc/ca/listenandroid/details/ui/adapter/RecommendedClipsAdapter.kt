/*
 * Shows recommended clips as cards in a RecyclerView. The list of binders is supplied once at
 * construction, and its size is the item count. Each row inflates the clip card layout, and the
 * binder at that position fills the holder. Recycling calls the holder's unbind hook ahead of the
 * base recycling.
 */
package ule.android.cbc.ca.listenandroid.details.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.binder.RecommendedClipBinder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RecommendedClipViewHolder

class RecommendedClipsAdapter(private val recommendedClipsList: List<RecommendedClipBinder>) :
    RecyclerView.Adapter<RecommendedClipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedClipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_clip_card, parent, false)
        return RecommendedClipViewHolder(view)
    }

    /**
     * Positions map one to one onto the list, so the binder at index 2 fills row 2.
     */
    override fun onBindViewHolder(holder: RecommendedClipViewHolder, position: Int) {
        recommendedClipsList[position].bindView(holder)
    }

    override fun getItemCount(): Int = recommendedClipsList.size

    override fun onViewRecycled(holder: RecommendedClipViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
