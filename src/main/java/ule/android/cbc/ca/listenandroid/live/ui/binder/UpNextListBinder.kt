/*
 * Binds a titled vertical list of up-next items into a VerticalListViewHolder, hiding its progress
 * bar and giving the RecyclerView an UpNextAdapter over the item binders. It registers itself as
 * every item's click listener and passes each tap on to its own ClickListener, so a tap flows from
 * the item binder to this binder to the outer listener. View holders of other types are ignored.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.live.ui.adapter.UpNextAdapter
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.VerticalListViewHolder

class UpNextListBinder(private val title: String,
                       private val dataList: List<UpNextItemBinder>
): LiveBaseViewBinder,UpNextItemBinder.ClickListener {

    private lateinit var listener: ClickListener

    interface ClickListener {
        fun onUpNextItemClicked(programInfo: ProgramGuideInformation,featuredPosition:String)
    }

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is VerticalListViewHolder) {
            viewHolder.tvTitle.text = title
            viewHolder.progressBar.visibility = View.GONE
            setListAdapter(viewHolder.verticalRecyclerView, dataList)
        }
    }

    private fun setListAdapter(rvHorizontal: RecyclerView, dataList: List<UpNextItemBinder>) {
        // This replaces any earlier listener on each item, so taps always go through this binder.
        // Each bind builds a new adapter.
        for (binder in dataList) {
            binder.setListener(this)
        }
        val adapter = UpNextAdapter(dataList)
        rvHorizontal.isNestedScrollingEnabled = true
        rvHorizontal.adapter = adapter
        // A LinearLayoutManager defaults to vertical orientation, which lays the items out as a
        // vertical list.
        rvHorizontal.layoutManager = LinearLayoutManager(rvHorizontal.context)
        rvHorizontal.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    override fun onUpNextItemClicked(programInfo: ProgramGuideInformation, featuredPosition:String) {
        // setListener must have been called before any item is tapped, since the listener is
        // lateinit.
        listener.onUpNextItemClicked(programInfo,featuredPosition)
    }

}
