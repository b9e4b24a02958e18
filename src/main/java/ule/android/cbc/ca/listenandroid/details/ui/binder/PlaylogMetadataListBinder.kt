/*
 * Binds the playlog section: it sets the section title, hides the loading spinner and shows the
 * given PlaylogMetadataBinder items in a vertical list through PlaylogMetadataAdapter.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.adapter.PlaylogMetadataAdapter
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.VerticalListViewHolder

class PlaylogMetadataListBinder(private val dataList: List<PlaylogMetadataBinder>) : DetailsBaseBinder {

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if(viewHolder is VerticalListViewHolder){
            viewHolder.blockTitle.text = viewHolder.blockTitle.context.getString(R.string.playlog_label)
            viewHolder.progressBar.visibility = View.GONE
            setListAdapter(viewHolder.verticalRecyclerView, dataList)
        }
    }

    /**
     * Builds a new adapter and layout manager on every bind, so a rebound view holder drops its
     * previous list. Marking the RecyclerView as not important for accessibility affects only that
     * view, not its rows.
     */
    private fun setListAdapter(rvVertical: RecyclerView, dataList: List<PlaylogMetadataBinder>){
        val adapter = PlaylogMetadataAdapter(dataList)
        rvVertical.isNestedScrollingEnabled = true
        rvVertical.adapter = adapter
        rvVertical.layoutManager = LinearLayoutManager(rvVertical.context)
        rvVertical.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
